package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The network type and signal strength of the car (protocol 80133).
 */
public class RspNetworkStatusInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspNetworkStatusInfoModel> CREATOR = new Parcelable.Creator<RspNetworkStatusInfoModel>() {
        @Override
        public RspNetworkStatusInfoModel createFromParcel(Parcel in) {
            return new RspNetworkStatusInfoModel(in);
        }

        @Override
        public RspNetworkStatusInfoModel[] newArray(int size) {
            return new RspNetworkStatusInfoModel[size];
        }
    };

    private int netType;
    private int strength;

    public RspNetworkStatusInfoModel() {
        setProtocolID(80133);
    }

    public RspNetworkStatusInfoModel(Parcel in) {
        super(in);
        this.netType = in.readInt();
        this.strength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(netType);
        dest.writeInt(strength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    @Override
    public String toString() {
        return "RspNetworkStatusInfoModel{" + "netType=" + netType + ", "
                + "strength=" + strength + "}";
    }
}
