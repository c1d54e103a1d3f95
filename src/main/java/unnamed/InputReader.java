package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads protobuf wire format from a byte array. bufferEnd is pulled in to currentLimit, so every
 * read stops at the innermost pushed limit.
 */
public class InputReader {
	public final byte[] buffer;
	public int bufferEnd;
	public int bufferPos;
	public int bufferStart;
	public int bufferSizeAfterLimit;
	public int currentLimit;
	public int lastTag;
	public int legacyLimit;
	public int recursionLimit;
	public int depth;
	public int sizeLimit;

	public InputReader(byte[] buffer, int offset, int length, boolean aliasing) {
		currentLimit = Integer.MAX_VALUE;
		legacyLimit = Integer.MAX_VALUE;
		recursionLimit = 100;
		this.buffer = buffer;
		bufferEnd = offset + length;
		bufferPos = offset;
		bufferStart = offset;
	}

	/**
	 * Restores bytes hidden by the previous limit, then hides whatever lies past currentLimit.
	 * Example: start 0, end 100, limit 40 gives bufferSizeAfterLimit 60 and bufferEnd 40. Popping
	 * back to Integer.MAX_VALUE adds the 60 back, restoring 100.
	 */
	public final void recomputeLimit() {
		bufferEnd += bufferSizeAfterLimit;
		int size = bufferEnd - bufferStart;
		if (size > currentLimit) {
			bufferSizeAfterLimit = size - currentLimit;
			bufferEnd -= bufferSizeAfterLimit;
			return;
		}
		bufferSizeAfterLimit = 0;
	}

	public final void skipRawVarint() {
		// A varint is at most 10 bytes. The fast path reads without an end check, so it needs that
		// much room.
		if (sizeLimit - bufferPos >= 10) {
			skipRawVarintFast();
		} else {
			skipRawVarintSlow();
		}
	}

	public final void skipRawVarintFast() {
		int i = 0;
		while (i < 10) {
			// A non-negative byte has its high bit clear, which marks the last byte of the varint.
			if (buffer[bufferPos] >= (byte) 0) {
				bufferPos++;
				return;
			} else {
				bufferPos++;
				i++;
			}
		}
		throw new RuntimeException("malformed varint");
	}

	public final void skipRawVarintSlow() {
		int i = 0;
		while (i < 10) {
			if (readRawByte() >= (byte) 0) {
				return;
			}
			i++;
		}
		throw new RuntimeException("malformed varint");
	}

	public static int decodeZigZag32(int value) {
		// ZigZag decoding: 0 gives 0, 3 gives -2, 4 gives 2.
		return (value >>> 1) ^ (-(value & 1));
	}

	public static int getFieldNumber(int tag) {
		// A tag is (fieldNumber << 3) | wireType. For example, field 2 with wire type 2 gives tag
		// 18.
		return tag >>> 3;
	}

	public static int getWireType(int tag) {
		return tag & 7;
	}

	public static int makeTag(int fieldNumber, int wireType) {
		return (fieldNumber << 3) | wireType;
	}

	public static InputReader newInstance(byte[] buffer, int offset, int length) {
		return newInstance(buffer, offset, length, false);
	}

