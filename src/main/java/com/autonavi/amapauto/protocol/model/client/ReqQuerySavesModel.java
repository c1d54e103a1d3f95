/*
 * Parcelable request with no fields of its own, sent under protocol ID 80072. Its serialization is
 * made up of the base class calls and nothing else.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqQuerySavesModel extends ProtocolBaseModel {
    /**
     * Required static CREATOR; unmarshalling builds each instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<ReqQuerySavesModel> CREATOR = new Parcelable.Creator<ReqQuerySavesModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqQuerySavesModel createFromParcel(Parcel source) {
            return new ReqQuerySavesModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqQuerySavesModel[] newArray(int size) {
            return new ReqQuerySavesModel[size];
        }
    };

    public ReqQuerySavesModel() {
        setProtocolID(80072);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * With no fields to show, this returns an empty string.
     */
    public String toString() {
        return new StringBuilder().toString();
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base data is written, matching the Parcel constructor, which reads nothing
        // further.
        super.writeToParcel(dest, flags);
    }

    public ReqQuerySavesModel(Parcel parcel) {
        super(parcel);
    }
}
