package com.autonavi.gbl.map.utils;

/**
 * Reads numbers out of the map engine's byte buffers, which are little-endian.
 */
public class GLConvertUtil {

    /** The 4-byte little-endian int at the index. */
    public static int getInt(byte[] b, int index) {
        return (b[index] & 0xff) | ((b[index + 1] & 0xff) << 8) | ((b[index + 2] & 0xff) << 16)
                | ((b[index + 3] & 0xff) << 24);
    }

    /** The 2-byte little-endian short at the index. */
    public static short getShort(byte[] b, int index) {
        return (short) ((b[index] & 0xff) | ((b[index + 1] & 0xff) << 8));
    }
}
