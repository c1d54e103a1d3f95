/*
 * Parcelable request that carries one int, settingType, under protocol ID 80114. It can be built
 * empty, with a settingType, or from a Parcel. writeToParcel writes settingType after the base
 * class data, and the Parcel constructor reads it back in that order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class ReqQueryBackStageCuriseSwitchStateModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqQueryBackStageCuriseSwitchStateModel> CREATOR = new Parcelable.Creator<ReqQueryBackStageCuriseSwitchStateModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqQueryBackStageCuriseSwitchStateModel createFromParcel(Parcel source) {
            return new ReqQueryBackStageCuriseSwitchStateModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqQueryBackStageCuriseSwitchStateModel[] newArray(int size) {
            return new ReqQueryBackStageCuriseSwitchStateModel[size];
        }
    };
    /**
     * The annotation declares a range with minimum and maximum both 1; the setter and the int
     * constructor store the value they are given as is.
     */
    @ParamRange(maxValue = 1, minValue = 1)
    private int settingType;

    /**
     * settingType stays at the int default 0 until it is set.
     */
    public ReqQueryBackStageCuriseSwitchStateModel() {
        setProtocolID(80114);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getSettingType() {
        return this.settingType;
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    /**
     * For settingType 1 this returns "settingType: 1\n".
     */
    public String toString() {
        return "settingType: " + this.settingType + '\n';
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.settingType);
    }

    /**
     * Repeats the protocol ID of the no-arg constructor rather than calling it, so both must be
     * kept in step.
     */
    public ReqQueryBackStageCuriseSwitchStateModel(int settingType) {
        setProtocolID(80114);
        this.settingType = settingType;
    }

    public ReqQueryBackStageCuriseSwitchStateModel(Parcel parcel) {
        // super(parcel) consumes the base data first, so settingType is read from the spot where
        // writeToParcel put it.
        super(parcel);
        this.settingType = parcel.readInt();
    }
}
