/*
 * Carries the user's answer to a low-fuel refuelling reminder, 0 to cancel or 1 to start, tagged
 * with protocol ID 30420. writeToParcel appends operaType after the base fields, and the Parcel
 * constructor, called through CREATOR, reads it back at the same position.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 终端加油提醒结果操作
 */
@Keep
public class OilLowRemindOperaModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<OilLowRemindOperaModel> CREATOR = new Parcelable.Creator<OilLowRemindOperaModel>() {
        @Override
        public OilLowRemindOperaModel createFromParcel(Parcel in) {
            return new OilLowRemindOperaModel(in);
        }

        @Override
        public OilLowRemindOperaModel[] newArray(int size) {
            return new OilLowRemindOperaModel[size];
        }
    };

    /**
     * 操作类型:0:取消操作,1开始操作
     */
    @ParamRange(minValue = 0, maxValue = 1, isMustFill = true)
    private int operaType = 0;

    /**
     * operaType stays 0 (cancel) unless setOperaType is called.
     */
    public OilLowRemindOperaModel() {
        setProtocolID(30420);
    }

    public int getOperaType() {
        return this.operaType;
    }

    public void setOperaType(final int param) {
        this.operaType = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operaType);
    }

    public OilLowRemindOperaModel(Parcel in) {
        super(in);
        operaType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
