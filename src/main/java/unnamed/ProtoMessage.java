/*
 * Serializes a tree of protobuf-style messages: each class's writeTo hands its fields to a
 * ProtoWriter by field number, in ascending field order, and skips any field left at its default
 * (zero number, string or byte array that ByteUtils reports as empty, null sub-message, empty
 * list). Sub-messages and list elements are AbstractMessageReader instances passed to
 * writeMessage, so writing the root reaches Summary, Durations, Payloads, Labels and the list
 * elements, and Session reaches Counts. Because defaults are skipped, a field deliberately set to
 * 0 looks the same on the wire as one never set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Root message: fields 1 and 5 to 7 are single sub-messages, 2 to 4 are repeated sub-messages, and
 * 15 is raw bytes.
 */
public class ProtoMessage extends AbstractMessageReader {
	public Summary field_1;
	public Durations field_5;
	public Payloads field_6;
	public Labels field_7;
	/**
	 * These are raw lists, and writeTo casts every element to AbstractMessageReader, so adding any
	 * other object makes serialization fail with ClassCastException.
	 */
	public List field_2;
	public List field_3;
	public List field_4;
	public byte[] field_15;

	/**
	 * The lists and byte array start empty rather than null because writeTo calls size() on each
	 * list with no null check; with these defaults a fresh instance writes no fields.
	 */
	public ProtoMessage() {
		field_2 = new ArrayList();
		field_3 = new ArrayList();
		field_4 = new ArrayList();
		field_15 = new byte[0];
	}

	@Override
	public void writeTo(ProtoWriter protoWriter) {
		int i;
		if (field_1 != null) {
			protoWriter.writeMessage(1, field_1);
		}
		// Each element is written as its own occurrence of field 2, in list order, and an empty
		// list contributes nothing; the next two loops do the same for fields 3 and 4.
		for (i = 0; i < field_2.size(); i++) {
			protoWriter.writeMessage(2, (AbstractMessageReader) field_2.get(i));
		}
		for (i = 0; i < field_3.size(); i++) {
			protoWriter.writeMessage(3, (AbstractMessageReader) field_3.get(i));
		}
		for (i = 0; i < field_4.size(); i++) {
			protoWriter.writeMessage(4, (AbstractMessageReader) field_4.get(i));
		}
		if (field_5 != null) {
			protoWriter.writeMessage(5, field_5);
		}
		if (field_6 != null) {
			protoWriter.writeMessage(6, field_6);
		}
		if (field_7 != null) {
			protoWriter.writeMessage(7, field_7);
		}
		if (ByteUtils.isArrayNotEmpty(field_15)) {
			protoWriter.writeBytes(15, field_15);
		}
	}

	/**
	 * Scalar record: a 64-bit value in field 1, an unsigned 32-bit value in 2, a string in 3 and
	 * signed ints in 4, 5 and 15, each left out when zero or empty.
	 */
	public static class Entry extends AbstractMessageReader {
		public long field_1;
		public int field_2;
		public String field_3;
		public int field_4;
		public int field_5;
		public int field_15;

		@Override
		public void writeTo(ProtoWriter protoWriter) {
			if (field_1 != 0) {
				protoWriter.writeInt64(1, field_1);
			}
			if (field_2 != 0) {
				// Field 2 goes through writeUInt32, unlike the other ints here, so the Java int is
				// handed over for unsigned encoding.
				protoWriter.writeUInt32(2, field_2);
			}
			if (ByteUtils.isStringNotEmpty(field_3)) {
				protoWriter.writeString(3, field_3);
			}
			if (field_4 != 0) {
				protoWriter.writeInt32(4, field_4);
			}
			if (field_5 != 0) {
				protoWriter.writeInt32(5, field_5);
			}
			if (field_15 != 0) {
				protoWriter.writeInt32(15, field_15);
			}
		}
	}

	/**
	 * Five signed int fields; Session embeds one instance as its field 10.
	 */
	public static class Counts extends AbstractMessageReader {
		public int field_1;
		public int field_2;
		public int field_3;
		public int field_4;
		public int field_5;

