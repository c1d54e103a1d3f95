/*
 * Parcelable request that carries a keyword string, a latitude and longitude pair, and two int
 * selectors, requestType and searchType, under protocol ID 80192. writeToParcel appends keywords,
 * mylocLat, mylocLon, requestType and searchType after the base data. The Parcel constructor reads
 * them back in exactly that order. A Parcel holds no field names, so reordering one side shifts
 * every later value.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqRevealingChargingStaInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqRevealingChargingStaInfoModel> CREATOR = new Parcelable.Creator<ReqRevealingChargingStaInfoModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqRevealingChargingStaInfoModel createFromParcel(Parcel source) {
            return new ReqRevealingChargingStaInfoModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqRevealingChargingStaInfoModel[] newArray(int size) {
            return new ReqRevealingChargingStaInfoModel[size];
        }
    };
    /**
     * May be null; Parcel.writeString and readString carry a null string across as null.
     */
    private String keywords;
    private double mylocLat;
    private double mylocLon;
    private int requestType;
    private int searchType;

    /**
     * keywords starts null and both coordinates start at 0.0; the two selectors are set to 0
     * explicitly.
     */
    public ReqRevealingChargingStaInfoModel() {
        this.searchType = 0;
        this.requestType = 0;
        setProtocolID(80192);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public double getMylocLat() {
        return this.mylocLat;
    }

    public double getMylocLon() {
        return this.mylocLon;
    }

    public int getRequestType() {
        return this.requestType;
    }

    public int getSearchType() {
        return this.searchType;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMylocLat(double mylocLat) {
        this.mylocLat = mylocLat;
    }

    public void setMylocLon(double mylocLon) {
        this.mylocLon = mylocLon;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String toString() {
        // Example: keywords "ev", coordinates 30.5 and 114.3, requestType 1 and searchType 0 give
        // "keywords: ev\nmylocLat: 30.5\nmylocLon: 114.3\nrequestType: 1\nsearchType: 0\n"; a null
        // keywords prints as "null".
        return "keywords: " + this.keywords + '\n' + "mylocLat: " + this.mylocLat + '\n' + "mylocLon: " + this.mylocLon + '\n' + "requestType: " + this.requestType + '\n' + "searchType: " + this.searchType + '\n';
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // mylocLat is written before mylocLon; swapping these writes without the reads would swap
        // the coordinates on the receiving side.
        dest.writeString(this.keywords);
        dest.writeDouble(this.mylocLat);
        dest.writeDouble(this.mylocLon);
        dest.writeInt(this.requestType);
        dest.writeInt(this.searchType);
    }

    public ReqRevealingChargingStaInfoModel(Parcel parcel) {
        super(parcel);
        // These defaults are replaced by the reads below, which follow the write order: string,
        // two doubles, two ints.
        this.searchType = 0;
        this.requestType = 0;
        this.keywords = parcel.readString();
        this.mylocLat = parcel.readDouble();
        this.mylocLon = parcel.readDouble();
        this.requestType = parcel.readInt();
        this.searchType = parcel.readInt();
    }
}
