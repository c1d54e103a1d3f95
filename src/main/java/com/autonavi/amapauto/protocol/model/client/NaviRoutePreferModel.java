/*
 * Sets the route preference, tagged with protocol ID 30405. strategy holds a value that is -1 when
 * unset, and newStrategy holds the routing preference added in data version 1, which is -100 when
 * unset; json carries optional extra data. The parcel layout depends on getDataVersion():
 * newStrategy is written and read only when it is at least 1, and getModelVersion reports 1.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 终端路线偏好设置
 */
@Keep
public class NaviRoutePreferModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<NaviRoutePreferModel> CREATOR = new Parcelable.Creator<NaviRoutePreferModel>() {
        @Override
        public NaviRoutePreferModel createFromParcel(Parcel in) {
            return new NaviRoutePreferModel(in);
        }

        @Override
        public NaviRoutePreferModel[] newArray(int size) {
            return new NaviRoutePreferModel[size];
        }
    };

    /**
     * 路线偏好策略，未赋值为-1
     */
    @ParamRange(intValues = {1, 2, 3, 4, 5, 6, 7, 8, 20, 24, -1})
    private int strategy = -1;

    private String json;

    /**
     * 算路路线偏好，数据版本1起写入
     */
    private int newStrategy = -100;

    /**
     * Only strategy is given here; newStrategy stays -100 and json stays null until they are set.
     */
    public NaviRoutePreferModel(final int param) {
        setProtocolID(30405);
        this.strategy = param;
    }

    public String getJson() {
        return this.json;
    }

    /**
     * 算路路线偏好
     *
     * @return 策略值，未赋值为-100
     */
    public int getNewStrategy() {
        return this.newStrategy;
    }

    /**
     * @return 策略值，未赋值为-1
     */
    public int getStrategy() {
        return this.strategy;
    }

    public void setJson(final String param) {
        this.json = param;
    }

    public void setNewStrategy(final int param) {
        this.newStrategy = param;
    }

    public void setStrategy(final int param) {
        this.strategy = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(strategy);
        dest.writeString(json);
        // For example, at data version 0 the parcel ends after json, so a reader at that version
        // leaves newStrategy at -100, and getNewStrategy then returns -100.
        if(getDataVersion() >= 1) {
            dest.writeInt(newStrategy);
        }
    }

    public NaviRoutePreferModel(Parcel in) {
        super(in);
        strategy = in.readInt();
        json = in.readString();
        if(getDataVersion() >= 1) {
            newStrategy = in.readInt();
        }
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
