/*
 * Carries one float speedometer value as a Parcelable message with protocol ID 80190. The
 * superclass serializes its fields first and writeToParcel then appends the float. The parcel
 * constructor reads the float back after super(parcel), from the same position.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspSetSpeedometerActionModel extends ProtocolBaseModel {
    /**
     * Static entry point Android uses to rebuild this message from a parcel through the parcel
     * constructor.
     */
    public static final Parcelable.Creator<RspSetSpeedometerActionModel> CREATOR = new Parcelable.Creator<RspSetSpeedometerActionModel>(){
        public RspSetSpeedometerActionModel createFromParcel(Parcel parcel) {
            return new RspSetSpeedometerActionModel(parcel);
        }

        public RspSetSpeedometerActionModel[] newArray(int size) {
            return new RspSetSpeedometerActionModel[size];
        }
    };
    private float speedoMeter;

    public RspSetSpeedometerActionModel() {
        this.setProtocolID(80190);
    }

    public int describeContents() {
        return 0;
    }

    public float getSpeedoMeter() {
        return this.speedoMeter;
    }

    public void setSpeedoMeter(float speedoMeter) {
        this.speedoMeter = speedoMeter;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("speedoMeter").append(": ").append(this.speedoMeter).append("\n");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written as a float, so the value round-trips without conversion.
        parcel.writeFloat(this.speedoMeter);
    }

    /**
     * Reads the float only after super(parcel) has consumed the base fields.
     */
    public RspSetSpeedometerActionModel(Parcel parcel) {
        super(parcel);
        this.speedoMeter = parcel.readFloat();
    }
}
