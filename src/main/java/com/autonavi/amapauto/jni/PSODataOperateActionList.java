/*
 * Parcelable list of PSODataOperateAction, the request form that DataExchangeInterfaceInteract
 * sends to the channel manager. It uses the same thread-local size-prefix scheme as a single
 * action. In prefixed mode the list is written with Parcel's typed-list methods, and otherwise
 * with ParcelableUtil's list helpers. Each element is encoded by its own writeToParcel and decoded
 * through PSODataOperateAction.CREATOR, so the elements follow the same flag.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.ParcelableUtil;
import unnamed.ThreadLocalHolder;

public class PSODataOperateActionList implements Parcelable {
    
    /**
     * Raw List whose elements must be PSODataOperateAction, since both read paths create elements
     * with that CREATOR and the write paths treat them as Parcelable.
     */
    public List actions;
    
    
    /**
     * Leaves actions null, so callers assign a list before writing.
     */
    public PSODataOperateActionList() {
    }
    
    /**
     * Same framing as PSODataOperateAction: jump to start plus size after reading, even when
     * reading fails. A negative size leaves actions null.
     */
    public PSODataOperateActionList(Parcel parcel) {
        if ( ThreadLocalHolder.threadLocal.get() != null && ThreadLocalHolder.threadLocal.get().booleanValue() ) {
            int dataPosition = parcel.dataPosition();
            int readInt = parcel.readInt();
            if (readInt >= 0) {
                try {
                    readFields(parcel, true, dataPosition, readInt);
                    int dataPosition2 = parcel.dataPosition();
                    if ((dataPosition2 - dataPosition) >= readInt) {
                    } else {
                        parcel.setDataPosition(dataPosition + readInt);
                    }
                } finally {
                    parcel.setDataPosition(dataPosition + readInt);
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

    public void readFields(Parcel parcel , boolean bLengthPrefixed, int contentPosition, int contentSize) {
        if ( bLengthPrefixed ) {
            // A null list is written by writeTypedList as a count of -1 and is read back here as
            // null. Each element is preceded by a presence int.
            actions = parcel.createTypedArrayList( PSODataOperateAction.CREATOR );
            parcel.dataPosition();
        } else {
            actions = ParcelableUtil.readParcelableList( PSODataOperateAction.CREATOR, parcel );
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        boolean bLengthPrefixed = ThreadLocalHolder.threadLocal.get() != null && ThreadLocalHolder.threadLocal.get().booleanValue();
        int startPosition = 0;

        if ( bLengthPrefixed ) {
            startPosition = parcel.dataPosition();
            parcel.writeInt(0);
        }
        if ( bLengthPrefixed ) {
            parcel.writeTypedList( actions );
        } else {
            ParcelableUtil.writeParcelableList( parcel, actions );
        }
        if ( bLengthPrefixed ) {
            int endPosition = parcel.dataPosition();
            parcel.setDataPosition(startPosition);
            // For example, one action of 28 bytes gives 4 (prefix) + 4 (count) + 4 (presence) + 28
            // = 40.
            parcel.writeInt(endPosition - startPosition);
            parcel.setDataPosition(endPosition);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        return "PSODataOperateActionList{" +
                "pSODataOperateActionList=" + this.actions +
                '}';
    }

    public static final Parcelable.Creator<PSODataOperateActionList> CREATOR = new Parcelable.Creator<PSODataOperateActionList>() {
        @Override // android.os.Parcelable.Creator
        public PSODataOperateActionList createFromParcel(Parcel source) {
            return new PSODataOperateActionList(source);
        }

        @Override // android.os.Parcelable.Creator
        public PSODataOperateActionList[] newArray(int size) {
            return new PSODataOperateActionList[size];
        }
    };
}
