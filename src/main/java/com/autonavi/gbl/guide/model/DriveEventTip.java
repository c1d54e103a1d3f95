package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 行程事件提示
 */
@JniDto
public class DriveEventTip {
}
