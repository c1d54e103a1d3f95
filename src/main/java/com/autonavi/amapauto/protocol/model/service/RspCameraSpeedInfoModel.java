/*
 * Carries a camera-speed response of fourteen fields (four ints, seven doubles and three Strings),
 * which both constructors tag with protocol ID 80105. The full constructor, toString,
 * writeToParcel and the Parcel constructor all share one field order that differs from the
 * declaration order. The Parcel side depends on that order, because each read must match the type
 * and position of its write. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspCameraSpeedInfoModel extends ProtocolBaseModel {
    /**
     * The fields are declared in a different order from the one they are parceled in. Adding a
     * field means adding it to both writeToParcel and the Parcel constructor at matching
     * positions, not just declaring it here.
     */
    private int state;
    private double slon;
    /**
     * The three String fields may be null; writeString and readString carry null through the
     * Parcel as null.
     */
    private String endDistanceText;
    private double dlon;
    private double startDistance;
    private int limitedSpeed;
    private double slat;
    private double dlat;
    private String startDistanceText;
    private double intervalDistance;
    private int cameraType;
    private int averageSpeed;
    private String intervalDistanceText;
    /**
     * endDistance is declared last but parceled eighth, right after startDistance.
     */
    private double endDistance;


    /**
     * Android's Parcel machinery calls createFromParcel to rebuild an instance; newArray returns
     * an array whose slots are all null.
     */
    public static final Parcelable.Creator<RspCameraSpeedInfoModel> CREATOR = new Parcelable.Creator() {

        @Override
        public RspCameraSpeedInfoModel createFromParcel(Parcel in) {
            return new RspCameraSpeedInfoModel(in);
        }

        @Override
        public RspCameraSpeedInfoModel[] newArray(int size) {
            return new RspCameraSpeedInfoModel[size];
        }
    };

    /**
     * Leaves every number at 0 or 0.0 and every String null until the setters run.
     */
    public RspCameraSpeedInfoModel() {
        setProtocolID(80105);
    }

    /**
     * The parameter order matches the Parcel order, not the field order, so callers must pass the
     * fourteen values by position with care. Several neighbouring parameters share a type (slat,
     * dlat and slon are all doubles, for example), so a swap compiles without error.
     */
    public RspCameraSpeedInfoModel(String startDistanceText, int state, double slat, double dlat, double slon, int averageSpeed, double startDistance, double endDistance, int limitedSpeed, String endDistanceText, String intervalDistanceText, int cameraType, double dlon, double intervalDistance) {
        this.startDistanceText = startDistanceText;
        this.state = state;
        this.slat = slat;
        this.dlat = dlat;
        this.slon = slon;
        this.averageSpeed = averageSpeed;
        this.startDistance = startDistance;
        this.endDistance = endDistance;
        this.limitedSpeed = limitedSpeed;
        this.endDistanceText = endDistanceText;
        this.intervalDistanceText = intervalDistanceText;
        this.cameraType = cameraType;
        this.dlon = dlon;
        this.intervalDistance = intervalDistance;
        // The protocol ID is set last, after the fields; the no-argument constructor sets the same
        // ID.
        this.setProtocolID(80105);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAverageSpeed() {
        return this.averageSpeed;
    }

    public int getCameraType() {
        return this.cameraType;
    }

    public double getDlat() {
        return this.dlat;
    }

    public double getDlon() {
        return this.dlon;
    }

    public double getEndDistance() {
        return this.endDistance;
    }

    public String getEndDistanceText() {
        return this.endDistanceText;
    }

    public double getIntervalDistance() {
        return this.intervalDistance;
    }

    public String getIntervalDistanceText() {
        return this.intervalDistanceText;
    }

    public int getLimitedSpeed() {
        return this.limitedSpeed;
    }

    public double getSlat() {
        return this.slat;
    }

    public double getSlon() {
        return this.slon;
    }

    public double getStartDistance() {
        return this.startDistance;
    }

    public String getStartDistanceText() {
        return this.startDistanceText;
    }

    public int getState() {
        return this.state;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setDlat(double dlat) {
        this.dlat = dlat;
    }

    public void setDlon(double dlon) {
        this.dlon = dlon;
    }

    public void setEndDistance(double endDistance) {
        this.endDistance = endDistance;
    }

    public void setEndDistanceText(String endDistanceText) {
        this.endDistanceText = endDistanceText;
    }

    public void setIntervalDistance(double intervalDistance) {
        this.intervalDistance = intervalDistance;
    }

    public void setIntervalDistanceText(String intervalDistanceText) {
        this.intervalDistanceText = intervalDistanceText;
    }

    public void setLimitedSpeed(int limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public void setSlat(double slat) {
        this.slat = slat;
    }

    public void setSlon(double slon) {
        this.slon = slon;
    }

    public void setStartDistance(double startDistance) {
        this.startDistance = startDistance;
    }

    public void setStartDistanceText(String startDistanceText) {
        this.startDistanceText = startDistanceText;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Emits one 'name: value' line per field in Parcel order, e.g. 'state: 0' and then 'slat:
        // 0.0' for a fresh instance. Null Strings print as 'null'.
        StringBuilder builder = new StringBuilder();
        builder.append("startDistanceText").append(": ").append(this.startDistanceText).append("\n");
        builder.append("state").append(": ").append(this.state).append("\n");
        builder.append("slat").append(": ").append(this.slat).append("\n");
        builder.append("dlat").append(": ").append(this.dlat).append("\n");
        builder.append("slon").append(": ").append(this.slon).append("\n");
        builder.append("averageSpeed").append(": ").append(this.averageSpeed).append("\n");
        builder.append("startDistance").append(": ").append(this.startDistance).append("\n");
        builder.append("endDistance").append(": ").append(this.endDistance).append("\n");
        builder.append("limitedSpeed").append(": ").append(this.limitedSpeed).append("\n");
        builder.append("endDistanceText").append(": ").append(this.endDistanceText).append("\n");
        builder.append("intervalDistanceText").append(": ").append(this.intervalDistanceText).append("\n");
        builder.append("cameraType").append(": ").append(this.cameraType).append("\n");
        builder.append("dlon").append(": ").append(this.dlon).append("\n");
        builder.append("intervalDistance").append(": ").append(this.intervalDistance).append("\n");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base data goes first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        // Fourteen writes follow in a fixed sequence: String, int, three doubles, int, two
        // doubles, int, two Strings, int, two doubles. The reader below repeats this sequence
        // exactly, so changing one type or position shifts every later read.
        dest.writeString(this.startDistanceText);
        dest.writeInt(this.state);
        dest.writeDouble(this.slat);
        dest.writeDouble(this.dlat);
        dest.writeDouble(this.slon);
        dest.writeInt(this.averageSpeed);
        dest.writeDouble(this.startDistance);
        dest.writeDouble(this.endDistance);
        dest.writeInt(this.limitedSpeed);
        dest.writeString(this.endDistanceText);
        dest.writeString(this.intervalDistanceText);
        dest.writeInt(this.cameraType);
        dest.writeDouble(this.dlon);
        dest.writeDouble(this.intervalDistance);
    }

    public RspCameraSpeedInfoModel(Parcel in) {
        // Reads each value with the reader that matches its writer's type, e.g. readDouble where
        // writeDouble was used for slat, so the byte positions line up.
        super(in);
        this.startDistanceText = in.readString();
        this.state = in.readInt();
        this.slat = in.readDouble();
        this.dlat = in.readDouble();
        this.slon = in.readDouble();
        this.averageSpeed = in.readInt();
        this.startDistance = in.readDouble();
        this.endDistance = in.readDouble();
        this.limitedSpeed = in.readInt();
        this.endDistanceText = in.readString();
        this.intervalDistanceText = in.readString();
        this.cameraType = in.readInt();
        this.dlon = in.readDouble();
        this.intervalDistance = in.readDouble();
    }
}
