package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Writes protobuf wire format into an in-memory buffer. toByteArray returns everything written so
 * far.
 */
public class ProtoWriter {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * Field number goes in the high bits and wire type in the low three: field 1 with type 2 gives
     * 10 (0x0A).
     */
    public static int makeTag(int i, int i2) {
        return (i << 3) | i2;
    }

    /**
     * Maps signed to unsigned so small negatives stay short: 0→0, -1→1, 1→2, -2→3.
     */
    public static int zigZag32(int i) {
        return (i >> 31) ^ (i << 1);
    }

    /**
     * Encodes into bArr starting at offset i, using at most i2 bytes. It returns the end position
     * (offset plus bytes written), not a count, and throws on a lone surrogate or when space runs
     * out.
     */
    public int encodeUtf8(CharSequence charSequence, byte[] bArr, int i, int i2) {
        char c;
        int length = charSequence.length();
        int i3 = i + i2;
        int i4 = 0;
        // ASCII fast path. It stops at the first char of 128 or more, or when the space is used
        // up.
        while (i4 < length && i4 + i < i3) {
            char charAt = charSequence.charAt(i4);
            if (charAt >= 128) {
                break;
            }
            bArr[i + i4] = (byte) charAt;
            i4++;
        }
        if (i4 == length) {
            return i + length;
        }
        int i5 = i + i4;
        while (i4 < length) {
            char charAt2 = charSequence.charAt(i4);
            if (charAt2 < 128 && i5 < i3) {
                bArr[i5] = (byte) charAt2;
                i5++;
            } else if (charAt2 < 2048 && i5 <= i3 - 2) {
                int i6 = i5 + 1;
                // The byte cast keeps only the low eight bits, so 960 yields the 110xxxxx lead
                // byte here, and 480 below yields the 1110xxxx one.
                bArr[i5] = (byte) ((charAt2 >>> 6) | 960);
                i5 = i6 + 1;
                bArr[i6] = (byte) ((charAt2 & '?') | 128);
            } else if (charAt2 < 55296 || 57343 < charAt2) {
                if (i5 <= i3 - 3) {
                    int i7 = i5 + 1;
                    bArr[i5] = (byte) ((charAt2 >>> '\f') | 480);
                    int i8 = i7 + 1;
                    bArr[i7] = (byte) ((63 & (charAt2 >>> 6)) | 128);
                    bArr[i8] = (byte) ((charAt2 & '?') | 128);
                    i5 = i8 + 1;
                } else if (55296 <= charAt2 && charAt2 <= 57343 && (i4 + 1 == charSequence.length() || !Character.isSurrogatePair(charAt2, charSequence.charAt(i4 + 1)))) {
                    throw new RuntimeException("utf16Length");
                } else {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + charAt2 + " at index " + i5);
                }
            } else if (i5 <= i3 - 4) {
                // A high surrogate followed by a low surrogate becomes one four-byte sequence, and
                // both chars are consumed.
                int i9 = i4 + 1;
                if (i9 != charSequence.length()) {
                    char charAt3 = charSequence.charAt(i9);
                    if (Character.isSurrogatePair(charAt2, charAt3)) {
                        int codePoint = Character.toCodePoint(charAt2, charAt3);
                        int i10 = i5 + 1;
                        bArr[i5] = (byte) ((codePoint >>> 18) | 240);
                        int i11 = i10 + 1;
                        bArr[i10] = (byte) (((codePoint >>> 12) & 63) | 128);
                        int i12 = i11 + 1;
                        bArr[i11] = (byte) (((codePoint >>> 6) & 63) | 128);
                        i5 = i12 + 1;
                        bArr[i12] = (byte) ((codePoint & 63) | 128);
                        i4 = i9;
                        i4++;
                        continue;
                    }
                }
                throw new RuntimeException("utf16Length");
            } else {
                c = charAt2;
                if (55296 <= c && c <= 57343) {
                    int i13 = i4 + 1;
                    if (i13 == charSequence.length() || !Character.isSurrogatePair(c, charSequence.charAt(i13))) {
                        throw new RuntimeException("utf16Length");
                    }
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + i5);
            }
            i4++;
        }
        return i5;
    }

    public void writeInt32NoTag(int i) {
        // Negative ints are sign-extended to 64 bits, so they always take ten bytes.
        if (i >= 0) {
            writeUInt32NoTag(i);
        } else {
            writeUInt64NoTag((long) i);
        }
    }

    public final void writeInt64(int i, long j) {
        writeUInt64(i, j);
    }

    public final void writeMessage(int i, AbstractMessageReader message) {
        writeTag(i, 2);
        writeMessageNoTag(message);
    }

    public final void writeString(int i, String str) {
        writeTag(i, 2);
        writeStringNoTag(str);
    }

    public final void writeBytes(int i, byte[] bArr) {
        writeTag(i, 2);
        writeBytesNoTag(bArr);
    }

    public final void writeUInt64NoTag(long j) {
        long j2 = j;
        // Seven bits per byte, lowest group first, with the high bit set on every byte but the
        // last: 300 is written as 0xAC 0x02.
        while ((-128 & j2) != 0) {
            this.buffer.write((((int) j2) & 127) | 128);
            j2 >>>= 7;
        }
        this.buffer.write((int) j2);
    }

    public final void writeMessageNoTag(AbstractMessageReader message) {
        // The body goes to a scratch writer first because its length prefix must be written before
        // it.
        ProtoWriter writer = new ProtoWriter();
        message.writeToSafely(writer);
        writeBytesNoTag(writer.buffer.toByteArray());
    }

    public final void writeStringNoTag(String str) {
        // Three bytes per char is enough: one UTF-16 char needs at most three UTF-8 bytes, and a
        // surrogate pair needs four for two chars. "héllo" gets a 15-byte buffer and encodes to 6
        // bytes.
        int length = str.length() * 3;
        byte[] bArr = new byte[length];
        // The end position doubles as the length only because encoding starts at offset 0.
        writeLengthDelimited(bArr, 0, encodeUtf8(str, bArr, 0, length));
    }

    public final void writeBytesNoTag(byte[] bArr) {
        writeUInt32NoTag(bArr.length);
        writeRawBytes(bArr, 0, bArr.length);
    }

    public final void writeLengthDelimited(byte[] bArr, int i, int i2) {
        writeUInt32NoTag(i2);
        writeRawBytes(bArr, i, i2);
    }

    public byte[] toByteArray() {
        return this.buffer.toByteArray();
    }

    public final void writeUInt32NoTag(int i) {
        int i2 = i;
        while ((i2 & -128) != 0) {
            this.buffer.write((i2 & 127) | 128);
            i2 >>>= 7;
        }
        this.buffer.write(i2);
    }

    public final void writeTag(int i, int i2) {
        writeUInt32NoTag(makeTag(i, i2));
    }

    public final void writeUInt64(int i, long j) {
        writeTag(i, 0);
        writeUInt64NoTag(j);
    }

    public final void writeRawBytes(byte[] bArr, int i, int i2) {
        this.buffer.write(bArr, i, i2);
    }

    public final void writeInt32(int i, int i2) {
        writeTag(i, 0);
        writeInt32NoTag(i2);
    }

    public final void writeUInt32(int i, int i2) {
        writeTag(i, 0);
        writeUInt32NoTag(i2);
    }

    public final void writeSInt32(int i, int i2) {
        writeUInt32(i, zigZag32(i2));
    }
}
