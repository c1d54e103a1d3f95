/*
 * Builds FlatBuffers measurement tables with 16 fields: timestamp, end timestamp, sequence id,
 * position, heading, accuracy, speeds, status, count, mode and flags. Each add method writes one
 * field slot and must be called between startObject and endTable on the same builder. With the
 * library's defaults, a field whose value equals its default of zero is left out of the buffer.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public abstract class MeasurementTable extends Table {
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) {
    // Slot 0; a timestamp of 0 is not written.
    builder.addLong(0, timestamp, 0L);
  }
  
  public static int createMeasurement(FlatBufferBuilder builder, long timestamp, long timestampEnd, long sequenceId, double latitude, double longitude, double altitude, float heading, float accuracy, float speed, float speedHigh, float speedMid, float speedLow, int status, int count, byte mode, int flags) {
    // Reserves slots 0 to 15, which matches the highest slot, 15, used by addFlags.
    builder.startObject(16);
    // The 8-byte fields are added first, then the 4-byte fields, then the 1-byte mode, which keeps
    // alignment padding small; the slot numbers, not this order, decide where each field is read
    // back.
    addAltitude(builder, altitude);
    addLongitude(builder, longitude);
    addLatitude(builder, latitude);
    addSequenceId(builder, sequenceId);
    addTimestampEnd(builder, timestampEnd);
    addTimestamp(builder, timestamp);
    addFlags(builder, flags);
    addCount(builder, count);
    addStatus(builder, status);
    addSpeedLow(builder, speedLow);
    addSpeedMid(builder, speedMid);
    addSpeedHigh(builder, speedHigh);
    addSpeed(builder, speed);
    addAccuracy(builder, accuracy);
    addHeading(builder, heading);
    addMode(builder, mode);
    // Returns the table's offset, which is valid only inside this builder.
    return endTable(builder);
  }
  
  public static void addSequenceId(FlatBufferBuilder builder, long sequenceId) {
    builder.addLong(2, sequenceId, 0L);
  }
  
  public static void addSpeedHigh(FlatBufferBuilder builder, float speedHigh) {
    builder.addFloat(9, speedHigh, 0.0D);
  }
  
  public static void addSpeedMid(FlatBufferBuilder builder, float speedMid) {
    builder.addFloat(10, speedMid, 0.0D);
  }
  
  public static void addSpeedLow(FlatBufferBuilder builder, float speedLow) {
    builder.addFloat(11, speedLow, 0.0D);
  }
  
  public static void addLatitude(FlatBufferBuilder builder, double latitude) {
    builder.addDouble(3, latitude, 0.0D);
  }
  
  public static void addAltitude(FlatBufferBuilder builder, double altitude) {
    builder.addDouble(5, altitude, 0.0D);
  }
  
  /**
   * The bearing value goes into slot 6.
   */
  public static void addHeading(FlatBufferBuilder builder, float bearing) {
    builder.addFloat(6, bearing, 0.0D);
  }
  
  public static void addSpeed(FlatBufferBuilder builder, float speed) {
    builder.addFloat(8, speed, 0.0D);
  }
  
  public static void addStatus(FlatBufferBuilder builder, int status) {
    builder.addInt(12, status, 0);
  }
  
  public static void addFlags(FlatBufferBuilder builder, int valueFlags) {
    builder.addInt(15, valueFlags, 0);
  }
  
  /**
   * Must follow a startObject on the same builder, and it closes that object.
   */
  public static int endTable(FlatBufferBuilder builder) {
    return builder.endObject();
  }
  
  public static void addCount(FlatBufferBuilder builder, int count) {
    builder.addInt(13, count, 0);
  }
  
  public static void addTimestampEnd(FlatBufferBuilder builder, long timestampEnd) {
    builder.addLong(1, timestampEnd, 0L);
  }
  
  public static void addMode(FlatBufferBuilder builder, byte mode) {
    builder.addByte(14, mode, 0);
  }
  
  public static void addLongitude(FlatBufferBuilder builder, double longitude) {
    builder.addDouble(4, longitude, 0.0D);
  }
  
  public static void addAccuracy(FlatBufferBuilder builder, float accuracy) {
    builder.addFloat(7, accuracy, 0.0D);
  }
}
