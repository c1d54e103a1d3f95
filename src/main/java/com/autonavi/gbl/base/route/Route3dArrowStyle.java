package com.autonavi.gbl.base.route;

/**
 * How the 3D turn arrow on the route is drawn: its colours and height.
 */
public class Route3dArrowStyle {
    public int faceColor;
    public int sideColor;
    public int height;
}
