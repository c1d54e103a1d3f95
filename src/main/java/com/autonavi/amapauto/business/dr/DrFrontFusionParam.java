/*
 * Holds one sample of speed, satellite, dilution, status, altitude, slope and travelled-distance
 * readings as public mutable fields that callers set directly, and turns part of them into a
 * single text line for logging. Apart from toString there is no logic, so nothing checks ranges or
 * keeps the fields consistent with each other.
 */
package com.autonavi.amapauto.business.dr;

public class DrFrontFusionParam {
    public float altAcc;
    public float courseAcc;
    public float deltaAlt;
    public float deltaAltAcc;
    public int drStatus;
    public String ew;
    public String gpsStatus;
    public float hdop;
    /**
     * Like the other is...Valid flags, this starts as false in a new instance, so no altitude,
     * slope or distance value reads as valid until a caller sets its flag.
     */
    public boolean isDeltaAltAccValid;
    public boolean isDeltaAltValid;
    public boolean isMoveDistValid;
    public boolean isSlopeAccValid;
    public boolean isSlopeValueValid;
    public double moveDist;
    public int moveStatus;
    public String ns;
    public float pdop;
    public float posAcc;
    public int satnum;
    public float slopeAcc;
    public float slopeValue;
    public float speed;
    public float speedAcc;
    public long tickTime;
    public float vdop;

    public DrFrontFusionParam() {
    }

    @Override
    public String toString() {
        // Output looks like "[speed=12.5,tickTime=1000,ns=N,...]", and a null string field prints
        // as "null". altAcc, courseAcc, posAcc and speedAcc are not appended, so they never show
        // up in text built from this method.
        return new StringBuffer().append("[").append("speed=").append(this.speed).append(",")
                .append("tickTime=").append(this.tickTime).append(",").append("ns=").append(this.ns)
                .append(",").append("ew=").append(this.ew).append(",").append("satnum=").append(this.satnum)
                .append(",").append("hdop=").append(this.hdop).append(",").append("vdop=").append(this.vdop)
                .append(",").append("pdop=").append(this.pdop).append(",").append("gpsStatus=").append(this.gpsStatus)
                .append(",").append("drStatus=").append(this.drStatus).append(",").append("moveStatus=").append(this.moveStatus)
                .append(",").append("isDeltaAltValid=").append(this.isDeltaAltValid).append(",").append("deltaAlt=").append(this.deltaAlt)
                .append(",").append("isDeltaAltAccValid=").append(this.isDeltaAltAccValid).append(",").append("deltaAltAcc=").append(this.deltaAltAcc)
                .append(",").append("isSlopeValueValid=").append(this.isSlopeValueValid).append(",").append("slopeValue=").append(this.slopeValue)
                .append(",").append("isSlopeAccValid=").append(this.isSlopeAccValid).append(",").append("slopeAcc=").append(this.slopeAcc)
                .append(",").append("isMoveDistValid=").append(this.isMoveDistValid).append(",").append("moveDist=").append(this.moveDist)
                .append("]").toString();
    }
}
