package com.autonavi.gbl.base.route;

/**
 * How the turn arrow on the route is drawn: its width, the textures and colours of its inner and
 * outer line.
 */
public class RouteArrowStyle {
    public int width;
    public int innerMarkId;
    public int outerMarkId;
    public int innerColor;
    public int outerColor;
    public boolean isFilter;
}
