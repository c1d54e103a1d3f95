/*
 * Carries an int array and a boolean across a Parcel in one of two layouts, chosen per thread by
 * the Boolean in ThreadLocalHolder.threadLocal, where null counts as false. In the length-prefixed
 * layout, writeToParcel reserves an int, writes the fields with the boolean as an int, then fills
 * in the byte count. The constructor reads that count, lets readFromParcel stop early on a short
 * record, and always seeks to the record's end. In the plain layout the boolean travels as a byte
 * with no prefix, so the writing and reading threads must agree on the flag.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.ThreadLocalHolder;

public class PSODataResultWrapper implements Parcelable {
    public int[] value;
    public boolean defaultValue;

    public PSODataResultWrapper(Parcel in) {
        ThreadLocal fastParcel = ThreadLocalHolder.threadLocal;
        if (fastParcel.get() != null && (Boolean) fastParcel.get()) {
            int readPos = in.dataPosition();
            // 长度包含长度字段本身
            int byteSize = in.readInt();
            if (byteSize < 0) {
                return;
            }
            // The count includes the prefix, so readPos + byteSize is the first byte after this
            // record: an array of 2 ints (4 + 8 bytes) plus the boolean int gives 4 + 12 + 4 = 20.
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
        value = in.createIntArray();
        if (isFast) {
            // A record that holds only the array (byteSize 16 in that example) ends here and
            // leaves defaultValue false.
            int readLen = in.dataPosition() - readPos;
            if (readLen >= readSize) {
                return;
            }
        }
        if (isFast) {
            defaultValue = in.readInt() != 0;
        } else {
            defaultValue = in.readByte() != 0;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PSODataResultWrapper{");
        sb.append("value=").append(Arrays.toString(value));
        sb.append(", defaultValue=").append(defaultValue);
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
        dest.writeIntArray(value);
        if (fastBegin) {
            dest.writeInt(defaultValue ? 1 : 0);
        } else {
            dest.writeByte((byte) (defaultValue ? 1 : 0));
        }

        if (fastBegin) {
            int lastPos = dest.dataPosition();
            dest.setDataPosition(writeLenPos);
            dest.writeInt(lastPos - writeLenPos);
            dest.setDataPosition(lastPos);
        }
    }

    public static final Creator<PSODataResultWrapper> CREATOR = new Creator<PSODataResultWrapper>() {
        @Override
        public PSODataResultWrapper createFromParcel(Parcel in) {
            return new PSODataResultWrapper(in);
        }

        @Override
        public PSODataResultWrapper[] newArray(int size) {
            return new PSODataResultWrapper[size];
        }
    };
}
