package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The result of binding the car's user, sent to the clients (protocol 30503).
 */
@Keep
public class NotifyBindCarAutoUserModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<NotifyBindCarAutoUserModel> CREATOR = new Parcelable.Creator<NotifyBindCarAutoUserModel>() {
        @Override
        public NotifyBindCarAutoUserModel createFromParcel(Parcel in) {
            return new NotifyBindCarAutoUserModel(in);
        }

        @Override
        public NotifyBindCarAutoUserModel[] newArray(int size) {
            return new NotifyBindCarAutoUserModel[size];
        }
    };

    private String autoUserId;
    private String autoUserName;
    private String autoUserAvatar;

    public NotifyBindCarAutoUserModel() {
        setProtocolID(30503);
    }

    public NotifyBindCarAutoUserModel(Parcel in) {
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

    /** Same as {@link #getAutoUserId()}. */
    public String s() {
        return getAutoUserId();
    }

    /** Same as {@link #getAutoUserName()}. */
    public String t() {
        return getAutoUserName();
    }

    /** Same as {@link #getAutoUserAvatar()}. */
    public String r() {
        return getAutoUserAvatar();
    }

    private Boolean isBingingSuccess = Boolean.FALSE;

    public NotifyBindCarAutoUserModel(Boolean isBingingSuccess) {
        this();
        this.isBingingSuccess = isBingingSuccess;
    }

    public Boolean isBingingSuccess() {
        return isBingingSuccess;
    }

    public void setBingingSuccess(boolean bingingSuccess) {
        this.isBingingSuccess = bingingSuccess;
    }

    /** Same as {@link #isBingingSuccess()}. */
    public Boolean u() {
        return isBingingSuccess();
    }

    @Override
    public String toString() {
        return "NotifyBindCarAutoUserModel{autoUserId=" + autoUserId + ", autoUserName=" + autoUserName + ", autoUserAvatar=" + autoUserAvatar + ", isBingingSuccess=" + isBingingSuccess + "}";
    }
}
