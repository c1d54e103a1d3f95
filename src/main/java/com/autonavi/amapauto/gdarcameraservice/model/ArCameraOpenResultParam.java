package com.autonavi.amapauto.gdarcameraservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the remote camera service opened, sent with the shared-memory descriptor in
 * onCameraOpenResult: the frame size and pixel format it delivers and the byte size of one frame
 * in the shared memory.
 */
public class ArCameraOpenResultParam implements Parcelable {
    public int width;
    public int height;
    public int format;
    public int frameSize;

    public static final Parcelable.Creator<ArCameraOpenResultParam> CREATOR = new Parcelable.Creator<ArCameraOpenResultParam>() {
        @Override
        public ArCameraOpenResultParam createFromParcel(Parcel in) {
            return new ArCameraOpenResultParam(in);
        }

        @Override
        public ArCameraOpenResultParam[] newArray(int size) {
            return new ArCameraOpenResultParam[size];
        }
    };

    public ArCameraOpenResultParam() {
    }

    protected ArCameraOpenResultParam(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        format = in.readInt();
        frameSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(format);
        dest.writeInt(frameSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ArCameraOpenResultParam{width=" + width + ", height=" + height + ", format=" + format
                + ", frameSize=" + frameSize + '}';
    }
}
