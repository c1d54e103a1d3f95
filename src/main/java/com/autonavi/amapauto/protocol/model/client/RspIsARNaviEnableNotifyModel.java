package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Whether the car can show AR navigation (protocol 80011).
 */
public class RspIsARNaviEnableNotifyModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspIsARNaviEnableNotifyModel> CREATOR = new Parcelable.Creator<RspIsARNaviEnableNotifyModel>() {
        @Override
        public RspIsARNaviEnableNotifyModel createFromParcel(Parcel in) {
            return new RspIsARNaviEnableNotifyModel(in);
        }

        @Override
        public RspIsARNaviEnableNotifyModel[] newArray(int size) {
            return new RspIsARNaviEnableNotifyModel[size];
        }
    };

    private boolean arNaviEnable;

    public RspIsARNaviEnableNotifyModel() {
        setProtocolID(80011);
    }

    public RspIsARNaviEnableNotifyModel(Parcel in) {
        super(in);
        this.arNaviEnable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (arNaviEnable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getArNaviEnable() {
        return arNaviEnable;
    }

    public void setArNaviEnable(boolean arNaviEnable) {
        this.arNaviEnable = arNaviEnable;
    }

    @Override
    public String toString() {
        return "RspIsARNaviEnableNotifyModel{" + "arNaviEnable=" + arNaviEnable + "}";
    }
}
