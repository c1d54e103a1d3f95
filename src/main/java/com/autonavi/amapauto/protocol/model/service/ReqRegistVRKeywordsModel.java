package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Registers the words that the car voice assistant should listen for on the current page
 * (protocol 80170), as JSON text.
 */
public class ReqRegistVRKeywordsModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqRegistVRKeywordsModel> CREATOR = new Parcelable.Creator<ReqRegistVRKeywordsModel>() {
        @Override
        public ReqRegistVRKeywordsModel createFromParcel(Parcel in) {
            return new ReqRegistVRKeywordsModel(in);
        }

        @Override
        public ReqRegistVRKeywordsModel[] newArray(int size) {
            return new ReqRegistVRKeywordsModel[size];
        }
    };

    private String keywords;

    public ReqRegistVRKeywordsModel() {
        setProtocolID(80170);
    }

    public ReqRegistVRKeywordsModel(Parcel in) {
        super(in);
        this.keywords = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(keywords);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public String toString() {
        return "ReqRegistVRKeywordsModel{" + "keywords=" + keywords + "}";
    }
}
