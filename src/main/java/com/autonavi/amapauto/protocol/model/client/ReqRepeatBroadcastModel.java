/*
 * Parcelable request with no fields of its own, sent under protocol ID 80083. Writing and reading
 * the request both go through the base class alone.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqRepeatBroadcastModel extends ProtocolBaseModel {
    /**
     * Parcelable contract field; it rebuilds instances from a Parcel via the Parcel constructor.
     */
    public static final Parcelable.Creator<ReqRepeatBroadcastModel> CREATOR = new Parcelable.Creator<ReqRepeatBroadcastModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqRepeatBroadcastModel createFromParcel(Parcel source) {
            return new ReqRepeatBroadcastModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqRepeatBroadcastModel[] newArray(int size) {
            return new ReqRepeatBroadcastModel[size];
        }
    };

    public ReqRepeatBroadcastModel() {
        setProtocolID(80083);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * There are no fields, so the result is an empty string.
     */
    public String toString() {
        return new StringBuilder().toString();
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the base data; any field added here must also be read after super(parcel),
        // in the same order.
        super.writeToParcel(dest, flags);
    }

    public ReqRepeatBroadcastModel(Parcel parcel) {
        super(parcel);
    }
}
