package com.autonavi.amapauto.protocol.model.client.drive_module;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Report of a finished trip (protocol 30430).
 */
@Keep
public class TripReporterModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<TripReporterModel> CREATOR = new Parcelable.Creator<TripReporterModel>() {
        @Override
        public TripReporterModel createFromParcel(Parcel in) {
            return new TripReporterModel(in);
        }

        @Override
        public TripReporterModel[] newArray(int size) {
            return new TripReporterModel[size];
        }
    };

    private String driveDistance;
    private String driveTime;
    private String averageSpeed;

    public TripReporterModel() {
        setProtocolID(30430);
    }

    public TripReporterModel(Parcel in) {
        super(in);
        this.driveDistance = in.readString();
        this.driveTime = in.readString();
        this.averageSpeed = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(driveDistance);
        dest.writeString(driveTime);
        dest.writeString(averageSpeed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDriveDistance() {
        return driveDistance;
    }

    public void setDriveDistance(String driveDistance) {
        this.driveDistance = driveDistance;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public TripReporterModel(String driveDistance, String driveTime, String averageSpeed) {
        this();
        this.driveDistance = driveDistance;
        this.driveTime = driveTime;
        this.averageSpeed = averageSpeed;
    }

    @Override
    public String toString() {
        return "TripReporterModel{driveDistance=" + driveDistance + ", driveTime=" + driveTime + ", averageSpeed=" + averageSpeed + "}";
    }
}
