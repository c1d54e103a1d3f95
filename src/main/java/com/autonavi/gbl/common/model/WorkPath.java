package com.autonavi.gbl.common.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 工作路径: the folders the guide engine works in (GuideService.init).
 */
@JniDto
public class WorkPath {
}
