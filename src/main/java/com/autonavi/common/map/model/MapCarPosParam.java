package com.autonavi.common.map.model;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.biz.model.CarLocation;
import com.autonavi.service.module.basemap.mainmap.AutoMapCarPosition;

/**
 * The state of the car marker on the main map: the last position and heading, how it is located
 * (GPS, network or not located), its style, and the view modes that follow it (free, car up, day
 * or night).
 */
public class MapCarPosParam {

    /**
     * How the car position is known.
     */
    public enum MapCarPosState {
        /** From the network positioning. */
        STATE_NET_LOCAL,
        /** Not located (no GPS fix). */
        STATE_GPS_NOT_LOCAL,
        /** From a GPS fix. */
        STATE_GPS_LOCAL
    }

    public GeoPoint latestPos;
    public int carAngle;
    public MapCarPosState locState = MapCarPosState.STATE_GPS_NOT_LOCAL;
    public AutoMapCarPosition.CarPositionStyle carStyle = AutoMapCarPosition.CarPositionStyle.CRUISE_CAR_STYLE;
    /** The map does not follow the car (the user moved it). */
    public boolean isFreeMode;
    /** Free mode asked for by a page, kept over pause and resume. */
    public boolean isForceFree;
    public boolean isCarUp;
    public boolean isDefaultMode;
    public boolean nightMode;
    /** What was last pushed to the engine's car marker. */
    public final CarLocation carLocation = new CarLocation();
}
