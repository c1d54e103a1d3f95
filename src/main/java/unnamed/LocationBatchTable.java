/*
 * Static helpers for building one FlatBuffers table with 23 field slots, ten of which are filled
 * here: two longs and eight offsets. Strings and vectors must be created on the builder before
 * startTable, because FlatBuffers cannot nest objects; then the add calls fill slots, and endTable
 * returns the table's offset for finish.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public abstract class LocationBatchTable extends Table {
    public static void startTable(FlatBufferBuilder flatBufferBuilder) {
        // The 23 reserves slot indices 0 to 22; each add method below writes one fixed index, so
        // renumbering changes how existing data is read.
        flatBufferBuilder.startObject(23);
    }

    public static void addTimestamp(FlatBufferBuilder flatBufferBuilder, long timestamp) {
        // With default 0, a timestamp of 0 is left out of the buffer and reads back as 0 anyway,
        // unless the builder forces defaults.
        flatBufferBuilder.addLong(1, timestamp, 0L);
    }

    public static void addRecords(FlatBufferBuilder flatBufferBuilder, int records) {
        // The int is an offset returned by an earlier create call on the same builder, not a
        // count.
        flatBufferBuilder.addOffset(5, records, 0);
    }

    public static void addExtras(FlatBufferBuilder flatBufferBuilder, int extras) {
        flatBufferBuilder.addOffset(10, extras, 0);
    }

    public static void addNameOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(12, offset, 0);
    }

    public static void addSourceOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(19, offset, 0);
    }

    public static void addDetailOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(20, offset, 0);
    }

    public static void addFooterOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(21, offset, 0);
    }

    public static void addStartTime(FlatBufferBuilder flatBufferBuilder, long startTime) {
        flatBufferBuilder.addLong(0, startTime, 0L);
    }

    public static void addVersionOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(4, offset, 0);
    }

    public static int createRecordsVector(FlatBufferBuilder flatBufferBuilder, int[] offsets) {
        // Each element is a 4-byte offset with 4-byte alignment. Elements go in last to first
        // because the builder writes back to front, so offsets[0] ends up as element 0. An empty
        // array gives an empty vector.
        flatBufferBuilder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; --i)
            flatBufferBuilder.addOffset(offsets[i]);
        return flatBufferBuilder.endVector();
    }

    public static int createExtrasVector(FlatBufferBuilder flatBufferBuilder, int[] offsets) {
        flatBufferBuilder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; --i)
            flatBufferBuilder.addOffset(offsets[i]);
        return flatBufferBuilder.endVector();
    }

    public static void addTypeOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(2, offset, 0);
    }

    public static int createNamesVector(FlatBufferBuilder flatBufferBuilder, int[] offsets) {
        flatBufferBuilder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; --i)
            flatBufferBuilder.addOffset(offsets[i]);
        return flatBufferBuilder.endVector();
    }

    public static int createSourcesVector(FlatBufferBuilder flatBufferBuilder, int[] offsets) {
        flatBufferBuilder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; --i)
            flatBufferBuilder.addOffset(offsets[i]);
        return flatBufferBuilder.endVector();
    }

    public static int endTable(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endObject();
    }
}
