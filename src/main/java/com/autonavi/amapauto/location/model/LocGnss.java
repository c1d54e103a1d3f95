package com.autonavi.amapauto.location.model;

/**
 * A GNSS fix (data type 0 of LocSignData).
 */
public class LocGnss {
    public int sourType;            // 0 gps, 1 network
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;
    public double lon;
    public double lat;
    public float accuracy;
    public float alt;
    public float course;
    public float speed;             // km/h
    public long tickTime;
    public int isNS;
    public int isEW;
    public int num;                 // satellites used
    public float hdop;
    public float vdop;
    public float pdop;
    public int status;
    public int mode;
    public float speedoMeter;
    public int interval;
    public int isEncrypted;
}
