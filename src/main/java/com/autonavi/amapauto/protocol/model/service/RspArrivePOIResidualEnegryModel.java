/*
 * Carries a single double response value; the no-argument constructor tags it with protocol ID
 * 80188. The value moves through a Parcel after the base model's data.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspArrivePOIResidualEnegryModel extends ProtocolBaseModel {
    /**
     * Holds 0.0 until it is set. Any double, including NaN or a negative value, is stored and
     * parceled unchanged.
     */
    private double arrivePOIResidualEnegry;


    public static final Parcelable.Creator<RspArrivePOIResidualEnegryModel> CREATOR = new Parcelable.Creator() {

        @Override
        public RspArrivePOIResidualEnegryModel createFromParcel(Parcel in) {
            return new RspArrivePOIResidualEnegryModel(in);
        }

        @Override
        public RspArrivePOIResidualEnegryModel[] newArray(int size) {
            return new RspArrivePOIResidualEnegryModel[size];
        }
    };

    public RspArrivePOIResidualEnegryModel() {
        setProtocolID(80188);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getArrivePOIResidualEnegry() {
        return arrivePOIResidualEnegry;
    }

    public void setArrivePOIResidualEnegry(double arrivePOIResidualEnegry) {
        this.arrivePOIResidualEnegry = arrivePOIResidualEnegry;
    }

    @Override
    public String toString() {
        // The output is one line, for example 'arrivePOIResidualEnegry: 12.5', plus a newline.
        StringBuilder builder = new StringBuilder().append("arrivePOIResidualEnegry").append(": ");
        builder.append(this.arrivePOIResidualEnegry);
        builder.append("\n");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as an 8-byte double right after the base data, so the Parcel constructor must
        // read it with readDouble at the same point.
        dest.writeDouble(this.arrivePOIResidualEnegry);
    }

    public RspArrivePOIResidualEnegryModel(Parcel in) {
        super(in);
        this.arrivePOIResidualEnegry = in.readDouble();
    }
}
