/*
 * Collects location fixes, raw GNSS epochs and raw sensor byte records into three bounded buffers.
 * Every two seconds, on the handler made in the constructor, it drains them into one FlatBuffers
 * batch, gzip-compresses it, Base64-encodes it and sends it through UpTunnel. Each buffer locks
 * its own list, and the action-record text locks its StringBuffer, so the add methods and
 * appendRecord can run alongside a report. start must be called before anything is sent; the first
 * report after each start also carries a device header, and stop cancels the queued report.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.LinkedList;
import java.util.List;

/**
 * 定时上报定位数据
 * 组织数据， 序列化，压缩操作
 */
public class LocationReporter {
    /**
     * Delay in milliseconds between reports, used both for the first post in start and for each
     * re-post at the end of reportTask.
     */
    public final long INTERVAL = 2000;
    /**
     * Capacities 10, 20 and 10 go to RecordBuffer, whose add lets each list reach one more than
     * its capacity before it drops the oldest entry.
     */
    public RecordBuffer locationBuffer = new LocationBuffer(10);
    public RecordBuffer gnssBuffer = new GnssBuffer(20);
    public RecordBuffer measurementBuffer = new SensorBuffer(10);
    public AmapHandler handler;
    /**
     * Checked at the top of reportTask; when false, the task neither builds a report nor re-posts
     * itself.
     */
    public boolean running;
    /**
     * Number of reports attempted since the last start; the value zero selects the report that
     * carries the header.
     */
    public int reportCount = 0;

    public LocationReporter(AmapLooper amapLooper) {
        handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
    }

    /**
     * 启动上报任务
     */
    public void start() {
        if (!running && handler != null) {
            // Clears any leftover post so that only one report chain runs.
            handler.removeCallbacks(reportTask);
            handler.postDelayed(reportTask, INTERVAL);
            // A new session id for each start; every report of this run writes it through
            // SessionIdHolder.getSessionId.
            SessionIdHolder.refreshSessionId();
            // Resetting the count makes the next report include the header again.
            reportCount = 0;
            running = true;
        }
    }

    /**
     * 添加原始数据记录，超过len的部分被截掉
     */
    public void addSensorData(int type, byte[] data, int len) {
        // Null data or a len of zero or less drops the record without notice. The int type becomes
        // the record tag, which SensorBuffer later casts back to Integer.
        if (null != data && len > 0) {
            DataRecord record = new DataRecord();
            record.tag = type;
            // When the array is no longer than len, the same array is kept and not copied, so
            // later writes by the caller reach the report. Otherwise only the first len bytes are
            // copied; for example, 100 bytes with len 40 keeps bytes 0 to 39.
            if (data.length <= len) {
                record.payload = data;
            } else {
                byte[] realdata = new byte[len];
                for (int i = 0; i < len; i++) {
                    realdata[i] = data[i];
                }
                record.payload = realdata;
            }
            measurementBuffer.add(record);
        }
    }

    /**
     * 添加位置信息
     */
    public void addLocation(AmapLocation location) {
        // Only the location is set here; the boot and wall times that LocationBuffer reads come
        // from LocationTimestamp itself.
        LocationTimestamp timestamp = new LocationTimestamp();
        timestamp.data = location;
        locationBuffer.add(timestamp);
    }

    /**
     * Action records waiting for the next report, held as one flat string; reportTask copies and
     * empties it under the same lock.
     */
    public StringBuffer pendingRecords = new StringBuffer();

