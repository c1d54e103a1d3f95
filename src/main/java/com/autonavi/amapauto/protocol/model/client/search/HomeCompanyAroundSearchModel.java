package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Search around home or company (protocol 30304); searchCenter says which.
 */
@Keep
public class HomeCompanyAroundSearchModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<HomeCompanyAroundSearchModel> CREATOR = new Parcelable.Creator<HomeCompanyAroundSearchModel>() {
        @Override
        public HomeCompanyAroundSearchModel createFromParcel(Parcel in) {
            return new HomeCompanyAroundSearchModel(in);
        }

        @Override
        public HomeCompanyAroundSearchModel[] newArray(int size) {
            return new HomeCompanyAroundSearchModel[size];
        }
    };

    private String keyWord;
    private int maxCount;
    private int radius;
    private int searchCenter;
    private int sortrule;

    public HomeCompanyAroundSearchModel() {
        setProtocolID(30304);
    }

    public HomeCompanyAroundSearchModel(Parcel in) {
        super(in);
        this.keyWord = in.readString();
        this.maxCount = in.readInt();
        this.radius = in.readInt();
        this.searchCenter = in.readInt();
        this.sortrule = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(keyWord);
        dest.writeInt(maxCount);
        dest.writeInt(radius);
        dest.writeInt(searchCenter);
        dest.writeInt(sortrule);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getSearchCenter() {
        return searchCenter;
    }

    public void setSearchCenter(int searchCenter) {
        this.searchCenter = searchCenter;
    }

    public int getSortrule() {
        return sortrule;
    }

    public void setSortrule(int sortrule) {
        this.sortrule = sortrule;
    }

    @Override
    public String toString() {
        return "HomeCompanyAroundSearchModel{keyWord=" + keyWord + ", maxCount=" + maxCount + ", radius=" + radius + ", searchCenter=" + searchCenter + ", sortrule=" + sortrule + "}";
    }
}
