/*
 * Response model under protocol ID 80063 carrying a single location-info string. It can be built
 * empty or with the string, and it is parcelled as the base fields followed by that string.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspHeadingDirectionModel extends ProtocolBaseModel {
    private String locationInfo;

    public static final Creator<RspHeadingDirectionModel> CREATOR = new Creator<RspHeadingDirectionModel>() {
        @Override
        public RspHeadingDirectionModel createFromParcel(Parcel source) {
            return new RspHeadingDirectionModel(source);
        }

        @Override
        public RspHeadingDirectionModel[] newArray(int size) {
            return new RspHeadingDirectionModel[size];
        }
    };

    /**
     * Both constructors set the same protocol ID; this one also stores locationInfo, which may be
     * null.
     */
    public RspHeadingDirectionModel(String locationInfo) {
        this.locationInfo = locationInfo;
        setProtocolID(80063);
    }

    public RspHeadingDirectionModel() {
        setProtocolID(80063);
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }


    /**
     * 调试用
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("locationInfo");
        sb.append(": ");
        sb.append(locationInfo);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * This single writeString pairs with the single readString in the Parcel constructor, and both
     * come after the base fields.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(locationInfo);
    }

    public RspHeadingDirectionModel(Parcel parcel) {
        super(parcel);
        //创建对象，需按照序列化顺序取值
        locationInfo = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
