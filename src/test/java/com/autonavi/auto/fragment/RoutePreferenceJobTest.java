package com.autonavi.auto.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.autonavi.auto.Links;
import com.autonavi.Screenshots;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.drive.ICarRouteResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;
import unnamed.PlateLimitManager;

/**
 * Route preferences: preferences picked on the route-plan settings page, opened from the route page, are
 * stored as the route method, and the route page plans its route again with them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RoutePreferenceJobTest {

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
        map = Links.openMap();
        idle();
    }

    @After
    public void closeMap() {
        map.pause().stop().destroy();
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
     * From the route page (of the go-home link): its route settings; highway first excludes avoid tolls and avoid
     * highways (picking it clears both); avoid highways, update: the preference is stored as the route method and the
     * route is planned again with it.
     */
    @Test
    public void routePagePlansAgainWithThePickedPreference() throws Exception {
        PlateLimitManager.setRouteMethod("1");
        home = POIFactory.createPOI("Flat", new GeoPoint(116.4810, 39.9960)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home")), map);
        idle();
        RouteResultFragment routePage = (RouteResultFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        Object presenter = ((MvpFragment) routePage.currentFragment).presenter;
        ICarRouteResult planned = ReflectionHelpers.getField(presenter, "routeResult");
        routePage.getView().findViewById(R.id.route_result_settings).performClick();
        idle();
        View settings = ((AutoRoutePlanSettingFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getView();
        settings.findViewById(R.id.cbc_avoid_charge).performClick();
        settings.findViewById(R.id.cbc_avoid_highway).performClick();
        assertTrue(settings.findViewById(R.id.cbc_avoid_charge).isSelected());
        settings.findViewById(R.id.cbc_using_highway).performClick();
        assertFalse(settings.findViewById(R.id.cbc_avoid_charge).isSelected());
        assertFalse(settings.findViewById(R.id.cbc_avoid_highway).isSelected());
        settings.findViewById(R.id.cbc_avoid_highway).performClick();
        assertTrue(settings.findViewById(R.id.cbc_avoid_highway).isSelected());
        System.out.println("screenshot: " + Screenshots.save(map.get(), "route_preference"));
        settings.findViewById(R.id.cl_btn_update_route_plan_id).performClick();
        idle();
        assertEquals("8", PlateLimitManager.getRouteMethod());
        ICarRouteResult replanned = ReflectionHelpers.getField(presenter, "routeResult");
        assertNotSame(planned, replanned);
        assertEquals("8", replanned.getMethod());
        assertEquals(RouteEngine.distance(116.3975, 39.9087, 116.4810, 39.9960), replanned.getFocusNavigationPath().mPathlength, 1);
    }

    /** A preference picked and left with the title bar's back button is stored too, not dropped. */
    @Test
    public void backKeepsThePickedPreference() throws Exception {
        PlateLimitManager.setRouteMethod("1");
        home = POIFactory.createPOI("Flat", new GeoPoint(116.4810, 39.9960)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home")), map);
        idle();
        RouteResultFragment routePage = (RouteResultFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        routePage.getView().findViewById(R.id.route_result_settings).performClick();
        idle();
        View settings = ((AutoRoutePlanSettingFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getView();
        settings.findViewById(R.id.cbc_avoid_highway).performClick();
        settings.findViewById(R.id.sftv_back).performClick();
        idle();
        assertEquals("8", PlateLimitManager.getRouteMethod());
    }
}
