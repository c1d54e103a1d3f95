package com.autonavi.amapauto.protocol.data.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entrance of a POI, as decimal coordinate text.
 */
public class EnteryList implements Parcelable {
    public String entry_latitude;
    public String entry_longitude;

    public EnteryList() {
    }

    protected EnteryList(Parcel in) {
        entry_latitude = in.readString();
        entry_longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entry_latitude);
        dest.writeString(entry_longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EnteryList> CREATOR = new Creator<EnteryList>() {
        @Override
        public EnteryList createFromParcel(Parcel in) {
            return new EnteryList(in);
        }

        @Override
        public EnteryList[] newArray(int size) {
            return new EnteryList[size];
        }
    };

    @Override
    public String toString() {
        return "EnteryList{entry_latitude=" + entry_latitude + ", entry_longitude=" + entry_longitude + "}";
    }
}
