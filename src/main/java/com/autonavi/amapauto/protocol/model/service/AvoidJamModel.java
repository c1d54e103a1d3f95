package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A suggestion to avoid a traffic jam ahead (protocol 30418): the prompt text and the jam level.
 */
public class AvoidJamModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<AvoidJamModel> CREATOR = new Parcelable.Creator<AvoidJamModel>() {
        @Override
        public AvoidJamModel createFromParcel(Parcel in) {
            return new AvoidJamModel(in);
        }

        @Override
        public AvoidJamModel[] newArray(int size) {
            return new AvoidJamModel[size];
        }
    };

    private String message;
    private int jamLevel;

    public AvoidJamModel() {
        setProtocolID(30418);
    }

    public AvoidJamModel(Parcel in) {
        super(in);
        this.message = in.readString();
        this.jamLevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(message);
        dest.writeInt(jamLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getJamLevel() {
        return jamLevel;
    }

    public void setJamLevel(int jamLevel) {
        this.jamLevel = jamLevel;
    }

    /** Same as {@link #getJamLevel}. */
    public int s() {
        return getJamLevel();
    }

    /** Same as {@link #setJamLevel}. */
    public void u(int jamLevel) {
        setJamLevel(jamLevel);
    }

    @Override
    public String toString() {
        return "AvoidJamModel{" + "message=" + message + ", "
                + "jamLevel=" + jamLevel + "}";
    }
}
