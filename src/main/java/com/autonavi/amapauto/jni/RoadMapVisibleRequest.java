package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ThreadLocalHolder;

/**
 * Asks the native core to start (b true) or stop (b false) sending road map images for a UI:
 * a is the UI type (0 and 1 float windows, 2 widget), c and d the image width and height in
 * pixels. Uses the same two parcel layouts as RoadMapImgResponse: with the fast-parcel flag on, a
 * length word that counts itself precedes the fields.
 */
public class RoadMapVisibleRequest implements Parcelable {
    public int a;
    public boolean b;
    public int c;
    public int d;

    public RoadMapVisibleRequest() {
    }

    public RoadMapVisibleRequest(Parcel in) {
        ThreadLocal fastParcel = ThreadLocalHolder.threadLocal;
        if (fastParcel.get() != null && (Boolean) fastParcel.get()) {
            int readPos = in.dataPosition();
            int byteSize = in.readInt();
            if (byteSize < 0) {
                return;
            }
            try {
                readFromParcel(in, true, readPos, byteSize);
            } finally {
                in.setDataPosition(readPos + byteSize);
            }
        } else {
            readFromParcel(in, false, 0, 0);
        }
    }

    public void readFromParcel(Parcel in, boolean isFast, int readPos, int readSize) {
        a = in.readInt();
        b = in.readInt() != 0;
        if (isFast && in.dataPosition() - readPos >= readSize) {
            return;
        }
        c = in.readInt();
        d = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ThreadLocal fastParcel = ThreadLocalHolder.threadLocal;
        boolean fastBegin = fastParcel.get() != null && (Boolean) fastParcel.get();
        int writeLenPos = 0;
        if (fastBegin) {
            writeLenPos = dest.dataPosition();
            dest.writeInt(0);
        }
        dest.writeInt(a);
        dest.writeInt(b ? 1 : 0);
        dest.writeInt(c);
        dest.writeInt(d);
        if (fastBegin) {
            int lastPos = dest.dataPosition();
            dest.setDataPosition(writeLenPos);
            dest.writeInt(lastPos - writeLenPos);
            dest.setDataPosition(lastPos);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoadMapVisibleRequest> CREATOR = new Creator<RoadMapVisibleRequest>() {
        @Override
        public RoadMapVisibleRequest createFromParcel(Parcel in) {
            return new RoadMapVisibleRequest(in);
        }

        @Override
        public RoadMapVisibleRequest[] newArray(int size) {
            return new RoadMapVisibleRequest[size];
        }
    };

    @Override
    public String toString() {
        return "RoadMapVisibleRequest{type=" + a + ", visible=" + b + ", width=" + c + ", height=" + d + '}';
    }
}
