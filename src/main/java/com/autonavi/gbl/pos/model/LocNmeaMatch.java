/*
 * Pairs one NMEA 0183 snapshot with the map-matched position for the same moment, under an int
 * sync type.
 */
package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * Nmea数据和定位匹配结构数据时间同步结构
 *
 */
@JniDto
public class LocNmeaMatch {
    public int                  type;           // Nmea同步类型
    public LocNmea0183          nmea;           // gps的定位数据
    public LocMatch             match;          // 定位匹配坐标
}
