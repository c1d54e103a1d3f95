/*
 * Carries twelve double values as a Parcelable protocol request that the no-argument constructor
 * tags with protocol ID 80185. The values come as X, Y and Z for each of the four prefixes lb, lt,
 * rb and rt. Callers fill them through the setters, and writeToParcel then appends them after the
 * base-class content. The Parcel constructor reads them back in the same sequence, so those two
 * methods must list the fields in the same order. The CREATOR field is how Android rebuilds an
 * instance on the receiving side, and toString gives one "name: value" line per field for logging.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqARHudRenderRangeModel extends ProtocolBaseModel {
    /**
     * Every coordinate is a primitive double, so a model built with the no-argument constructor
     * and never set reports 0.0 for each of the twelve values.
     */
    private double lbX;
    private double lbY;
    private double lbZ;
    private double ltX;
    private double ltY;
    private double ltZ;
    private double rbX;
    private double rbY;
    private double rbZ;
    private double rtX;
    private double rtY;
    private double rtZ;

    /**
     * Only this constructor sets the protocol ID. The Parcel constructor below leaves it to
     * whatever super(in) restores.
     */
    public ReqARHudRenderRangeModel() {
        setProtocolID(80185);
    }

    public double getLbX() {
        return this.lbX;
    }

    public double getLbY() {
        return this.lbY;
    }

    public double getLbZ() {
        return this.lbZ;
    }

    public double getLtX() {
        return this.ltX;
    }

    public double getLtY() {
        return this.ltY;
    }

    public double getLtZ() {
        return this.ltZ;
    }

    public double getRbX() {
        return this.rbX;
    }

    public double getRbY() {
        return this.rbY;
    }

    public double getRbZ() {
        return this.rbZ;
    }

    public double getRtX() {
        return this.rtX;
    }

    public double getRtY() {
        return this.rtY;
    }

    public double getRtZ() {
        return this.rtZ;
    }

    public void setLbX(double lbX) {
        this.lbX = lbX;
    }

    public void setLbY(double lbY) {
        this.lbY = lbY;
    }

    public void setLbZ(double lbZ) {
        this.lbZ = lbZ;
    }

    public void setLtX(double ltX) {
        this.ltX = ltX;
    }

    public void setLtY(double ltY) {
        this.ltY = ltY;
    }

    public void setLtZ(double ltZ) {
        this.ltZ = ltZ;
    }

    public void setRbX(double rbX) {
        this.rbX = rbX;
    }

    public void setRbY(double rbY) {
        this.rbY = rbY;
    }

    public void setRbZ(double rbZ) {
        this.rbZ = rbZ;
    }

    public void setRtX(double rtX) {
        this.rtX = rtX;
    }

    public void setRtY(double rtY) {
        this.rtY = rtY;
    }

    public void setRtZ(double rtZ) {
        this.rtZ = rtZ;
    }

    @Override
    public String toString() {
        // Each appended line ends with a newline, so the result always finishes with one trailing
        // line break after rtZ.
        StringBuilder sb = new StringBuilder();
        sb.append("lbX: " + this.lbX + "\n");
        sb.append("lbY: " + this.lbY + "\n");
        sb.append("lbZ: " + this.lbZ + "\n");
        sb.append("ltX: " + this.ltX + "\n");
        sb.append("ltY: " + this.ltY + "\n");
        sb.append("ltZ: " + this.ltZ + "\n");
        sb.append("rbX: " + this.rbX + "\n");
        sb.append("rbY: " + this.rbY + "\n");
        sb.append("rbZ: " + this.rbZ + "\n");
        sb.append("rtX: " + this.rtX + "\n");
        sb.append("rtY: " + this.rtY + "\n");
        sb.append("rtZ: " + this.rtZ + "\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, so its content precedes the twelve doubles in the parcel,
        // and the Parcel constructor must call super(in) before reading them.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.lbX);
        dest.writeDouble(this.lbY);
        dest.writeDouble(this.lbZ);
        dest.writeDouble(this.ltX);
        dest.writeDouble(this.ltY);
        dest.writeDouble(this.ltZ);
        dest.writeDouble(this.rbX);
        dest.writeDouble(this.rbY);
        dest.writeDouble(this.rbZ);
        dest.writeDouble(this.rtX);
        dest.writeDouble(this.rtY);
        dest.writeDouble(this.rtZ);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads exactly twelve doubles after the base content, in the order writeToParcel wrote them.
     * Swapping two reads would silently exchange values, because every slot is a double and
     * nothing detects the mismatch.
     */
    public ReqARHudRenderRangeModel(Parcel in) {
        super(in);
        this.lbX = in.readDouble();
        this.lbY = in.readDouble();
        this.lbZ = in.readDouble();
        this.ltX = in.readDouble();
        this.ltY = in.readDouble();
        this.ltZ = in.readDouble();
        this.rbX = in.readDouble();
        this.rbY = in.readDouble();
        this.rbZ = in.readDouble();
        this.rtX = in.readDouble();
        this.rtY = in.readDouble();
        this.rtZ = in.readDouble();
    }

    /**
     * Android finds this static field by the name CREATOR when unmarshalling. newArray returns an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<ReqARHudRenderRangeModel> CREATOR = new Parcelable.Creator<ReqARHudRenderRangeModel>() {
        @Override
        public ReqARHudRenderRangeModel createFromParcel(Parcel in) {
            return new ReqARHudRenderRangeModel(in);
        }

        @Override
        public ReqARHudRenderRangeModel[] newArray(int size) {
            return new ReqARHudRenderRangeModel[size];
        }
    };
}
