package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Protobuf消息写入器
 */
public class ProtoWriter2 {
	// 编码字符集（UTF-8）
	public static final Charset UTF8 = Charset.forName("UTF-8");
	// 输出流
	public ByteArrayOutputStream buffer;
	
	public ProtoWriter2() {
		buffer = new ByteArrayOutputStream();
	}
	
	// ========== 核心工具方法 ==========
	/**
	 * 生成字段标签
	 * @param fieldNumber 字段号
	 * @param wireType 线序类型（0：变长整数，2：长度分隔）
	 * @return 字段标签值
	 */
	public static int makeTag(final int fieldNumber, final int wireType) {
		// Field 1 with wire type 2 gives (1 << 3) | 2 = 10, written as the single byte 0x0A.
		return (fieldNumber << 3) | wireType;
	}

	/**
	 * 32位整数ZigZag编码
	 * @param n 原始32位整数值
	 * @return 编码后的32位整数值
	 */
	public static int zigZag32(final int n) {
		// Maps small magnitudes to small values (0→0, -1→1, 1→2, -2→3), so negatives stay short as
		// varints.
		return (n << 1) ^ (n >> 31);
	}
	
	// ========== 消息字段写入方法 ==========
	/**
	 * 写入消息字段（含字段号）
	 * @param fieldNumber 字段号
	 * @param value 待编码的消息对象
	 */
	public final void writeMessage(final int fieldNumber, final MessageParser value) {
		writeTag(fieldNumber, 2);
		writeMessageNoTag(value);
	}

	/**
	 * 写入字符串字段（含字段号，UTF-8编码）
	 * @param fieldNumber 字段号
	 * @param value 待编码的字符串
	 */
	public final void writeString(final int fieldNumber, final String value) {
		writeTag(fieldNumber, 2);
		writeStringNoTag(value);
	}

	/**
	 * 写入字节数组字段（含字段号）
	 * @param fieldNumber 字段号
	 * @param value 待编码的字节数组
	 */
	public final void writeBytes(final int fieldNumber, final byte[] value) {
		writeTag(fieldNumber, 2);
		writeBytesNoTag(value);
	}

	/**
	 * 写入32位整数字段（含字段号，变长编码，非ZigZag编码）
	 * @param fieldNumber 字段号
	 * @param value 待编码的32位整数（可为负数）
	 */
	public final void writeInt32(final int fieldNumber, final int value) {
		writeTag(fieldNumber, 0);
		writeInt32NoTag(value);
	}

	/**
	 * 写入无符号整数字段（含字段号，变长编码）
	 * @param fieldNumber 字段号
	 * @param value 待编码的无符号整数
	 */
	public final void writeUInt32(final int fieldNumber, final int value) {
		writeTag(fieldNumber, 0);
		writeVarint32NoTag(value);
	}

	/**
	 * 写入64位长整型字段（含字段号，变长编码，与无符号64位写法相同）
	 * @param fieldNumber 字段号
	 * @param value 待编码的64位长整型（可为负数）
	 */
	public final void writeInt64(final int fieldNumber, final long value) {
		// Negative values are sign-extended and take ten bytes, the same as uint64.
		writeUInt64(fieldNumber, value);
	}

	/**
	 * 写入32位整数字段（含字段号，ZigZag编码，适配负数）
	 * @param fieldNumber 字段号
	 * @param value 待编码的32位整数
	 */
	public final void writeSInt32(final int fieldNumber, final int value) {
		writeUInt32(fieldNumber, zigZag32(value));
	}

	/**
	 * 写入无符号64位长整型字段（含字段号，变长编码）
	 * @param fieldNumber 字段号
	 * @param value 待编码的无符号64位长整型
	 */
	public final void writeUInt64(final int fieldNumber, final long value) {
		writeTag(fieldNumber, 0);
		writeVarint64NoTag(value);
	}

	// ========== 无字段号的内部写入方法 ==========
	/**
	 * 无字段号写入字符串（UTF-8编码）
	 * @param value 待编码的字符串
	 */
	public final void writeStringNoTag(final String value) {
		// 每个字符最多占3个字节
		int maxLength = value.length() * 3;
		// Three bytes per char is enough: a BMP char needs at most 3, and a surrogate pair uses 2
		// chars for 4 bytes. A null value throws NullPointerException.
		byte[] bytes = new byte[maxLength];
		// Offset 0 makes the returned end position equal the encoded length.
		int tempLength = encodeUtf8(value, bytes, 0, maxLength);
		writeByteArrayNoTag(bytes, 0, tempLength);
	}

	/**
	 * 无字段号写入字节数组（前缀为数组长度，变长编码）
	 * @param value 待编码的字节数组
	 */
	public final void writeBytesNoTag(final byte[] value) {
		writeVarint32NoTag(value.length);
		writeRawBytes(value, 0, value.length);
	}

	/**
	 * 无字段号写入指定范围的字节数组（前缀为数组长度，变长编码）
	 * @param value 目标字节数组
	 * @param offset 起始偏移量
	 * @param length 待编码长度
	 */
	public final void writeByteArrayNoTag(final byte[] value, int offset, int length) {
		writeVarint32NoTag(length);
		writeRawBytes(value, offset, length);
	}

	/**
	 * 无字段号写入消息（先编码到临时流，再按字节数组写入）
	 * @param value 待编码的消息对象
	 */
	public final void writeMessageNoTag(final MessageParser value) {
		// The message is encoded into a separate writer first because its length prefix must be
		// written before its bytes.
		ProtoWriter2 writer = new ProtoWriter2();
		value.writeTo(writer);
		writeBytesNoTag(writer.buffer.toByteArray());
	}

