/*
 * Result of a move-front request, echoing requestId and reporting whether an Activity start was
 * issued. It is encoded as an int then a byte, with no length prefix.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 返回 将某个屏幕的显示到前台
 */
public class ResponseMoveFrontParams implements Parcelable {

    public int requestId;
    public boolean success;

    /**
     * Starts as requestId 0 and success false, which is the reply when the request is null or
     * names an unknown screen.
     */
    public ResponseMoveFrontParams() {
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
     * Reads in writeToParcel's order; a nonzero byte means true.
     */
    public ResponseMoveFrontParams(Parcel in) {
        requestId = in.readInt();
        success = in.readByte() != 0;
    }

    public static final Creator<ResponseMoveFrontParams> CREATOR = new Creator<ResponseMoveFrontParams>() {
        @Override
        public ResponseMoveFrontParams createFromParcel(Parcel in) {
            return new ResponseMoveFrontParams(in);
        }

        @Override
        public ResponseMoveFrontParams[] newArray(int size) {
            return new ResponseMoveFrontParams[size];
        }
    };
}
