package com.autonavi.gbl.route.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 沿途天气标签: the weather at a point of the route.
 */
@JniDto
public class WeatherLabelItem {
}
