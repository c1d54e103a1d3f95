package com.autonavi.amapauto.jni.ehp;

import java.util.Arrays;

/**
 * A Wgs84Polyline represents a geographic route as a series of points.
 * A positional information consists of Longitude and Latitude and an optional
 * height attribute given in Cm. Longitude and Latitude are given as deltas from the
 * initial position. Heights are given as deltas from the
 * initial height in Cm.
 */
public class Wgs84Polyline {
    /**
     * The base point is held as double while the deltas are int. No scaling is applied here, so
     * turning a delta into a coordinate is left to the caller.
     */
    private double longitude;
    private double latitude;
    /**
     * Each height delta is added to this base, per the class comment. For example, heightcm 1000
     * with a delta of -250 puts that point at 750 cm.
     */
    private int heightcm;
    /**
     * The three delta arrays are package-private and unchecked. Nothing makes them equal in
     * length, and heights are optional, so pHeightDeltasCm may differ from the others.
     */
    int[] pLongitudeDeltas;
    int[] pLatitudeDeltas;
    int[] pHeightDeltasCm;
    public int getHeightcm() {
        return heightcm;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int[] getpHeightDeltasCm() {
        return pHeightDeltasCm;
    }

    public int[] getpLatitudeDeltas() {
        return pLatitudeDeltas;
    }

    public int[] getpLongitudeDeltas() {
        return pLongitudeDeltas;
    }

    public void setHeightcm(int heightcm) {
        this.heightcm = heightcm;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The array is kept by reference; edits made by the caller afterwards change this polyline's
     * heights.
     */
    public void setpHeightDeltasCm(int[] pHeightDeltasCm) {
        this.pHeightDeltasCm = pHeightDeltasCm;
    }

    public void setpLatitudeDeltas(int[] pLatitudeDeltas) {
        this.pLatitudeDeltas = pLatitudeDeltas;
    }

    public void setpLongitudeDeltas(int[] pLongitudeDeltas) {
        this.pLongitudeDeltas = pLongitudeDeltas;
    }

    @Override
    public String toString() {
        return "Wgs84Polyline{" +
                "longitude=" + longitude +
                ", latitude=" + latitude +
                ", heightcm=" + heightcm +
                ", pLongitudeDeltas=" + Arrays.toString(pLongitudeDeltas) +
                ", pLatitudeDeltas=" + Arrays.toString(pLatitudeDeltas) +
                ", pHeightDeltasCm=" + Arrays.toString(pHeightDeltasCm) +
                '}';
    }
}
