/*
 * Parcelable request that carries one long, num, under protocol ID 80156. writeToParcel writes num
 * as a 64-bit value after the base data, and the Parcel constructor reads it back the same way.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqRouteChangeModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqRouteChangeModel> CREATOR = new Parcelable.Creator<ReqRouteChangeModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqRouteChangeModel createFromParcel(Parcel source) {
            return new ReqRouteChangeModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqRouteChangeModel[] newArray(int size) {
            return new ReqRouteChangeModel[size];
        }
    };
    /**
     * A long, so it must be paired with writeLong and readLong; the int methods move only four
     * bytes and would leave the rest of the parcel misaligned.
     */
    private long num = 0;

    public ReqRouteChangeModel() {
        setProtocolID(80156);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public long getNum() {
        return this.num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public String toString() {
        // num 42 gives "num: 42\n".
        return "num: " + this.num + '\n';
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.num);
    }

    public ReqRouteChangeModel(Parcel parcel) {
        super(parcel);
        // Resets num before the read; readLong then replaces it with the value written by
        // writeToParcel.
        this.num = 0L;
        this.num = parcel.readLong();
    }
}
