package com.autonavi.gbl.base.guide.cruise;

/**
 * A road facility (a warning sign, a sharp bend, a school zone) ahead while cruising.
 */
public class CruiseRoadFacilityOverlayItem {
    public int x;
    public int y;
    public int facilityType;
}