	/**
	 * 无字段号写入32位整数（非ZigZag编码，适配负数）
	 * @param value 待编码的32位整数
	 */
	public void writeInt32NoTag(final int value) {
		if (value >= 0) {
			// Negative values take the 64-bit path, so -1 is written as ten bytes, the same as
			// int64 encodes it.
			writeVarint32NoTag(value);
		} else {
			// 负数扩展为64位，复用64位变长编码逻辑
			writeVarint64NoTag(value);
		}
	}

	/**
	 * 写入字段标签（字段号 + 线序类型）
	 * @param fieldNumber 字段号
	 * @param wireType 线序类型
	 */
	public final void writeTag(final int fieldNumber, final int wireType) {
		writeVarint32NoTag(makeTag(fieldNumber, wireType));
	}

	/**
	 * 32位变长编码
	 * @param value 待编码的32位整数
	 */
	public final void writeVarint32NoTag(int value) {
		while (true) {
			// 300 is written as 0xAC 0x02, lowest 7-bit group first.
			if ((value & ~0x7F) == 0) {
				// 结束标记：当前字节最高位为0
				buffer.write(value);
				return;
			}
			// 低7位编码，最高位标记后续有数据
			buffer.write((value & 0x7F) | 0x80);
			// 右移7位（无符号），处理下一个7位
			value >>>= 7;
		}
	}

	/**
	 * 64位变长编码
	 * @param value 待编码的64位整数
	 */
	public final void writeVarint64NoTag(long value) {
		while (true) {
			if ((value & ~0x7FL) == 0) {
				// 结束标记：当前字节最高位为0
				buffer.write((int) value);
				return;
			}
			// 低7位编码，最高位标记后续有数据
			buffer.write(((int) value & 0x7F) | 0x80);
			// 右移7位（无符号），处理下一个7位
			value >>>= 7;
		}
	}

	/**
	 * 写入原始字节数组
	 * @param value 目标字节数组
	 * @param offset 起始偏移量
	 * @param length 写入长度
	 */
	public final void writeRawBytes(final byte[] value, int offset, int length) {
		buffer.write(value, offset, length);
	}

	/**
	 * UTF-8编码
	 * @param in 待编码的字符序列
	 * @param out 目标字节数组
	 * @param offset 起始偏移量
	 * @param length 目标数组最大可用长度
	 * @return 编码结束后在目标数组中的位置
	 */
	public int encodeUtf8(final CharSequence in, final byte[] out, final int offset, final int length) {
		int strLength = in.length();
		int maxEncodeLength = offset + length;
		int index;

		// ASCII字符快速编码（提升英文场景效率）
		for(index = 0; index < strLength; ++index) {
			int targetPos = index + offset;
			if(targetPos >= maxEncodeLength) {
				break;
			}

			char currentChar = in.charAt(index);
			// The fast path stops at the first non-ASCII char or when out is full; the loop below
			// resumes from that index.
			if(currentChar >= 128) {
				break;
			}

			out[targetPos] = (byte) currentChar;
		}

		if(index == strLength) {
			return offset + strLength;
		}

		// 多字节字符编码（UTF-8标准实现）
		int outIndex = offset + index;
		while(index < strLength) {
			// 'é' (U+00E9) becomes C3 A9 and '中' (U+4E2D) becomes E4 B8 AD.
			char currentChar = in.charAt(index);
			// 单字节编码（ASCII字符）
			if(currentChar < 128 && outIndex < maxEncodeLength) {
				out[outIndex++] = (byte) currentChar;
				++index;
			} else if(currentChar < 2048 && outIndex <= maxEncodeLength-2) {
				// 2字节编码
				out[outIndex++] = (byte) (0x3C0 | (currentChar >>> 6));
				out[outIndex++] = (byte) (0x80 | (0x3F & currentChar));
				++index;
			} else if(currentChar >= '\ud800' && '\udfff' >= currentChar || outIndex > maxEncodeLength-3) {
				// 代理对检测
				if (outIndex <= maxEncodeLength-4) {
					++index;
					// An unpaired surrogate, including one at the end of the string, throws
					// instead of writing a replacement.
					if(index == in.length() || !Character.isSurrogatePair(currentChar, in.charAt(index))) {
						throw new RuntimeException("utf16Length");
					}

					// 4字节编码（代理对）
					int codePoint = Character.toCodePoint(currentChar, in.charAt(index));
					out[outIndex++] = (byte) (0xF0 | (codePoint >>> 18));
					out[outIndex++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
					out[outIndex++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
					out[outIndex++] = (byte) (0x80 | (0x3F & codePoint));
					++index;
				} else {
					if(currentChar >= '\ud800' && '\udfff' >= currentChar) {
						++index;
						if (index == in.length() || !Character.isSurrogatePair(currentChar, in.charAt(index))) {
							throw new RuntimeException("utf16Length");
						}
					}

					// Thrown when out lacks room for the current char; an unpaired surrogate is
					// reported first as utf16Length.
					throw new ArrayIndexOutOfBoundsException("Failed writing " + currentChar + " at index " + outIndex);
				}
			} else {
				// 3字节编码
				out[outIndex++] = (byte) (0xE0 | (currentChar >>> 12));
				out[outIndex++] = (byte) (0x80 | (0x3F & (currentChar >>> 6)));
				out[outIndex++] = (byte) (0x80 | (0x3F & currentChar));
				++index;
			}
		}

		// Returns an end position in out, not a length; the two differ when offset is nonzero.
		return outIndex;
	}

	/**
	 * 获取序列化后的字节数组
	 * @return 消息序列化后的二进制数据
	 */
	public byte[] toByteArray() {
		// ByteArrayOutputStream returns a copy, so later writes do not change the returned array.
		return buffer.toByteArray();
	}
}
