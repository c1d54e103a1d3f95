package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 地理位置（Geographic Position）-经度/纬度数据
 *
 */
@JniDto
public class LocGpgll {
    public double               lon;                    // 经度(度) 格式DDDmm.mmmm，ddd 表示度；mm.mmmm 表示分
    /**
     * Degrees and minutes: 3958.5 means 39 + 58.5/60 = 39.975 degrees; the hemisphere comes from
     * isNS and isEW.
     */
    public double               lat;                    // 纬度(度) 格式DDmm.mmmm，dd 表示度；mm.mmmm 表示分
    public int                  isNS;                   // 南北纬指示
    public int                  isEW;                   // 东西经指示
    public float                time;                   // 国际标准时间 hhmmss.ss格式
    public int                  state;                  // 定位状态
}
