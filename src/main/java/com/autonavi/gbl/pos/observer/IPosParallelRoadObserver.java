package com.autonavi.gbl.pos.observer;

import com.autonavi.gbl.pos.model.LocParallelRoadInfo;

/**
 * 平行路观察者: told when the parallel roads next to the car change (main road, side road...).
 */
public interface IPosParallelRoadObserver {
    void onParallelRoadUpdate(LocParallelRoadInfo info);
}
