package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 锁屏提示
 */
@JniDto
public class LockScreenTip {
}
