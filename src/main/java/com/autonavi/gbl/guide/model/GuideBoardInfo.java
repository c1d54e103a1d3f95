package com.autonavi.gbl.guide.model;

/**
 * The exit board of the next junction: which exit, and the names and directions written on it.
 */
public class GuideBoardInfo {
    /** Exit number, e.g. "12". */
    public String exitNameInfo;
    /** Roads the exit leads to. */
    public String directionInfo;
    /** Distance to the board in metres. */
    public int distance;
}