	/**
	 * The initial pushLimit(length) caps reads at offset + length. It fails only for a negative
	 * length, which surfaces here as IllegalArgumentException.
	 */
	public static InputReader newInstance(byte[] buffer, int offset, int length, boolean aliasing) {
		InputReader inputReader = new InputReader(buffer, offset, length, aliasing);
		try {
			inputReader.pushLimit(length);
			return inputReader;
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void checkLastTagWas(int value) {
		if (lastTag != value) {
			throw new RuntimeException("not expected tag");
		}
	}

	/**
	 * Returns the bytes consumed since bufferStart. pushLimit adds this to turn a relative size
	 * into a position counted from bufferStart.
	 */
	public int getBytesUntilLimit() {
		return bufferPos - bufferStart;
	}

	public boolean isAtEnd() {
		return bufferPos == bufferEnd;
	}

	public byte readRawByte() {
		if (bufferPos == bufferEnd) {
			throw new RuntimeException("length error");
		}
		byte[] buf = buffer;
		int pos = bufferPos;
		bufferPos = pos + 1;
		return buf[pos];
	}

	public byte[] readRawBytes() {
		int size = readRawVarint32();
		// A zero, negative or over-long size returns an empty array and leaves bufferPos just
		// after the length.
		if (size <= 0 || size > bufferEnd - bufferPos) {
			return new byte[0];
		}
		byte[] copyOfRange = Arrays.copyOfRange(buffer, bufferPos, bufferPos + size);
		bufferPos += size;
		return copyOfRange;
	}

	public int readRawVarint32() {
		int pos = bufferPos;
		int end = bufferEnd;
		if (end != pos) {
			byte[] buf = buffer;
			int afterFirst = pos + 1;
			byte first = buf[pos];
			if (first >= 0) {
				bufferPos = afterFirst;
				return first;
			}
			// Fast path when the whole varint is known to be in the buffer
			if (end - afterFirst >= 9) {
				int tempPos = afterFirst + 1;
				// The XOR scheme folds sign-extended bytes together, and each constant cancels the
				// continuation bits. Example: bytes 0x96 0x01 give x = 0xFFFFFF16, and result = x
				// ^ 0xFFFFFF80 = 150.
				int x = first ^ buf[afterFirst] << 7;
				int result;
				if (x < 0) {
					result = x ^ 0xffffff80;
				} else {
					int nextPos = tempPos + 1;
					int y = x ^ buf[tempPos] << 14;
					if (y >= 0) {
						result = y ^ 0x3f80;
						tempPos = nextPos;
					} else {
						tempPos = nextPos + 1;
						int z = y ^ buf[nextPos] << 21;
						if (z < 0) {
							result = z ^ 0xffe03f80;
						} else {
							nextPos = tempPos + 1;
							byte fifth = buf[tempPos];
							result = z ^ fifth << 28 ^ 0xfe03f80;
							// Negative int32 values are encoded as 10 bytes. For the bytes past
							// the fifth, only the continuation bit is checked; their bits are
							// discarded.
							if (fifth < 0) {
								// Skip the upper bytes of a 64-bit varint
								tempPos = nextPos + 1;
								if (buf[nextPos] < 0) {
									nextPos = tempPos + 1;
									if (buf[tempPos] < 0) {
										tempPos = nextPos + 1;
										if (buf[nextPos] < 0) {
											nextPos = tempPos + 1;
											if (buf[tempPos] < 0) {
												tempPos = nextPos + 1;
												if (buf[nextPos] < 0) {
													// A tenth byte with its high bit set drops to the
													// byte-by-byte reader from the varint start. That
													// reader throws after ten bytes.
													return (int) readRawVarint64();
												}
											} else {
												tempPos = nextPos;
											}
										}
									} else {
										tempPos = nextPos;
									}
								}
							} else {
								tempPos = nextPos;
							}
						}
					}
				}
				bufferPos = tempPos;
				return result;
			}
		}
		// Used when fewer than ten bytes remain. At the end of the buffer, readRawByte throws
		// "length error".
		return (int) readRawVarint64();
	}

	public long readRawVarint64() {
		int shift = 0;
		long result = 0;
		// Shifts 0, 7, ..., 63 allow exactly ten bytes. A varint still continuing after that
		// throws.
		while (shift < 64) {
			byte b = readRawByte();
			result |= ((long) (b & 127)) << shift;
			if ((b & 128) == 0) {
				return result;
			}
			shift += 7;
		}
		throw new RuntimeException("malformed varint");
	}

	public boolean readBool() {
		return readUInt64() != 0;
	}

	public int readInt32() {
		return readRawVarint32();
	}

	public long readInt64() {
		return readUInt64();
	}

	/**
	 * byteLimit counts from the current position and is stored from bufferStart. A negative limit,
	 * or one beyond the enclosing limit, throws. The returned old limit must be passed to
	 * popLimit.
	 */
	public int pushLimit(int byteLimit) throws IOException {
		if (byteLimit >= 0) {
			byteLimit += getBytesUntilLimit();
			if (byteLimit <= currentLimit) {
				int oldLimit = currentLimit;
				currentLimit = byteLimit;
				recomputeLimit();
				return oldLimit;
			}
			throw new IOException();
		}
		throw new IOException();
	}

	public void popLimit(int oldLimit) {
		currentLimit = oldLimit;
		recomputeLimit();
	}

	public String readString() {
		int size = readRawVarint32();
		if (size > 0 && size <= bufferEnd - bufferPos) {
			// Decodes UTF-8 directly from the buffer, then advances past it.
			String text = new String(buffer, bufferPos, size, StandardCharsets.UTF_8);
			bufferPos += size;
			return text;
		} else if (size == 0) {
			return "";
		} else {
			if (size > 0) {
				throw new RuntimeException("trunk size");
			}
			throw new RuntimeException("negative size");
		}
	}

	public int readTag() {
		// Returns 0 at the limit. skipMessage and callers treat 0 as the end of the message.
		if (isAtEnd()) {
			lastTag = 0;
			return 0;
		}
		lastTag = readRawVarint32();
		if (getFieldNumber(lastTag) != 0) {
			return lastTag;
		}
		// Field number 0 is invalid in protobuf.
		throw new RuntimeException("zero tag");
	}

	public double readDouble() {
		return Double.longBitsToDouble(readUInt64());
	}

	public void skipMessage() {
		int tag;
		do {
			tag = readTag();
			if (tag == 0) {
				return;
			}
		} while (skipField(tag));
	}

	public boolean skipField(int tag) {
		boolean more = true;
		switch (getWireType(tag)) {
			case 0:
				skipRawVarint();
				break;
			case 1:
				// Wire type 1 is fixed64 (8 bytes), 5 is fixed32 (4 bytes) and 2 is
				// length-prefixed. Type 3 starts a group that is skipped recursively and must
				// close with the end-group tag of the same field number.
				skipRawBytes(8);
				break;
			case 2:
				skipRawBytes(readRawVarint32());
				break;
			case 3:
				skipMessage();
				checkLastTagWas(makeTag(getFieldNumber(tag), 4));
				break;
			case 4:
				more = false;
				break;
			case 5:
				skipRawBytes(4);
				break;
			default:
				throw new RuntimeException("invalidWireType");
		}
		return more;
	}

	public void skipRawBytes(int count) {
		if (count < 0 || count > bufferEnd - bufferPos) {
			throw new RuntimeException("length error");
		}
		bufferPos += count;
	}

	public int readSInt32() {
		return decodeZigZag32(readRawVarint32());
	}

	/**
	 * Same XOR scheme as readRawVarint32, extended to all 64 bits. It returns without reading when
	 * the buffer is at its end.
	 */
	public long readUInt64() {
		int pos = bufferPos;
		int end = bufferEnd;
		if (end != pos) {
			byte[] buf = buffer;
			int afterFirst = pos + 1;
			byte first = buf[pos];
			if (first >= 0) {
				bufferPos = afterFirst;
				return first;
			}
			// Fast path when the whole varint is known to be in the buffer
			if (end - afterFirst >= 9) {
				int tempPos = afterFirst + 1;
				int x = first ^ buf[afterFirst] << 7;
				long result;
				if (x < 0) {
					result = x ^ 0xffffff80;
				} else {
					int nextPos = tempPos + 1;
					int y = x ^ buf[tempPos] << 14;
					if (y >= 0) {
						tempPos = nextPos;
						result = y ^ 0x3f80;
					} else {
						tempPos = nextPos + 1;
						int z = y ^ buf[nextPos] << 21;
						if (z >= 0) {
							int farPos = tempPos + 1;
							long w = z ^ (long) buf[tempPos] << 28;
							if (w < 0L) {
								tempPos = farPos + 1;
								long v = w ^ (long) buf[farPos] << 35;
								if (v < 0L) {
									result = v ^ -34093383808L;
								} else {
									farPos = tempPos + 1;
									w = v ^ (long) buf[tempPos] << 42;
									if (w >= 0L) {
										result = w ^ 4363953127296L;
										tempPos = farPos;
									} else {
										tempPos = farPos + 1;
										v = w ^ (long) buf[farPos] << 49;
										if (v >= 0L) {
											int lastPos = tempPos + 1;
											result = v ^ (long) buf[tempPos] << 56 ^ 0xfe03f80fe03f80L;
											if (result < 0L) {
												tempPos = lastPos + 1;
												if (buf[lastPos] < 0L) {
													// A tenth byte with its high bit set falls back to
													// readRawVarint64, which throws.
													return readRawVarint64();
												}
											} else {
												tempPos = lastPos;
											}
										} else {
											result = v ^ -558586000294016L;
										}
									}
								}
							} else {
								result = w ^ 266354560L;
								tempPos = farPos;
							}
						} else {
							result = z ^ 0xffe03f80;
						}
					}
				}
				bufferPos = tempPos;
				return result;
			}
		}
		return readRawVarint64();
	}
}
