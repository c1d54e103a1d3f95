package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One lane of the lane guidance: back icon, lane number, advised and extended lane flags and type.
 */
public class TrafficLaneInfo implements Parcelable {

    public static final Parcelable.Creator<TrafficLaneInfo> CREATOR = new Parcelable.Creator<TrafficLaneInfo>() {
        @Override
        public TrafficLaneInfo createFromParcel(Parcel in) {
            return new TrafficLaneInfo(in);
        }

        @Override
        public TrafficLaneInfo[] newArray(int size) {
            return new TrafficLaneInfo[size];
        }
    };

    private int laneBackIcon;
    private int number;
    private int extFlag;
    private boolean trafficLaneAdvised;
    private int trafficLaneExtendedNew;
    private int trafficLaneType;

    public TrafficLaneInfo() {
    }

    protected TrafficLaneInfo(Parcel in) {
        this.laneBackIcon = in.readInt();
        this.number = in.readInt();
        this.extFlag = in.readInt();
        this.trafficLaneAdvised = in.readByte() != 0;
        this.trafficLaneExtendedNew = in.readInt();
        this.trafficLaneType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(laneBackIcon);
        dest.writeInt(number);
        dest.writeInt(extFlag);
        dest.writeByte((byte) (trafficLaneAdvised ? 1 : 0));
        dest.writeInt(trafficLaneExtendedNew);
        dest.writeInt(trafficLaneType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLaneBackIcon() {
        return laneBackIcon;
    }

    public void setLaneBackIcon(int laneBackIcon) {
        this.laneBackIcon = laneBackIcon;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getExtFlag() {
        return extFlag;
    }

    public void setExtFlag(int extFlag) {
        this.extFlag = extFlag;
    }

    public boolean isTrafficLaneAdvised() {
        return trafficLaneAdvised;
    }

    public void setTrafficLaneAdvised(boolean trafficLaneAdvised) {
        this.trafficLaneAdvised = trafficLaneAdvised;
    }

    public int getTrafficLaneExtendedNew() {
        return trafficLaneExtendedNew;
    }

    public void setTrafficLaneExtendedNew(int trafficLaneExtendedNew) {
        this.trafficLaneExtendedNew = trafficLaneExtendedNew;
    }

    public int getTrafficLaneType() {
        return trafficLaneType;
    }

    public void setTrafficLaneType(int trafficLaneType) {
        this.trafficLaneType = trafficLaneType;
    }

    @Override
    public String toString() {
        return "TrafficLaneInfo{" + "laneBackIcon=" + laneBackIcon + ", "
                + "number=" + number + ", "
                + "extFlag=" + extFlag + ", "
                + "trafficLaneAdvised=" + trafficLaneAdvised + ", "
                + "trafficLaneExtendedNew=" + trafficLaneExtendedNew + ", "
                + "trafficLaneType=" + trafficLaneType + "}";
    }
}
