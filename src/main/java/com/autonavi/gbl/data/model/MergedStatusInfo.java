package com.autonavi.gbl.data.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 数据合并状态信息.
 */
@JniDto
public class MergedStatusInfo {

    public MergedStatusInfo() {
    }
}
