// Stand-in for the navigation engine's positioning service (com.autonavi.gbl.pos.PosService, native): no engine is loaded, so it reports no version.
package com.autonavi.gbl.pos;

public class PosService {

    /** The native positioning engine's version; empty, as no engine is loaded. */
    public static String getEngineVersion() {
        return "";
    }

    private final java.util.List<com.autonavi.gbl.pos.observer.IPosSwitchParallelRoadObserver> switchObservers =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addSwitchParallelRoadObserver(com.autonavi.gbl.pos.observer.IPosSwitchParallelRoadObserver observer) {
        if (observer != null && !switchObservers.contains(observer)) {
            switchObservers.add(observer);
        }
    }

    public void removeSwitchParallelRoadObserver(com.autonavi.gbl.pos.observer.IPosSwitchParallelRoadObserver observer) {
        switchObservers.remove(observer);
    }

    /**
     * Asks the engine to move the car to the parallel road with the id (0: the other road of the
     * pair). Without an engine the position stays; the observers are told the switch is done.
     */
    public void switchParallelRoad(long roadId) {
        for (com.autonavi.gbl.pos.observer.IPosSwitchParallelRoadObserver observer : switchObservers) {
            observer.onSwitchParallelRoadFinished();
        }
    }
}
