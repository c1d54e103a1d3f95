package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request to bind the car's user (protocol 30500).
 */
@Keep
public class RequestBindUserModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RequestBindUserModel> CREATOR = new Parcelable.Creator<RequestBindUserModel>() {
        @Override
        public RequestBindUserModel createFromParcel(Parcel in) {
            return new RequestBindUserModel(in);
        }

        @Override
        public RequestBindUserModel[] newArray(int size) {
            return new RequestBindUserModel[size];
        }
    };

    public RequestBindUserModel() {
        setProtocolID(30500);
    }

    public RequestBindUserModel(Parcel in) {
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

    @Override
    public String toString() {
        return "RequestBindUserModel{}";
    }
}
