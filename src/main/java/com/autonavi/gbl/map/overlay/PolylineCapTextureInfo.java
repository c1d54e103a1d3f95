package com.autonavi.gbl.map.overlay;

/**
 * Where a route line's end cap is cut from the texture: cap width and the texture coordinates.
 */
public class PolylineCapTextureInfo {
    public float capWidth;
    public float x;
    public float s1;
    public float s2;

    public PolylineCapTextureInfo(float capWidth, float x, float s1, float s2) {
        this.capWidth = capWidth;
        this.x = x;
        this.s1 = s1;
        this.s2 = s2;
    }
}
