package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 导航电子眼
 */
@JniDto
public class NaviCamera {
}
