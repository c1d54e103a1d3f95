package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The frequently visited POIs of the user, as JSON text.
 */
public class FrequentPoisResultModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<FrequentPoisResultModel> CREATOR = new Parcelable.Creator<FrequentPoisResultModel>() {
        @Override
        public FrequentPoisResultModel createFromParcel(Parcel in) {
            return new FrequentPoisResultModel(in);
        }

        @Override
        public FrequentPoisResultModel[] newArray(int size) {
            return new FrequentPoisResultModel[size];
        }
    };

    private String poiResult;

    public FrequentPoisResultModel() {
        setProtocolID(30013);
    }

    public FrequentPoisResultModel(Parcel in) {
        super(in);
        this.poiResult = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(poiResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPoiResult() {
        return poiResult;
    }

    public void setPoiResult(String poiResult) {
        this.poiResult = poiResult;
    }

    @Override
    public String toString() {
        return "FrequentPoisResultModel{" + "poiResult=" + poiResult + "}";
    }
}
