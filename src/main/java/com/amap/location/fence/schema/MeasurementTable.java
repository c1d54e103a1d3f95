package com.amap.location.fence.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table: one raw GNSS measurement (-9999 marks values the device did not give). Slots, in order:
 * 0 accumulatedDeltaRangeState, 1 accumulatedDeltaRangeMeters, 2 accumulatedDeltaRangeUncertaintyMeters, 3 automaticGainControlLevelDb, 4 carrierFrequencyHz, 5 carrierCycles, 6 carrierPhase, 7 carrierPhaseUncertainty, 8 cn0DbHz, 9 codeType, 10 constellationType, 11 multipathIndicator, 12 pseudorangeRateMetersPerSecond, 13 pseudorangeRateUncertaintyMetersPerSecond, 14 receivedSvTimeNanos, 15 receivedSvTimeUncertaintyNanos, 16 snrInDb, 17 state, 18 svid, 19 timeOffsetNanos. Slot numbers define the binary layout.
 */
public abstract class MeasurementTable extends Table {
    public static void startMeasurementTable(FlatBufferBuilder builder) {
        builder.startObject(20);
    }

    public static void addAccumulatedDeltaRangeState(FlatBufferBuilder builder, int accumulatedDeltaRangeState) {
        builder.addInt(0, accumulatedDeltaRangeState, 0);
    }

    public static void addAccumulatedDeltaRangeMeters(FlatBufferBuilder builder, double accumulatedDeltaRangeMeters) {
        builder.addDouble(1, accumulatedDeltaRangeMeters, 0.0);
    }

    public static void addAccumulatedDeltaRangeUncertaintyMeters(FlatBufferBuilder builder, double accumulatedDeltaRangeUncertaintyMeters) {
        builder.addDouble(2, accumulatedDeltaRangeUncertaintyMeters, 0.0);
    }

    public static void addAutomaticGainControlLevelDb(FlatBufferBuilder builder, double automaticGainControlLevelDb) {
        builder.addDouble(3, automaticGainControlLevelDb, 0.0);
    }

    public static void addCarrierFrequencyHz(FlatBufferBuilder builder, float carrierFrequencyHz) {
        builder.addFloat(4, carrierFrequencyHz, 0f);
    }

    public static void addCarrierCycles(FlatBufferBuilder builder, long carrierCycles) {
        builder.addLong(5, carrierCycles, 0L);
    }

    public static void addCarrierPhase(FlatBufferBuilder builder, double carrierPhase) {
        builder.addDouble(6, carrierPhase, 0.0);
    }

    public static void addCarrierPhaseUncertainty(FlatBufferBuilder builder, double carrierPhaseUncertainty) {
        builder.addDouble(7, carrierPhaseUncertainty, 0.0);
    }

    public static void addCn0DbHz(FlatBufferBuilder builder, double cn0DbHz) {
        builder.addDouble(8, cn0DbHz, 0.0);
    }

    public static void addCodeType(FlatBufferBuilder builder, int codeType) {
        builder.addOffset(9, codeType, 0);
    }

    public static void addConstellationType(FlatBufferBuilder builder, int constellationType) {
        builder.addInt(10, constellationType, 0);
    }

    public static void addMultipathIndicator(FlatBufferBuilder builder, int multipathIndicator) {
        builder.addInt(11, multipathIndicator, 0);
    }

    public static void addPseudorangeRateMetersPerSecond(FlatBufferBuilder builder, double pseudorangeRateMetersPerSecond) {
        builder.addDouble(12, pseudorangeRateMetersPerSecond, 0.0);
    }

    public static void addPseudorangeRateUncertaintyMetersPerSecond(FlatBufferBuilder builder, double pseudorangeRateUncertaintyMetersPerSecond) {
        builder.addDouble(13, pseudorangeRateUncertaintyMetersPerSecond, 0.0);
    }

    public static void addReceivedSvTimeNanos(FlatBufferBuilder builder, long receivedSvTimeNanos) {
        builder.addLong(14, receivedSvTimeNanos, 0L);
    }

    public static void addReceivedSvTimeUncertaintyNanos(FlatBufferBuilder builder, long receivedSvTimeUncertaintyNanos) {
        builder.addLong(15, receivedSvTimeUncertaintyNanos, 0L);
    }

    public static void addSnrInDb(FlatBufferBuilder builder, double snrInDb) {
        builder.addDouble(16, snrInDb, 0.0);
    }

    public static void addState(FlatBufferBuilder builder, int state) {
        builder.addInt(17, state, 0);
    }

    public static void addSvid(FlatBufferBuilder builder, int svid) {
        builder.addInt(18, svid, 0);
    }

    public static void addTimeOffsetNanos(FlatBufferBuilder builder, double timeOffsetNanos) {
        builder.addDouble(19, timeOffsetNanos, 0.0);
    }

    public static int endMeasurementTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createMeasurementTable(FlatBufferBuilder builder, int accumulatedDeltaRangeState, double accumulatedDeltaRangeMeters, double accumulatedDeltaRangeUncertaintyMeters, double automaticGainControlLevelDb, float carrierFrequencyHz, long carrierCycles, double carrierPhase, double carrierPhaseUncertainty, double cn0DbHz, int codeType, int constellationType, int multipathIndicator, double pseudorangeRateMetersPerSecond, double pseudorangeRateUncertaintyMetersPerSecond, long receivedSvTimeNanos, long receivedSvTimeUncertaintyNanos, double snrInDb, int state, int svid, double timeOffsetNanos) {
        builder.startObject(20);
        addAccumulatedDeltaRangeMeters(builder, accumulatedDeltaRangeMeters);
        addAccumulatedDeltaRangeUncertaintyMeters(builder, accumulatedDeltaRangeUncertaintyMeters);
        addAutomaticGainControlLevelDb(builder, automaticGainControlLevelDb);
        addCarrierCycles(builder, carrierCycles);
        addCarrierPhase(builder, carrierPhase);
        addCarrierPhaseUncertainty(builder, carrierPhaseUncertainty);
        addCn0DbHz(builder, cn0DbHz);
        addPseudorangeRateMetersPerSecond(builder, pseudorangeRateMetersPerSecond);
        addPseudorangeRateUncertaintyMetersPerSecond(builder, pseudorangeRateUncertaintyMetersPerSecond);
        addReceivedSvTimeNanos(builder, receivedSvTimeNanos);
        addReceivedSvTimeUncertaintyNanos(builder, receivedSvTimeUncertaintyNanos);
        addSnrInDb(builder, snrInDb);
        addTimeOffsetNanos(builder, timeOffsetNanos);
        addAccumulatedDeltaRangeState(builder, accumulatedDeltaRangeState);
        addCarrierFrequencyHz(builder, carrierFrequencyHz);
        addCodeType(builder, codeType);
        addConstellationType(builder, constellationType);
        addMultipathIndicator(builder, multipathIndicator);
        addState(builder, state);
        addSvid(builder, svid);
        return builder.endObject();
    }
}
