/*
 * Response model carrying an ODD link length as a double and an ODD link name as a string, under
 * the protocol ID set in its constructor. The base fields are parcelled first, then the length,
 * then the name. CREATOR rebuilds the object through the Parcel constructor, which reads them in
 * that order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspGetODDInfoModel extends ProtocolBaseModel {
    /**
     * Stays 0.0 when never set, and that 0.0 is what gets written to the parcel.
     */
    private double ODDLinkLength;
    private String ODDLinkName;


    public static final Creator<RspGetODDInfoModel> CREATOR = new Creator<RspGetODDInfoModel>() {
        @Override
        public RspGetODDInfoModel createFromParcel(Parcel source) {
            return new RspGetODDInfoModel(source);
        }

        @Override
        public RspGetODDInfoModel[] newArray(int size) {
            return new RspGetODDInfoModel[size];
        }
    };

    public RspGetODDInfoModel() {
        setProtocolID(0x13935);//80181
    }

    public double getODDLinkLength() {
        return ODDLinkLength;
    }

    public String getODDLinkName() {
        return ODDLinkName;
    }

    public void setODDLinkLength(double ODDLinkLength) {
        this.ODDLinkLength = ODDLinkLength;
    }

    public void setODDLinkName(String ODDLinkName) {
        this.ODDLinkName = ODDLinkName;
    }


    /**
     * 调试用
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ODDLinkLength");
        sb.append(": ");
        sb.append(ODDLinkLength);
        sb.append("\n");
        sb.append("ODDLinkName");
        sb.append(": ");
        sb.append(ODDLinkName);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * The double comes before the string because the Parcel constructor calls readDouble and then
     * readString. The two calls cannot be reordered on one side only.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(ODDLinkLength);
        dest.writeString(ODDLinkName);
    }

    public RspGetODDInfoModel(Parcel parcel) {
        super(parcel);
        //创建对象，需按照序列化顺序取值
        ODDLinkLength = parcel.readDouble();
        ODDLinkName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
