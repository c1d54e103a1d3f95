package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Back to the main map (protocol 30001); type says which kind of return the client asks for.
 */
@Keep
public class BackToMapModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<BackToMapModel> CREATOR = new Parcelable.Creator<BackToMapModel>() {
        @Override
        public BackToMapModel createFromParcel(Parcel in) {
            return new BackToMapModel(in);
        }

        @Override
        public BackToMapModel[] newArray(int size) {
            return new BackToMapModel[size];
        }
    };

    private int type;

    public BackToMapModel() {
        setProtocolID(30001);
    }

    public BackToMapModel(Parcel in) {
        super(in);
        this.type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BackToMapModel(int type) {
        this();
        this.type = type;
    }

    @Override
    public String toString() {
        return "BackToMapModel{type=" + type + "}";
    }
}
