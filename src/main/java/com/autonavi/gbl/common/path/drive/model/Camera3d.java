package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 3D摄像头: a camera with its position in 3D.
 */
@JniDto
public class Camera3d {
}
