package com.autonavi.gbl.common.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 经纬度矩形: edges in degrees.
 */
@JniDto
public class RectDouble {
    public double left;
    public double top;
    public double right;
    public double bottom;

    public RectDouble() {
    }

    public RectDouble(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
