package com.autonavi.gbl.user.account.model;

/**
 * 退出登录结果: the server's answer to a logout request.
 */
public class AccountLogoutResult {
    // 错误代码, 1 为成功
    public int code;
    // 错误提示信息
    public String message;
    // 对应错误码的结果说明
    public String result;
    // 接口返回时的时间
    public String timestamp;

    public AccountLogoutResult() {
        code = 0;
        message = "";
        result = "";
        timestamp = "";
    }

    @Override
    public String toString() {
        return "AccountLogoutResult{code=" + code + ", message=" + message + ", result=" + result
                + ", timestamp=" + timestamp + "}";
    }
}
