package com.amap.location.fence.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table: one epoch of raw GNSS measurements with its receiver clock and times. Slots, in order:
 * 0 time, 1 elapsedTime, 2 clock, 3 measurements. Slot numbers define the binary layout.
 */
public abstract class EntryTable extends Table {
    public static void startEntryTable(FlatBufferBuilder builder) {
        builder.startObject(4);
    }

    public static void addTime(FlatBufferBuilder builder, long time) {
        builder.addLong(0, time, 0L);
    }

    public static void addElapsedTime(FlatBufferBuilder builder, long elapsedTime) {
        builder.addLong(1, elapsedTime, 0L);
    }

    public static void addClock(FlatBufferBuilder builder, int clock) {
        builder.addOffset(2, clock, 0);
    }

    public static void addMeasurements(FlatBufferBuilder builder, int measurements) {
        builder.addOffset(3, measurements, 0);
    }

    public static int endEntryTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    /** A vector of offsets, first element first. */
    public static int createMeasurementsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
