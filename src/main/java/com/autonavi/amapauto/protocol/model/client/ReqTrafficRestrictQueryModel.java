/*
 * Holds a traffic-restriction query made of a plate-number string, a date string and a
 * latitude/longitude pair, tagged with protocol ID 80097 by both public constructors.
 * writeToParcel emits the base-model state, then the two strings, then lat before lon. The Parcel
 * constructor, reached through CREATOR, reads them back in that order. How the ParamRange
 * annotations on the coordinates are checked is decided outside this class.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class ReqTrafficRestrictQueryModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqTrafficRestrictQueryModel> CREATOR = new Parcelable.Creator() {

        @Override // android.os.Parcelable.Creator
        public ReqTrafficRestrictQueryModel createFromParcel(Parcel parcel) {
            return new ReqTrafficRestrictQueryModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ReqTrafficRestrictQueryModel[] newArray(int size) {
            return new ReqTrafficRestrictQueryModel[size];
        }
    };
    private String carPlateNumber;
    private String date;
    /**
     * Both coordinates default to 0.0 when neither the four-argument constructor nor a setter
     * assigns them.
     */
    @ParamRange(isLonLat = true)
    private double lat;
    @ParamRange(isLonLat = true)
    private double lon;

    @Override
    public int describeContents() {
        return 0;
    }

    public ReqTrafficRestrictQueryModel() {
        setProtocolID(80097);
    }

    /**
     * Takes lat before lon, the same order used in the parcel; both are doubles, so passing them
     * reversed compiles and swaps the position silently.
     */
    public ReqTrafficRestrictQueryModel(String carPlateNumber, String date, double lat, double lon) {
        setProtocolID(80097);
        this.carPlateNumber = carPlateNumber;
        this.date = date;
        this.lat = lat;
        this.lon = lon;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getCarPlateNumber() {
        return this.carPlateNumber;
    }

    public String getDate() {
        return this.date;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLon() {
        return this.lon;
    }

    @Override
    public String toString() {
        return "carPlateNumber: " + this.carPlateNumber + "\ndate: " + this.date + "\nlat: " + this.lat + "\nlon: " + this.lon + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The strings may be null: Parcel.writeString accepts null, and readString then returns
        // null on the other side.
        parcel.writeString(this.carPlateNumber);
        parcel.writeString(this.date);
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lon);
    }

    /**
     * Must read in exactly the order writeToParcel wrote: plate, date, lat, lon.
     */
    public ReqTrafficRestrictQueryModel(Parcel parcel) {
        super(parcel);
        this.carPlateNumber = parcel.readString();
        this.date = parcel.readString();
        this.lat = parcel.readDouble();
        this.lon = parcel.readDouble();
    }
}
