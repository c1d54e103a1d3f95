/*
 * Request record for moving a screen to the background, read and written as two ints in the order
 * requestId, displayId.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求 将某个屏幕的内容显示到后台
 */
public class RequestMoveBackParams implements Parcelable {

    public int requestId;
    /**
     * 0 selects the main display's task in RequestDisplayMoveBack; other values are keys of its
     * Activity map.
     */
    public int displayId;

    /**
     * The read order must match writeToParcel, or the two ints swap.
     */
    public RequestMoveBackParams(Parcel in) {
        requestId = in.readInt();
        displayId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        dest.writeInt(displayId);
    }

    public static final Parcelable.Creator<RequestMoveBackParams> CREATOR = new Parcelable.Creator<RequestMoveBackParams>() {
        @Override
        public RequestMoveBackParams createFromParcel(Parcel in) {
            return new RequestMoveBackParams(in);
        }

        @Override
        public RequestMoveBackParams[] newArray(int size) {
            return new RequestMoveBackParams[size];
        }
    };
}
