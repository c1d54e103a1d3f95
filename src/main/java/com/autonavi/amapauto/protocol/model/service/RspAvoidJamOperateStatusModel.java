/*
 * Carries one boolean response value, which both constructors tag with protocol ID 80119. The
 * value is sent through a Parcel as a single byte after the base model's data.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspAvoidJamOperateStatusModel extends ProtocolBaseModel {
    private boolean avoidTrafficJamControl;

    public static final Parcelable.Creator<RspAvoidJamOperateStatusModel> CREATOR = new Creator<RspAvoidJamOperateStatusModel>() {
        @Override
        public RspAvoidJamOperateStatusModel createFromParcel(Parcel in) {
            return new RspAvoidJamOperateStatusModel(in);
        }

        @Override
        public RspAvoidJamOperateStatusModel[] newArray(int size) {
            return new RspAvoidJamOperateStatusModel[size];
        }
    };

    public RspAvoidJamOperateStatusModel() {
        this.setProtocolID(80119);
    }

    /**
     * Sets the flag before the protocol ID. Each constructor must set the ID itself, because
     * neither delegates to the other.
     */
    public RspAvoidJamOperateStatusModel(boolean avoidTrafficJamControl) {
        this.avoidTrafficJamControl = avoidTrafficJamControl;
        this.setProtocolID(80119);
    }

    public boolean getAvoidTrafficJamControl() {
        return this.avoidTrafficJamControl;
    }

    public void setAvoidTrafficJamControl(boolean avoidTrafficJamControl) {
        this.avoidTrafficJamControl = avoidTrafficJamControl;
    }

    @Override
    public String toString() {
        String temp = "";
        // Prints, for example, 'avoidTrafficJamControl: true' with a trailing newline.
        StringBuilder builder = (new StringBuilder()).append("avoidTrafficJamControl").append(": ");
        builder.append(this.avoidTrafficJamControl + "\n");
        temp = temp + builder.toString();
        return temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean is sent as a byte: 1 for true and 0 for false.
        dest.writeByte((byte)(this.avoidTrafficJamControl ? 1 : 0));
    }

    public RspAvoidJamOperateStatusModel(Parcel in) {
        super(in);
        // Any nonzero byte reads as true, so a byte of 2 would also give true; only 0 gives false.
        this.avoidTrafficJamControl = in.readByte() != 0;
    }
}
