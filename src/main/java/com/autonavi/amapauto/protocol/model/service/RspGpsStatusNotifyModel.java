/*
 * Notification model under protocol ID 80033 carrying one integer geolocation value. Both
 * constructors that build it directly set that ID, and the parcel holds the base fields followed
 * by the int.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspGpsStatusNotifyModel extends ProtocolBaseModel {
    /**
     * Stays 0 when the model is built with the no-argument constructor and never set.
     */
    private int geolocation;

    public static final Creator<RspGpsStatusNotifyModel> CREATOR = new Creator<RspGpsStatusNotifyModel>() {
        public RspGpsStatusNotifyModel createFromParcel(Parcel source) {
            return new RspGpsStatusNotifyModel(source);
        }

        public RspGpsStatusNotifyModel[] newArray(int size) {
            return new RspGpsStatusNotifyModel[size];
        }
    };

    public RspGpsStatusNotifyModel() {
        setProtocolID(80033);
    }

    public int getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(int geolocation) {
        this.geolocation = geolocation;
    }


    /**
     * 调试用
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("geolocation");
        sb.append(": ");
        sb.append(geolocation);
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(geolocation);
    }

    /**
     * Shortcut for building a notification with its value in one step; it sets the same protocol
     * ID as the no-argument constructor.
     */
    public RspGpsStatusNotifyModel(int geolocation) {

        this.geolocation = geolocation;
        setProtocolID(80033);
    }

    public RspGpsStatusNotifyModel(Parcel parcel) {
        super(parcel);
        //创建对象，需按照序列化顺序取值
        geolocation = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
