package com.autonavi.gbl.user.syncsdk.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 同步服务初始化参数.
 */
@JniDto
public class SyncSdkServiceParam {

    public SyncSdkServiceParam() {
    }
}
