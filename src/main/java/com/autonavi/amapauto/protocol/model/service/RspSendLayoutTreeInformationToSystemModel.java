/*
 * Wraps a layout-tree string and the page identifier it belongs to in a Parcelable model tagged
 * with protocol ID 50009. Callers set both strings, and Android parcels them after the base-class
 * state. The Parcel constructor reads them back in the same order, data and then pageid.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 页面id对应的layout树信息
 */
@Keep
public class RspSendLayoutTreeInformationToSystemModel extends ProtocolBaseModel {

    /**
     * layout树信息
     */
    private String data;
    /**
     * UI页面标识符
     */
    private String pageid;

    public static final Parcelable.Creator<RspSendLayoutTreeInformationToSystemModel> CREATOR = new Parcelable.Creator<RspSendLayoutTreeInformationToSystemModel>() {
        @Override
        public RspSendLayoutTreeInformationToSystemModel createFromParcel(Parcel source) {
            return new RspSendLayoutTreeInformationToSystemModel(source);
        }

        @Override
        public RspSendLayoutTreeInformationToSystemModel[] newArray(int size) {
            return new RspSendLayoutTreeInformationToSystemModel[size];
        }
    };

    public RspSendLayoutTreeInformationToSystemModel() {
        // Only this constructor sets the protocol ID; the Parcel constructor leaves the base state
        // to super(in).
        setProtocolID(50009);
    }

    public String getData() {
        return data;
    }

    public String getPageid() {
        return pageid;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    @Override
    public String toString() {
        // Prints both strings on their own lines; a null value prints as "null".
        return "data: " + data + "\n" + "pageid: " + pageid + "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Both fields are strings, so swapping their write order would still parse but would
        // silently exchange data and pageid on the reading side.
        dest.writeString(data);
        dest.writeString(pageid);
    }

    public RspSendLayoutTreeInformationToSystemModel(Parcel in) {
        super(in);
        // A null written by writeString reads back as null, so unset fields survive the round
        // trip.
        this.data = in.readString();
        this.pageid = in.readString();
    }
}
