package com.autonavi.gbl.pos.observer;

/**
 * 平行路切换观察者: told when a switch to a parallel road has finished.
 */
public interface IPosSwitchParallelRoadObserver {
    void onSwitchParallelRoadFinished();
}
