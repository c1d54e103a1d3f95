package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Steering wheel state the car reports: angle and angular speed.
 */
@Keep
public class SteeringWheelData implements Parcelable {

    public static final Parcelable.Creator<SteeringWheelData> CREATOR = new Parcelable.Creator<SteeringWheelData>() {
        @Override
        public SteeringWheelData createFromParcel(Parcel in) {
            return new SteeringWheelData(in);
        }

        @Override
        public SteeringWheelData[] newArray(int size) {
            return new SteeringWheelData[size];
        }
    };

    private float steerAngle;
    private float angularSpeed;

    public SteeringWheelData() {
    }

    public SteeringWheelData(Parcel in) {
        this.steerAngle = in.readFloat();
        this.angularSpeed = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(steerAngle);
        dest.writeFloat(angularSpeed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getSteerAngle() {
        return steerAngle;
    }

    public void setSteerAngle(float steerAngle) {
        this.steerAngle = steerAngle;
    }

    public float getAngularSpeed() {
        return angularSpeed;
    }

    public void setAngularSpeed(float angularSpeed) {
        this.angularSpeed = angularSpeed;
    }

    /** Same as {@link #getSteerAngle()}. */
    public float s() {
        return getSteerAngle();
    }

    /** Same as {@link #getAngularSpeed()}. */
    public float r() {
        return getAngularSpeed();
    }

    @Override
    public String toString() {
        return "SteeringWheelData{steerAngle=" + steerAngle + ", angularSpeed=" + angularSpeed + "}";
    }
}
