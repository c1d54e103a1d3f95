package com.autonavi.gbl.guide.model.guidecontrol;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 引导参数: a setting of the guide engine (GuideService.setParam).
 */
@JniDto
public class Param {
}
