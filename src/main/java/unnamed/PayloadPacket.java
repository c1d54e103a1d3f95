/*
 * Holds a byte payload and serializes it as a two-byte length prefix followed by the bytes.
 * toBytes sizes the buffer with getSerializedSize and sets little-endian order before calling
 * writeTo.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PayloadPacket {
    public byte[] payload = new byte[0];

    /** Writes a short length prefix followed by the payload bytes. */
    public void writeTo(ByteBuffer byteBuffer) {
        byteBuffer.putShort((short) this.payload.length);
        byteBuffer.put(this.payload);
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public byte[] toBytes() {
        // A 3-byte payload gives a 5-byte array: 03 00, then the payload.
        ByteBuffer buffer = ByteBuffer.allocate(getSerializedSize());
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        writeTo(buffer);
        return buffer.array();
    }

    public int getSerializedSize() {
        return this.payload.length + 2;
    }

    @Override
    public String toString() {
        return ByteCodec3.getInstance().encodeToString(toBytes());
    }
}
