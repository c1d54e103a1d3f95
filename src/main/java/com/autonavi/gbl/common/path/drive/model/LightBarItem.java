package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 光柱元素: one stretch of the TMC bar with its traffic status.
 */
@JniDto
public class LightBarItem {
    public int status;  // 路况状态
    public int length;  // 长度(米)
}
