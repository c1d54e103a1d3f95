package com.autonavi.service.module.drive.model;

import com.autonavi.common.model.GeoPoint;

/**
 * One section of a route, from one maneuver to the next: the road it runs on, its length in
 * meters, the maneuver at its end (mNavigtionAction, with the assisting action mNaviAssiAction),
 * its links and shape points.
 */
public class NavigationSection {
    /** Index of the section in its path. */
    public int mIndex;
    public String mStreetName;
    public int mPathlength;
    public int mNavigtionAction;
    public int mNaviAssiAction;
    /** Whether traffic drives on the right where the maneuver is, for the maneuver's icon. */
    public boolean isRightPassArea;
    public NavigationLink[] mLinks;
    public GeoPoint[] mGeoPoints;
}
