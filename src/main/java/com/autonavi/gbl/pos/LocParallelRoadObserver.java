package com.autonavi.gbl.pos;

/**
 * Told when a switch between a main road and its parallel road (side road, elevated road) is done.
 */
public interface LocParallelRoadObserver {
    void onSwitchParallelRoadFinished();
}
