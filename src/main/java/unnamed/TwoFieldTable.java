/*
 * Builds a two-slot FlatBuffers table with a byte in slot 0 and an offset in slot 1, both with
 * default 0, so a zero value is left out unless the builder forces defaults. The offset is added
 * before the byte.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * 2个字段的表
 */
@SuppressWarnings("unused")
public abstract class TwoFieldTable extends Table {

    public static int createTwoFieldTable(FlatBufferBuilder builder, byte first, int second) {
        builder.startObject(2);
        addOffsetField(builder, second);
        addByteField(builder, first);
        return endTable(builder);
    }

    public static void addByteField(FlatBufferBuilder builder, byte byteTag) {
        builder.addByte(0, byteTag, 0);
    }

    public static void addOffsetField(FlatBufferBuilder builder, int offsetTag) {
        builder.addOffset(1, offsetTag, 0);
    }

    public static int endTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }
}
