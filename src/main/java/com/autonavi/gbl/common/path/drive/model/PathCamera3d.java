package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 路线上的3D摄像头
 */
@JniDto
public class PathCamera3d {
}
