package com.autonavi.amapauto.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver;
import com.autonavi.auto.Links;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.iflytek.helper.AmapSchma;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.ChannelIdProvider;
import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;
import unnamed.TripState;

/**
 * Go home / to company: the navi2SpecialDest scheme plans a route from the car to the saved home, on the
 * route planner stand-in (a straight leg); the head unit's go-home broadcast (10040) does the same.
 */
@RunWith(RobolectricTestRunner.class)
public class GoHomeJobTest {

    private ActivityController<MainMapActivity> map;
    private FavoritePOI home;

    @Before
    public void engineReady() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        // the launcher starts the head-unit adapter before the map
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        // the head unit's receiver of an earlier test in this JVM waits for that test's map: start a fresh one
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
    }

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        if (home != null) {
            MapSelectionManager.getInstance().deleteFavorite(home);
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /**
     * The voice assistant's helper sends the link (androidauto://navi2SpecialDest) while the map runs; the system hands
     * it to the launcher, which passes it on to the map.
     */
    private void goHome() throws InterruptedException {
        if (map == null) {
            map = Links.openMap();
            idle();
        }
        AmapSchma.getInstance().init(RuntimeEnvironment.getApplication());
        AmapSchma.getInstance().goHome();
        Links.sendToRunningMap(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), map);
        idle();
    }

    private void save(String name, double lon, double lat, int commonName) {
        home = POIFactory.createPOI(name, new GeoPoint(lon, lat)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(commonName));
        MapSelectionManager.getInstance().saveFavorite(home);
    }

    @Test
    public void routeToTheSavedHomeIsRequested() throws Exception {
        save("Flat", 116.4810, 39.9960, R.string.home);
        goHome();
        Object page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof RouteResultFragment);
        NavigationPath path = ((ICarRouteResult) ((RouteResultFragment) page).getNodeFragmentArguments().get("key_result"))
                .getFocusNavigationPath();
        // the straight leg from the car to home
        assertEquals(RouteEngine.distance(116.3975, 39.9087, 116.4810, 39.9960), path.mPathlength, 1);
        assertEquals(path.mPathlength / RouteEngine.SPEED, path.mCostTime, 1);
    }

    /** The head unit's broadcast 10040 (to the company, navigation at once): the guidance to the company starts. */
    @Test
    public void headUnitBroadcastStartsTheGuidanceToTheCompany() throws Exception {
        save("Office", 116.3100, 39.9900, R.string.company);
        map = Links.openMap();
        idle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10040).putExtra("DEST", 1).putExtra("IS_START_NAVI", 1));
        idle();
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getCurrentFragment()),
                FragmentContainerManager.getInstance().getCurrentFragment() instanceof DriveNavigationFragment);
        // guided along the straight leg from the car to the office
        assertEquals(RouteEngine.distance(116.3975, 39.9087, 116.3100, 39.9900),
                DrivePathAccessor.obtain(TripState.getInstance().mainPath).getLength(), 1);
    }

    /**
     * Without a saved home nothing is planned: the driver is told that no home is set. A home saved where the car
     * stands gives the planner two equal points: it refuses, and the driver is told.
     */
    @Test
    public void withoutHomeOrWithHomeAtTheCarNoRouteIsShown() throws Exception {
        goHome();
        assertFalse(FragmentContainerManager.getInstance().getCurrentFragment() instanceof RouteResultFragment);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auto_no_home_setup), ShadowToast.getTextOfLatestToast());
        save("Here", 116.3975, 39.9087, R.string.home);
        goHome();
        assertFalse(FragmentContainerManager.getInstance().getCurrentFragment() instanceof RouteResultFragment);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.route_request_error), ShadowToast.getTextOfLatestToast());
    }
}
