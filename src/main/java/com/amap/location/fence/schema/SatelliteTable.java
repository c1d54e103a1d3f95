package com.amap.location.fence.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers table: one satellite in view. Slots, in order:
 * 0 usedInFix, 1 svid, 2 cn0, 3 elevation, 4 azimuth, 5 systemType, 6 hasEphemeris, 7 hasAlmanac, 8 carrierFrequencyHz. Slot numbers define the binary layout.
 */
public abstract class SatelliteTable extends Table {
    public static void startSatelliteTable(FlatBufferBuilder builder) {
        builder.startObject(9);
    }

    public static void addUsedInFix(FlatBufferBuilder builder, byte usedInFix) {
        builder.addByte(0, usedInFix, 0);
    }

    public static void addSvid(FlatBufferBuilder builder, int svid) {
        builder.addInt(1, svid, 0);
    }

    public static void addCn0(FlatBufferBuilder builder, float cn0) {
        builder.addFloat(2, cn0, 0f);
    }

    public static void addElevation(FlatBufferBuilder builder, float elevation) {
        builder.addFloat(3, elevation, 0f);
    }

    public static void addAzimuth(FlatBufferBuilder builder, float azimuth) {
        builder.addFloat(4, azimuth, 0f);
    }

    public static void addSystemType(FlatBufferBuilder builder, int systemType) {
        builder.addInt(5, systemType, 0);
    }

    public static void addHasEphemeris(FlatBufferBuilder builder, byte hasEphemeris) {
        builder.addByte(6, hasEphemeris, 0);
    }

    public static void addHasAlmanac(FlatBufferBuilder builder, byte hasAlmanac) {
        builder.addByte(7, hasAlmanac, 0);
    }

    public static void addCarrierFrequencyHz(FlatBufferBuilder builder, float carrierFrequencyHz) {
        builder.addFloat(8, carrierFrequencyHz, 0f);
    }

    public static int endSatelliteTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createSatelliteTable(FlatBufferBuilder builder, byte usedInFix, int svid, float cn0, float elevation, float azimuth, int systemType, byte hasEphemeris, byte hasAlmanac, float carrierFrequencyHz) {
        builder.startObject(9);
        addSvid(builder, svid);
        addCn0(builder, cn0);
        addElevation(builder, elevation);
        addAzimuth(builder, azimuth);
        addSystemType(builder, systemType);
        addCarrierFrequencyHz(builder, carrierFrequencyHz);
        addUsedInFix(builder, usedInFix);
        addHasEphemeris(builder, hasEphemeris);
        addHasAlmanac(builder, hasAlmanac);
        return builder.endObject();
    }
}
