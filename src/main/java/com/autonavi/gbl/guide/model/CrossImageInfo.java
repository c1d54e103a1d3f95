package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 路口大图信息
 */
@JniDto
public class CrossImageInfo {
    public int type;  // 大图类型
}
