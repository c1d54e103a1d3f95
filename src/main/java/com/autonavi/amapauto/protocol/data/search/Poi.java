package com.autonavi.amapauto.protocol.data.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A POI of a search response as the protocol carries it. The field names are the response's
 * keys.
 */
public class Poi implements Parcelable {
    public String Poiid;
    public String Name;
    public String Address;
    public String Latitude;
    public String longitude;
    /** Distance from the search centre, in metres. */
    public int distance;
    public String Tel;
    /** Whether the POI is the home (1) or the company (2) of the user; 0 for neither. */
    public int homecopType;
    public String Typecode;
    public ArrayList<EnteryList> enteryList;
    public Biz_ext biz_ext;

    public Poi() {
    }

    protected Poi(Parcel in) {
        Poiid = in.readString();
        Name = in.readString();
        Address = in.readString();
        Latitude = in.readString();
        longitude = in.readString();
        distance = in.readInt();
        Tel = in.readString();
        homecopType = in.readInt();
        Typecode = in.readString();
        enteryList = in.createTypedArrayList(EnteryList.CREATOR);
        biz_ext = in.readParcelable(Biz_ext.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Poiid);
        dest.writeString(Name);
        dest.writeString(Address);
        dest.writeString(Latitude);
        dest.writeString(longitude);
        dest.writeInt(distance);
        dest.writeString(Tel);
        dest.writeInt(homecopType);
        dest.writeString(Typecode);
        dest.writeTypedList(enteryList);
        dest.writeParcelable(biz_ext, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Poi(in);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    @Override
    public String toString() {
        return "Poi{Poiid=" + Poiid + ", Name=" + Name + ", Address=" + Address + ", Latitude=" + Latitude
                + ", longitude=" + longitude + ", distance=" + distance + ", Tel=" + Tel
                + ", homecopType=" + homecopType + ", Typecode=" + Typecode + ", enteryList=" + enteryList
                + ", biz_ext=" + biz_ext + "}";
    }
}
