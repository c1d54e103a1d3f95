/*
 * Holds one decoded GSA sentence of NMEA 0183 output: how satellites were selected, whether the
 * fix is 2D or 3D, a satellite PRN, and the position, horizontal and vertical
 * dilution-of-precision values.
 */
package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * GPS DOP和有效卫星数据
 *
 */
@JniDto
public class LocGpgsa {
    public int                    mode;                   // 自动选点(A)手动选点(M)
    public int                    type;                   // 定位类型 0:未定位 1:二维定位 2:三维定位
    public int                    prn;                    // 在定位中使用了的卫星PRN码(从00-99)，前面的0也将被传送
    public float                  pdop;                   // PDOP位置精度因子(0.5~99.9)
    public float                  hdop;                   // HDOP水平精度因子(0.5~99.9)
    public float                  vdop;                   // VDOP垂直精度因子(0.5~99.9)
}
