/*
 * Asks for one piece of the map's current state, chosen by a type code from 0 to 7, as a
 * Parcelable protocol message with ID 80008. Only that code is carried, written after the base
 * model's data and read back after it.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 查询地图当前状态
 *
 */
@Keep
public class ReqMapStateInfoQueryModel extends ProtocolBaseModel {

    /**
     * 状态信息类型,0:比例尺等级;1:车标样式;2:地图模式;3:车标个性化显示;4:全览缩放等级;5:车标位置;6:主界面地图状态;7:车标实时位置状态
     */
    @ParamRange(intValues = {0, 1, 2, 3, 4, 5, 6, 7}, isMustFill = true)
    private int stateType;
    public int getStateType() {
        return stateType;
    }
    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public ReqMapStateInfoQueryModel() {
        super();
        setProtocolID(80008);
    }

    /**
     * Sets the field and the ID independently, so their order here does not matter. For example,
     * new ReqMapStateInfoQueryModel(0) queries the scale level, per the field's code table.
     */
    public ReqMapStateInfoQueryModel(int stateType) {
        super();
        this.stateType = stateType;
        setProtocolID(80008);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // stateType is the only field, so it must remain the sole value read after super(parcel).
        parcel.writeInt(stateType);
    }

    public static final Parcelable.Creator<ReqMapStateInfoQueryModel> CREATOR = new Parcelable.Creator<ReqMapStateInfoQueryModel>() {
        @Override
        public ReqMapStateInfoQueryModel createFromParcel(Parcel parcel) {
            return new ReqMapStateInfoQueryModel(parcel);
        }

        @Override
        public ReqMapStateInfoQueryModel[] newArray(int size) {
            return new ReqMapStateInfoQueryModel[size];
        }
    };

    public ReqMapStateInfoQueryModel(Parcel parcel) {
        super(parcel);
        stateType = parcel.readInt();
    }

}
