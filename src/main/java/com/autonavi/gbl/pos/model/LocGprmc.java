package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 推荐定位信息（Recommended Minimum Specific Gps/Transit Date）
 *
 */
@JniDto
public class LocGprmc {
    /**
     * Example: 123519 is 12:35:19 UTC; hours = 123519/10000 = 12, minutes = 123519/100%100 = 35.
     */
    public float                time;           // UTC时间(hhmmss, 时分秒), 如12:35:19时，则发送123519
    public int                  state;          // 定位有效(LOC_STATE_A)/定位无效(LOC_STATE_V)
    public double               lat;            // 纬度(格式DDmm.mmmm，dd 表示度；mm.mmmm 表示分)
    public int                  isNS;           // 北/南纬指示 LOC_NS_N(北纬), LOC_NS_S(南纬)
    public double               lon;            // 经度(格式DDDmm.mmmm，ddd 表示度；mm.Mmmm 表示分)
    public int                  isEW;           // 东/西经指示 LOC_EW_E(东经), LOC_EW_W(西经)
    public float                speed;          // 地面速率(000.0-999.9)，地面速率(航海英里/小时、节)
    public float                course;         // 真北方向航向(000.0-359.9)，单位为度，相对于真北
    /**
     * The leading zero is lost in an int: 090501 arrives as 90501; day = 90501/10000 = 9, month =
     * 90501/100%100 = 5, year = 90501%100 = 1.
     */
    public int                  date;           // UTC(格林威治时间)日期，日月年,如2001年5月9日则为090501
    public float                magDec;         // 地磁变化(000.0-180.0，前面的0也将被传送)磁北相对于真北的变化值
    public int                  magEW;          // 磁北/南纬指示 LOC_EW_E(东经), LOC_EW_W(西经)
    public int                  mode;           // 模式指示 LOC_MODE_A(自主定位), LOC_MODE_D(差分定位), LOC_MODE_E(航位推算), LOC_MODE_N(数据无效)
}
