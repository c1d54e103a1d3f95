package com.autonavi.amapauto.jni.protocol.data;

/**
 * One positioning fix with its NMEA sentences (GGA, GLL, GSA, GSV, RMC, VTG), the raw and the
 * map-matched position, course, accuracy and dead-reckoning status.
 */
public class LocNmeaInfo {
    public long timestamp;
    public String gpgga;
    public String gpgll;
    public String gpgsa;
    public String gpgsv;
    public String gprmc;
    public String gpvtg;
    public double lat;
    public double lon;
    /** "N" or "S". */
    public String ns;
    /** "E" or "W". */
    public String ew;
    public double matchLat;
    public double matchLon;
    public double course;
    public double posAcc;
    public int drStatus;

    @Override
    public String toString() {
        return "LocNmeaInfo{timestamp=" + timestamp + ", lat=" + lat + ns + ", lon=" + lon + ew + ", matchLat=" + matchLat
                + ", matchLon=" + matchLon + ", course=" + course + ", posAcc=" + posAcc + ", drStatus=" + drStatus + '}';
    }
}
