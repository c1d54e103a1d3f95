package com.autonavi.auto.drive.navi.presenter;

import static org.junit.Assert.assertEquals;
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
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.Links;
import com.autonavi.gbl.pos.model.LocParallelRoadInfo;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.minimap.navigation.dialog.DriveDialogManager;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.model.result.VariantPath;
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

import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;

/**
 * Reroute / route switch: a GPS fix off the guided route makes the guide engine stand-in ask for a reroute;
 * the guidance page asks the route planner stand-in, which plans from the car, and guides along the new route.
 */
@RunWith(RobolectricTestRunner.class)
public class RerouteJobTest {

    private ActivityController<MainMapActivity> map;
    private FavoritePOI home;

    @Before
    public void openMap() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        fix(116.3975, 39.9087);
        home = POIFactory.createPOI("Flat", new GeoPoint(116.4810, 39.9960)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        map = Links.openMap();
        idle();
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home")), map);
        idle();
    }

    private static void fix(double lon, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    @After
    public void closeMap() {
        map.pause().stop().destroy();
        MapSelectionManager.getInstance().deleteFavorite(home);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The guidance as the route page (of the go-home link) starts it: a real drive. */
    private static DriveNavigationFragment startGuidance() throws InterruptedException {
        ((RouteResultFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getView()
                .findViewById(R.id.route_result_start_navi).performClick();
        idle();
        Object page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof DriveNavigationFragment);
        return (DriveNavigationFragment) page;
    }

    @Test
    public void offRouteFixReplansFromTheCar() throws Exception {
        DriveNavigationPresenter presenter = (DriveNavigationPresenter) ((MvpFragment) startGuidance()).presenter;
        // the car turned off south-east, 5 km away from the route
        fix(116.4500, 39.8800);
        idle();
        assertEquals(RouteEngine.distance(116.4500, 39.8800, 116.4810, 39.9960), presenter.naviInfo.routeRemainDist, 1);
        assertEquals(DrivePathAccessor.obtain(presenter.currentPath).getLength(), presenter.naviInfo.routeRemainDist, 1);
    }

    /** Parallel road: the positioning engine finds the car beside a side road; the switch button plans from the side road (reroute type 4). */
    @Test
    public void sideRoadSwitchReroutes() throws Exception {
        DriveNavigationFragment page = startGuidance();
        LocParallelRoadInfo roads = new LocParallelRoadInfo();
        roads.flag = 1;
        ((DriveNavigationPresenter) ((MvpFragment) page).presenter).onParallelRoadUpdate(roads);
        View side = page.getView().findViewById(R.id.cl_sideroad);
        assertEquals(View.VISIBLE, side.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.cl_mainroad).getVisibility());
        VariantPath before = ((DriveNavigationPresenter) ((MvpFragment) page).presenter).currentPath;
        side.performClick();
        idle();
        assertNotSame(before, ((DriveNavigationPresenter) ((MvpFragment) page).presenter).currentPath);
    }

    /** A plan that fails before guidance shows the guidance page's error dialog: its one button, exit, is shown and answers. */
    @Test
    public void failedPlanDialogExits() throws Exception {
        DriveNavigationFragment page = startGuidance();
        boolean[] exited = {false};
        new DriveDialogManager(page).showDialog(DriveDialogManager.DialogType.DLG_CALC_ROUTE_ERROR, "no route",
                new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public void onClick(NodeAlertDialogFragment dialog) {
                        exited[0] = true;
                    }
                });
        idle();
        View dialog = ((NodeAlertDialogFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getView();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.navi_dialog_exit_navi),
                ((TextView) dialog.findViewById(R.id.stv_right)).getText().toString());
        dialog.findViewById(R.id.cbw_right_btn_bg).performClick();
        idle();
        assertTrue(exited[0]);
    }
}
