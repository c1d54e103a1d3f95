package com.autonavi.gbl.biz.model;

import android.graphics.Rect;

import com.autonavi.gbl.map.MapColorParam;
import com.autonavi.gbl.map.MapViewParam;

/**
 * The style of the eagle-eye (overview) map of the guidance: where and how big it is on the
 * screen, its markers (car, start, end), the route line width, its background picture and colours,
 * and how much of the route ahead it previews.
 */
public class EaglStyle {
    public int screenWidth;
    public int screenHeight;
    /** The eagle-eye map's own view (its screen area, density, engine and device). */
    public MapViewParam mapViewParam;
    /** The screen area of the eagle-eye map. */
    public Rect rect;
    public int lineWidth;
    public int targetWidth;
    public int carMarkId;
    public int startMarkId;
    public int endMarkId;
    /** The background picture (PNG bytes) and its length. */
    public byte[] resData;
    public int dataLen;
    /** The length in meters of the route ahead shown near the end. */
    public long endPreviewLength;
    /** The background colour (red, green, blue, alpha in 0..1). */
    public float fR;
    public float fG;
    public float fB;
    public float fA;
    public MapColorParam mapColorParamDay;
    public MapColorParam mapColorParamNight;
}
