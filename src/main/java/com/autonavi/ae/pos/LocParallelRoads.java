package com.autonavi.ae.pos;

/**
 * The roads running beside the one the car is matched to, as the positioning engine reports them.
 */
public class LocParallelRoads {
}
