/*
 * Requests, under protocol ID 80102, a junction view setting for one external screen: whether to
 * show it, which type, and which screen. It follows the same path as the other request models. The
 * constructors set the ID and the setters fill the fields. writeToParcel writes the base data,
 * then a flag byte and two ints, and the Parcel constructor reads them back in that order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqSetExpansionScreenTypeModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSetExpansionScreenTypeModel> CREATOR = new Parcelable.Creator<ReqSetExpansionScreenTypeModel>() {
        @Override
        public ReqSetExpansionScreenTypeModel createFromParcel(Parcel parcel) {
            return new ReqSetExpansionScreenTypeModel(parcel);
        }

        @Override
        public ReqSetExpansionScreenTypeModel[] newArray(int size) {
            return new ReqSetExpansionScreenTypeModel[size];
        }
    };
    private boolean externalCrossControl; // 是否显示路口放大图
    private int externalCrossType; // 路口放大图类型
    private int externalEngineId; // 所属大屏

    public ReqSetExpansionScreenTypeModel() {
        setProtocolID(80102);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getExternalCrossControl() {
        return externalCrossControl;
    }

    public int getExternalCrossType() {
        return externalCrossType;
    }

    public int getExternalEngineId() {
        return externalEngineId;
    }

    public void setExternalCrossControl(boolean externalCrossControl) {
        this.externalCrossControl = externalCrossControl;
    }

    public void setExternalCrossType(int externalCrossType) {
        this.externalCrossType = externalCrossType;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    @Override
    public String toString() {
        return "externalCrossControl: " + externalCrossControl + "\n" +
                "externalCrossType: " + externalCrossType + "\n" +
                "externalEngineId: " + externalEngineId + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The boolean becomes one byte, 1 or 0, followed by the type and then the screen ID; the
        // reads below depend on this exact sequence.
        parcel.writeByte((byte) (externalCrossControl ? 1 : 0));
        parcel.writeInt(externalCrossType);
        parcel.writeInt(externalEngineId);
    }

    /**
     * Gives the same protocol ID as the no-argument constructor, so both ways of building the
     * request are tagged 80102.
     */
    public ReqSetExpansionScreenTypeModel(boolean externalCrossControl, int externalCrossType, int externalEngineId) {
        setProtocolID(80102);
        this.externalCrossControl = externalCrossControl;
        this.externalCrossType = externalCrossType;
        this.externalEngineId = externalEngineId;
    }

    public ReqSetExpansionScreenTypeModel(Parcel parcel) {
        super(parcel);
        // Any nonzero byte means true; reading an int before this byte would misalign the rest of
        // the stream.
        externalCrossControl = parcel.readByte() != 0;
        externalCrossType = parcel.readInt();
        externalEngineId = parcel.readInt();
    }
}
