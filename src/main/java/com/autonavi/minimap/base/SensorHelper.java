package com.autonavi.minimap.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;

/**
 * The compass of the map pages: while started it listens to the orientation sensor and hands each
 * reading (azimuth, pitch, roll) to the registered listeners.
 */
public final class SensorHelper implements SensorEventListener {

    /** Gets each orientation reading: x is the azimuth in degrees, y the pitch, z the roll. */
    public interface SensorHelperListener {
        void sensorChanged(float x, float y, float z);
    }

    private static final class InstanceHolder {
        static final SensorHelper INSTANCE = new SensorHelper();
    }

    private final List<SensorHelperListener> listeners = new ArrayList<SensorHelperListener>();
    private SensorManager sensorManager;
    private boolean started;

    private SensorHelper() {
    }

    public static SensorHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Starts listening at the given rate (a SensorManager.SENSOR_DELAY_* value). Does nothing when
     * already started or when the device has no orientation sensor.
     */
    @SuppressWarnings("deprecation")
    public synchronized void startSensor(int rate) {
        if (started) {
            return;
        }
        SensorManager manager = getSensorManager();
        if (manager == null) {
            return;
        }
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor == null) {
            return;
        }
        started = manager.registerListener(this, sensor, rate);
    }

    public synchronized void stopSensor() {
        if (!started) {
            return;
        }
        started = false;
        SensorManager manager = getSensorManager();
        if (manager != null) {
            manager.unregisterListener(this);
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void registerSensorListener(SensorHelperListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterSensorListener(SensorHelperListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 3) {
            return;
        }
        SensorHelperListener[] targets;
        synchronized (this) {
            targets = listeners.toArray(new SensorHelperListener[listeners.size()]);
        }
        for (SensorHelperListener listener : targets) {
            listener.sensorChanged(event.values[0], event.values[1], event.values[2]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private SensorManager getSensorManager() {
        if (sensorManager == null && AppContextHolder2.application != null) {
            sensorManager = (SensorManager) AppContextHolder2.application.getSystemService(Context.SENSOR_SERVICE);
        }
        return sensorManager;
    }
}
