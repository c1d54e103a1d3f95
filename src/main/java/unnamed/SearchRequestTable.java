package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Field slots are 0 searchType, 1 requestType, 2 device and 3 maxCount. Each add passes a default
 * of 0, so FlatBuffers leaves out a zero value and a reader sees 0 anyway.
 */
public abstract class SearchRequestTable extends Table {
    public static void addRequestType(FlatBufferBuilder flatBufferBuilder, int i) {
        flatBufferBuilder.addInt(1, i, 0);
    }

    public static void addDevice(FlatBufferBuilder flatBufferBuilder, int i) {
        flatBufferBuilder.addInt(2, i, 0);
    }

    public static void addMaxCount(FlatBufferBuilder flatBufferBuilder, int i) {
        flatBufferBuilder.addInt(3, i, 0);
    }

    public static int endSearchRequest(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endObject();
    }

    public static void addSearchType(FlatBufferBuilder flatBufferBuilder, int i) {
        flatBufferBuilder.addInt(0, i, 0);
    }

    public static int createSearchRequest(FlatBufferBuilder flatBufferBuilder, int i, int i2, int i3, int i4) {
        // Reserves one slot for each of the four fields. All adds must fall between startObject
        // and endObject.
        flatBufferBuilder.startObject(4);
        addMaxCount(flatBufferBuilder, i4);
        addDevice(flatBufferBuilder, i3);
        addRequestType(flatBufferBuilder, i2);
        addSearchType(flatBufferBuilder, i);
        return endSearchRequest(flatBufferBuilder);
    }
}
