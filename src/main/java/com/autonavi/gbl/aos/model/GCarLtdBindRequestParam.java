package com.autonavi.gbl.aos.model;

/**
 * 车企账号绑定请求参数: binds the car maker's account (authId, with its nickname, avatar and
 * source) to the device (deviceCode), so that the car login gets a uid.
 */
public class GCarLtdBindRequestParam extends BLRequestBase {
    /* 车企账号id */
    public String authId;
    /* 车企账号昵称 */
    public String authNickname;
    /* 车企账号头像 */
    public String authAvatar;
    /* 车企账号来源 */
    public String source;
    /* 设备码 */
    public String deviceCode;

    public GCarLtdBindRequestParam() {
        authId = "";
        authNickname = "";
        authAvatar = "";
        source = "";
        deviceCode = "";
    }

    @Override
    public String logInfo() {
        return "GCarLtdBindRequestParam authId=" + authId + " source=" + source + " deviceCode=" + deviceCode;
    }
}
