/*
 * Answers a map state query under protocol ID 80008 with two integers, a state type and its value,
 * whose codes are not defined here. The fields are public as well as having getters and setters,
 * so callers may also write them directly. Serialization writes the base fields, then the type,
 * then the value, and the Parcel constructor reads them back in that order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
*下行协议，查询地图状态信息
*/
public class RspMapStateInfoQueryModel extends ProtocolBaseModel {

    public RspMapStateInfoQueryModel(){

        setProtocolID(80008);
    }

    // 状态类型
    public int stateType;

    // 状态值
    public int stateValue;

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public int getStateValue() {
        return stateValue;
    }

    public void setStateValue(int stateValue) {
        this.stateValue = stateValue;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Swapping these two writes without swapping the reads in the Parcel constructor would
        // silently exchange type and value on the receiving side.
        dest.writeInt(this.stateType);
        dest.writeInt(this.stateValue);
    }

    public static final Creator<RspMapStateInfoQueryModel> CREATOR = new Creator<RspMapStateInfoQueryModel>() {
        @Override
        public RspMapStateInfoQueryModel createFromParcel(Parcel source) {
            return new RspMapStateInfoQueryModel(source);
        }

        @Override
        public RspMapStateInfoQueryModel[] newArray(int size) {
            return new RspMapStateInfoQueryModel[size];
        }
    };

    public RspMapStateInfoQueryModel(Parcel in) {
        super(in);
        this.stateType = in.readInt();
        this.stateValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
