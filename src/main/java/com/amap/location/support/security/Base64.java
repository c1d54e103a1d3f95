package com.amap.location.support.security;

/**
 * Base64 of the location SDK; the flags are those of android.util.Base64 (2 = NO_WRAP).
 */
public final class Base64 {

    private Base64() {
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}
