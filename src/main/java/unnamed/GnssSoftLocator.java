/*
 * Runs a native GNSS positioning engine on its own handler thread. It feeds the engine platform
 * GNSS locations, raw measurements, sensor samples, ephemeris files and differential correction
 * data, and republishes the engine's locations when map matching looks weak. init creates the
 * thread; once its looper is ready it reads cloud settings, schedules a model download,
 * initialises the native engine with a previously cached model path, and replays a start requested
 * earlier. startLocation loads the differential-data plugin if needed and then runs a 10-second
 * check that starts or stops the engine's subscriptions depending on how fresh the last map match
 * is and on its road class. Shared state is mostly touched by tasks on the handler, and the post
 * helpers drop work while the handler is null, which is before the looper is ready and after
 * release.
 */
package unnamed;

import com.amap.ams.jni.gnss.NativeGnssLocator;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.coord.OffsetVersion3;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.icecream.PluginClassLoader;
import com.amap.location.support.location.AbstractLocator;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.model.ModelLoader;
import com.amap.location.support.rtk.EphemerisListener;
import com.amap.location.support.rtk.EphemerisManager;
import com.amap.location.support.rtk.diffgnss.IDiffDataCallback;
import com.amap.location.support.rtk.diffgnss.IDiffGnssDataProvider;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.LocationMatch;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class GnssSoftLocator extends AbstractLocator {
    /**
     * Working directory for the native engine, also where the bundled model is unpacked; fixed at
     * construction.
     */
    private final String gnssDir;
    private AmapLooper looper;
    private AmapHandler handler;
    /**
     * Result of the last NativeGnssLocator.start: 0 means the engine and all subscriptions are
     * running, and stopInner resets it to -1. startInner and stopInner both gate on it, so
     * repeated calls are no-ops.
     */
    private int locationStatus = -1;
    private ModelLoader modelLoader;
    private PluginClassLoader diffLoader;
    private LocationReporter dataRecorder;
    /**
     * Map-match link score above which a soft location counts as reportable; it stays 0 unless the
     * cloud "score" key overrides it.
     */
    private int linkScoreThreshold;
    /**
     * Road classes delimited by '#', such as "#0#1#2#". Lookups search for "#<class>#" so that
     * class 1 does not match inside 10.
     */
    private String matchRoadClass;
    private boolean reportEnabled;
    private boolean sensorEnabled;
    private int logLevel;
    /**
     * Same '#'-delimited form as matchRoadClass; when empty, road-class scene detection in
     * gnssLocationListener is skipped.
     */
    private String highwayClass;
    private SoftLocationListener nativeLocationListener = new SoftLocationListener();
    private AmapHandlerThread sensorHandlerThread;
    private AmapHandler sensorHandler;
    private boolean ephemerisLoaded;
    private String ephemerisPath;
    /**
     * Consecutive plugin load failures; diffLoadTask stops trying once this reaches 3.
     */
    private int retryCount;
    /**
     * Last accepted gps location, replayed by diffReportTask.
     */
    private AmapLocation lastLocation;
    private AmapHandlerThread gnssThread;
    private int lastStatus = -1;
    /**
     * Whether the previous location's road class was in highwayClass. It starts true, so a first
     * location off those classes yields scene 1.
     */
    private boolean roadClassMatched = true;
    /**
     * lastSatelliteKey and lastReportTime throttle the solution-status events sent from
     * SoftLocationListener.
     */
    private String lastSatelliteKey;
    private long lastReportTime;
    /**
     * Set only by initGnss after native init succeeds; cleared when native start fails or on
     * release.
     */
    private boolean initialized;//是否初始化成功

    /**
     * Remembers a startLocation call made before init finished, so the looper callback can replay
     * it; stopLocation and release clear it.
     */
    private boolean startRequested = false;

    public GnssSoftLocator() {
        gnssDir = FileUtils.getInnerStoragePath() + "/gnss";
        if (!new File(gnssDir).exists()) {
            new File(gnssDir).mkdirs();
        }
    }

    /**
     * Loads the differential-data plugin only when the "rtk_type_soft" cloud value is non-empty.
     * On success it registers the provider globally, connects diffDataCallback and starts the
     * periodic status check. The task never reposts itself, so after a failure the next attempt
     * waits for another startLocation.
     */
    private Runnable diffLoadTask = new Runnable() {

        @Override
        public void run() {
            try {
                //限制失败重试
                if (retryCount >= 3) {
                    return;
                }
                String cloud = AmapCloudManager.getInstance().getCloud("rtk_type_soft", "amap");
                // An empty cloud value means the plugin is not wanted, so this is not counted as a
                // failure.
                if (TextUtils.isEmpty(cloud)) {
                    return;
                }
                // The loader is created once and reused across attempts.
                if (null == diffLoader) {
                    diffLoader = new PluginClassLoader("diff");
                }
                IDiffGnssDataProvider diffgnssDataProvider = (IDiffGnssDataProvider) diffLoader.getPluginLoader("proxy");
                if (diffgnssDataProvider != null) {
                    AmapContext.initDiffGnssDataProvider(diffgnssDataProvider);
                    AmapContext.getDiffGnssDataProvider().init(diffDataCallback);

                    //Call here since diff is ready
                    postTask(rtkStatusTask);

                    // Success clears the failure count, so a later reload gets three fresh
                    // attempts.
                    retryCount = 0;
                } else {
                    ALLog.w("GnssSoftLocator", "diff loader fail:" + cloud);
                    retryCount++;
                }
            } catch (Throwable e) {
                ALLog.e("GnssSoftLocator", e);
            }
        }
    };

    /**
     * Periodic gate for the engine. It starts the engine only if the last map match is under 65 s
     * old and its road class appears in matchRoadClass. Example: a match 10 s old on class 3 with
     * the default list contains "#3#" and starts it; a match 70 s old stops it.
     */
    private Runnable rtkStatusTask = new Runnable() {
        @Override
        public void run() {
            //定时检测
            LocationMatch lastLocationMatch = MessageCenter.getLastLocationMatch();
            ALLog.i("GnssSoftLocator", "rtk status:" + (lastLocationMatch == null ? "no loc" :
                    (lastLocationMatch.getRoadClass() + "#" + lastLocationMatch.getLocationUtcTime()
                            + "#" + matchRoadClass)));

            if (null != lastLocationMatch &&
                    (AmapContext.getPlatformStatus().getCurrentTimeMillis() -
                            lastLocationMatch.getLocationUtcTime() < (60 + 5) * 1000) &&
                    matchRoadClass != null &&
                    matchRoadClass.contains("#" + lastLocationMatch.getRoadClass() + "#")) {

                startInner();
            } else {
                stopInner();
            }
            // Rescheduled on both branches, so the check keeps running while stopped; stopLocation
            // and release remove it.
            postDelayedTask(rtkStatusTask, 10000);
        }
    };

    /**
     * Retries loading the remembered ephemeris file every 2 s until the native call returns 1;
     * stopInner cancels it.
     */
    private Runnable ephemerisTask = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(ephemerisPath)) {
                ephemerisLoaded = 1 == NativeGnssLocator.updateEphemeris(ephemerisPath);
            }

            if (!ephemerisLoaded) {
                postDelayedTask(ephemerisTask, 2000);
            }
        }
    };

    /**
     * Returns at once only after a successful native init. All other setup runs on the new thread
     * once its looper is prepared.
     */
    @Override
    public void init() {
        if (initialized) {
            return;
        }
        // 创建HandlerThread
        gnssThread = AmapContext.getHandlerThreadManager().createHandlerThread("GnssSoftLocator",
                Thread.MAX_PRIORITY, new OnLooperPrepared() {
                    @Override
                    public void onAmapLooperPrepared(AmapLooper looper) {
                        // looper and handler are assigned first, because the delayed download task
                        // and every post helper drop work while the handler is null.
                        GnssSoftLocator.this.looper = looper;
                        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);

                        try {
                            // Each key falls back to a default when the cloud object lacks it.
                            JSONObject cloud = AmapCloudManager.getInstance().getCloud("ams_gnss", new JSONObject());
                            boolean nac = cloud.optBoolean("nac", true);

                            logLevel = cloud.optInt("logLevel", 0);
                            reportEnabled = cloud.optBoolean("report", true);
                            matchRoadClass = cloud.optString("matchRoadClass", "#0#1#2#3#4#5#6#7#8#9#10#-1#");
                            highwayClass = cloud.optString("highwayClass", "");
                            // Using the current field value as the fallback keeps it unchanged
                            // when the key is absent.
                            linkScoreThreshold = cloud.optInt("score", linkScoreThreshold);
                            sensorEnabled = cloud.optBoolean("sensor", sensorEnabled);

                            dataRecorder = new LocationReporter(GnssSoftLocator.this.looper);

                            // The model endpoint is chosen by product id; the overrides supply the
                            // area id and level used for the download.
                            modelLoader = new ModelLoader(looper, "rtk",
                                    HeaderConfig.getProductId() == 15 ?
                                            "https://service-b.example/model/get" :
                                            "https://service-a.example/model/get") {
                                //重写获取行政区id方法，适配自己的业务
                                @Override
                                public int getAreaModelId() {
                                    int areaModelId = 0;
                                    try {
                                        // A missing or non-numeric ad code throws and leaves the
                                        // id at 0.
                                        areaModelId = Integer.parseInt(HeaderConfig.getAdCode());
                                    } catch (Exception e) {

                                    }
                                    return areaModelId;
                                }

                                @Override
                                public int getAreaLevel() {
                                    return 2;
                                }

                                @Override
                                public void parseContext(boolean isDownSuc, long diffTime, String localModelFile) {
                                    // 仅建议成功后再由业务缓存m的关联数据
                                    if (isDownSuc) {
                                        // Stored as "<diffTime>#<localModelFile>", the same format
                                        // that init splits below.
                                        GlobalStorageSync.putString("ams_gnss_settings", diffTime + "#" + localModelFile);
                                    }
                                }
                            };

                            // Both values stay 0 and "" when nac is false or nothing is cached, so
                            // native init then gets an empty model path.
                            long diffTime = 0;
                            String filePath = "";

                            //先延迟是等待初始化
                            if (nac) {
                                // The first run is after 5 s. While the ad code is empty or "0",
                                // the task reposts itself after 5 s only when init has succeeded
                                // and retryCnt is at most 3, so it runs at most four times (5, 10,
                                // 15 and 20 s). Removing itself first keeps a single queued copy.
                                postDelayedTask(new Runnable() {
                                    int retryCnt = 0;

                                    @Override
                                    public void run() {
                                        retryCnt++;

                                        if (TextUtils.isEmpty(HeaderConfig.getAdCode()) || "0".equals(HeaderConfig.getAdCode())) {
                                            if (initialized && retryCnt <= 3) {
                                                removeTask(this);

                                                postDelayedTask(this, 5000);
                                            }
                                        } else {
                                            modelLoader.toDownLoad();
                                        }
                                    }
                                }, 5000);

                                //辅助数据
                                String settingsStr = GlobalStorageSync.getString("ams_gnss_settings", "");
                                // Example: "12345#/data/m" gives diffTime 12345 and filePath
                                // "/data/m". An unparsable first part gives diffTime -1 from
                                // parseTimestamp.
                                settingsStr = settingsStr.replace("\n", ";");
                                if (!TextUtils.isEmpty(settingsStr)) {
                                    String[] split = settingsStr.split("#");
                                    if (split.length > 1) {
                                        diffTime = parseTimestamp(split[0].trim());
                                        filePath = split[1];
                                    }
                                }
                            }
                            // Native init uses the cached model path even while a new download is
                            // still pending.
                            int nativeInitRet = initGnss(filePath);
                            // In this class the 102132 event payload prefix marks the stage: 1
                            // init, 2 start, 3 stop, 4 release, 5 solution status.
                            UpTunnel.reportEvent(102132,
                                    ("1#" + diffTime + "&" + filePath + "&" + nativeInitRet + "&" + startRequested).getBytes());

                            // Replays a startLocation that arrived before init completed.
                            if (initialized && startRequested) {
                                startLocation();
                            }
                        } catch (Throwable e) {
                            ALLog.e("GnssSoftLocator", e);
                        }
                    }
                });
        gnssThread.start();
    }

    @Override
    public boolean isRunning() {
        return hasStart();
    }

    private void postTask(Runnable runnable) {
        if (null != handler) {
            handler.post(runnable);
        }
    }

    private void removeTask(Runnable runnable) {
        if (null != handler) {
            handler.removeCallbacks(runnable);
        }
    }

    private void postDelayedTask(Runnable runnable, long delayMillis) {
        if (null != handler) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Returns -1 for empty or unparsable text; for example "abc" gives -1 and "42" gives 42.
     */
    private long parseTimestamp(String text) {
        long result = -1;
        try {
            if (!TextUtils.isEmpty(text)) {
                result = Long.parseLong(text);
            }
        } catch (Exception e) {
            ALLog.d(e);
        }

        return result;
    }

    /**
     * Unpacks the bundled model before native init. A non-zero native status is returned with
     * initialized left false. If an exception occurs before native init returns, the result stays
     * -999.
     */
    private int initGnss(String path) {
        int status = -999;
        try {
            releaseModelAsset();
            status = NativeGnssLocator.init(path, gnssDir);

            if (0 != status) {
                initialized = false;
                return status;
            }

            NativeGnssLocator.a(nativeLocationListener);
            // If a provider was already loaded, its callback is connected now, because
            // diffLoadTask will not run again for it.
            if (null != AmapContext.getDiffGnssDataProvider()) {
                AmapContext.getDiffGnssDataProvider().init(diffDataCallback);
            }

            // The sensor thread exists only when sensors are enabled. Its prepared callback quits
            // the looper if initialized has been cleared, so initialized is set before start to
            // keep that check from firing at once.
            if (sensorEnabled) {
                sensorHandlerThread = AmapContext.getHandlerThreadManager().createHandlerThread(
                        "GnssSensorCallback", 0, new OnLooperPrepared() {
                            @Override
                            public void onAmapLooperPrepared(AmapLooper looper) {
                                if (!initialized && null != looper) {
                                    looper.quit();
                                }
                            }
                        });
                initialized = true;
                sensorHandlerThread.start();
            }
            initialized = true;
        } catch (Throwable e) {
            ALLog.e("GnssSoftLocator", e);
        }
        return status;
    }

    @Override
    public void release() {
        // These flags are cleared synchronously, so concurrent startLocation calls only record a
        // request.
        initialized = false;
        startRequested = false;

        AmapHandler aHandler = handler;
        if (null == aHandler) {
            ALLog.e("GnssSoftLocator", "not init");
            return;
        }
        // The handler is nulled before the queue is cleared, so tasks posted by listeners from
        // here on are dropped. The teardown below goes to the captured handler so it still runs on
        // the gnss thread.
        handler = null;
        aHandler.removeCallbacksAndMessages(null);

        aHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    UpTunnel.reportEvent(102132, "4#".getBytes());
                    // Subscriptions are removed through stopInner before the native engine is
                    // stopped and destroyed.
                    stopInner();

                    ephemerisLoaded = false;
                    NativeGnssLocator.stop();
                    NativeGnssLocator.destory();

                    if (null != sensorHandlerThread && null != sensorHandlerThread.getAmapLooper()) {
                        sensorHandlerThread.getAmapLooper().quit();
                    }
                    sensorHandlerThread = null;
                    sensorHandler = null;

                    if (null != gnssThread) {
                        // The gnss looper quits last, so this teardown task itself completes
                        // first.
                        gnssThread.getAmapLooper().quit();
                    }
                } catch (Throwable e) {
                    ALLog.e("GnssSoftLocator", e);
                }
            }
        });
    }

    /**
     * Before init succeeds, this only records the request for the init callback to replay.
     * Otherwise it either loads the plugin, which then posts rtkStatusTask, or posts the status
     * check directly.
     */
    @Override
    public void startLocation() {
        if (!initialized) {
            startRequested = true;
            ALLog.e("GnssSoftLocator", "not init");
            return;
        }

        SoftGnssStartCounter.countStart();

        //订阅
        if (null == AmapContext.getDiffGnssDataProvider()) {
            postTask(diffLoadTask);
        } else {
            postTask(rtkStatusTask);
        }
    }

    @Override
    public void stopLocation() {
        // The request is cleared even when not initialized, so a pending replay from init is
        // cancelled.
        startRequested = false;

        if (!initialized) {
            ALLog.e("GnssSoftLocator", "not init");
            return;
        }

        // The periodic check is removed first so it cannot restart the engine. stopInner is posted
        // so it runs on the handler thread in order with other tasks.
        removeTask(rtkStatusTask);
        postTask(new Runnable() {
            @Override
            public void run() {
                stopInner();
            }
        });
    }

    /**
     * Starts the native engine and subscribes every input on the gnss looper, so callbacks run on
     * the same thread as the posted tasks. A non-zero start status clears initialized, after which
     * startLocation only records requests.
     */
    private void startInner() {
        if (locationStatus == 0) {
            ALLog.i("GnssSoftLocator", "start already ");
            return;
        }
        locationStatus = NativeGnssLocator.start();

        UpTunnel.reportEvent(102132, ("2#" + locationStatus).getBytes());
        if (0 != locationStatus) {
            // 启动失败
            initialized = false;
            return;
        }
        gnssLocationListener.setName("GnssSoftLocator");
        gnssLocationListener.setMinTime(1000);

        //Subscribe ephemeris update
        EphemerisManager.getInstance().addListener(ephemerisListener, looper);
        AmapContext.getSignalManager().getGnss().requestGnssUpdates(gnssLocationListener, looper);
        AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener, looper);

        // sensorHandlerThread exists only when sensorEnabled. The sensor handler is created once
        // and kept afterwards; the listener is registered on every start.
        if (null != sensorHandlerThread) {
            if (null == sensorHandler) {
                sensorHandler = AmapContext.getHandlerThreadManager().createHandler(
                        sensorHandlerThread.getAmapLooper(), null);
            }
            AmapContext.getSignalManager().getSensor().registerListener(sensorListener,
                    1, 1, 0, sensorHandler);
            AmapContext.getSignalManager().getSensor().registerListener(sensorListener,
                    16, 1, 0, sensorHandler);
        }

        // Recording starts at logLevel 1; the finer data types further down need higher levels.
        if (logLevel > 0) {
            dataRecorder.start();
        }

        if (null != AmapContext.getDiffGnssDataProvider()) {
            AmapContext.getDiffGnssDataProvider().start();
        }

        ALLog.i("GnssSoftLocator", " is startInner");
    }

    /**
     * Does nothing unless the engine is running. It undoes every subscription from startInner and
     * resets ephemerisLoaded, so the next start reloads ephemeris.
     */
    private void stopInner() {
        if (locationStatus != 0) {
            return;
        }

        if (null != AmapContext.getDiffGnssDataProvider()) {
            AmapContext.getDiffGnssDataProvider().stop();
        }

        removeTask(ephemerisTask);
        EphemerisManager.getInstance().removeListener(ephemerisListener);
        ephemerisLoaded = false;
        AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener);
        AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(
                measurementListener);
        AmapContext.getSignalManager().getGnss().removeGnssUpdates(gnssLocationListener);
        NativeGnssLocator.stop();
        locationStatus = -1;
        dataRecorder.stop();

        UpTunnel.reportEvent(102132, "3#".getBytes());
    }

    /**
     * Copies the asset directory model/hd into gnssDir/model/hd. A failure is only logged, and
     * native init is still attempted.
     */
    private void releaseModelAsset() {
        try {
            String modelPathInAsset = "model/hd";
            String modelUnpackPath = gnssDir + "/" + modelPathInAsset;
            boolean result =
                    AmapContext.getPlatformStatus().releaseAssetsFile(modelPathInAsset,
                            modelUnpackPath);
            if (!result) {
                ALLog.w("GnssSoftLocator", "model release error");
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * Accepts only non-diagnostic locations whose provider is "gps". It forwards each one to the
     * native engine and to the differential provider, detects road-class transitions, and re-arms
     * the delayed resend.
     */
    private AmapLocationListener gnssLocationListener = new AmapLocationListener() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            if (null == location) {
                return;
            }

            //非实验才接收
            if (location.getDiagnosisType() > 0) {
                return;
            }

            //普通gps产品才接收？
            if (!location.getProvider().equals("gps")) {
                return;
            }
            lastLocation = location;

            NativeGnssLocator.sendGnssLocation(
                    location.getLocationUtcTime(), location.getLocationTickTime(),
                    location.getLatitude(), location.getLongitude(),
                    location.getAltitude(), location.getSpeed(), location.getBearing(),
                    location.getAccuracy(), location.getVerticalAccuracyMeters(),
                    location.getSpeedAccuracyMetersPerSecond(),
                    location.getBearingAccuracyDegrees());

            //发送rtk数据
            if (null != AmapContext.getDiffGnssDataProvider()) {
                AmapContext.getDiffGnssDataProvider().sendLocation(location);
            }

            //road class changed
            AmapLocation localAmapLocation = location;
            LocationMatch lastLocationMatch = MessageCenter.getLastLocationMatch();
            if (null != lastLocationMatch && !TextUtils.isEmpty(highwayClass)) {
                boolean hd = highwayClass.contains("#" + lastLocationMatch.getRoadClass() + "#");
                int scene = 0;

                if (roadClassMatched && !hd) {
                    scene = 1;
                } else if (!roadClassMatched && hd) {
                    scene = 2;
                }

                if (scene > 0) {
                    NativeGnssLocator.sendRCscene(scene);
                    localAmapLocation = new AmapLocation(location);
                    localAmapLocation.setSubType(scene * 1000);
                    ALLog.i("GnssSoftLocator", "rc changed:" + localAmapLocation.getSubType() + "#" + location.getSubType());
                }
                roadClassMatched = hd;
            }

            if (logLevel > 1) {
                dataRecorder.addLocation(localAmapLocation);
            }

            // 上报数据
            removeTask(diffReportTask);
            postDelayedTask(diffReportTask, 60000);
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Resends the last gps location to the differential provider only if it is under 120 s old.
     * Example: fired 60 s after a location, age 60 s, so it is sent; it is not rearmed until the
     * next location arrives.
     */
    private Runnable diffReportTask = new Runnable() {
        @Override
        public void run() {
            AmapLocation location = lastLocation;
            if (null != location) {
                try {
                    if ((AmapContext.getPlatformStatus().getCurrentTimeMillis() -
                            location.getLocationUtcTime()) < (1000 * 120)) {
                        if (null != AmapContext.getDiffGnssDataProvider()) {
                            AmapContext.getDiffGnssDataProvider().sendLocation(location);
                        }
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        }
    };

    /**
     * Converts the measurement list to an array and stamps it with one elapsed-realtime value, so
     * the engine and the recorder see the same time.
     */
    private final AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
        @Override
        public void onGnssMeasurementsReceived(List list, AmapGnssClock clock) {
            AmapGnssMeasurement[] measurements = new AmapGnssMeasurement[list.size()];
            long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
            NativeGnssLocator.sendRawMeasurement((AmapGnssMeasurement[]) list.toArray(measurements), clock,
                    elapsedRealtime);
            UpTunnel.addCount(102203);
            if (logLevel > 1) {
                dataRecorder.addGnssEpoch(list, clock, elapsedRealtime);
            }
        }

        @Override
        public void onStatusChanged(int status) {
        }
    };

    //Sensor
    private AmapSensorEventListener sensorListener = new AmapSensorEventListener() {
        private LocationLogWriter logWriter = new LocationLogWriter();

        @Override
        public void onAccuracyChanged(int type, int accuracy) {
        }

        @Override
        public void onSensorChanged(int type, int accuracy, long timestamp, float[] values) {
            //send sensors
            NativeGnssLocator.sendSensor(type, values[0], values[1], values[2], timestamp);
            if (logLevel > 2) {
                logWriter.logSample(type, timestamp, values);
            }
        }
    };

    /**
     * May be called from the plugin's own thread. The native send is posted to the gnss handler,
     * while recording happens immediately on the calling thread. Null or empty data is ignored.
     */
    private IDiffDataCallback diffDataCallback = new IDiffDataCallback() {

        @Override
        public void onDataReport(final int type, final byte[] data, final int dataLength, final String keys) {
            if (data != null && dataLength > 0) {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        NativeGnssLocator.sendDiffData(type, data, dataLength, keys);
                        UpTunnel.addCount(102204);
                        if (type == 3) {
                            UpTunnel.addCount(102205);
                        }
                    }
                });

                if (logLevel > 1) {
                    dataRecorder.addSensorData(type, data, dataLength);
                }
            }
        }
    };

    /**
     * Skips reloading when the same path is already loaded. A failed load queues ephemerisTask
     * after 2 s, replacing any earlier pending copy.
     */
    private EphemerisListener ephemerisListener = new EphemerisListener() {

        @Override
        public void onChange(String filePath, String locFilePath) {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }

            //相同时
            if (filePath.equals(ephemerisPath) && ephemerisLoaded) {

            } else {
                try {
                    ephemerisLoaded = 1 == NativeGnssLocator.updateEphemeris(filePath);
                    if (!ephemerisLoaded) {
                        removeTask(ephemerisTask);
                        postDelayedTask(ephemerisTask, 2000);
                    }
                } catch (Throwable e) {
                    ALLog.d(e);
                }
            }

            if (logLevel > 1) {
                dataRecorder.appendRecord(locFilePath, AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                        AmapContext.getPlatformStatus().getElapsedRealtime());
            }

            // The path is updated after the attempt, so ephemerisTask retries this same file.
            ephemerisPath = filePath;

            ALLog.i("GnssSoftLocator", "Ephemeris load:" + ephemerisLoaded + ", " + filePath);
        }
    };

    /**
     * Receives engine output and moves processing onto the gnss handler. optContent holds
     * colon-separated fields: 0 type, 1 status, 2 to 4 dop values, 5 satellite count, 6
     * longitudinal accuracy, 7 lateral accuracy.
     */
    class SoftLocationListener extends AmapLocationListener {
        @Override
        public void onLocationChanged(final AmapLocation location) {

            if (null == location) {
                return;
            }
            postTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        String optContent = location.getOptContent();
                        final String[] infos;
                        if (!TextUtils.isEmpty(optContent)) {
                            infos = optContent.split(":");
                        } else {
                            infos = null;
                        }

                        // Only output types 14 and 15 are considered for publishing and recording.
                        if (location.getType() == 14 ||
                                location.getType() == 15) {

                            if (isLinkWeak()) {
                                location.setSource("softLoc");
                                // Latitude and longitude stay WGS-84; the GCJ-02 pair is attached
                                // as extra attributes. The array is ordered longitude then
                                // latitude, so index 1 is the latitude.
                                double[] gcj = OffsetVersion3.wgs84ToGcj02(
                                        location.getLongitude(), location.getLatitude());
                                location.putOptAttr("coord", "GCJ02");
                                location.putOptAttr("hasgcj", Boolean.TRUE);
                                location.putOptAttr("gcjlat", gcj[1]);
                                location.putOptAttr("gcjlng", gcj[0]);

                                // Needs at least 8 fields. A parse error stops at that field and
                                // keeps the attributes already added.
                                if (null != infos && infos.length >= 8) {
                                    try {
                                        double pdop = Double.parseDouble(infos[2]);
                                        location.putOptAttr("pdop", pdop);
                                        double hodp = Double.parseDouble(infos[3]);
                                        location.putOptAttr("hodp", hodp);
                                        double vdop = Double.parseDouble(infos[4]);
                                        location.putOptAttr("vdop", vdop);
                                        int satelliteCount = Integer.parseInt(infos[5]);
                                        location.putOptAttr("satelliteCount", satelliteCount);
                                        float lateralAccuracy = Float.parseFloat(infos[7]);
                                        location.putOptAttr("lateralAccuracy", lateralAccuracy);
                                        float longitudinalAccuracy = Float.parseFloat(infos[6]);
                                        location.putOptAttr("longitudinalAccuracy", longitudinalAccuracy);
                                    } catch (Exception e) {
                                        ALLog.d(e);
                                    }
                                }

                                report(location);
                            }
                            // Recorded whether or not it was reported.
                            if (logLevel > 0) {
                                dataRecorder.addLocation(location);
                            }
                        }

                        try {
                            // Counters are offset by the type and status values. The event is sent
                            // only when the "type,status" key changes or 30 s have passed since
                            // the last one. Example: "1,2" every second gives one event per 30 s,
                            // and a switch to "1,3" is sent at once.
                            if (infos != null && infos.length >= 2) {
                                int optType = Integer.parseInt(infos[0]);
                                UpTunnel.addCount(102100 + optType);
                                int satelliteStatus = Integer.parseInt(infos[1]);
                                UpTunnel.addCount(102110 + satelliteStatus);
                                String key = optType + "," + satelliteStatus;
                                long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
                                if (TextUtils.isEmpty(lastSatelliteKey) || !key.equals(lastSatelliteKey) ||
                                        ((elapsedRealtime - lastReportTime) > 30000)) {
                                    UpTunnel.reportEvent(102132, ("5#" + optType + "&" + satelliteStatus).getBytes());
                                    lastReportTime = elapsedRealtime;
                                }
                                lastSatelliteKey = key;
                            }
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    } catch (Exception e) {
                        ALLog.d(e);
                    }
                }
            });

        }

        @Override
        public void onStatusChanged(String provider, int status) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * False when reporting is disabled. True when there is no map match under 5 s old. With a
     * fresh match it is true for score 0 or above linkScoreThreshold. Example with threshold 50:
     * score 80 or 0 gives true; score 30 gives false and logs the link.
     */
    private boolean isLinkWeak() {
        if (!reportEnabled) {
            return false;
        }

        boolean needReport = true;
        try {
            LocationMatch lastLocationMatch = MessageCenter.getLastLocationMatch();
            if (null != lastLocationMatch &&
                    (AmapContext.getPlatformStatus().getCurrentTimeMillis() -
                            lastLocationMatch.getLocationUtcTime() < 5000)) {
                int linkScore = lastLocationMatch.getLinkScore();
                needReport = (linkScore == 0 || linkScore > linkScoreThreshold);

                if (needReport) {
                    return needReport;
                }

                ALLog.i("GnssSoftLocator", "Id:" + lastLocationMatch.getLinkId() + ",score:" + lastLocationMatch.getLinkScore());
            }
        } catch (Throwable e) {
            ALLog.d(e);
        }

        return needReport;
    }
}
