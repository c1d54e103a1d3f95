package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The result of a search as JSON text: the POIs or the suggested cities.
 */
public class SearchResultModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<SearchResultModel> CREATOR = new Parcelable.Creator<SearchResultModel>() {
        @Override
        public SearchResultModel createFromParcel(Parcel in) {
            return new SearchResultModel(in);
        }

        @Override
        public SearchResultModel[] newArray(int size) {
            return new SearchResultModel[size];
        }
    };

    private String poiResult;

    public SearchResultModel() {
        setProtocolID(30300);
    }

    public SearchResultModel(Parcel in) {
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
        return "SearchResultModel{" + "poiResult=" + poiResult + "}";
    }
}
