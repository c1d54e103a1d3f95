/*
 * An integer x and y pair, commented as longitude and latitude, starting at 0,0.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:Coord2D Int32
 */
public class GCoord2DInt32 {
    /* 经度 */
    public int x;
    /* 纬度 */
    public int y;

    public GCoord2DInt32(){
        x = 0;
        y = 0;
    }
}
