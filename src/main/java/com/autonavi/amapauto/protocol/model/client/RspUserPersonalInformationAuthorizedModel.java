/*
 * Carries one int authorization status as a Parcelable message with protocol ID 80186. The status
 * starts at 0 and is written as an int after the superclass fields. The parcel constructor reads
 * it back from the same position. No constructor here takes the status, so callers build with the
 * no-argument constructor and then use the setter.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspUserPersonalInformationAuthorizedModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspUserPersonalInformationAuthorizedModel> CREATOR = new Parcelable.Creator<RspUserPersonalInformationAuthorizedModel>(){
        public RspUserPersonalInformationAuthorizedModel createFromParcel(Parcel parcel) {
            return new RspUserPersonalInformationAuthorizedModel(parcel);
        }

        public RspUserPersonalInformationAuthorizedModel[] newArray(int size) {
            return new RspUserPersonalInformationAuthorizedModel[size];
        }
    };
    /**
     * Starts at 0. The setter accepts any int, since nothing here limits the range.
     */
    private int authorizationStatus = 0;

    public RspUserPersonalInformationAuthorizedModel() {
        this.setProtocolID(80186);
    }

    public int describeContents() {
        return 0;
    }

    public int getAuthorizationStatus() {
        return this.authorizationStatus;
    }

    public void setAuthorizationStatus(int authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("authorizationStatus").append(": ").append(this.authorizationStatus).append("\n");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.authorizationStatus);
    }

    /**
     * Overwrites the initial 0 with the int read from the parcel, and sets no protocol ID itself.
     */
    public RspUserPersonalInformationAuthorizedModel(Parcel parcel) {
        super(parcel);
        this.authorizationStatus = parcel.readInt();
    }
}
