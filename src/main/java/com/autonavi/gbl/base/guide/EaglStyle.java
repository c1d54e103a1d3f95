package com.autonavi.gbl.base.guide;

import android.graphics.Rect;

/**
 * How the eagle-eye map (the small overview of the whole route in a corner of the screen) is
 * drawn: screen and line sizes, the markers of the car, start and end, where it stands, its
 * background picture and its colour.
 */
public class EaglStyle {
    public int screenWidth;
    public int screenHeight;
    public int lineWidth;
    /** Size of the route inside the overview, in pixels. */
    public int targetWidth;
    public int carMarkId;
    public int startMarkId;
    public int endMarkId;
    /** Where the overview stands on the screen. */
    public Rect rect;
    /** Background picture (encoded image bytes). */
    public byte[] resData;
    public int dataLen;
    /** Length of the route end shown when close to the destination, in metres. */
    public int endPreviewLength;
    public float fR;
    public float fG;
    public float fB;
    public float fA;
}
