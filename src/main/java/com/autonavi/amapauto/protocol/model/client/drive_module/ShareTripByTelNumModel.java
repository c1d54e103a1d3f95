package com.autonavi.amapauto.protocol.model.client.drive_module;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Share the current trip with a phone number (protocol 30411).
 */
@Keep
public class ShareTripByTelNumModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ShareTripByTelNumModel> CREATOR = new Parcelable.Creator<ShareTripByTelNumModel>() {
        @Override
        public ShareTripByTelNumModel createFromParcel(Parcel in) {
            return new ShareTripByTelNumModel(in);
        }

        @Override
        public ShareTripByTelNumModel[] newArray(int size) {
            return new ShareTripByTelNumModel[size];
        }
    };

    private String phoneNum;

    public ShareTripByTelNumModel() {
        setProtocolID(30411);
    }

    public ShareTripByTelNumModel(Parcel in) {
        super(in);
        this.phoneNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(phoneNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public ShareTripByTelNumModel(String phoneNum) {
        this();
        this.phoneNum = phoneNum;
    }

    @Override
    public String toString() {
        return "ShareTripByTelNumModel{phoneNum=" + phoneNum + "}";
    }
}
