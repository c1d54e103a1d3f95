package com.amap.location.fence.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table: a fix with the times it was taken at. Slots, in order:
 * 0 currentTime, 1 currentElapsedTime, 2 utcTime, 3 provider, 4 longitude, 5 latitude, 6 altitude, 7 accuracy, 8 speed, 9 bearing, 10 tickTime, 11 subType. Slot numbers define the binary layout.
 */
public abstract class LocationTimedTable extends Table {
    public static void startLocationTimedTable(FlatBufferBuilder builder) {
        builder.startObject(12);
    }

    public static void addCurrentTime(FlatBufferBuilder builder, long currentTime) {
        builder.addLong(0, currentTime, 0L);
    }

    public static void addCurrentElapsedTime(FlatBufferBuilder builder, long currentElapsedTime) {
        builder.addLong(1, currentElapsedTime, 0L);
    }

    public static void addUtcTime(FlatBufferBuilder builder, long utcTime) {
        builder.addLong(2, utcTime, 0L);
    }

    public static void addProvider(FlatBufferBuilder builder, int provider) {
        builder.addOffset(3, provider, 0);
    }

    public static void addLongitude(FlatBufferBuilder builder, double longitude) {
        builder.addDouble(4, longitude, 0.0);
    }

    public static void addLatitude(FlatBufferBuilder builder, double latitude) {
        builder.addDouble(5, latitude, 0.0);
    }

    public static void addAltitude(FlatBufferBuilder builder, double altitude) {
        builder.addDouble(6, altitude, 0.0);
    }

    public static void addAccuracy(FlatBufferBuilder builder, float accuracy) {
        builder.addFloat(7, accuracy, 0f);
    }

    public static void addSpeed(FlatBufferBuilder builder, float speed) {
        builder.addFloat(8, speed, 0f);
    }

    public static void addBearing(FlatBufferBuilder builder, float bearing) {
        builder.addFloat(9, bearing, 0f);
    }

    public static void addTickTime(FlatBufferBuilder builder, long tickTime) {
        builder.addLong(10, tickTime, 0L);
    }

    public static void addSubType(FlatBufferBuilder builder, int subType) {
        builder.addInt(11, subType, 0);
    }

    public static int endLocationTimedTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createLocationTimedTable(FlatBufferBuilder builder, long currentTime, long currentElapsedTime, long utcTime, int provider, double longitude, double latitude, double altitude, float accuracy, float speed, float bearing, long tickTime, int subType) {
        builder.startObject(12);
        addCurrentTime(builder, currentTime);
        addCurrentElapsedTime(builder, currentElapsedTime);
        addUtcTime(builder, utcTime);
        addLongitude(builder, longitude);
        addLatitude(builder, latitude);
        addAltitude(builder, altitude);
        addTickTime(builder, tickTime);
        addProvider(builder, provider);
        addAccuracy(builder, accuracy);
        addSpeed(builder, speed);
        addBearing(builder, bearing);
        addSubType(builder, subType);
        return builder.endObject();
    }
}
