package com.autonavi.gbl.base.route;

/**
 * How the turn arrow on the route is drawn: its texture, colours and width.
 */
public class RouteArrowStyle {
    public int textureId;
    public int fillColor;
    public int borderColor;
    public int lineWidth;
}
