package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 2D摄像头: a camera on a drive link, handed to the engine to get its 3D position
 * (DrivePathUtils.convertCameraTo3DCamera).
 */
@JniDto
public class Camera {
}
