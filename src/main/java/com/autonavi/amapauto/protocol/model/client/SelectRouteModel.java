/*
 * Selects a route as a Parcelable message with protocol ID 30404. It holds an int type, annotated
 * as required and between 0 and 3, and a start-navigation flag that defaults to true. The flag is
 * parcelled only when getDataVersion() is at least 1, so data below that version keeps the true
 * default. The type's setter is private, so outside code sets it through the constructor or the
 * public field.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class SelectRouteModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SelectRouteModel> CREATOR = new Parcelable.Creator<SelectRouteModel>(){
        public SelectRouteModel createFromParcel(Parcel parcel) {
            return new SelectRouteModel(parcel);
        }

        public SelectRouteModel[] newArray(int size) {
            return new SelectRouteModel[size];
        }
    };
    public boolean isStartNavi = true;
    @ParamRange(isMustFill=true, maxValue=3, minValue=0)
    public int selectType;

    public SelectRouteModel(int selectType) {
        this.setProtocolID(30404);
        this.setSelectType(selectType);
    }

    private void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int describeContents() {
        return 0;
    }

    public boolean getIsStartNavi() {
        return this.isStartNavi;
    }

    public int getModelVersion() {
        return 1;
    }

    public int getSelectType() {
        return this.selectType;
    }

    public void setIsStartNavi(boolean isStartNavi) {
        this.isStartNavi = isStartNavi;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.selectType);
        if (this.getDataVersion() >= 1) {
            parcel.writeByte((byte)(this.isStartNavi ? 1 : 0));
        }
    }

    public SelectRouteModel(Parcel parcel) {
        super(parcel);
        // Restates the default before reading, so a parcel with a data version below 1 yields
        // isStartNavi true.
        this.isStartNavi = true;
        this.selectType = parcel.readInt();
        if (this.getDataVersion() >= 1) {
            boolean startNavi = parcel.readByte() != 0;
            this.isStartNavi = startNavi;
        }
    }
}
