package com.autonavi.gbl.user.account.model;

/**
 * 获取登录二维码结果: code 1 with the QR code, or an error code.
 */
public class QRCodeLoginResult {
    // 错误代码, 1 为成功
    public int code;
    // 错误提示信息
    public String message;
    // 二维码
    public QRCodeInfo qrcode;

    public QRCodeLoginResult() {
        message = "";
    }
}
