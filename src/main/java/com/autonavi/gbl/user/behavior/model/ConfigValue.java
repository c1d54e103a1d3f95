package com.autonavi.gbl.user.behavior.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 用户配置项的值: the behavior service fills it (getConfig) and stores it (setConfig).
 */
@JniDto
public class ConfigValue {

    public ConfigValue() {
    }
}
