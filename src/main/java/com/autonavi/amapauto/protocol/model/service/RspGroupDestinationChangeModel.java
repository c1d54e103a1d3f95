/*
 * Field-free response model under protocol ID 80153 that acts as a bare signal. Its parcel
 * contains only the base model's fields, and its debug string is empty.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspGroupDestinationChangeModel extends ProtocolBaseModel {


    public static final Creator<RspGroupDestinationChangeModel> CREATOR = new Creator<RspGroupDestinationChangeModel>() {
        @Override
        public RspGroupDestinationChangeModel createFromParcel(Parcel source) {
            return new RspGroupDestinationChangeModel(source);
        }

        @Override
        public RspGroupDestinationChangeModel[] newArray(int size) {
            return new RspGroupDestinationChangeModel[size];
        }
    };

    public RspGroupDestinationChangeModel() {
        setProtocolID(80153);
    }


    /**
     * 调试用
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    /**
     * Only the base fields are written, and the Parcel constructor only calls super(parcel). The
     * two sides stay aligned because there is nothing extra to read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public RspGroupDestinationChangeModel(Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
