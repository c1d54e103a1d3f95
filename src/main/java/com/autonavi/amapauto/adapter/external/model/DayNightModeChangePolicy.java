package com.autonavi.amapauto.adapter.external.model;

/**
 * What switches the map between its day and night styles: the time of day, the car's head lamps,
 * or both.
 */
public enum DayNightModeChangePolicy {
    TIME,
    LAMP,
    TIMEANDLAMP
}
