package com.autonavi.gbl.map;

/**
 * A colour for the map engine: red, green, blue and alpha in 0..1.
 */
public class MapColorParam {
    public float fRed;
    public float fGreen;
    public float fBlue;
    public float fAlpha;
}
