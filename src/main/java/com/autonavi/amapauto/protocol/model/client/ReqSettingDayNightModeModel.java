/*
 * Requests, under protocol ID 80024, a day/night display mode, held as one int. Both building
 * constructors set that ID; the mode is written after the base data and read back from the same
 * position by the Parcel constructor.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class ReqSettingDayNightModeModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSettingDayNightModeModel> CREATOR = new Parcelable.Creator<ReqSettingDayNightModeModel>() {
        @Override
        public ReqSettingDayNightModeModel createFromParcel(Parcel parcel) {
            return new ReqSettingDayNightModeModel(parcel);
        }

        @Override
        public ReqSettingDayNightModeModel[] newArray(int size) {
            return new ReqSettingDayNightModeModel[size];
        }
    };
    /**
     * The declared range is 0 to 2, and the field starts at 0, inside it. The setter and the
     * constructor store whatever int they are given.
     */
    @ParamRange(minValue = 0, maxValue = 2)
    private int dayNightMode; // 日夜模式

    public ReqSettingDayNightModeModel() {
        setProtocolID(80024);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    @Override
    public String toString() {
        // Gives one line, for example dayNightMode: 2 followed by a newline.
        return "dayNightMode: " + dayNightMode + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(dayNightMode);
    }

    public ReqSettingDayNightModeModel(int dayNightMode) {
        setProtocolID(80024);
        this.dayNightMode = dayNightMode;
    }

    public ReqSettingDayNightModeModel(Parcel parcel) {
        super(parcel);
        this.dayNightMode = parcel.readInt();
    }
}
