package com.autonavi.gbl.user.gpstrack.observer.intfc;

import com.autonavi.gbl.user.gpstrack.model.GpsTrackPoint;

/**
 * Caller side of the position source of the GPS track service.
 */
public interface IGpsInfoGetter {

    GpsTrackPoint getGpsTrackPoint();
}
