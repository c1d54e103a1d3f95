package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table of one raw sensor record: wall-clock time (slot 0), tick time (slot 1), the
 * raw bytes (slot 2) and the sensor category (slot 3). Slot numbers define the binary layout.
 */
public abstract class FlatRecord extends Table {
    public static int createRecord(FlatBufferBuilder builder, long timestamp, long ticker, int dataOffset, int category) {
        builder.startObject(4);
        builder.addLong(1, ticker, 0L);
        builder.addLong(0, timestamp, 0L);
        builder.addInt(3, category, 0);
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
