/*
 * Result of a move-back request: the echoed requestId and a success flag, encoded as an int
 * followed by a byte.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 将某个屏幕的内容显示到后台
 */
public class ResponseMoveBackParams implements Parcelable {

    public int requestId;
    public boolean success;

    /**
     * Defaults are requestId 0 and success false, which is the reply for a null or failed request.
     */
    public ResponseMoveBackParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        dest.writeByte((byte) (success ? 1 : 0));
    }

    /**
     * Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
     */
    public ResponseMoveBackParams(Parcel in) {
        requestId = in.readInt();
        success = in.readByte() != 0;
    }

    public static final Creator<ResponseMoveBackParams> CREATOR = new Creator<ResponseMoveBackParams>() {
        @Override
        public ResponseMoveBackParams createFromParcel(Parcel in) {
            return new ResponseMoveBackParams(in);
        }

        @Override
        public ResponseMoveBackParams[] newArray(int size) {
            return new ResponseMoveBackParams[size];
        }
    };
}
