package com.autonavi.auto.drive.navi.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.Links;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.DistanceCalculator;
import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;

/**
 * Simulated navigation: the route detail's "simulate" opens the simulated guidance, where the guide engine
 * stand-in drives the planned route by itself (a second at a time at the planner's speed) until the destination,
 * where the simulation ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulatedNaviJobTest {

    private ActivityController<MainMapActivity> map;
    private FavoritePOI home;

    @Before
    public void openMap() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        // home 1 km east of the car
        home = POIFactory.createPOI("Flat", new GeoPoint(116.4092, 39.9087)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        map = Links.openMap();
        idle(5);
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home")), map);
        idle(5);
    }

    @After
    public void closeMap() {
        map.pause().stop().destroy();
        MapSelectionManager.getInstance().deleteFavorite(home);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    /** On the route page the detail button opens the route's detail, whose simulate button starts the simulation. */
    private static void simulateFromTheRouteDetail() throws InterruptedException {
        View routePage = ((RouteResultFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getView();
        routePage.findViewById(R.id.route_result_detail_btn).performClick();
        idle(1);
        routePage.findViewById(R.id.start_sim_navi).performClick();
        idle(1);
    }

    @Test
    public void simulationDrivesTheRouteToItsEnd() throws Exception {
        simulateFromTheRouteDetail();
        Object page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof DriveSimNavigationFragment);
        idle(30);
        // after 31 s at 60 km/h (about 517 m) the car is halfway along the 1 km leg
        int length = (int) Math.round(RouteEngine.distance(116.3975, 39.9087, 116.4092, 39.9087));
        String panel = ((TextView) ((ViewGroup) ((DriveSimNavigationFragment) page).getView()
                .findViewById(R.id.navi_guide_panel)).getChildAt(0)).getText().toString();
        assertTrue(panel, panel.contains(DistanceCalculator.formatDistance(length - (int) Math.round(31 * RouteEngine.SPEED))));
        idle(40);
        assertFalse(FragmentContainerManager.getInstance().getCurrentFragment() instanceof DriveSimNavigationFragment);
    }

    /** The head unit's preview (10006) during a simulation goes to the simulation page: no real guidance opens on it. */
    @Test
    public void headUnitPreviewStaysOnTheSimulation() throws Exception {
        simulateFromTheRouteDetail();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10006).putExtra("EXTRA_IS_SHOW", 1));
        idle(1);
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().fragmentStack),
                FragmentContainerManager.getInstance().getCurrentFragment() instanceof DriveSimNavigationFragment);
    }
}
