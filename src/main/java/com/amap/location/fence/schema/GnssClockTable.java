package com.amap.location.fence.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table: the receiver clock of a measurement epoch (-9999 marks values the device did not give). Slots, in order:
 * 0 biasNanos, 1 biasUncertaintyNanos, 2 driftNanosPerSecond, 3 driftUncertaintyNanosPerSecond, 4 fullBiasNanos, 5 hardwareClockDiscontinuityCount, 6 leapSecond, 7 timeNanos, 8 timeUncertaintyNanos, 9 elapsedRealtimeNanos, 10 elapsedRealtimeUncertaintyNanos. Slot numbers define the binary layout.
 */
public abstract class GnssClockTable extends Table {
    public static void startGnssClockTable(FlatBufferBuilder builder) {
        builder.startObject(11);
    }

    public static void addBiasNanos(FlatBufferBuilder builder, double biasNanos) {
        builder.addDouble(0, biasNanos, 0.0);
    }

    public static void addBiasUncertaintyNanos(FlatBufferBuilder builder, double biasUncertaintyNanos) {
        builder.addDouble(1, biasUncertaintyNanos, 0.0);
    }

    public static void addDriftNanosPerSecond(FlatBufferBuilder builder, double driftNanosPerSecond) {
        builder.addDouble(2, driftNanosPerSecond, 0.0);
    }

    public static void addDriftUncertaintyNanosPerSecond(FlatBufferBuilder builder, double driftUncertaintyNanosPerSecond) {
        builder.addDouble(3, driftUncertaintyNanosPerSecond, 0.0);
    }

    public static void addFullBiasNanos(FlatBufferBuilder builder, long fullBiasNanos) {
        builder.addLong(4, fullBiasNanos, 0L);
    }

    public static void addHardwareClockDiscontinuityCount(FlatBufferBuilder builder, int hardwareClockDiscontinuityCount) {
        builder.addInt(5, hardwareClockDiscontinuityCount, 0);
    }

    public static void addLeapSecond(FlatBufferBuilder builder, int leapSecond) {
        builder.addInt(6, leapSecond, 0);
    }

    public static void addTimeNanos(FlatBufferBuilder builder, long timeNanos) {
        builder.addLong(7, timeNanos, 0L);
    }

    public static void addTimeUncertaintyNanos(FlatBufferBuilder builder, double timeUncertaintyNanos) {
        builder.addDouble(8, timeUncertaintyNanos, 0.0);
    }

    public static void addElapsedRealtimeNanos(FlatBufferBuilder builder, long elapsedRealtimeNanos) {
        builder.addLong(9, elapsedRealtimeNanos, 0L);
    }

    public static void addElapsedRealtimeUncertaintyNanos(FlatBufferBuilder builder, double elapsedRealtimeUncertaintyNanos) {
        builder.addDouble(10, elapsedRealtimeUncertaintyNanos, 0.0);
    }

    public static int endGnssClockTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createGnssClockTable(FlatBufferBuilder builder, double biasNanos, double biasUncertaintyNanos, double driftNanosPerSecond, double driftUncertaintyNanosPerSecond, long fullBiasNanos, int hardwareClockDiscontinuityCount, int leapSecond, long timeNanos, double timeUncertaintyNanos, long elapsedRealtimeNanos, double elapsedRealtimeUncertaintyNanos) {
        builder.startObject(11);
        addBiasNanos(builder, biasNanos);
        addBiasUncertaintyNanos(builder, biasUncertaintyNanos);
        addDriftNanosPerSecond(builder, driftNanosPerSecond);
        addDriftUncertaintyNanosPerSecond(builder, driftUncertaintyNanosPerSecond);
        addFullBiasNanos(builder, fullBiasNanos);
        addTimeNanos(builder, timeNanos);
        addTimeUncertaintyNanos(builder, timeUncertaintyNanos);
        addElapsedRealtimeNanos(builder, elapsedRealtimeNanos);
        addElapsedRealtimeUncertaintyNanos(builder, elapsedRealtimeUncertaintyNanos);
        addHardwareClockDiscontinuityCount(builder, hardwareClockDiscontinuityCount);
        addLeapSecond(builder, leapSecond);
        return builder.endObject();
    }
}
