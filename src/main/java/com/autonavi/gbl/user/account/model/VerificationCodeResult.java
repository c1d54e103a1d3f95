package com.autonavi.gbl.user.account.model;

/**
 * 获取验证码结果: code 1 when the code was sent, otherwise the error code (10009 is handled by
 * the login page on its own).
 */
public class VerificationCodeResult {
    // 错误代码, 1 为成功
    public int code;
    // 错误提示信息
    public String message;

    public VerificationCodeResult() {
        message = "";
    }
}
