/*
 * Static builder helpers for a four-field FlatBuffers table: call startRouteInfo, add any fields,
 * then endRouteInfo to get the table offset. Strings and vectors, such as the items vector, must
 * be created before startRouteInfo, because FlatBuffers forbids nested construction.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public abstract class RouteInfoTable extends Table {
    public static void startRouteInfo(FlatBufferBuilder flatBufferBuilder) {
        flatBufferBuilder.startObject(4);
    }

    public static void addTimestamp(FlatBufferBuilder flatBufferBuilder, long value) {
        // Slot numbers fix field identity: id 0, timestamp 1, name 2, summary 3. A value equal to
        // the default 0 is omitted unless the builder forces defaults.
        flatBufferBuilder.addLong(1, value, 0L);
    }

    public static void addId(FlatBufferBuilder flatBufferBuilder, long value) {
        flatBufferBuilder.addLong(0, value, 0L);
    }

    public static void addSummaryOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(3, offset, 0);
    }

    public static void addNameOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(2, offset, 0);
    }

    public static int endRouteInfo(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endObject();
    }

    public static int createItemsVector(FlatBufferBuilder flatBufferBuilder, int[] offsets) {
        flatBufferBuilder.startVector(4, offsets.length, 4);
        // Offsets are added last to first because the builder writes back to front, so the
        // finished vector reads in array order.
        for (int index = offsets.length - 1; index >= 0; index--) {
            flatBufferBuilder.addOffset(offsets[index]);
        }
        return flatBufferBuilder.endVector();
    }
}
