/*
 * Carries a single boolean flag as a Parcelable message with protocol ID 80089. The flag travels
 * as one byte after the superclass fields, and the parcel constructor decodes it from the same
 * position.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspSend2carInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspSend2carInfoModel> CREATOR = new Parcelable.Creator<RspSend2carInfoModel>(){
        public RspSend2carInfoModel createFromParcel(Parcel parcel) {
            return new RspSend2carInfoModel(parcel);
        }

        public RspSend2carInfoModel[] newArray(int size) {
            return new RspSend2carInfoModel[size];
        }
    };
    private boolean send2carData;

    public RspSend2carInfoModel() {
        this.setProtocolID(80089);
    }

    public int describeContents() {
        return 0;
    }

    public boolean getSend2carData() {
        return this.send2carData;
    }

    public void setSend2carData(boolean send2carData) {
        this.send2carData = send2carData;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("send2carData").append(": ").append(this.send2carData).append("\n");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Encodes true as 1 and false as 0.
        parcel.writeByte((byte)(this.send2carData ? 1 : 0));
    }

    /**
     * Sets the same protocol ID 80089 as the no-argument constructor before storing the flag.
     */
    public RspSend2carInfoModel(boolean send2carData) {
        this.setProtocolID(80089);
        this.send2carData = send2carData;
    }

    public RspSend2carInfoModel(Parcel parcel) {
        super(parcel);
        // Any nonzero byte decodes as true, so a byte of 2 reads back as true instead of failing.
        boolean send2carData = parcel.readByte() != 0;
        this.send2carData = send2carData;
    }
}
