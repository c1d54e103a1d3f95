package com.autonavi.minimap.navigation.util;

import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.drive.model.TrafficIncident;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.model.NavigationResult;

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
     * path (online or offline, restriction) for the route pages. An empty answer gives no paths.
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
            naviResult.mPaths[i] = path;
        }
        routeResult.setNaviResultData(naviResult);
    }
}
