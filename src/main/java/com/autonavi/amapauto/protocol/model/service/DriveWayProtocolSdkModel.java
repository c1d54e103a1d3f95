package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.TrafficLaneInfo;

import java.util.ArrayList;

/**
 * The lane guidance of the next crossing (protocol 30424).
 */
public class DriveWayProtocolSdkModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<DriveWayProtocolSdkModel> CREATOR = new Parcelable.Creator<DriveWayProtocolSdkModel>() {
        @Override
        public DriveWayProtocolSdkModel createFromParcel(Parcel in) {
            return new DriveWayProtocolSdkModel(in);
        }

        @Override
        public DriveWayProtocolSdkModel[] newArray(int size) {
            return new DriveWayProtocolSdkModel[size];
        }
    };

    private boolean enable;
    private int size;
    private ArrayList<TrafficLaneInfo> driveWayList;

    public DriveWayProtocolSdkModel() {
        setProtocolID(30424);
    }

    public DriveWayProtocolSdkModel(Parcel in) {
        super(in);
        this.enable = in.readByte() != 0;
        this.size = in.readInt();
        this.driveWayList = in.createTypedArrayList(TrafficLaneInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeInt(size);
        dest.writeTypedList(driveWayList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public ArrayList<TrafficLaneInfo> getDriveWayList() {
        return driveWayList;
    }

    public void setDriveWayList(ArrayList<TrafficLaneInfo> driveWayList) {
        this.driveWayList = driveWayList;
    }

    @Override
    public String toString() {
        return "DriveWayProtocolSdkModel{" + "enable=" + enable + ", "
                + "size=" + size + ", "
                + "driveWayList=" + driveWayList + "}";
    }
}
