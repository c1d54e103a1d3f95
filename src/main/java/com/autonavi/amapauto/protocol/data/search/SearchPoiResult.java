package com.autonavi.amapauto.protocol.data.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The POI part of a search response: the POIs found, or the suggested cities. The field names are
 * the response's keys.
 */
public class SearchPoiResult implements Parcelable {
    public ArrayList<Poi> Pois;
    public Citysuggestion Citysuggestion;

    public SearchPoiResult() {
    }

    protected SearchPoiResult(Parcel in) {
        Pois = in.createTypedArrayList(Poi.CREATOR);
        Citysuggestion = in.readParcelable(com.autonavi.amapauto.protocol.data.search.Citysuggestion.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(Pois);
        dest.writeParcelable(Citysuggestion, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchPoiResult> CREATOR = new Creator<SearchPoiResult>() {
        @Override
        public SearchPoiResult createFromParcel(Parcel in) {
            return new SearchPoiResult(in);
        }

        @Override
        public SearchPoiResult[] newArray(int size) {
            return new SearchPoiResult[size];
        }
    };

    @Override
    public String toString() {
        return "SearchPoiResult{Pois=" + Pois + ", Citysuggestion=" + Citysuggestion + "}";
    }
}
