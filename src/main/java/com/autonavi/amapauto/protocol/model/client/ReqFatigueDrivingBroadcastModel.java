/*
 * Wraps a single int action type for the fatigue-driving broadcast request under protocol ID
 * 80073, and moves it across an Android Parcel after the base-class state.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 疲劳驾驶广播接口
 */
@Keep
public class ReqFatigueDrivingBroadcastModel extends ProtocolBaseModel {

    /**
     * This and the one-argument constructor each stamp 80073, while the Parcel constructor does
     * not, so the ID has to stay in step in these two places.
     */
    public ReqFatigueDrivingBroadcastModel() {
        setProtocolID(80073);
    }
    /**
     * 操作类型
     */
    private int actionType;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public String toString() {
        return "actionType: " + actionType + "\n";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written after the base state so that it matches the single readInt in the Parcel
        // constructor, which runs after super(parcel).
        parcel.writeInt(actionType);
    }

    public ReqFatigueDrivingBroadcastModel(int actionType) {
        setProtocolID(80073);    this.actionType = actionType;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances, and
     * createFromParcel hands the Parcel straight to the Parcel constructor.
     */
    public static final Parcelable.Creator<ReqFatigueDrivingBroadcastModel> CREATOR = new Parcelable.Creator<ReqFatigueDrivingBroadcastModel>() {
        @Override
        public ReqFatigueDrivingBroadcastModel createFromParcel(Parcel parcel) {
            return new ReqFatigueDrivingBroadcastModel(parcel);        
        }

        @Override
        public ReqFatigueDrivingBroadcastModel[] newArray(int size) {
            return new ReqFatigueDrivingBroadcastModel[size];
        }
    };

    public ReqFatigueDrivingBroadcastModel(Parcel parcel) {
        super(parcel);
        actionType = parcel.readInt();
    }
}
