package com.amap.location.support.signal.sensor;

/**
 * Receives sensor samples by sensor type (the platform's sensor type numbers).
 */
public abstract class AmapSensorEventListener {
    public abstract void onSensorChanged(int type, int accuracy, long timestamp, float[] values);

    public void onAccuracyChanged(int type, int accuracy) {
    }
}
