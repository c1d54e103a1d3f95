/*
 * Parcelable request message with no fields of its own: the no-arg constructor tags it with its
 * protocol ID, and both the Parcel constructor and writeToParcel defer wholly to the base class,
 * so its parcel holds only the base fields.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

//请求车机信息
public class RequestCarVehicleInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RequestCarVehicleInfoModel> CREATOR = new Parcelable.Creator() {
        public RequestCarVehicleInfoModel createFromParcel(Parcel in) {
            return new RequestCarVehicleInfoModel(in);
        }

        public RequestCarVehicleInfoModel[] newArray(int size) {
            return new RequestCarVehicleInfoModel[size];
        }
    };

    public RequestCarVehicleInfoModel() {
        setProtocolID(30605);
    }

    public RequestCarVehicleInfoModel(Parcel in) {
        super(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public int describeContents() {
        return 0;
    }
}
