package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request for the current guidance information (protocol 30407); the answer is a GuideInfoModel.
 */
@Keep
public class RequestGuideInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RequestGuideInfoModel> CREATOR = new Parcelable.Creator<RequestGuideInfoModel>() {
        @Override
        public RequestGuideInfoModel createFromParcel(Parcel in) {
            return new RequestGuideInfoModel(in);
        }

        @Override
        public RequestGuideInfoModel[] newArray(int size) {
            return new RequestGuideInfoModel[size];
        }
    };

    public RequestGuideInfoModel() {
        setProtocolID(30407);
    }

    public RequestGuideInfoModel(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RequestGuideInfoModel{}";
    }
}
