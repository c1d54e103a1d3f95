/*
 * Parcelable holder for one edit text string: writeToParcel writes text and the Parcel constructor
 * reads it back, and CREATOR rebuilds instances through that constructor, so writer and reader
 * must change together.
 */
package com.autonavi.map.favorite.view;

import android.os.Parcel;
import android.os.Parcelable;

public class FavoriteEditViewModel implements Parcelable {
    public static final Creator<FavoriteEditViewModel> CREATOR;
    /**
     * May be null; Parcel writeString and readString carry a null through unchanged.
     */
    public String text;

    static class EditModelCreator implements Creator {
        EditModelCreator() {
        }

        @Override
        public final FavoriteEditViewModel[] newArray(int size) {
            return new FavoriteEditViewModel[size];
        }

        @Override
        public final FavoriteEditViewModel createFromParcel(Parcel source) {
            return new FavoriteEditViewModel(source);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    static {
        CREATOR = new EditModelCreator();
    }

    protected FavoriteEditViewModel(Parcel in) {
        this.text = in.readString();
    }

    public FavoriteEditViewModel() {
    }
}
