package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * One traffic segment of the route: status, length (m), travel time (s), share in percent and number.
 */
public class TmcItemInfo extends ProtocolBaseModel {

    public static final Parcelable.Creator<TmcItemInfo> CREATOR = new Parcelable.Creator<TmcItemInfo>() {
        @Override
        public TmcItemInfo createFromParcel(Parcel in) {
            return new TmcItemInfo(in);
        }

        @Override
        public TmcItemInfo[] newArray(int size) {
            return new TmcItemInfo[size];
        }
    };

    private int status;
    private int distance;
    private int travelTime;
    private int percent;
    private int number;

    public TmcItemInfo() {
    }

    public TmcItemInfo(Parcel in) {
        super(in);
        this.status = in.readInt();
        this.distance = in.readInt();
        this.travelTime = in.readInt();
        this.percent = in.readInt();
        this.number = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(status);
        dest.writeInt(distance);
        dest.writeInt(travelTime);
        dest.writeInt(percent);
        dest.writeInt(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "TmcItemInfo{" + "status=" + status + ", "
                + "distance=" + distance + ", "
                + "travelTime=" + travelTime + ", "
                + "percent=" + percent + ", "
                + "number=" + number + "}";
    }
}
