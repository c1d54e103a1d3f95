package unnamed;

/**
 * A growable byte buffer: bytes are appended, and the filled part is read as
 * getBuffer()[0 .. length()).
 */
public class ByteArrayBuilder {
    public byte[] buffer;
    public int count;

    public ByteArrayBuilder(int capacity) {
        buffer = new byte[Math.max(capacity, 16)];
    }

    public void append(byte[] bytes, int offset, int len) {
        if (count + len > buffer.length) {
            byte[] grown = new byte[Math.max(buffer.length * 2, count + len)];
            System.arraycopy(buffer, 0, grown, 0, count);
            buffer = grown;
        }
        System.arraycopy(bytes, offset, buffer, count, len);
        count += len;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int length() {
        return count;
    }
}
