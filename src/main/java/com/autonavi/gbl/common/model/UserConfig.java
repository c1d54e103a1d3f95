package com.autonavi.gbl.common.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 用户配置: the user settings handed to the guide engine when it starts (GuideService.init).
 */
@JniDto
public class UserConfig {
}
