/*
 * Parcelable request under protocol ID 80044 that carries one string, sourceApp, after the base
 * class data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * ReqEnterAuto
 */
@Keep
public class ReqEnterAutoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqEnterAutoModel> CREATOR = new Creator<ReqEnterAutoModel>() {
        @Override
        public ReqEnterAutoModel createFromParcel(Parcel parcel) {
            return new ReqEnterAutoModel(parcel);
        }

        @Override
        public ReqEnterAutoModel[] newArray(int n) {
            return new ReqEnterAutoModel[n];
        }
    };

    /**
     * This is null unless set through the setter or the string constructor; a null value still
     * goes into the parcel and prints as "null".
     */
    private String sourceApp;

    public ReqEnterAutoModel() {
        setProtocolID(80044);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSourceApp() {
        return this.sourceApp;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    @Override
    public String toString() {
        return "sourceApp: " + this.sourceApp + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeString(this.sourceApp);
    }

    /**
     * Sets the protocol ID directly because it does not chain to the no-arg constructor.
     */
    public ReqEnterAutoModel(String sourceApp) {
        setProtocolID(80044);
        this.sourceApp = sourceApp;
    }

    public ReqEnterAutoModel(Parcel parcel) {
        super(parcel);
        // Read as the only field after super(parcel), matching writeToParcel.
        this.sourceApp = parcel.readString();
    }
}
