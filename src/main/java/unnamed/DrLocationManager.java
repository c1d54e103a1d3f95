/*
 * Forwards positioning inputs to the native engine through PosService.setSignInfo, wrapping each
 * one in a LocSignData with a numeric type: fixes, satellite lists, gyroscope and acceleration
 * readings, wheel data, pulses and dead-reckoning positions. A single shared instance comes from
 * InstanceHolder, and init must run first because it stores the LocationService used by the
 * satellite paths, initialises PosService, reads the encryption setting and starts a main-looper
 * watchdog. Until onLocation or onAmapLocation sets hasLocated, the watchdog reports progress
 * through collectLocateData. registerGnssStatus picks either the legacy GpsStatus listener
 * (SensorGpsListener, which can also stream the gyroscope) or a GnssStatus.Callback. Each
 * satellite update rebuilds the 64-slot list, stores the used and total counts that the reports
 * read, and pushes back a task that sends an empty list after 3 s of silence.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Time;

import com.amap.location.support.bean.location.AmapLocation;
import com.autonavi.amapauto.jni.PosService;
import com.autonavi.amapauto.location.model.LocAcce3d;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocGnss;
import com.autonavi.amapauto.location.model.LocGpgsv;
import com.autonavi.amapauto.location.model.LocGyro;
import com.autonavi.amapauto.location.model.LocModeType;
import com.autonavi.amapauto.location.model.LocPulse;
import com.autonavi.amapauto.location.model.LocSignData;
import com.autonavi.amapauto.location.model.LocW4M;
import com.autonavi.amapauto.location.model.PosWorkPath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class DrLocationManager {
    /**
     * Monitor that guards the lazy creation of gnssCallback and serialises updateFromGnssStatus
     * calls made from GnssCallback; the legacy GpsStatus path does not take it.
     */
    public static final Object LOCK = new Object();
    public static final String TAG = "zx";
    /**
     * Set by init from ConfigManager2; when true, every fix forwarded by onLocation or
     * onAmapLocation is marked with isEncrypted = 1.
     */
    public boolean encrypted = false;
    /**
     * Main-looper handler holding the delayed clearSatelliteTask; every satellite update removes
     * and reposts it, so it fires only 3 s after the most recent update.
     */
    public Handler gnssHandler;
    /**
     * Main-looper handler for locateTask; the code calls removeCallbacksAndMessages(null) on it,
     * which drops everything queued here, so nothing else should be posted to it.
     */
    public Handler locateHandler;
    /**
     * Static and assigned only by init. The callback paths check it for null, but
     * SensorGpsListener.start and stop use it directly, so init must come before those calls.
     */
    public static LocationService locationProvider;
    /**
     * Delay in milliseconds of the locate check currently pending; it moves through 120000, 180000
     * and 300000, and scheduleLocate uses the value to decide which stage it is in.
     */
    public int locateStage;
    public GnssStatus.Callback gnssCallback;

    /**
     * Rebuilt on every updateFromGpsStatus call; it holds the satellites not used in the fix so
     * they can be written after all used ones.
     */
    public List<GpsSatellite> unusedSatellites;

    /**
     * Tick time of the last satellite frame sent by updateFromGpsStatus; it only advances when a
     * frame is actually sent, which is what makes the 500 ms throttle work.
     */
    public long lastSignTime;
    /**
     * Minute of the last forwarded fix, so the fix time is logged once per minute change instead
     * of on every fix.
     */
    public int lastMinute;
    /**
     * Elapsed-realtime of the previous fix, shared by onLocation and onAmapLocation; between two
     * statements of those methods it briefly holds the computed interval instead.
     */
    public long lastLocationTime;
    /**
     * Satellites used in the fix, and all satellites written, in the last list built; reportLocate
     * and reportLocateMessage send both, and clearSatellites resets them to zero.
     */
    public int gpsUsedCount;
    public int gpsTotalCount;
    /**
     * Set by the first non-null fix even if its provider is then rejected; once true, the next
     * watchdog run stops the chain.
     */
    public boolean hasLocated;

    /**
     * Posted 3 s after each satellite update, so the engine gets an empty satellite list whenever
     * updates stop.
     */
    public Runnable clearSatelliteTask = new Runnable() {
        @Override
        public void run() {
            clearSatellites();
        }
    };

    /**
     * Runs on locateHandler; each scheduleLocate stage reposts it with the next delay until the
     * last stage is reached or a fix is seen.
     */
    public Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            scheduleLocate();
        }
    };

    /**
     * Satellite status callback for the GnssStatus path: the start, stop and first-fix events are
     * only logged, while status changes rebuild and send the satellite list.
     */
    public static class GnssCallback extends GnssStatus.Callback {
        @Override
        public void onStarted() {
            Logger2.log(DrLocationManager.getTag(), "定位启动");
        }

        @Override
        public void onStopped() {
            Logger2.log(DrLocationManager.getTag(), "定位结束");
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            Logger2.log(DrLocationManager.getTag(), "第一次定位");
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            Logger2.log("Location&DR", "onSatelliteStatusChanged");
            // Taking LOCK keeps two status callbacks from rebuilding the shared counts and the
            // clear-task timer at the same time.
            synchronized (LOCK) {
                getInstance().updateFromGnssStatus(status);
            }
        }
    }

    /**
     * Legacy listener that takes GpsStatus events from locationProvider and, once started, also
     * feeds gyroscope readings to sendGyro from its own HandlerThread.
     */
    public static final class SensorGpsListener implements SensorEventListener, GpsStatus.Listener {
        public SensorManager sensorManager;
        public HandlerThread sensorThread;
        public long lastSensorTime;

        /**
         * Any failure to obtain the sensor service leaves sensorManager null, which turns
         * startSensor and stopSensor into no-ops while GPS status events still work.
         */
        public SensorGpsListener() {
            try {
                sensorManager = (SensorManager)JNIContext.getInstance().getContext()
                        .getSystemService(Context.SENSOR_SERVICE);
            } catch (Throwable e) {
                this.sensorManager = null;
            }

        }

        public final void startSensor() {
            if (this.sensorManager != null) {
                // Restarts only when there is no live thread; stopSensor first drops any old
                // registration and thread so two listeners are never active at once.
                if (this.sensorThread == null || !this.sensorThread.isAlive()) {
                    this.stopSensor();
                    this.sensorThread = new HandlerThread(SensorGpsListener.class.getName() + "_SensorThread");
                    this.sensorThread.start();
                    // Handler on the sensor thread, so onSensorChanged runs there and not on the
                    // main thread.
                    Handler sensorHandler = new Handler(this.sensorThread.getLooper());

                    try {
                        // A registration that throws is only logged; the new thread keeps running
                        // and is quit by the next stopSensor.
                        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL, sensorHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.log("Location&DR", "sensorManager.registerListener Exception,e={?}", e.getMessage());
                    }
                }
            }

        }

        /**
         * unregisterListener(this) removes the listener from every sensor; quitSafely lets
         * messages already queued on the thread finish before its looper stops.
         */
        public final void stopSensor() {
            if (this.sensorManager != null) {
                this.sensorManager.unregisterListener(this);
                if (this.sensorThread != null) {
                    this.sensorThread.quitSafely();
                    this.sensorThread = null;
                }
            }

        }

        /**
         * Registers the GPS status listener with locationProvider, which init must already have
         * set, and then starts the gyroscope.
         */
        public void start() {
            Logger2.log("Location&DR", "Listener.start() sdk_int={?}", new Object[]{Build.VERSION.SDK_INT});
            Logger2.log("Location&DR", "addGpsStatusListener");
            DrLocationManager.locationProvider.addGpsStatusListener(this);
            this.startSensor();
        }

        /**
         * Reverses start; it must get the same instance, because removal and unregistration are
         * matched by object identity.
         */
        public void stop() {
            Logger2.log("Location&DR", "Listener.stop()");
            DrLocationManager.locationProvider.removeGpsStatusListener(this);
            this.stopSensor();
        }

        @Override
        public void onGpsStatusChanged(int event) {
            // Only the satellite-status event forwards data; started, stopped and first-fix events
            // are only logged.
            switch(event) {
                case GpsStatus.GPS_EVENT_STARTED:
                    Logger2.log(DrLocationManager.getTag(), "定位启动");
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:
                    Logger2.log(DrLocationManager.getTag(), "定位结束");
                    break;
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    Logger2.log(DrLocationManager.getTag(), "第一次定位");
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    DrLocationManager.getInstance().updateFromGpsStatus();
                    Logger2.log(DrLocationManager.getTag(), "卫星状态改变");
            }

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events from any other sensor, or with no sensor attached, are ignored.
            if (event != null && event.sensor != null && event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                long now = SystemClock.elapsedRealtime();
                // The first reading has no predecessor, so its interval is the time since boot
                // itself; for example, a first event at 50000 ms reports 50000 and a second at
                // 50200 reports 200.
                int interval = (int)(this.lastSensorTime == 0L ? now : now - this.lastSensorTime);
                this.lastSensorTime = now;
                // values[0], [1] and [2] are passed as yaw, roll and pitch, and sendGyro then
                // stores them in valueZ, valueY and valueX; the type is 0, the axis 7 and the
                // temperature 0.
                DrLocationManager.getInstance().sendGyro(0, 7, event.values[0], event.values[1], event.values[2], 0.0F, interval, now);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Holder for the shared instance; the JVM creates it when the class is first used, and class
     * initialisation runs only once.
     */
    public abstract static class InstanceHolder {
        public static DrLocationManager instance = new DrLocationManager();

        public static DrLocationManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    /**
     * Both handlers are bound to the main looper, so the watchdog and the satellite-clear task
     * always run on the main thread.
     */
    public DrLocationManager() {
        this.gnssHandler = new Handler(Looper.getMainLooper());
        this.locateHandler = new Handler(Looper.getMainLooper());
        this.lastSignTime = 0L;
        this.gpsUsedCount = 0;
        this.gpsTotalCount = 0;
        this.hasLocated = false;
    }

    /**
     * GPS status listener registered with the navigation location service when no sensor listener
     * is given; it only takes the GPS status events (its sensors are never started).
     */
    public SensorGpsListener navGpsStatusListener;

    /**
     * Synchronized lazy creation keeps one instance, so the listener removed by
     * unregisterGnssStatus is the same one that registerGnssStatus added. This instance is never
     * started, so it delivers only GPS status events.
     */
    public final synchronized SensorGpsListener getNavGpsStatusListener() {
        if (navGpsStatusListener == null) {
            navGpsStatusListener = new SensorGpsListener();
        }
        return navGpsStatusListener;
    }

    public static String getTag() {
        return TAG;
    }

    public static DrLocationManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Writes one visual-log line built from the given fields, adding a fixed line-number value and
     * the current elapsed-realtime; the speed, lat and lon slots are filled with whatever three
     * numbers the caller passes.
     */
    public static void logDrGnssVisual(String tag, String method, String paramName, int invokeType, String value, double speed, double lat, double lon) {
        Logger2.log(tag, "DR_GNSS_VISUAL_LOG method:{?}, annotation:{?}, lineNumbers:{?}, indrsensortype:{?}, params:{?},realtime:{?} $$$[{?}, {?}, {?}]", method, paramName, 874, invokeType, value, SystemClock.elapsedRealtime(), speed, lat, lon);
    }

    // Until a location arrives, reports the locate state after 2, 5 and 10 minutes.
    public void scheduleLocate() {
        if (!this.hasLocated) {
            // Trace: init posts the task at 2 min with stage 120000. That run moves to 180000,
            // reposts and reports 2. At 5 min the stage becomes 300000, the task reposts and
            // reports 5. At 10 min it reports 10 and posts nothing more.
            if (this.locateStage == 120000) {
                this.locateStage = 180000;
                this.locateHandler.removeCallbacks(this.locateTask);
                // Clearing the whole handler queue makes sure only the task posted next is
                // pending.
                this.locateHandler.removeCallbacksAndMessages((Object)null);
                this.locateHandler.postDelayed(this.locateTask, (long)this.locateStage);
                this.reportLocate(0, 2);
            } else if (this.locateStage == 180000) {
                this.locateStage = 300000;
                this.locateHandler.removeCallbacks(this.locateTask);
                this.locateHandler.removeCallbacksAndMessages((Object)null);
                this.locateHandler.postDelayed(this.locateTask, (long)this.locateStage);
                this.reportLocate(0, 5);
            } else if (this.locateStage == 300000) {
                this.locateHandler.removeCallbacks(this.locateTask);
                this.locateHandler.removeCallbacksAndMessages((Object)null);
                this.reportLocate(0, 10);
            }
        } else {
            // Once a fix has arrived the chain ends here and a message-only report is sent, with
            // key and value 0.
            Logger2.log(TAG, "checkLocate hasLocated");
            this.locateHandler.removeCallbacks(this.locateTask);
            this.locateHandler.removeCallbacksAndMessages((Object)null);
            this.reportLocateMessage("hasLocated=1");
        }

    }

    /**
     * Sends a satellite frame with num 0 and zeroed 64-slot arrays, so the engine sees no
     * satellites, and resets both counts read by the locate reports.
     */
    public void clearSatellites() {
        LocSignData signData = new LocSignData();
        signData.dataType = 1;
        signData.gpgsv = new LocGpgsv();
        signData.gpgsv.dataType = 64;
        signData.gpgsv.type = 0;
        signData.gpgsv.prn = new int[64];
        signData.gpgsv.prnLocType = new int[64];
        signData.gpgsv.elevation = new int[64];
        signData.gpgsv.azimuth = new int[64];
        signData.gpgsv.snr = new int[64];
        signData.gpgsv.isUsed = new int[64];
        signData.gpgsv.num = 0;
        this.gpsTotalCount = 0;
        this.gpsUsedCount = 0;
        PosService.setSignInfo(signData);
    }

    /**
     * Type 1 uses the legacy listener, type 2 the GnssStatus callback, and any other type uses the
     * callback on API 24+ and the legacy listener below it. On the legacy path, a given listener
     * also starts the gyroscope, while a null one falls back to the nav controller listener, which
     * takes status events only.
     */
    public void registerGnssStatus(SensorGpsListener sensorGpsListener) {
        int registerGpsStatus = ChannelManager.getInstance().getGnssStatusCallbackType();
        Logger2.log(TAG, "registerGnssStatus(). type = {?}",
                registerGpsStatus);
        if (1 == registerGpsStatus) {
            if (sensorGpsListener != null) {
                sensorGpsListener.start();
            } else {
                JNIContext.getInstance().getNavController().addGpsStatusListener(getNavGpsStatusListener());
            }

        } else if (2 == registerGpsStatus) {
            registerGnssStatusCallback();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                registerGnssStatusCallback();
            } else if (sensorGpsListener != null) {
                sensorGpsListener.start();
            } else {
                JNIContext.getInstance().getNavController().addGpsStatusListener(getNavGpsStatusListener());
            }

        }
    }

    /**
     * The callback is created under LOCK so repeated calls share one object; it is created even
     * when locationProvider is null, but it is registered only when the provider is present.
     */
    public void registerGnssStatusCallback() {
        Logger2.log("Location&DR", "registerGnssStatusCallback");
        synchronized (LOCK) {
            if (this.gnssCallback == null) {
                this.gnssCallback = new GnssCallback();
            }
        }

        if (locationProvider != null) {
            locationProvider.registerGnssCallback(this.gnssCallback);
        }

    }

    /**
     * Forwards a satellite frame built by the caller as is, under outer type 64, without touching
     * the counts or the clear-task timer.
     */
    public void sendGpgsv(LocGpgsv value) {
        LocSignData signData = new LocSignData();
        signData.dataType = 64;
        signData.gpgsv = value;
        PosService.setSignInfo(signData);
    }

    /**
     * Packs the position and the three arrays into a LocDriveSig under type 4096; the arrays are
     * stored by reference, so the caller should not change them before the call returns.
     */
    public void sendDriveSig(double latitude, long longitude, double[] drPosxArray, double[] drPosyArray, double[] drPos_valid) {
        LocDriveSig value = new LocDriveSig();
        value.fixType = 4096;
        value.latitude = latitude;
        value.longitude = longitude;
        value.xValues = drPosxArray;
        value.yValues = drPosyArray;
        value.zValues = drPos_valid;
        LocSignData signData = new LocSignData();
        signData.dataType = 4096;
        signData.driveSig = value;
        PosService.setSignInfo(signData);
    }

    /**
     * Legacy path: reads the current GpsStatus from locationProvider and fills the used satellites
     * first, then the unused ones. Unlike the GnssStatus path, it throttles sends to one every 500
     * ms.
     */
    public void updateFromGpsStatus() {
        if (locationProvider != null) {
            if (this.gnssHandler != null) {
                // The clear task is pushed back by 3 s before the status is read, so each update
                // delays the empty-list send even when no frame goes out.
                this.gnssHandler.removeCallbacks(this.clearSatelliteTask);
                this.gnssHandler.removeCallbacksAndMessages((Object)null);
                this.gnssHandler.postDelayed(this.clearSatelliteTask, 3000L);
            }

            GpsStatus gpsStatus = locationProvider.getGpsStatus((GpsStatus) null);
            if (gpsStatus != null) {
                LocSignData signData = new LocSignData();
                signData.dataType = 1;
                signData.gpgsv = new LocGpgsv();
                signData.gpgsv.dataType = 64;
                signData.gpgsv.type = 0;
                // Each array has a fixed 64 slots; every index written below stays under 64.
                signData.gpgsv.prn = new int[64];
                signData.gpgsv.prnLocType = new int[64];
                signData.gpgsv.elevation = new int[64];
                signData.gpgsv.azimuth = new int[64];
                signData.gpgsv.snr = new int[64];
                signData.gpgsv.isUsed = new int[64];
                int maxSatellites = gpsStatus.getMaxSatellites();
                Iterator iters = gpsStatus.getSatellites().iterator();
                int count = 0;
                this.unusedSatellites = new ArrayList();
                String logGsvInfo = "";

                // count only grows for used satellites, so the maxSatellites bound limits the used
                // ones; unused satellites are collected without limit and trimmed later.
                while(iters.hasNext() && count <= maxSatellites) {
                    GpsSatellite gsv = (GpsSatellite)iters.next();
                    if (gsv.usedInFix()) {
                        // Used satellites beyond the 64th are dropped and are not moved into
                        // unusedSatellites.
                        if (count < 64) {
                            // Used satellites store the PRN returned by getSatellitePrnForShow,
                            // while the unused loop below stores getPrn directly; both take their
                            // type from getSatelliteType.
                            signData.gpgsv.prnLocType[count] = ChannelManager.getInstance().getSatelliteType(gsv.getPrn());
                            int prn = ChannelManager.getInstance().getSatellitePrnForShow(gsv.getPrn());
                            signData.gpgsv.prn[count] = prn;
                            signData.gpgsv.elevation[count] = (int)gsv.getElevation();
                            signData.gpgsv.azimuth[count] = (int)gsv.getAzimuth();
                            signData.gpgsv.snr[count] = (int)gsv.getSnr();
                            signData.gpgsv.isUsed[count] = 1;
                            logGsvInfo = logGsvInfo + "{prn=" + prn + ",getElevation=" + gsv.getElevation() + ",getAzimuth=" + gsv.getAzimuth() + ",getSnr=" + gsv.getSnr() + "}";
                            ++count;
                        }
                    } else {
                        this.unusedSatellites.add(gsv);
                    }
                }

                this.gpsUsedCount = count;
                Logger2.log(TAG, "start count ={?},logGsvInfo={?}", count, logGsvInfo);
                // Used plus unused is capped at the 64 slots; for example, 10 used and 60 unused
                // give 70, capped to 64, so only the first 54 unused are written.
                int total = count + this.unusedSatellites.size();
                if (total >= 64) {
                    total = 64;
                }
                int index = 0;

                // Reads unusedSatellites from the start and writes them at the slots after the
                // used ones; index ends up as the number of unused satellites written.
                for(int position = 0; count < total; ++position) {
                    GpsSatellite gsv = this.unusedSatellites.get(position);
                    signData.gpgsv.prnLocType[count] = ChannelManager.getInstance().getSatelliteType(gsv.getPrn());
                    signData.gpgsv.prn[count] = gsv.getPrn();
                    signData.gpgsv.elevation[count] = (int)gsv.getElevation();
                    signData.gpgsv.azimuth[count] = (int)gsv.getAzimuth();
                    signData.gpgsv.snr[count] = (int)gsv.getSnr();
                    signData.gpgsv.isUsed[count] = 0;
                    ++index;
                    ++count;
                }

                this.gpsTotalCount = count;
                Logger2.log(TAG, "end count ={?}", count);
                // index equals total minus the used count, so it reaches 64 only when total is 64;
                // in every case num ends up equal to total.
                signData.gpgsv.num = index < 64 ? total : 64;
                if (signData.gpgsv.num >= 0) {
                    signData.gpgsv.tickTime = SystemClock.elapsedRealtime();
                    // A frame within 500 ms of the last sent one is dropped; for example, after a
                    // send at 10000 ms, a frame at 10300 is skipped and one at 10600 is sent. The
                    // counts above are already updated even for dropped frames.
                    if (this.lastSignTime > 0L && signData.gpgsv.tickTime - this.lastSignTime < 500L) {
                        return;
                    }

                    this.lastSignTime = signData.gpgsv.tickTime;
                    PosService.setSignInfo(signData);
                }
            }

        }
    }

    /**
     * GnssStatus path: walks the satellites by index, types them through ChannelManager or
     * mapGnssType, and sends every built frame without throttling. The clear task is rescheduled
     * even when status is null.
     */
    public void updateFromGnssStatus(GnssStatus status) {
        if (this.gnssHandler != null) {
            this.gnssHandler.removeCallbacks(this.clearSatelliteTask);
            this.gnssHandler.removeCallbacksAndMessages((Object)null);
            this.gnssHandler.postDelayed(this.clearSatelliteTask, 3000L);
        }

        if (status != null) {
            LocSignData signData = new LocSignData();
            signData.dataType = 1;
            signData.gpgsv = new LocGpgsv();
            signData.gpgsv.dataType = 64;
            signData.gpgsv.type = 0;
            signData.gpgsv.prn = new int[64];
            signData.gpgsv.prnLocType = new int[64];
            signData.gpgsv.elevation = new int[64];
            signData.gpgsv.azimuth = new int[64];
            signData.gpgsv.snr = new int[64];
            signData.gpgsv.isUsed = new int[64];
            int satelliteCount = status.getSatelliteCount();
            List<CounterSet> unUseSats = new ArrayList();
            StringBuilder sbGsvInfo = new StringBuilder();
            StringBuilder sbGnssTypeInfo = new StringBuilder();
            int usedSats = 0;

            for(int sat = 0; sat < satelliteCount; ++sat) {
                int gnssSvType = status.getConstellationType(sat);
                int svid = status.getSvid(sat);
                int gnssType;
                // In the custom mapping mode the type comes from the svid alone, and satellites
                // mapped to IGNORED are skipped entirely: they are not logged, counted or sent.
                if (ChannelManager.getInstance().isCustomSatelliteTypeForN()) {
                    gnssType = ChannelManager.getInstance().getSatelliteTypeForN(svid);
                    if (SatelliteTypes.IGNORED == gnssType) {
                        continue;
                    }
                } else {
                    gnssType = this.mapGnssType(gnssSvType);
                }

                sbGnssTypeInfo.append("{svid=").append(svid).append(",type=").append(gnssSvType).append(",gnssType=").append(gnssType).append("},");
                if (status.usedInFix(sat)) {
                    // Used satellites past 64 are dropped and never join the unused list.
                    if (usedSats < 64) {
                        signData.gpgsv.prnLocType[usedSats] = gnssType;
                        signData.gpgsv.prn[usedSats] = svid;
                        signData.gpgsv.elevation[usedSats] = (int)status.getElevationDegrees(sat);
                        signData.gpgsv.azimuth[usedSats] = (int)status.getAzimuthDegrees(sat);
                        // The shown SNR comes from ChannelManager, which combines the svid with
                        // the carrier-to-noise density in dB-Hz.
                        signData.gpgsv.snr[usedSats] = ChannelManager.getInstance().getSNRForShow(svid, status.getCn0DbHz(sat));
                        signData.gpgsv.isUsed[usedSats] = 1;
                        sbGsvInfo.append("{Svid=" + svid + ",getElevation=" + status.getElevationDegrees(sat) + ",getAzimuth=" + status.getAzimuthDegrees(sat) + ",getCn0DbHz=" + status.getCn0DbHz(sat) + ",type=" + gnssSvType + ",gnssType=" + gnssType + "}");
                        ++usedSats;
                    }
                } else {
                    // Holds the unused satellite's type, svid, elevation, azimuth, SNR and a used
                    // flag of 0 in slots A to F, until the used ones have all been placed.
                    CounterSet satInfo = new CounterSet();
                    satInfo.slotA = gnssType;
                    satInfo.slotB = svid;
                    satInfo.slotC = (int)status.getElevationDegrees(sat);
                    satInfo.slotD = (int)status.getAzimuthDegrees(sat);
                    satInfo.slotE = ChannelManager.getInstance().getSNRForShow(svid, status.getCn0DbHz(sat));
                    satInfo.slotF = 0;
                    unUseSats.add(satInfo);
                }
            }

            this.gpsUsedCount = usedSats;
            Logger2.log(TAG, "Gnss sbGnssTypeInfo:{?}", sbGnssTypeInfo);
            Logger2.log(TAG, "Gnss start UsedSatellite count ={?},logGsvInfo={?}", usedSats, sbGsvInfo.toString());
            // Same 64 cap as the legacy path; unused satellites beyond the free slots are not
            // sent.
            int total = usedSats + unUseSats.size();
            if (total >= 64) {
                total = 64;
            }

            int index = 0;

            for(int position = 0; usedSats < total; ++position) {
                CounterSet satInfo = unUseSats.get(position);
                signData.gpgsv.prnLocType[usedSats] = satInfo.slotA;
                signData.gpgsv.prn[usedSats] = satInfo.slotB;
                signData.gpgsv.elevation[usedSats] = satInfo.slotC;
                signData.gpgsv.azimuth[usedSats] = satInfo.slotD;
                signData.gpgsv.snr[usedSats] = satInfo.slotE;
                signData.gpgsv.isUsed[usedSats] = 0;
                ++index;
                ++usedSats;
            }

            this.gpsTotalCount = usedSats;
            Logger2.log(TAG, "Gnss end SeeSatellite count ={?}", usedSats);
            // As on the legacy path, num always equals total here.
            signData.gpgsv.num = index < 64 ? total : 64;
            if (signData.gpgsv.num >= 0) {
                signData.gpgsv.tickTime = SystemClock.elapsedRealtime();
                PosService.setSignInfo(signData);
            }

        }
    }

    /**
     * Maps the GnssStatus constellation value to the engine's types: 1 to GPS, 3 to GLONASS, 5 to
     * BEIDOU and 6 to GALILEO. Every other value, including 2 and 4, maps to OTHER.
     */
    public int mapGnssType(int type) {
        int satelliteType;
        switch(type) {
            case 1:
                satelliteType = SatelliteTypes.GPS;
                break;
            case 2:
            case 4:
            default:
                satelliteType = SatelliteTypes.OTHER;
                break;
            case 3:
                satelliteType = SatelliteTypes.GLONASS;
                break;
            case 5:
                satelliteType = SatelliteTypes.BEIDOU;
                break;
            case 6:
                satelliteType = SatelliteTypes.GALILEO;
        }

        return satelliteType;
    }

    /**
     * Converts an Android Location into a GNSS frame; hasLocated is set before the provider check,
     * so even a rejected fix stops the watchdog.
     */
    public void onLocation(Location location) {
        if (location != null) {
            this.hasLocated = true;
            LocSignData signData = new LocSignData();
            signData.dataType = 0;
            signData.gnss = new LocGnss();
            String provider = location.getProvider();
            // Only "gps" (sourType 0) and "network" (sourType 1) are forwarded, and any other
            // provider returns without sending anything. A null provider would throw at hashCode.
            switch (provider.hashCode()) {
                case 102570:
                    if (provider.equals("gps")) {
                        signData.gnss.sourType = 0;
                        break;
                    }
                    return;
                case 1843485230:
                    if (provider.equals("network")) {
                        signData.gnss.sourType = 1;
                        break;
                    }
                    return;
                default:
                    return;
            }

            // Time splits the fix's epoch milliseconds into fields in the default time zone; month
            // is zero-based, so a fix in March gives 2, which is stored as 3.
            Time time = new Time();
            time.set(location.getTime());
            Logger2.log("DR", "LocationUtils getLocationInfo zoneId:{?}", TimeZone.getDefault().getID());
            signData.gnss.year = time.year;
            signData.gnss.month = time.month + 1;
            signData.gnss.day = time.monthDay;
            signData.gnss.hour = time.hour;
            signData.gnss.minute = time.minute;
            signData.gnss.second = time.second;
            // The millisecond field is filled only when AutoVersion reports at least 710;
            // otherwise it stays at its default.
            if (AutoVersion.isAtLeast710()) {
                int millisecond = TimeUtils.getMillisecond(location.getTime());
                signData.gnss.millisecond = millisecond;
                Logger2.log("DR", "setGpsInfo millisecond:{?},location.getTime() = :{?}", millisecond, location.getTime());
            }

            if (this.lastMinute != signData.gnss.minute) {
                this.lastMinute = signData.gnss.minute;
                Logger2.log(TAG, "setGpsInfo location.getTime() ={?},hour={?}", location.getTime(), time.hour);
            }

            signData.gnss.lon = location.getLongitude();
            signData.gnss.lat = location.getLatitude();
            signData.gnss.accuracy = location.getAccuracy();
            signData.gnss.alt = (float)location.getAltitude();
            signData.gnss.course = location.getBearing();
            // Converts m/s to km/h: for example, 10 m/s becomes 36.
            signData.gnss.speed = (float)((double)location.getSpeed() * 3.6D);
            signData.gnss.tickTime = SystemClock.elapsedRealtime();
            // These hemisphere, satellite-count, DOP, status and mode values are constants sent
            // with every fix and do not come from the Location.
            signData.gnss.isNS = 78;
            signData.gnss.isEW = 69;
            signData.gnss.num = 9;
            signData.gnss.hdop = 0.9F;
            signData.gnss.vdop = 0.9F;
            signData.gnss.pdop = 0.9F;
            signData.gnss.status = 65;
            signData.gnss.mode = 78;
            signData.gnss.speedoMeter = ChannelManager.getInstance().getSpeedoMeter(signData.gnss.speed);
            // The interval is the time since the previous fix of either kind, or the time since
            // boot for the first one; for example, a previous fix at 100000 ms and this one at
            // 101000 give 1000. The next statement then stores the current time.
            this.lastLocationTime = (long)((int)(this.lastLocationTime == 0L ?
                    SystemClock.elapsedRealtime() : SystemClock.elapsedRealtime() - this.lastLocationTime));
            signData.gnss.interval = (int)this.lastLocationTime;
            this.lastLocationTime = SystemClock.elapsedRealtime();
            if (this.encrypted) {
                signData.gnss.isEncrypted = 1;
            }

            String logValue = "{\"location\":\"" + location + "\"}";
            logDrGnssVisual("LocWrapper", "setGpsInfo", "PosEnum_LocDrTypeGNSS"
                    , 0, logValue, (double)signData.gnss.speed, signData.gnss.lat, signData.gnss.lon);
            PosService.setSignInfo(signData);
        }
    }

    /**
     * Same conversion as onLocation, but for an AmapLocation, using getLocationUtcTime as the fix
     * time; it shares hasLocated, lastMinute and lastLocationTime, so the intervals run across
     * both sources.
     */
    public void onAmapLocation(AmapLocation location) {
        if (location != null) {
            this.hasLocated = true;
            LocSignData signData = new LocSignData();
            signData.dataType = 0;
            signData.gnss = new LocGnss();
            String provider = location.getProvider();
            switch (provider.hashCode()) {
                case 102570:
                    if (provider.equals("gps")) {
                        signData.gnss.sourType = 0;
                        break;
                    }
                    return;
                case 1843485230:
                    if (provider.equals("network")) {
                        signData.gnss.sourType = 1;
                        break;
                    }
                    return;
                default:
                    return;
            }

            Time time = new Time();
            time.set(location.getLocationUtcTime());
            Logger2.log("DR", "LocationUtils getLocationInfo zoneId:{?}", TimeZone.getDefault().getID());
            signData.gnss.year = time.year;
            signData.gnss.month = time.month + 1;
            signData.gnss.day = time.monthDay;
            signData.gnss.hour = time.hour;
            signData.gnss.minute = time.minute;
            signData.gnss.second = time.second;
            if (AutoVersion.isAtLeast710()) {
                int millisecond = TimeUtils.getMillisecond(location.getLocationUtcTime());
                signData.gnss.millisecond = millisecond;
                Logger2.log("DR", "setGpsInfo millisecond:{?},location.getTime() = :{?}", millisecond, location.getLocationUtcTime());
            }

            if (this.lastMinute != signData.gnss.minute) {
                this.lastMinute = signData.gnss.minute;
                Logger2.log(TAG, "setGpsInfo location.getTime() ={?},hour={?}", location.getLocationUtcTime(), time.hour);
            }

            signData.gnss.lon = location.getLongitude();
            signData.gnss.lat = location.getLatitude();
            signData.gnss.accuracy = location.getAccuracy();
            signData.gnss.alt = (float)location.getAltitude();
            signData.gnss.course = location.getBearing();
            signData.gnss.speed = (float)((double)location.getSpeed() * 3.6D);
            signData.gnss.tickTime = SystemClock.elapsedRealtime();
            signData.gnss.isNS = 78;
            signData.gnss.isEW = 69;
            signData.gnss.num = 9;
            signData.gnss.hdop = 0.9F;
            signData.gnss.vdop = 0.9F;
            signData.gnss.pdop = 0.9F;
            signData.gnss.status = 65;
            signData.gnss.mode = 78;
            signData.gnss.speedoMeter = ChannelManager.getInstance().getSpeedoMeter(signData.gnss.speed);
            this.lastLocationTime = (long)((int)(this.lastLocationTime == 0L ?
                    SystemClock.elapsedRealtime() : SystemClock.elapsedRealtime() - this.lastLocationTime));
            signData.gnss.interval = (int)this.lastLocationTime;
            this.lastLocationTime = SystemClock.elapsedRealtime();
            if (this.encrypted) {
                signData.gnss.isEncrypted = 1;
            }

            String logValue = "{\"location\":\"" + location + "\"}";
            logDrGnssVisual("LocWrapper", "setGpsInfo", "PosEnum_LocDrTypeGNSS"
                    , 0, logValue, (double)signData.gnss.speed, signData.gnss.lat, signData.gnss.lon);
            PosService.setSignInfo(signData);
        }
    }

    /**
     * type appears only in the log. Gyroscope data goes under type 4 in both dataType fields; yaw
     * goes to valueZ, roll to valueY and pitch to valueX, and the three are logged in the speed,
     * lat and lon slots.
     */
    public void sendGyro(int type, int axis, float yaw, float roll, float pitch, float temperature, int interval, long ticktime) {
        LocSignData signData = new LocSignData();
        signData.gyro = new LocGyro();
        signData.gyro.dataType = 4;
        signData.dataType = 4;
        signData.gyro.axis = axis;
        signData.gyro.interval = interval;
        signData.gyro.temperature = temperature;
        signData.gyro.valueX = pitch;
        signData.gyro.valueY = roll;
        signData.gyro.valueZ = yaw;
        signData.gyro.tickTime = ticktime;
        String logValue = "{\"nType\":\"" + type + "\", \"nAxis\":\"" + axis + "\", \"yaw\":\"" + yaw + "\", \"roll\":\"" + roll + "\", \"pitch\":\"" + pitch + "\", \"nTemperature\":\"" + temperature + "\", \"nInterval\":\"" + interval + "\", \"ticktime\":\"" + ticktime + "\"}";
        logDrGnssVisual("LocWrapper", "setGyro", "PosEnum_LocDataGyro"
                , 4, logValue, (double)pitch, (double)roll, (double)yaw);
        PosService.setSignInfo(signData);
    }

    /**
     * Acceleration goes under type 2 in both dataType fields, with pitch stored in acceX, roll in
     * acceY and yaw in acceZ.
     */
    public void sendAcce3D(int axis, float yaw, float pitch, float roll, int interval, long ticktime) {
        LocSignData signData = new LocSignData();
        signData.acce3D = new LocAcce3d();
        signData.acce3D.dataType = 2;
        signData.dataType = 2;
        signData.acce3D.axis = axis;
        signData.acce3D.interval = interval;
        signData.acce3D.acceX = pitch;
        signData.acce3D.acceY = roll;
        signData.acce3D.acceZ = yaw;
        signData.acce3D.tickTime = ticktime;
        String logValue = "{\"axis\":\"" + axis + "\", \"yaw\":\"" + yaw + "\", \"pitch\":\"" + pitch + "\", \"roll\":\"" + roll + "\", \"interval\":\"" + interval + "\", \"ticktime\":\"" + ticktime + "\"}";
        logDrGnssVisual("LocWrapper", "setLocAcc3D", "PosEnum_LocDataAcce3D"
                , 2, logValue, (double)pitch, (double)roll, (double)yaw);
        PosService.setSignInfo(signData);
    }

    /**
     * value must be non-null, because its speed and start coordinates are read for the log before
     * it is sent under type 512.
     */
    public void sendDrPos(LocDrPos value) {
        LocSignData signData = new LocSignData();
        signData.dataType = 512;
        signData.drPos = value;
        String logValue = "{\"locDrPos\":\"" + value + "\"}";
        logDrGnssVisual("LocWrapper", "setLocDrPos", "PosEnum_LocDrTypeGNSS"
                , 0, logValue, (double)value.speed, value.stLat, value.stLon);
        PosService.setSignInfo(signData);
    }

    /**
     * Wheel and vehicle-motion data are copied into a LocW4M under type 256 and sent without
     * logging.
     */
    public void sendW4M(float vrl, float vrr, float vfl, float vfr, float steerAngle, float yawRate,
                        int gearState, float lonAcc, float latAcc, int interval, long ticktime) {
        LocSignData signData = new LocSignData();
        signData.locW4M = new LocW4M();
        signData.locW4M.dataType = 256;
        signData.dataType = 256;
        signData.locW4M.vrl = vrl;
        signData.locW4M.vrr = vrr;
        signData.locW4M.vfl = vfl;
        signData.locW4M.vfr = vfr;
        signData.locW4M.steerAngle = steerAngle;
        signData.locW4M.yawRate = yawRate;
        signData.locW4M.lonAcc = lonAcc;
        signData.locW4M.latAcc = latAcc;
        signData.locW4M.gearState = gearState;
        signData.locW4M.interval = interval;
        signData.locW4M.tickTime = ticktime;
        PosService.setSignInfo(signData);
    }

    /**
     * The pulse value is narrowed from double to float and sent under type 8.
     */
    public void sendPulse(double pulse, int interval, long ticktime) {
        LocSignData signData = new LocSignData();
        signData.pulse = new LocPulse();
        signData.pulse.dataType = 8;
        signData.dataType = 8;
        signData.pulse.interval = interval;
        signData.pulse.value = (float)pulse;
        signData.pulse.tickTime = ticktime;
        PosService.setSignInfo(signData);
    }

    /**
     * Mirrors registerGnssStatus branch for branch, so it undoes the registration only when the
     * callback type and the SDK level give the same branch and the same listener argument is
     * passed.
     */
    public void unregisterGnssStatus(SensorGpsListener sensorGpsListener) {
        int callbackType = ChannelManager.getInstance().getGnssStatusCallbackType();
        Logger2.log(TAG, "unRegisterGnssStatus(). type = {?}", callbackType);

        if (1 == callbackType) {
            if (sensorGpsListener != null) {
                sensorGpsListener.stop();
            } else {
                JNIContext.getInstance().getNavController().removeGpsStatusListener(getNavGpsStatusListener());
            }
        } else {
            if (2 == callbackType) {
                unregisterGnssStatusCallback();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unregisterGnssStatusCallback();
                } else if (sensorGpsListener != null) {
                    sensorGpsListener.stop();
                } else {
                    JNIContext.getInstance().getNavController().removeGpsStatusListener(getNavGpsStatusListener());
                }
            }
        }
    }

    /**
     * The callback object is kept after unregistering, so a later registerGnssStatusCallback
     * reuses it.
     */
    public void unregisterGnssStatusCallback() {
        if (locationProvider != null) {
            locationProvider.unregisterGnssCallback(this.gnssCallback);
        }

    }

    /**
     * Must run before any registration, because the satellite paths depend on locationProvider.
     * Calling it again restarts the watchdog at the 2-minute stage, but does not reset hasLocated.
     */
    public void init(LocationService locationServiceCallback) {
        locationProvider = locationServiceCallback;
        LocModeType mode = new LocModeType();
        PosService.init(new PosWorkPath(), mode);
        this.encrypted = ConfigManager2.getInstance().isLocationDecryptedIntoGcj02();
        if (this.locateHandler != null) {
            this.locateStage = 120000;
            this.locateHandler.removeCallbacks(this.locateTask);
            this.locateHandler.removeCallbacksAndMessages((Object)null);
            this.locateHandler.postDelayed(this.locateTask, (long)this.locateStage);
        }

    }

    /**
     * Reports a watchdog stage together with the current used and total satellite counts, and an
     * empty message.
     */
    public void reportLocate(int key, int value) {
        this.collectLocateData(key, value, this.gpsUsedCount, this.gpsTotalCount, "");
    }

    public void collectLocateData(int key, int value, int gpsUsedCount, int gpsTotalCount, String message) {
        // For example, reportLocate(0, 5) with 8 used and 20 total satellites gives
        // "[100000193][5][0][5][8][20][]".
        String format = String.format("[%d][5][%d][%d][%d][%d][%s]", 100000193, key, value, gpsUsedCount, gpsTotalCount, message);
        Logger2.log(TAG, "collectLocateData format={?}", format);
        GAdaCollector.collectDataEx("AUTO_AL", 100000193, format, 50);
    }

    /**
     * Sends a text-only report whose key and value are 0, still carrying the current satellite
     * counts.
     */
    public void reportLocateMessage(String message) {
        this.collectLocateData(0, 0, this.gpsUsedCount, this.gpsTotalCount, message);
    }
}
