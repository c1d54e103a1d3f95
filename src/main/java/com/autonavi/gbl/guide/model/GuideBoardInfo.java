package com.autonavi.gbl.guide.model;

/**
 * The exit board of the next junction: which exit.
 */
public class GuideBoardInfo {
    /** Exit number, e.g. "12". */
    public String exitNameInfo;
}
