package com.autonavi.gbl.user.account.model;

import com.autonavi.gbl.common.model.BinaryStream;

/**
 * 登录二维码: its id (used to poll the confirmation) and the image data.
 */
public class QRCodeInfo {
    // 二维码id
    public String id;
    // 二维码图片数据
    public BinaryStream data;

    public QRCodeInfo() {
        id = "";
    }
}
