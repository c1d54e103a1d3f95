package com.amap.location.fence.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table: one GNSS fix report (the fix, the entries of raw measurements around it, the satellites, the device). Slots, in order:
 * 0 id, 1 sourceType, 2 lastLocation, 3 providedLocation, 4 totalCount, 5 usedCount, 6 validCount, 7 entries, 8 deviceId, 9 status, 10 satIds, 11 satelliteSet, 12 needFilled, 13 entryId, 14 sequence, 15 version. Slot numbers define the binary layout.
 */
public abstract class GnssFixTable extends Table {
    public static void startGnssFixTable(FlatBufferBuilder builder) {
        builder.startObject(16);
    }

    public static void addId(FlatBufferBuilder builder, long id) {
        builder.addLong(0, id, 0L);
    }

    public static void addSourceType(FlatBufferBuilder builder, byte sourceType) {
        builder.addByte(1, sourceType, 0);
    }

    public static void addLastLocation(FlatBufferBuilder builder, int lastLocation) {
        builder.addOffset(2, lastLocation, 0);
    }

    public static void addProvidedLocation(FlatBufferBuilder builder, int providedLocation) {
        builder.addOffset(3, providedLocation, 0);
    }

    public static void addTotalCount(FlatBufferBuilder builder, short totalCount) {
        builder.addShort(4, totalCount, 0);
    }

    public static void addUsedCount(FlatBufferBuilder builder, short usedCount) {
        builder.addShort(5, usedCount, 0);
    }

    public static void addValidCount(FlatBufferBuilder builder, short validCount) {
        builder.addShort(6, validCount, 0);
    }

    public static void addEntries(FlatBufferBuilder builder, int entries) {
        builder.addOffset(7, entries, 0);
    }

    public static void addDeviceId(FlatBufferBuilder builder, int deviceId) {
        builder.addOffset(8, deviceId, 0);
    }

    public static void addStatus(FlatBufferBuilder builder, byte status) {
        builder.addByte(9, status, 0);
    }

    public static void addSatIds(FlatBufferBuilder builder, int satIds) {
        builder.addOffset(10, satIds, 0);
    }

    public static void addSatelliteSet(FlatBufferBuilder builder, int satelliteSet) {
        builder.addOffset(11, satelliteSet, 0);
    }

    public static void addNeedFilled(FlatBufferBuilder builder, byte needFilled) {
        builder.addByte(12, needFilled, 0);
    }

    public static void addEntryId(FlatBufferBuilder builder, int entryId) {
        builder.addOffset(13, entryId, 0);
    }

    public static void addSequence(FlatBufferBuilder builder, int sequence) {
        builder.addInt(14, sequence, 0);
    }

    public static void addVersion(FlatBufferBuilder builder, int version) {
        builder.addOffset(15, version, 0);
    }

    public static int endGnssFixTable(FlatBufferBuilder builder) {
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
