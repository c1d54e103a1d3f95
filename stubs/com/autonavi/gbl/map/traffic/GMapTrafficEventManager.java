// Stand-in for the map engine's traffic event manager (com.autonavi.gbl.map.traffic.GMapTrafficEventManager, native): takes the object that the engine would tell about the traffic events of the map; no engine sends any here.
package com.autonavi.gbl.map.traffic;

/**
 * The engine's link to the app for the traffic events drawn on the map: the app hands it the
 * object that handles them.
 */
public final class GMapTrafficEventManager {
    private GMapTrafficEventManager() {
    }

    public static void setTrafficEventObj(Object obj) {
    }
}
