/*
 * Routes sensor and positioning messages, each tagged with an integer command code, to a
 * navigation controller for dead-reckoning fusion. dispatchMessage picks a handler for each code.
 * Every handle method first calls initThreadPool, which reads the mode flags and creates a
 * single-thread executor, and then either queues the matching parse method or runs it inline. The
 * gyro, accelerometer and pulse parse methods measure the local time since the previous sample of
 * their kind and, outside playback mode, pass the payload through ChannelManager. Each parse
 * method sends its values to the GpsCallback from JNIContext. getMountAngle separately asks
 * AmapAutoService for mounting angles on the caller's thread.
 */
package unnamed;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.location.model.LocGpgsv;
import com.autonavi.amapauto.location.model.LocMountAngle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance holds its timestamps and mode flags across all messages, so the time gaps
 * and the gating depend on the order in which calls arrive.
 */
public class DeadReckoningHandler {

    /**
     * Elapsed-realtime milliseconds of the previous sample of each kind. Zero means no sample has
     * been seen yet, which makes the next gap 0.
     */
    public long accelLastTime;
    public long gyroLastTime;
    public long pulseLastTime;

    /**
     * These flags are set on the first initThreadPool call. Until then dispatchMessage sees
     * backFusion true and playbackMode false. backFusion becomes true only when the location mode
     * equals 1.
     */
    public boolean backFusion = true;
    /**
     * Set once the first 0x40000006 message outside playback has reported locate, so that report
     * is made once per instance.
     */
    public boolean fusionStarted = false;
    public boolean playbackMode = false;

    /**
     * When true, handle methods queue their work on executor instead of running it on the caller's
     * thread. Because executor has a single thread, samples of every kind run in the order they
     * arrived.
     */
    public boolean useAsyncThread = false;
    /**
     * Created by initThreadPool; while it is null, configuration has not yet been read.
     */
    public ExecutorService executor;

    /**
     * The JVM builds INSTANCE when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public abstract static class InstanceHolder {
        public static DeadReckoningHandler INSTANCE = new DeadReckoningHandler();

        public static DeadReckoningHandler getInstance() {
            return INSTANCE;
        }
    }

    static public DeadReckoningHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Sends the command to AmapAutoService and discards the JSON it returns. Does nothing when the
     * service is unavailable.
     */
    public void sendAmapCommand(int cmd) {
        AmapAutoService instance = AmapAutoService.getInstance();
        if (instance == null) {
            return;
        }
        AmapAutoService.getInstance().getJsonInfo(cmd);
    }

