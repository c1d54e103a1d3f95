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

import com.autonavi.Screenshots;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.drive.ICarRouteResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
 * Route preferences (job 24): preferences picked on the route-plan settings page are stored as the route method, and
 * the route page that opened the page plans its route again with them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RoutePreferenceJobTest {

    private ActivityController<MainMapActivity> map;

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
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
    }

    @After
    public void closeMap() {
        map.pause().stop().destroy();
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The page as the route result page opens it (request 100). */
    private static View openSettings() throws InterruptedException {
        AutoNodeFragment.openFragmentForResult(AutoRoutePlanSettingFragment.class, new NodeFragmentBundle(), 100);
        idle();
        AutoRoutePlanSettingFragment page = (AutoRoutePlanSettingFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        return page.getView();
    }

    @Test
    public void pickedPreferencesAreStoredOnUpdate() throws Exception {
        PlateLimitManager.setRouteMethod("1");
        View page = openSettings();
        page.findViewById(R.id.cbc_avoid_charge).performClick();
        page.findViewById(R.id.cbc_avoid_highway).performClick();
        assertTrue(page.findViewById(R.id.cbc_avoid_highway).isSelected());
        System.out.println("screenshot: " + Screenshots.save(map.get(), "route_preference"));
        page.findViewById(R.id.cl_btn_update_route_plan_id).performClick();
        idle();
        assertEquals("4|8", PlateLimitManager.getRouteMethod());
    }

    /** Highway first excludes avoid tolls and avoid highways: picking it clears both. */
    @Test
    public void highwayFirstClearsTheAvoidances() throws Exception {
        PlateLimitManager.setRouteMethod("4|8");
        View page = openSettings();
        assertTrue(page.findViewById(R.id.cbc_avoid_charge).isSelected());
        page.findViewById(R.id.cbc_using_highway).performClick();
        assertFalse(page.findViewById(R.id.cbc_avoid_charge).isSelected());
        assertFalse(page.findViewById(R.id.cbc_avoid_highway).isSelected());
        page.findViewById(R.id.cl_btn_update_route_plan_id).performClick();
        idle();
        assertEquals("16", PlateLimitManager.getRouteMethod());
    }

    /** From the route page (of the go-home link): its route settings, avoid highways, update: the route is planned again with it. */
    @Test
    public void routePagePlansAgainWithThePickedPreference() throws Exception {
        PlateLimitManager.setRouteMethod("1");
        FavoritePOI home = POIFactory.createPOI("Flat", new GeoPoint(116.4810, 39.9960)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        map.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home")));
        idle();
        RouteResultFragment routePage = (RouteResultFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        Object presenter = ((MvpFragment) routePage.currentFragment).presenter;
        ICarRouteResult planned = ReflectionHelpers.getField(presenter, "routeResult");
        routePage.getView().findViewById(R.id.route_result_settings).performClick();
        idle();
        View settings = ((AutoRoutePlanSettingFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getView();
        settings.findViewById(R.id.cbc_avoid_highway).performClick();
        settings.findViewById(R.id.cl_btn_update_route_plan_id).performClick();
        idle();
        MapSelectionManager.getInstance().deleteFavorite(home);
        ICarRouteResult replanned = ReflectionHelpers.getField(presenter, "routeResult");
        assertNotSame(planned, replanned);
        assertEquals("8", replanned.getMethod());
        assertEquals(RouteEngine.distance(116.3975, 39.9087, 116.4810, 39.9960), replanned.getFocusNavigationPath().mPathlength, 1);
    }
}
