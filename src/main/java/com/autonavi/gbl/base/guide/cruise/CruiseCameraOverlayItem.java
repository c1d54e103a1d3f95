package com.autonavi.gbl.base.guide.cruise;

/**
 * A speed camera on the road while cruising: where it is, its kind and its speed limit (km/h).
 */
public class CruiseCameraOverlayItem {
    public int x;
    public int y;
    public int cameraType;
    public int speedLimit;
}
