/*
 * Defines a Parcelable protocol request with no fields of its own, tagged with protocol ID 80067
 * by its constructor. Its parcel holds only what the base class writes and reads.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqActivateStatusModel extends ProtocolBaseModel {
    public ReqActivateStatusModel() {
        setProtocolID(80067);
    }

    @Override
    public String toString() {
        // With no fields to append, toString always returns an empty string.
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads nothing beyond super(in), matching writeToParcel, which writes only the base content.
     */
    public ReqActivateStatusModel(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ReqActivateStatusModel> CREATOR = new Parcelable.Creator<ReqActivateStatusModel>() {
        @Override
        public ReqActivateStatusModel createFromParcel(Parcel in) {
            return new ReqActivateStatusModel(in);
        }

        @Override
        public ReqActivateStatusModel[] newArray(int size) {
            return new ReqActivateStatusModel[size];
        }
    };
}
