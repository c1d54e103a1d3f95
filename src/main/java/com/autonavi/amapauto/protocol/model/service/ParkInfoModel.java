package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolParkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The parking lots recommended near the destination (protocol 30416).
 */
public class ParkInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ParkInfoModel> CREATOR = new Parcelable.Creator<ParkInfoModel>() {
        @Override
        public ParkInfoModel createFromParcel(Parcel in) {
            return new ParkInfoModel(in);
        }

        @Override
        public ParkInfoModel[] newArray(int size) {
            return new ParkInfoModel[size];
        }
    };

    private int count;
    private int dialogType;
    private ArrayList<ProtocolParkInfo> parkInfos;

    public ParkInfoModel() {
        setProtocolID(30416);
    }

    public ParkInfoModel(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.dialogType = in.readInt();
        this.parkInfos = in.createTypedArrayList(ProtocolParkInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeInt(dialogType);
        dest.writeTypedList(parkInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public ArrayList<ProtocolParkInfo> getParkInfos() {
        return parkInfos;
    }

    public void setParkInfos(ArrayList<ProtocolParkInfo> parkInfos) {
        this.parkInfos = parkInfos;
    }

    /** Same as {@link #setDialogType}. */
    public void t(int dialogType) {
        setDialogType(dialogType);
    }

    /** Same as {@link #setParkInfos}. */
    public void u(List<ProtocolParkInfo> parkInfos) {
        setParkInfos(parkInfos == null ? null : new ArrayList<>(parkInfos));
    }

    @Override
    public String toString() {
        return "ParkInfoModel{" + "count=" + count + ", "
                + "dialogType=" + dialogType + ", "
                + "parkInfos=" + parkInfos + "}";
    }
}
