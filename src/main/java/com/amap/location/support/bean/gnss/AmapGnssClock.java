package com.amap.location.support.bean.gnss;

import android.location.GnssClock;
import android.os.Build;

/**
 * The receiver clock of a batch of GNSS measurements. Values that the receiver did not give stay at
 * their unset marks: Double.MAX_VALUE / Long.MAX_VALUE, or -1 for the uncertainties and the leap
 * second.
 */
public class AmapGnssClock {
    public long timeNanos;
    public double timeUncertaintyNanos = -1;
    public int leapSecond = -1;
    public long fullBiasNanos = Long.MAX_VALUE;
    public double biasNanos = Double.MAX_VALUE;
    public double biasUncertaintyNanos = -1;
    public double driftNanosPerSecond = Double.MAX_VALUE;
    public double driftUncertaintyNanosPerSecond = -1;
    public int hardwareClockDiscontinuityCount;
    public long elapsedRealtimeNanos;
    public double elapsedRealtimeUncertaintyNanos;
    private boolean hasElapsedRealtimeNanos;
    private boolean hasElapsedRealtimeUncertaintyNanos;

    public boolean hasElapsedRealtimeNanos() {
        return hasElapsedRealtimeNanos;
    }

    public boolean hasElapsedRealtimeUncertaintyNanos() {
        return hasElapsedRealtimeUncertaintyNanos;
    }

    public void setElapsedRealtimeNanos(long value) {
        elapsedRealtimeNanos = value;
        hasElapsedRealtimeNanos = true;
    }

    public void setElapsedRealtimeUncertaintyNanos(double value) {
        elapsedRealtimeUncertaintyNanos = value;
        hasElapsedRealtimeUncertaintyNanos = true;
    }

    public static AmapGnssClock from(GnssClock c) {
        AmapGnssClock r = new AmapGnssClock();
        r.timeNanos = c.getTimeNanos();
        if (c.hasTimeUncertaintyNanos()) {
            r.timeUncertaintyNanos = c.getTimeUncertaintyNanos();
        }
        if (c.hasLeapSecond()) {
            r.leapSecond = c.getLeapSecond();
        }
        if (c.hasFullBiasNanos()) {
            r.fullBiasNanos = c.getFullBiasNanos();
        }
        if (c.hasBiasNanos()) {
            r.biasNanos = c.getBiasNanos();
        }
        if (c.hasBiasUncertaintyNanos()) {
            r.biasUncertaintyNanos = c.getBiasUncertaintyNanos();
        }
        if (c.hasDriftNanosPerSecond()) {
            r.driftNanosPerSecond = c.getDriftNanosPerSecond();
        }
        if (c.hasDriftUncertaintyNanosPerSecond()) {
            r.driftUncertaintyNanosPerSecond = c.getDriftUncertaintyNanosPerSecond();
        }
        r.hardwareClockDiscontinuityCount = c.getHardwareClockDiscontinuityCount();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (c.hasElapsedRealtimeNanos()) {
                r.setElapsedRealtimeNanos(c.getElapsedRealtimeNanos());
            }
            if (c.hasElapsedRealtimeUncertaintyNanos()) {
                r.setElapsedRealtimeUncertaintyNanos(c.getElapsedRealtimeUncertaintyNanos());
            }
        }
        return r;
    }
}
