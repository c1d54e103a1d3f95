/*
 * Parcelable list of PSODataResultReturnWrapper, the result form that
 * DataExchangeInterfaceInteract reads back after dispatch and writes into reply parcels. It uses
 * the same scheme as the action list. When ThreadLocalHolder.threadLocal holds true, an int giving
 * the byte length, including itself, comes before a typed list. Otherwise ParcelableUtil's list
 * helpers are used with no size prefix. Each element is encoded and decoded by
 * PSODataResultReturnWrapper under the same flag.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.ParcelableUtil;
import unnamed.ThreadLocalHolder;

public class PSODataResultReturnList implements Parcelable {
    
    /**
     * Raw List of PSODataResultReturnWrapper. notifyExecuteActionImpl casts its first element to
     * that type, so other element types would fail there.
     */
    public List returnResults;
    
    
    /**
     * The position is always moved to start plus size after reading, including when readFields
     * throws. A negative size leaves returnResults null.
     */
    public PSODataResultReturnList(Parcel parcel) {
        if ( ThreadLocalHolder.threadLocal.get() != null && ThreadLocalHolder.threadLocal.get().booleanValue() ) {
            int dataPosition = parcel.dataPosition();
            int readInt = parcel.readInt();
            if (readInt >= 0) {
                try {
                    readFields(parcel, true, dataPosition, readInt);
                    int dataPosition2 = parcel.dataPosition();
                    if ( (dataPosition2 - dataPosition) >= readInt ) {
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
            // A null list comes back as null. An empty list comes back as an empty ArrayList, and
            // notifyExecuteActionImpl treats both as having no result.
            this.returnResults = parcel.createTypedArrayList(PSODataResultReturnWrapper.CREATOR);
            parcel.dataPosition();
        } else {
            this.returnResults = ParcelableUtil.readParcelableList(PSODataResultReturnWrapper.CREATOR, parcel);
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(final Parcel parcel, final int flags) {
        final boolean bLengthPrefixed = ThreadLocalHolder.threadLocal.get() != null && ThreadLocalHolder.threadLocal.get().booleanValue();
        int startPosition = 0;

        if ( bLengthPrefixed ) {
            startPosition = parcel.dataPosition();
            parcel.writeInt(0);
        }
        if ( bLengthPrefixed ) {
            parcel.writeTypedList( returnResults );
        } else {
            ParcelableUtil.writeParcelableList( parcel, returnResults );
        }
        if ( bLengthPrefixed ) {
            int endPosition = parcel.dataPosition();
            parcel.setDataPosition(startPosition);
            // For example, an empty list gives 4 (prefix) + 4 (count) = 8. A null list is also 8,
            // because its count is written as -1.
            parcel.writeInt(endPosition - startPosition);
            parcel.setDataPosition(endPosition);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        return "PSODataResultReturnList{" +
                "returnResults=" + returnResults +
                '}';
    }

    public static final Creator<PSODataResultReturnList> CREATOR = new Creator<PSODataResultReturnList>() {
        @Override // android.os.Parcelable.Creator
        public PSODataResultReturnList createFromParcel(Parcel source) {
            return new PSODataResultReturnList(source);
        }

        @Override // android.os.Parcelable.Creator
        public PSODataResultReturnList[] newArray(int size) {
            return new PSODataResultReturnList[size];
        }
    };
}
