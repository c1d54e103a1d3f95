package com.amap.location.fence.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table: a fix (time, position, accuracy, speed, match load id, cache type). Slots, in order:
 * 0 utcTime, 1 longitude, 2 latitude, 3 accuracy, 4 speed, 5 matchLoadId, 6 cacheType. Slot numbers define the binary layout.
 */
public abstract class LocationTable extends Table {
    public static void startLocationTable(FlatBufferBuilder builder) {
        builder.startObject(7);
    }

    public static void addUtcTime(FlatBufferBuilder builder, long utcTime) {
        builder.addLong(0, utcTime, 0L);
    }

    public static void addLongitude(FlatBufferBuilder builder, double longitude) {
        builder.addDouble(1, longitude, 0.0);
    }

    public static void addLatitude(FlatBufferBuilder builder, double latitude) {
        builder.addDouble(2, latitude, 0.0);
    }

    public static void addAccuracy(FlatBufferBuilder builder, float accuracy) {
        builder.addFloat(3, accuracy, 0f);
    }

    public static void addSpeed(FlatBufferBuilder builder, float speed) {
        builder.addFloat(4, speed, 0f);
    }

    public static void addMatchLoadId(FlatBufferBuilder builder, int matchLoadId) {
        builder.addOffset(5, matchLoadId, 0);
    }

    public static void addCacheType(FlatBufferBuilder builder, int cacheType) {
        builder.addOffset(6, cacheType, 0);
    }

    public static int endLocationTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createLocationTable(FlatBufferBuilder builder, long utcTime, double longitude, double latitude, float accuracy, float speed, int matchLoadId, int cacheType) {
        builder.startObject(7);
        addUtcTime(builder, utcTime);
        addLongitude(builder, longitude);
        addLatitude(builder, latitude);
        addAccuracy(builder, accuracy);
        addSpeed(builder, speed);
        addMatchLoadId(builder, matchLoadId);
        addCacheType(builder, cacheType);
        return builder.endObject();
    }
}
