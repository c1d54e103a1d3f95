package com.autonavi.gbl.base.guide;

/**
 * A road board (sign) the guide layer asks a marker for: where it stands, what it says, and what
 * kind of board it is (road name, congestion, camera...).
 */
public class GuideBoardOverlayItem {
    public int x;
    public int y;
    public String routeName;
    /** The kind of board: road name, congestion, camera, building. */
    public int routeBoardType;
    /** Where the board points: 1 left, 2 right. */
    public int boardStyle;
    /** 2 slow, 3 jammed, 4 blocked. */
    public int congestionStatus;
    public int cameraType;
    /** Kind of the traffic event on the board (e.g. 11011, 11040, 11100). */
    public int layerTag;
    /** Speed limit of the camera in km/h, 0 when none. */
    public int cameraSpeed;
}
