package com.autonavi.minimap.navigation.util;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.common.path.drive.accessor.DriveLinkAccessor;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.drive.accessor.DriveSegmentAccessor;
import com.autonavi.gbl.common.path.drive.model.TrafficIncident;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationLink;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.model.NavigationResult;
import com.autonavi.service.module.drive.model.NavigationSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts and data read out of the engine's car routes.
 */
public class CarRouteParser {

    /** The description of a traffic incident on the route ("" when it has none). */
    public static String getIncidentDesc(TrafficIncident incident) {
        if (incident == null || incident.title == null) {
            return "";
        }
        return incident.title;
    }

    /**
     * Puts the engine's answer into the route result: the engine paths, and one NavigationPath per
     * path (online or offline, restriction, id, length, time, sections) for the route pages. An
     * empty answer gives no paths.
     */
    public static void parseCalcRouteResult(ICarRouteResult routeResult, PathResult pathResult) {
        routeResult.setCalcRouteResult(pathResult);
        int count = pathResult != null ? pathResult.getPathCount() : 0;
        NavigationResult naviResult = new NavigationResult();
        naviResult.mPathNum = count;
        naviResult.mPaths = new NavigationPath[count];
        for (int i = 0; i < count; i++) {
            NavigationPath path = new NavigationPath();
            DrivePathAccessor accessor = DrivePathAccessor.obtain(pathResult.getPath(i));
            path.isOnline = accessor.isOnline();
            path.mRestrictionInfo = accessor.getRestrictionInfo();
            path.mRouteId = accessor.getPathID();
            path.mPathlength = (int) accessor.getLength();
            path.mCostTime = (int) accessor.getTravelTime();
            path.mTotalPathSize = count;
            path.mSectionNum = (int) accessor.getSegmentCount();
            path.mSections = new NavigationSection[path.mSectionNum];
            for (int s = 0; s < path.mSectionNum; s++) {
                path.mSections[s] = parseSection(accessor.getSegmentAccessor(s), s);
            }
            naviResult.mPaths[i] = path;
        }
        routeResult.setNaviResultData(naviResult);
    }

    /** One segment of an engine path as a route section: its length, end maneuver, links and points. */
    private static NavigationSection parseSection(DriveSegmentAccessor segment, int index) {
        NavigationSection section = new NavigationSection();
        section.mIndex = index;
        section.mPathlength = (int) segment.getLength();
        section.mNavigtionAction = segment.getMainAction();
        section.mLinks = new NavigationLink[(int) segment.getLinkCount()];
        List<GeoPoint> points = new ArrayList<>();
        for (int l = 0; l < section.mLinks.length; l++) {
            DriveLinkAccessor link = segment.getLinkAccessor(l);
            NavigationLink naviLink = new NavigationLink();
            naviLink.mLinklength = link.getLength();
            naviLink.mGeoPoints = new GeoPoint[link.getPoints().size()];
            for (int p = 0; p < naviLink.mGeoPoints.length; p++) {
                naviLink.mGeoPoints[p] = new GeoPoint(link.getPoints().get(p).lon, link.getPoints().get(p).lat);
                points.add(naviLink.mGeoPoints[p]);
            }
            section.mLinks[l] = naviLink;
        }
        section.mGeoPoints = points.toArray(new GeoPoint[0]);
        return section;
    }
}
