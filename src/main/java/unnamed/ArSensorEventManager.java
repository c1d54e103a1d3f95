/*
 * Registers one shared SensorDataCollector with the platform SensorManager for the accelerometer,
 * gyroscope and game rotation vector sensors, and removes it again. Lazy getters create the static
 * manager (from the JNIContext's context) and the static listener on first use.
 * registerAllSensorListener runs the registration and then hands the same listener to
 * AlinkClientManager. unregisterAllSensorListener releases and unregisters the listener and clears
 * both statics, so the next registration builds fresh ones. Registration stops at the first sensor
 * that is missing or refused, and sensors registered before that point stay registered.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.autonavi.amapauto.alink.AlinkClientManager;

public abstract class ArSensorEventManager {

    public static String TAG = "ArSensorEventManager";

    public static SensorManager sensorManager;
    public static SensorDataCollector eventListener;
    /**
     * Fallback sampling period in microseconds
     */
    public static int backupSamplingPeriod =100000;

    /**
     * get sensor event listener
     */
    public static SensorEventListener getEventListener() {
        if (eventListener == null) {
            eventListener = new SensorDataCollector();
        }
        return eventListener;
    }

    /**
     * get sensor manager
     */
    public static SensorManager getSensorManager() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) JNIContext.getInstance().getContext().getSystemService(Context.SENSOR_SERVICE);
        }
        return sensorManager;
    }

    /**
     * 注册所有的sensor listener
     */
    public static boolean registerAllSensors() {
        // Besides the null check, this call sets the static sensorManager field, which the lines
        // below use directly.
        if (getSensorManager() == null) {
            Logger2.l(TAG, "sensor manager is null!");
            return false;
        }

        Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        Sensor rotationGv = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        SensorEventListener eventListener = getEventListener();
        if (eventListener == null) {
            Logger2.l(TAG, "eventListener is null!");
            return false;
        }

        if (null == acc) {
            Logger2.l(TAG, "acc is null!");
            return false;
        }

        // SENSOR_DELAY_UI is tried first, then backupSamplingPeriod (100000 µs, one sample every
        // 0.1 s). The method returns false only when both attempts are refused.
        if (!sensorManager.registerListener(eventListener, acc, SensorManager.SENSOR_DELAY_UI)) {
            Logger2.l(TAG, "register acc failed!");
            if (!sensorManager.registerListener(eventListener, acc, backupSamplingPeriod)) {
                Logger2.l(TAG, "backup acc failed!");
                return false;
            }
        }

        if (null == gyroscope) {
            Logger2.l(TAG, "gyroscope is null!");
            return false;
        }

        if (!sensorManager.registerListener(eventListener, gyroscope, SensorManager.SENSOR_DELAY_UI)) {
            Logger2.l(TAG, "register gyroscope failed!");
            if (!sensorManager.registerListener(eventListener, gyroscope, backupSamplingPeriod)) {
                Logger2.l(TAG, "backup gyroscope failed!");
                return false;
            }
        }

        if (null == rotationGv) {
            Logger2.l(TAG, "gameration is null!");
            return false;
        }

        if (!sensorManager.registerListener(eventListener, rotationGv, SensorManager.SENSOR_DELAY_UI)) {
            Logger2.l(TAG, "register gameration failed!");
            if (!sensorManager.registerListener(eventListener, rotationGv, backupSamplingPeriod)) {
                Logger2.l(TAG, "backup gameration failed!");
                return false;
            }
        }

        return true;

    }

    public static boolean registerAllSensorListener() {
        boolean isSuc = false;
        try {
            isSuc = registerAllSensors();
            // This runs even when registerAllSensors returned false, and it passes the static
            // field, which is set only once registerAllSensors has reached getEventListener. If
            // this call throws after a successful registration, isSuc stays true.
            AlinkClientManager.getInstance().registerSensorListener(eventListener);
        } catch (Exception e) {
            Logger2.l(TAG, "registerAllSensorListener: stack = {?}", Log.getStackTraceString(e));
        }
        Logger2.l(TAG, "registerAllSensorListener: isSuc = {?}", isSuc);
        return isSuc;
    }

    public static boolean unregisterAllSensorListener() {
        boolean isSuc = false;
        try {
            // With no manager, release and unregister are skipped, but the listener reference is
            // still dropped and the call counts as a success.
            if (sensorManager != null) {
                eventListener.release();
                sensorManager.unregisterListener(eventListener);
                // Clearing the field makes the next getSensorManager call fetch the system service
                // again.
                sensorManager = null;
            }
            eventListener = null;
            isSuc = true;
        } catch (Exception e) {
            Logger2.l(TAG, "unregisterAllSensorListener: stack = {?}", Log.getStackTraceString(e));
        }
        Logger2.l(TAG, "unregisterAllSensorListener: isSuc = {?}", isSuc);
        return isSuc;
    }
}
