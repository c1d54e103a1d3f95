/*
 * Parcelable request under protocol ID 80060 with the same layout as the commute-tip model: base
 * class data followed by one int operation type.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 控制继续上次导航操作的提示是否出现
 */
@Keep
public class ReqControlContinueNaviTipShowOrNotModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqControlContinueNaviTipShowOrNotModel> CREATOR =
            new Creator<ReqControlContinueNaviTipShowOrNotModel>() {
                @Override
                public ReqControlContinueNaviTipShowOrNotModel createFromParcel(Parcel parcel) {
                    return new ReqControlContinueNaviTipShowOrNotModel(parcel);
                }

                @Override
                public ReqControlContinueNaviTipShowOrNotModel[] newArray(int n) {
                    return new ReqControlContinueNaviTipShowOrNotModel[n];
                }
            };

    private int operationType;    // 操作类型

    /**
     * Leaves operationType at 0; callers set it afterwards with setOperationType.
     */
    public ReqControlContinueNaviTipShowOrNotModel() {
        setProtocolID(80060);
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
        // This is the only field of the class, so the parcel constructor reads exactly one int
        // after super(parcel).
        parcel.writeInt(this.operationType);
    }

    /**
     * Sets protocol ID 80060 itself because it does not call this(), so changing the ID means
     * changing both constructors.
     */
    public ReqControlContinueNaviTipShowOrNotModel(int operationType) {
        setProtocolID(80060);
        this.operationType = operationType;
    }

    public ReqControlContinueNaviTipShowOrNotModel(Parcel parcel) {
        super(parcel);
        this.operationType = parcel.readInt();
    }
}
