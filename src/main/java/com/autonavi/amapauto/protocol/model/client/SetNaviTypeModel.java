/*
 * Sets navigation options as a Parcelable message with protocol ID 30432. Per its range
 * annotations it holds a navigation type from 0 to 2, a cruise type of 0 or 1, and an optional
 * exitAR value from -1 to 1. The superclass fields go first, then naviType and cruiseType, then
 * exitAR only when getDataVersion() is at least 1. The parcel constructor reads in the same order
 * and under the same condition.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class SetNaviTypeModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SetNaviTypeModel> CREATOR = new Parcelable.Creator<SetNaviTypeModel>(){
        public SetNaviTypeModel createFromParcel(Parcel parcel) {
            return new SetNaviTypeModel(parcel);
        }

        public SetNaviTypeModel[] newArray(int size) {
            return new SetNaviTypeModel[size];
        }
    };
    @ParamRange(isMustFill=true, maxValue=1, minValue=0)
    private int cruiseType;
    /**
     * The only field annotated as not required. When the data version is below 1 it is never read,
     * so it stays at the int default 0.
     */
    @ParamRange(isMustFill=false, maxValue=1, minValue=-1)
    private int exitAR;
    @ParamRange(isMustFill=true, maxValue=2, minValue=0)
    private int naviType;

    public SetNaviTypeModel() {
        this.setProtocolID(30432);
    }

    public int describeContents() {
        return 0;
    }

    public int getCruiseType() {
        return this.cruiseType;
    }

    public int getExitAR() {
        return this.exitAR;
    }

    public int getModelVersion() {
        return 1;
    }

    public int getNaviType() {
        return this.naviType;
    }

    public void setCruiseType(int cruiseType) {
        this.cruiseType = cruiseType;
    }

    public void setExitAR(int exitAR) {
        this.exitAR = exitAR;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // naviType is written before cruiseType, although the fields are declared the other way
        // round; the reader follows this written order.
        parcel.writeInt(this.naviType);
        parcel.writeInt(this.cruiseType);
        if (this.getDataVersion() >= 1) {
            parcel.writeInt(this.exitAR);
        }
    }

    public SetNaviTypeModel(Parcel parcel) {
        super(parcel);
        this.naviType = parcel.readInt();
        this.cruiseType = parcel.readInt();
        if (this.getDataVersion() >= 1) {
            this.exitAR = parcel.readInt();
        }
    }
}
