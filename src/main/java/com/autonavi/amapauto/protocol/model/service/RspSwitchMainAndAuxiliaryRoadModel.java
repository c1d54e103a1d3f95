/*
 * Reports the state of a main-road and auxiliary-road switch as a single int in a Parcelable model
 * with protocol ID 80107. The int is parcelled right after the base-class state and read back from
 * the same position.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 主辅路切换的状态
 */
@Keep
public class RspSwitchMainAndAuxiliaryRoadModel extends ProtocolBaseModel {

    /**
     * 切换状态
     */
    private int state;

    public static final Parcelable.Creator<RspSwitchMainAndAuxiliaryRoadModel> CREATOR = new Parcelable.Creator<RspSwitchMainAndAuxiliaryRoadModel>() {
        @Override
        public RspSwitchMainAndAuxiliaryRoadModel createFromParcel(Parcel source) { return new RspSwitchMainAndAuxiliaryRoadModel(source); }

        @Override
        public RspSwitchMainAndAuxiliaryRoadModel[] newArray(int size) { return new RspSwitchMainAndAuxiliaryRoadModel[size]; }
    };

    /**
     * Leaves state at 0 until setState or the one-argument constructor supplies a value.
     */
    public RspSwitchMainAndAuxiliaryRoadModel() { setProtocolID(80107); }

    public int getState() { return state; }

    public void setState(int state) { this.state = state; }

    @Override
    public String toString() { return "state: " + state + "\n"; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The state int is the only value this class adds after the base state.
        dest.writeInt(state);
    }

    /**
     * Sets the protocol ID before the state; the two assignments do not depend on each other, so
     * their order does not matter.
     */
    public RspSwitchMainAndAuxiliaryRoadModel(int state) {
        setProtocolID(80107);
        this.state = state;
    }

    /**
     * Reads the base state through super(in) before the state int, mirroring writeToParcel; the
     * state is not range-checked, so any int sent is kept as it is.
     */
    public RspSwitchMainAndAuxiliaryRoadModel(Parcel in) { super(in); this.state = in.readInt(); }

}
