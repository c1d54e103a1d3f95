/*
 * Builds protobuf wire-format bytes in an in-memory buffer. Each field writer first emits a tag
 * made from the field number and wire type, then the value. Integers are written as varints;
 * strings, byte arrays and nested messages are written as a length prefix followed by their bytes.
 * A nested message is serialized into its own writer first, so its size is known before the
 * prefix. Strings pass through encodeUtf8 into a scratch array sized for the worst case.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class ProtoWriter {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * The low three bits carry the wire type, e.g. field 1 with wire type 2 gives (1 << 3) | 2 =
     * 10.
     */
    public static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << 3) | wireType;
    }

    public static int zigZag32(int value) {
        // ZigZag maps small values of either sign to small unsigned ones: 0→0, -1→1, 1→2, -2→3.
        // For -1, (-1 >> 31) is -1, and -1 ^ -2 is 1.
        return (value >> 31) ^ (value << 1);
    }

    /**
     * Encodes into out starting at offset, using at most maxLength bytes. It returns the end position
     * (offset plus bytes written), not a count, and throws on a lone surrogate or when space runs
     * out.
     */
    public int encodeUtf8(CharSequence text, byte[] out, int offset, int maxLength) {
        char c;
        int length = text.length();
        int limit = offset + maxLength;
        int index = 0;
        // ASCII fast path: copies one byte per char until a non-ASCII char or the byte limit stops
        // it.
        while (index < length && index + offset < limit) {
            char ch = text.charAt(index);
            if (ch >= 128) {
                break;
            }
            out[offset + index] = (byte) ch;
            index++;
        }
        if (index == length) {
            return offset + length;
        }
        int position = offset + index;
        while (index < length) {
            char ch = text.charAt(index);
            // Slow path: each branch checks there is room for its byte count before it writes.
            if (ch < 128 && position < limit) {
                out[position] = (byte) ch;
                position++;
            } else if (ch < 2048 && position <= limit - 2) {
                int secondPosition = position + 1;
                out[position] = (byte) ((ch >>> 6) | 960);
                position = secondPosition + 1;
                out[secondPosition] = (byte) ((ch & '?') | 128);
            } else if (ch < 55296 || 57343 < ch) {
                if (position <= limit - 3) {
                    int secondPosition = position + 1;
                    out[position] = (byte) ((ch >>> '\f') | 480);
                    int thirdPosition = secondPosition + 1;
                    out[secondPosition] = (byte) ((63 & (ch >>> 6)) | 128);
                    out[thirdPosition] = (byte) ((ch & '?') | 128);
                    position = thirdPosition + 1;
                } else if (55296 <= ch && ch <= 57343 && (index + 1 == text.length() || !Character.isSurrogatePair(ch, text.charAt(index + 1)))) {
                    throw new RuntimeException("utf16Length");
                } else {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + ch + " at index " + position);
                }
            } else if (position <= limit - 4) {
                int nextIndex = index + 1;
                if (nextIndex != text.length()) {
                    char lowSurrogate = text.charAt(nextIndex);
                    if (Character.isSurrogatePair(ch, lowSurrogate)) {
                        int codePoint = Character.toCodePoint(ch, lowSurrogate);
                        int secondPosition = position + 1;
                        out[position] = (byte) ((codePoint >>> 18) | 240);
                        int thirdPosition = secondPosition + 1;
                        out[secondPosition] = (byte) (((codePoint >>> 12) & 63) | 128);
                        int fourthPosition = thirdPosition + 1;
                        out[thirdPosition] = (byte) (((codePoint >>> 6) & 63) | 128);
                        position = fourthPosition + 1;
                        out[fourthPosition] = (byte) ((codePoint & 63) | 128);
                        index = nextIndex;
                        index++;
                        continue;
                    }
                }
                throw new RuntimeException("utf16Length");
            } else {
                c = ch;
                if (55296 <= c && c <= 57343) {
                    int nextIndex = index + 1;
                    if (nextIndex == text.length() || !Character.isSurrogatePair(c, text.charAt(nextIndex))) {
                        throw new RuntimeException("utf16Length");
                    }
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position);
            }
            index++;
        }
        return position;
    }

    public void writeInt32NoTag(int value) {
        // Negative values are sign-extended to 64 bits, so they always take ten varint bytes.
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            writeUInt64NoTag((long) value);
        }
    }

    public final void writeInt64(int fieldNumber, long value) {
        // Uses the same encoding as uint64, so a negative long is emitted as its unsigned 64-bit
        // pattern in ten bytes.
        writeUInt64(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, AbstractMessageReader message) {
        writeTag(fieldNumber, 2);
        writeMessageNoTag(message);
    }

    public final void writeString(int fieldNumber, String value) {
        writeTag(fieldNumber, 2);
        writeStringNoTag(value);
    }

    public final void writeBytes(int fieldNumber, byte[] value) {
        writeTag(fieldNumber, 2);
        writeBytesNoTag(value);
    }

    public final void writeUInt64NoTag(long value) {
        long remaining = value;
        // Each byte carries seven bits plus a continuation bit, least significant group first. The
        // unsigned shift makes a negative value end after ten bytes.
        while ((-128 & remaining) != 0) {
            this.buffer.write((((int) remaining) & 127) | 128);
            remaining >>>= 7;
        }
        this.buffer.write((int) remaining);
    }

    public final void writeMessageNoTag(AbstractMessageReader message) {
        // The message is serialized into a separate writer so that its byte length can be written
        // ahead of it.
        ProtoWriter writer = new ProtoWriter();
        message.writeToSafely(writer);
        writeBytesNoTag(writer.buffer.toByteArray());
    }

    public final void writeStringNoTag(String value) {
        // Three bytes per UTF-16 char covers every case: a BMP char needs at most three, and a
        // surrogate pair needs four for two chars. E.g. "é" gets a 3-byte array and encodes to 2
        // bytes; encodeUtf8 returns 2 because the offset is 0.
        int length = value.length() * 3;
        byte[] bytes = new byte[length];
        writeLengthDelimited(bytes, 0, encodeUtf8(value, bytes, 0, length));
    }

    public final void writeBytesNoTag(byte[] value) {
        writeUInt32NoTag(value.length);
        writeRawBytes(value, 0, value.length);
    }

    public final void writeLengthDelimited(byte[] bytes, int offset, int length) {
        writeUInt32NoTag(length);
        writeRawBytes(bytes, offset, length);
    }

    public byte[] toByteArray() {
        return this.buffer.toByteArray();
    }

    public final void writeUInt32NoTag(int value) {
        int remaining = value;
        // As a varint, 300 is written as 0xAC (44 plus the continuation bit) then 0x02; a negative
        // int ends after five bytes because the shift is unsigned.
        while ((remaining & -128) != 0) {
            this.buffer.write((remaining & 127) | 128);
            remaining >>>= 7;
        }
        this.buffer.write(remaining);
    }

    public final void writeTag(int fieldNumber, int wireType) {
        writeUInt32NoTag(makeTag(fieldNumber, wireType));
    }

    public final void writeUInt64(int fieldNumber, long value) {
        writeTag(fieldNumber, 0);
        writeUInt64NoTag(value);
    }

    public final void writeRawBytes(byte[] bytes, int offset, int length) {
        this.buffer.write(bytes, offset, length);
    }

    public final void writeInt32(int fieldNumber, int value) {
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
    }

    public final void writeUInt32(int fieldNumber, int value) {
        writeTag(fieldNumber, 0);
        writeUInt32NoTag(value);
    }

    public final void writeSInt32(int fieldNumber, int value) {
        // Stored as a zigzag varint, so -1 costs one byte instead of the ten that writeInt32 would
        // use.
        writeUInt32(fieldNumber, zigZag32(value));
    }
}
