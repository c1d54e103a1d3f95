package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 导航统计信息: the summary of a finished guidance.
 */
@JniDto
public class NaviStatisticsInfo {
}
