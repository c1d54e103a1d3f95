/*
 * Writes a four-slot FlatBuffers table through a FlatBufferBuilder: createRecord starts an object
 * with four slots, adds two longs at slots 0 and 1 and two offsets at slots 2 and 3, then ends it
 * and returns the table's offset. The objects referenced at slots 2 and 3 must already be finished
 * in the same builder before startObject, because FlatBuffers does not allow building nested
 * objects while a table is open.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Record flatbuffer table and its builder helpers
 */
public abstract class FlatRecord2 extends Table {

  /**
   * The default is 0, so the builder omits a value of 0 unless it is set to force defaults.
   */
  public static void addFirstLong(FlatBufferBuilder builder, long firstLong) {
    builder.addLong(0, firstLong, 0);
  }

  public static int createRecord(FlatBufferBuilder builder, long firstLong, long secondLong, int thirdOffset, int fourthOffset) {
    builder.startObject(4);
    addSecondLong(builder, secondLong);
    addFirstLong(builder, firstLong);
    addFourthOffset(builder, fourthOffset);
    addThirdOffset(builder, thirdOffset);
    return endRecord(builder);
  }

  public static void addThirdOffset(FlatBufferBuilder builder, int thirdOffset) {
    builder.addOffset(2, thirdOffset, 0);
  }

  public static int endRecord(FlatBufferBuilder builder) {
    return builder.endObject();
  }

  public static void addSecondLong(FlatBufferBuilder builder, long secondLong) {
    builder.addLong(1, secondLong, 0);
  }

  public static void addFourthOffset(FlatBufferBuilder builder, int fourthOffset) {
    builder.addOffset(3, fourthOffset, 0);
  }
}
