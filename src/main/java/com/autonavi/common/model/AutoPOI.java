package com.autonavi.common.model;

/**
 * A POI as the center of the main map: whether it is offered for saving, whether its address was
 * looked up (reverse state 1) and whether it is a traffic event point.
 */
public interface AutoPOI extends POI {
    boolean getIsSave();

    void setIsSave(boolean isSave);

    int getReverseState();

    void setReverseState(int reverseState);

    boolean getIsTrafficPoi();

    void setIsTrafficPoi(boolean isTrafficPoi);
}
