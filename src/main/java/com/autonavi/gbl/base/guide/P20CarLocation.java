package com.autonavi.gbl.base.guide;

/**
 * The car position the guide layer reports: level-20 map coordinates and heading in degrees.
 */
public class P20CarLocation {
    public int x;
    public int y;
    public int carDir;
}
