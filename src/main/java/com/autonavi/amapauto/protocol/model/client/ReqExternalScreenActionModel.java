/*
 * Carries an external-screen request with four int settings (engine ID, map level, map mode and
 * map position) across an Android Parcel under protocol ID 80110. Callers either build it empty
 * and fill it through the setters, or build it in one step with the four-argument constructor.
 * writeToParcel and the Parcel constructor then move the base-class state first and the four ints
 * after it, and both sides must keep the same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 外接屏通知
 */
@Keep
public class ReqExternalScreenActionModel extends ProtocolBaseModel {

    /**
     * Both this and the four-argument constructor stamp 80110 on their own, without chaining to
     * each other, so a change to the ID must be made in both places.
     */
    public ReqExternalScreenActionModel() {
        setProtocolID(80110);
    }
    /**
     * 外接引擎ID
     */
    private int externalEngineId;

    /**
     * 外接屏地图比例尺
     */
    private int externalMapLevel;

    /**
     * 外接屏地图模式
     */
    private int externalMapMode;

    /**
     * 外接屏地图位置
     */
    private int externalMapPosition;

    public int getExternalEngineId() {
        return externalEngineId;
    }

    public int getExternalMapLevel() {
        return externalMapLevel;
    }

    public int getExternalMapMode() {
        return externalMapMode;
    }

    public int getExternalMapPosition() {
        return externalMapPosition;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    public void setExternalMapLevel(int externalMapLevel) {
        this.externalMapLevel = externalMapLevel;
    }

    public void setExternalMapMode(int externalMapMode) {
        this.externalMapMode = externalMapMode;
    }

    public void setExternalMapPosition(int externalMapPosition) {
        this.externalMapPosition = externalMapPosition;
    }

    @Override
    public String toString() {
        // Prints one "name: value" line per field, each ending in a newline; with engine 1 and the
        // rest 0 it begins "externalEngineId: 1\nexternalMapLevel: 0\n".
        return "externalEngineId: " + externalEngineId + "\n"
                + "externalMapLevel: " + externalMapLevel + "\n"
                + "externalMapMode: " + externalMapMode + "\n"
                + "externalMapPosition: " + externalMapPosition + "\n";
    }


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The base state has to go out before the four ints, because the Parcel constructor calls
        // super(parcel) first and then reads the ints in this exact order.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(externalEngineId);
        parcel.writeInt(externalMapLevel);
        parcel.writeInt(externalMapMode);
        parcel.writeInt(externalMapPosition);
    }

    public ReqExternalScreenActionModel(int externalEngineId, int externalMapLevel, int externalMapMode, int externalMapPosition) {
        setProtocolID(80110);    this.externalEngineId = externalEngineId;    this.externalMapLevel = externalMapLevel;    this.externalMapMode = externalMapMode;    this.externalMapPosition = externalMapPosition;
    }

    public static final Parcelable.Creator<ReqExternalScreenActionModel> CREATOR = new Parcelable.Creator<ReqExternalScreenActionModel>() {
        @Override
        public ReqExternalScreenActionModel createFromParcel(Parcel parcel) {
            return new ReqExternalScreenActionModel(parcel);        
        }

        @Override
        public ReqExternalScreenActionModel[] newArray(int size) {
            return new ReqExternalScreenActionModel[size];
        }
    };

    /**
     * Reads the four ints back in writeToParcel's order; swapping any two reads, such as level and
     * mode, would silently swap those values. Unlike the other two constructors, it does not call
     * setProtocolID.
     */
    public ReqExternalScreenActionModel(Parcel parcel) {
        super(parcel);
        externalEngineId = parcel.readInt();
        externalMapLevel = parcel.readInt();
        externalMapMode = parcel.readInt();
        externalMapPosition = parcel.readInt();
    }
}
