package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * One traffic segment of the route home or to the company: its number, traffic status and share of
 * the route.
 */
public class RouteTMCSegment extends ProtocolBaseModel {

    public static final Parcelable.Creator<RouteTMCSegment> CREATOR = new Parcelable.Creator<RouteTMCSegment>() {
        @Override
        public RouteTMCSegment createFromParcel(Parcel in) {
            return new RouteTMCSegment(in);
        }

        @Override
        public RouteTMCSegment[] newArray(int size) {
            return new RouteTMCSegment[size];
        }
    };

    private int number;
    private int status;
    private float percent;

    public RouteTMCSegment() {
    }

    public RouteTMCSegment(Parcel in) {
        super(in);
        this.number = in.readInt();
        this.status = in.readInt();
        this.percent = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(number);
        dest.writeInt(status);
        dest.writeFloat(percent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    /** Same as {@link #setNumber}. */
    public void w(int number) {
        setNumber(number);
    }

    /** Same as {@link #setPercent}. */
    public void x(float percent) {
        setPercent(percent);
    }

    /** Same as {@link #setStatus}. */
    public void y(int status) {
        setStatus(status);
    }

    @Override
    public String toString() {
        return "RouteTMCSegment{" + "number=" + number + ", "
                + "status=" + status + ", "
                + "percent=" + percent + "}";
    }
}
