/*
 * Reports software information as three strings in a Parcelable model with protocol ID 80070: data
 * version, version number and channel number. The values come from the three-argument constructor
 * or the setters. writeToParcel emits them after the base-class state in the order dataVer,
 * versionNum, channelNum, and the Parcel constructor reads them back in that order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 软件信息:数据版本，版本号，渠道号
 */
@Keep
public class RspSoftwareInfoNotifyModel extends ProtocolBaseModel {

    /**
     * 数据版本
     */
    private String dataVer;

    /**
     * 版本号
     */
    private String versionNum;

    /**
     * 渠道号
     */
    private String channelNum;

    public static final Parcelable.Creator<RspSoftwareInfoNotifyModel> CREATOR = new Parcelable.Creator<RspSoftwareInfoNotifyModel>() {
        @Override
        public RspSoftwareInfoNotifyModel createFromParcel(Parcel source) {
            return new RspSoftwareInfoNotifyModel(source);
        }

        @Override
        public RspSoftwareInfoNotifyModel[] newArray(int size) {
            return new RspSoftwareInfoNotifyModel[size];
        }
    };

    public RspSoftwareInfoNotifyModel() {
        // Sets only the protocol ID; all three strings stay null until their setters run.
        setProtocolID(80070);
    }

    public String getChannelNum() {
        return channelNum;
    }

    public String getDataVer() {
        return dataVer;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public void setDataVer(String dataVer) {
        this.dataVer = dataVer;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    @Override
    public String toString() {
        // Prints the three strings in wire order; null values print as "null".
        return "dataVer: " + dataVer + "\n" + "versionNum: " + versionNum + "\n" +
                "channelNum: " + channelNum + "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // All three fields are strings, so a reorder here without the same change in the Parcel
        // constructor would not fail; it would swap values, for example dataVer arriving as
        // versionNum.
        dest.writeString(dataVer);
        dest.writeString(versionNum);
        dest.writeString(channelNum);
    }

    /**
     * Argument order matches wire order, and because all three parameters are strings, the
     * compiler cannot catch a swapped pair.
     */
    public RspSoftwareInfoNotifyModel(String dataVer, String versionNum, String channelNum) {
        this.dataVer = dataVer;
        this.versionNum = versionNum;
        this.channelNum = channelNum;
        setProtocolID(80070);
    }

    /**
     * Reads the base state first and then the three strings in write order; a null sent by
     * writeString comes back as null.
     */
    public RspSoftwareInfoNotifyModel(Parcel in) {
        super(in);
        this.dataVer = in.readString();
        this.versionNum = in.readString();
        this.channelNum = in.readString();
    }
}
