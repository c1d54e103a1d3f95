package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Log the car's user out (protocol 30504).
 */
@Keep
public class LogoutUserModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<LogoutUserModel> CREATOR = new Parcelable.Creator<LogoutUserModel>() {
        @Override
        public LogoutUserModel createFromParcel(Parcel in) {
            return new LogoutUserModel(in);
        }

        @Override
        public LogoutUserModel[] newArray(int size) {
            return new LogoutUserModel[size];
        }
    };

    private String sourceApp;
    private String sourceAppName;
    private String logoutUserId;
    private String logoutUserPhone;

    public LogoutUserModel() {
        setProtocolID(30504);
    }

    public LogoutUserModel(Parcel in) {
        super(in);
        this.sourceApp = in.readString();
        this.sourceAppName = in.readString();
        this.logoutUserId = in.readString();
        this.logoutUserPhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sourceApp);
        dest.writeString(sourceAppName);
        dest.writeString(logoutUserId);
        dest.writeString(logoutUserPhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    public String getSourceAppName() {
        return sourceAppName;
    }

    public void setSourceAppName(String sourceAppName) {
        this.sourceAppName = sourceAppName;
    }

    public String getLogoutUserId() {
        return logoutUserId;
    }

    public void setLogoutUserId(String logoutUserId) {
        this.logoutUserId = logoutUserId;
    }

    public String getLogoutUserPhone() {
        return logoutUserPhone;
    }

    public void setLogoutUserPhone(String logoutUserPhone) {
        this.logoutUserPhone = logoutUserPhone;
    }

    public LogoutUserModel(String sourceApp, String sourceAppName) {
        this();
        this.sourceApp = sourceApp;
        this.sourceAppName = sourceAppName;
    }

    @Override
    public String toString() {
        return "LogoutUserModel{sourceApp=" + sourceApp + ", sourceAppName=" + sourceAppName + ", logoutUserId=" + logoutUserId + ", logoutUserPhone=" + logoutUserPhone + "}";
    }
}
