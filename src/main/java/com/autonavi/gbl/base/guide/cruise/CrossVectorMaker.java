package com.autonavi.gbl.base.guide.cruise;

/**
 * How the vector enlargement of a junction is drawn: its size on screen and its day or night
 * look.
 */
public class CrossVectorMaker {
    public int width;
    public int height;
    public boolean isNight;
}
