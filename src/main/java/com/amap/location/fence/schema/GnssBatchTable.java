package com.amap.location.fence.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table: one batch location report (the last fix, the measurement entries, the satellites, the GNSS weight). Slots, in order:
 * 0 id, 1 lastLocation, 2 entries, 3 deviceId, 4 status, 5 satIds, 6 satelliteSet, 7 gnssWeight, 8 version. Slot numbers define the binary layout.
 */
public abstract class GnssBatchTable extends Table {
    public static void startGnssBatchTable(FlatBufferBuilder builder) {
        builder.startObject(9);
    }

    public static void addId(FlatBufferBuilder builder, long id) {
        builder.addLong(0, id, 0L);
    }

    public static void addLastLocation(FlatBufferBuilder builder, int lastLocation) {
        builder.addOffset(1, lastLocation, 0);
    }

    public static void addEntries(FlatBufferBuilder builder, int entries) {
        builder.addOffset(2, entries, 0);
    }

    public static void addDeviceId(FlatBufferBuilder builder, int deviceId) {
        builder.addOffset(3, deviceId, 0);
    }

    public static void addStatus(FlatBufferBuilder builder, byte status) {
        builder.addByte(4, status, 0);
    }

    public static void addSatIds(FlatBufferBuilder builder, int satIds) {
        builder.addOffset(5, satIds, 0);
    }

    public static void addSatelliteSet(FlatBufferBuilder builder, int satelliteSet) {
        builder.addOffset(6, satelliteSet, 0);
    }

    public static void addGnssWeight(FlatBufferBuilder builder, double gnssWeight) {
        builder.addDouble(7, gnssWeight, 0.0);
    }

    public static void addVersion(FlatBufferBuilder builder, int version) {
        builder.addOffset(8, version, 0);
    }

    public static int endGnssBatchTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    /** A vector of offsets, first element first. */
    public static int createEntriesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }

    /** A vector of ints, first element first. */
    public static int createSatIdsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addInt(data[i]);
        }
        return builder.endVector();
    }
}
