/*
 * Carries, under protocol ID 80082, one text string to be spoken. Callers pass the text to the
 * constructor or the setter. writeToParcel puts it after the base data, and the Parcel constructor
 * reads it back from the same position.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqTTStextforAutoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqTTStextforAutoModel> CREATOR = new Parcelable.Creator<ReqTTStextforAutoModel>() {
        @Override
        public ReqTTStextforAutoModel createFromParcel(Parcel parcel) {
            return new ReqTTStextforAutoModel(parcel);
        }

        @Override
        public ReqTTStextforAutoModel[] newArray(int size) {
            return new ReqTTStextforAutoModel[size];
        }
    };
    /**
     * Null until set; the no-argument constructor leaves it null.
     */
    private String playSoundText;

    public ReqTTStextforAutoModel() {
        setProtocolID(80082);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlaySoundText() {
        return playSoundText;
    }

    public void setPlaySoundText(String playSoundText) {
        this.playSoundText = playSoundText;
    }

    @Override
    public String toString() {
        // String concatenation prints a null text as the word null.
        return "playSoundText: " + playSoundText + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Parcel.writeString accepts null and readString then returns null, so an unset text
        // arrives on the other side as null.
        parcel.writeString(playSoundText);
    }

    public ReqTTStextforAutoModel(String playSoundText) {
        setProtocolID(80082);
        this.playSoundText = playSoundText;
    }

    public ReqTTStextforAutoModel(Parcel parcel) {
        super(parcel);
        playSoundText = parcel.readString();
    }
}
