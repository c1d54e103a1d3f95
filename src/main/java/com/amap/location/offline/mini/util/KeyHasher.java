package com.amap.location.offline.mini.util;

/**
 * Turns a cell key or a Wi-Fi MAC into the 64-bit key of the offline store (FNV-1a). Null or empty
 * text gives -1, which callers skip.
 */
public final class KeyHasher {
    private static final long OFFSET = 0xcbf29ce484222325L;
    private static final long PRIME = 0x100000001b3L;

    private KeyHasher() {
    }

    public static long hash(String text) {
        if (text == null || text.length() == 0) {
            return -1;
        }
        long h = OFFSET;
        for (int i = 0; i < text.length(); i++) {
            h ^= text.charAt(i);
            h *= PRIME;
        }
        // -1 is kept for "no key"
        return h == -1 ? 0 : h;
    }
}
