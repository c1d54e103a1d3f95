package com.autonavi.amapauto.jni.protocol.data;

/**
 * The account of a car-maker app that signs in to the navigation app.
 */
public class CarEnterpriseUserInfoData {

    public String sourceApp;
    public String sourceAppName;
    public boolean isAccountLoginStatus;
    public String sourceAccountToken;
    public String sourceTokenId;
    public String sourceAccountId;
    public String sourceAccountName;
    public String sourceAccountAvatar;
    public String sourceAutoAccount;
    public String deviceId;
    public String deviceNo;
    public String userRequestTime;
    public String bindingId;
    public int bingingAck;
    public int carLoginEnvironment;

    @Override
    public String toString() {
        return "CarEnterpriseUserInfoData{" + "sourceApp=" + sourceApp + ", "
                + "sourceAppName=" + sourceAppName + ", "
                + "isAccountLoginStatus=" + isAccountLoginStatus + ", "
                + "sourceAccountToken=" + sourceAccountToken + ", "
                + "sourceTokenId=" + sourceTokenId + ", "
                + "sourceAccountId=" + sourceAccountId + ", "
                + "sourceAccountName=" + sourceAccountName + ", "
                + "sourceAccountAvatar=" + sourceAccountAvatar + ", "
                + "sourceAutoAccount=" + sourceAutoAccount + ", "
                + "deviceId=" + deviceId + ", "
                + "deviceNo=" + deviceNo + ", "
                + "userRequestTime=" + userRequestTime + ", "
                + "bindingId=" + bindingId + ", "
                + "bingingAck=" + bingingAck + ", "
                + "carLoginEnvironment=" + carLoginEnvironment + "}";
    }
}
