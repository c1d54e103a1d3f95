/*
 * Builds message trees that write themselves field by field through ProtoWriter2. Each writeFields
 * emits its fields in ascending field-number order and skips any scalar equal to 0, any null
 * nested message, and any string or byte array that ByteUtils does not accept as non-empty, so
 * default values never reach the output. NaviMessage is the root: its typed fields hold
 * DetailedMessage, FourIntMessage, BytesListMessage and StringFieldsMessage, and its three raw
 * lists accept any element that casts to MessageParser. NestedDataMessage embeds a FiveIntMessage
 * and remaps Integer.MAX_VALUE before writing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NaviMessage extends MessageParser {
    /**
     * Each nested message is written only when non-null; a non-null message whose own fields are
     * all defaults is still passed to writeMessage.
     */
    public DetailedMessage detailMessage; // field 1
    public FourIntMessage statusMessage; // field 5
    public BytesListMessage routeMessage; // field 6
    public StringFieldsMessage stringMessage; // field 7

    /**
     * Raw lists: every element is cast to MessageParser at write time, so an element of another
     * type makes writeFields throw ClassCastException; elements are written one by one in list
     * order under the same field number, and an empty list writes nothing.
     */
    public List primaryItems = new ArrayList(); // field 2
    public List secondaryItems = new ArrayList(); // field 3
    public List tertiaryItems = new ArrayList(); // field 4

    // Field 15 (bytes)
    public byte[] extraBytes = new byte[0];

    // 按字段号依次写出非空字段
    @Override
    public void writeFields(ProtoWriter2 writer) {

        // Field 1
        if (detailMessage != null) {
            writer.writeMessage(1, detailMessage);
        }

        // Field 2
        for (int i = 0; i < primaryItems.size(); ++i) {
            writer.writeMessage(2, (MessageParser)(primaryItems.get(i)));
        }

        // Field 3
        for (int i = 0; i < secondaryItems.size(); ++i) {
            writer.writeMessage(3, (MessageParser)(secondaryItems.get(i)));
        }

        // Field 4
        for (int i = 0; i < tertiaryItems.size(); ++i) {
            writer.writeMessage(4, (MessageParser)(tertiaryItems.get(i)));
        }

        // Field 5
        if (statusMessage != null) {
            writer.writeMessage(5, statusMessage);
        }

        // Field 6
        if (routeMessage != null) {
            writer.writeMessage(6, routeMessage);
        }

        // Field 7
        if (stringMessage != null) {
            writer.writeMessage(7, stringMessage);
        }

        // Field 15 (bytes)
        if (ByteUtils.isArrayNotEmpty(extraBytes)) {
            writer.writeBytes(15, extraBytes);
        }

    }

    /**
     * Flat record of ten numbers and five strings; timestamp and endTime are the only 64-bit
     * fields and go through writeInt64, so values beyond the int range keep their full width.
     */
    public static class DetailedMessage extends MessageParser {
        public int valueA; // field 1 (int32)
        public int valueB; // field 2 (int32)
        public int valueC; // field 3 (int32)
        public long timestamp; // field 4 (int64)
        public long endTime; // field 5 (int64)
        public int valueF; // field 6 (int32)
        public int valueG; // field 7 (int32)
        public int valueH; // field 8 (int32)
        public int valueI; // field 9 (int32)
        public int valueJ; // field 10 (int32)
        public String text1; // field 11 (string)
        public String text2; // field 12 (string)
        public String text3; // field 13 (string)
        public String text4; // field 14 (string)
        public String text5; // field 15 (string)

        @Override
        public void writeFields(ProtoWriter2 writer) {
            // Field 1
            if (valueA != 0) {
                writer.writeInt32(1, valueA);
            }

            // Field 2
            if (valueB != 0) {
                writer.writeInt32(2, valueB);
            }

            // Field 3
            if (valueC != 0) {
                writer.writeInt32(3, valueC);
            }

            // Field 4
            if (timestamp != 0) {
                writer.writeInt64(4, timestamp);
            }

            // Field 5
            if (endTime != 0) {
                writer.writeInt64(5, endTime);
            }

            // Field 6
            if (valueF != 0) {
                writer.writeInt32(6, valueF);
            }

            // Field 7
            if (valueG != 0) {
                writer.writeInt32(7, valueG);
            }

            // Field 8
            if (valueH != 0) {
                writer.writeInt32(8, valueH);
            }

            // Field 9
            if (valueI != 0) {
                writer.writeInt32(9, valueI);
            }

            // Field 10
            if (valueJ != 0) {
                writer.writeInt32(10, valueJ);
            }

            // Field 11
            if (ByteUtils.isStringNotEmpty(text1)) {
                writer.writeString(11, text1);
            }

            // Field 12
            if (ByteUtils.isStringNotEmpty(text2)) {
                writer.writeString(12, text2);
            }

            // Field 13
            if (ByteUtils.isStringNotEmpty(text3)) {
                writer.writeString(13, text3);
            }

            // Field 14
            if (ByteUtils.isStringNotEmpty(text4)) {
                writer.writeString(14, text4);
            }

            // Field 15
            if (ByteUtils.isStringNotEmpty(text5)) {
                writer.writeString(15, text5);
            }

        }
    }

    /**
     * Four int32 values, each left out at 0; with all four at 0 the message writes no fields at
     * all.
     */
    public static class FourIntMessage extends MessageParser {
        public int valueA; // field 1 (int32)
        public int valueB; // field 2 (int32)
        public int valueC; // field 3 (int32)
        public int valueD; // field 4 (int32)

        @Override
        public void writeFields(ProtoWriter2 writer) {
            // Field 1
            if (valueA != 0) {
                writer.writeInt32(1, valueA);
            }

            // Field 2
            if (valueB != 0) {
                writer.writeInt32(2, valueB);
            }

            // Field 3
            if (valueC != 0) {
                writer.writeInt32(3, valueC);
            }

            // Field 4
            if (valueD != 0) {
                writer.writeInt32(4, valueD);
            }

        }
    }

    /**
     * Three byte arrays followed by three repeated message lists, all starting empty, so a fresh
     * instance writes no list entries and, as long as ByteUtils rejects zero-length arrays, no
     * bytes either.
     */
    public static class BytesListMessage extends MessageParser {
        public byte[] bytesA = new byte[0]; // field 1 (bytes)
        public byte[] bytesB = new byte[0]; // field 2 (bytes)
        public byte[] bytesC = new byte[0]; // field 3 (bytes)
        public List listA = new ArrayList(); // field 4 (message)
        public List listB = new ArrayList(); // field 5 (message)
        public List listC = new ArrayList(); // field 6 (message)

        @Override
        public void writeFields(ProtoWriter2 writer) {
            // Field 1
            if (ByteUtils.isArrayNotEmpty(bytesA)) {
                writer.writeBytes(1, bytesA);
            }

            // Field 2
            if (ByteUtils.isArrayNotEmpty(bytesB)) {
                writer.writeBytes(2, bytesB);
            }

            // Field 3
            if (ByteUtils.isArrayNotEmpty(bytesC)) {
                writer.writeBytes(3, bytesC);
            }

            // Field 4
            for (int i = 0; i < listA.size(); ++i) {
                writer.writeMessage(4, (MessageParser)(listA.get(i)));
            }

            // Field 5
            for (int i = 0; i < listB.size(); ++i) {
                writer.writeMessage(5, (MessageParser)(listB.get(i)));
            }

            // Field 6
            for (int i = 0; i < listC.size(); ++i) {
                writer.writeMessage(6, (MessageParser)(listC.get(i)));
            }

        }
    }

    /**
     * Thirteen optional strings, each written under the field number matching its suffix; any
     * subset may appear, always in ascending order.
     */
    public static class StringFieldsMessage extends MessageParser {
        public String text1; // field 1 (string)
        public String text2; // field 2 (string)
        public String text3; // field 3 (string)
        public String text4; // field 4 (string)
        public String text5; // field 5 (string)
        public String text6; // field 6 (string)
        public String text7; // field 7 (string)
        public String text8; // field 8 (string)
        public String text9; // field 9 (string)
        public String text10; // field 10 (string)
        public String text11; // field 11 (string)
        public String text12; // field 12 (string)
        public String text13; // field 13 (string)

        @Override
        public void writeFields(ProtoWriter2 writer) {
            // Field 1
            if (ByteUtils.isStringNotEmpty(text1)) {
                writer.writeString(1, text1);
            }

            // Field 2
            if (ByteUtils.isStringNotEmpty(text2)) {
                writer.writeString(2, text2);
            }

            // Field 3
            if (ByteUtils.isStringNotEmpty(text3)) {
                writer.writeString(3, text3);
            }

            // Field 4
            if (ByteUtils.isStringNotEmpty(text4)) {
                writer.writeString(4, text4);
            }

            // Field 5
            if (ByteUtils.isStringNotEmpty(text5)) {
                writer.writeString(5, text5);
            }

            // Field 6
            if (ByteUtils.isStringNotEmpty(text6)) {
                writer.writeString(6, text6);
            }

            // Field 7
            if (ByteUtils.isStringNotEmpty(text7)) {
                writer.writeString(7, text7);
            }

            // Field 8
            if (ByteUtils.isStringNotEmpty(text8)) {
                writer.writeString(8, text8);
            }

            // Field 9
            if (ByteUtils.isStringNotEmpty(text9)) {
                writer.writeString(9, text9);
            }

            // Field 10
            if (ByteUtils.isStringNotEmpty(text10)) {
                writer.writeString(10, text10);
            }

            // Field 11
            if (ByteUtils.isStringNotEmpty(text11)) {
                writer.writeString(11, text11);
            }

            // Field 12
            if (ByteUtils.isStringNotEmpty(text12)) {
                writer.writeString(12, text12);
            }

            // Field 13
            if (ByteUtils.isStringNotEmpty(text13)) {
                writer.writeString(13, text13);
            }

        }
    }

    /**
     * Same five int32 fields and write order as FiveIntMessage, but it is not the type that
     * NestedDataMessage embeds.
     */
    public static class AltFiveIntMessage extends MessageParser {
        public int valueA; // field 1 (int32)
        public int valueB; // field 2 (int32)
        public int valueC; // field 3 (int32)
        public int valueD; // field 4 (int32)
        public int valueE; // field 5 (int32)

        @Override
        public void writeFields(ProtoWriter2 writer) {
            // Field 1
            if (valueA != 0) {
                writer.writeInt32(1, valueA);
            }

            // Field 2
            if (valueB != 0) {
                writer.writeInt32(2, valueB);
            }

            // Field 3
            if (valueC != 0) {
                writer.writeInt32(3, valueC);
            }

            // Field 4
            if (valueD != 0) {
                writer.writeInt32(4, valueD);
            }

            // Field 5
            if (valueE != 0) {
                writer.writeInt32(5, valueE);
            }

        }
    }

    /**
     * Field numbers jump from 5 to 15 for valueF, and field 2 is written with writeSInt32, the
     * zigzag form in which -1 encodes as 1 and stays short instead of taking the full width a
     * negative int32 needs.
     */
    public static class LongIntStringMessage extends MessageParser {
        public long timestamp; // field 1 (int64)
        public int valueB; // field 2 (sint32)
        public String label; // field 3 (string)
        public int valueD; // field 4 (int32)
        public int valueE; // field 5 (int32)
        public int valueF; // field 15 (int32)

        @Override
        public void writeFields(ProtoWriter2 writer) {
            // Field 1
            if (timestamp != 0) {
                writer.writeInt64(1, timestamp);
            }

            // Field 2
            if (valueB != 0) {
                writer.writeSInt32(2, valueB);
            }

            // Field 3
            if (ByteUtils.isStringNotEmpty(label)) {
                writer.writeString(3, label);
            }

            // Field 4
            if (valueD != 0) {
                writer.writeInt32(4, valueD);
            }

            // Field 5
            if (valueE != 0) {
                writer.writeInt32(5, valueE);
            }

            // Field 15
            if (valueF != 0) {
                writer.writeInt32(15, valueF);
            }

        }
    }

    /**
     * Nine numeric fields, an embedded FiveIntMessage under field 10 and an int32 under field 15;
     * the first three values are remapped from Integer.MAX_VALUE before the zero checks.
     */
    public static class NestedDataMessage extends MessageParser {
        public int valueA; // field 1 (int32)
        public int valueB; // field 2 (int32)
        public int valueC; // field 3 (int32)
        public long timestamp; // field 4 (int64)
        public int valueE; // field 5 (sint32)
        public int valueF; // field 6 (int32)
        public int valueG; // field 7 (int32)
        public int valueH; // field 8 (int32)
        public int valueI; // field 9 (int32)
        public FiveIntMessage detail; // field 10 (message)
        public int valueK; // field 15 (int32)

        @Override
        public void writeFields(ProtoWriter2 writer) {
            // 字段清洗: Integer.MAX_VALUE 写为 0xFFFF
            int a = (valueA == Integer.MAX_VALUE) ? 0xFFFF : valueA;
            int b = (valueB == Integer.MAX_VALUE) ? 0xFFFF : valueB;
            int c = (valueC == Integer.MAX_VALUE) ? 0xFFFF : valueC;

            // 写入字段
            if (a != 0) writer.writeInt32(1, a);
            if (b != 0) writer.writeInt32(2, b);
            if (c != 0) writer.writeInt32(3, c);
            if (timestamp != 0) writer.writeInt64(4, timestamp);
            // valueE uses the signed zigzag writer, unlike the int32 fields around it.
            if (valueE != 0) writer.writeSInt32(5, valueE);
            if (valueF != 0) writer.writeInt32(6, valueF);
            if (valueG != 0) writer.writeInt32(7, valueG);
            if (valueH != 0) writer.writeInt32(8, valueH);
            if (valueI != 0) writer.writeInt32(9, valueI);

            // embedded message (field 10)
            if (detail != null) {
                writer.writeMessage(10, detail);
            }

            if (valueK != 0) writer.writeInt32(15, valueK);
        }
    }
    /**
     * Written as field 10 of NestedDataMessage; each of its five int32 values is left out at 0.
     */
    public static class FiveIntMessage extends MessageParser {
        public int valueA; // field 1 (int32)
        public int valueB; // field 2 (int32)
        public int valueC; // field 3 (int32)
        public int valueD; // field 4 (int32)
        public int valueE; // field 5 (int32)

        @Override
        public void writeFields(ProtoWriter2 writer) {
            // Field 1
            if (valueA != 0) {
                writer.writeInt32(1, valueA);
            }

            // Field 2
            if (valueB != 0) {
                writer.writeInt32(2, valueB);
            }

            // Field 3
            if (valueC != 0) {
                writer.writeInt32(3, valueC);
            }

            // Field 4
            if (valueD != 0) {
                writer.writeInt32(4, valueD);
            }

            // Field 5
            if (valueE != 0) {
                writer.writeInt32(5, valueE);
            }

        }
    }

    /**
     * Mixes an int64, a byte payload, int32 values, one sint32 (field 5) and one string. payload
     * has no initializer, unlike the arrays in BytesListMessage, so it stays null until set and
     * relies on ByteUtils.isArrayNotEmpty to be skipped.
     */
    public static class LongBytesMessage extends MessageParser {
        public long timestamp; // field 1 (int64)
        public byte[] payload; // field 2 (bytes)
        public int valueC; // field 3 (int32)
        public int valueD; // field 4 (int32)
        public int valueE; // field 5 (sint32)
        public int valueF; // field 6 (int32)
        public int valueG; // field 7 (int32)
        public String label; // field 8 (string)
        public int valueI; // field 9 (int32)
        public int valueJ; // field 10 (int32)
        public int valueK; // field 11 (int32)
        public int valueL; // field 12 (int32)

        @Override
        public void writeFields(ProtoWriter2 writer) {
            // Field 1
            if (timestamp != 0) {
                writer.writeInt64(1, timestamp);
            }

            // Field 2
            if (ByteUtils.isArrayNotEmpty(payload)) {
                writer.writeBytes(2, payload);
            }

            // Field 3
            if (valueC != 0) {
                writer.writeInt32(3, valueC);
            }

            // Field 4
            if (valueD != 0) {
                writer.writeInt32(4, valueD);
            }

            // Field 5
            if (valueE != 0) {
                writer.writeSInt32(5, valueE);
            }

            // Field 6
            if (valueF != 0) {
                writer.writeInt32(6, valueF);
            }

            // Field 7
            if (valueG != 0) {
                writer.writeInt32(7, valueG);
            }

            // Field 8
            if (ByteUtils.isStringNotEmpty(label)) {
                writer.writeString(8, label);
            }

            // Field 9
            if (valueI != 0) {
                writer.writeInt32(9, valueI);
            }

            // Field 10
            if (valueJ != 0) {
                writer.writeInt32(10, valueJ);
            }

            // Field 11
            if (valueK != 0) {
                writer.writeInt32(11, valueK);
            }

            // Field 12
            if (valueL != 0) {
                writer.writeInt32(12, valueL);
            }

        }
    }

}
