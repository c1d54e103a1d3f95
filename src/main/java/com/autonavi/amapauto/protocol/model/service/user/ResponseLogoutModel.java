/*
 * Parcelable reply holding a boxed Boolean result, set through its constructor along with the
 * protocol ID. writeToParcel writes the base fields and then the result, and the Parcel
 * constructor reads them in that order.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

//回应登出
public class ResponseLogoutModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ResponseLogoutModel> CREATOR = new Parcelable.Creator<ResponseLogoutModel>() {
        public ResponseLogoutModel createFromParcel(Parcel in) {
            return new ResponseLogoutModel(in);
        }

        public ResponseLogoutModel[] newArray(int size) {
            return new ResponseLogoutModel[size];
        }
    };
    public Boolean result;

    public ResponseLogoutModel(Boolean bool) {
        setProtocolID(30505);
        this.result = bool;
    }

    public Boolean getResult() {
        return this.result;
    }

    public void setResult(Boolean bool) {
        this.result = bool;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue records a type tag with the value, so null, true and false all round-trip
        // through readValue.
        dest.writeValue(this.result);
    }

    public ResponseLogoutModel(Parcel in) {
        super(in);
        this.result = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }
}