		@Override
		public void writeTo(ProtoWriter protoWriter) {
			if (field_1 != 0) {
				protoWriter.writeInt32(1, field_1);
			}
			if (field_2 != 0) {
				protoWriter.writeInt32(2, field_2);
			}
			if (field_3 != 0) {
				protoWriter.writeInt32(3, field_3);
			}
			if (field_4 != 0) {
				protoWriter.writeInt32(4, field_4);
			}
			if (field_5 != 0) {
				protoWriter.writeInt32(5, field_5);
			}
		}
	}

	/**
	 * Four signed int fields, written by the root as its field 5.
	 */
	public static class Durations extends AbstractMessageReader {
		public int field_1;
		public int field_2;
		public int field_3;
		public int field_4;

		@Override
		public void writeTo(ProtoWriter protoWriter) {
			if (field_1 != 0) {
				protoWriter.writeInt32(1, field_1);
			}
			if (field_2 != 0) {
				protoWriter.writeInt32(2, field_2);
			}
			if (field_3 != 0) {
				protoWriter.writeInt32(3, field_3);
			}
			if (field_4 != 0) {
				protoWriter.writeInt32(4, field_4);
			}
		}
	}

	/**
	 * Thirteen optional strings, each written only when ByteUtils reports it non-empty.
	 */
	public static class Labels extends AbstractMessageReader {
		public String field_1;
		public String field_2;
		public String field_3;
		public String field_4;
		public String field_5;
		public String field_6;
		public String field_7;
		public String field_8;
		public String field_9;
		public String field_10;
		public String field_11;
		public String field_12;
		public String field_13;

		@Override
		public void writeTo(ProtoWriter protoWriter) {
			if (ByteUtils.isStringNotEmpty(field_1)) {
				protoWriter.writeString(1, field_1);
			}
			if (ByteUtils.isStringNotEmpty(field_2)) {
				protoWriter.writeString(2, field_2);
			}
			if (ByteUtils.isStringNotEmpty(field_3)) {
				protoWriter.writeString(3, field_3);
			}
			if (ByteUtils.isStringNotEmpty(field_4)) {
				protoWriter.writeString(4, field_4);
			}
			if (ByteUtils.isStringNotEmpty(field_5)) {
				protoWriter.writeString(5, field_5);
			}
			if (ByteUtils.isStringNotEmpty(field_6)) {
				protoWriter.writeString(6, field_6);
			}
			if (ByteUtils.isStringNotEmpty(field_7)) {
				protoWriter.writeString(7, field_7);
			}
			if (ByteUtils.isStringNotEmpty(field_8)) {
				protoWriter.writeString(8, field_8);
			}
			if (ByteUtils.isStringNotEmpty(field_9)) {
				protoWriter.writeString(9, field_9);
			}
			if (ByteUtils.isStringNotEmpty(field_10)) {
				protoWriter.writeString(10, field_10);
			}
			if (ByteUtils.isStringNotEmpty(field_11)) {
				protoWriter.writeString(11, field_11);
			}
			if (ByteUtils.isStringNotEmpty(field_12)) {
				protoWriter.writeString(12, field_12);
			}
			if (ByteUtils.isStringNotEmpty(field_13)) {
				protoWriter.writeString(13, field_13);
			}
		}
	}

	/**
	 * Writes fields 1 to 9, then a nested Counts as 10, then 15. Fields 1 to 3 use the sentinel
	 * mapping below, field 4 is 64-bit and field 5 is unsigned.
	 */
	public static class Session extends AbstractMessageReader {
		public int field_1;
		public int field_2;
		public int field_3;
		public long field_4;
		public int field_5;
		public int field_6;
		public int field_7;
		public int field_8;
		public int field_9;
		public Counts field_10;
		public int field_15;

