package com.autonavi.gbl.guide.model;

/**
 * How a maneuver icon is drawn by the engine: its size, colours and whether it is for the night.
 */
public class ManeuverIconConfig {
    public int width;
    public int height;
    public int backColor;
    public int roadColor;
    public int arrowColor;
    public int maneuverID;
    public boolean isNightMode;
}
