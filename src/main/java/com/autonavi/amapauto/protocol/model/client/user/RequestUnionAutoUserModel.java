/*
 * Payload-free parcelable protocol message. The no-argument constructor sets ID 30511, matching
 * the class comment, and the parcel methods only pass base class data through super.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * ------auto -> mobile-----------
 *
 * Class:   手车联动用户请求，PROTOCOLID 30511
 */
@Keep
public class RequestUnionAutoUserModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestUnionAutoUserModel> CREATOR = new Parcelable.Creator<RequestUnionAutoUserModel>() {
        @Override
        public RequestUnionAutoUserModel createFromParcel(Parcel in) {
            return new RequestUnionAutoUserModel(in);
        }

        @Override
        public RequestUnionAutoUserModel[] newArray(int size) {
            return new RequestUnionAutoUserModel[size];
        }
    };
    public RequestUnionAutoUserModel() {
        setProtocolID(30511);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // With no fields of its own, the written form is exactly the base class's. Adding a field
        // means writing it here and reading it at the same position in the Parcel constructor.
        super.writeToParcel(out, flags);
    }

    public RequestUnionAutoUserModel(Parcel in) {
        super(in);
    }
}
