package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;

import java.util.List;

/**
 * Receives the raw GNSS measurements with their receiver clock, and the status of the measurement
 * feed (the platform's GnssMeasurementsEvent.Callback status codes).
 */
public abstract class AmapGnssMeasurementListener {
    public abstract void onGnssMeasurementsReceived(List<AmapGnssMeasurement> list, AmapGnssClock clock);

    public void onStatusChanged(int status) {
    }
}
