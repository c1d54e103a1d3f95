package com.autonavi.amapauto.protocol.model.client.extscreen;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Render state of the external screen (protocol 30801).
 */
@Keep
public class ExScreenRenderModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ExScreenRenderModel> CREATOR = new Parcelable.Creator<ExScreenRenderModel>() {
        @Override
        public ExScreenRenderModel createFromParcel(Parcel in) {
            return new ExScreenRenderModel(in);
        }

        @Override
        public ExScreenRenderModel[] newArray(int size) {
            return new ExScreenRenderModel[size];
        }
    };

    private int screenWindow;
    private int screenMode;
    private int screenStatus;

    public ExScreenRenderModel() {
        setProtocolID(30801);
    }

    public ExScreenRenderModel(Parcel in) {
        super(in);
        this.screenWindow = in.readInt();
        this.screenMode = in.readInt();
        this.screenStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(screenWindow);
        dest.writeInt(screenMode);
        dest.writeInt(screenStatus);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public int getScreenStatus() {
        return screenStatus;
    }

    public void setScreenStatus(int screenStatus) {
        this.screenStatus = screenStatus;
    }

    @Override
    public String toString() {
        return "ExScreenRenderModel{screenWindow=" + screenWindow + ", screenMode=" + screenMode + ", screenStatus=" + screenStatus + "}";
    }
}