    /**
     * Returns null when the service is absent, when every attempt returns an empty string, or when
     * the JSON fails to parse. If hasMountAngle is missing, isValid is false; if an angle is
     * missing, optDouble makes it NaN.
     */
    public LocMountAngle getMountAngle() {
        AmapAutoService instance = AmapAutoService.getInstance();
        if (instance == null) {
            return null;
        }
        String mountAngleInfoJson = AmapAutoService.getInstance().getJsonInfo(0x4000000a);
        Logger2.info("DR", "AmapAutoService getMountAngleInfo json = {?}", mountAngleInfoJson);

        // retry a few times while the service returns nothing
        if (TextUtils.isEmpty(mountAngleInfoJson)) {
            // Up to ten immediate retries with no delay, so at most eleven calls in total.
            for (int i = 0; i < 10; i++) {
                mountAngleInfoJson = AmapAutoService.getInstance().getJsonInfo(0x4000000a);
                if (!TextUtils.isEmpty(mountAngleInfoJson)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(mountAngleInfoJson)) {
            return null;
        }
        Logger2.info("DR", "AmapAutoService getMountAngleInfo end json = {?}", mountAngleInfoJson);
        LocMountAngle locMountAngleData = null;
        try {
            JSONObject mountAngleJson = new JSONObject(mountAngleInfoJson);
            boolean isValid = mountAngleJson.optBoolean("hasMountAngle");
            double yaw = mountAngleJson.optDouble("yawMountAngle");
            double pitch = mountAngleJson.optDouble("pitchMountAngle");
            double roll = mountAngleJson.optDouble("rollMountAngle");
            locMountAngleData = new LocMountAngle();
            locMountAngleData.isValid = isValid;
            locMountAngleData.yaw = yaw;
            locMountAngleData.pitch = pitch;
            locMountAngleData.roll = roll;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return locMountAngleData;
    }


    /**
     * Logs the raw payload, then runs parseGyroJson on the executor or inline, depending on
     * useAsyncThread. initThreadPool must run first so that the flag and the executor are set.
     */
    public final void handleGyroJson(final String json) {
        Logger2.info("DR", "AmapAutoService handlerLocGyro value = {?}", json);

        initThreadPool();
        if (useAsyncThread) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    parseGyroJson(json);
                }
            });
        } else {
            parseGyroJson(json);
        }
    }

    /**
     * Same queue-or-inline pattern as handleGyroJson, for accelerometer payloads, without the
     * extra raw log.
     */
    public void handleAccelJson(final String json) {
        initThreadPool();
        if (useAsyncThread) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    parseAccelJson(json);
                }
            });
        } else {
            parseAccelJson(json);
        }
    }

    /**
     * Same pattern for pulse payloads, with the raw payload logged first.
     */
    public void handlePulseJson(final String json) {
        Logger2.info("DR", "AmapAutoService handlerLocPulse value = {?}", json);

        initThreadPool();
        if (useAsyncThread) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    parsePulseJson(json);
                }
            });
        } else {
            parsePulseJson(json);
        }
    }

    /**
     * Same pattern for wheel and vehicle-state payloads.
     */
    public void handleWheelJson(final String json) {
        initThreadPool();
        if (useAsyncThread) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    parseWheelJson(json);
                }
            });
        } else {
            parseWheelJson(json);
        }
    }

    /**
     * Same pattern for satellite-list payloads.
     */
    public void handleGsvJson(final String json) {
        initThreadPool();
        if (useAsyncThread) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    parseGsvJson(json);
                }
            });
        } else {
            parseGsvJson(json);
        }
    }

    /**
     * The body runs only while executor is null. So the mode flags and the async choice are read
     * from configuration once and stay fixed after that.
     */
    public final void initThreadPool() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            // Example: if getLocationMode() returns 1, backFusion is true; any other value makes
            // it false.
            this.backFusion = 1 == ConfigManager2.getInstance().getLocationMode();
            this.playbackMode = LocationModeUtil.isModeFourOrFive();
            useAsyncThread = ChannelManager.getInstance().getBooleanValue(10026);
            Logger2.info("initThreadPool", "mIsBackFusion={?},isModeBackFusionPlayback={?}",
                    this.backFusion, this.playbackMode);
        }
    }


    /**
     * Measures the gap since the previous gyro sample and, outside playback, transforms the
     * payload. It then passes axis, the three angular values and temperature to onSensorData,
     * together with the gap and the current timestamp.
     */
    public final void parseGyroJson(String jsonInfo) {
        Logger2.info("DR", "AmapAutoService convertJson2LocGyroInfo jsonInfo = {?}", jsonInfo);
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        // Example: a previous stamp of 5000 ms and a current time of 5040 ms give diff 40 and
        // store 5040; the first sample gives diff 0. The stamp moves forward before parsing, so it
        // still moves even if the callback is missing or the JSON is invalid.
        int diff = 0;
        if (gyroLastTime == 0) {
            gyroLastTime = SystemClock.elapsedRealtime();
        } else {
            long time = SystemClock.elapsedRealtime();
            diff = (int) (time - gyroLastTime);
            gyroLastTime = time;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            // In playback mode the payload is used as received; otherwise ChannelManager may
            // replace it before any field is read.
            if (!playbackMode) {
                jsonObject = ChannelManager.getInstance().handleDrGyr(jsonObject);
            }

            // axis defaults to 7 when absent, and temperature defaults to 0. Missing angle values
            // become NaN through optDouble.
            int axis = jsonObject.optInt("axis", 7);
            float yaw = (float) jsonObject.optDouble("valueYaw");
            float pitch = (float) jsonObject.optDouble("valuePitch");
            float roll = (float) jsonObject.optDouble("valueRoll");
            float temperature = (float) jsonObject.optDouble("temperature", 0.0d);

            int interval = jsonObject.optInt("interval");
            long tickTime = jsonObject.optLong("tickTime");

            GpsCallback callback = JNIContext.getInstance().getNavController();
            if (callback == null) {
                return;
            }

            // By this point gyroLastTime already holds the current sample's stamp, not the
            // previous one.
            callback.onSensorData(axis, yaw, pitch, roll, temperature, diff, gyroLastTime);
            Logger2.info("DR", "@GYR {?} {?} {?} {?}", diff, gyroLastTime, interval, tickTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void parseAccelJson(String jsonInfo) {
        Logger2.info("DR", "AmapAutoService convertJson2LocAcceInfo jsonInfo = {?}", jsonInfo);
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }

        // Same gap scheme as the gyro path, but with its own stamp, so gyro and accelerometer gaps
        // are measured independently.
        int diff = 0;
        if (accelLastTime == 0) {
            accelLastTime = SystemClock.elapsedRealtime();
        } else {
            long time = SystemClock.elapsedRealtime();
            diff = (int) (time - accelLastTime);
            accelLastTime = time;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            if (!playbackMode) {
                jsonObject = ChannelManager.getInstance().handleDrA3d(jsonObject);
            }

            int axis = jsonObject.optInt("axis", 7);
            float yaw = (float) jsonObject.optDouble("valueYaw");
            float pitch = (float) jsonObject.optDouble("valuePitch");
            float roll = (float) jsonObject.optDouble("valueRoll");
            int interval = jsonObject.optInt("interval");
            long tickTime = jsonObject.optLong("tickTime");

            GpsCallback callback = JNIContext.getInstance().getNavController();
            if (callback == null) {
                return;
            }
            // Temperature is passed as 0.0 because no temperature is read from the accelerometer
            // payload.
            callback.onSensorData(axis, yaw, pitch, roll, 0.0d, diff, accelLastTime);

            Logger2.info("DR", "@ACC {?} {?} {?} {?}", diff, accelLastTime, interval, tickTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void parsePulseJson(String jsonInfo) {
        Logger2.info("DR", "AmapAutoService convertJson2LocPulseInfo jsonInfo = {?}", jsonInfo);
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        // Returns before pulseLastTime is touched, unlike the gyro and accelerometer paths. While
        // no controller exists the pulse stamp does not move, so the next gap reaches back to the
        // last sample that arrived with a controller.
        if (JNIContext.getInstance().getNavController() == null) {
            Logger2.info("DR", "AmapAutoService getLocator is null");
            return;
        }

        int diff = 0;
        if (pulseLastTime == 0) {
            pulseLastTime = SystemClock.elapsedRealtime();
        } else {
            long time = SystemClock.elapsedRealtime();
            diff = (int) (time - pulseLastTime);
            pulseLastTime = time;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            if (!playbackMode) {
                jsonObject = ChannelManager.getInstance().handleDrPulse(jsonObject);
            }

            // The "value" field is read as speed and passed to onHeadingChanged together with the
            // pulse gap and the current stamp.
            float speed = (float) jsonObject.optDouble("value");
            int interval = jsonObject.optInt("interval");
            long tickTime = jsonObject.optLong("tickTime");
            GpsCallback callback = JNIContext.getInstance().getNavController();
            if (callback == null) {
                return;
            }
            callback.onHeadingChanged(speed, diff, pulseLastTime);
            Logger2.info("DR", "@MOV {?} {?} {?} {?}", diff, pulseLastTime, interval, tickTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards four wheel speeds, steering angle, yaw rate, longitudinal and lateral acceleration
     * and gear state as read. Unlike the other sensor paths, it skips ChannelManager and computes
     * no gap; it passes the payload interval and the current elapsed time instead.
     */
    public final void parseWheelJson(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }

        Logger2.info("DR", "AmapAutoService convertJson2LocW4MInfo jsonInfo = {?}", jsonInfo);
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);

            float VRL = (float) jsonObject.optDouble("VRL");
            float VRR = (float) jsonObject.optDouble("VRR");
            float VFL = (float) jsonObject.optDouble("VFL");
            float VFR = (float) jsonObject.optDouble("VFR");

            float steerAngle = (float) jsonObject.optDouble("steerAngle");
            float yawRate = (float) jsonObject.optDouble("yawRate");
            float lonAcc = (float) jsonObject.optDouble("lonAcc");
            float latAcc = (float) jsonObject.optDouble("latAcc");
            int gearState = jsonObject.optInt("gearState");
            int interval = jsonObject.optInt("interval");
            long tickTime = jsonObject.optLong("tickTime");
            long time = SystemClock.elapsedRealtime();

            GpsCallback callback = JNIContext.getInstance().getNavController();
            if (callback == null) {
                return;
            }
            callback.onVehicleState(VRL, VRR, VFL, VFR, steerAngle, yawRate, lonAcc, latAcc, gearState, interval,
                    time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an Android Location from the payload fields and hands it to onLocation. This path has
     * no playback check and no ChannelManager step.
     */
    public final void parseGpsJson(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }

        Logger2.info("DR", "AmapAutoService convertJson2LocGPSDataInfo jsonInfo = {?}", jsonInfo);
        Location trace = new Location("Default");
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            double lon = jsonObject.optDouble("lon");
            double lat = jsonObject.optDouble("lat");
            long time = jsonObject.optLong("time");
            float alt = (float) jsonObject.optDouble("alt");
            float speed = (float) jsonObject.optDouble("speed");
            float bearing = (float) jsonObject.optDouble("bearing");
            float accuracy = (float) jsonObject.optDouble("accuracy");
            String provider = jsonObject.optString("provider");

            trace.setLongitude(lon);
            trace.setLatitude(lat);
            // The timestamp is the wall-clock time at parsing, not the payload's time field.
            trace.setTime(System.currentTimeMillis());
            trace.setAltitude(alt);
            trace.setSpeed(speed);
            trace.setBearing(bearing);
            trace.setAccuracy(accuracy);
            trace.setProvider(provider);

            GpsCallback callback = JNIContext.getInstance().getNavController();
            if (callback == null) {
                return;
            }
            callback.onLocation(trace);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Accepts a satellite list only when GsvArray holds exactly 16 entries; any other count
     * returns without a callback. A missing GsvArray makes getJSONArray throw JSONException, which
     * is caught and printed.
     */
    public final void parseGsvJson(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        Logger2.info("DR", "AmapAutoService convertJson2LocGSVDataInfo jsonInfo = {?}", jsonInfo);
        final int LOC_NMEA_GPGSV_CNT_MAX = 16;

        LocGpgsv satellites = new LocGpgsv();

        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            satellites.type = jsonObject.optInt("type");
            satellites.num = jsonObject.optInt("num");
            JSONArray satarr = jsonObject.getJSONArray("GsvArray");
            int satelliteNum = satarr.length();
            // Example: 12 entries return here, while 16 entries fill all five arrays index by
            // index.
            if ((satelliteNum < LOC_NMEA_GPGSV_CNT_MAX) || (satelliteNum > LOC_NMEA_GPGSV_CNT_MAX)) {
                return;
            }
            satellites.prn = new int[LOC_NMEA_GPGSV_CNT_MAX];
            satellites.elevation = new int[LOC_NMEA_GPGSV_CNT_MAX];
            satellites.azimuth = new int[LOC_NMEA_GPGSV_CNT_MAX];
            satellites.snr = new int[LOC_NMEA_GPGSV_CNT_MAX];
            satellites.isUsed = new int[LOC_NMEA_GPGSV_CNT_MAX];

            for (int i = 0; i < satarr.length(); i++) {
                JSONObject jo = satarr.getJSONObject(i);
                Logger2.info("DR", "AmapAutoService convertJson2LocGSVDataInfo jo = " + jo);

                // The satellite id is read from the key spelled PNR.
                satellites.prn[i] = jo.optInt("PNR");
                satellites.elevation[i] = jo.optInt("elevation");
                satellites.azimuth[i] = jo.optInt("azimuth");
                satellites.snr[i] = jo.optInt("SNR");
                // A satellite counts as used when its SNR is above 20: SNR 21 gives 1, and SNR 20
                // gives 0.
                if (satellites.snr[i] > 20) {
                    satellites.isUsed[i] = 1;
                } else {
                    satellites.isUsed[i] = 0;
                }
            }

            long tickTime = jsonObject.optLong("tickTime");
            // tickTime is set to the local elapsed time, not to the payload's value.
            satellites.tickTime = SystemClock.elapsedRealtime();

            GpsCallback callback = JNIContext.getInstance().getNavController();
            if (callback == null) {
                return;
            }
            callback.onSatellites(satellites);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the raw string straight to onNmeaSentence, without JSON parsing. When queued, the
     * task looks up the controller again as it runs, so the null check applies at run time, not at
     * enqueue time.
     */
    public final void handleLocatorData(final String json) {
        initThreadPool();
        if (useAsyncThread) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (JNIContext.getInstance().getNavController() != null) {
                        JNIContext.getInstance().getNavController().onNmeaSentence(json);
                    } else {
                        Logger2.info("DR", "DR JNIContext.getInstance().getLocator()=null");
                    }
                }
            });
        } else {
            if (JNIContext.getInstance().getNavController() != null) {
                JNIContext.getInstance().getNavController().onNmeaSentence(json);
            } else {
                Logger2.info("DR", "DR JNIContext.getInstance().getLocator()=null");
            }
        }
    }

    public final void handleGpsJson(final String json) {
        initThreadPool();
        if (useAsyncThread) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    parseGpsJson(json);
                }
            });
        } else {
            parseGpsJson(json);
        }
    }


    /**
     * Routes one message by command code. Codes 0x40000006 to 0x40000009 reach the sensor handlers
     * only when backFusion is set and playback is off. Codes 0x4000000e to 0x40000011 and
     * 0x40000014 reach the same handlers without that gate. Unknown codes are ignored.
     */
    public void dispatchMessage(int amapcmd, String json) {
        switch (amapcmd) {
            case 0x40000005:
                handleLocatorData(json);
                break;
            case 0x40000006:
                // The first 0x40000006 message outside playback reports locate once. This happens
                // before, and regardless of, the backFusion check that follows.
                if (!fusionStarted && !playbackMode) {
                    DrLocationManager.getInstance().reportLocate(1, 0);
                    fusionStarted = true;
                }
                if (backFusion && !playbackMode) {
                    handleGyroJson(json);
                }
                break;
            case 0x40000007:
                if (!backFusion || playbackMode) {
                    return;
                }
                handleAccelJson(json);
                break;
            case 0x40000008:
                if (!backFusion || playbackMode) {
                    return;
                }
                handlePulseJson(json);
                break;
            case 0x40000009:
                if (!backFusion || playbackMode) {
                    return;
                }
                handleWheelJson(json);
                break;
            case 0x4000000c:
                handleGsvJson(json);
                break;
            case 0x4000000d:
                handleGpsJson(json);
                break;
            case 0x4000000e:
                handleGyroJson(json);
                break;
            case 0x4000000f:
                handleAccelJson(json);
                break;
            case 0x40000010:
            case 0x40000014:
                handlePulseJson(json);
                break;
            case 0x40000011:
                handleWheelJson(json);
                break;
            default:
                break;
        }
    }
}
