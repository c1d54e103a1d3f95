package com.amap.location.fence.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table: one network location report (the network fix, the GNSS fix and its last entry, the satellites). Slots, in order:
 * 0 id, 1 entry, 2 gnssLocation, 3 sourceType, 4 location, 5 totalCount, 6 usedCount, 7 deviceId, 8 status, 9 satIds, 10 satelliteSet, 11 version, 12 loadId. Slot numbers define the binary layout.
 */
public abstract class GnssRecordTable extends Table {
    public static void startGnssRecordTable(FlatBufferBuilder builder) {
        builder.startObject(13);
    }

    public static void addId(FlatBufferBuilder builder, long id) {
        builder.addLong(0, id, 0L);
    }

    public static void addEntry(FlatBufferBuilder builder, int entry) {
        builder.addOffset(1, entry, 0);
    }

    public static void addGnssLocation(FlatBufferBuilder builder, int gnssLocation) {
        builder.addOffset(2, gnssLocation, 0);
    }

    public static void addSourceType(FlatBufferBuilder builder, byte sourceType) {
        builder.addByte(3, sourceType, 0);
    }

    public static void addLocation(FlatBufferBuilder builder, int location) {
        builder.addOffset(4, location, 0);
    }

    public static void addTotalCount(FlatBufferBuilder builder, short totalCount) {
        builder.addShort(5, totalCount, 0);
    }

    public static void addUsedCount(FlatBufferBuilder builder, short usedCount) {
        builder.addShort(6, usedCount, 0);
    }

    public static void addDeviceId(FlatBufferBuilder builder, int deviceId) {
        builder.addOffset(7, deviceId, 0);
    }

    public static void addStatus(FlatBufferBuilder builder, byte status) {
        builder.addByte(8, status, 0);
    }

    public static void addSatIds(FlatBufferBuilder builder, int satIds) {
        builder.addOffset(9, satIds, 0);
    }

    public static void addSatelliteSet(FlatBufferBuilder builder, int satelliteSet) {
        builder.addOffset(10, satelliteSet, 0);
    }

    public static void addVersion(FlatBufferBuilder builder, int version) {
        builder.addOffset(11, version, 0);
    }

    public static void addLoadId(FlatBufferBuilder builder, int loadId) {
        builder.addOffset(12, loadId, 0);
    }

    public static int endGnssRecordTable(FlatBufferBuilder builder) {
        return builder.endObject();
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
