package com.amap.location.type.gnss;

/**
 * One satellite in view: its id and system, signal level (cn0), where it stands in the sky, the
 * carrier frequency, and whether the receiver has its ephemeris and almanac and uses it in the fix.
 */
public class Satellite {
    private int svid;
    private int systemType;
    private float cn0;
    private float elevation;
    private float azimuth;
    private float carrierFrequencyHz;
    private boolean usedInFix;
    private boolean hasEphemeris;
    private boolean hasAlmanac;

    public int getSvid() {
        return svid;
    }

    public void setSvid(int svid) {
        this.svid = svid;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public float getCn0() {
        return cn0;
    }

    public void setCn0(float cn0) {
        this.cn0 = cn0;
    }

    public float getElevation() {
        return elevation;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
    }

    public float getCarrierFrequencyHz() {
        return carrierFrequencyHz;
    }

    public void setCarrierFrequencyHz(float carrierFrequencyHz) {
        this.carrierFrequencyHz = carrierFrequencyHz;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public void setUsedInFix(boolean usedInFix) {
        this.usedInFix = usedInFix;
    }

    public boolean isHasEphemeris() {
        return hasEphemeris;
    }

    public void setHasEphemeris(boolean hasEphemeris) {
        this.hasEphemeris = hasEphemeris;
    }

    public boolean isHasAlmanac() {
        return hasAlmanac;
    }

    public void setHasAlmanac(boolean hasAlmanac) {
        this.hasAlmanac = hasAlmanac;
    }
}
