package com.autonavi.gbl.base.guide.cruise;

/**
 * A congestion event on the road ahead while cruising without a route: where it is and how long
 * the jam is (metres).
 */
public class CruiseNoNaviCongestionEventOverlayItem {
    public int x;
    public int y;
    public int eventType;
    public int length;
}
