package com.autonavi.gbl.user.account.model;

/**
 * 获取账户信息结果: the server's answer code and message, and the account when code is 1.
 */
public class AccountProfileResult {
    // 错误代码, 1 为成功
    public int code;
    // 错误提示信息
    public String message;
    // 账户信息
    public AccountProfile profile;

    public AccountProfileResult() {
        code = 0;
        message = "";
        profile = new AccountProfile();
    }
}
