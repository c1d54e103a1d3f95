package com.autonavi.amapauto.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;

/** Go home / to company (job 27): the navi2SpecialDest scheme plans a route from the car to the saved home. */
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

    private void goHome() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home"));
        map = Robolectric.buildActivity(MainMapActivity.class, intent).setup();
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    @Test
    public void routeToTheSavedHomeIsRequested() throws Exception {
        home = POIFactory.createPOI("Flat", new GeoPoint(116.4810, 39.9960)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        goHome();
        Object page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof RouteResultFragment);
        NavigationPath path = ((ICarRouteResult) ((RouteResultFragment) page).getNodeFragmentArguments().get("key_result"))
                .getFocusNavigationPath();
        // the straight leg from the car to home
        assertEquals(RouteEngine.distance(116.3975, 39.9087, 116.4810, 39.9960), path.mPathlength, 1);
    }

    /** Without a saved home nothing is planned: the driver is told that no home is set. */
    @Test
    public void withoutHomeNoRouteIsRequested() throws Exception {
        goHome();
        assertFalse(FragmentContainerManager.getInstance().getCurrentFragment() instanceof RouteResultFragment);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auto_no_home_setup), ShadowToast.getTextOfLatestToast());
    }
}
