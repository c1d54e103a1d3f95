package com.autonavi.gbl.biz.observer;

import com.autonavi.gbl.biz.model.CarLocation;

/**
 * Hears about the car marker moving.
 */
public interface IBizCarLayerObserver {

    void onCarPostionChanged(CarLocation carLocation);
}
