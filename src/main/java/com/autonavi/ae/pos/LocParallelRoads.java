package com.autonavi.ae.pos;

/**
 * The roads running beside the one the car is matched to, as the positioning engine reports them:
 * whether the car is on the main road or on a side road (nFlag, 0 main road, 1 side road), and
 * the parallel roads it could switch to.
 */
public class LocParallelRoads {
    /** 0: the car is on the main road; 1: on a side road. */
    public int nFlag;
    /** The parallel roads, the first one being the road a switch goes to. */
    public LocParallelRoad[] paraRoads;
}
