package com.autonavi.amapauto.jni.protocol.data;

/**
 * The report of a finished trip, as text: distance driven, time driven and average speed.
 */
public class TripReportData {

    public String driveDistance;
    public String driveTime;
    public String aveSpeed;

    @Override
    public String toString() {
        return "TripReportData{" + "driveDistance=" + driveDistance + ", "
                + "driveTime=" + driveTime + ", "
                + "aveSpeed=" + aveSpeed + "}";
    }
}
