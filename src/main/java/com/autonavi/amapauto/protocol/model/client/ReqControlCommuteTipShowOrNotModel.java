/*
 * Parcelable request under protocol ID 80059 that carries a single int operation type after the
 * base class data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 控制通勤提示是否出现
 */
@Keep
public class ReqControlCommuteTipShowOrNotModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqControlCommuteTipShowOrNotModel> CREATOR =
            new Creator<ReqControlCommuteTipShowOrNotModel>() {
                @Override
                public ReqControlCommuteTipShowOrNotModel createFromParcel(Parcel parcel) {
                    return new ReqControlCommuteTipShowOrNotModel(parcel);
                }

                @Override
                public ReqControlCommuteTipShowOrNotModel[] newArray(int n) {
                    return new ReqControlCommuteTipShowOrNotModel[n];
                }
            };

    /**
     * No range is declared or checked for this value; it is 0 until set by the setter or the int
     * constructor.
     */
    private int operationType;

    public ReqControlCommuteTipShowOrNotModel() {
        setProtocolID(80059);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOperationType() {
        return this.operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public String toString() {
        return "operationType: " + this.operationType + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.operationType);
    }

    /**
     * This constructor does not chain to the no-arg one, so it sets the same protocol ID itself.
     */
    public ReqControlCommuteTipShowOrNotModel(int operationType) {
        setProtocolID(80059);
        this.operationType = operationType;
    }

    /**
     * Reads the operation type right after the base data, matching writeToParcel.
     */
    public ReqControlCommuteTipShowOrNotModel(Parcel parcel) {
        super(parcel);
        this.operationType = parcel.readInt();
    }
}
