package com.autonavi.amapauto.protocol.data.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The business extension of a search POI: its category, tag, and the tag details as JSON text.
 */
public class Biz_ext implements Parcelable {
    public String category;
    public String tag;
    public String taginfo;

    public Biz_ext() {
    }

    protected Biz_ext(Parcel in) {
        category = in.readString();
        tag = in.readString();
        taginfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(tag);
        dest.writeString(taginfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Biz_ext> CREATOR = new Creator<Biz_ext>() {
        @Override
        public Biz_ext createFromParcel(Parcel in) {
            return new Biz_ext(in);
        }

        @Override
        public Biz_ext[] newArray(int size) {
            return new Biz_ext[size];
        }
    };

    @Override
    public String toString() {
        return "Biz_ext{category=" + category + ", tag=" + tag + ", taginfo=" + taginfo + "}";
    }
}
