package com.autonavi.gbl.user.account.model;

/**
 * 二维码登录确认请求: asks whether the phone confirmed the login of the QR code qrcodeId; the
 * account service puts the id of the request task in taskId when it sends it.
 */
public class QRCodeLoginConfirmRequest {
    // 二维码id
    public String qrcodeId;
    // 请求任务id
    public int taskId;

    public QRCodeLoginConfirmRequest() {
        qrcodeId = "";
    }
}
