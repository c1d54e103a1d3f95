/*
 * Sends protocol ID 80111 with a set of display options for one external screen: configuration
 * mode, junction view, day/night mode, full view, map level, map mode and mini map, plus the
 * screen ID. Every option is a plain int that starts at 99, except the screen ID, which starts at
 * 0. Only the no-argument and Parcel constructors exist. A caller creates the object, sets the
 * options it needs and leaves the others at 99 before writing it to a Parcel. The receiving side
 * restores all eight ints in the order they were written.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqSetExpansionScreenMapParmModel extends ProtocolBaseModel {
    /**
     * Holds 99, the same number the option fields below are initialised with.
     */
    private static final int DEFAULT_VALUE = 99;
    public static final Parcelable.Creator<ReqSetExpansionScreenMapParmModel> CREATOR = new Parcelable.Creator<ReqSetExpansionScreenMapParmModel>() {
        @Override
        public ReqSetExpansionScreenMapParmModel createFromParcel(Parcel parcel) {
            return new ReqSetExpansionScreenMapParmModel(parcel);
        }

        @Override
        public ReqSetExpansionScreenMapParmModel[] newArray(int size) {
            return new ReqSetExpansionScreenMapParmModel[size];
        }
    };
    /**
     * Options start at 99, so an option the sender never sets reaches the receiver as 99, since
     * the Parcel carries it like any other int.
     */
    private int externalConfigMode = 99; // 配置模式
    private int externalCrossControl = 99; // 是否显示路口放大图
    private int externalDayNightMode = 99; // 日夜模式
    /**
     * Starts at 0, not 99, so an unset screen ID is sent as 0.
     */
    private int externalEngineId; // 所属大屏
    private int externalFullView = 99; // 是否开启全览
    private int externalMapLevel = 99; // 地图大小
    private int externalMapMode = 99; // 地图模式
    private int externalMiniMap = 99; // 是否开启鹰眼

    public ReqSetExpansionScreenMapParmModel() {
        setProtocolID(80111);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getExternalConfigMode() {
        return externalConfigMode;
    }

    public int getExternalCrossControl() {
        return externalCrossControl;
    }

    public int getExternalDayNightMode() {
        return externalDayNightMode;
    }

    public int getExternalEngineId() {
        return externalEngineId;
    }

    public int getExternalFullView() {
        return externalFullView;
    }

    public int getExternalMapLevel() {
        return externalMapLevel;
    }

    public int getExternalMapMode() {
        return externalMapMode;
    }

    public int getExternalMiniMap() {
        return externalMiniMap;
    }

    public void setExternalConfigMode(int externalConfigMode) {
        this.externalConfigMode = externalConfigMode;
    }

    public void setExternalCrossControl(int externalCrossControl) {
        this.externalCrossControl = externalCrossControl;
    }

    public void setExternalDayNightMode(int externalDayNightMode) {
        this.externalDayNightMode = externalDayNightMode;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    public void setExternalFullView(int externalFullView) {
        this.externalFullView = externalFullView;
    }

    public void setExternalMapLevel(int externalMapLevel) {
        this.externalMapLevel = externalMapLevel;
    }

    public void setExternalMapMode(int externalMapMode) {
        this.externalMapMode = externalMapMode;
    }

    public void setExternalMiniMap(int externalMiniMap) {
        this.externalMiniMap = externalMiniMap;
    }

    @Override
    public String toString() {
        // Lists all eight fields one per line, in the same order as the parcel.
        return "externalConfigMode: " + externalConfigMode + "\n" +
                "externalCrossControl: " + externalCrossControl + "\n" +
                "externalDayNightMode: " + externalDayNightMode + "\n" +
                "externalEngineId: " + externalEngineId + "\n" +
                "externalFullView: " + externalFullView + "\n" +
                "externalMapLevel: " + externalMapLevel + "\n" +
                "externalMapMode: " + externalMapMode + "\n" +
                "externalMiniMap: " + externalMiniMap + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The eight ints are written in alphabetical field order after the base data; the Parcel
        // constructor must read them in the same order, because a Parcel holds no field names.
        parcel.writeInt(externalConfigMode);
        parcel.writeInt(externalCrossControl);
        parcel.writeInt(externalDayNightMode);
        parcel.writeInt(externalEngineId);
        parcel.writeInt(externalFullView);
        parcel.writeInt(externalMapLevel);
        parcel.writeInt(externalMapMode);
        parcel.writeInt(externalMiniMap);
    }

    public ReqSetExpansionScreenMapParmModel(Parcel parcel) {
        super(parcel);
        // Every field is overwritten here, so the 99 defaults only matter for objects built with
        // the no-argument constructor.
        externalConfigMode = parcel.readInt();
        externalCrossControl = parcel.readInt();
        externalDayNightMode = parcel.readInt();
        externalEngineId = parcel.readInt();
        externalFullView = parcel.readInt();
        externalMapLevel = parcel.readInt();
        externalMapMode = parcel.readInt();
        externalMiniMap = parcel.readInt();
    }
}
