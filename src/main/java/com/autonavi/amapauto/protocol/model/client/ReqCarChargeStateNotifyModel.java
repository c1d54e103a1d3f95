/*
 * Parcelable notification with a charge state and a charge type under protocol ID 80037. Both ints
 * follow the base class data in the parcel, state before type, with no version gating. Writer and
 * reader must keep that order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 充电状态通知消息
 */
@Keep
public class ReqCarChargeStateNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqCarChargeStateNotifyModel> CREATOR = new Creator<ReqCarChargeStateNotifyModel>() {
        @Override
        public ReqCarChargeStateNotifyModel createFromParcel(Parcel parcel) {
            return new ReqCarChargeStateNotifyModel(parcel);
        }

        @Override
        public ReqCarChargeStateNotifyModel[] newArray(int n) {
            return new ReqCarChargeStateNotifyModel[n];
        }
    };

    /**
     * The annotation lists 100 and 101 for chargeState, but neither the setters nor the
     * constructors here check the value.
     */
    @ParamRange(intValues = {100, 101})
    private int chargeState;	// 充电状态
    /**
     * The listed values for chargeType are 1, 2 and 3, yet a no-arg instance holds 0 until it is
     * set.
     */
    @ParamRange(intValues = {1, 2, 3})
    private int chargeType;	// 充电类型

    public ReqCarChargeStateNotifyModel() {
        setProtocolID(80037);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChargeState() {
        return this.chargeState;
    }

    public int getChargeType() {
        return this.chargeType;
    }

    public void setChargeState(int chargeState) {
        this.chargeState = chargeState;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    @Override
    public String toString() {
        return "chargeState: " + this.chargeState + "\nchargeType: " + this.chargeType + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.chargeState);
        parcel.writeInt(this.chargeType);
    }

    /**
     * Sets the same protocol ID as the no-arg constructor, so both creation paths give ID 80037.
     */
    public ReqCarChargeStateNotifyModel(int chargeState, int chargeType) {
        setProtocolID(80037);
        this.chargeState = chargeState;
        this.chargeType = chargeType;
    }

    /**
     * super(parcel) must run first so the base fields are consumed before the two ints of this
     * class.
     */
    public ReqCarChargeStateNotifyModel(Parcel parcel) {
        super(parcel);
        this.chargeState = parcel.readInt();
        this.chargeType = parcel.readInt();
    }
}
