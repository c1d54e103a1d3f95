/*
 * Asks for HUD output to pause or start, as a Parcelable protocol message with ID 80074 carrying
 * one int flag. Both constructors stamp the ID, and the int constructor also sets the flag. The
 * flag is written after the base model's data and read back after super(parcel).
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 请求HUD导航状态
 *
 */
@Keep
public class ReqHUDnavigationModel extends ProtocolBaseModel {

    /**
     * HUD状态,0暂时停止,1开始输出数据
     */
    private int hudIsOpen;
    public int getHudIsOpen() {
        return hudIsOpen;
    }
    public void setHudIsOpen(int hudIsOpen) {
        this.hudIsOpen = hudIsOpen;
    }

    public ReqHUDnavigationModel() {
        super();
        setProtocolID(80074);
    }

    /**
     * Shortcut for building a complete request. For example, passing 0 asks output to pause and
     * passing 1 asks it to start; any other int is stored as given.
     */
    public ReqHUDnavigationModel(int hudIsOpen) {
        super();
        setProtocolID(80074);
        this.hudIsOpen = hudIsOpen;
    }

    @Override
    public String toString() {
        return "hudIsOpen: " + hudIsOpen + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // hudIsOpen follows the base data, and the Parcel constructor must read it in the same
        // position.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(hudIsOpen);
    }

    public static final Parcelable.Creator<ReqHUDnavigationModel> CREATOR = new Parcelable.Creator<ReqHUDnavigationModel>() {
        @Override
        public ReqHUDnavigationModel createFromParcel(Parcel parcel) {
            return new ReqHUDnavigationModel(parcel);
        }

        @Override
        public ReqHUDnavigationModel[] newArray(int size) {
            return new ReqHUDnavigationModel[size];
        }
    };

    public ReqHUDnavigationModel(Parcel parcel) {
        super(parcel);
        hudIsOpen = parcel.readInt();
    }

}
