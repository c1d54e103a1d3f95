/*
 * Receives positioning sensor messages as JSON strings tagged by an integer type, converts them
 * into calls on the locator service, and also reads the device mount angle on demand.
 * processDrData picks a handler per type. Each handler checks that the adapter is running, then
 * queues the conversion on a single-thread executor, so samples are converted in the order they
 * arrive. The gyro, accelerometer and pulse conversions each keep their own last-sample time and
 * use it to derive the interval they report. init resets those times and creates the executor if
 * needed.
 */
package com.autonavi.amapauto.adapter.internal.dr;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.pos.model.LocGpgsv;
import com.autonavi.gbl.pos.model.LocMountAngle;
import com.autonavi.service.api.Locator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRegistry;
import unnamed.AppContextHolder;

public class DrDataProcesser {

    private DrDataProcesser() {
    }

    /**
     * Holding the instance in a nested class means it is created by class initialization, which
     * the JVM runs once, the first time getInstance touches the holder.
     */
    static class DrManagerHolder {
        private static DrDataProcesser mInstance = new DrDataProcesser();

        private DrManagerHolder() {
        }
    }

    public static DrDataProcesser getInstance() {
        return DrManagerHolder.mInstance;
    }

    /**
     * Resetting the three tick times to 0 makes the next gyro, accelerometer and pulse sample each
     * report interval 0 and start a fresh baseline. The executor is created only if absent, so
     * calling init again keeps the existing one.
     */
    public void init() {
        mGyrTickTime = 0;
        mAccTickTime = 0;
        mMovTickTime = 0;
        initThreadPool();
    }

    public void onDestroy() {

    }

    /**
     * Types 1073741830 to 1073741833 reach their handlers only when the adapter's int value for
     * key 17010 is 3. Types 1073741838 to 1073741841 call the same four handlers with no such
     * check. Unknown types are ignored.
     */
    public void processDrData(int msgType, String json) {
        switch (msgType) {
            case 1073741829:
                handlerLocDrPos(json);// 实时位置
                break;
            case 1073741830:
                if (AmapAutoAdapter.getInstance().getIntValue(17010) != 3) {
                    return;
                }
                handlerLocGyro(json);
                break;
            case 1073741831:
                if (AmapAutoAdapter.getInstance().getIntValue(17010) != 3) {
                    return;
                }
                handlerLocAcc(json);
                break;
            case 1073741832:
                if (AmapAutoAdapter.getInstance().getIntValue(17010) != 3) {
                    return;
                }
                handlerLocPulse(json);
                break;
            case 1073741833:
                if (AmapAutoAdapter.getInstance().getIntValue(17010) != 3) {
                    return;
                }
                handlerLocW4M(json);
                break;
            case 1073741836:
                handlerLocGSVData(json);
                break;
            case 1073741837:
                handlerLocGPSData(json);
                break;
            case 1073741838:
                handlerLocGyro(json);
                break;
            case 1073741839:
                handlerLocAcc(json);
                break;
            case 1073741840:
                handlerLocPulse(json);
                break;
            case 1073741841:
                handlerLocW4M(json);
                break;
            default:
                break;
        }
    }

