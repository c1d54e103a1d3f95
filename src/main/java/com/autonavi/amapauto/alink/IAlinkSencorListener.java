package com.autonavi.amapauto.alink;

/**
 * Receives sensor samples that a linked device pushes: category 1 acceleration, 2 rotation rate;
 * values holds the axes of pointNum points. Returns 0 when taken.
 */
public interface IAlinkSencorListener {
    int onSensorDataReceived(int category, long timeStamp, double[] values, int pointNum);
}
