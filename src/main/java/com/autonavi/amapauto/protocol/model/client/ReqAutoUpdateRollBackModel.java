/*
 * Wraps a single int operationType in a Parcelable protocol request tagged with protocol ID 80131
 * by its no-argument constructor.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqAutoUpdateRollBackModel extends ProtocolBaseModel {
    /**
     * Defaults to 0 until setOperationType runs or a parcel supplies a value. This class makes no
     * range check on it.
     */
    private int operationType;

    public ReqAutoUpdateRollBackModel() {
        setProtocolID(80131);
    }

    public int getOperationType() {
        return this.operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("operationType: " + this.operationType + "\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The single int follows the base-class content, and the Parcel constructor reads it right
        // after super(in).
        dest.writeInt(this.operationType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ReqAutoUpdateRollBackModel(Parcel in) {
        super(in);
        this.operationType = in.readInt();
    }

    /**
     * Android locates this static CREATOR by name when unmarshalling. newArray allocates an array
     * of null slots.
     */
    public static final Parcelable.Creator<ReqAutoUpdateRollBackModel> CREATOR = new Parcelable.Creator<ReqAutoUpdateRollBackModel>() {
        @Override
        public ReqAutoUpdateRollBackModel createFromParcel(Parcel in) {
            return new ReqAutoUpdateRollBackModel(in);
        }

        @Override
        public ReqAutoUpdateRollBackModel[] newArray(int size) {
            return new ReqAutoUpdateRollBackModel[size];
        }
    };
}
