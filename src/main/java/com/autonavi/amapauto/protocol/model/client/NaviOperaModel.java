/*
 * Drives multi-route navigation, tagged with protocol ID 30406. actionType chooses route planning
 * (0), starting navigation (1) or recalculating the route (2). operaType holds an operation value
 * that is 0 for start and recalculate, and json carries optional extra data. Both ints are passed
 * to the constructor; json is set through setJson.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 多路线导航操作
 */
@Keep
public class NaviOperaModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<NaviOperaModel> CREATOR = new Parcelable.Creator<NaviOperaModel>() {
        @Override
        public NaviOperaModel createFromParcel(Parcel in) {
            return new NaviOperaModel(in);
        }

        @Override
        public NaviOperaModel[] newArray(int size) {
            return new NaviOperaModel[size];
        }
    };

    /**
     * json数据
     */
    private String json;

    /**
     * 操作类型:0-多路线规划,1-开始导航,2-重算路线
     */
    @ParamRange(minValue = 0, maxValue = 2, isMustFill = true)
    private int actionType = 0;

    /**
     * 操作值，开始导航,重算路线该协议默认为0
     */
    private int operaType = 0;

    public NaviOperaModel(final int actionType, final int operaType) {
        // The protocol ID is set before the fields here; the order makes no difference because the
        // fields are plain assignments.
        setProtocolID(30406);
        this.actionType = actionType;
        this.operaType = operaType;
    }

    public int getActionType() {
        return this.actionType;
    }

    public String getJson() {
        return this.json;
    }

    public int getOperaType() {
        return this.operaType;
    }

    public void setActionType(final int param) {
        this.actionType = param;
    }

    public void setJson(final String param) {
        this.json = param;
    }

    public void setOperaType(final int param) {
        this.operaType = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // json goes first, ahead of the two ints, and the Parcel constructor reads in this same
        // order. Parcel writes a null json and reads it back as null.
        dest.writeString(json);
        dest.writeInt(actionType);
        dest.writeInt(operaType);
    }

    public NaviOperaModel(Parcel in) {
        super(in);
        json = in.readString();
        actionType = in.readInt();
        operaType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
