/*
 * Carries a cruise broadcast setting tagged with protocol ID 30016: the broadcast type, the
 * operation kind (0 sets the mode, 1 broadcasts the latest real-time mode) and a success flag (0
 * failed, 1 succeeded). A caller builds it with the type value and fills operaType and isSuccess
 * through setters. writeToParcel and the Parcel constructor move the three ints after the base
 * fields in one fixed order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 终端巡航播报方式操作
 */
@Keep
public class CruisePlayTypeModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<CruisePlayTypeModel> CREATOR = new Parcelable.Creator<CruisePlayTypeModel>() {
        @Override
        public CruisePlayTypeModel createFromParcel(Parcel in) {
            return new CruisePlayTypeModel(in);
        }

        @Override
        public CruisePlayTypeModel[] newArray(int size) {
            return new CruisePlayTypeModel[size];
        }
    };

    /**
     * 巡航播报类型，取值0-7
     * 0: 关
     * 1：主要道路
     * 2：固定
     * 3：主要道路全程播报
     * 4：安全通行提醒
     */
    @ParamRange(minValue = 0, maxValue = 7, isMustFill = true)
    private int naviCruiseType;

    /**
     * 操作类型
     * 0:设置播报方式
     * 1:播报最新的实时播报模式
     */
    @ParamRange(minValue = 0, maxValue = 1, isMustFill = true)
    private int operaType;

    /**
     * 是否设置成功
     * 0:失败，1:成功
     */
    private int isSuccess;

    /**
     * There is no no-arg constructor, so operaType and isSuccess start at 0 until they are set,
     * which reads as "set broadcast mode" and "failed".
     */
    public CruisePlayTypeModel(final int param) {
        this.naviCruiseType = param;
        setProtocolID(30016);
    }

    public int getIsSuccess() {
        return this.isSuccess;
    }

    public int getNaviCruiseType() {
        return this.naviCruiseType;
    }

    public int getOperaType() {
        return this.operaType;
    }

    public void setIsSuccess(final int param) {
        this.isSuccess = param;
    }

    public void setNaviCruiseType(final int param) {
        this.naviCruiseType = param;
    }

    public void setOperaType(final int param) {
        this.operaType = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order naviCruiseType, operaType, isSuccess must match the three reads in the Parcel
        // constructor.
        dest.writeInt(naviCruiseType);
        dest.writeInt(operaType);
        dest.writeInt(isSuccess);
    }

    public CruisePlayTypeModel(Parcel in) {
        super(in);
        naviCruiseType = in.readInt();
        operaType = in.readInt();
        isSuccess = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
