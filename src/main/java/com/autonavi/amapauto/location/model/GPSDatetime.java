package com.autonavi.amapauto.location.model;

/**
 * Calendar date and time of a fix; month counts from 1.
 */
public class GPSDatetime {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    @Override
    public String toString() {
        return year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
    }
}