    /**
     * 添加动作记录
     */
    public void appendRecord(String db, long storeType, long correct) {
        try {
            synchronized (pendingRecords) {
                // Each call appends db&storeType#correct#, so ("a", 1, 0) and then ("b", 2, 1)
                // gives a&1#0#b&2#1#.
                pendingRecords.append(db).append("&").append(storeType).append("#").append(correct).append("#");
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * 添加gnss观测数据
     */
    public void addGnssEpoch(List<AmapGnssMeasurement> measurements, AmapGnssClock clock, long timeNano) {
        // The measurement list goes in tag and the clock in payload; GnssBuffer casts them back in
        // that order.
        DataRecord gnssData = new DataRecord();
        gnssData.timestamp = timeNano;
        gnssData.tag = measurements;
        gnssData.payload = clock;
        gnssBuffer.add(gnssData);
    }


    /**
     * 停止定位上报任务
     */
    public void stop() {
        // Only the queued post is removed; items already buffered stay and go out with the first
        // report after the next start.
        if (running && handler != null) {
            handler.removeCallbacks(reportTask);
            running = false;
        }
    }


    /**
     * 定位上报任务
     */
    public Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            if (running && handler != null) {
                try {
                    // Both buffer vectors, the header and every string are built before
                    // startTable, because FlatBuffers does not allow strings, vectors or tables to
                    // be created while another table is open.
                    FlatBufferBuilder builder = new FlatBufferBuilder();
                    int locations = locationBuffer.serialize(builder);
                    int gnss = gnssBuffer.serialize(builder);
                    int measurements = measurementBuffer.serialize(builder);

                    // The value -1 marks a part that is absent. Each add below checks for a
                    // positive offset, so a part that was skipped or failed is left out of the
                    // batch.
                    int header = -1;
                    // 第一次上报添加header
                    if (reportCount == 0) {
                        // Only the first report after start carries this device header; its last
                        // field is an empty string.
                        header = NavigationInfoTable.createNavigationInfo(builder,
                                builder.createString("V5"),                  //标识
                                builder.createString(HeaderConfig.getManufacturer()),            //手机品牌
                                builder.createString(HeaderConfig.getDeviceMode()),              //设备型号
                                HeaderConfig.getSystemVersionInt(),                                              //系统版本
                                builder.createString(HeaderConfig.getDiv()),
                                builder.createString(HeaderConfig.getProductVersion()),         //产品版本号
                                builder.createString(""));
                    }
                    // Incremented whether or not the rest of the report succeeds, so a failed
                    // first report does not send the header again.
                    reportCount++;

                    int actionRecords = -1;
                    // Copying and clearing under one lock means that no record appended between
                    // the two steps is lost.
                    synchronized (pendingRecords) {
                        if (pendingRecords.length() > 0) {
                            actionRecords = builder.createString(pendingRecords.toString());
                            pendingRecords.setLength(0);
                        }
                    }

                    int sessionId = builder.createString(SessionIdHolder.getSessionId());
                    LocationBatchTable.startTable(builder);
                    // startTime takes the elapsed-realtime clock, and timestamp takes the wall
                    // clock.
                    LocationBatchTable.addStartTime(builder, AmapContext.getPlatformStatus().getElapsedRealtime());
                    LocationBatchTable.addTimestamp(builder, AmapContext.getPlatformStatus().getCurrentTimeMillis());
                    if (sessionId > 0) {
                        LocationBatchTable.addTypeOffset(builder, sessionId);
                    }
                    if (header > 0) {
                        LocationBatchTable.addSourceOffset(builder, header);
                    }
                    if (locations > 0) {
                        LocationBatchTable.addRecords(builder, locations);
                    }
                    if (gnss > 0) {
                        LocationBatchTable.addExtras(builder, gnss);
                    }
                    if (measurements > 0) {
                        LocationBatchTable.addDetailOffset(builder, measurements);
                    }
                    if (actionRecords > 0) {
                        LocationBatchTable.addFooterOffset(builder, actionRecords);
                    }
                    int batch = LocationBatchTable.endTable(builder);
                    builder.finish(batch);

                    // The finished buffer bytes are gzip-compressed and then Base64-encoded to
                    // text; the bytes of that text are what UpTunnel receives.
                    String data = Base64.encodeToString(GZipUtils.compress(builder.sizedByteArray()), 2);
                    UpTunnel.reportBlockData(102131, data.getBytes());
                } catch (Exception e) {
                    ALLog.d(e);
                }
                // The re-post sits outside the try, so an exception while building or sending
                // skips one report but keeps the two-second cycle going.
                handler.postDelayed(reportTask, INTERVAL);
            }
        }
    };

    /**
     * Bounded list of pending items shared by the add methods and reportTask, with items as the
     * lock for both; subclasses turn the whole list into one FlatBuffers vector and then clear it.
     */
    public abstract class RecordBuffer {
        public LinkedList items = new LinkedList();
        public int capacity;

        public RecordBuffer(int cap) {
            capacity = cap;
        }

        /**
         * Holds the list lock for the whole build, so adds wait until serialization finishes;
         * returns the subclass's vector offset, or -1.
         */
        public int serialize(FlatBufferBuilder builder) {
            int result = -1;
            synchronized (items) {
                result = serializeItems(builder, items);
            }
            return result;
        }

        public void add(Object item) {
            synchronized (items) {
                // buffer满了remove最前面的
                if (items.size() > capacity) {
                    // Removal happens only once size already exceeds capacity. With capacity 10,
                    // the list grows to 11 and then stays at 11, dropping the oldest item on each
                    // add.
                    items.remove(0);
                }
                items.add(item);
            }
        }

        /**
         * Subclasses return the vector offset, or -1 on failure, and clear the list only after a
         * successful build.
         */
        public abstract int serializeItems(FlatBufferBuilder builder, List buffer);
    }

    public class LocationBuffer extends RecordBuffer {

        public LocationBuffer(int cap) {
            super(cap);
        }

        @Override
        public int serializeItems(FlatBufferBuilder builder, List buffer) {
            // Stays -1 if anything throws; the buffer is then not cleared, and its locations are
            // tried again in the next report.
            int sources = -1;
            try {
                // 定位
                int[] locations = new int[buffer.size()];
                // Each location becomes a Measurement table wrapped in a TwoFieldTable with tag 1,
                // plus a SearchRequest built from its scence and confidence attributes and its iod
                // values; both go into one FlatRecord2 with the wall time and boot time.
                for (int i = 0; i < buffer.size(); i++) {
                    LocationTimestamp locationTimestamp = (LocationTimestamp) buffer.get(i);
                    AmapLocation location = (AmapLocation) locationTimestamp.data;
                    long bootTime = locationTimestamp.elapsedRealtimeMillis;
                    long timestamp = locationTimestamp.wallTimeMillis;

                    // A null location, or a measurement offset of zero or less, leaves that slot
                    // of the array at 0.
                    if (null != location) {
                        // Optional attributes that are missing are written as -1, the default
                        // passed to getOptAttrInt.
                        int gps = MeasurementTable.createMeasurement(builder,
                                location.getLocationUtcTime(),
                                bootTime,
                                location.getLocationTickTime(),
                                location.getLatitude(),
                                location.getLongitude(),
                                location.getAltitude(),
                                location.getSpeed(),
                                location.getBearing(),
                                location.getAccuracy(),
                                location.getVerticalAccuracyMeters(),
                                location.getSpeedAccuracyMetersPerSecond(),
                                location.getBearingAccuracyDegrees(),
                                location.getType(),
                                location.getOptAttrInt("satelliteCount", -1),
                                (byte) location.getDiagnosisType(),
                                location.getSubType());
                        int group = -1;
                        if (gps > 0) {
                            group = TwoFieldTable.createTwoFieldTable(builder, (byte) 1, gps);
                            int wifi = SearchRequestTable.createSearchRequest(builder,
                                    location.getOptAttrInt("scence", -1),
                                    location.getOptAttrInt("confidence", -1),
                                    location.getIod(),
                                    location.getIodConfidence());
                            locations[i] = FlatRecord2.createRecord(builder, timestamp, bootTime, group, wifi);
                        }
                    }
                }
                sources = LocationBatchTable.createSourcesVector(builder, locations);
                // Cleared only after the vector is built, so a thrown exception keeps the items.
                buffer.clear();
            } catch (Exception e) {
                ALLog.d(e);
            }
            return sources;
        }

    }


    /**
     * Writes each buffered epoch as a RouteInfo table that holds the satellite vector and the
     * clock table, writing -9999 in place of sentinel values such as Double.MAX_VALUE,
     * Long.MAX_VALUE or -1 for the fields checked below.
     */
    public class GnssBuffer extends RecordBuffer {

        public GnssBuffer(int cap) {
            super(cap);
        }

        @Override
        public int serializeItems(FlatBufferBuilder builder, List buffer) {
            int result = -1;
            try {
                int[] epochs = new int[buffer.size()];
                for (int i = 0; i < buffer.size(); i++) {
                    DataRecord dataRecord = (DataRecord) buffer.get(i);
                    List<AmapGnssMeasurement> measurements = (List<AmapGnssMeasurement>) dataRecord.tag;
                    AmapGnssClock clock = (AmapGnssClock) dataRecord.payload;
                    long gnssTick = dataRecord.index;
                    long timestamp = dataRecord.timestamp;

                    // Both child objects are built before startRouteInfo, for the same FlatBuffers
                    // nesting rule as in reportTask; either one may be -1 and is then left out.
                    int svMeasurements = buildMeasurements(builder, measurements);
                    int locationInfo = buildClock(builder, clock);
                    RouteInfoTable.startRouteInfo(builder);
                    // The record's index is written as the timestamp, and its timestamp as the id.
                    RouteInfoTable.addTimestamp(builder, gnssTick);
                    RouteInfoTable.addId(builder, timestamp);
                    if (locationInfo > 0) {
                        RouteInfoTable.addSummaryOffset(builder, locationInfo);
                    }
                    if (svMeasurements > 0) {
                        RouteInfoTable.addNameOffset(builder, svMeasurements);
                    }
                    epochs[i] = RouteInfoTable.endRouteInfo(builder);
                }

                result = LocationBatchTable.createNamesVector(builder, epochs);
                buffer.clear();
            } catch (Exception e) {
                ALLog.d(e);
            }
            return result;
        }

        /**
         * Returns -1 for a null clock. Fields are passed as bias, bias uncertainty, drift, drift
         * uncertainty, full bias, discontinuity count, leap second, time, time uncertainty,
         * elapsed realtime and its uncertainty. Each checked sentinel becomes -9999; for example,
         * a leapSecond of -1 is written as -9999, while 18 passes through.
         */
        public final int buildClock(FlatBufferBuilder builder, AmapGnssClock clock) {
            int result = -1;
            if (clock != null) {
                double drift = clock.biasNanos == Double.MAX_VALUE ? -9999 : clock.biasNanos;
                double driftUncertainty = clock.biasUncertaintyNanos == -1 ? -9999 : clock.biasUncertaintyNanos;
                double fullBiasNanos = clock.driftNanosPerSecond == Double.MAX_VALUE ? -9999 : clock.driftNanosPerSecond;
                double biasUncertaintyNanos = clock.driftUncertaintyNanosPerSecond == -1 ? -9999 : clock.driftUncertaintyNanosPerSecond;

                result = LocationInfoTable.createLocationInfo(builder,
                        drift,
                        driftUncertainty,
                        fullBiasNanos,
                        biasUncertaintyNanos,
                        clock.fullBiasNanos == Long.MAX_VALUE ? -9999 : clock.fullBiasNanos,
                        clock.hardwareClockDiscontinuityCount,
                        clock.leapSecond == -1 ? -9999 : clock.leapSecond,
                        clock.timeNanos,
                        clock.timeUncertaintyNanos == -1 ? -9999 : clock.timeUncertaintyNanos,
                        clock.elapsedRealtimeNanos == -1 ? -9999 : clock.elapsedRealtimeNanos,
                        clock.elapsedRealtimeUncertaintyNanos == -1 ? -9999 : clock.elapsedRealtimeUncertaintyNanos);
            }
            return result;
        }

        /**
         * Returns -1 for a null list; an empty list gives an empty vector.
         */
        public final int buildMeasurements(FlatBufferBuilder builder, List<AmapGnssMeasurement> measurements) {
            int result = -1;
            if (measurements != null) {
                int[] svSummariesArr = new int[measurements.size()];
                for (int i = 0; i < measurements.size(); i++) {
                    AmapGnssMeasurement gnssMeasurement = measurements.get(i);
                    // Every entry gets a name string; a code type that TextUtils reports as empty
                    // is written as an empty string.
                    int name = builder.createString(TextUtils.isEmpty(gnssMeasurement.codeType) ? "" : gnssMeasurement.codeType);
                    int adrState = gnssMeasurement.accumulatedDeltaRangeState;
                    double adrMeters = gnssMeasurement.accumulatedDeltaRangeMeters;
                    double adrUncertainMeters = gnssMeasurement.accumulatedDeltaRangeUncertaintyMeters;
                    // Sentinels become -9999: Double.MAX_VALUE for gain, carrier phase, phase
                    // uncertainty and SNR, Long.MAX_VALUE for carrier cycles, and -1 for carrier
                    // frequency. The other fields pass through unchanged.
                    double agcDb = gnssMeasurement.automaticGainControlLevelDb == Double.MAX_VALUE ? -9999 : gnssMeasurement.automaticGainControlLevelDb;
                    float signalFreq = gnssMeasurement.carrierFrequencyHz == -1 ? -9999 : gnssMeasurement.carrierFrequencyHz;
                    long carrierCycle = gnssMeasurement.carrierCycles == Long.MAX_VALUE ? -9999 : gnssMeasurement.carrierCycles;
                    double period = gnssMeasurement.carrierPhase == Double.MAX_VALUE ? -9999 : gnssMeasurement.carrierPhase;
                    double phaseUncertain = gnssMeasurement.carrierPhaseUncertainty == Double.MAX_VALUE ? -9999 : gnssMeasurement.carrierPhaseUncertainty;

                    double noiseRatioDb = gnssMeasurement.cn0DbHz;
                    int constellation = gnssMeasurement.constellationType;
                    int noisePercent = gnssMeasurement.multipathIndicator;
                    double driftMps = gnssMeasurement.pseudorangeRateMetersPerSecond;
                    double driftUncertainMps = gnssMeasurement.pseudorangeRateUncertaintyMetersPerSecond;
                    long receiveTick = gnssMeasurement.receivedSvTimeNanos;
                    // receivedSvTimeUncertaintyNanos is held in the variable named sendTick and
                    // written in that position.
                    long sendTick = gnssMeasurement.receivedSvTimeUncertaintyNanos;
                    double snrDb = gnssMeasurement.snrInDb == Double.MAX_VALUE ? -9999 : gnssMeasurement.snrInDb;
                    int syncState = gnssMeasurement.state;
                    int serial = gnssMeasurement.svid;

                    svSummariesArr[i] = VehicleStateTable.createVehicleState(builder, adrState, adrMeters, adrUncertainMeters,
                            agcDb, signalFreq, carrierCycle, period, phaseUncertain, noiseRatioDb, name,
                            constellation, noisePercent, driftMps, driftUncertainMps, receiveTick, sendTick,
                            snrDb, syncState, serial, gnssMeasurement.timeOffsetNanos);
                }
                result = RouteInfoTable.createItemsVector(builder, svSummariesArr);
            }
            return result;
        }
    }


    /**
     * Writes each raw sensor record as a FlatRecord with its bytes, timestamp, index and the int
     * type given to addSensorData.
     */
    public class SensorBuffer extends RecordBuffer {

        public SensorBuffer(int cap) {
            super(cap);
        }

        @Override
        public int serializeItems(FlatBufferBuilder builder, List buffer) {
            int result = -1;
            try {
                int[] records = new int[buffer.size()];
                for (int i = 0; i < buffer.size(); i++) {
                    DataRecord dataRecord = (DataRecord) buffer.get(i);
                    byte[] data = (byte[]) dataRecord.payload;
                    Object category = dataRecord.tag;
                    long timestamp = dataRecord.timestamp;
                    long ticker = dataRecord.index;

                    int dataVec = FlatRecord.createDataVector(builder, data);
                    // The cast to Integer matches the autoboxed int that addSensorData stores in
                    // tag.
                    records[i] = FlatRecord.createRecord(builder, timestamp, ticker, dataVec, (Integer) category);
                }
                // reportTask places this vector in the detail slot of the batch, not in the extras
                // slot.
                result = LocationBatchTable.createExtrasVector(builder, records);
                buffer.clear();
            } catch (Exception e) {
                ALLog.d(e);
            }
            return result;
        }
    }

}
