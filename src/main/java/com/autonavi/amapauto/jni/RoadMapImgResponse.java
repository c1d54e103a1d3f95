/*
 * Carries one rendered road-map image (a UI type, raw bytes, and a width and height) across a
 * Parcel. When the per-thread Boolean in ThreadLocalHolder.threadLocal is true, writeToParcel
 * prefixes the record with its total byte count. The constructor then uses that count to stop
 * reading early and to seek to the record's end. Otherwise the four fields are written and read in
 * order with no prefix.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.ThreadLocalHolder;

public class RoadMapImgResponse implements Parcelable {
    public int type;//UI类型，0、1为float，2为widget
    public byte[] roadmap;
    public int width;
    public int height;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RoadMapImgResponse{");
        sb.append("type=").append(type);
        sb.append(", roadmap=").append(Arrays.toString(roadmap));
        sb.append(", width=").append(width);
        sb.append(", height=").append(height);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ThreadLocal fastParcel = ThreadLocalHolder.threadLocal;
        boolean fastBegin = fastParcel.get() != null && (Boolean) fastParcel.get();
        int writeLenPos = 0;
        if (fastBegin) {
            writeLenPos = dest.dataPosition();
            // 先写入0作为长度占位符，写完数据后再回填实际长度
            dest.writeInt(0);
        }
        dest.writeInt(type);
        dest.writeByteArray(roadmap);
        dest.writeInt(width);
        dest.writeInt(height);

        if (fastBegin) {
            int lastPos = dest.dataPosition();
            dest.setDataPosition(writeLenPos);
            dest.writeInt(lastPos - writeLenPos);
            dest.setDataPosition(lastPos);
        }
    }

    public RoadMapImgResponse(Parcel in) {
        ThreadLocal fastParcel = ThreadLocalHolder.threadLocal;
        if (fastParcel.get() != null && (Boolean) fastParcel.get()) {
            int readPos = in.dataPosition();
            // 长度包含长度字段本身
            int byteSize = in.readInt();
            if (byteSize < 0) {
                return;
            }
            // Example: type, an 8-byte roadmap (4-byte length plus 8 bytes) and two ints give 4 +
            // 4 + 12 + 8 = 28, counting the prefix itself.
            int maxReadPos = readPos + byteSize;

            try {
                readFromParcel(in, true, readPos, byteSize);
            } finally {
                // 无论是否出现解码异常，都跳到本对象数据的末尾（跳过尾部未读部分），保证后面数据的正确性。
                in.setDataPosition(maxReadPos);
            }
        } else {
            readFromParcel(in, false, 0, 0);
        }

    }

    public void readFromParcel(Parcel in, boolean isFast, final int readPos, final int readSize) {
        type = in.readInt();
        // A null array, written as length -1, comes back as null.
        roadmap = in.createByteArray();
        if (isFast) {
            // A record cut off after roadmap (byteSize 20 in that example) stops here and leaves
            // width and height 0.
            int readLen = in.dataPosition() - readPos;
            if (readLen >= readSize) {
                return;
            }
        }
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<RoadMapImgResponse> CREATOR = new Creator<RoadMapImgResponse>() {
        @Override
        public RoadMapImgResponse createFromParcel(Parcel in) {
            return new RoadMapImgResponse(in);
        }

        @Override
        public RoadMapImgResponse[] newArray(int size) {
            return new RoadMapImgResponse[size];
        }
    };

}
