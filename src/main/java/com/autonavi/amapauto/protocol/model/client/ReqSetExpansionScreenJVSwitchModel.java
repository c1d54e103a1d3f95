/*
 * Requests, under protocol ID 80101, that one external screen turn a junction view on or off. The
 * setters or the two-argument constructor fill it, writeToParcel writes the base data and then the
 * flag and the screen ID, and the Parcel constructor reads them back in that order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqSetExpansionScreenJVSwitchModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSetExpansionScreenJVSwitchModel> CREATOR = new Parcelable.Creator<ReqSetExpansionScreenJVSwitchModel>() {
        @Override
        public ReqSetExpansionScreenJVSwitchModel createFromParcel(Parcel parcel) {
            return new ReqSetExpansionScreenJVSwitchModel(parcel);
        }

        @Override
        public ReqSetExpansionScreenJVSwitchModel[] newArray(int size) {
            return new ReqSetExpansionScreenJVSwitchModel[size];
        }
    };
    private boolean externalCrossControl; // 是否显示路口放大图
    private int externalEngineId; // 所属大屏

    public ReqSetExpansionScreenJVSwitchModel() {
        setProtocolID(80101);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getExternalCrossControl() {
        return externalCrossControl;
    }

    public int getExternalEngineId() {
        return externalEngineId;
    }

    public void setExternalCrossControl(boolean externalCrossControl) {
        this.externalCrossControl = externalCrossControl;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    /**
     * Prints one name: value pair per line, each ending in a newline, for example
     * externalCrossControl: true followed by externalEngineId: 0.
     */
    @Override
    public String toString() {
        return "externalCrossControl: " + externalCrossControl + "\n" +
                "externalEngineId: " + externalEngineId + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Parcel has no boolean writer used here, so the flag is stored as a single byte, 1 for
        // true and 0 for false.
        parcel.writeByte((byte) (externalCrossControl ? 1 : 0));
        parcel.writeInt(externalEngineId);
    }

    public ReqSetExpansionScreenJVSwitchModel(boolean externalCrossControl, int externalEngineId) {
        setProtocolID(80101);
        this.externalCrossControl = externalCrossControl;
        this.externalEngineId = externalEngineId;
    }

    public ReqSetExpansionScreenJVSwitchModel(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads as true, so a byte of 2 would also give true; this read must come
        // before the int to match the write order.
        externalCrossControl = parcel.readByte() != 0;
        externalEngineId = parcel.readInt();
    }
}
