/*
 * Reports an engine identifier and a map level as a parcelable protocol message with protocol ID
 * 80100. The no-arg and two-value constructors both set that ID. The Parcel constructor instead
 * reads the base data, then the int, then the float, exactly as writeToParcel wrote them.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspScaleLevelNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspScaleLevelNotifyModel> CREATOR = new Parcelable.Creator<RspScaleLevelNotifyModel>() {
        @Override
        public RspScaleLevelNotifyModel createFromParcel(Parcel parcel) {
            return new RspScaleLevelNotifyModel(parcel);
        }

        @Override
        public RspScaleLevelNotifyModel[] newArray(int size) {
            return new RspScaleLevelNotifyModel[size];
        }
    };
    private int externalEngineId;
    /**
     * A float, so a level such as 15.5 passes through writeFloat and readFloat unchanged; no range
     * is enforced.
     */
    private float externalMapLevel;

    public RspScaleLevelNotifyModel() {
        setProtocolID(80100);
    }

    public int getExternalEngineId() {
        return this.externalEngineId;
    }

    public float getExternalMapLevel() {
        return this.externalMapLevel;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    public void setExternalMapLevel(float externalMapLevel) {
        this.externalMapLevel = externalMapLevel;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("externalEngineId: ");
        sb.append(this.externalEngineId);
        sb.append("\n");
        sb.append("externalMapLevel: ");
        sb.append(this.externalMapLevel);
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.externalEngineId);
        // The int must come before the float on both sides; reversing the order on one side only
        // would not throw but would leave both fields with garbled values.
        parcel.writeFloat(this.externalMapLevel);
    }

    /**
     * Unlike the Parcel constructor, this one sets the protocol ID itself, after the implicit
     * no-arg base constructor has run.
     */
    public RspScaleLevelNotifyModel(int externalEngineId, float externalMapLevel) {
        this.externalEngineId = externalEngineId;
        this.externalMapLevel = externalMapLevel;
        setProtocolID(80100);
    }

    public RspScaleLevelNotifyModel(Parcel parcel) {
        super(parcel);
        this.externalEngineId = parcel.readInt();
        this.externalMapLevel = parcel.readFloat();
    }
}
