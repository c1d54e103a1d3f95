/*
 * Holds a parking lot's total spaces, free spaces and a colour code, all as ints.
 */
package com.autonavi.gbl.search.model;

/**
 * 停车场停车信息
 *
 */
public class DeepinfoPoiParkinfo {

    // 停车场车位总数
    public int sumSpace;
    // 停车场剩余车位
    public int freeSpace;
    // 车位的颜色
    public int parkColor;

    /**
     * All three start at 0, so a default object reports zero total and zero free spaces.
     */
    public DeepinfoPoiParkinfo() {
        sumSpace = 0;
        freeSpace = 0;
        parkColor = 0;
    }

    public DeepinfoPoiParkinfo(int sumSpace, int freeSpace, int parkColor) {
        this.sumSpace = sumSpace;
        this.freeSpace = freeSpace;
        this.parkColor = parkColor;
    }
}
