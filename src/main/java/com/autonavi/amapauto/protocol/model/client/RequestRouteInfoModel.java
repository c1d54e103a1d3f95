package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request for the information of the planned route (protocol 30005); type selects which.
 */
@Keep
public class RequestRouteInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RequestRouteInfoModel> CREATOR = new Parcelable.Creator<RequestRouteInfoModel>() {
        @Override
        public RequestRouteInfoModel createFromParcel(Parcel in) {
            return new RequestRouteInfoModel(in);
        }

        @Override
        public RequestRouteInfoModel[] newArray(int size) {
            return new RequestRouteInfoModel[size];
        }
    };

    private int type;

    public RequestRouteInfoModel() {
        setProtocolID(30005);
    }

    public RequestRouteInfoModel(Parcel in) {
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

    @Override
    public String toString() {
        return "RequestRouteInfoModel{type=" + type + "}";
    }
}
