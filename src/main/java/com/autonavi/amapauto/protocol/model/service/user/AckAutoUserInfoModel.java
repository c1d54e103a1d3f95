package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Acknowledgement carrying the navigation account bound to the car.
 */
@Keep
public class AckAutoUserInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<AckAutoUserInfoModel> CREATOR = new Parcelable.Creator<AckAutoUserInfoModel>() {
        @Override
        public AckAutoUserInfoModel createFromParcel(Parcel in) {
            return new AckAutoUserInfoModel(in);
        }

        @Override
        public AckAutoUserInfoModel[] newArray(int size) {
            return new AckAutoUserInfoModel[size];
        }
    };

    private String autoUserId;
    private String autoUserName;
    private String autoUserAvatar;

    public AckAutoUserInfoModel() {
    }

    public AckAutoUserInfoModel(String autoUserId) {
        this();
        this.autoUserId = autoUserId;
    }

    public AckAutoUserInfoModel(Parcel in) {
        super(in);
        this.autoUserId = in.readString();
        this.autoUserName = in.readString();
        this.autoUserAvatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(autoUserId);
        dest.writeString(autoUserName);
        dest.writeString(autoUserAvatar);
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

    @Override
    public String toString() {
        return "AckAutoUserInfoModel{autoUserId=" + autoUserId + ", autoUserName=" + autoUserName + ", autoUserAvatar=" + autoUserAvatar + "}";
    }
}
