package com.autonavi.amapauto.protocol.data.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The cities that have results when the searched city has none. The field name is the response's
 * key.
 */
public class Citysuggestion implements Parcelable {
    public ArrayList<SuggestionCityDetail> SuggestionCityDetail;

    public Citysuggestion() {
    }

    protected Citysuggestion(Parcel in) {
        SuggestionCityDetail = in.createTypedArrayList(com.autonavi.amapauto.protocol.data.search.SuggestionCityDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(SuggestionCityDetail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Citysuggestion> CREATOR = new Creator<Citysuggestion>() {
        @Override
        public Citysuggestion createFromParcel(Parcel in) {
            return new Citysuggestion(in);
        }

        @Override
        public Citysuggestion[] newArray(int size) {
            return new Citysuggestion[size];
        }
    };

    @Override
    public String toString() {
        return "Citysuggestion{SuggestionCityDetail=" + SuggestionCityDetail + "}";
    }
}
