/*
 * Parcelable form of one operate action: an int action, a long key and an int array value. The
 * wire format is chosen on each call by ThreadLocalHolder.threadLocal. When it holds true, the
 * record starts with an int giving its total byte length, including that int. Otherwise the three
 * fields are written with no header. Writer and reader must see the same flag on their threads, or
 * the fields are read at the wrong offsets.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.ThreadLocalHolder;

public class PSODataOperateAction implements Parcelable {
    public int action;
    public long key;
    public int[] value;
    
    
    /**
     * In prefixed mode, the saved start plus the size marks where the record ends, and the
     * position is forced there so that trailing bytes this reader does not know are skipped.
     * Because the reset is in finally, it also runs when readFields throws, and the exception
     * still propagates. A negative size leaves every field at its default, with the position just
     * past the prefix.
     */
    public PSODataOperateAction(Parcel parcel) {
        if ( ThreadLocalHolder.threadLocal.get() != null && ThreadLocalHolder.threadLocal.get().booleanValue() ) {
            int dataPosition = parcel.dataPosition();
            int readInt = parcel.readInt();
            if (readInt >= 0) {
                try {
                    readFields( parcel, true, dataPosition, readInt );
                    int dataPosition2 = parcel.dataPosition();
                    if (( dataPosition2 - dataPosition ) >= readInt ) {
                    } else {
                        parcel.setDataPosition(dataPosition + readInt);
                    }
                } finally {
                    parcel.setDataPosition( dataPosition + readInt );
                }
            }
        } else {
            readFields(parcel, false, 0, 0);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must mirror writeToParcel: action, key, value. createIntArray reads back
     * null for a null array written by writeIntArray.
     */
    public void readFields(Parcel parcel , boolean bLengthPrefixed, int contentPosition, int contentSize) {
        action = parcel.readInt();
        key = parcel.readLong();
        value = parcel.createIntArray();
        if ( bLengthPrefixed ) {
            parcel.dataPosition();
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        boolean bLengthPrefixed = ThreadLocalHolder.threadLocal.get() != null && ThreadLocalHolder.threadLocal.get().booleanValue();
        int startPosition = 0;

        if ( bLengthPrefixed ) {
            startPosition = parcel.dataPosition();
            // Placeholder size, overwritten once the end position is known.
            parcel.writeInt(0);
        }
        parcel.writeInt( action );
        parcel.writeLong( key );
        parcel.writeIntArray( value );
        if ( bLengthPrefixed ) {
            int endPosition = parcel.dataPosition();
            parcel.setDataPosition(startPosition);
            // The size counts from before the prefix. For example, a value of 2 ints gives 4
            // (prefix) + 4 (action) + 8 (key) + 4 (array length) + 8 = 28.
            parcel.writeInt(endPosition - startPosition);
            parcel.setDataPosition(endPosition);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        return "PSODataOperateAction{" +
                "action=" + action +
                ", key=" + key +
                ", value=" + Arrays.toString( value ) +
                '}';
    }

    public static final Parcelable.Creator<PSODataOperateAction> CREATOR = new Parcelable.Creator<PSODataOperateAction>() {
        @Override // android.os.Parcelable.Creator
        public PSODataOperateAction createFromParcel(Parcel source) {
            return new PSODataOperateAction(source);
        }

        @Override // android.os.Parcelable.Creator
        public PSODataOperateAction[] newArray(int size) {
            return new PSODataOperateAction[size];
        }
    };
}
