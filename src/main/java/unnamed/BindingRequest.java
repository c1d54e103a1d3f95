package unnamed;

/**
 * A car-maker account that asks to be bound to the navigation account (and the answer to that
 * request): filled from the binding broadcasts or from carltd.json, handed to the user module.
 */
public class BindingRequest {
    public String sourceApp;
    public String sourceAppName;
    public boolean accountLoginStatus;
    public String sourceAccountToken;
    public String tokenId;
    public String sourceAccountId;
    public String sourceAccountName;
    public String sourceAccountAvatar;
    public String sourceAutoAccount;
    public String deviceId;
    public String deviceNo;
    public String userRequestTime;
    public String bindingId;
    public int bingingAck;
    public int bindingAck;
    public String loginId;
    public String loginName;
    public String loginAvatar;
    public String requestTime;
    public String boundAutoId;
    public String userName;
    public String msisdn;
    public String name;
    public String headUrl;
    public String nickname;
    public String avatar;
    public String source;
    public String authId;

    @Override
    public String toString() {
        return "BindingRequest{sourceApp=" + sourceApp + ", sourceAppName=" + sourceAppName
                + ", accountLoginStatus=" + accountLoginStatus + ", sourceAccountToken=" + sourceAccountToken
                + ", tokenId=" + tokenId + ", sourceAccountId=" + sourceAccountId
                + ", sourceAccountName=" + sourceAccountName + ", sourceAccountAvatar=" + sourceAccountAvatar
                + ", sourceAutoAccount=" + sourceAutoAccount + ", deviceId=" + deviceId + ", deviceNo=" + deviceNo
                + ", userRequestTime=" + userRequestTime + ", bindingId=" + bindingId + ", bingingAck=" + bingingAck
                + ", bindingAck=" + bindingAck + ", loginId=" + loginId + ", loginName=" + loginName
                + ", loginAvatar=" + loginAvatar + ", requestTime=" + requestTime + ", boundAutoId=" + boundAutoId
                + ", userName=" + userName + ", msisdn=" + msisdn + ", name=" + name + ", headUrl=" + headUrl
                + ", nickname=" + nickname + ", avatar=" + avatar + ", source=" + source + ", authId=" + authId + "}";
    }
}
