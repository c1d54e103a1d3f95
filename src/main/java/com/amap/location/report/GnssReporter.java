/*
 * Serializes GNSS, location and cell-entry data into FlatBuffers messages, gzips and
 * Base64-encodes them, and sends the text's bytes through UpTunnel.reportBlockData. Each of the
 * three public methods builds its own root table (GnssFixTable, GnssBatchTable or GnssRecordTable)
 * and sends it under its own type code. They share private builders for timed and plain locations,
 * entries, measurements, clocks and satellite lists. Each builder returns an offset into the same
 * FlatBufferBuilder, or -1 when it has nothing to write, and callers add a field only when the
 * offset is positive. Every string, vector and child table is created before its parent table is
 * started, because FlatBuffers does not allow nested objects to be built while a table is open.
 * reportGnss and reportLocation go through buildEntries, which sets the reported flag on each
 * entry it picks, so a later call skips those entries.
 */
package com.amap.location.report;

import com.amap.location.fence.collect.LocationSnapshot;
import com.amap.location.fence.collect.ReportConfig;
import com.amap.location.fence.collect.data.CellEntry;
import com.amap.location.fence.collect.data.EntryCache;
import com.amap.location.fence.collect.data.LocationBatch;
import com.amap.location.fence.schema.EntryTable;
import com.amap.location.fence.schema.GnssBatchTable;
import com.amap.location.fence.schema.GnssClockTable;
import com.amap.location.fence.schema.GnssFixTable;
import com.amap.location.fence.schema.GnssRecordTable;
import com.amap.location.fence.schema.LocationTable;
import com.amap.location.fence.schema.LocationTimedTable;
import com.amap.location.fence.schema.MeasurementTable;
import com.amap.location.fence.schema.SatelliteListTable;
import com.amap.location.fence.schema.SatelliteTable;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.gnss.Satellite;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

