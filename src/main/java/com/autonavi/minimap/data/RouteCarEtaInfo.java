package com.autonavi.minimap.data;

/**
 * The estimated arrival of a car route that an ETA request answers: the route's length in metres
 * and its travel time in seconds.
 */
public class RouteCarEtaInfo {
    public final int distance;
    public final int time;

    public RouteCarEtaInfo(int distance, int time) {
        this.distance = distance;
        this.time = time;
    }
}
