package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A safe-driving facility ahead (protocol 30425): its type and whether it shows.
 */
public class NaviFacilityProtocolModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<NaviFacilityProtocolModel> CREATOR = new Parcelable.Creator<NaviFacilityProtocolModel>() {
        @Override
        public NaviFacilityProtocolModel createFromParcel(Parcel in) {
            return new NaviFacilityProtocolModel(in);
        }

        @Override
        public NaviFacilityProtocolModel[] newArray(int size) {
            return new NaviFacilityProtocolModel[size];
        }
    };

    private int safeDrivingType;
    private boolean safeDrivingDisplay;

    public NaviFacilityProtocolModel() {
        setProtocolID(30425);
    }

    public NaviFacilityProtocolModel(Parcel in) {
        super(in);
        this.safeDrivingType = in.readInt();
        this.safeDrivingDisplay = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(safeDrivingType);
        dest.writeByte((byte) (safeDrivingDisplay ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSafeDrivingType() {
        return safeDrivingType;
    }

    public void setSafeDrivingType(int safeDrivingType) {
        this.safeDrivingType = safeDrivingType;
    }

    public boolean isSafeDrivingDisplay() {
        return safeDrivingDisplay;
    }

    public void setSafeDrivingDisplay(boolean safeDrivingDisplay) {
        this.safeDrivingDisplay = safeDrivingDisplay;
    }

    /** Same as {@link #getSafeDrivingType}. */
    public int r() {
        return getSafeDrivingType();
    }

    /** Same as {@link #isSafeDrivingDisplay}. */
    public boolean s() {
        return isSafeDrivingDisplay();
    }

    /** Same as {@link #setSafeDrivingDisplay}. */
    public void t(boolean safeDrivingDisplay) {
        setSafeDrivingDisplay(safeDrivingDisplay);
    }

    /** Same as {@link #setSafeDrivingType}. */
    public void u(int safeDrivingType) {
        setSafeDrivingType(safeDrivingType);
    }

    @Override
    public String toString() {
        return "NaviFacilityProtocolModel{" + "safeDrivingType=" + safeDrivingType + ", "
                + "safeDrivingDisplay=" + safeDrivingDisplay + "}";
    }
}
