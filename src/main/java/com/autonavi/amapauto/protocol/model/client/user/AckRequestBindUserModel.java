package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The client's acknowledgement of a request to bind the car's user (protocol 30502).
 */
@Keep
public class AckRequestBindUserModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<AckRequestBindUserModel> CREATOR = new Parcelable.Creator<AckRequestBindUserModel>() {
        @Override
        public AckRequestBindUserModel createFromParcel(Parcel in) {
            return new AckRequestBindUserModel(in);
        }

        @Override
        public AckRequestBindUserModel[] newArray(int size) {
            return new AckRequestBindUserModel[size];
        }
    };

    public AckRequestBindUserModel() {
        setProtocolID(30502);
    }

    public AckRequestBindUserModel(Parcel in) {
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
        return "AckRequestBindUserModel{}";
    }
}
