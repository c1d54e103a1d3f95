/*
 * Parcelable request that carries a keyword string and an int searchType under protocol ID 80162.
 * Every constructor starts searchType at 0. writeToParcel appends keyword and then searchType
 * after the base data, and the Parcel constructor reads them in that order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqSearchAlongBySpecialPointModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSearchAlongBySpecialPointModel> CREATOR = new Parcelable.Creator<ReqSearchAlongBySpecialPointModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqSearchAlongBySpecialPointModel createFromParcel(Parcel source) {
            return new ReqSearchAlongBySpecialPointModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqSearchAlongBySpecialPointModel[] newArray(int size) {
            return new ReqSearchAlongBySpecialPointModel[size];
        }
    };
    /**
     * Null until set; a null keyword crosses the Parcel as null and prints as "null" in toString.
     */
    private String keyword;
    private int searchType;

    public ReqSearchAlongBySpecialPointModel() {
        this.searchType = 0;
        setProtocolID(80162);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public int getSearchType() {
        return this.searchType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String toString() {
        // keyword "toilet" and searchType 2 give "keyword: toilet\nsearchType: 2\n".
        return "keyword: " + this.keyword + '\n' + "searchType: " + this.searchType + '\n';
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The string goes before the int; the Parcel constructor depends on this order.
        dest.writeString(this.keyword);
        dest.writeInt(this.searchType);
    }

    public ReqSearchAlongBySpecialPointModel(Parcel parcel) {
        super(parcel);
        // The read two lines below overwrites this reset; keyword has to be read first because it
        // was written first.
        this.searchType = 0;
        this.keyword = parcel.readString();
        this.searchType = parcel.readInt();
    }
}
