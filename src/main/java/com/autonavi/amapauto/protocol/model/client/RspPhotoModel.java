/*
 * Pairs an int keyCode with a picture path string in a Parcelable message with protocol ID 80084.
 * writeToParcel appends keyCode and then the path after the superclass fields, and the parcel
 * constructor reads them in that order. A null path is written and read back as null by Parcel's
 * string methods.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspPhotoModel extends ProtocolBaseModel {
    /**
     * Looked up by name by the Android runtime. createFromParcel delegates to the parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<RspPhotoModel> CREATOR = new Parcelable.Creator<RspPhotoModel>(){
        public RspPhotoModel createFromParcel(Parcel parcel) {
            return new RspPhotoModel(parcel);
        }

        public RspPhotoModel[] newArray(int size) {
            return new RspPhotoModel[size];
        }
    };
    private int keyCode;
    private String keyPicturePath;

    public RspPhotoModel() {
        this.setProtocolID(80084);
    }

    public int describeContents() {
        return 0;
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    public String getKeyPicturePath() {
        return this.keyPicturePath;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setKeyPicturePath(String keyPicturePath) {
        this.keyPicturePath = keyPicturePath;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("keyCode").append(": ").append(this.keyCode).append("\n");
        stringBuilder.append("keyPicturePath").append(": ").append(this.keyPicturePath).append("\n");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.keyCode);
        parcel.writeString(this.keyPicturePath);
    }

    /**
     * Tags the message 80084 as the no-argument constructor does, then stores both values as given
     * without checking them.
     */
    public RspPhotoModel(int keyCode, String keyPicturePath) {
        this.setProtocolID(80084);
        this.keyCode = keyCode;
        this.keyPicturePath = keyPicturePath;
    }

    /**
     * Parcels carry no field names, so swapping these two reads would misread the bytes.
     */
    public RspPhotoModel(Parcel parcel) {
        super(parcel);
        this.keyCode = parcel.readInt();
        this.keyPicturePath = parcel.readString();
    }
}
