/*
 * Holds the result of a token check on top of the shared response base. The constructor sets
 * isAmap to 0, the strings to empty and userProfile to a new GUserProfile, so no field starts
 * null.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:校验Token返回参数
 */
public class GCarLtdCheckTokenResponseParam extends BLResponseBase {
    /* 是否为高德用户 */
    public int isAmap;
    /* 当前账户绑定的用户信息 */
    public GUserProfile userProfile;
    /* mobile:AUTH_ID对应的手机号 */
    public String mobile;
    /* 用戶AuthID */
    public String auth_id;
    public GCarLtdCheckTokenResponseParam(){
        isAmap = 0;
        userProfile = new GUserProfile();
        mobile = "";
        auth_id = "";
    }
}
