package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Which navigation prompts are on (protocol 80122): cameras, cross area, background cameras, road
 * and warnings.
 */
public class RspPlaySettingStatusDispatchModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspPlaySettingStatusDispatchModel> CREATOR = new Parcelable.Creator<RspPlaySettingStatusDispatchModel>() {
        @Override
        public RspPlaySettingStatusDispatchModel createFromParcel(Parcel in) {
            return new RspPlaySettingStatusDispatchModel(in);
        }

        @Override
        public RspPlaySettingStatusDispatchModel[] newArray(int size) {
            return new RspPlaySettingStatusDispatchModel[size];
        }
    };

    private boolean settingResultDog;
    private boolean settingResultCrossArea;
    private boolean settingResultBackgroundDog;
    private boolean settingResultRoad;
    private boolean settingResultWarn;

    public RspPlaySettingStatusDispatchModel() {
        setProtocolID(80122);
    }

    public RspPlaySettingStatusDispatchModel(Parcel in) {
        super(in);
        this.settingResultDog = in.readByte() != 0;
        this.settingResultCrossArea = in.readByte() != 0;
        this.settingResultBackgroundDog = in.readByte() != 0;
        this.settingResultRoad = in.readByte() != 0;
        this.settingResultWarn = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (settingResultDog ? 1 : 0));
        dest.writeByte((byte) (settingResultCrossArea ? 1 : 0));
        dest.writeByte((byte) (settingResultBackgroundDog ? 1 : 0));
        dest.writeByte((byte) (settingResultRoad ? 1 : 0));
        dest.writeByte((byte) (settingResultWarn ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getSettingResultDog() {
        return settingResultDog;
    }

    public void setSettingResultDog(boolean settingResultDog) {
        this.settingResultDog = settingResultDog;
    }

    public boolean getSettingResultCrossArea() {
        return settingResultCrossArea;
    }

    public void setSettingResultCrossArea(boolean settingResultCrossArea) {
        this.settingResultCrossArea = settingResultCrossArea;
    }

    public boolean getSettingResultBackgroundDog() {
        return settingResultBackgroundDog;
    }

    public void setSettingResultBackgroundDog(boolean settingResultBackgroundDog) {
        this.settingResultBackgroundDog = settingResultBackgroundDog;
    }

    public boolean getSettingResultRoad() {
        return settingResultRoad;
    }

    public void setSettingResultRoad(boolean settingResultRoad) {
        this.settingResultRoad = settingResultRoad;
    }

    public boolean getSettingResultWarn() {
        return settingResultWarn;
    }

    public void setSettingResultWarn(boolean settingResultWarn) {
        this.settingResultWarn = settingResultWarn;
    }

    @Override
    public String toString() {
        return "RspPlaySettingStatusDispatchModel{" + "settingResultDog=" + settingResultDog + ", "
                + "settingResultCrossArea=" + settingResultCrossArea + ", "
                + "settingResultBackgroundDog=" + settingResultBackgroundDog + ", "
                + "settingResultRoad=" + settingResultRoad + ", "
                + "settingResultWarn=" + settingResultWarn + "}";
    }
}
