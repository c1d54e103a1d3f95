package com.autonavi.service.module.drive.model;

import com.autonavi.common.model.GeoPoint;

/**
 * One link (piece of road) of a route section: its road name, its length in meters and its shape
 * points.
 */
public class NavigationLink {
    public String mRoadName;
    public int mLinklength;
    public GeoPoint[] mGeoPoints;
}
