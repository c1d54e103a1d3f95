package com.autonavi.gbl.base.guide;

/**
 * A tip shown along the route (a camera, a toll, a jam ahead) that the guide layer asks a marker
 * for.
 */
public class GuideRouteTipsOverlayItem {
    public int x;
    public int y;
    public int tipsType;
    public String tipText;
}
