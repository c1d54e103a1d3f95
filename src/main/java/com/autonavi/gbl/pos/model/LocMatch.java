package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 定位匹配结果
 *
 */
@JniDto
public class LocMatch {
    /**
     * This is the map-matched position. The hemisphere travels separately in isNS and isEW, as in
     * the raw sentence classes.
     */
    public double               lon;               // 地图匹配后经度
    public double               lat;               // 地图匹配后纬度
    public float                course;            // 定位航向
    public int                  isNS;              // 南北纬指示 LOC_NS_N(北纬), LOC_NS_S(南纬)
    public int                  isEW;              // 东西经指示 LOC_EW_E(东经), LOC_EW_W(西经)
    public float                posAcc;            // 位置精度
    public int                  drStatus;          // 推算状态  LOC_DR_BAD(不可用) LOC_DR_OK(可用)
}
