/*
 * Decodes protobuf-style wire data from a byte array: varints, tags, zigzag integers,
 * length-prefixed strings and bytes, and skipping of unknown fields. Every read advances bufferPos
 * toward bufferEnd, and every bounds check compares against bufferEnd. pushLimit and popLimit pull
 * bufferEnd in to the end of a nested message and later restore it, so isAtEnd and readTag stop at
 * that boundary. Callers typically loop on readTag, dispatch on the field number, and call
 * skipField for tags they don't handle, stopping when readTag returns 0. Malformed data raises
 * RuntimeException; a limit that is negative or extends past the enclosing one raises IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CodedInputReader {
    /**
     * The constructor stores the caller's array itself rather than a copy, so later writes by the
     * caller are visible to reads.
     */
    public final byte[] buffer;
    /**
     * Exclusive end index for reads. recomputeBufferSizeAfterLimit lowers it to the current limit,
     * so every check against it also honours that limit.
     */
    public int bufferEnd;
    public int bufferPos;
    public int bufferSize;
    /**
     * Number of real bytes hidden beyond the limited bufferEnd. It is added back before each
     * recompute so that a wider limit can uncover them again.
     */
    public int bufferSizeAfterLimit;
    /**
     * Offset where the data starts; getBytesRead and currentLimit are both counted from here, not
     * from index 0.
     */
    public int bufferStart;
    /**
     * End of the readable range, relative to bufferStart. Integer.MAX_VALUE means no limit.
     */
    public int currentLimit = Integer.MAX_VALUE;
    /**
     * Set by readTag (0 at end of data) and compared by checkLastTagWas after a group has been
     * skipped.
     */
    public int lastTag;
    public int recursionLimit = 100;
    public int sizeLimit = Integer.MAX_VALUE;
    public int totalBytesRetired;

    /**
     * Positions the reader at off with end off + len, but sets no limit; newInstance adds one.
     */
    public CodedInputReader(byte[] buf, int off, int len, boolean bufferIsImmutable) {
        this.buffer = buf;
        this.bufferEnd = off + len;
        this.bufferPos = off;
        this.bufferStart = off;
    }

    public static CodedInputReader newInstance(byte[] buf, int off, int len) {
        return newInstance(buf, off, len, false);
    }

    /**
     * Installs a limit of exactly len. A negative len makes pushLimit throw, and that IOException
     * is rethrown here as IllegalArgumentException.
     */
    public static CodedInputReader newInstance(byte[] buf, int off, int len, boolean bufferIsImmutable) {
        CodedInputReader result = new CodedInputReader(buf, off, len, bufferIsImmutable);
        try {
            result.pushLimit(len);
            return result;
        } catch (IOException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * The wire type is held in the low three bits; for example, tag 26 gives wire type 2.
     */
    public static int getTagWireType(int tag) {
        return tag & 7;
    }

    /**
     * Maps zigzag-encoded values back to signed ones. For n = 3: -(1) ^ 1 = -2. For n = 4: 0 ^ 2 =
     * 2.
     */
    public static int decodeZigZag32(int n) {
        return (-(n & 1)) ^ (n >>> 1);
    }

    /**
     * The field number is the tag shifted right by three; for example, 26 gives 3.
     */
    public static int getTagFieldNumber(int tag) {
        return tag >>> 3;
    }

    /**
     * Inverse of the two getters: field 5 with wire type 4 gives 44.
     */
    public static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << 3) | wireType;
    }

    /**
     * For example, with off 0, len 100 and currentLimit 30, bufferEnd becomes 100 and then drops
     * back to 30, leaving bufferSizeAfterLimit at 70.
     */
    public final void recomputeBufferSizeAfterLimit() {
        this.bufferEnd += this.bufferSizeAfterLimit;
        int bufferEndAbsolute = this.bufferEnd - this.bufferStart;
        int limit = this.currentLimit;
        if (bufferEndAbsolute > limit) {
            this.bufferSizeAfterLimit = bufferEndAbsolute - limit;
            this.bufferEnd -= this.bufferSizeAfterLimit;
            return;
        }
        this.bufferSizeAfterLimit = 0;
    }

    /**
     * Both paths consume at most 10 bytes, the longest a 64-bit varint can be, and throw if no
     * byte in that span ends it.
     */
    public final void skipRawVarint() {
        if (this.bufferSize - this.bufferPos >= 10) {
            skipRawVarintFastPath();
        } else {
            skipRawVarintSlowPath();
        }
    }

    /**
     * Indexes the buffer without a bounds check, so it relies on at least 10 bytes being
     * available.
     */
    public final void skipRawVarintFastPath() {
        for (int i = 0; i < 10; i++) {
            byte[] buf = this.buffer;
            int pos = this.bufferPos;
            this.bufferPos = pos + 1;
            // A non-negative byte has its high continuation bit clear, which marks the last byte
            // of the varint.
            if (buf[pos] >= 0) {
                return;
            }
        }
        throw new RuntimeException("malformed varint");
    }

    /**
     * Goes through readRawByte, so running past bufferEnd throws "length error".
     */
    public final void skipRawVarintSlowPath() {
        for (int i = 0; i < 10; i++) {
            if (readRawByte() >= 0) {
                return;
            }
        }
        throw new RuntimeException("malformed varint");
    }

    public int getBytesRead() {
        return this.bufferPos - this.bufferStart;
    }

    /**
     * At end of data or at a pushed limit, it returns 0 and records 0 as lastTag instead of
     * throwing.
     */
    public int readTag() {
        if (isAtEnd()) {
            this.lastTag = 0;
            return 0;
        }
        this.lastTag = readRawVarint32();
        // Field number 0 is never valid, so a tag like that means corrupt input.
        if (getTagFieldNumber(this.lastTag) != 0) {
            return this.lastTag;
        }
        throw new RuntimeException("zero tag");
    }

    /**
     * byteLimit counts from the current position. For example, after reading 10 bytes,
     * pushLimit(20) sets currentLimit to 30. The new limit may not reach past the old one. The old
     * value is returned so it can be passed to popLimit.
     */
    public int pushLimit(int byteLimit) throws IOException {
        if (byteLimit >= 0) {
            int totalBytesRead = getBytesRead() + byteLimit;
            int oldLimit = this.currentLimit;
            if (totalBytesRead <= oldLimit) {
                this.currentLimit = totalBytesRead;
                recomputeBufferSizeAfterLimit();
                return oldLimit;
            }
            throw new IOException();
        }
        throw new IOException();
    }

    /**
     * Pass the value returned by the matching pushLimit. Nested limits must be popped in reverse
     * order of pushing.
     */
    public void popLimit(int oldLimit) {
        this.currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
    }

    /**
     * Decodes a varint and keeps its low 32 bits. When fewer than 10 bytes remain, or when the
     * input is empty, it defers to the byte-by-byte slow path.
     */
    public int readRawVarint32() {
        int byteArrayPos;
        int tempPos = this.bufferPos;
        int bufEnd = this.bufferEnd;
        if (bufEnd != tempPos) {
            byte[] buf = this.buffer;
            int bufPos = tempPos + 1;
            byte b = buf[tempPos];
            if (b >= 0) {
                this.bufferPos = bufPos;
                return b;
            } else if (bufEnd - bufPos >= 9) {
                int bufPos2 = bufPos + 1;
                // Worked example, bytes 0x96 0x01: b is -106, and x = -106 ^ (1 << 7) = -234,
                // which is negative. So the result is -234 ^ Byte.MIN_VALUE = 150, read in two
                // bytes.
                int x = b ^ (buf[bufPos] << 7);
                if (x < 0) {
                    byteArrayPos = x ^ Byte.MIN_VALUE;
                } else {
                    int bufPos3 = bufPos2 + 1;
                    int x2 = x ^ (buf[bufPos2] << 14);
                    if (x2 >= 0) {
                        byteArrayPos = (x2 ^ 16256) | 0;
                        bufPos2 = bufPos3;
                    } else {
                        bufPos2 = bufPos3 + 1;
                        int x3 = x2 ^ (buf[bufPos3] << 21);
                        if (x3 < 0) {
                            byteArrayPos = (x3 ^ -2080896) | 0;
                        } else {
                            bufPos3 = bufPos2 + 1;
                            byte x4 = buf[bufPos2];
                            // From the fifth byte on, further bytes are only checked for a
                            // continuation bit and their bits are dropped. This keeps the low 32
                            // bits of a 10-byte encoding.
                            byteArrayPos = (x3 ^ (x4 << 28)) ^ 266354560;
                            if (x4 < 0) {
                                bufPos2 = bufPos3 + 1;
                                if (buf[bufPos3] < 0) {
                                    bufPos3 = bufPos2 + 1;
                                    if (buf[bufPos2] < 0) {
                                        bufPos2 = bufPos3 + 1;
                                        if (buf[bufPos3] < 0) {
                                            bufPos3 = bufPos2 + 1;
                                            if (buf[bufPos2] < 0) {
                                                bufPos2 = bufPos3 + 1;
                                                if (buf[bufPos3] < 0) {
                                                    // bufferPos has not been changed yet, so the slow
                                                    // path restarts at the first byte and throws
                                                    // "malformed varint" after 10 continuation bytes.
                                                    return (int) readRawVarint64SlowPath();
                                                }
                                            } else {
                                                bufPos2 = bufPos3;
                                            }
                                        }
                                    } else {
                                        bufPos2 = bufPos3;
                                    }
                                }
                            } else {
                                bufPos2 = bufPos3;
                            }
                        }
                    }
                }
                // The position is committed only after the whole varint has been decoded.
                this.bufferPos = bufPos2;
                return byteArrayPos;
            }
        }
        return (int) readRawVarint64SlowPath();
    }

    /**
     * Collects 7 bits per byte, lowest group first. For example, 0x96 adds 22 and then 0x01 adds 1
     * << 7, giving 150. Running out of data throws in readRawByte.
     */
    public long readRawVarint64SlowPath() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= ((long) (b & Byte.MAX_VALUE)) << shift;
            if ((b & 128) == 0) {
                return result;
            }
        }
        throw new RuntimeException("malformed varint");
    }

    /**
     * Used after skipping a group, to confirm that it ended with the end-group tag for the same
     * field.
     */
    public void checkLastTagWas(int value) {
        if (this.lastTag != value) {
            throw new RuntimeException("not expected tag");
        }
    }

    public byte readRawByte() {
        int pos = this.bufferPos;
        if (pos != this.bufferEnd) {
            byte[] buf = this.buffer;
            this.bufferPos = pos + 1;
            return buf[pos];
        }
        throw new RuntimeException("length error");
    }

    /**
     * Also true at a pushed limit, because bufferEnd has been pulled in to it.
     */
    public boolean isAtEnd() {
        return this.bufferPos == this.bufferEnd;
    }

    /**
     * Returns false only for an end-group tag, which tells skipMessage to stop. Wire types 6 and 7
     * throw.
     */
    public boolean skipField(int tag) {
        int tagWireType = getTagWireType(tag);
        if (tagWireType == 0) {
            skipRawVarint();
        } else if (tagWireType == 1) {
            skipRawBytes(8);
        } else if (tagWireType == 2) {
            skipRawBytes(readRawVarint32());
        } else if (tagWireType == 3) {
            skipMessage();
            // skipMessage returns at the end-group tag with lastTag still set, so its field number
            // must match the one the group opened with.
            checkLastTagWas(makeTag(getTagFieldNumber(tag), 4));
        } else if (tagWireType == 4) {
            return false;
        } else {
            if (tagWireType == 5) {
                skipRawBytes(4);
            } else {
                throw new RuntimeException("invalidWireType");
            }
        }
        return true;
    }

    /**
     * Returns a new array holding the bytes after the length prefix; a size of 0 gives an empty
     * array.
     */
    public byte[] readRawBytes() {
        int size = readRawVarint32();
        int bufEnd = this.bufferEnd;
        int pos = this.bufferPos;
        if (size <= 0 || size > bufEnd - pos) {
            return new byte[0];
        }
        byte[] bytes = Arrays.copyOfRange(this.buffer, pos, size + pos);
        this.bufferPos += size;
        return bytes;
    }

    /**
     * Decodes UTF-8 straight from the buffer. A zero size returns "", a negative size throws, and
     * a size past bufferEnd throws "trunk size".
     */
    public String readString() {
        int size = readRawVarint32();
        if (size > 0) {
            int bufEnd = this.bufferEnd;
            int pos = this.bufferPos;
            if (size <= bufEnd - pos) {
                this.bufferPos = size + pos;
                return new String(this.buffer, pos, size, StandardCharsets.UTF_8);
            }
        }
        if (size == 0) {
            return "";
        }
        if (size <= 0) {
            throw new RuntimeException("negative size");
        }
        throw new RuntimeException("trunk size");
    }

    /**
     * The bound is bufferEnd, so bytes cannot be skipped past a pushed limit.
     */
    public void skipRawBytes(int size) {
        if (size < 0 || size > this.bufferEnd - this.bufferPos) {
            throw new RuntimeException("length error");
        }
        this.bufferPos += size;
    }

    /**
     * Ends either at end of data or limit (tag 0), or right after reading an end-group tag.
     */
    public void skipMessage() {
        while (true) {
            int tag = readTag();
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    /**
     * Any nonzero varint reads as true.
     */
    public boolean readBool() {
        return readRawVarint64() != 0;
    }

    public int readInt32() {
        return readRawVarint32();
    }

    public long readInt64() {
        return readRawVarint64();
    }

    /**
     * For example, the varint 3 decodes to -2.
     */
    public int readSInt32() {
        return decodeZigZag32(readRawVarint32());
    }

    /**
     * Same unrolled scheme as readRawVarint32, but it keeps all 64 bits, taking up to 10 bytes
     * with each one checked. A tenth byte that still has the continuation bit set sends decoding
     * to the slow path, which throws.
     */
    public long readRawVarint64() {
        long x;
        long x2;
        int tempPos = this.bufferPos;
        int bufEnd = this.bufferEnd;
        if (bufEnd != tempPos) {
            byte[] buf = this.buffer;
            int bufPos = tempPos + 1;
            byte b = buf[tempPos];
            if (b >= 0) {
                this.bufferPos = bufPos;
                return (long) b;
            } else if (bufEnd - bufPos >= 9) {
                int tempPos2 = bufPos + 1;
                int x3 = b ^ (buf[bufPos] << 7);
                if (x3 < 0) {
                    x = ((long) x3) ^ -128;
                    bufPos = tempPos2;
                } else {
                    int tempPos3 = tempPos2 + 1;
                    int x4 = x3 ^ (buf[tempPos2] << 14);
                    if (x4 >= 0) {
                        x = ((long) x4) ^ 16256;
                        bufPos = tempPos3;
                    } else {
                        int tempPos4 = tempPos3 + 1;
                        int x5 = x4 ^ (buf[tempPos3] << 21);
                        if (x5 < 0) {
                            x = ((long) x5) ^ -2080896;
                            bufPos = tempPos4;
                        } else {
                            int tempPos5 = tempPos4 + 1;
                            long x6 = ((long) x5) ^ (((long) buf[tempPos4]) << 28);
                            if (x6 >= 0) {
                                x2 = 266354560;
                                x = x6 ^ x2;
                                bufPos = tempPos5;
                            } else {
                                int tempPos6 = tempPos5 + 1;
                                long x7 = x6 ^ (((long) buf[tempPos5]) << 35);
                                if (x7 < 0) {
                                    x2 = -34093383808L;
                                    x = x7 ^ x2;
                                    bufPos = tempPos6;
                                } else {
                                    int tempPos7 = tempPos6 + 1;
                                    long x8 = x7 ^ (((long) buf[tempPos6]) << 42);
                                    if (x8 >= 0) {
                                        x2 = 4363953127296L;
                                        x = x8 ^ x2;
                                        bufPos = tempPos7;
                                    } else {
                                        int tempPos8 = tempPos7 + 1;
                                        long x9 = x8 ^ (((long) buf[tempPos7]) << 49);
                                        if (x9 >= 0) {
                                            int tempPos9 = tempPos8 + 1;
                                            x = (x9 ^ (((long) buf[tempPos8]) << 56)) ^ 71499008037633920L;
                                            if (x < 0) {
                                                bufPos = tempPos9 + 1;
                                                if (((long) buf[tempPos9]) < 0) {
                                                    return readRawVarint64SlowPath();
                                                }
                                            } else {
                                                bufPos = tempPos9;
                                            }
                                        } else {
                                            x = x9 ^ -558586000294016L;
                                            bufPos = tempPos8;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                this.bufferPos = bufPos;
                return x;
            }
        }
        return readRawVarint64SlowPath();
    }

    public double readDouble() {
        return Double.longBitsToDouble(readRawVarint64());
    }
}
