/*
 * Computes MD5 digests as raw bytes or lowercase hex, and packs an int into four big-endian bytes
 * and back. md5(byte[]) returns the raw digest and throws if MD5 is unavailable, while the hex
 * variants return null on failure. The char[] overload and md5Hex(String) narrow each char to its
 * low byte before hashing. md5(String) and md5Utf8Hex hash UTF-8 bytes instead, so the two String
 * paths give different results for any character above U+007F.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Arrays;

public abstract class Md5Utils {
    /**
     * Big-endian: bytes[0] becomes the top byte, so {1, 2, 3, 4} gives 0x01020304. The masks keep
     * the shifted parts from overlapping, only the first four entries are read, and the method is
     * the inverse of intToBytes.
     */
    public static int bytesToInt(byte[] bytes) {
        return (bytes[3] & 255) + ((bytes[2] & 255) << 8) + ((bytes[1] & 255) << 16) + ((bytes[0] & 255) << 24);
    }

    /**
     * Compares with Arrays.equals, so a null or differently sized expectedDigest gives false.
     */
    public static boolean isMd5Equal(byte[] data, byte[] expectedDigest) {
        return Arrays.equals(md5(data), expectedDigest);
    }

    public static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new UnsupportedOperationException("MD5 algorithm not available on this device.");
        }
    }

    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (value & 255);
        bytes[2] = (byte) ((value >> 8) & 255);
        bytes[1] = (byte) ((value >> 16) & 255);
        bytes[0] = (byte) ((value >> 24) & 255);
        return bytes;
    }

    public static String md5Hex(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] digest = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 255;
                // Integer.toHexString drops leading zeros, so 0x0A alone would give "a". The extra
                // "0" keeps each byte at two digits and the whole result at 32.
                if (value < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5Hex(char[] chars) {
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // The cast keeps only the low 8 bits, so 'é' (U+00E9) is hashed as the single byte
            // 0xE9, not as its two UTF-8 bytes.
            bytes[i] = (byte) chars[i];
        }
        return md5Hex(bytes);
    }

    public static String md5FileHex(File file) {
        FileInputStream fileInputStream = null;
        try {
            // The inner catch turns a missing file or a read error into null, and the finally
            // block closes the stream after either return.
            try {
                fileInputStream = new FileInputStream(file);
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    messageDigest.update(buffer, 0, read);
                }
                byte[] digest = messageDigest.digest();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < digest.length; i++) {
                    int value = digest[i] & 255;
                    if (value < 16) {
                        stringBuffer.append("0");
                    }
                    stringBuffer.append(Integer.toHexString(value));
                }
                return stringBuffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } finally {
            IoUtils2.closeQuietly(fileInputStream);
        }
    }

    public static String md5Hex(String text) {
        // A null text throws here, outside any try, whereas md5Utf8Hex catches the failure and
        // returns null.
        return md5Hex(text.toCharArray());
    }

    /** Lowercase hex MD5 of the UTF-8 bytes of the text (the same as {@link #md5Utf8Hex(String)}). */
    public static String md5(String text) {
        return md5Utf8Hex(text);
    }

    public static String md5Utf8Hex(String text) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes("UTF-8"));
            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[32];
            int position = 0;
            for (int byteIndex = 0; byteIndex < 16; byteIndex++) {
                byte b = digest[byteIndex];
                int lowPosition = position + 1;
                // (b >>> 4) & 15 picks the high nibble despite sign extension: (byte) 0xA5 gives
                // 'a' here and 5 on the low-nibble line, so the pair is "a5".
                hexChars[position] = hexDigits[(b >>> 4) & 15];
                position = lowPosition + 1;
                hexChars[lowPosition] = hexDigits[b & 15];
            }
            return new String(hexChars);
        } catch (Exception unused) {
            return null;
        }
    }
}
