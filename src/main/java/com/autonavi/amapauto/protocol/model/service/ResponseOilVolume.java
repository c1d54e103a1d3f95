package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The fuel state that the client reports (protocol 30601): the fuel left in percent, the warning
 * state and the range left in km; a value below 0 is unknown.
 */
public class ResponseOilVolume extends ProtocolBaseModel {

    public static final Parcelable.Creator<ResponseOilVolume> CREATOR = new Parcelable.Creator<ResponseOilVolume>() {
        @Override
        public ResponseOilVolume createFromParcel(Parcel in) {
            return new ResponseOilVolume(in);
        }

        @Override
        public ResponseOilVolume[] newArray(int size) {
            return new ResponseOilVolume[size];
        }
    };

    private int type;
    private float oilPercentage = -1;
    private int oilState = -1;
    private int remainMileage = -1;

    public ResponseOilVolume() {
        setProtocolID(30601);
    }

    public ResponseOilVolume(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.oilPercentage = in.readFloat();
        this.oilState = in.readInt();
        this.remainMileage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeFloat(oilPercentage);
        dest.writeInt(oilState);
        dest.writeInt(remainMileage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getOilPercentage() {
        return oilPercentage;
    }

    public void setOilPercentage(float oilPercentage) {
        this.oilPercentage = oilPercentage;
    }

    public int getOilState() {
        return oilState;
    }

    public void setOilState(int oilState) {
        this.oilState = oilState;
    }

    public int getRemainMileage() {
        return remainMileage;
    }

    public void setRemainMileage(int remainMileage) {
        this.remainMileage = remainMileage;
    }

    @Override
    public String toString() {
        return "ResponseOilVolume{" + "type=" + type + ", "
                + "oilPercentage=" + oilPercentage + ", "
                + "oilState=" + oilState + ", "
                + "remainMileage=" + remainMileage + "}";
    }
}
