package com.autonavi.gbl.map.daystatusnotify;

/**
 * Told the sky status (sky box mode) for the time of day (DayStatusNotify).
 */
public interface IDayStatusListener {
    boolean onDayStatus(int status);
}
