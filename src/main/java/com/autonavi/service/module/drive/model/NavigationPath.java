package com.autonavi.service.module.drive.model;

import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.path.drive.model.ElecPathInfo;
import com.autonavi.gbl.common.path.drive.model.TrafficIncident;

import java.util.ArrayList;
import java.util.List;

/**
 * One route of a route result: its length in meters, its time in seconds, its toll and number of
 * traffic lights, its sections, and what the route page has already told the user about it.
 */
public class NavigationPath {
    public long mRouteId;
    /** Whether the route was planned online (false: by the offline engine). */
    public boolean isOnline;
    public int mPathlength;
    public int mCostTime;
    public int mTollCost;
    public int mTrafficNum;

    public int mSectionNum;
    public NavigationSection[] mSections;
    public List<GroupNavigationSection> mGroupNaviSectionList = new ArrayList<GroupNavigationSection>();
    /** The route's shape, thinned out for display. */
    public List<Coord2DDouble> mRarefyPoints = new ArrayList<Coord2DDouble>();

    /** The traffic incident on the route that the route page tells about, or null. */
    public TrafficIncident mRouteIncident;
    /** The energy use along the route, for an electric car; null otherwise. */
    public ElecPathInfo mElecPathInfo;

    /** The texts of the route's notices (traffic incident, avoided jam), null when none. */
    public String mIncidentStr;
    public String mAvoidJamAreaStr;
    public String mTrafficIncidentDetailTitle;
    public boolean mHasShowIncident;
    public boolean mHasShowAvoidJamArea;
    public boolean mHasShownLimitedPathsInfo;

    /** How many routes the result this route belongs to has. */
    public int mTotalPathSize;

    public int getTotalPathSize() {
        return mTotalPathSize;
    }
}
