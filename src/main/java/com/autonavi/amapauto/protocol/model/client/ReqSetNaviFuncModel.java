/*
 * Requests, under protocol ID 80168, a navigation function setting held in one int. No constructor
 * takes the value, so callers create the object, call setSetNavifunc and write it to a Parcel,
 * where the int follows the base data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqSetNaviFuncModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSetNaviFuncModel> CREATOR = new Parcelable.Creator<ReqSetNaviFuncModel>() {
        @Override
        public ReqSetNaviFuncModel createFromParcel(Parcel parcel) {
            return new ReqSetNaviFuncModel(parcel);
        }

        @Override
        public ReqSetNaviFuncModel[] newArray(int size) {
            return new ReqSetNaviFuncModel[size];
        }
    };
    /**
     * Starts at -1, so a request sent without calling the setter carries -1.
     */
    private int setNavifunc = -1;

    public ReqSetNaviFuncModel() {
        setProtocolID(80168);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSetNavifunc() {
        return this.setNavifunc;
    }

    public void setSetNavifunc(int setNavifunc) {
        this.setNavifunc = setNavifunc;
    }

    @Override
    public String toString() {
        return "setNavifunc: " + this.setNavifunc + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.setNavifunc);
    }

    public ReqSetNaviFuncModel(Parcel parcel) {
        super(parcel);
        // Reads the single int written after the base data in writeToParcel.
        this.setNavifunc = parcel.readInt();
    }
}
