package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The system font files the app should use (protocol 30901).
 */
@Keep
public class SetSystemFontModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<SetSystemFontModel> CREATOR = new Parcelable.Creator<SetSystemFontModel>() {
        @Override
        public SetSystemFontModel createFromParcel(Parcel in) {
            return new SetSystemFontModel(in);
        }

        @Override
        public SetSystemFontModel[] newArray(int size) {
            return new SetSystemFontModel[size];
        }
    };

    private String sysFontPath1;
    private String sysFontPath2;
    private String sysFontPath3;

    public SetSystemFontModel() {
        setProtocolID(30901);
    }

    public SetSystemFontModel(Parcel in) {
        super(in);
        this.sysFontPath1 = in.readString();
        this.sysFontPath2 = in.readString();
        this.sysFontPath3 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sysFontPath1);
        dest.writeString(sysFontPath2);
        dest.writeString(sysFontPath3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSysFontPath1() {
        return sysFontPath1;
    }

    public void setSysFontPath1(String sysFontPath1) {
        this.sysFontPath1 = sysFontPath1;
    }

    public String getSysFontPath2() {
        return sysFontPath2;
    }

    public void setSysFontPath2(String sysFontPath2) {
        this.sysFontPath2 = sysFontPath2;
    }

    public String getSysFontPath3() {
        return sysFontPath3;
    }

    public void setSysFontPath3(String sysFontPath3) {
        this.sysFontPath3 = sysFontPath3;
    }

    @Override
    public String toString() {
        return "SetSystemFontModel{sysFontPath1=" + sysFontPath1 + ", sysFontPath2=" + sysFontPath2 + ", sysFontPath3=" + sysFontPath3 + "}";
    }
}
