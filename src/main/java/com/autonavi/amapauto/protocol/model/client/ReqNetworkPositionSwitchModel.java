/*
 * Switches acceptance of the car unit's network positioning on or off, as a Parcelable protocol
 * message with ID 80115. The boolean flag is parceled as one byte through writeByte and readByte,
 * placed after the base model's data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 控制车机定位开启关闭
 *
 */
@Keep
public class ReqNetworkPositionSwitchModel extends ProtocolBaseModel {

    /**
     * 开启网络定位，true：接受车机网络定位，false：不接受车机网络定位
     */
    private boolean autoIsOpenNetworkLocation;
    public boolean getAutoIsOpenNetworkLocation() {
        return autoIsOpenNetworkLocation;
    }
    public void setAutoIsOpenNetworkLocation(boolean autoIsOpenNetworkLocation) {
        this.autoIsOpenNetworkLocation = autoIsOpenNetworkLocation;
    }

    public ReqNetworkPositionSwitchModel() {
        super();
        setProtocolID(80115);
    }

    /**
     * Builds a complete request in one step. For example, new ReqNetworkPositionSwitchModel(false)
     * asks to stop accepting network locations.
     */
    public ReqNetworkPositionSwitchModel(boolean autoIsOpenNetworkLocation) {
        super();
        setProtocolID(80115);
        this.autoIsOpenNetworkLocation = autoIsOpenNetworkLocation;
    }

    @Override
    public String toString() {
        return "autoIsOpenNetworkLocation: " + autoIsOpenNetworkLocation + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // true is written as 1 and false as 0.
        parcel.writeByte(autoIsOpenNetworkLocation ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<ReqNetworkPositionSwitchModel> CREATOR = new Parcelable.Creator<ReqNetworkPositionSwitchModel>() {
        @Override
        public ReqNetworkPositionSwitchModel createFromParcel(Parcel parcel) {
            return new ReqNetworkPositionSwitchModel(parcel);
        }

        @Override
        public ReqNetworkPositionSwitchModel[] newArray(int size) {
            return new ReqNetworkPositionSwitchModel[size];
        }
    };

    public ReqNetworkPositionSwitchModel(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads as true, so 1 round-trips to true and 0 to false.
        autoIsOpenNetworkLocation = parcel.readByte() != 0;
    }

}
