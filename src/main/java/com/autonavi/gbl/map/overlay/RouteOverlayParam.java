package com.autonavi.gbl.map.overlay;

/**
 * How one kind of route line is drawn: texture type and cuts, width, front and back colours and
 * drawables, and the drawing switches (arrow, texture, tail line, reference line...).
 */
public class RouteOverlayParam {
    public int textureType;
    public PolylineTextureInfo textureInfo;
    public PolylineCapTextureInfo capTextureInfo;
    public int lineWidth;
    public int frontColor;
    public int backColor;
    public int frontResId;
    public int backResId;
    public boolean useColor;
    public boolean hasArrow;
    public boolean isTexture;
    public boolean needTailLine;
    public boolean isReference;
    public int borderLineWidth;
    public boolean canBeCovered;

    public RouteOverlayParam(int textureType, PolylineTextureInfo textureInfo, PolylineCapTextureInfo capTextureInfo,
            int lineWidth, int frontColor, int backColor, int frontResId, int backResId, boolean useColor,
            boolean hasArrow, boolean isTexture, boolean needTailLine, boolean isReference, int borderLineWidth,
            boolean canBeCovered) {
        this.textureType = textureType;
        this.textureInfo = textureInfo;
        this.capTextureInfo = capTextureInfo;
        this.lineWidth = lineWidth;
        this.frontColor = frontColor;
        this.backColor = backColor;
        this.frontResId = frontResId;
        this.backResId = backResId;
        this.useColor = useColor;
        this.hasArrow = hasArrow;
        this.isTexture = isTexture;
        this.needTailLine = needTailLine;
        this.isReference = isReference;
        this.borderLineWidth = borderLineWidth;
        this.canBeCovered = canBeCovered;
    }
}
