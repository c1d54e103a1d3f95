/*
 * A plain longitude and latitude pair in doubles, starting at 0,0.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:Coord2D Double
 */
public class GCoord2DDouble {
    /* 经度 */
    public double lon;
    /* 纬度 */
    public double lat;
    public GCoord2DDouble(){
        lon = 0;
        lat = 0;
    }
}
