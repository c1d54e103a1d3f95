package com.autonavi.gbl.activation.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 批量激活参数: the activation module checks the device against these values. The char flags
 * are 1 (check) or 0 (skip).
 */
@JniDto
public class BatchActivateParam {
    /* 数据版本 */
    public int iDataVer;
    /* 激活码长度 */
    public int iCodeLength;
    /* 用户数据目录 */
    public String szUserDataFileDir;
    /* 是否支持批量激活 */
    public char isSupportVolumeAct;
    /* 是否校验数据版本 */
    public char isCheckDataVer;
    /* 设备号 */
    public String szDeviceID;
    /* 是否校验客户编号 */
    public char isCheckClientNo;
    /* 客户编号 */
    public int iClientNo;
    /* 是否校验型号编号 */
    public char isCheckModelNo;
    /* 型号编号 */
    public int iModelNo;

    public BatchActivateParam() {
        szUserDataFileDir = "";
        szDeviceID = "";
    }
}
