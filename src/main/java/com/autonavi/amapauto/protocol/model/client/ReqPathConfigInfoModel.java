/*
 * Parcelable request with no fields of its own, sent under protocol ID 80129. Writing and reading
 * go only through the ProtocolBaseModel calls it makes.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqPathConfigInfoModel extends ProtocolBaseModel {
    /**
     * Required by the Parcelable contract; it rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<ReqPathConfigInfoModel> CREATOR = new Parcelable.Creator<ReqPathConfigInfoModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqPathConfigInfoModel createFromParcel(Parcel source) {
            return new ReqPathConfigInfoModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqPathConfigInfoModel[] newArray(int size) {
            return new ReqPathConfigInfoModel[size];
        }
    };

    public ReqPathConfigInfoModel() {
        setProtocolID(80129);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * There are no fields to print, so this returns an empty string.
     */
    public String toString() {
        return new StringBuilder().toString();
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is appended after the base data, which matches the Parcel constructor reading
        // nothing more.
        super.writeToParcel(dest, flags);
    }

    public ReqPathConfigInfoModel(Parcel parcel) {
        super(parcel);
    }
}
