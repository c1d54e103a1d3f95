package com.autonavi.gbl.base.route;

/**
 * How the 3D turn arrow on the route is drawn: its shadow, side face, line width, base height,
 * thickness and head angle.
 */
public class Route3dArrowStyle {
    public int shadowMarkID;
    public int shadowColor;
    public int sideFaceColor;
    public int lineWidth;
    public int baseHeigt;
    public int thickness;
    public int headerAngle;
}
