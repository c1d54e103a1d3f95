package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the client for a photo from the car camera (protocol 80084): the key code of the request
 * and the time the picture should be taken at.
 */
public class ReqPhotoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqPhotoModel> CREATOR = new Parcelable.Creator<ReqPhotoModel>() {
        @Override
        public ReqPhotoModel createFromParcel(Parcel in) {
            return new ReqPhotoModel(in);
        }

        @Override
        public ReqPhotoModel[] newArray(int size) {
            return new ReqPhotoModel[size];
        }
    };

    private int keyCode;
    private long keyPictureTime;

    public ReqPhotoModel() {
        setProtocolID(80084);
    }

    public ReqPhotoModel(Parcel in) {
        super(in);
        this.keyCode = in.readInt();
        this.keyPictureTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(keyCode);
        dest.writeLong(keyPictureTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public long getKeyPictureTime() {
        return keyPictureTime;
    }

    public void setKeyPictureTime(long keyPictureTime) {
        this.keyPictureTime = keyPictureTime;
    }

    @Override
    public String toString() {
        return "ReqPhotoModel{" + "keyCode=" + keyCode + ", "
                + "keyPictureTime=" + keyPictureTime + "}";
    }
}
