package com.amap.location.fence.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table: the satellites in view at a time. Slots, in order:
 * 0 elapsedTime, 1 time, 2 satellites. Slot numbers define the binary layout.
 */
public abstract class SatelliteListTable extends Table {
    public static void startSatelliteListTable(FlatBufferBuilder builder) {
        builder.startObject(3);
    }

    public static void addElapsedTime(FlatBufferBuilder builder, long elapsedTime) {
        builder.addLong(0, elapsedTime, 0L);
    }

    public static void addTime(FlatBufferBuilder builder, long time) {
        builder.addLong(1, time, 0L);
    }

    public static void addSatellites(FlatBufferBuilder builder, int satellites) {
        builder.addOffset(2, satellites, 0);
    }

    public static int endSatelliteListTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    /** A vector of offsets, first element first. */
    public static int createSatellitesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
