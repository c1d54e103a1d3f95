package com.autonavi.gbl.map.overlay;

/**
 * Where a route line's texture is cut from: the texture coordinates (x1, y1)-(x2, y2), the glow
 * width and the texture length per unit of line.
 */
public class PolylineTextureInfo {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float glowWidth;
    public float textureLen;

    public PolylineTextureInfo(float x1, float y1, float x2, float y2, float glowWidth, float textureLen) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.glowWidth = glowWidth;
        this.textureLen = textureLen;
    }
}
