/*
 * Parcelable request with no fields of its own, sent under protocol ID 80026. Creating, writing
 * and reading it only pass through ProtocolBaseModel.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqQueryLastMapStatusModel extends ProtocolBaseModel {
    /**
     * The Parcelable contract needs this static CREATOR, which delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ReqQueryLastMapStatusModel> CREATOR = new Parcelable.Creator<ReqQueryLastMapStatusModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqQueryLastMapStatusModel createFromParcel(Parcel source) {
            return new ReqQueryLastMapStatusModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqQueryLastMapStatusModel[] newArray(int size) {
            return new ReqQueryLastMapStatusModel[size];
        }
    };

    public ReqQueryLastMapStatusModel() {
        setProtocolID(80026);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Returns an empty string because the class holds no fields.
     */
    public String toString() {
        return new StringBuilder().toString();
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing after the base data; a field added later must be written here and read in
        // the Parcel constructor in the same order.
        super.writeToParcel(dest, flags);
    }

    public ReqQueryLastMapStatusModel(Parcel parcel) {
        super(parcel);
    }
}
