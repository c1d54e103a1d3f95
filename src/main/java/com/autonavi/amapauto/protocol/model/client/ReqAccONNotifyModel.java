/*
 * Wraps a single boolean accState in a Parcelable protocol request tagged with protocol ID 80088.
 * Both the no-argument and the boolean constructor set that ID.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqAccONNotifyModel extends ProtocolBaseModel {
    private boolean accState;

    public ReqAccONNotifyModel() {
        setProtocolID(80088);
    }

    public ReqAccONNotifyModel(boolean accState) {
        setProtocolID(80088);
        this.accState = accState;
    }

    public boolean getAccState() {
        return this.accState;
    }

    public void setAccState(boolean accState) {
        this.accState = accState;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("accState: " + this.accState + "\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean is stored in the parcel as one byte, 1 for true and 0 for false.
        dest.writeByte(this.accState ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ReqAccONNotifyModel(Parcel in) {
        super(in);
        // Any nonzero byte reads as true, so a byte of 1 or, say, 2 both restore accState as true.
        // Only 0 gives false.
        this.accState = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ReqAccONNotifyModel> CREATOR = new Parcelable.Creator<ReqAccONNotifyModel>() {
        @Override
        public ReqAccONNotifyModel createFromParcel(Parcel in) {
            return new ReqAccONNotifyModel(in);
        }

        @Override
        public ReqAccONNotifyModel[] newArray(int size) {
            return new ReqAccONNotifyModel[size];
        }
    };
}