public class GnssReporter {
    /**
     * Builds a GnssFixTable from the batch counters, satellite ids and satellites, the
     * not-yet-reported entries, the last and provided locations and ReportConfig values, then
     * sends it under code 100541. lastLocation is stamped with the caller's currentTime and
     * currentElapsedTime, while the satellite set is stamped with the platform clock read during
     * this call.
     */
    public static void reportGnss(long id, LocationBatch batch, List<CellEntry> entries, boolean needFilled,
                                  AmapLocation lastLocation, long currentTime, long currentElapsedTime,
                                  AmapLocation providedLocation) {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            // All strings, vectors and child tables are created here, before startGnssFixTable,
            // and only their offsets are kept for the add calls below.
            int versionOffset = builder.createString(HeaderConfig.getProductVersion());
            int lastLocationOffset = buildLocationWithTimes(
                    builder, lastLocation, currentTime, currentElapsedTime);
            // buildEntries marks every entry it picks as reported. A null list, or a null element,
            // throws there and ends the call through the catch below. When every entry was already
            // reported, an empty vector is still created, and its positive offset is added.
            int[] entryOffsets = buildEntries(builder, entries);
            int entriesOffset = GnssFixTable.createEntriesVector(builder, entryOffsets);
            // providedLocation uses the shorter LocationTable, which has no caller-supplied times;
            // a null location gives -1 and the field is left out.
            int providedLocationOffset = buildLocation(
                    builder, providedLocation);
            // An empty or missing device id is written as the literal string "null", so the
            // deviceId field is always present.
            int deviceIdOffset = builder.createString(
                    TextUtils.isEmpty(ReportConfig.deviceId) ? "null" :
                            ReportConfig.deviceId);
            int gpsEntryIdOffset = -1;
            // The batch's entryId is written only when reportMode is 2; otherwise gpsEntryIdOffset
            // stays -1 and addEntryId is skipped.
            if (ReportConfig.reportMode == 2) {
                gpsEntryIdOffset = builder.createString(batch.entryId);
            }
            int satIdsOffset = -1;
            int[] satIds = batch.satelliteIds;
            // A null id array leaves the satIds field out, but an empty array still produces an
            // empty vector.
            if (satIds != null) {
                satIdsOffset = GnssFixTable.createSatIdsVector(builder, satIds);
            }
            int satelliteSetOffset = buildSatelliteSet(builder,
                    batch.satellites,
                    AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                    AmapContext.getPlatformStatus().getElapsedRealtime());
            // Between start and end, only scalars and already-built offsets are added; each
            // optional field is guarded by offset > 0 because -1 means its builder wrote nothing.
            GnssFixTable.startGnssFixTable(builder);
            GnssFixTable.addId(builder, id);
            GnssFixTable.addSourceType(builder, (byte) ReportConfig.sourceType);
            if (lastLocationOffset > 0) {
                GnssFixTable.addLastLocation(builder, lastLocationOffset);
            }
            if (providedLocationOffset > 0) {
                GnssFixTable.addProvidedLocation(builder, providedLocationOffset);
            }
            // Counts are narrowed to short and status to byte, so out-of-range values wrap: for
            // example, a totalCount of 40000 is stored as -25536.
            GnssFixTable.addTotalCount(builder, (short) batch.totalCount);
            GnssFixTable.addUsedCount(builder, (short) batch.usedCount);
            GnssFixTable.addValidCount(builder, (short) batch.validCount);
            if (entriesOffset > 0) {
                GnssFixTable.addEntries(builder, entriesOffset);
            }
            GnssFixTable.addDeviceId(builder, deviceIdOffset);
            GnssFixTable.addStatus(builder, (byte) batch.status);
            if (satIdsOffset > 0) {
                GnssFixTable.addSatIds(builder, satIdsOffset);
            }
            if (satelliteSetOffset > 0) {
                GnssFixTable.addSatelliteSet(builder, satelliteSetOffset);
            }
            GnssFixTable.addNeedFilled(builder, (byte) (needFilled ? 1 : 0));
            if (gpsEntryIdOffset > 0) {
                GnssFixTable.addEntryId(builder, gpsEntryIdOffset);
            }
            // The sequence is read from the EntryCache singleton at build time, not taken from the
            // batch.
            GnssFixTable.addSequence(builder, EntryCache.getInstance().getSequence());
            GnssFixTable.addVersion(builder, versionOffset);
            int fixOffset = GnssFixTable.endGnssFixTable(builder);
            // finish marks the root table. sizedByteArray then yields only the used bytes, which
            // are gzipped and Base64-encoded with flag 2.
            builder.finish(fixOffset);
            byte[] content = builder.sizedByteArray();
            byte[] zipedContent = GZipUtils.compress(content);
            String data = Base64.encodeToString(zipedContent, 2);
            // An empty encoded string is not sent.
            if (!TextUtils.isEmpty(data)) {
                UpTunnel.reportBlockData(100541, data.getBytes());
            }
        } catch (Exception e) {
            // A failure in building, compressing or sending is only logged. The message is
            // dropped, with no retry, and entries already marked reported stay marked.
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Returns -1 when the system version is below 26, the list is null or every element is null.
     * Otherwise it returns a vector of MeasurementTable offsets in list order with the nulls
     * dropped. The vector is created through EntryTable because it becomes an EntryTable field.
     */
    private static int buildMeasurements(FlatBufferBuilder builder, List<AmapGnssMeasurement> measurements) {
        if (HeaderConfig.getSystemVersionInt() < 26 || measurements == null) {
            return -1;
        }
        List<AmapGnssMeasurement> newMeasurements = new ArrayList<>();
        for (AmapGnssMeasurement m : measurements) {
            if (m != null) {
                newMeasurements.add(m);
            }
        }
        int msNum = newMeasurements.size();
        if (msNum == 0) {
            return -1;
        }
        int[] objects = new int[msNum];
        for (int i = 0; i < msNum; i++) {
            AmapGnssMeasurement m = newMeasurements.get(i);
            // codeType is taken from the measurement only from system version 29 up; below that,
            // or when it is empty, the string "null" is stored.
            int codeTypeOffset = builder.createString((HeaderConfig.getSystemVersionInt() < 29 || TextUtils.isEmpty(m.codeType) ? "null" : m.codeType));
            // -9999 marks values the device did not report
            int accumulatedDeltaRangeState = m.accumulatedDeltaRangeState;
            double accumulatedDeltaRangeMeters = m.accumulatedDeltaRangeMeters;
            double accumulatedDeltaRangeUncertaintyMeters = m.accumulatedDeltaRangeUncertaintyMeters;
            // Only some fields are mapped: Double.MAX_VALUE, Long.MAX_VALUE or -1 in the source
            // becomes -9999 (for example, a carrierFrequencyHz of -1 is stored as -9999). cn0DbHz,
            // the pseudorange rates, the times, state, svid and the delta-range fields are passed
            // through unchanged.
            double automaticGainControlLevelDb = m.automaticGainControlLevelDb == Double.MAX_VALUE ? -9999 : m.automaticGainControlLevelDb;
            float carrierFrequencyHz = m.carrierFrequencyHz == -1 ? -9999 : m.carrierFrequencyHz;
            long carrierCycles = m.carrierCycles == Long.MAX_VALUE ? -9999 : m.carrierCycles;
            double carrierPhase = m.carrierPhase == Double.MAX_VALUE ? -9999 : m.carrierPhase;
            double carrierPhaseUncertainty = m.carrierPhaseUncertainty == Double.MAX_VALUE ? -9999 : m.carrierPhaseUncertainty;
            double cn0DbHz = m.cn0DbHz;
            int constellationType = m.constellationType;
            int multipathIndicator = m.multipathIndicator;
            double pseudorangeRateMetersPerSecond = m.pseudorangeRateMetersPerSecond;
            double pseudorangeRateUncertaintyMetersPerSecond = m.pseudorangeRateUncertaintyMetersPerSecond;
            long receivedSvTimeNanos = m.receivedSvTimeNanos;
            long receivedSvTimeUncertaintyNanos = m.receivedSvTimeUncertaintyNanos;
            double snrInDb = m.snrInDb == Double.MAX_VALUE ? -9999 : m.snrInDb;
            int state = m.state;
            int svid = m.svid;
            double timeOffsetNanos = m.timeOffsetNanos;
            // The table is written in a single call, which is why codeTypeOffset has to be created
            // first, in the same loop pass.
            objects[i] = MeasurementTable.createMeasurementTable(builder,
                    accumulatedDeltaRangeState,
                    accumulatedDeltaRangeMeters,
                    accumulatedDeltaRangeUncertaintyMeters,
                    automaticGainControlLevelDb,
                    carrierFrequencyHz,
                    carrierCycles,
                    carrierPhase,
                    carrierPhaseUncertainty,
                    cn0DbHz,
                    codeTypeOffset,
                    constellationType,
                    multipathIndicator,
                    pseudorangeRateMetersPerSecond,
                    pseudorangeRateUncertaintyMetersPerSecond,
                    receivedSvTimeNanos,
                    receivedSvTimeUncertaintyNanos,
                    snrInDb,
                    state,
                    svid,
                    timeOffsetNanos);
        }
        return EntryTable.createMeasurementsVector(builder, objects);
    }

    /**
     * Builds a vector of SatelliteTable offsets from the non-null satellites, in list order. It
     * returns -1 for a null list, for a list where every element is null, or when building throws,
     * in which case the exception is logged.
     */
    private static int buildSatellites(FlatBufferBuilder builder, List<AmapSatellite> satellites) {
        if (satellites != null) {
            try {
                List<Satellite> newSatellites = new ArrayList<>();
                for (Satellite s : satellites) {
                    if (s != null) {
                        newSatellites.add(s);
                    }
                }
                if (newSatellites.size() == 0) {
                    return -1;
                }
                int[] objects = new int[newSatellites.size()];
                for (int i = 0; i < newSatellites.size(); i++) {
                    Satellite s = newSatellites.get(i);
                    // Booleans are stored as the bytes 1 or 0, because the table takes them as
                    // bytes.
                    boolean useInFix = s.isUsedInFix();
                    byte usedInFix = (byte) (useInFix ? 1 : 0);
                    int svid = s.getSvid();
                    float cn0 = s.getCn0();
                    float elevation = s.getElevation();
                    float azimuth = s.getAzimuth();
                    int systemType = s.getSystemType();
                    boolean hasEphemeris = s.isHasEphemeris();
                    byte hasEphemerisBool = (byte) (hasEphemeris ? 1 : 0);
                    boolean hasAlmanac = s.isHasAlmanac();
                    byte hasAlmanacBool = (byte) (hasAlmanac ? 1 : 0);
                    objects[i] = SatelliteTable.createSatelliteTable(builder,
                            usedInFix,
                            svid,
                            cn0,
                            elevation,
                            azimuth,
                            systemType,
                            hasEphemerisBool,
                            hasAlmanacBool,
                            s.getCarrierFrequencyHz());
                }
                // The vector is created through SatelliteListTable because buildSatelliteSet nests
                // it in that table.
                return SatelliteListTable.createSatellitesVector(builder, objects);
            } catch (Exception e) {
                ALLog.e("gnss_fb", e);
            }
        }
        return -1;
    }

    /**
     * Follows the same flow as reportGnss but builds a GnssBatchTable and sends it under code
     * 100542. It writes no provided location, source type, counts, needFilled flag, entry id or
     * sequence, and adds the caller's gnssWeight as given.
     */
    public static void reportLocation(long id, LocationBatch batch, List<CellEntry> entries, AmapLocation lastLocation,
                                      long currentTime, long currentElapsedTime, double gnssWeight) {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            int versionOffset = builder.createString(HeaderConfig.getProductVersion());
            int lastLocationOffset = buildLocationWithTimes(
                    builder, lastLocation, currentTime, currentElapsedTime);
            // buildEntries runs before the vector is created and marks the entries reported, just
            // as in reportGnss.
            int entriesOffset = GnssBatchTable.createEntriesVector(builder, buildEntries(builder, entries));
            int deviceIdOffset = builder.createString(
                    TextUtils.isEmpty(ReportConfig.deviceId) ? "null" :
                            ReportConfig.deviceId);
            int[] satIds = batch.satelliteIds;
            int satIdsOffset = -1;
            if (satIds != null) {
                satIdsOffset = GnssBatchTable.createSatIdsVector(builder, satIds);
            }
            int satelliteSetOffset = buildSatelliteSet(builder, batch.satellites,
                    AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                    AmapContext.getPlatformStatus().getElapsedRealtime());
            GnssBatchTable.startGnssBatchTable(builder);
            GnssBatchTable.addId(builder, id);
            if (lastLocationOffset > 0) {
                GnssBatchTable.addLastLocation(builder, lastLocationOffset);
            }
            if (entriesOffset > 0) {
                GnssBatchTable.addEntries(builder, entriesOffset);
            }
            GnssBatchTable.addDeviceId(builder, deviceIdOffset);
            GnssBatchTable.addStatus(builder, (byte) batch.status);
            if (satIdsOffset > 0) {
                GnssBatchTable.addSatIds(builder, satIdsOffset);
            }
            if (satelliteSetOffset > 0) {
                GnssBatchTable.addSatelliteSet(builder, satelliteSetOffset);
            }
            GnssBatchTable.addGnssWeight(builder, gnssWeight);
            GnssBatchTable.addVersion(builder, versionOffset);
            int fixOffset = GnssBatchTable.endGnssBatchTable(builder);
            builder.finish(fixOffset);
            byte[] content = builder.sizedByteArray();
            byte[] zipedContent = GZipUtils.compress(content);
            String data = Base64.encodeToString(zipedContent, 2);
            if (!TextUtils.isEmpty(data)) {
                UpTunnel.reportBlockData(100542, data.getBytes());
            }
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Returns the final element, or null for a null or empty list; buildEntry then turns null into
     * -1.
     */
    private static CellEntry lastEntry(List<CellEntry> entries) {
        if (entries != null && entries.size() != 0) {
            return entries.get(entries.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Builds a GnssRecordTable from a LocationSnapshot and sends it under code 100840. The
     * snapshot's location and times fill the location field. Only when hasGnss is true are its
     * GNSS location and newest entry added, and that entry is written regardless of its reported
     * flag, which is left unchanged.
     */
    public static void reportNetwork(long id, LocationBatch batch, LocationSnapshot loc, boolean hasGnss) {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            int versionOffset = builder.createString(HeaderConfig.getProductVersion());
            int lastLocationOffset = buildLocationWithTimes(builder, loc.getLocation(), loc.getTime(), loc.getElapsedTime());
            int deviceIdOffset = builder.createString(
                    TextUtils.isEmpty(ReportConfig.deviceId) ? "null" :
                            ReportConfig.deviceId);
            // An empty or missing loadId becomes the string "null", and addLoadId below always
            // writes it.
            String loadId = TextUtils.isEmpty(loc.getLoadId()) ? "null" : loc.getLoadId();
            int loadIdOffset = builder.createString(loadId);
            int[] satIds = batch.satelliteIds;
            int satIdsOffset = -1;
            if (satIds != null) {
                satIdsOffset = GnssRecordTable.createSatIdsVector(builder, satIds);
            }
            int satelliteSetOffset = buildSatelliteSet(builder, batch.satellites,
                    AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                    AmapContext.getPlatformStatus().getElapsedRealtime());
            // When hasGnss is false, both offsets stay -1 and the gnssLocation and entry fields
            // are left out.
            int cellLocationOffset = -1;
            if (hasGnss) {
                cellLocationOffset = buildLocationWithTimes(builder, loc.getGnssLocation(), loc.getGnssTime(), loc.getGnssElapsedTime());
            }
            int cellOffset = -1;
            if (hasGnss) {
                CellEntry entry = lastEntry(loc.getEntries());
                cellOffset = buildEntry(builder, entry);
            }
            GnssRecordTable.startGnssRecordTable(builder);
            GnssRecordTable.addId(builder, id);
            if (cellOffset > 0) {
                GnssRecordTable.addEntry(builder, cellOffset);
            }
            if (cellLocationOffset > 0) {
                GnssRecordTable.addGnssLocation(builder, cellLocationOffset);
            }
            GnssRecordTable.addSourceType(builder, (byte) ReportConfig.sourceType);
            if (lastLocationOffset > 0) {
                GnssRecordTable.addLocation(builder, lastLocationOffset);
            }
            // Only the total and used counts are written here; this table gets no valid count.
            GnssRecordTable.addTotalCount(builder, (short) batch.totalCount);
            GnssRecordTable.addUsedCount(builder, (short) batch.usedCount);
            GnssRecordTable.addDeviceId(builder, deviceIdOffset);
            GnssRecordTable.addStatus(builder, (byte) batch.status);
            if (satIdsOffset > 0) {
                GnssRecordTable.addSatIds(builder, satIdsOffset);
            }
            if (satelliteSetOffset > 0) {
                GnssRecordTable.addSatelliteSet(builder, satelliteSetOffset);
            }
            GnssRecordTable.addVersion(builder, versionOffset);
            GnssRecordTable.addLoadId(builder, loadIdOffset);
            int fixOffset = GnssRecordTable.endGnssRecordTable(builder);
            builder.finish(fixOffset);
            byte[] content = builder.sizedByteArray();
            byte[] zipedContent = GZipUtils.compress(content);
            String data = Base64.encodeToString(zipedContent, 2);
            if (!TextUtils.isEmpty(data)) {
                UpTunnel.reportBlockData(100840, data.getBytes());
            }
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Writes a LocationTable with the UTC time, coordinates, accuracy and speed. matchLoadId is
     * always an empty string, and cacheType comes from cacheTypeOf. A null location gives -1.
     */
    private static int buildLocation(FlatBufferBuilder builder, AmapLocation location) {
        if (location != null) {
            int matchLoadIdOffset = builder.createString("");
            // An empty or null cache type is written as an empty string.
            int cacheTypeOffset = builder.createString(TextUtils.isEmpty(cacheTypeOf(location)) ? "" : cacheTypeOf(location));
            return LocationTable.createLocationTable(builder,
                    location.getLocationUtcTime(),
                    location.getLongitude(),
                    location.getLatitude(),
                    location.getAccuracy(),
                    location.getSpeed(),
                    matchLoadIdOffset,
                    cacheTypeOffset);
        }
        return -1;
    }

    /**
     * Only an AmapLocationNetwork carries a cache type; any other location, including null, gets
     * an empty string.
     */
    private static String cacheTypeOf(AmapLocation location) {
        if (location instanceof AmapLocationNetwork) {
            return ((AmapLocationNetwork) location).getCacheType();
        }
        return "";
    }

    /**
     * Writes a LocationTimedTable that pairs the location's own UTC and tick times with the
     * caller-supplied wall-clock and elapsed times, along with provider, position, altitude,
     * accuracy, speed, bearing and subtype. An empty provider is written as an empty string, and a
     * null location gives -1.
     */
    private static int buildLocationWithTimes(FlatBufferBuilder builder, AmapLocation location,
                                              long currentTime, long currentElapsedTime) {
        if (location != null) {
            int providerOffset = builder.createString(TextUtils.isEmpty(location.getProvider()) ? "" : location.getProvider());
            return LocationTimedTable.createLocationTimedTable(builder,
                    currentTime,
                    currentElapsedTime,
                    location.getLocationUtcTime(),
                    providerOffset,
                    location.getLongitude(),
                    location.getLatitude(),
                    location.getAltitude(),
                    location.getAccuracy(),
                    location.getSpeed(),
                    location.getBearing(),
                    location.getLocationTickTime(),
                    location.getSubType());
        }
        return -1;
    }

    /**
     * Builds one EntryTable with the same layout as the loop body in buildEntries, but it neither
     * checks nor sets the reported flag. A null entry gives -1.
     */
    private static int buildEntry(FlatBufferBuilder builder, CellEntry entry) {
        if (entry != null) {
            // Measurements and clock are built before startEntryTable because they are nested in
            // the entry table; each is left out when its builder returns -1.
            int measurementsOffset = buildMeasurements(builder, entry.measurements);
            int clockOffset = buildClock(builder, entry.clock);
            EntryTable.startEntryTable(builder);
            EntryTable.addTime(builder, entry.time);
            EntryTable.addElapsedTime(builder, entry.elapsedTime);
            if (clockOffset > 0) {
                EntryTable.addClock(builder, clockOffset);
            }
            if (measurementsOffset > 0) {
                EntryTable.addMeasurements(builder, measurementsOffset);
            }
            return EntryTable.endEntryTable(builder);
        } else {
            return -1;
        }
    }

    /**
     * Returns the EntryTable offsets in the order the entries appear in the list. The array is
     * empty when every entry was already reported.
     */
    private static int[] buildEntries(FlatBufferBuilder builder, List<CellEntry> entries) {
        // only entries not reported yet, each is marked as reported
        List<CellEntry> newEntries = new ArrayList<>();
        // A null list, or a null element, throws NullPointerException here; the calling report
        // method catches it and drops the message.
        for (CellEntry ce : entries) {
            if (!ce.reported) {
                newEntries.add(ce);
                // The flag is set as soon as the entry is picked, before any table is written, so
                // a later call skips the entry even if this report fails.
                ce.reported = true;
            }
        }
        int size = newEntries.size();
        int[] objects = new int[size];
        for (int i = 0; i < size; i++) {
            CellEntry entry = newEntries.get(i);
            int measurementsOffset = buildMeasurements(builder, entry.measurements);
            int clockOffset = buildClock(builder, entry.clock);
            // Each entry's measurements and clock were created just above, so no table is open
            // while they are built.
            EntryTable.startEntryTable(builder);
            EntryTable.addTime(builder, entry.time);
            EntryTable.addElapsedTime(builder, entry.elapsedTime);
            if (clockOffset > 0) {
                EntryTable.addClock(builder, clockOffset);
            }
            if (measurementsOffset > 0) {
                EntryTable.addMeasurements(builder, measurementsOffset);
            }
            objects[i] = EntryTable.endEntryTable(builder);
        }
        return objects;
    }

    /**
     * Returns -1 below system version 26 or for a null clock. Bias, drift and fullBias use
     * MAX_VALUE as their unreported marker, while the uncertainties and leapSecond use -1; both
     * markers map to -9999. For example, a leapSecond of -1 becomes -9999 while 18 stays 18.
     * hardwareClockDiscontinuityCount and timeNanos pass through unchanged.
     */
    private static int buildClock(FlatBufferBuilder builder, AmapGnssClock clock) {
        if (HeaderConfig.getSystemVersionInt() < 26 || clock == null) {
            return -1;
        }
        double biasNanos = clock.biasNanos == Double.MAX_VALUE ? -9999 : clock.biasNanos;
        double biasUncertaintyNanos = clock.biasUncertaintyNanos == -1 ? -9999 : clock.biasUncertaintyNanos;
        double driftNanosPerSecond = clock.driftNanosPerSecond == Double.MAX_VALUE ? -9999 : clock.driftNanosPerSecond;
        double driftUncertaintyNanosPerSecond = clock.driftUncertaintyNanosPerSecond == -1 ? -9999 : clock.driftUncertaintyNanosPerSecond;
        long fullBiasNanos = clock.fullBiasNanos == Long.MAX_VALUE ? -9999 : clock.fullBiasNanos;
        int hardwareClockDiscontinuityCount = clock.hardwareClockDiscontinuityCount;
        int leapSecond = clock.leapSecond == -1 ? -9999 : clock.leapSecond;
        long timeNanos = clock.timeNanos;
        double timeUncertaintyNanos = clock.timeUncertaintyNanos == -1 ? -9999 : clock.timeUncertaintyNanos;
        // The elapsed-realtime fields default to -9999. They are read only from system version 29
        // up, and each only when the clock reports that it has the value.
        long elapsedRealtimeNanos = -9999;
        double elapsedRealtimeUncertaintyNanos = -9999;
        if (HeaderConfig.getSystemVersionInt() >= 29) {
            if (clock.hasElapsedRealtimeNanos()) {
                elapsedRealtimeNanos = clock.elapsedRealtimeNanos;
            }
            if (clock.hasElapsedRealtimeUncertaintyNanos()) {
                elapsedRealtimeUncertaintyNanos = clock.elapsedRealtimeUncertaintyNanos;
            }
        }
        return GnssClockTable.createGnssClockTable(builder,
                biasNanos,
                biasUncertaintyNanos,
                driftNanosPerSecond,
                driftUncertaintyNanosPerSecond,
                fullBiasNanos,
                hardwareClockDiscontinuityCount,
                leapSecond,
                timeNanos,
                timeUncertaintyNanos,
                elapsedRealtimeNanos,
                elapsedRealtimeUncertaintyNanos);
    }

    /**
     * Wraps the satellite vector in a SatelliteListTable stamped with the given times. A null list
     * gives -1, but an empty or all-null list still yields a table with its times and no
     * satellites field. Exceptions are logged and give -1.
     */
    private static int buildSatelliteSet(FlatBufferBuilder builder, List<AmapSatellite> satellites,
                                         long currentTime, long currentElapsedTime) {
        if (satellites == null) {
            return -1;
        } else {
            try {
                // The vector must exist before startSatelliteListTable opens the enclosing table.
                int satellitesOffset = buildSatellites(builder, satellites);
                SatelliteListTable.startSatelliteListTable(builder);
                SatelliteListTable.addElapsedTime(builder, currentElapsedTime);
                SatelliteListTable.addTime(builder, currentTime);
                if (satellitesOffset > 0) {
                    SatelliteListTable.addSatellites(builder, satellitesOffset);
                }
                return SatelliteListTable.endSatelliteListTable(builder);
            } catch (Exception e) {
                ALLog.e("gnss_fb", e);
            }

        }
        return -1;
    }
}
