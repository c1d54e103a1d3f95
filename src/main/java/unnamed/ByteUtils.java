package unnamed;

import java.nio.charset.Charset;

public abstract class ByteUtils {
    public final static Charset utf8 = Charset.forName("UTF-8");

    /**
     * bit2 goes to bit 2, bit1 to bit 1, bit0 to bit 0, so (1,0,1) gives 5. Inputs above 1 or negative
     * overlap other bits.
     */
    public static byte packBits3(byte bit2, byte bit1, byte bit0) {
        return (byte) (bit2 << 2 | bit1 << 1 | bit0);
    }

    /**
     * bit0 goes to bit 0, bit1 to bit 1, upper from bit 4, so (1,1,1) gives 2+16+1 = 19.
     */
    public static byte packBits(byte bit1, byte bit0, short upper) {
        return (byte) (bit1 << 1 | upper << 4 | bit0);
    }

    public static long toLong(byte b7, byte b6, byte b5, byte b4, byte b3, byte b2, byte b1, byte b0) {
        // b7 is the most significant byte and b0 the least; each is masked so negative bytes do not
        // sign-extend.
        return ((long) b0 & 0xFF) | ((long) (b1 & 0xFF) << 8) | ((long) (b2 & 0xFF) << 16) | ((long) (b3 & 0xFF) << 24) | ((long) (b4 & 0xFF) << 32) | ((long) (b5 & 0xFF) << 40) | ((long) (b6 & 0xFF) << 48) | ((long) (b7 & 0xFF) << 56);
    }
    public static boolean isStringEmpty(String text)
    {
        return text == null || text.isEmpty();
    }
    public static boolean isArrayEmpty(byte[] arr)
    {
        return arr == null || arr.length == 0;
    }
    public static boolean isStringNotEmpty(String text)
    {
        return !isStringEmpty(text);
    }
    public static boolean isArrayNotEmpty(byte[] arr)
    {
        return !isArrayEmpty(arr);
    }
    /**
     * Parses right to left, 4 bits per digit. ':' and '|' are skipped, so "00:1A:2B:3C:4D:5E"
     * gives 0x001A2B3C4D5E. Returns -1 for null, empty, other characters, or a digit count other
     * than 12. A valid result is never negative.
     */
    public static long hexToLong(String hex) {
        if (isStringEmpty(hex))
            return -1;
        long lret = 0;
        int posLong = 0;
        for (int charIndex = hex.length() - 1; charIndex >= 0; charIndex--) {
            char c = hex.charAt(charIndex);
            long digit;
            if (c >= '0' && c <= '9') {
                digit = c - '0';
            } else if (c >= 'a' && c <= 'f') {
                digit = c - 'a' + 10;
            } else if (c >= 'A' && c <= 'F') {
                digit = c - 'A' + 10;
            } else if (c == ':' || c == '|') {
                // separators between hex digits are skipped
                continue;
            } else {
                return -1;
            }
            lret += digit << posLong;
            posLong += 4;
        }

        // exactly 12 hex digits (48 bits) are expected
        if (posLong != 48) {
            return -1;
        }
        return lret;
    }

    public static long bytesToLong(byte[] bytes) {
        // Needs at least 6 bytes. bytes[0] becomes the most significant of the low 48 bits.
        return toLong((byte) 0, (byte) 0, bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5]);
    }

    /** The first length bytes as text in the charset; null when the charset is unknown. */
    public static String bytesToString(byte[] bytes, int length, String charset) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, 0, Math.min(length, bytes.length), charset);
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }
}
