/*
 * Carries one String response value, channelID; the no-argument constructor tags it with protocol
 * ID 80143. The value moves through a Parcel after the base model's data.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspChannelIDModel extends ProtocolBaseModel {
    /**
     * May be null; writeString and readString preserve null across the Parcel.
     */
    private String channelID;


    public static final Parcelable.Creator<RspChannelIDModel> CREATOR = new Parcelable.Creator() {

        @Override
        public RspChannelIDModel createFromParcel(Parcel in) {
            return new RspChannelIDModel(in);
        }

        @Override
        public RspChannelIDModel[] newArray(int size) {
            return new RspChannelIDModel[size];
        }
    };

    public RspChannelIDModel() {
        setProtocolID(80143);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChannelID() {
        return this.channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    @Override
    public String toString() {
        // Prints 'channelID: ' followed by the value, or 'null' when it is unset, and then a
        // newline.
        StringBuilder builder = (new StringBuilder()).append("channelID").append(": ").append(this.channelID).append("\n");
        return "" + builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Read back by readString immediately after super(in), matching this write order.
        dest.writeString(this.channelID);
    }

    public RspChannelIDModel(Parcel in) {
        super(in);
        this.channelID = in.readString();
    }
}
