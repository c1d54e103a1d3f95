/*
 * Parcelable request message that adds no fields to its base: the no-arg constructor sets its
 * protocol ID, and reading and writing a parcel go straight to the base class, so only the base
 * fields travel in the parcel.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

//请求联合登陆信息
public class RequestUnionLoginInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RequestUnionLoginInfoModel> CREATOR = new Parcelable.Creator() {
        public RequestUnionLoginInfoModel createFromParcel(Parcel in) {
            return new RequestUnionLoginInfoModel(in);
        }

        public RequestUnionLoginInfoModel[] newArray(int size) {
            return new RequestUnionLoginInfoModel[size];
        }
    };

    public RequestUnionLoginInfoModel() {
        setProtocolID(30506);
    }

    public RequestUnionLoginInfoModel(Parcel in) {
        super(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public int describeContents() {
        return 0;
    }
}
