/*
 * Carries two boolean voice-control flags and one int name type as a Parcelable message with
 * protocol ID 80087. After the superclass fields, writeToParcel emits a byte for the traffic-jam
 * flag, an int for the name type and a byte for the park flag. The parcel constructor reads them
 * in that exact order. Because bytes and ints are interleaved, reordering one write without the
 * matching read shifts every later value.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspVoiceAssistantControlModel extends ProtocolBaseModel {
    /**
     * Static CREATOR that Android uses to turn a parcel back into this model through the parcel
     * constructor.
     */
    public static final Parcelable.Creator<RspVoiceAssistantControlModel> CREATOR = new Parcelable.Creator<RspVoiceAssistantControlModel>(){
        public RspVoiceAssistantControlModel createFromParcel(Parcel parcel) {
            return new RspVoiceAssistantControlModel(parcel);
        }

        public RspVoiceAssistantControlModel[] newArray(int size) {
            return new RspVoiceAssistantControlModel[size];
        }
    };
    private boolean voiceControlAvoidTrafficJam;
    private int voiceControlNameType;
    private boolean voiceControlPark;

    public RspVoiceAssistantControlModel() {
        this.setProtocolID(80087);
    }

    public int describeContents() {
        return 0;
    }

    public boolean getVoiceControlAvoidTrafficJam() {
        return this.voiceControlAvoidTrafficJam;
    }

    public int getVoiceControlNameType() {
        return this.voiceControlNameType;
    }

    public boolean getVoiceControlPark() {
        return this.voiceControlPark;
    }

    public void setVoiceControlAvoidTrafficJam(boolean voiceControlAvoidTrafficJam) {
        this.voiceControlAvoidTrafficJam = voiceControlAvoidTrafficJam;
    }

    public void setVoiceControlNameType(int voiceControlNameType) {
        this.voiceControlNameType = voiceControlNameType;
    }

    public void setVoiceControlPark(boolean voiceControlPark) {
        this.voiceControlPark = voiceControlPark;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("voiceControlAvoidTrafficJam").append(": ").append(this.voiceControlAvoidTrafficJam).append("\n");
        stringBuilder.append("voiceControlNameType").append(": ").append(this.voiceControlNameType).append("\n");
        stringBuilder.append("voiceControlPark").append(": ").append(this.voiceControlPark).append("\n");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte)(this.voiceControlAvoidTrafficJam ? 1 : 0));
        parcel.writeInt(this.voiceControlNameType);
        parcel.writeByte((byte)(this.voiceControlPark ? 1 : 0));
    }

    /**
     * Sets the same protocol ID 80087 as the no-argument constructor, then copies the three values
     * unchecked.
     */
    public RspVoiceAssistantControlModel(boolean voiceControlAvoidTrafficJam, int voiceControlNameType, boolean voiceControlPark) {
        this.setProtocolID(80087);
        this.voiceControlAvoidTrafficJam = voiceControlAvoidTrafficJam;
        this.voiceControlNameType = voiceControlNameType;
        this.voiceControlPark = voiceControlPark;
    }

    public RspVoiceAssistantControlModel(Parcel parcel) {
        super(parcel);
        // One local holds each flag in turn, and each read treats any nonzero byte as true. For
        // example, a byte 1, an int 2 and a byte 0 give avoid-jam true, name type 2 and park
        // false.
        boolean flag = parcel.readByte() != 0;
        this.voiceControlAvoidTrafficJam = flag;
        this.voiceControlNameType = parcel.readInt();
        flag = parcel.readByte() != 0;
        this.voiceControlPark = flag;
    }
}
