package com.autonavi.tbt;

/**
 * A service area or toll station ahead on the route, as the turn-by-turn engine reports it.
 */
public class ServiceFacilityInfo {
    /** 0 = service area, 1 = toll station. */
    public int type;
    public String name;
    /** Distance from the car, in metres. */
    public int remainDist;
    public double longitude;
    public double latitude;

    public ServiceFacilityInfo() {
    }

    public ServiceFacilityInfo(int type, String name, int remainDist) {
        this.type = type;
        this.name = name;
        this.remainDist = remainDist;
    }
}