    /**
     * Every handler calls this before submitting, so a handler used before init still gets an
     * executor to run on.
     */
    private void initThreadPool() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * A sample arriving while the adapter is not running is dropped here, before queueing. The
     * string itself is parsed later, on the executor thread.
     */
    private void handlerLocGyro(final String value) {
        if (!AmapAutoAdapter.getInstance().isRunning()) {
            return;
        }
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                convertJson2LocGyroInfo(value);
            }
        });
    }

    /**
     * The interval passed on is measured in this process between successive conversions rather
     * than read from the JSON. For example, a stored tick of 5000 ms and a current elapsedRealtime
     * of 5020 give interval 20, and the tick moves to 5020. The JSON's own interval and tickTime
     * values are only logged.
     */
    private void convertJson2LocGyroInfo(String jsonInfo) {
        Logger.logDebug("DR", "AmapAutoService convertJson2LocGyroInfo jsonInfo = {?}", jsonInfo);
        // Returning before the tick is touched means an empty message does not shorten the next
        // sample's interval.
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        /**
         *
         * 计算时间间隔
         */
        int interval;
        // Zero marks that no gyro sample has been converted since init, so the first one reports
        // interval 0 and only sets the baseline.
        if (mGyrTickTime == 0) {
            mGyrTickTime = SystemClock.elapsedRealtime();
            interval = 0;
        } else {
            long currentTime = SystemClock.elapsedRealtime();
            // The millisecond difference fits in an int only for gaps below about 24.8 days
            // (Integer.MAX_VALUE ms).
            interval = (int) (currentTime - mGyrTickTime);
            mGyrTickTime = currentTime;
        }
        Locator locator = ((Locator) ((ServiceRegistry) AppContextHolder.instance).getService("locator_service"));
        try {
            JSONObject jsonObj = new JSONObject(jsonInfo);
            // When axis is absent it defaults to 0x7. The float fields use optDouble without a
            // fallback, which yields NaN for a missing or non-numeric key, and that NaN is passed
            // on to the locator.
            int axis = jsonObj.optInt("axis", 0x7);// 默认值
            float yawValue = (float) jsonObj.optDouble("valueYaw");
            float pitchValue = (float) jsonObj.optDouble("valuePitch");
            float rollValue = (float) jsonObj.optDouble("valueRoll");
            float temperature = (float) jsonObj.optDouble("temperature");
            int frequency = jsonObj.optInt("interval");
            long gyroTickTime = jsonObj.optLong("tickTime");
            // The timestamp handed over is the local tick, the elapsedRealtime taken at this
            // conversion, not the tickTime from the JSON.
            locator.setGyroData(axis, yawValue, pitchValue, rollValue, temperature, interval, mGyrTickTime);
            Logger.logDebug("DR", "@GYR {?} {?} {?} {?}", interval, mGyrTickTime, frequency, gyroTickTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handlerLocAcc(final String value) {
        if (!AmapAutoAdapter.getInstance().isRunning()) {
            return;
        }
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                convertJson2LocAcceInfo(value);
            }
        });
    }

    /**
     * Follows the gyro conversion, but with its own tick field mAccTickTime, so accelerometer
     * intervals are measured independently of gyro ones. There is no temperature value here.
     */
    private void convertJson2LocAcceInfo(String jsonInfo) {
        Logger.logDebug("DR", "AmapAutoService convertJson2LocAcceInfo jsonInfo = {?}", jsonInfo);
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        int interval;
        if (mAccTickTime == 0) {
            mAccTickTime = SystemClock.elapsedRealtime();
            interval = 0;
        } else {
            long currentTime = SystemClock.elapsedRealtime();
            interval = (int) (currentTime - mAccTickTime);
            mAccTickTime = currentTime;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonInfo);
            int axis = jsonObj.optInt("axis", 0x7);
            float value1 = (float) jsonObj.optDouble("valueYaw");
            float value2 = (float) jsonObj.optDouble("valuePitch");
            float value3 = (float) jsonObj.optDouble("valueRoll");
            int frequency = jsonObj.optInt("interval");
            long accTickTime = jsonObj.optLong("tickTime");
            // The locator is looked up only after the JSON has parsed, so malformed input never
            // reaches it.
            Locator locator = ((Locator) ((ServiceRegistry) AppContextHolder.instance).getService("locator_service"));
            locator.setAccData(axis, value1, value2, value3, interval, mAccTickTime);
            Logger.logDebug("DR", "@ACC {?} {?} {?} {?}", interval, mAccTickTime, frequency, accTickTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handlerLocPulse(final String value) {
        if (!AmapAutoAdapter.getInstance().isRunning()) {
            return;
        }
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                convertJson2LocPulseInfo(value);
            }
        });
    }

    /**
     * 脉冲解析
     */
    private void convertJson2LocPulseInfo(String jsonInfo) {
        Logger.logDebug("DR", "AmapAutoService convertJson2LocPulseInfo jsonInfo = {?}", jsonInfo);
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        // Same interval scheme as the gyro and accelerometer conversions, with mMovTickTime as the
        // baseline.
        int interval;
        if (mMovTickTime == 0) {
            mMovTickTime = SystemClock.elapsedRealtime();
            interval = 0;
        } else {
            long currentTime = SystemClock.elapsedRealtime();
            interval = (int) (currentTime - mMovTickTime);
            mMovTickTime = currentTime;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonInfo);
            float pulseValue = (float) jsonObj.optDouble("value");// 脉冲值
            int frequency = jsonObj.optInt("interval");// 标记时间戳的间隔时间
            long timeStamp = jsonObj.optLong("tickTime");// 时间戳
            Locator locator = ((Locator) ((ServiceRegistry) AppContextHolder.instance).getService("locator_service"));
            // Only the pulse value and the locally derived interval and tick reach the locator. A
            // missing value arrives as NaN.
            locator.setPulseData(pulseValue, interval, mMovTickTime);
            Logger.logDebug("DR", "@MOV {?} {?} {?} {?}", interval, mMovTickTime, frequency, timeStamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handlerLocW4M(final String value) {
        if (!AmapAutoAdapter.getInstance().isRunning()) {
            return;
        }
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                convertJson2LocW4MInfo(value);
            }
        });
    }

    /**
     * 获取4轮信号
     */
    private void convertJson2LocW4MInfo(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        Logger.logDebug("DR", "AmapAutoService convertJson2LocW4MInfo jsonInfo = {?}", jsonInfo);
        // Unlike the gyro, accelerometer and pulse conversions, this keeps no tick field. The
        // JSON's interval value goes straight to the locator, stamped with elapsedRealtime read
        // during the conversion.
        try {
            JSONObject jsonObj = new JSONObject(jsonInfo);
            float vrl = (float) jsonObj.optDouble("VRL"); // 左后轮
            float vrr = (float) jsonObj.optDouble("VRR");// 右后轮
            float vfl = (float) jsonObj.optDouble("VFL");// 左前轮
            float vfr = (float) jsonObj.optDouble("VFR");// 右前轮
            float steerAngle = (float) jsonObj.optDouble("steerAngle");// 方向盘转角
            float yawRate = (float) jsonObj.optDouble("yawRate");// 横摆角速度
            float acceleration_x = (float) jsonObj.optDouble("lonAcc"); // 纵向加速度
            float acceleration_y = (float) jsonObj.optDouble("latAcc");// 横向加速度
            // Missing integer fields such as gearState become 0 through optInt, while missing
            // float fields become NaN.
            int speedStatus = jsonObj.optInt("gearState");// 档位信号
            int frequency = jsonObj.optInt("interval");// 标记时间戳的间隔时间
            long timeStamp = jsonObj.optLong("tickTime");// 时间戳
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Locator locator = ((Locator) ((ServiceRegistry) AppContextHolder.instance).getService("locator_service"));
            locator.setW4mData(vrl, vrr, vfl, vfr, steerAngle, yawRate, acceleration_x, acceleration_y, speedStatus, frequency, elapsedRealtime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handlerLocGSVData(final String value) {
        if (!AmapAutoAdapter.getInstance().isRunning()) {
            return;
        }
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                convertJson2LocGSVDataInfo(value);
            }
        });
    }

    /**
     * 获取gsv原始数据
     */
    private void convertJson2LocGSVDataInfo(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        Logger.logDebug("DR", "AmapAutoService convertJson2LocGSVDataInfo jsonInfo = {?}", jsonInfo);

        LocGpgsv locGpgsv = new LocGpgsv();
        try {
            JSONObject jsonObj = new JSONObject(jsonInfo);
            locGpgsv.type = jsonObj.optInt("type");// 类型
            locGpgsv.num = jsonObj.optInt("num");
            // getJSONArray throws when GsvArray is missing or not an array, and the catch below
            // then ends the conversion without calling the locator.
            JSONArray gsvArray = jsonObj.getJSONArray("GsvArray");// GSV数组，长度固定16
            int len = gsvArray.length();
            // Only an array of exactly 16 entries is used, which keeps the loop index inside the
            // four 16-slot arrays. Any other length, for example 12, sends nothing.
            if (len >= 16 && len <= 16) {
                locGpgsv.prn = new int[16];
                locGpgsv.elevation = new int[16];
                locGpgsv.azimuth = new int[16];
                locGpgsv.snr = new int[16];
                for (int i = 0; i < gsvArray.length(); i++) {
                    // getJSONObject throws if an entry is not an object. The partly filled
                    // LocGpgsv is then discarded and nothing is sent.
                    JSONObject jo = gsvArray.getJSONObject(i);
                    Logger.logDebug("DR", "AmapAutoService convertJson2LocGSVDataInfo jo = " + jo);
                    locGpgsv.prn[i] = jo.optInt("PNR");// 伪随机噪声码，也可作为卫星编号
                    locGpgsv.elevation[i] = jo.optInt("elevation");// 卫星仰角
                    locGpgsv.azimuth[i] = jo.optInt("azimuth");// 卫星方位角
                    locGpgsv.snr[i] = jo.optInt("SNR");// 载噪比
                }
                long timeStamp = jsonObj.optLong("tickTime");// 时间戳
                // The satellite data is stamped with elapsedRealtime at conversion time.
                locGpgsv.tickTime = SystemClock.elapsedRealtime();
                Locator locator = ((Locator) ((ServiceRegistry) AppContextHolder.instance).getService("locator_service"));
                locator.setGpgsvData(locGpgsv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handlerLocDrPos(final String value) {
        if (!AmapAutoAdapter.getInstance().isRunning()) {
            return;
        }
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The raw string goes to setDrPosition as it is; this class does no parsing for
                // position messages.
                Locator locator = ((Locator) ((ServiceRegistry) AppContextHolder.instance).getService("locator_service"));
                locator.setDrPosition(value);
            }
        });
    }

    private void handlerLocGPSData(final String value) {
        if (!AmapAutoAdapter.getInstance().isRunning()) {
            return;
        }
        initThreadPool();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                convertJson2LocGPSDataInfo(value);
            }
        });
    }

    private void convertJson2LocGPSDataInfo(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        Logger.logDebug("DR", "AmapAutoService convertJson2LocGPSDataInfo jsonInfo = {?}", jsonInfo);
        // The provider name given here is replaced later by the JSON provider value.
        Location location = new Location("Default");
        try {
            JSONObject jsonObj = new JSONObject(jsonInfo);
            // A missing lon or lat becomes NaN through optDouble and is set on the Location as it
            // is.
            double longitude = jsonObj.optDouble("lon");
            double latitude = jsonObj.optDouble("lat");
            long time = jsonObj.optLong("time");// 时间戳
            float altitude = (float) jsonObj.optDouble("alt");
            float speedDouble = (float) jsonObj.optDouble("speed");
            float bearingFloat = (float) jsonObj.optDouble("bearing");
            float accuracy = (float) jsonObj.optDouble("accuracy");
            String provider = jsonObj.optString("provider");
            location.setLongitude(longitude);
            location.setLatitude(latitude);
            // The fix time comes from the device wall clock at the moment of conversion.
            location.setTime(System.currentTimeMillis());
            location.setAltitude(altitude);
            location.setSpeed(speedDouble);
            location.setBearing(bearingFloat);
            location.setAccuracy(accuracy);
            location.setProvider(provider);
            Locator locator = ((Locator) ((ServiceRegistry) AppContextHolder.instance).getService("locator_service"));
            locator.setGpsLocation(location);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the caller's thread, not the executor. Returns null when the service instance is
     * absent, when the string is still empty after the retries, or when parsing fails. Otherwise
     * it returns a LocMountAngle whose isValid follows hasMountAngle, which is false when that key
     * is absent.
     */
    public LocMountAngle getMountAngleInfo() {
        AmapAutoService amapAutoService = AmapAutoService.getInstance();
        if (amapAutoService == null) {
            return null;
        }
        String mountAngleInfo = AmapAutoService.getInstance().getStringObject(1073741834);
        Logger.logDebug("DR", "AmapAutoService getMountAngleInfo json = {?}", mountAngleInfo);
        if (TextUtils.isEmpty(mountAngleInfo)) {
            // Up to 10 further queries run back to back with no delay, for at most 11 reads in
            // total. The loop stops at the first non-empty result.
            int maxCounts = 10;
            while (maxCounts-- > 0) {
                mountAngleInfo = AmapAutoService.getInstance().getStringObject(1073741834);
                if (!TextUtils.isEmpty(mountAngleInfo)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(mountAngleInfo)) {
            return null;
        }
        Logger.logDebug("DR", "AmapAutoService getMountAngleInfo end json = {?}", mountAngleInfo);
        // Stays null if the JSONObject constructor throws, so malformed input gives the same null
        // as an empty string.
        LocMountAngle mlocMountAngle = null;
        try {
            JSONObject jsonObj = new JSONObject(mountAngleInfo);
            boolean hasMountAngle = jsonObj.optBoolean("hasMountAngle");// 是否记录过设备安装角数值
            double yaw = jsonObj.optDouble("yawMountAngle");// yaw轴安装角数值，单位为度
            double pitch = jsonObj.optDouble("pitchMountAngle");// pitch轴安装角数值，单位为度
            double roll = jsonObj.optDouble("rollMountAngle");// roll轴安装角数值，单位为度
            mlocMountAngle = new LocMountAngle();
            mlocMountAngle.isValid = hasMountAngle;
            mlocMountAngle.yaw = yaw;
            mlocMountAngle.pitch = pitch;
            mlocMountAngle.roll = roll;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mlocMountAngle;
    }

    /**
     * 陀螺仪数据发送时间戳
     */
    private long mGyrTickTime;

    /**
     * 加速度数据发送时间戳
     */
    private long mAccTickTime;

    /**
     * 脉冲数据发送时间戳
     */
    private long mMovTickTime;

    /**
     * Created by initThreadPool and not replaced afterwards. Its single worker runs conversions
     * one after another, so each tick field is updated by one sample at a time.
     */
    private ExecutorService singleThreadExecutor;

}
