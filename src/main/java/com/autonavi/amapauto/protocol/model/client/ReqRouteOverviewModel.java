/*
 * Parcelable request that carries one int, isShow, under protocol ID 80076. It can be created
 * empty, with isShow, or from a Parcel. writeToParcel appends isShow after the base data, and the
 * Parcel constructor reads it back after super(parcel).
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqRouteOverviewModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqRouteOverviewModel> CREATOR = new Parcelable.Creator<ReqRouteOverviewModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqRouteOverviewModel createFromParcel(Parcel source) {
            return new ReqRouteOverviewModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public ReqRouteOverviewModel[] newArray(int size) {
            return new ReqRouteOverviewModel[size];
        }
    };
    /**
     * Held as an int, not a boolean; the setter and the int constructor accept any int value.
     */
    private int isShow;

    public ReqRouteOverviewModel() {
        setProtocolID(80076);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getIsShow() {
        return this.isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String toString() {
        // isShow 1 gives "isShow: 1\n".
        return "isShow: " + this.isShow + '\n';
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isShow);
    }

    /**
     * Sets the same protocol ID as the no-arg constructor without calling it, so a change to one
     * has to be copied to the other.
     */
    public ReqRouteOverviewModel(int isShow) {
        setProtocolID(80076);
        this.isShow = isShow;
    }

    public ReqRouteOverviewModel(Parcel parcel) {
        super(parcel);
        // Read only after the base class has consumed its part, matching the write order.
        this.isShow = parcel.readInt();
    }
}
