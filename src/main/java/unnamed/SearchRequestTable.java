/*
 * Static helpers write a four-field FlatBuffers table of int fields for a search request. Each
 * field uses default 0, which FlatBuffers leaves out of the buffer unless the builder forces
 * defaults. The add methods only work between startObject(4) and endSearchRequest on the same
 * builder, and createSearchRequest wraps that sequence.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public abstract class SearchRequestTable extends Table {
    public static void addRequestType(FlatBufferBuilder flatBufferBuilder, int requestType) {
        flatBufferBuilder.addInt(1, requestType, 0);
    }

    public static void addDevice(FlatBufferBuilder flatBufferBuilder, int device) {
        flatBufferBuilder.addInt(2, device, 0);
    }

    public static void addMaxCount(FlatBufferBuilder flatBufferBuilder, int maxCount) {
        flatBufferBuilder.addInt(3, maxCount, 0);
    }

    /**
     * Returns the offset of the finished table, to be used as a root or as a field of an enclosing
     * object.
     */
    public static int endSearchRequest(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endObject();
    }

    public static void addSearchType(FlatBufferBuilder flatBufferBuilder, int searchType) {
        flatBufferBuilder.addInt(0, searchType, 0);
    }

    public static int createSearchRequest(FlatBufferBuilder flatBufferBuilder, int searchType, int requestType, int device, int maxCount) {
        // Declares four slots (0 to 3) and must not start while another object on this builder is
        // still open. Fields are added in descending slot order.
        flatBufferBuilder.startObject(4);
        addMaxCount(flatBufferBuilder, maxCount);
        addDevice(flatBufferBuilder, device);
        addRequestType(flatBufferBuilder, requestType);
        addSearchType(flatBufferBuilder, searchType);
        return endSearchRequest(flatBufferBuilder);
    }
}
