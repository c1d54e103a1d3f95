/*
 * Requests, under protocol ID 80085, a change of the voice used for broadcasts, given as one int
 * role. Either building constructor tags it with that ID. The role travels through a Parcel as a
 * single int after the base data and is restored by the Parcel constructor.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqSettingBroadcastRolesModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSettingBroadcastRolesModel> CREATOR = new Parcelable.Creator<ReqSettingBroadcastRolesModel>() {
        @Override
        public ReqSettingBroadcastRolesModel createFromParcel(Parcel parcel) {
            return new ReqSettingBroadcastRolesModel(parcel);
        }

        @Override
        public ReqSettingBroadcastRolesModel[] newArray(int size) {
            return new ReqSettingBroadcastRolesModel[size];
        }
    };
    /**
     * Defaults to 0 when the no-argument constructor is used and the setter is never called.
     */
    private int voiceRole;

    public ReqSettingBroadcastRolesModel() {
        setProtocolID(80085);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getVoiceRole() {
        return this.voiceRole;
    }

    public void setVoiceRole(int voiceRole) {
        this.voiceRole = voiceRole;
    }

    @Override
    public String toString() {
        return "voiceRole: " + this.voiceRole + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // This must stay the only field written after the base data, matching the single read in
        // the Parcel constructor.
        parcel.writeInt(this.voiceRole);
    }

    public ReqSettingBroadcastRolesModel(int voiceRole) {
        setProtocolID(80085);
        this.voiceRole = voiceRole;
    }

    public ReqSettingBroadcastRolesModel(Parcel parcel) {
        super(parcel);
        this.voiceRole = parcel.readInt();
    }
}
