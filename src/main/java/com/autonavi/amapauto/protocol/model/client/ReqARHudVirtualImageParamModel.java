/*
 * Packs two int pixel counts plus nine doubles (eye position, fov, heading, pitch, roll and vid)
 * into a Parcelable protocol request that the no-argument constructor tags with protocol ID 80184.
 * Values are filled through the setters, serialized by writeToParcel after the base-class content,
 * and restored by the Parcel constructor. The wire order follows alphabetical field names, as
 * toString does, not the declaration order, so the two ints sit between pitch and roll.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqARHudVirtualImageParamModel extends ProtocolBaseModel {
    /**
     * The explicit zeros match the default int value, so the pixel counts read 0 until setPixelW
     * or setPixelH runs or a parcel supplies them.
     */
    private int pixelW = 0;
    private int pixelH = 0;
    private double eyeX;
    private double eyeY;
    private double eyeZ;
    private double fovH;
    private double fovW;
    private double heading;
    private double pitch;
    private double roll;
    private double vid;

    /**
     * The Parcel constructor does not call setProtocolID, so this is the only place in the class
     * that assigns 80184.
     */
    public ReqARHudVirtualImageParamModel() {
        setProtocolID(80184);
    }

    public double getEyeX() {
        return this.eyeX;
    }

    public double getEyeY() {
        return this.eyeY;
    }

    public double getEyeZ() {
        return this.eyeZ;
    }

    public double getFovH() {
        return this.fovH;
    }

    public double getFovW() {
        return this.fovW;
    }

    public double getHeading() {
        return this.heading;
    }

    public double getPitch() {
        return this.pitch;
    }

    public int getPixelH() {
        return this.pixelH;
    }

    public int getPixelW() {
        return this.pixelW;
    }

    public double getRoll() {
        return this.roll;
    }

    public double getVid() {
        return this.vid;
    }

    public void setEyeX(double eyeX) {
        this.eyeX = eyeX;
    }

    public void setEyeY(double eyeY) {
        this.eyeY = eyeY;
    }

    public void setEyeZ(double eyeZ) {
        this.eyeZ = eyeZ;
    }

    public void setFovH(double fovH) {
        this.fovH = fovH;
    }

    public void setFovW(double fovW) {
        this.fovW = fovW;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    public void setPixelH(int pixelH) {
        this.pixelH = pixelH;
    }

    public void setPixelW(int pixelW) {
        this.pixelW = pixelW;
    }

    public void setRoll(double roll) {
        this.roll = roll;
    }

    public void setVid(double vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("eyeX: " + this.eyeX + "\n");
        sb.append("eyeY: " + this.eyeY + "\n");
        sb.append("eyeZ: " + this.eyeZ + "\n");
        sb.append("fovH: " + this.fovH + "\n");
        sb.append("fovW: " + this.fovW + "\n");
        sb.append("heading: " + this.heading + "\n");
        sb.append("pitch: " + this.pitch + "\n");
        sb.append("pixelH: " + this.pixelH + "\n");
        sb.append("pixelW: " + this.pixelW + "\n");
        sb.append("roll: " + this.roll + "\n");
        sb.append("vid: " + this.vid + "\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base content goes first, then seven doubles, then two ints with pixelH before pixelW,
        // then two more doubles.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.eyeX);
        dest.writeDouble(this.eyeY);
        dest.writeDouble(this.eyeZ);
        dest.writeDouble(this.fovH);
        dest.writeDouble(this.fovW);
        dest.writeDouble(this.heading);
        dest.writeDouble(this.pitch);
        // An int takes four bytes and a double eight. Moving these two writes without moving the
        // matching reads shifts every later field and garbles roll and vid.
        dest.writeInt(this.pixelH);
        dest.writeInt(this.pixelW);
        dest.writeDouble(this.roll);
        dest.writeDouble(this.vid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel field for field. For example, reading pixelW before pixelH would swap
     * width and height with no error, since both are ints.
     */
    public ReqARHudVirtualImageParamModel(Parcel in) {
        super(in);
        this.eyeX = in.readDouble();
        this.eyeY = in.readDouble();
        this.eyeZ = in.readDouble();
        this.fovH = in.readDouble();
        this.fovW = in.readDouble();
        this.heading = in.readDouble();
        this.pitch = in.readDouble();
        this.pixelH = in.readInt();
        this.pixelW = in.readInt();
        this.roll = in.readDouble();
        this.vid = in.readDouble();
    }

    /**
     * Android requires this static CREATOR field to rebuild the object from a parcel.
     * createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ReqARHudVirtualImageParamModel> CREATOR = new Parcelable.Creator<ReqARHudVirtualImageParamModel>() {
        @Override
        public ReqARHudVirtualImageParamModel createFromParcel(Parcel in) {
            return new ReqARHudVirtualImageParamModel(in);
        }

        @Override
        public ReqARHudVirtualImageParamModel[] newArray(int size) {
            return new ReqARHudVirtualImageParamModel[size];
        }
    };
}
