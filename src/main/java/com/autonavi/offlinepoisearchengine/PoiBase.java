package com.autonavi.offlinepoisearchengine;

/**
 * One entry the offline POI engine returns: its longitude and latitude, and its distance in
 * metres from the point the search was made around.
 */
public class PoiBase {
    /** 经度 */
    public double dLon;
    /** 纬度 */
    public double dLat;
    /** 距搜索中心点的距离（米） */
    public double dist;

    public PoiBase() {
    }

    public PoiBase(double dLon, double dLat) {
        this.dLon = dLon;
        this.dLat = dLat;
    }
}
