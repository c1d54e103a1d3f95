package com.autonavi.gbl.base.guide.cruise;

import com.autonavi.gbl.base.guide.P20CarLocation;

/**
 * Told by the cruise layer where the car is drawn.
 */
public interface CruiseEventObserver {
    void carPositionCallBack(P20CarLocation location);
}
