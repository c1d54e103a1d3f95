/*
 * Sends a required theme type string under protocol ID 30015, parcelled after the base fields as a
 * single string.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class SwitchAutoThemeModel extends ProtocolBaseModel {
    /**
     * The field is public and also has a getter and setter, so it can be assigned directly;
     * must-fill is only declared here, not checked.
     */
    @ParamRange(isMustFill = true)
    public String themeType;

    public SwitchAutoThemeModel(String themeType) {
        setProtocolID(30015);
        this.themeType = themeType;
    }

    public String getThemeType() {
        return this.themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The Parcel constructor must read exactly this one string after super(parcel) to stay
        // aligned.
        parcel.writeString(this.themeType);
    }

    public SwitchAutoThemeModel(Parcel parcel) {
        super(parcel);
        this.themeType = parcel.readString();
    }

    public static final Parcelable.Creator<SwitchAutoThemeModel> CREATOR = new Parcelable.Creator<SwitchAutoThemeModel>() {
        @Override
        public SwitchAutoThemeModel createFromParcel(Parcel parcel) {
            return new SwitchAutoThemeModel(parcel);
        }

        @Override
        public SwitchAutoThemeModel[] newArray(int size) {
            return new SwitchAutoThemeModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 since nothing here is a file descriptor.
        return 0;
    }
}