		@Override
		public void writeTo(ProtoWriter protoWriter) {
			// Integer.MAX_VALUE is written as 65535
			if (field_1 != 0) {
				// Example: a field_1 of Integer.MAX_VALUE is written as 65535, while 70000 is
				// written unchanged, so 65535 and the maximum reach the wire as the same number.
				// The mapping sits inside the nonzero test, so 0 is still skipped.
				protoWriter.writeInt32(1, field_1 == Integer.MAX_VALUE ? 65535 : field_1);
			}
			if (field_2 != 0) {
				protoWriter.writeInt32(2, field_2 == Integer.MAX_VALUE ? 65535 : field_2);
			}
			if (field_3 != 0) {
				protoWriter.writeInt32(3, field_3 == Integer.MAX_VALUE ? 65535 : field_3);
			}
			if (field_4 != 0) {
				protoWriter.writeInt64(4, field_4);
			}
			if (field_5 != 0) {
				protoWriter.writeUInt32(5, field_5);
			}
			if (field_6 != 0) {
				protoWriter.writeInt32(6, field_6);
			}
			if (field_7 != 0) {
				protoWriter.writeInt32(7, field_7);
			}
			if (field_8 != 0) {
				protoWriter.writeInt32(8, field_8);
			}
			if (field_9 != 0) {
				protoWriter.writeInt32(9, field_9);
			}
			// The nested Counts is written whenever it is non-null, even if all of its own fields
			// are zero and it therefore writes nothing inside.
			if (field_10 != null) {
				protoWriter.writeMessage(10, field_10);
			}
			if (field_15 != 0) {
				protoWriter.writeInt32(15, field_15);
			}
		}
	}

	/**
	 * Root field 1: ten numeric fields (4 and 5 are 64-bit) followed by five strings in fields 11
	 * to 15.
	 */
	public static class Summary extends AbstractMessageReader {
		public int field_1;
		public int field_2;
		public int field_3;
		public long field_4;
		public long field_5;
		public int field_6;
		public int field_7;
		public int field_8;
		public int field_9;
		public int field_10;
		public String field_11;
		public String field_12;
		public String field_13;
		public String field_14;
		public String field_15;

		@Override
		public void writeTo(ProtoWriter protoWriter) {
			if (field_1 != 0) {
				protoWriter.writeInt32(1, field_1);
			}
			if (field_2 != 0) {
				protoWriter.writeInt32(2, field_2);
			}
			if (field_3 != 0) {
				protoWriter.writeInt32(3, field_3);
			}
			if (field_4 != 0) {
				protoWriter.writeInt64(4, field_4);
			}
			if (field_5 != 0) {
				protoWriter.writeInt64(5, field_5);
			}
			if (field_6 != 0) {
				protoWriter.writeInt32(6, field_6);
			}
			if (field_7 != 0) {
				protoWriter.writeInt32(7, field_7);
			}
			if (field_8 != 0) {
				protoWriter.writeInt32(8, field_8);
			}
			if (field_9 != 0) {
				protoWriter.writeInt32(9, field_9);
			}
			if (field_10 != 0) {
				protoWriter.writeInt32(10, field_10);
			}
			if (ByteUtils.isStringNotEmpty(field_11)) {
				protoWriter.writeString(11, field_11);
			}
			if (ByteUtils.isStringNotEmpty(field_12)) {
				protoWriter.writeString(12, field_12);
			}
			if (ByteUtils.isStringNotEmpty(field_13)) {
				protoWriter.writeString(13, field_13);
			}
			if (ByteUtils.isStringNotEmpty(field_14)) {
				protoWriter.writeString(14, field_14);
			}
			if (ByteUtils.isStringNotEmpty(field_15)) {
				protoWriter.writeString(15, field_15);
			}
		}
	}

	/**
	 * Mixed record: 64-bit field 1, a byte array in 2, unsigned field 5, a string in 8 and signed
	 * ints elsewhere.
	 */
	public static class Blob extends AbstractMessageReader {
		public long field_1;
		public byte[] field_2;
		public int field_3;
		public int field_4;
		public int field_5;
		public int field_6;
		public int field_7;
		public String field_8;
		public int field_9;
		public int field_10;
		public int field_11;
		public int field_12;

