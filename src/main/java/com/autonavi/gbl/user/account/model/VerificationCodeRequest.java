package com.autonavi.gbl.user.account.model;

/**
 * 获取验证码请求: sends a verification code of codeType to targetValue (targetType 2: a mobile
 * number); bindMode and skipNew as the login page sets them. The account service puts the id of
 * the request task in taskId.
 */
public class VerificationCodeRequest {
    // 接收验证码的目标, 如手机号
    public String targetValue;
    // 目标类型
    public int targetType;
    // 验证码类型
    public int codeType;
    public boolean bindMode;
    public boolean skipNew;
    // 请求任务id
    public int taskId;

    public VerificationCodeRequest() {
        targetValue = "";
    }
}
