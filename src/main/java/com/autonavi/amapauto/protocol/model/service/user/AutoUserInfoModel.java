package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The navigation account bound to the car.
 */
@Keep
public class AutoUserInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<AutoUserInfoModel> CREATOR = new Parcelable.Creator<AutoUserInfoModel>() {
        @Override
        public AutoUserInfoModel createFromParcel(Parcel in) {
            return new AutoUserInfoModel(in);
        }

        @Override
        public AutoUserInfoModel[] newArray(int size) {
            return new AutoUserInfoModel[size];
        }
    };

    private String autoUserId;
    private String autoUserName;
    private String autoUserAvatar;

    public AutoUserInfoModel() {
    }

    public AutoUserInfoModel(Boolean isBingingSuccess, String autoUserId) {
        this();
        this.isBingingSuccess = isBingingSuccess;
        this.autoUserId = autoUserId;
    }

    public AutoUserInfoModel(Parcel in) {
        super(in);
        this.autoUserId = in.readString();
        this.autoUserName = in.readString();
        this.autoUserAvatar = in.readString();
        this.isBingingSuccess = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(autoUserId);
        dest.writeString(autoUserName);
        dest.writeString(autoUserAvatar);
        dest.writeValue(isBingingSuccess);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAutoUserId() {
        return autoUserId;
    }

    public void setAutoUserId(String autoUserId) {
        this.autoUserId = autoUserId;
    }

    public String getAutoUserName() {
        return autoUserName;
    }

    public void setAutoUserName(String autoUserName) {
        this.autoUserName = autoUserName;
    }

    public String getAutoUserAvatar() {
        return autoUserAvatar;
    }

    public void setAutoUserAvatar(String autoUserAvatar) {
        this.autoUserAvatar = autoUserAvatar;
    }

    private Boolean isBingingSuccess = Boolean.FALSE;

    public Boolean isBingingSuccess() {
        return isBingingSuccess;
    }

    public void setBingingSuccess(boolean bingingSuccess) {
        this.isBingingSuccess = bingingSuccess;
    }

    @Override
    public String toString() {
        return "AutoUserInfoModel{autoUserId=" + autoUserId + ", autoUserName=" + autoUserName + ", autoUserAvatar=" + autoUserAvatar + ", isBingingSuccess=" + isBingingSuccess + "}";
    }
}
