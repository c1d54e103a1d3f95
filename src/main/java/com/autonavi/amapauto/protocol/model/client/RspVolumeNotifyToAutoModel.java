/*
 * Carries one int volume level as a Parcelable message with protocol ID 80013, annotated as
 * required and within 0 to 100. After the superclass fields it writes the level as one int, and
 * the parcel constructor reads it back from the same place.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class RspVolumeNotifyToAutoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspVolumeNotifyToAutoModel> CREATOR = new Parcelable.Creator<RspVolumeNotifyToAutoModel>(){
        public RspVolumeNotifyToAutoModel createFromParcel(Parcel parcel) {
            return new RspVolumeNotifyToAutoModel(parcel);
        }

        public RspVolumeNotifyToAutoModel[] newArray(int size) {
            return new RspVolumeNotifyToAutoModel[size];
        }
    };
    /**
     * The annotation records a required value from 0 to 100. The setter and constructors here
     * store whatever int they get, so 150 is kept and parcelled as is.
     */
    @ParamRange(isMustFill=true, maxValue=100, minValue=0)
    private int volumeLevel;

    public RspVolumeNotifyToAutoModel() {
        this.setProtocolID(80013);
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
     * Stores the level and then sets the protocol ID; neither step reads what the other sets.
     */
    public RspVolumeNotifyToAutoModel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
        this.setProtocolID(80013);
    }

    public RspVolumeNotifyToAutoModel(Parcel parcel) {
        super(parcel);
        this.volumeLevel = parcel.readInt();
    }
}
