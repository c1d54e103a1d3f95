package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The car maker's account the user is logged in with, for the union login.
 */
@Keep
public class UnionLoginUserInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<UnionLoginUserInfoModel> CREATOR = new Parcelable.Creator<UnionLoginUserInfoModel>() {
        @Override
        public UnionLoginUserInfoModel createFromParcel(Parcel in) {
            return new UnionLoginUserInfoModel(in);
        }

        @Override
        public UnionLoginUserInfoModel[] newArray(int size) {
            return new UnionLoginUserInfoModel[size];
        }
    };

    private String sourceApp;
    private String sourceAppName;
    /** 0: the source account is logged in */
    private int accoundLoginStatus;
    private String sourceAccountToken;
    private String sourceAutoAccount;
    private String sourceAccount;
    private String sourceAccountId;
    private String sourceAccountName;
    private String sourceAccountAvatar;
    private String deviceId;
    private String deviceNo;
    private String userRequestTime;
    private String bindingId;
    private int bingingAck;
    private int carLoginEnvironment;

    public UnionLoginUserInfoModel() {
    }

    public UnionLoginUserInfoModel(Parcel in) {
        super(in);
        this.sourceApp = in.readString();
        this.sourceAppName = in.readString();
        this.accoundLoginStatus = in.readInt();
        this.sourceAccountToken = in.readString();
        this.sourceAutoAccount = in.readString();
        this.sourceAccount = in.readString();
        this.sourceAccountId = in.readString();
        this.sourceAccountName = in.readString();
        this.sourceAccountAvatar = in.readString();
        this.deviceId = in.readString();
        this.deviceNo = in.readString();
        this.userRequestTime = in.readString();
        this.bindingId = in.readString();
        this.bingingAck = in.readInt();
        this.carLoginEnvironment = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sourceApp);
        dest.writeString(sourceAppName);
        dest.writeInt(accoundLoginStatus);
        dest.writeString(sourceAccountToken);
        dest.writeString(sourceAutoAccount);
        dest.writeString(sourceAccount);
        dest.writeString(sourceAccountId);
        dest.writeString(sourceAccountName);
        dest.writeString(sourceAccountAvatar);
        dest.writeString(deviceId);
        dest.writeString(deviceNo);
        dest.writeString(userRequestTime);
        dest.writeString(bindingId);
        dest.writeInt(bingingAck);
        dest.writeInt(carLoginEnvironment);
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

    public int getAccoundLoginStatus() {
        return accoundLoginStatus;
    }

    public void setAccoundLoginStatus(int accoundLoginStatus) {
        this.accoundLoginStatus = accoundLoginStatus;
    }

    public String getSourceAccountToken() {
        return sourceAccountToken;
    }

    public void setSourceAccountToken(String sourceAccountToken) {
        this.sourceAccountToken = sourceAccountToken;
    }

    public String getSourceAutoAccount() {
        return sourceAutoAccount;
    }

    public void setSourceAutoAccount(String sourceAutoAccount) {
        this.sourceAutoAccount = sourceAutoAccount;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public String getSourceAccountId() {
        return sourceAccountId;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public String getSourceAccountName() {
        return sourceAccountName;
    }

    public void setSourceAccountName(String sourceAccountName) {
        this.sourceAccountName = sourceAccountName;
    }

    public String getSourceAccountAvatar() {
        return sourceAccountAvatar;
    }

    public void setSourceAccountAvatar(String sourceAccountAvatar) {
        this.sourceAccountAvatar = sourceAccountAvatar;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getUserRequestTime() {
        return userRequestTime;
    }

    public void setUserRequestTime(String userRequestTime) {
        this.userRequestTime = userRequestTime;
    }

    public String getBindingId() {
        return bindingId;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    public int getBingingAck() {
        return bingingAck;
    }

    public void setBingingAck(int bingingAck) {
        this.bingingAck = bingingAck;
    }

    public int getCarLoginEnvironment() {
        return carLoginEnvironment;
    }

    public void setCarLoginEnvironment(int carLoginEnvironment) {
        this.carLoginEnvironment = carLoginEnvironment;
    }

    public UnionLoginUserInfoModel(String sourceApp, String sourceAppName, int accoundLoginStatus, String sourceAccountToken, String sourceAutoAccount, String sourceAccount) {
        this();
        this.sourceApp = sourceApp;
        this.sourceAppName = sourceAppName;
        this.accoundLoginStatus = accoundLoginStatus;
        this.sourceAccountToken = sourceAccountToken;
        this.sourceAutoAccount = sourceAutoAccount;
        this.sourceAccount = sourceAccount;
    }

    @Override
    public String toString() {
        return "UnionLoginUserInfoModel{sourceApp=" + sourceApp + ", sourceAppName=" + sourceAppName + ", accoundLoginStatus=" + accoundLoginStatus + ", sourceAccountToken=" + sourceAccountToken + ", sourceAutoAccount=" + sourceAutoAccount + ", sourceAccount=" + sourceAccount + ", sourceAccountId=" + sourceAccountId + ", sourceAccountName=" + sourceAccountName + ", sourceAccountAvatar=" + sourceAccountAvatar + ", deviceId=" + deviceId + ", deviceNo=" + deviceNo + ", userRequestTime=" + userRequestTime + ", bindingId=" + bindingId + ", bingingAck=" + bingingAck + ", carLoginEnvironment=" + carLoginEnvironment + "}";
    }
}
