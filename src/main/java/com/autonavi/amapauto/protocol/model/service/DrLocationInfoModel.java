package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The dead-reckoning position of the car (protocol 30201): the NMEA sentences and the position,
 * the matched position, course, accuracy and state.
 */
public class DrLocationInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<DrLocationInfoModel> CREATOR = new Parcelable.Creator<DrLocationInfoModel>() {
        @Override
        public DrLocationInfoModel createFromParcel(Parcel in) {
            return new DrLocationInfoModel(in);
        }

        @Override
        public DrLocationInfoModel[] newArray(int size) {
            return new DrLocationInfoModel[size];
        }
    };

    private String gpgga;
    private String gprmc;
    private String gpgsv;
    private String gpgsa;
    private String gpvtg;
    private String gpgll;
    private long timestamp;
    private double lat;
    private double lon;
    private String ns;
    private double matchLat;
    private double matchLon;
    private String ew;
    private double course;
    private double posAcc;
    private int drStatus;

    public DrLocationInfoModel() {
        setProtocolID(30201);
    }

    public DrLocationInfoModel(Parcel in) {
        super(in);
        this.gpgga = in.readString();
        this.gprmc = in.readString();
        this.gpgsv = in.readString();
        this.gpgsa = in.readString();
        this.gpvtg = in.readString();
        this.gpgll = in.readString();
        this.timestamp = in.readLong();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.ns = in.readString();
        this.matchLat = in.readDouble();
        this.matchLon = in.readDouble();
        this.ew = in.readString();
        this.course = in.readDouble();
        this.posAcc = in.readDouble();
        this.drStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(gpgga);
        dest.writeString(gprmc);
        dest.writeString(gpgsv);
        dest.writeString(gpgsa);
        dest.writeString(gpvtg);
        dest.writeString(gpgll);
        dest.writeLong(timestamp);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(ns);
        dest.writeDouble(matchLat);
        dest.writeDouble(matchLon);
        dest.writeString(ew);
        dest.writeDouble(course);
        dest.writeDouble(posAcc);
        dest.writeInt(drStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGpgga() {
        return gpgga;
    }

    public void setGpgga(String gpgga) {
        this.gpgga = gpgga;
    }

    public String getGprmc() {
        return gprmc;
    }

    public void setGprmc(String gprmc) {
        this.gprmc = gprmc;
    }

    public String getGpgsv() {
        return gpgsv;
    }

    public void setGpgsv(String gpgsv) {
        this.gpgsv = gpgsv;
    }

    public String getGpgsa() {
        return gpgsa;
    }

    public void setGpgsa(String gpgsa) {
        this.gpgsa = gpgsa;
    }

    public String getGpvtg() {
        return gpvtg;
    }

    public void setGpvtg(String gpvtg) {
        this.gpvtg = gpvtg;
    }

    public String getGpgll() {
        return gpgll;
    }

    public void setGpgll(String gpgll) {
        this.gpgll = gpgll;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getNs() {
        return ns;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }

    public double getMatchLat() {
        return matchLat;
    }

    public void setMatchLat(double matchLat) {
        this.matchLat = matchLat;
    }

    public double getMatchLon() {
        return matchLon;
    }

    public void setMatchLon(double matchLon) {
        this.matchLon = matchLon;
    }

    public String getEw() {
        return ew;
    }

    public void setEw(String ew) {
        this.ew = ew;
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public double getPosAcc() {
        return posAcc;
    }

    public void setPosAcc(double posAcc) {
        this.posAcc = posAcc;
    }

    public int getDrStatus() {
        return drStatus;
    }

    public void setDrStatus(int drStatus) {
        this.drStatus = drStatus;
    }

    @Override
    public String toString() {
        return "DrLocationInfoModel{" + "gpgga=" + gpgga + ", "
                + "gprmc=" + gprmc + ", "
                + "gpgsv=" + gpgsv + ", "
                + "gpgsa=" + gpgsa + ", "
                + "gpvtg=" + gpvtg + ", "
                + "gpgll=" + gpgll + ", "
                + "timestamp=" + timestamp + ", "
                + "lat=" + lat + ", "
                + "lon=" + lon + ", "
                + "ns=" + ns + ", "
                + "matchLat=" + matchLat + ", "
                + "matchLon=" + matchLon + ", "
                + "ew=" + ew + ", "
                + "course=" + course + ", "
                + "posAcc=" + posAcc + ", "
                + "drStatus=" + drStatus + "}";
    }
}
