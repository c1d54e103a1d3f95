package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 路线上的摄像头
 */
@JniDto
public class PathCamera {
}
