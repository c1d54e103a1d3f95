package com.autonavi.gbl.user.gpstrack.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * One point of a GPS track: where and when, with speed, course, altitude and accuracy, and the
 * satellites in view at that moment (their system type, PRN codes, signal-to-noise ratios and
 * count).
 */
@JniDto
public class GpsTrackPoint {
    public double f64Longitude;
    public double f64Latitude;
    public double f64Altitude;
    public float f32Speed;
    public float f32Course;
    public float f32Accuracy;
    public long n64TickTime;
    public int n32SateliteType;
    public int[] n32SateliteRPN;
    public int[] n32SateliteSNR;
    public int n32SateliteTotal;
}
