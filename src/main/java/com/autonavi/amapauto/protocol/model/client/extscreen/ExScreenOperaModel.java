package com.autonavi.amapauto.protocol.model.client.extscreen;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Operate the map on the external screen (protocol 30800).
 */
@Keep
public class ExScreenOperaModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ExScreenOperaModel> CREATOR = new Parcelable.Creator<ExScreenOperaModel>() {
        @Override
        public ExScreenOperaModel createFromParcel(Parcel in) {
            return new ExScreenOperaModel(in);
        }

        @Override
        public ExScreenOperaModel[] newArray(int size) {
            return new ExScreenOperaModel[size];
        }
    };

    private int operateType;
    private int screenWindow;
    private int screenMode;

    public ExScreenOperaModel() {
        setProtocolID(30800);
    }

    public ExScreenOperaModel(Parcel in) {
        super(in);
        this.operateType = in.readInt();
        this.screenWindow = in.readInt();
        this.screenMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operateType);
        dest.writeInt(screenWindow);
        dest.writeInt(screenMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getScreenWindow() {
        return screenWindow;
    }

    public void setScreenWindow(int screenWindow) {
        this.screenWindow = screenWindow;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public ExScreenOperaModel(int operateType, int screenWindow, int screenMode) {
        this();
        this.operateType = operateType;
        this.screenWindow = screenWindow;
        this.screenMode = screenMode;
    }

    @Override
    public String toString() {
        return "ExScreenOperaModel{operateType=" + operateType + ", screenWindow=" + screenWindow + ", screenMode=" + screenMode + "}";
    }
}
