package com.autonavi.gbl.user.personal.model;

/**
 * 服务端应答的公共部分: the answer code (1 = success) and message.
 */
public class GRequestBase {
    /* 返回码 */
    private int code;
    /* 返回信息 */
    private String message;

    public GRequestBase() {
        message = "";
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
