/*
 * Field-free response model under protocol ID 80149. It holds nothing beyond the base model, so
 * its parcel contains only what the base class writes, and CREATOR rebuilds it through
 * super(parcel) alone.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspGetPlateNumberModel extends ProtocolBaseModel {


    public static final Creator<RspGetPlateNumberModel> CREATOR = new Creator<RspGetPlateNumberModel>() {
        @Override
        public RspGetPlateNumberModel createFromParcel(Parcel source) {
            return new RspGetPlateNumberModel(source);
        }

        @Override
        public RspGetPlateNumberModel[] newArray(int size) {
            return new RspGetPlateNumberModel[size];
        }
    };

    public RspGetPlateNumberModel() {
        setProtocolID(80149);
    }


    /**
     * 调试用
     */
    @Override
    public String toString() {
        // Always returns an empty string, since there are no fields of its own to list.
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    /**
     * Delegates entirely to the base class. Any field added later must be written after super here
     * and read at the same point in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public RspGetPlateNumberModel(Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
