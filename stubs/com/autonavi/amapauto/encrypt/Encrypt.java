// Stand-in for the app's native encoder (JNI to the C++ core): the core's cipher is not available, so data passes unencoded.
package com.autonavi.amapauto.encrypt;

/**
 * The native core encodes the data that the location SDK uploads. Without the core there is no
 * cipher: text and bytes are handed back as they are (a copy for bytes).
 */
public class Encrypt {

    public static String amapEncodeV2(String text) {
        return text;
    }

    public static byte[] amapEncodeBinaryV2(byte[] data) {
        return data == null ? null : data.clone();
    }
}
