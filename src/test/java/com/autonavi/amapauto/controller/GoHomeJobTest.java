package com.autonavi.amapauto.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.route.RouteService;
import com.autonavi.iflytek.helper.AmapSchma;
import com.autonavi.gbl.common.path.model.option.RouteOption;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;
import unnamed.RouteWeatherManager;

/** Go home / to company (job 27): the navi2SpecialDest scheme plans a route from the car to the saved home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoHomeJobTest.EngineRouteService.class)
public class GoHomeJobTest {

    /** The engine's route planner (native): keeps the request it is handed. */
    @Implements(RouteService.class)
    public static class EngineRouteService {
        public static RouteOption last;

        @Implementation
        protected int requestRoute(RouteOption option) {
            last = option;
            return 1;
        }
    }

    private ActivityController<MainMapActivity> map;
    private FavoritePOI home;

    @Before
    public void engineReady() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        EngineRouteService.last = null;
        RouteWeatherManager.getInstance().setRouteService(ReflectionHelpers.callConstructor(RouteService.class,
                ReflectionHelpers.ClassParameter.from(long.class, 1L)));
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
        RouteWeatherManager.getInstance().setRouteService(null);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    /** The voice assistant's helper sends the link (androidauto://navi2SpecialDest); the system opens the map with it. */
    private void goHome() throws InterruptedException {
        AmapSchma.getInstance().init(RuntimeEnvironment.getApplication());
        AmapSchma.getInstance().goHome();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(MainMapActivity.class.getName(), target.activityInfo.name);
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
        RouteOption request = EngineRouteService.last;
        assertEquals(116.4810, request.endPoints[0].longitude, 1e-3);
        assertEquals(39.9960, request.endPoints[0].latitude, 1e-3);
        assertEquals(116.3975, request.startPoints[0].longitude, 1e-3);
    }

    /** Without a saved home nothing is planned: the driver is told that no home is set. */
    @Test
    public void withoutHomeNoRouteIsRequested() throws Exception {
        goHome();
        assertNull(EngineRouteService.last);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auto_no_home_setup), ShadowToast.getTextOfLatestToast());
    }
}
