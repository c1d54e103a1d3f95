package com.autonavi.gbl.aos.model;

/**
 * Base of the AOS response parameters: the server's answer code and message, the handle of the
 * request it answers and the engine's network result.
 */
public class BLResponseBase {
    /* 服务端返回码, 1: 成功 */
    public int code;
    /* 服务端返回信息 */
    public String message;
    /* 请求id */
    public int mReqHandle;
    /* 网络错误码, 11: 服务端已响应 */
    public int mNetErrorCode;

    public BLResponseBase() {
        code = 0;
        message = "";
        mReqHandle = 0;
        mNetErrorCode = 0;
    }

    public String logInfo() {
        return getClass().getSimpleName() + " code=" + code + " message=" + message
                + " mReqHandle=" + mReqHandle + " mNetErrorCode=" + mNetErrorCode;
    }
}
