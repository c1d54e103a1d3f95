/*
 * Carries two int values, operationType and stateValue, as a response that the no-argument
 * constructor tags with protocol ID 80131. Both ints follow the base model's data in the Parcel,
 * and the Parcel constructor reads them back in the same order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspAutoUpdateRollBackModel extends ProtocolBaseModel {
    /**
     * Both ints default to 0 and accept any value; nothing here checks them.
     */
    private int operationType;
    private int stateValue;


    public static final Parcelable.Creator<RspAutoUpdateRollBackModel> CREATOR = new Parcelable.Creator() {

        @Override
        public RspAutoUpdateRollBackModel createFromParcel(Parcel in) {
            return new RspAutoUpdateRollBackModel(in);
        }

        @Override
        public RspAutoUpdateRollBackModel[] newArray(int size) {
            return new RspAutoUpdateRollBackModel[size];
        }
    };

    public RspAutoUpdateRollBackModel() {
        setProtocolID(80131);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOperationType() {
        return operationType;
    }

    public int getStateValue() {
        return stateValue;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setStateValue(int stateValue) {
        this.stateValue = stateValue;
    }

    @Override
    public String toString() {
        // Produces two lines, e.g. 'operationType: 1' and 'stateValue: 0', each ending in a
        // newline.
        StringBuilder builder = new StringBuilder().append("operationType");
        builder.append(": ");
        builder.append(this.operationType).append("\n");
        builder.append("stateValue");
        builder.append(": ");
        builder.append(this.stateValue).append("\n");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // operationType goes first and stateValue second. Swapping the order on one side would
        // silently exchange the two values, since both are ints of the same size.
        dest.writeInt(this.operationType);
        dest.writeInt(this.stateValue);
    }

    public RspAutoUpdateRollBackModel(Parcel in) {
        super(in);
        this.operationType = in.readInt();
        this.stateValue = in.readInt();
    }
}
