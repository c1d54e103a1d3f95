package com.autonavi.amapauto.location.model;

/**
 * A dead-reckoning position packet (data type 512) handed to the positioning engine.
 */
public class LocDrPos {
    public int dataType;
    public GPSDatetime dateTime;
    public long tickTime;           // system tick of the fix, ms
    public double stLon;
    public double stLat;
    public float alt;
    public float speed;
    public float course;
    public byte NS;                 // 'N' or 'S'
    public byte EW;                 // 'E' or 'W'
    public int satNum;
    public float hdop;
    public float vdop;
    public float pdop;
    public byte gpsStatus;          // 'A' valid, 'V' invalid
    public float posAcc;
    public float courseAcc;
    public float altAcc;
    public float speedAcc;
    public int drType;
    public int moveStatus;
    public LocViaductValid validField;
    public float deltaAlt;
    public float deltaAltAcc;
    public float slopeValue;
    public float slopeAcc;
    public double moveDist;
    public float speedoMeter;
    public int interval;            // ms since the previous packet

    @Override
    public String toString() {
        return "{dataType=" + dataType + ", dateTime=" + dateTime + ", tickTime=" + tickTime
                + ", lon=" + stLon + ", lat=" + stLat + ", alt=" + alt + ", speed=" + speed
                + ", course=" + course + ", NS=" + (char) NS + ", EW=" + (char) EW + ", satNum=" + satNum
                + ", hdop=" + hdop + ", vdop=" + vdop + ", pdop=" + pdop + ", gpsStatus=" + (char) gpsStatus
                + ", posAcc=" + posAcc + ", courseAcc=" + courseAcc + ", altAcc=" + altAcc
                + ", speedAcc=" + speedAcc + ", drType=" + drType + ", moveStatus=" + moveStatus
                + ", validField=" + validField + ", deltaAlt=" + deltaAlt + ", deltaAltAcc=" + deltaAltAcc
                + ", slopeValue=" + slopeValue + ", slopeAcc=" + slopeAcc + ", moveDist=" + moveDist
                + ", speedoMeter=" + speedoMeter + ", interval=" + interval + "}";
    }
}
