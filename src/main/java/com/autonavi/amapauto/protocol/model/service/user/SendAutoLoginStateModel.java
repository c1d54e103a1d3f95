package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The login state of the navigation account, sent to the clients (protocol 30510).
 */
@Keep
public class SendAutoLoginStateModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<SendAutoLoginStateModel> CREATOR = new Parcelable.Creator<SendAutoLoginStateModel>() {
        @Override
        public SendAutoLoginStateModel createFromParcel(Parcel in) {
            return new SendAutoLoginStateModel(in);
        }

        @Override
        public SendAutoLoginStateModel[] newArray(int size) {
            return new SendAutoLoginStateModel[size];
        }
    };

    private int isLogin;
    private String accountID;
    private String accountName;
    private String accountAvatar;

    public SendAutoLoginStateModel() {
        setProtocolID(30510);
    }

    public SendAutoLoginStateModel(Parcel in) {
        super(in);
        this.isLogin = in.readInt();
        this.accountID = in.readString();
        this.accountName = in.readString();
        this.accountAvatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isLogin);
        dest.writeString(accountID);
        dest.writeString(accountName);
        dest.writeString(accountAvatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountAvatar() {
        return accountAvatar;
    }

    public void setAccountAvatar(String accountAvatar) {
        this.accountAvatar = accountAvatar;
    }

    /** Same as {@link #setAccountAvatar}. */
    public void u(String value) {
        setAccountAvatar(value);
    }

    /** Same as {@link #setAccountName}. */
    public void v(String value) {
        setAccountName(value);
    }

    public SendAutoLoginStateModel(int isLogin) {
        this();
        this.isLogin = isLogin;
    }

    @Override
    public String toString() {
        return "SendAutoLoginStateModel{isLogin=" + isLogin + ", accountID=" + accountID + ", accountName=" + accountName + ", accountAvatar=" + accountAvatar + "}";
    }
}
