package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 沿途天气
 */
@JniDto
public class NaviWeatherInfo {
    public long pathID;  // 路线ID
}
