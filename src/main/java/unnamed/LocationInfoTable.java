/*
 * Serialises one eleven-field FlatBuffers table. createLocationInfo opens an object, writes each
 * value into the slot matching its parameter number, closes the object and returns the table's
 * offset in the builder.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public abstract class LocationInfoTable extends Table {
  public static int createLocationInfo(FlatBufferBuilder builder,
          double value0,
          double value1,
          double value2,
          double value3,
          long value4,
          int value5,
          int value6,
          long value7,
          double value8,
          long value9,
          double value10) {
    // No other object may be under construction in this builder. The returned offset means
    // something only to this builder, for example as a field of a parent table or as the root
    // passed to finish.
    builder.startObject(11);
    // The eight-byte doubles and longs go first and the two ints go last, which lets the builder
    // pack the table with less alignment padding.
    addDoubleField10(builder, value10);
    addLongField9(builder, value9);
    addDoubleField8(builder, value8);
    addLongField7(builder, value7);
    addLongField4(builder, value4);
    addDoubleField3(builder, value3);
    addDoubleField2(builder, value2);
    addDoubleField1(builder, value1);
    addDoubleField0(builder, value0);
    addIntField6(builder, value6);
    addIntField5(builder, value5);
    return finishObject(builder);
  }

  public static void addDoubleField1(FlatBufferBuilder builder, double value) {
    // A value equal to the default 0.0 is left out unless the builder forces defaults; readers
    // then get 0.0 back anyway.
    builder.addDouble(1, value, 0.0);
  }

  public static void addDoubleField2(FlatBufferBuilder builder, double value) {
    builder.addDouble(2, value, 0.0);
  }

  public static void addDoubleField3(FlatBufferBuilder builder, double value) {
    builder.addDouble(3, value, 0.0);
  }

  public static void addDoubleField8(FlatBufferBuilder builder, double value) {
    builder.addDouble(8, value, 0.0);
  }

  public static void addDoubleField10(FlatBufferBuilder builder, double value) {
    builder.addDouble(10, value, 0.0);
  }

  public static void addIntField6(FlatBufferBuilder builder, int value) {
    builder.addInt(6, value, 0);
  }

  public static void addLongField9(FlatBufferBuilder builder, long value) {
    builder.addLong(9, value, 0);
  }

  public static void addLongField7(FlatBufferBuilder builder, long value) {
    builder.addLong(7, value, 0);
  }

  public static void addDoubleField0(FlatBufferBuilder builder, double value) {
    builder.addDouble(0, value, 0.0);
  }

  public static void addLongField4(FlatBufferBuilder builder, long value) {
    builder.addLong(4, value, 0);
  }

  public static void addIntField5(FlatBufferBuilder builder, int value) {
    builder.addInt(5, value, 0);
  }

  public static int finishObject(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
