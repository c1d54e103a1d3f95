package com.amap.location.fence.collect.data;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;

import java.util.ArrayList;
import java.util.List;

/**
 * One epoch of raw GNSS measurements with its receiver clock, when it was taken (wall-clock and
 * tick ms), and whether it was already put into a report.
 */
public class CellEntry {
    public List<AmapGnssMeasurement> measurements = new ArrayList<AmapGnssMeasurement>();
    public AmapGnssClock clock;
    public long time;
    public long elapsedTime;
    public boolean reported;

    public CellEntry() {
    }

    public CellEntry(List<AmapGnssMeasurement> measurements, AmapGnssClock clock, long time, long elapsedTime) {
        if (measurements != null) {
            this.measurements = measurements;
        }
        this.clock = clock;
        this.time = time;
        this.elapsedTime = elapsedTime;
    }
}
