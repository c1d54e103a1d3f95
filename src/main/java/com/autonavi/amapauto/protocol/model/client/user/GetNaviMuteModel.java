package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request for the mute state of the navigation voice (protocol 30008).
 */
@Keep
public class GetNaviMuteModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<GetNaviMuteModel> CREATOR = new Parcelable.Creator<GetNaviMuteModel>() {
        @Override
        public GetNaviMuteModel createFromParcel(Parcel in) {
            return new GetNaviMuteModel(in);
        }

        @Override
        public GetNaviMuteModel[] newArray(int size) {
            return new GetNaviMuteModel[size];
        }
    };

    public GetNaviMuteModel() {
        setProtocolID(30008);
    }

    public GetNaviMuteModel(Parcel in) {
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
        return "GetNaviMuteModel{}";
    }
}
