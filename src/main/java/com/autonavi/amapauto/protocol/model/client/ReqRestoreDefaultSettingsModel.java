/*
 * Parcelable request with no fields of its own, sent under protocol ID 80043. It is identified by
 * that ID alone, and its serialization calls only ProtocolBaseModel.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqRestoreDefaultSettingsModel extends ProtocolBaseModel {
    /**
     * Required static CREATOR that rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<ReqRestoreDefaultSettingsModel> CREATOR = new Parcelable.Creator<ReqRestoreDefaultSettingsModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqRestoreDefaultSettingsModel createFromParcel(Parcel source) {
            return new ReqRestoreDefaultSettingsModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqRestoreDefaultSettingsModel[] newArray(int size) {
            return new ReqRestoreDefaultSettingsModel[size];
        }
    };

    public ReqRestoreDefaultSettingsModel() {
        setProtocolID(80043);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Returns an empty string because there is nothing to print.
     */
    public String toString() {
        return new StringBuilder().toString();
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Appends nothing after the base data, which keeps it in step with the Parcel constructor,
        // whose only read is super(parcel).
        super.writeToParcel(dest, flags);
    }

    public ReqRestoreDefaultSettingsModel(Parcel parcel) {
        super(parcel);
    }
}
