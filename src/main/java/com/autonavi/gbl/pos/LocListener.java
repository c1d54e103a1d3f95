package com.autonavi.gbl.pos;

import com.autonavi.gbl.base.guide.CarLocation;

/**
 * Told of each new position of the car that the positioning engine matched to the road.
 */
public interface LocListener {
    void onCarLocationChanged(CarLocation carLocation);
}
