/*
 * Builds a seven-slot FlatBuffers table in one call: createNavigationInfo opens the object, fills
 * slots 6 down to 0 and returns the finished table's offset. Slot 3 holds a plain int; the other
 * six hold offsets, which must already exist on the same builder before the call.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public abstract class NavigationInfoTable extends Table {
    public static int createNavigationInfo(FlatBufferBuilder flatBufferBuilder, int field0, int field1, int field2, int field3, int field4, int field5, int field6) {
        // The add order does not change which slot a value lands in, since each helper writes a
        // fixed index. Any argument equal to 0 is left out and reads back as the default.
        flatBufferBuilder.startObject(7);
        addField6(flatBufferBuilder, field6);
        addField5(flatBufferBuilder, field5);
        addField4(flatBufferBuilder, field4);
        addIntField(flatBufferBuilder, field3);
        addField2(flatBufferBuilder, field2);
        addField1(flatBufferBuilder, field1);
        addField0(flatBufferBuilder, field0);
        return endTable(flatBufferBuilder);
    }

    public static void addField1(FlatBufferBuilder flatBufferBuilder, int field1) {
        flatBufferBuilder.addOffset(1, field1, 0);
    }

    public static void addField2(FlatBufferBuilder flatBufferBuilder, int field2) {
        flatBufferBuilder.addOffset(2, field2, 0);
    }

    public static void addIntField(FlatBufferBuilder flatBufferBuilder, int intField) {
        flatBufferBuilder.addInt(3, intField, 0);
    }

    public static void addField4(FlatBufferBuilder flatBufferBuilder, int field4) {
        flatBufferBuilder.addOffset(4, field4, 0);
    }

    public static void addField5(FlatBufferBuilder flatBufferBuilder, int field5) {
        flatBufferBuilder.addOffset(5, field5, 0);
    }

    public static void addField6(FlatBufferBuilder flatBufferBuilder, int field6) {
        flatBufferBuilder.addOffset(6, field6, 0);
    }

    public static void addField0(FlatBufferBuilder flatBufferBuilder, int field0) {
        flatBufferBuilder.addOffset(0, field0, 0);
    }

    public static int endTable(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endObject();
    }
}
