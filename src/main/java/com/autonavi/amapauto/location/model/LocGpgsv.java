package com.autonavi.amapauto.location.model;

/**
 * Satellites in view (data type 64): one slot per satellite in each array.
 */
public class LocGpgsv {
    public int dataType;
    public int type;
    public int num;
    public int[] prn;
    public int[] prnLocType;
    public int[] elevation;
    public int[] azimuth;
    public int[] snr;
    public int[] isUsed;
    public long tickTime;
}
