package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 路线阴影点
 */
@JniDto
public class PathShadowPoint {
}
