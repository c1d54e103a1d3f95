/*
 * Parcelable request with no fields of its own, sent under protocol ID 80025. The request is
 * identified by that ID alone, and serialization only delegates to ProtocolBaseModel.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqQueryDayNightModeModel extends ProtocolBaseModel {
    /**
     * Looked up by the Parcelable machinery under this exact name to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<ReqQueryDayNightModeModel> CREATOR = new Parcelable.Creator<ReqQueryDayNightModeModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqQueryDayNightModeModel createFromParcel(Parcel source) {
            return new ReqQueryDayNightModeModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqQueryDayNightModeModel[] newArray(int size) {
            return new ReqQueryDayNightModeModel[size];
        }
    };

    public ReqQueryDayNightModeModel() {
        setProtocolID(80025);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * No fields, so the text form is an empty string.
     */
    public String toString() {
        return new StringBuilder().toString();
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the base data; the Parcel constructor reads only that, so the two sides stay
        // aligned.
        super.writeToParcel(dest, flags);
    }

    public ReqQueryDayNightModeModel(Parcel parcel) {
        super(parcel);
    }
}
