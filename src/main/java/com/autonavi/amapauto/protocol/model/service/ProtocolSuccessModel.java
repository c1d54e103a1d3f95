package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The plain success answer to a protocol request that has no result data: it carries the
 * request's envelope (protocol id, callback id, package, time stamp) back to the client.
 */
@Keep
public class ProtocolSuccessModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ProtocolSuccessModel> CREATOR = new Parcelable.Creator<ProtocolSuccessModel>() {
        @Override
        public ProtocolSuccessModel createFromParcel(Parcel in) {
            return new ProtocolSuccessModel(in);
        }

        @Override
        public ProtocolSuccessModel[] newArray(int size) {
            return new ProtocolSuccessModel[size];
        }
    };

    public ProtocolSuccessModel() {
    }

    /** A success answer to {@code request}; a null request leaves the envelope empty. */
    public ProtocolSuccessModel(ProtocolBaseModel request) {
        if (request != null) {
            setProtocolID(request.getProtocolID());
            setCallbackId(request.getCallbackId());
            setPackageName(request.getPackageName());
            setClientPackageName(request.getClientPackageName());
            setTimeStamp(request.getTimeStamp());
        }
    }

    public ProtocolSuccessModel(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
