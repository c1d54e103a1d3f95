package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 可视卫星的信息: one slot per satellite in each array, num slots used.
 */
@JniDto
public class LocGpgsv {
    public int                  dataType;
    public int                  type;           // 卫星系统类型
    public int                  num;            // 可视卫星数量
    public int[]                prn;            // PRN码
    public int[]                prnLocType;     // 每颗卫星的系统类型
    public int[]                elevation;      // 卫星仰角
    public int[]                azimuth;        // 方位角
    public int[]                snr;            // 载噪比
    public int[]                isUsed;         // 是否参与定位
    public long                 tickTime;       // 系统时间戳
}
