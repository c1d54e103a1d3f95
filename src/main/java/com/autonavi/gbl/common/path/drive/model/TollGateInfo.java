package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 收费站车道信息
 */
@JniDto
public class TollGateInfo {
}
