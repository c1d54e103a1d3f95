/*
 * Response model carrying a single restricted-number string under the protocol ID set in its
 * constructor. It parcels the base model fields followed by that string, and CREATOR rebuilds it
 * through the Parcel constructor.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspGetCityRestrictionModel extends ProtocolBaseModel {
    /**
     * May be null; writeString and readString carry null through the parcel unchanged.
     */
    private String restrictedNumber;


    public static final Creator<RspGetCityRestrictionModel> CREATOR = new Creator<RspGetCityRestrictionModel>() {
        @Override
        public RspGetCityRestrictionModel createFromParcel(Parcel source) {
            return new RspGetCityRestrictionModel(source);
        }

        @Override
        public RspGetCityRestrictionModel[] newArray(int size) {
            return new RspGetCityRestrictionModel[size];
        }
    };

    public RspGetCityRestrictionModel() {
        setProtocolID(0x13936);//80182
    }

    public String getRestrictedNumber() {
        return restrictedNumber;
    }

    public void setRestrictedNumber(String restrictedNumber) {
        this.restrictedNumber = restrictedNumber;
    }


    /**
     * 调试用
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("restrictedNumber");
        sb.append(": ");
        sb.append(restrictedNumber);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Base fields go first, then restrictedNumber, and the Parcel constructor reads them back in
     * that same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(restrictedNumber);
    }

    public RspGetCityRestrictionModel(Parcel parcel) {
        super(parcel);
        //创建对象，需按照序列化顺序取值
        restrictedNumber = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