		@Override
		public void writeTo(ProtoWriter protoWriter) {
			if (field_1 != 0) {
				protoWriter.writeInt64(1, field_1);
			}
			// Blob has no constructor, so field_2 stays null until assigned, and this check alone
			// decides whether field 2 is written.
			if (ByteUtils.isArrayNotEmpty(field_2)) {
				protoWriter.writeBytes(2, field_2);
			}
			if (field_3 != 0) {
				protoWriter.writeInt32(3, field_3);
			}
			if (field_4 != 0) {
				protoWriter.writeInt32(4, field_4);
			}
			if (field_5 != 0) {
				protoWriter.writeUInt32(5, field_5);
			}
			if (field_6 != 0) {
				protoWriter.writeInt32(6, field_6);
			}
			if (field_7 != 0) {
				protoWriter.writeInt32(7, field_7);
			}
			if (ByteUtils.isStringNotEmpty(field_8)) {
				protoWriter.writeString(8, field_8);
			}
			if (field_9 != 0) {
				protoWriter.writeInt32(9, field_9);
			}
			if (field_10 != 0) {
				protoWriter.writeInt32(10, field_10);
			}
			if (field_11 != 0) {
				protoWriter.writeInt32(11, field_11);
			}
			if (field_12 != 0) {
				protoWriter.writeInt32(12, field_12);
			}
		}
	}

	/**
	 * Root field 6: three byte arrays in fields 1 to 3, then three repeated sub-message lists in 4
	 * to 6, under the same casting rule as the root lists.
	 */
	public static class Payloads extends AbstractMessageReader {
		public byte[] field_1;
		public byte[] field_2;
		public byte[] field_3;
		public List field_4;
		public List field_5;
		public List field_6;

		/**
		 * Same defaults as the root constructor: empty arrays and lists, so writeTo can call
		 * size() without null checks.
		 */
		public Payloads() {
			field_1 = new byte[0];
			field_2 = new byte[0];
			field_3 = new byte[0];
			field_4 = new ArrayList();
			field_5 = new ArrayList();
			field_6 = new ArrayList();
		}

		@Override
		public void writeTo(ProtoWriter protoWriter) {
			int i;
			if (ByteUtils.isArrayNotEmpty(field_1)) {
				protoWriter.writeBytes(1, field_1);
			}
			if (ByteUtils.isArrayNotEmpty(field_2)) {
				protoWriter.writeBytes(2, field_2);
			}
			if (ByteUtils.isArrayNotEmpty(field_3)) {
				protoWriter.writeBytes(3, field_3);
			}
			// The lists go out in order 4, 5, 6, with each element as its own occurrence of that
			// field number.
			for (i = 0; i < field_4.size(); i++) {
				protoWriter.writeMessage(4, (AbstractMessageReader) field_4.get(i));
			}
			for (i = 0; i < field_5.size(); i++) {
				protoWriter.writeMessage(5, (AbstractMessageReader) field_5.get(i));
			}
			for (i = 0; i < field_6.size(); i++) {
				protoWriter.writeMessage(6, (AbstractMessageReader) field_6.get(i));
			}
		}
	}

	/**
	 * Five signed int fields, with the same layout and skip rule as Counts.
	 */
	public static class Tallies extends AbstractMessageReader {
		public int field_1;
		public int field_2;
		public int field_3;
		public int field_4;
		public int field_5;

		@Override
		public void writeTo(ProtoWriter protoWriter) {
			if (field_1 != 0) {
				protoWriter.writeInt32(1, field_1);
			}
			if (field_2 != 0) {
				protoWriter.writeInt32(2, field_2);
			}
			if (field_3 != 0) {
				protoWriter.writeInt32(3, field_3);
			}
			if (field_4 != 0) {
				protoWriter.writeInt32(4, field_4);
			}
			if (field_5 != 0) {
				protoWriter.writeInt32(5, field_5);
			}
		}
	}
}
