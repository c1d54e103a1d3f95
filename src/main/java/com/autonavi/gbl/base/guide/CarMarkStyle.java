package com.autonavi.gbl.base.guide;

/**
 * Marker ids the car overlay draws with: the car, its direction arrow and indicator, its flash,
 * its breathing arc and the route end; the end line's drawable, colour and width. -1 where a part
 * is not drawn.
 */
public class CarMarkStyle {
    public int carId = -1;
    public int carDirId = -1;
    public int carDirIndId = -1;
    public int carFlashId = -1;
    public int carArcId = -1;
    public int carEndId = -1;
    public int carLineId = -1;
    public int endLineColor;
    public int endLineWidth;
}
