package com.autonavi.minimap.map.model;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.base.guide.CarLocation;
import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl.MapBLCruiseCarMode;

/**
 * The car marker's state on the main map: last position and heading, how the position is known,
 * the car style and the free / car-up / day flags.
 */
public class MapCarPosParam {

    /** How the car position is known. */
    public enum MapCarPosState {
        /** From the network positioning. */
        STATE_NET_LOCAL,
        /** Not located (no GPS fix). */
        STATE_GPS_NOT_LOCAL,
        /** From a GPS fix. */
        STATE_GPS_LOCAL
    }

    public GeoPoint position;
    public int angle;
    public MapCarPosState locatState = MapCarPosState.STATE_GPS_NOT_LOCAL;
    public MapBLCruiseCarMode carStyle = MapBLCruiseCarMode.CRUISE_CAR_STYLE;
    public boolean isCarFree;
    public boolean isForceFree;
    public boolean isCarUp;
    public boolean isDay = true;

    /** The position and heading as the guide layer's car location. */
    public CarLocation toCarLocation() {
        CarLocation location = new CarLocation();
        if (position != null) {
            location.longitude = position.getLongitude();
            location.latitude = position.getLatitude();
        }
        location.carDir = angle;
        return location;
    }
}
