/*
 * Parcelable notification under protocol ID 80036 with one int, the driving mode state, written
 * after the base class data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 驾驶模式改变通知
 */
@Keep
public class ReqDrivingModeChangeNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqDrivingModeChangeNotifyModel> CREATOR = new Creator<ReqDrivingModeChangeNotifyModel>() {
        @Override
        public ReqDrivingModeChangeNotifyModel createFromParcel(Parcel parcel) {
            return new ReqDrivingModeChangeNotifyModel(parcel);
        }

        @Override
        public ReqDrivingModeChangeNotifyModel[] newArray(int n) {
            return new ReqDrivingModeChangeNotifyModel[n];
        }
    };

    /**
     * No range is declared for this value, and the no-arg constructor leaves it at 0.
     */
    private int drivemodeState;	// 驾驶模式状态

    public ReqDrivingModeChangeNotifyModel() {
        setProtocolID(80036);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDrivemodeState() {
        return this.drivemodeState;
    }

    public void setDrivemodeState(int drivemodeState) {
        this.drivemodeState = drivemodeState;
    }

    @Override
    public String toString() {
        return "drivemodeState: " + this.drivemodeState + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.drivemodeState);
    }

    /**
     * This constructor does not chain to the no-arg one, so it sets protocol ID 80036 itself.
     */
    public ReqDrivingModeChangeNotifyModel(int drivemodeState) {
        setProtocolID(80036);
        this.drivemodeState = drivemodeState;
    }

    public ReqDrivingModeChangeNotifyModel(Parcel parcel) {
        super(parcel);
        // Reads one int after the base data, mirroring writeToParcel.
        this.drivemodeState = parcel.readInt();
    }
}
