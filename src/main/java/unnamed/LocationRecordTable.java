package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table of one logged record: its tick time (slot 0), wall-clock time (slot 1) and
 * raw bytes (slot 2). Slot numbers define the binary layout.
 */
public abstract class LocationRecordTable extends Table {
    public static int createRecord(FlatBufferBuilder builder, long elapsedRealtime, long wallTime, int dataOffset) {
        builder.startObject(3);
        builder.addLong(1, wallTime, 0L);
        builder.addLong(0, elapsedRealtime, 0L);
        builder.addOffset(2, dataOffset, 0);
        return builder.endObject();
    }

    /** A byte vector of the data; null gives an empty vector. */
    public static int createDataVector(FlatBufferBuilder builder, byte[] data) {
        if (data == null) {
            data = new byte[0];
        }
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; --i) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }
}
