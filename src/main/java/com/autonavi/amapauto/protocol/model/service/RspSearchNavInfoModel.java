/*
 * Holds the speed-camera, SAPA and toll-station readings sent during navigation in a Parcelable
 * model tagged with protocol ID 80163. Callers fill it through the setters, Android parcels it
 * through writeToParcel, and the receiving side rebuilds it through CREATOR and the Parcel
 * constructor. The base-class state goes first on both sides, followed by the fourteen fields in
 * one fixed order. Any field that is added, removed or reordered must therefore change
 * writeToParcel and the Parcel constructor together.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 导航途中前方测速点、SAPA和收费站信息
 */
@Keep
public class RspSearchNavInfoModel extends ProtocolBaseModel {

    /**
     * 到前方测速/电子眼的距离
     */
    private int cameraDist = 0;

    /**
     * 前方测速点的ID
     */
    private int cameraID = 0;

    /**
     * 前方测速是否扣分
     */
    private boolean cameraPenalty = false;

    /**
     * 测速点的限速
     */
    private int cameraSpeed = 0;

    /**
     * 测速点的类型
     */
    private int cameraType = -1;

    /**
     * 用户是否超速
     */
    private boolean isOverspeed = false;

    /**
     * 到前方SAPA的距离
     */
    private int sapaDist = -1;

    /**
     * 到前方SAPA的ETA
     */
    private int sapaETA = -1;

    /**
     * SAPA播报的名称
     */
    private String sapaName;

    /**
     * SAPA播报的数字编号
     */
    private int sapaNum = 0;

    /**
     * 到前方SAPA的播报方式
     */
    private int sapaType = -1;

    /**
     * 到前方收费站的距离
     */
    private int tollDist = -1;

    /**
     * 到前方收费站的ETA
     */
    private int tollETA = -1;

    /**
     * 收费站播报的名称
     */
    private String tollName;

    /**
     * Android's Parcelable mechanism looks up this public static field by name to rebuild
     * instances, so it must keep this exact name and stay non-null.
     */
    public static final Parcelable.Creator<RspSearchNavInfoModel> CREATOR = new Parcelable.Creator<RspSearchNavInfoModel>() {
        @Override
        public RspSearchNavInfoModel createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads fields in the same order
            // writeToParcel wrote them.
            return new RspSearchNavInfoModel(source);
        }

        @Override
        public RspSearchNavInfoModel[] newArray(int size) {
            // Allocates an array of nulls of the requested size for Parcel to fill when it reads
            // arrays of this type.
            return new RspSearchNavInfoModel[size];
        }
    };

    public RspSearchNavInfoModel() {
        // Only the constructors that take field values set the protocol ID; the Parcel constructor
        // leaves everything before the fourteen fields to super(in).
        setProtocolID(80163);
    }

    public int getCameraDist() {
        return cameraDist;
    }

    public int getCameraID() {
        return cameraID;
    }

    public boolean getCameraPenalty() {
        return cameraPenalty;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public int getCameraType() {
        return cameraType;
    }

    public boolean getIsOverspeed() {
        return isOverspeed;
    }

    public int getSapaDist() {
        return sapaDist;
    }

    public int getSapaETA() {
        return sapaETA;
    }

    public String getSapaName() {
        return sapaName;
    }

    public int getSapaNum() {
        return sapaNum;
    }

    public int getSapaType() {
        return sapaType;
    }

    public int getTollDist() {
        return tollDist;
    }

    public int getTollETA() {
        return tollETA;
    }

    public String getTollName() {
        return tollName;
    }

    public void setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
    }

    public void setCameraID(int cameraID) {
        this.cameraID = cameraID;
    }

    public void setCameraPenalty(boolean cameraPenalty) {
        this.cameraPenalty = cameraPenalty;
    }

    public void setCameraSpeed(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setIsOverspeed(boolean isOverspeed) {
        this.isOverspeed = isOverspeed;
    }

    public void setSapaDist(int sapaDist) {
        this.sapaDist = sapaDist;
    }

    public void setSapaETA(int sapaETA) {
        this.sapaETA = sapaETA;
    }

    public void setSapaName(String sapaName) {
        this.sapaName = sapaName;
    }

    public void setSapaNum(int sapaNum) {
        this.sapaNum = sapaNum;
    }

    public void setSapaType(int sapaType) {
        this.sapaType = sapaType;
    }

    public void setTollDist(int tollDist) {
        this.tollDist = tollDist;
    }

    public void setTollETA(int tollETA) {
        this.tollETA = tollETA;
    }

    public void setTollName(String tollName) {
        this.tollName = tollName;
    }

    @Override
    public String toString() {
        // Joins every field as a "name: value" line ending in a newline; a null sapaName or
        // tollName prints as "null".
        return "cameraDist: " + cameraDist + "\n" + "cameraID: " + cameraID + "\n" + "cameraPenalty: "
                + cameraPenalty + "\n" + "cameraSpeed: " + cameraSpeed + "\n" + "cameraType: " + cameraType + "\n"
                + "isOverspeed: " + isOverspeed + "\n" + "sapaDist: " + sapaDist + "\n" + "sapaETA: " + sapaETA + "\n"
                + "sapaName: "
                + sapaName + "\n" + "sapaNum: " + sapaNum + "\n" + "sapaType: " + sapaType + "\n" + "tollDist: "
                + tollDist + "\n" + "tollETA: " + tollETA + "\n" + "tollName: " + tollName + "\n";
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its own state first, and the Parcel constructor calls super(in)
        // first for the same reason, so the field offsets line up on both sides.
        super.writeToParcel(dest, flags);
        dest.writeInt(cameraDist);
        dest.writeInt(cameraID);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(cameraPenalty ? (byte) 1 : (byte) 0);
        dest.writeInt(cameraSpeed);
        dest.writeInt(cameraType);
        dest.writeByte(isOverspeed ? (byte) 1 : (byte) 0);
        dest.writeInt(sapaDist);
        dest.writeInt(sapaETA);
        // writeString accepts null, so an unset sapaName round-trips as null instead of failing.
        dest.writeString(sapaName);
        dest.writeInt(sapaNum);
        dest.writeInt(sapaType);
        dest.writeInt(tollDist);
        dest.writeInt(tollETA);
        dest.writeString(tollName);
    }

    public RspSearchNavInfoModel(Parcel in) {
        // Reads must mirror writeToParcel call for call: reading a string where an int was
        // written, or skipping one value, shifts every later field.
        super(in);
        this.cameraDist = in.readInt();
        this.cameraID = in.readInt();
        this.cameraPenalty = in.readByte() != 0;
        this.cameraSpeed = in.readInt();
        this.cameraType = in.readInt();
        this.isOverspeed = in.readByte() != 0;
        this.sapaDist = in.readInt();
        this.sapaETA = in.readInt();
        this.sapaName = in.readString();
        this.sapaNum = in.readInt();
        this.sapaType = in.readInt();
        this.tollDist = in.readInt();
        this.tollETA = in.readInt();
        this.tollName = in.readString();
    }

}
