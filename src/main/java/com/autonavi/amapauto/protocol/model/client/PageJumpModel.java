package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Open one page of the navigation app (protocol 30306).
 */
@Keep
public class PageJumpModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<PageJumpModel> CREATOR = new Parcelable.Creator<PageJumpModel>() {
        @Override
        public PageJumpModel createFromParcel(Parcel in) {
            return new PageJumpModel(in);
        }

        @Override
        public PageJumpModel[] newArray(int size) {
            return new PageJumpModel[size];
        }
    };

    private int pageType = -1;

    public PageJumpModel() {
        setProtocolID(30306);
    }

    public PageJumpModel(Parcel in) {
        super(in);
        this.pageType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(pageType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public String toString() {
        return "PageJumpModel{pageType=" + pageType + "}";
    }
}
