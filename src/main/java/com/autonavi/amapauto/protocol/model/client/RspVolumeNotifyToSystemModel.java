/*
 * Carries one int volume level, with no range annotation, as a Parcelable message with protocol ID
 * 80014. The level follows the superclass fields as a single int, and the parcel constructor reads
 * it from that same position.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspVolumeNotifyToSystemModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspVolumeNotifyToSystemModel> CREATOR = new Parcelable.Creator<RspVolumeNotifyToSystemModel>(){
        public RspVolumeNotifyToSystemModel createFromParcel(Parcel parcel) {
            return new RspVolumeNotifyToSystemModel(parcel);
        }

        public RspVolumeNotifyToSystemModel[] newArray(int size) {
            return new RspVolumeNotifyToSystemModel[size];
        }
    };
    private int volumeLevel;

    public RspVolumeNotifyToSystemModel() {
        this.setProtocolID(80014);
    }

    public int describeContents() {
        return 0;
    }

    public int getVolumeLevel() {
        return this.volumeLevel;
    }

    public void setVolumeLevel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.volumeLevel);
    }

    /**
     * Assigns the level and tags the message 80014, matching the no-argument constructor.
     */
    public RspVolumeNotifyToSystemModel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
        this.setProtocolID(80014);
    }

    /**
     * Sets no protocol ID itself. It lets super(parcel) read the base fields and then reads the
     * level.
     */
    public RspVolumeNotifyToSystemModel(Parcel parcel) {
        super(parcel);
        this.volumeLevel = parcel.readInt();
    }
}
