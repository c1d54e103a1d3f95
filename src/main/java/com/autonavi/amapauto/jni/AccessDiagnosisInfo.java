/*
 * Carries a type, an id and a byte array across a Parcel. The layout depends on a per-thread
 * Boolean in ThreadLocalHolder. When it is true, an int giving the block's byte length, counting
 * that int itself, comes before the fields, so a reader can jump to the block's end. When it is
 * false or unset, the three fields are written bare. Writer and reader must see the same flag, or
 * every field is read one int out of place.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.ThreadLocalHolder;

public class AccessDiagnosisInfo implements Parcelable {

    public int type;
    public int id;
    public byte[] dataArr;

    public AccessDiagnosisInfo(Parcel parcel) {
        // The null check comes first because unboxing a null Boolean would throw.
        if (ThreadLocalHolder.threadLocal.get() != null && ThreadLocalHolder.threadLocal.get()) {
            // Size-prefixed form: always continue after the declared block
            int startPosition = parcel.dataPosition();
            int size = parcel.readInt();
            // A negative size returns with fields at 0, 0 and null and the position just after the
            // prefix.
            if (size < 0) {
                return;
            }

            try {
                this.readFromParcel(parcel, true, startPosition, size);
                if (parcel.dataPosition() - startPosition >= size) {
                    return;
                }
            } finally {
                // Runs even if reading throws and lands exactly at the end of the declared block,
                // skipping any bytes beyond the known fields; start 0 with size 32 leaves position
                // 32.
                parcel.setDataPosition(startPosition + size);
            }

        } else {
            this.readFromParcel(parcel, false, 0, 0);
        }
    }


    public static final Creator<AccessDiagnosisInfo> CREATOR = new Creator() {
        @Override
        public AccessDiagnosisInfo createFromParcel(Parcel in) {
            return new AccessDiagnosisInfo(in);
        }

        @Override
        public AccessDiagnosisInfo[] newArray(int size) {
            return new AccessDiagnosisInfo[size];
        }
    };

    public void readFromParcel(Parcel parcel, boolean sized, int startPosition, int size) {
        this.type = parcel.readInt();
        this.id = parcel.readInt();
        // Parcel stores a length then the bytes, and a length of -1 yields null, matching
        // writeByteArray(null).
        dataArr = parcel.createByteArray();
        if (sized) {
            parcel.dataPosition();
        }

    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "AccessDiagnosisInfo{type=" + this.type + ", id=" + this.id + ", dataArr=" + Arrays.toString(this.dataArr) + '}';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        boolean sized = ThreadLocalHolder.threadLocal.get() != null && ThreadLocalHolder.threadLocal.get();
        int startPosition = 0;
        // Parcel pads data to four bytes. For example, at start 0 with a three-byte array, the
        // prefix, type and id take 12 bytes and the array takes 4 for its length plus 4 padded
        // data. The prefix then becomes 20.
        if (sized) {
            // Placeholder for the block size, filled in below
            startPosition = parcel.dataPosition();
            parcel.writeInt(0);
        }

        parcel.writeInt(this.type);
        parcel.writeInt(this.id);
        parcel.writeByteArray(this.dataArr);
        if (sized) {
            int endPosition = parcel.dataPosition();
            // Returns to the placeholder to overwrite only that int, then restores the end
            // position so later writes append.
            parcel.setDataPosition(startPosition);
            parcel.writeInt(endPosition - startPosition);
            parcel.setDataPosition(endPosition);
        }

    }

}
