package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 全球定位系统（Global Positioning System）固定数据输出语句
 *
 */
@JniDto
public class LocGpgga {
    /**
     * Stored as a float, hhmmss.ss has eight digits against about seven that float keeps, so the
     * last digit may come back rounded.
     */
    public float                  time;         // 国际标准时间 hhmmss.ss格式
    /**
     * Degrees and minutes, not decimal: 11619.5 is 116 + 19.5/60 = 116.325 degrees; the hemisphere
     * comes from isEW.
     */
    public double                 lon;           // 经度(度) 格式DDDmm.mmmm，ddd 表示度；mm.mmmm 表示分
    public double                 lat;           // 纬度(度) 格式DDmm.mmmm，dd 表示度；mm.mmmm 表示分
    public int                    isNS;          // 南北纬指示 LOC_NS_N(北纬), LOC_NS_S(南纬)
    public int                    isEW;          // 东西经指示 LOC_EW_E(东经), LOC_EW_W(西经)
    public int                    state;         // 定位状态 见 LOC_STATE_XXX
    public int                    num;           // 使用中的卫星数量(00-12)，前面的0也将被传送
    public float                  hdop;          // 水平精度(1.0-99.9)
    public float                  alt;           // 海拔(天线离海面的高度)(-9999.9 到 17999.9，单位为米)
    public int                    unitM1;        // 海拔(天线离海面的高度)单位 LOC_UNIT_M(米), LOC_UNIT_F(英尺)
    public float                  height;        // 大地水准面高度(-9999.9 到 9999.9)
    public int                    unitM2;        // 大地水准面高度单位 LOC_UNIT_M(米), LOC_UNIT_F(英尺)
    public int                    diffTime;      // 差分数据延迟时间(秒), 空为不使用差分
    public int                    diffId;        // 差分基准站ID号(0000到1023)(前面的0也将被传送)，空为不使用差分
}
