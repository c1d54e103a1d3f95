// Stand-in for the app's native key store (com.autonavi.server.aos.serverkey, native): holds no keys and decodes nothing; the server keys and channel are not part of this build.
package com.autonavi.server.aos;

/**
 * The keys and channel the app signs its server requests with, and the decoder of the server's
 * obfuscated fields. No native library stands behind it: the keys are empty and decoding hands
 * the text back as it came.
 */
public class serverkey {

    /** The channel id sent with server requests; empty, as no key store is loaded. */
    public static String getAosChannel() {
        return "";
    }

    /** The key of the server requests; empty, as no key store is loaded. */
    public static String getAosKey() {
        return "";
    }

    /** The key of the sign-on crypto; empty, as no key store is loaded. */
    public static String getSsoKey() {
        return "";
    }

    /** Decodes a field the server obfuscated; without the native decoder the text is returned as is. */
    public static String amapDecodeV2(String text) {
        return text;
    }

    /** Obfuscates a field the way amapDecodeV2 reads it back; without the native coder the text is returned as is. */
    public static String amapEncodeV2(String text) {
        return text;
    }
}
