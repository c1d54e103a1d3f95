/*
 * Gathers Android sensor events and externally supplied accelerometer and gyroscope samples into
 * one shared ArSensorInfo. Each sensor event updates that state and, at most about once per 97 ms,
 * a deep-copied snapshot is passed to ArSensorManagerNative. An external sample for a category (1
 * for accelerometer, 2 for gyroscope) makes device readings of that kind ignored until 1000 ms
 * pass without another external sample. A timeout runnable then clears the flag on a dedicated
 * handler thread, and release stops that thread.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.autonavi.amapauto.alink.IAlinkSencorListener;
import com.autonavi.amapauto.ar.camera.ArSensorManagerNative;
import com.autonavi.amapauto.ar.camera.model.ArSensorInfo;

import java.util.Arrays;

public class SensorDataCollector implements SensorEventListener, IAlinkSencorListener {
    /**
     * Static, so the send throttle is shared by every instance; 0 means nothing has been sent yet.
     */
    public static long lastSendTime = 0;
    public final String tag = getClass().getSimpleName();
    public HandlerThread sensorThread;
    public Handler sensorHandler;
    public ArSensorInfo sensorInfo = new ArSensorInfo();
    /**
     * These flags are set by onSensorDataReceived and cleared by the matching timeout runnable on
     * the handler thread.
     */
    public boolean gyroOverridden = false;
    public boolean accOverridden = false;
    /**
     * Runs 1000 ms after the latest external gyroscope sample, letting device gyroscope events
     * write sensorInfo again.
     */
    public Runnable gyroTimeout = new Runnable() {
        @Override
        public void run() {
            gyroOverridden = false;
            Logger2.log(tag, "onSensorDataReceived: timeout!");
        }
    };
    public Runnable accTimeout = new Runnable() {
        @Override
        public void run() {
            accOverridden = false;
            Logger2.log(tag, "onSensorDataReceived: timeout!");
        }
    };

    public SensorDataCollector() {
        // The thread's looper exists only to run the delayed timeout runnables, and it lives until
        // release.
        this.sensorThread = new HandlerThread("CustomSensorThread");
        this.sensorThread.start();
        this.sensorHandler = new Handler(this.sensorThread.getLooper());
    }

    public void release() {
        if (this.sensorThread != null) {
            // quitSafely lets messages that are already due run, then stops the looper; pending
            // callbacks on the handler are removed afterwards.
            this.sensorThread.quitSafely();
            this.sensorThread = null;
        }
        if (this.sensorHandler != null) this.sensorHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Logger2.log(tag, "onAccuracyChanged: accuracy = {?}", accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null) {
            return;
        }
        Sensor sensor = event.sensor;
        Logger2.log(tag, "onSensorChanged chenged, type:{?}", sensor.getType());

        long nowTime = System.currentTimeMillis();
        switch (event.sensor.getType()) {
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                // Copies as many values as orientations holds, so the event must carry at least
                // that many entries.
                for (int i = 0; i < sensorInfo.orientations.length; i++) {
                    sensorInfo.orientations[i] = event.values[i];
                }
                break;
            case Sensor.TYPE_ACCELEROMETER:
                // While an external accelerometer override is active, device readings are dropped
                // so the externally supplied values stay in sensorInfo.
                if (!accOverridden) {
                    sensorInfo.accValues[0] = event.values[0];
                    sensorInfo.accValues[1] = event.values[1];
                    sensorInfo.accValues[2] = event.values[2];
                    sensorInfo.accValid = true;
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                if (!gyroOverridden) {
                    sensorInfo.gyroscopeValues[0] = event.values[0];
                    sensorInfo.gyroscopeValues[1] = event.values[1];
                    sensorInfo.gyroscopeValues[2] = event.values[2];
                    sensorInfo.gyroscopeValid = true;
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                sensorInfo.geoMagneticValues[0] = event.values[0];
                sensorInfo.geoMagneticValues[1] = event.values[1];
                sensorInfo.geoMagneticValues[2] = event.values[2];
                sensorInfo.geoMagneticValid = true;
                break;
            case Sensor.TYPE_GRAVITY:
                // Dividing by GRAVITY_EARTH expresses gravity in g; for example, a reading of
                // 9.80665 m/s² becomes 1.0.
                sensorInfo.grivityData[0] = event.values[0] / SensorManager.GRAVITY_EARTH;
                sensorInfo.grivityData[1] = event.values[1] / SensorManager.GRAVITY_EARTH;
                sensorInfo.grivityData[2] = event.values[2] / SensorManager.GRAVITY_EARTH;
                break;
            default:
                break;
        }
        // The first event always sends; after that, one must come at least 97 ms later. If the
        // last send was at 1000, an event at 1050 is skipped and one at 1097 sends. State is
        // updated even when nothing is sent.
        if (lastSendTime == 0 || nowTime - lastSendTime >= 97) {
            // Every array is cloned so later events cannot change the snapshot handed to native
            // code; the rotation matrices are copied as held, since nothing here writes them.
            ArSensorInfo tmpSensorInfo = new ArSensorInfo();
            tmpSensorInfo.accValid = sensorInfo.accValid;
            tmpSensorInfo.gyroscopeValid = sensorInfo.gyroscopeValid;
            tmpSensorInfo.geoMagneticValid = sensorInfo.geoMagneticValid;
            tmpSensorInfo.accValues = sensorInfo.accValues.clone();
            tmpSensorInfo.gyroscopeValues = sensorInfo.gyroscopeValues.clone();
            tmpSensorInfo.geoMagneticValues = sensorInfo.geoMagneticValues.clone();
            tmpSensorInfo.grivityData = sensorInfo.grivityData.clone();
            tmpSensorInfo.rotationMatrix = sensorInfo.rotationMatrix.clone();
            tmpSensorInfo.remappedRotationMatrix = sensorInfo.remappedRotationMatrix.clone();
            tmpSensorInfo.orientations = sensorInfo.orientations.clone();
            lastSendTime = nowTime;
            Logger2.log(tag, "onSensorChanged:sensorInfo = {?} ", tmpSensorInfo);
            ArSensorManagerNative.notifySensorEvent(tmpSensorInfo);
        }


    }

    @Override
    public int onSensorDataReceived(int category, long timeStamp, double[] values, int pointNum) {
        Logger2.log(tag, "onSensorDataReceived: category = {?} values = {?}", category, Arrays.toString(values));
        // Each sample removes and reposts the timeout, which restarts the 1000 ms window. values
        // must hold at least three entries, and any category other than 1 or 2 is only logged.
        if (category == 1) {
            sensorHandler.removeCallbacks(accTimeout);
            sensorHandler.postDelayed(accTimeout, 1000);
            accOverridden = true;
            sensorInfo.accValues[0] = (float) values[0];
            sensorInfo.accValues[1] = (float) values[1];
            sensorInfo.accValues[2] = (float) values[2];
            sensorInfo.accValid = true;
        } else if (category == 2) {
            sensorHandler.removeCallbacks(gyroTimeout);
            sensorHandler.postDelayed(gyroTimeout, 1000);
            gyroOverridden = true;
            sensorInfo.gyroscopeValues[0] = (float) values[0];
            sensorInfo.gyroscopeValues[1] = (float) values[1];
            sensorInfo.gyroscopeValues[2] = (float) values[2];
            sensorInfo.gyroscopeValid = true;
        }

        // Always returns 0; the stored values reach native code only with the next throttled
        // snapshot from onSensorChanged.
        return 0;
    }
}
