/*
 * Requests a change to the route's via points, tagged with protocol ID 30409. It carries who
 * started the request (dev: 1 phone, 0 head unit), the via point as a ProtocolPoi, an action code
 * (0 adds a via point) and an optional JSON string. The ProtocolPoi is nested in the same parcel,
 * so writeToParcel and the Parcel constructor must keep the order dev, poi, action, json.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;

import unnamed.ParamRange;

/**
 * 终端途经点修改
 */
@Keep
public class ModifyNaviViaModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ModifyNaviViaModel> CREATOR = new Parcelable.Creator<ModifyNaviViaModel>() {
        @Override
        public ModifyNaviViaModel createFromParcel(Parcel in) {
            return new ModifyNaviViaModel(in);
        }

        @Override
        public ModifyNaviViaModel[] newArray(int size) {
            return new ModifyNaviViaModel[size];
        }
    };

    /**
     * 请求有客户端还是车机发起
     * 1:手机,0，车机
     */
    private int dev = 0;

    @ParamRange(isMustFill = true)
    private ProtocolPoi viaProtocolPoi;

    /**
     * 修改途经点操作,0:添加途经点
     */
    private int action = 0;

    /**
     * json数据请求
     */
    private String json;

    public ModifyNaviViaModel() {
        setProtocolID(30409);
    }

    public int getAction() {
        return this.action;
    }

    public int getDev() {
        return this.dev;
    }

    public String getJson() {
        return this.json;
    }

    public ProtocolPoi getViaProtocolPoi() {
        return this.viaProtocolPoi;
    }

    public void setAction(final int param) {
        this.action = param;
    }

    public void setDev(final int param) {
        this.dev = param;
    }

    public void setJson(final String param) {
        this.json = param;
    }

    public void setViaProtocolPoi(final ProtocolPoi param) {
        this.viaProtocolPoi = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(dev);
        // The nested poi is written with the caller's flags; Parcel.writeParcelable records its
        // class name so readParcelable can find the matching CREATOR.
        dest.writeParcelable(viaProtocolPoi, flags);
        dest.writeInt(action);
        dest.writeString(json);
    }

    public ModifyNaviViaModel(Parcel in) {
        super(in);
        dev = in.readInt();
        // ProtocolPoi's class loader is passed so that the nested object's class can be resolved
        // when the parcel is read.
        viaProtocolPoi = in.readParcelable(ProtocolPoi.class.getClassLoader());
        action = in.readInt();
        json = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
