package com.autonavi.amapauto.protocol.data.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city that has results for the keyword, with the number of its results. The field names are
 * the response's keys.
 */
public class SuggestionCityDetail implements Parcelable {
    public String Cityname;
    public int Citynum;

    public SuggestionCityDetail() {
    }

    protected SuggestionCityDetail(Parcel in) {
        Cityname = in.readString();
        Citynum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Cityname);
        dest.writeInt(Citynum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuggestionCityDetail> CREATOR = new Creator<SuggestionCityDetail>() {
        @Override
        public SuggestionCityDetail createFromParcel(Parcel in) {
            return new SuggestionCityDetail(in);
        }

        @Override
        public SuggestionCityDetail[] newArray(int size) {
            return new SuggestionCityDetail[size];
        }
    };

    @Override
    public String toString() {
        return "SuggestionCityDetail{Cityname=" + Cityname + ", Citynum=" + Citynum + "}";
    }
}
