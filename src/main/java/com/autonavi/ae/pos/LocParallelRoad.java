package com.autonavi.ae.pos;

/** One road parallel to the car's road: its id, which the positioning engine switches to. */
public class LocParallelRoad {
    public long stRoadId;
}
