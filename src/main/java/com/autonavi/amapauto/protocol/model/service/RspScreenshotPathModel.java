/*
 * Wraps a single string path in a parcelable protocol message with protocol ID 80071. The path can
 * be set through the one-argument constructor or the setter. writeToParcel appends it after the
 * base data, and the Parcel constructor reads it back from that position.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspScreenshotPathModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspScreenshotPathModel> CREATOR = new Parcelable.Creator<RspScreenshotPathModel>() {
        @Override
        public RspScreenshotPathModel createFromParcel(Parcel parcel) {
            return new RspScreenshotPathModel(parcel);
        }

        @Override
        public RspScreenshotPathModel[] newArray(int size) {
            return new RspScreenshotPathModel[size];
        }
    };
    /**
     * May be null; writeString and readString carry null through, and toString then shows
     * "screenshotPath: null".
     */
    private String screenshotPath;

    public RspScreenshotPathModel() {
        setProtocolID(80071);
    }

    public String getScreenshotPath() {
        return this.screenshotPath;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("screenshotPath: ");
        sb.append(this.screenshotPath);
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.screenshotPath);
    }

    /**
     * The path is stored as given, with no check that it is non-empty or names an existing file,
     * and the protocol ID is set after it.
     */
    public RspScreenshotPathModel(String screenshotPath) {
        this.screenshotPath = screenshotPath;
        setProtocolID(80071);
    }

    public RspScreenshotPathModel(Parcel parcel) {
        super(parcel);
        this.screenshotPath = parcel.readString();
    }
}
