package com.autonavi.map.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.minimap.R;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.model.NavigationSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.AppContextHolder;
import unnamed.RouteBrowserInfo;

/**
 * Plan and compare routes: the route detail lists start, one row per section of the planned path (via points
 * in place), then the end.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteCarResultControllerTest {

    @Test
    public void flatPathPutsViaPointBeforeItsSection() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        RouteCarResultData result = new RouteCarResultData();
        result.setFromPOI(POIFactory.createPOI("Home", null));
        result.setToPOI(POIFactory.createPOI("Office", null));
        ArrayList<POI> vias = new ArrayList<POI>();
        vias.add(POIFactory.createPOI("Gas Station", null));
        result.setMidPois(vias);

        NavigationPath path = new NavigationPath();
        path.mSectionNum = 2;
        path.mSections = new NavigationSection[] {section(0, "Main Street"), section(1, "")};
        // Assist action 35: the route passes the next via point here.
        path.mSections[1].mNaviAssiAction = 35;
        path.mGroupNaviSectionList.clear();

        ArrayList<RouteBrowserInfo> rows = new RouteCarResultController(result).getPathNaviStationList(path);

        assertEquals(5, rows.size());
        assertEquals(2, rows.get(1).type);
        assertEquals("Gas Station", rows.get(2).name);
        assertEquals(2, rows.get(3).type);
        assertEquals(3, rows.get(4).type);
        // The first section enters a road without a name.
        assertTrue(rows.get(1).description.endsWith(
                RuntimeEnvironment.getApplication().getString(R.string.route_foot_navi_no_name_road)));
    }

    private static NavigationSection section(int index, String street) {
        NavigationSection s = new NavigationSection();
        s.mIndex = index;
        s.mStreetName = street;
        s.mPathlength = 500;
        return s;
    }
}
