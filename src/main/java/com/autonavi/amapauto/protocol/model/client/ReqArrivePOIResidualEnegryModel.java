/*
 * Carries one point as two doubles, latitude and longitude, in a Parcelable protocol request
 * tagged with protocol ID 80188 by its no-argument constructor. Setters fill the pair,
 * writeToParcel appends latitude then longitude after the base content, and the Parcel constructor
 * reads them back in that order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqArrivePOIResidualEnegryModel extends ProtocolBaseModel {
    /**
     * Both coordinates default to 0.0 until set, so an unset model reports the point 0.0, 0.0.
     */
    private double arrivePOILatitude;
    private double arrivePOILongitude;

    public ReqArrivePOIResidualEnegryModel() {
        setProtocolID(80188);
    }

    public double getArrivePOILatitude() {
        return this.arrivePOILatitude;
    }

    public double getArrivePOILongitude() {
        return this.arrivePOILongitude;
    }

    public void setArrivePOILatitude(double arrivePOILatitude) {
        this.arrivePOILatitude = arrivePOILatitude;
    }

    public void setArrivePOILongitude(double arrivePOILongitude) {
        this.arrivePOILongitude = arrivePOILongitude;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("arrivePOILatitude: " + this.arrivePOILatitude + "\n");
        sb.append("arrivePOILongitude: " + this.arrivePOILongitude + "\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Latitude is written before longitude. Since both are doubles, changing the order in only
        // one of writeToParcel and the Parcel constructor would exchange them without any error.
        dest.writeDouble(this.arrivePOILatitude);
        dest.writeDouble(this.arrivePOILongitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ReqArrivePOIResidualEnegryModel(Parcel in) {
        super(in);
        this.arrivePOILatitude = in.readDouble();
        this.arrivePOILongitude = in.readDouble();
    }

    public static final Parcelable.Creator<ReqArrivePOIResidualEnegryModel> CREATOR = new Parcelable.Creator<ReqArrivePOIResidualEnegryModel>() {
        @Override
        public ReqArrivePOIResidualEnegryModel createFromParcel(Parcel in) {
            return new ReqArrivePOIResidualEnegryModel(in);
        }

        @Override
        public ReqArrivePOIResidualEnegryModel[] newArray(int size) {
            return new ReqArrivePOIResidualEnegryModel[size];
        }
    };
}
