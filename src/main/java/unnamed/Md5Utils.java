package unnamed;

import java.security.MessageDigest;
import java.util.Arrays;

public abstract class Md5Utils {
    /**
     * Reads the first four bytes as a big-endian int and is the inverse of intToBytes; for
     * example, {0, 0, 1, 2} gives 258. The array needs at least 4 bytes.
     */
    public static int bytesToInt(byte[] bytes) {
        return (bytes[3] & 255) + ((bytes[2] & 255) << 8) + ((bytes[1] & 255) << 16) + ((bytes[0] & 255) << 24);
    }

    public static boolean isMd5Equal(byte[] data, byte[] expectedDigest) {
        return Arrays.equals(md5(data), expectedDigest);
    }

    /**
     * Any exception from the lookup or digest is rethrown as UnsupportedOperationException.
     */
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
}
