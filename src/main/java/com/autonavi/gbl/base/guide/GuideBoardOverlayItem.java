package com.autonavi.gbl.base.guide;

/**
 * A road board (sign) the guide layer asks a marker for: where it stands and what it says.
 */
public class GuideBoardOverlayItem {
    public int x;
    public int y;
    public String roadName;
}
