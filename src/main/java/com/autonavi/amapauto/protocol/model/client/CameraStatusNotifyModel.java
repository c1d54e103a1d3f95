/*
 * Reports the camera state, 0 for open and 1 for closed, as an Android Parcelable tagged with
 * protocol ID 30434. writeToParcel appends cameraState after the base fields, and the Parcel
 * constructor reads it back in that same order, which CREATOR relies on.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 摄像头状态上报
 */
@SuppressLint("ParcelCreator")
@Keep
public class CameraStatusNotifyModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<CameraStatusNotifyModel> CREATOR = new Parcelable.Creator<CameraStatusNotifyModel>() {
        @Override
        public CameraStatusNotifyModel createFromParcel(Parcel in) {
            return new CameraStatusNotifyModel(in);
        }

        @Override
        public CameraStatusNotifyModel[] newArray(int size) {
            return new CameraStatusNotifyModel[size];
        }
    };

    /**
     * 0:打开，1:关闭
     */
    @ParamRange(minValue = 0, maxValue = 1, isMustFill = true)
    private int cameraState = -1;

    /**
     * Only the protocol ID is set here; cameraState keeps its -1 default, outside the declared 0–1
     * range, until setCameraState is called.
     */
    public CameraStatusNotifyModel() {
        setProtocolID(30434);
    }

    public int getCameraState() {
        return this.cameraState;
    }

    public void setCameraState(final int param) {
        this.cameraState = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(cameraState);
    }

    public CameraStatusNotifyModel(Parcel in) {
        super(in);
        // Must come after super(in) has read the base fields; a read order that differs from
        // writeToParcel would shift every value.
        cameraState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
