/*
 * Describes one base-map control action tagged with protocol ID 30000. actionType picks mode, view
 * angle or zoom, operaType picks the target within that action, and operaValue carries an extra
 * value. The parcel layout is versioned: getModelVersion reports 1, and both writeToParcel and the
 * Parcel constructor include operaValue only when getDataVersion() is at least 1, so data at
 * version 0 carries just the first three fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 终端控制底图操作
 */
@Keep
public class MapOperaModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<MapOperaModel> CREATOR = new Parcelable.Creator<MapOperaModel>() {
        @Override
        public MapOperaModel createFromParcel(Parcel in) {
            return new MapOperaModel(in);
        }

        @Override
        public MapOperaModel[] newArray(int size) {
            return new MapOperaModel[size];
        }
    };

    /**
     * 操作类型:0:地图模式，1:地图视角，2:地图缩放
     * 地图模式和地图视角都是切换，地图缩放是减一级显示和加一级显示
     */
    @ParamRange(minValue = 0, maxValue = 2, isMustFill = true)
    private int actionType = 0;

    /**
     * 地图模式分为白天模式、黑夜模式、自动模式
     * 0：自动模式，1：白天模式，2：黑夜模式
     * 地图视角分为2D视角、3D视角
     * 0:2d视角,1:3d视角
     */
    @ParamRange(minValue = 0, maxValue = 3, isMustFill = true)
    private int operaType = 0;

    /**
     * 临时字段
     */
    private String tempValue = "";

    /**
     * 操作值，数据版本1起写入
     */
    private int operaValue = 0;

    /**
     * Takes all three values up front; tempValue stays the empty string until setTempValue is
     * called.
     */
    public MapOperaModel(final int actionType, final int operaType, final int operaValue) {
        this.actionType = actionType;
        this.operaType = operaType;
        this.operaValue = operaValue;
        setProtocolID(30000);

    }

    public int getActionType() {
        return this.actionType;
    }

    public int getOperaType() {
        return this.operaType;
    }

    public int getOperaValue() {
        return this.operaValue;
    }

    public String getTempValue() {
        return tempValue;
    }

    public void setActionType(final int param) {
        this.actionType = param;
    }

    public void setOperaType(final int param) {
        this.operaType = param;
    }

    public void setOperaValue(final int param) {
        this.operaValue = param;
    }

    public void setTempValue(final String param) {
        this.tempValue = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(actionType);
        dest.writeInt(operaType);
        dest.writeString(tempValue);
        // For example, at data version 0 the parcel holds the base fields, then actionType,
        // operaType and tempValue; at version 1 one more int follows. The reader and the writer
        // must apply the same test.
        if(getDataVersion() >= 1) {
            dest.writeInt(operaValue);
        }
    }

    public MapOperaModel(Parcel in) {
        super(in);
        actionType = in.readInt();
        operaType = in.readInt();
        tempValue = in.readString();
        if(getDataVersion() >= 1) {
            // When the data version is below 1, nothing is read here and operaValue keeps its
            // field default of 0.
            operaValue = in.readInt();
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
