/*
 * Represents an empty reply to a set-navigation-function request, tagged with protocol ID 80168.
 * Only the base-class state is parcelled, so writeToParcel and the Parcel constructor each just
 * delegate to the superclass.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 设置导航功能的回复，不带数据
 */
@Keep
public class RspSetNaviFuncModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspSetNaviFuncModel> CREATOR = new Parcelable.Creator<RspSetNaviFuncModel>() {
        @Override
        public RspSetNaviFuncModel createFromParcel(Parcel source) {
            return new RspSetNaviFuncModel(source);
        }

        @Override
        public RspSetNaviFuncModel[] newArray(int size) {
            return new RspSetNaviFuncModel[size];
        }
    };

    public RspSetNaviFuncModel() {
        setProtocolID(80168);
    }

    @Override
    public String toString() {
        // Returns an empty string because the class adds no fields of its own.
        StringBuilder s = new StringBuilder();
        return s.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing follows the base state, so any field added here must be written after this call
        // and read after super(in).
        super.writeToParcel(dest, flags);
    }

    public RspSetNaviFuncModel(Parcel in) {
        super(in);
    }
}
