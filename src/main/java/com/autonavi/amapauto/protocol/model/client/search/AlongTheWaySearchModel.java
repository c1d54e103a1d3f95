package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Search along the planned route (protocol 30302).
 */
@Keep
public class AlongTheWaySearchModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<AlongTheWaySearchModel> CREATOR = new Parcelable.Creator<AlongTheWaySearchModel>() {
        @Override
        public AlongTheWaySearchModel createFromParcel(Parcel in) {
            return new AlongTheWaySearchModel(in);
        }

        @Override
        public AlongTheWaySearchModel[] newArray(int size) {
            return new AlongTheWaySearchModel[size];
        }
    };

    private int alongSearchType;
    private int requestType;

    public AlongTheWaySearchModel() {
        setProtocolID(30302);
    }

    public AlongTheWaySearchModel(Parcel in) {
        super(in);
        this.alongSearchType = in.readInt();
        this.requestType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(alongSearchType);
        dest.writeInt(requestType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAlongSearchType() {
        return alongSearchType;
    }

    public void setAlongSearchType(int alongSearchType) {
        this.alongSearchType = alongSearchType;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public AlongTheWaySearchModel(int alongSearchType) {
        this();
        this.alongSearchType = alongSearchType;
    }

    @Override
    public String toString() {
        return "AlongTheWaySearchModel{alongSearchType=" + alongSearchType + ", requestType=" + requestType + "}";
    }
}
