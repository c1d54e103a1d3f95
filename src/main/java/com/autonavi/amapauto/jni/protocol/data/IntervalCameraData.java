package com.autonavi.amapauto.jni.protocol.data;

/**
 * An interval speed-check section that the navigation side reports: its start and end points,
 * the length, the speed limit and the average speed driven so far, and how far the car is from
 * the start and from the end. Distances in meters, speeds in km/h.
 */
public class IntervalCameraData {

    public int state;
    public double startLat;
    public double startLon;
    public double endLat;
    public double endLon;
    public float intervalDistance;
    public String intervalDistanceText;
    public int cameraType;
    public int limitSpeed;
    public int averageSpeed;
    public float startDistance;
    public String startDistanceText;
    public float endDistance;
    public String endDistanceText;

    @Override
    public String toString() {
        return "IntervalCameraData{" + "state=" + state + ", "
                + "startLat=" + startLat + ", "
                + "startLon=" + startLon + ", "
                + "endLat=" + endLat + ", "
                + "endLon=" + endLon + ", "
                + "intervalDistance=" + intervalDistance + ", "
                + "intervalDistanceText=" + intervalDistanceText + ", "
                + "cameraType=" + cameraType + ", "
                + "limitSpeed=" + limitSpeed + ", "
                + "averageSpeed=" + averageSpeed + ", "
                + "startDistance=" + startDistance + ", "
                + "startDistanceText=" + startDistanceText + ", "
                + "endDistance=" + endDistance + ", "
                + "endDistanceText=" + endDistanceText + "}";
    }
}
