/*
 * Parcelable result of one action: an int returnCode and an optional nested PSODataResultWrapper.
 * When ThreadLocalHolder.threadLocal holds true, the record starts with an int giving its total
 * byte length, including that int. The nested result is then preceded by a presence int, 1 when
 * present and 0 when absent. Without the flag, returnCode is followed by whatever ParcelableUtil
 * writes for the nested result. DataExchangeInterfaceInteract returns one of these as the reply to
 * a single action.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableUtil;
import unnamed.ThreadLocalHolder;

public class PSODataResultReturnWrapper implements Parcelable {
    public int returnCode;
    /**
     * May be null. In prefixed mode, absence is encoded as a presence int of 0.
     */
    public PSODataResultWrapper returnResult;
    
    
    /**
     * After reading, the position is set to start plus size, which skips bytes this reader does
     * not know and also runs when readFields throws. A negative size leaves returnCode 0 and
     * returnResult null.
     */
    public PSODataResultReturnWrapper(Parcel parcel) {
        if ( ThreadLocalHolder.threadLocal.get() != null && ThreadLocalHolder.threadLocal.get().booleanValue() ) {
            int dataPosition = parcel.dataPosition();
            int readInt = parcel.readInt();
            if ( readInt >= 0 ) {
                try {
                    readFields(parcel, true, dataPosition, readInt);
                    int dataPosition2 = parcel.dataPosition();
                    if ((dataPosition2 - dataPosition) >= readInt) {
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
     * Reads in the order writeToParcel writes: returnCode, then the result. In prefixed mode any
     * non-zero presence int reads a nested result, and 0 gives null.
     */
    public void readFields(Parcel parcel , boolean bLengthPrefixed, int contentPosition, int contentSize) {
        returnCode = parcel.readInt();
        if ( bLengthPrefixed ) {
            if ( parcel.readInt() != 0 ) {
                returnResult = PSODataResultWrapper.CREATOR.createFromParcel( parcel );
            } else {
                returnResult = null;
            }
        } else {
            returnResult = (PSODataResultWrapper)ParcelableUtil.readParcelable( PSODataResultWrapper.CREATOR, parcel );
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
        parcel.writeInt( returnCode );
        if ( bLengthPrefixed ) {
            if ( returnResult != null ) {
                parcel.writeInt(1);
                // The caller's flags are passed through to the nested result unchanged.
                returnResult.writeToParcel( parcel, flags );
            } else {
                parcel.writeInt(0);
            }
        } else {
            ParcelableUtil.writeParcelable( parcel, returnResult );
        }
        if ( bLengthPrefixed ) {
            int endPosition = parcel.dataPosition();
            parcel.setDataPosition(startPosition);
            // For example, with no nested result the size is 4 (prefix) + 4 (code) + 4 (presence)
            // = 12. A nested result of N bytes gives 12 + N.
            parcel.writeInt(endPosition - startPosition);
            parcel.setDataPosition(endPosition);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        return "PSODataResultReturnWrapper{" +
                "returnCode=" + returnCode +
                ", returnResult=" + returnResult +
                '}';
    }

    public static final Parcelable.Creator<PSODataResultReturnWrapper> CREATOR = new Parcelable.Creator<PSODataResultReturnWrapper>() {
        @Override // android.os.Parcelable.Creator
        public PSODataResultReturnWrapper createFromParcel(Parcel source) {
            return new PSODataResultReturnWrapper(source);
        }

        @Override // android.os.Parcelable.Creator
        public PSODataResultReturnWrapper[] newArray(int size) {
            return new PSODataResultReturnWrapper[size];
        }
    };

}
