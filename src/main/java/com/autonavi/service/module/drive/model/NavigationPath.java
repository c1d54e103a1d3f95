package com.autonavi.service.module.drive.model;

import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.path.drive.model.ElecPathInfo;
import com.autonavi.gbl.common.path.drive.model.TrafficIncident;

import java.util.ArrayList;
import java.util.List;

import unnamed.LongDistanceSceneData;
import unnamed.RestrictionInfo;
import unnamed.RouteBrowserInfo;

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
    /** The route's station list (start, maneuver groups, end) once built for the detail list, or null. */
    public ArrayList<RouteBrowserInfo> mPathDetailDesItemList;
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

    /** The traffic restriction the route meets, or null. */
    public RestrictionInfo mRestrictionInfo;
    /** The areas a long route crosses whose restrictions it meets, or null. */
    public LongDistanceSceneData mLongDistnceSceneData;

    /**
     * How the route's restriction areas are looked up: 1 from the areas a long route crosses, 0
     * from its start, via and end points (the route meets a restriction), -1 when it meets none.
     */
    public int checkAvoidRestricted() {
        if (mLongDistnceSceneData != null && mLongDistnceSceneData.restrictionData != null
                && mLongDistnceSceneData.restrictionData.adcodes != null
                && !mLongDistnceSceneData.restrictionData.adcodes.isEmpty()) {
            return 1;
        }
        if (mRestrictionInfo != null) {
            return 0;
        }
        return -1;
    }

    /** How many routes the result this route belongs to has. */
    public int mTotalPathSize;

    public int getTotalPathSize() {
        return mTotalPathSize;
    }
}
