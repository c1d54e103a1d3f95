/*
 * Reads four bytes at offset as a little-endian int, lowest byte first, so the bytes {1, 0, 0, 0}
 * give 1 and {0, 0, 0, 1} give 16777216.
 */
package unnamed;

public abstract class ByteUtil {
    public static int readIntLe(byte[] data, int offset) {
        return (((data[offset + 3] & 0xFF) << 24)
                + ((data[offset + 2] & 0xFF) << 16)
                + ((data[offset + 1] & 0xFF) << 8)
                + ((data[offset] & 0xFF) << 0)
        );
    }
}
