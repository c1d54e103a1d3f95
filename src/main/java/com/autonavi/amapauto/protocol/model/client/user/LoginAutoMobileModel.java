/*
 * Parcelable protocol message with no payload of its own. The no-argument constructor sets
 * protocol ID 30512, and parceling passes only the base class data, so the message carries nothing
 * beyond what the base class writes.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * ------auto -> mobile-----------
 *
 * Class:   登录手机端
 */
@Keep
public class LoginAutoMobileModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<LoginAutoMobileModel> CREATOR = new Parcelable.Creator<LoginAutoMobileModel>() {
        @Override
        public LoginAutoMobileModel createFromParcel(Parcel in) {
            return new LoginAutoMobileModel(in);
        }

        @Override
        public LoginAutoMobileModel[] newArray(int size) {
            return new LoginAutoMobileModel[size];
        }
    };
    public LoginAutoMobileModel() {
        setProtocolID(30512);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Nothing is added here. A field added later needs a write after this call and a matching
        // read in the Parcel constructor, in the same order.
        super.writeToParcel(out, flags);
    }

    /**
     * Rebuilds the object from base data alone and does not call setProtocolID itself.
     */
    public LoginAutoMobileModel(Parcel in) {
        super(in);
    }
}
