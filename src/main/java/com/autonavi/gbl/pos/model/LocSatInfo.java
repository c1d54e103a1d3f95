/*
 * Describes one visible satellite from a GSV report: its PRN code, elevation, azimuth and
 * carrier-to-noise ratio, all as ints.
 */
package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 卫星信息
 *
 */
@JniDto
public class LocSatInfo {
    public int                  prn;                   // PRN码(伪随机 噪声码)
    public int                  elevation;             // 卫星仰角
    public int                  azimuth;               // 方位角
    public int                  snr;                   // 载噪比
}
