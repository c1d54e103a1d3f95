/*
 * Request record for bringing a screen to the front, carried as three ints in the order requestId,
 * displayId, rawDisplayId.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求 将某个屏幕的显示到前台
 */
public class RequestMoveFrontParams implements Parcelable {

    public int requestId;
    /**
     * Logical screen code, 1000 to 1003 in RequestDisplayMoveFront.
     */
    public int displayId;
    /**
     * Android display id, used only for the co-driver screen; values of 0 or below fall back to a
     * default.
     */
    public int rawDisplayId;

    /**
     * Leaves every field 0.
     */
    public RequestMoveFrontParams() {
    }

    @Override
    public String toString() {
        return "RequestMoveFrontParams{" +
                "requestId=" + requestId +
                ", displayId=" + displayId +
                ", rawDisplayId=" + rawDisplayId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        dest.writeInt(displayId);
        dest.writeInt(rawDisplayId);
    }

    /**
     * Reads in the same order writeToParcel writes, so changing one requires the same change to
     * the other.
     */
    public RequestMoveFrontParams(Parcel in) {
        requestId = in.readInt();
        displayId = in.readInt();
        rawDisplayId = in.readInt();
    }

    public static final Creator<RequestMoveFrontParams> CREATOR = new Creator<RequestMoveFrontParams>() {
        @Override
        public RequestMoveFrontParams createFromParcel(Parcel in) {
            return new RequestMoveFrontParams(in);
        }

        @Override
        public RequestMoveFrontParams[] newArray(int size) {
            return new RequestMoveFrontParams[size];
        }
    };
}
