package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Switch the avoidance of traffic restrictions on or off (protocol 30427).
 */
@Keep
public class SwitchAvoidLimitModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<SwitchAvoidLimitModel> CREATOR = new Parcelable.Creator<SwitchAvoidLimitModel>() {
        @Override
        public SwitchAvoidLimitModel createFromParcel(Parcel in) {
            return new SwitchAvoidLimitModel(in);
        }

        @Override
        public SwitchAvoidLimitModel[] newArray(int size) {
            return new SwitchAvoidLimitModel[size];
        }
    };

    private int switchType;

    public SwitchAvoidLimitModel() {
        setProtocolID(30427);
    }

    public SwitchAvoidLimitModel(Parcel in) {
        super(in);
        this.switchType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(switchType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    @Override
    public String toString() {
        return "SwitchAvoidLimitModel{switchType=" + switchType + "}";
    }
}
