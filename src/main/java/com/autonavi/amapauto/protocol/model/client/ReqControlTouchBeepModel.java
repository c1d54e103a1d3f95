/*
 * Parcelable request under protocol ID 80191 that carries one boolean, the touch beep state. The
 * boolean travels as a single byte after the base class data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 控制触摸提示音
 */
@Keep
public class ReqControlTouchBeepModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqControlTouchBeepModel> CREATOR = new Creator<ReqControlTouchBeepModel>() {
        @Override
        public ReqControlTouchBeepModel createFromParcel(Parcel parcel) {
            return new ReqControlTouchBeepModel(parcel);
        }

        @Override
        public ReqControlTouchBeepModel[] newArray(int n) {
            return new ReqControlTouchBeepModel[n];
        }
    };

    private boolean touchBeepState;

    public ReqControlTouchBeepModel() {
        this.touchBeepState = false;
        setProtocolID(80191);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getTouchBeepState() {
        return this.touchBeepState;
    }

    public void setTouchBeepState(boolean touchBeepState) {
        this.touchBeepState = touchBeepState;
    }

    @Override
    public String toString() {
        return "touchBeepState: " + this.touchBeepState + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        // true becomes byte 1 and false becomes byte 0; the reader turns the byte back into a
        // boolean by comparing it with 0.
        int b = this.touchBeepState ? 1 : 0;
        parcel.writeByte((byte) b);
    }

    public ReqControlTouchBeepModel(Parcel parcel) {
        super(parcel);
        this.touchBeepState = false;
        // Any non-zero byte reads as true, so a peer that writes 2 or -1 still yields true; this
        // replaces the false set just before.
        this.touchBeepState = parcel.readByte() != 0;
    }
}
