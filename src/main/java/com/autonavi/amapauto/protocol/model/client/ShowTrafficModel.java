/*
 * Wraps one required traffic text string for transfer under protocol ID 30003, writing it after
 * the base fields and reading it back from the same place.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class ShowTrafficModel extends ProtocolBaseModel {

    /**
     * Marked must-fill; the empty-string default lasts only until the constructor assigns, and
     * passing null stores null.
     */
    @ParamRange(isMustFill = true)
    private String trafficText = "";

    public ShowTrafficModel(String trafficText) {
        this.trafficText = trafficText;
        setProtocolID(30003);
    }

    public String getTrafficText() {
        return this.trafficText;
    }

    public void setTrafficText(String trafficText) {
        this.trafficText = trafficText;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // writeString accepts null, so a null text comes back from the round trip as null rather
        // than as the empty default.
        parcel.writeString(this.trafficText);
    }

    public ShowTrafficModel(Parcel parcel) {
        super(parcel);
        this.trafficText = "";
        this.trafficText = parcel.readString();
    }

    public static final Parcelable.Creator<ShowTrafficModel> CREATOR = new Parcelable.Creator<ShowTrafficModel>() {
        @Override
        public ShowTrafficModel createFromParcel(Parcel parcel) {
            return new ShowTrafficModel(parcel);
        }

        @Override
        public ShowTrafficModel[] newArray(int size) {
            return new ShowTrafficModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are carried, hence 0.
        return 0;
    }
}
