/*
 * Holds one operation type for the fleet instant-messaging request, tagged with protocol ID 80051,
 * and passes it across an Android Parcel behind the base-class state.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 车队即时通信操作
 */
@Keep
public class ReqFleetIMOperationModel extends ProtocolBaseModel {

    public ReqFleetIMOperationModel() {
        setProtocolID(80051);
    }
    /**
     * 操作类型
     */
    @ParamRange(intValues = {0,1,2,3})
    private int operationType;

    public int getOperationType() {
        return operationType;
    }

    /**
     * Stores any int unchanged; the values 0, 1, 2 and 3 listed in the field's ParamRange
     * annotation are the range this model declares for it.
     */
    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public String toString() {
        return "operationType: " + operationType + "\n";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Must stay in step with the single readInt in the Parcel constructor, which comes after
        // the base state.
        parcel.writeInt(operationType);
    }

    /**
     * Sets the protocol ID itself instead of chaining to the no-argument constructor, so 80051
     * appears in both places.
     */
    public ReqFleetIMOperationModel(int operationType) {
        setProtocolID(80051);    this.operationType = operationType;
    }

    public static final Parcelable.Creator<ReqFleetIMOperationModel> CREATOR = new Parcelable.Creator<ReqFleetIMOperationModel>() {
        @Override
        public ReqFleetIMOperationModel createFromParcel(Parcel parcel) {
            return new ReqFleetIMOperationModel(parcel);        
        }

        @Override
        public ReqFleetIMOperationModel[] newArray(int size) {
            return new ReqFleetIMOperationModel[size];
        }
    };

    public ReqFleetIMOperationModel(Parcel parcel) {
        super(parcel);
        operationType = parcel.readInt();
    }
}
