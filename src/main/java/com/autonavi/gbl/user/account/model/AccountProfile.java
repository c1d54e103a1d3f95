package com.autonavi.gbl.user.account.model;

/**
 * 账户信息: the signed-in account as the account server describes it.
 */
public class AccountProfile {
    // 用户id
    public String uid;
    // 用户名
    public String username;
    // 昵称
    public String nickname;
    // 头像地址
    public String avatar;
    // 绑定的手机号
    public String mobile;
    // 邮箱
    public String email;

    public AccountProfile() {
        uid = "";
        username = "";
        nickname = "";
        avatar = "";
        mobile = "";
        email = "";
    }
}
