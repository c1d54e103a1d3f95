package com.autonavi.amapauto.gdarcameraservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Size and pixel format that startPreview asks the remote camera service to deliver; travels over
 * Binder, so it writes and reads its fields in one fixed order.
 */
public class GDArCameraParam implements Parcelable {
    public int width;
    public int height;
    public int format;

    public static final Parcelable.Creator<GDArCameraParam> CREATOR = new Parcelable.Creator<GDArCameraParam>() {
        @Override
        public GDArCameraParam createFromParcel(Parcel in) {
            return new GDArCameraParam(in);
        }

        @Override
        public GDArCameraParam[] newArray(int size) {
            return new GDArCameraParam[size];
        }
    };

    public GDArCameraParam() {
    }

    protected GDArCameraParam(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        format = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(format);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GDArCameraParam{width=" + width + ", height=" + height + ", format=" + format + '}';
    }
}
