package com.autonavi.gbl.user.account.model;

/**
 * 手机号登录结果: the server's answer code and message, and the account that signed in when code
 * is 1.
 */
public class MobileLoginResult {
    // 错误代码, 1 为成功
    public int code;
    // 错误提示信息
    public String message;
    // 账户信息
    public AccountProfile profile;

    public MobileLoginResult() {
        code = 0;
        message = "";
        profile = new AccountProfile();
    }
}
