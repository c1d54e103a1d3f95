package unnamed;

import com.autonavi.ae.guide.model.TrafficFacilityInfo;
import com.autonavi.ae.pos.LocParallelRoads;

/**
 * Told of what the guidance shows while driving: traffic facilities (cameras, speed limits), the
 * lane picture, the road name and the parallel roads. Each view overrides the callbacks it shows.
 */
public abstract class NaviObserver {

    /** The traffic facilities ahead (type 4 carries a speed limit); null or empty when none. */
    public void onTrafficFacility(TrafficFacilityInfo[] trafficInfos) {
    }

    /** The lane picture to show: its centre and back icons, the road and the number of lanes. */
    public void onShowDriveWay(byte[] centerIcon, byte[] leftBackIcon, int curRoadId, int trafficInfoCount) {
    }

    public void onHideDriveWay() {
    }

    /** The name of the road the car is on. */
    public void onRouteName(String name) {
    }

    /** The roads running beside the car's road (main or side road). */
    public void onParallelRoads(LocParallelRoads locParallelRoads) {
    }
}
