package com.autonavi.minimap.navigation.search;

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
import android.view.View;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.auto.drive.navi.presenter.DriveNavigationPresenter;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.minimap.navigation.search.NavigationSearchController.SearchType;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChannelIdProvider;
import unnamed.FileUtil;
import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;
import unnamed.SearchRequestResult;

/**
 * Search along route (job 17): during the guidance of a planned route, the guidance page's setting panel ("more")
 * searches along the route ahead; the request carries the route's points and the type's category, and the POI file's
 * POIs of that category within 10 km of the route come back to the page as its search results, nearest to the car
 * first. Without the file the engine's "no data" is told to the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class AlongRouteSearchJobTest {
    private static final double CAR_LON = 116.3975;
    private static final double CAR_LAT = 39.9087;

    private ActivityController<MainMapActivity> map;
    private FavoritePOI home;

    @Before
    public void openTheRoutePage() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        fix(CAR_LON, CAR_LAT);
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        // home 4.6 km east of the car: the go-home link plans the route there
        home = POIFactory.createPOI("Flat", new GeoPoint(116.4502, 39.9203)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        map = Robolectric.buildActivity(MainMapActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home"))).setup();
        idle();
    }

    @After
    public void closeTheMap() {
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

    private static void fix(double lon, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** The guidance page's "more", then the panel's restrooms: the search along the route ahead. */
    private static void searchRestroomsFromThePanel(View guidance) throws InterruptedException {
        guidance.findViewById(R.id.siv_btn_suspension2).performClick();
        idle();
        guidance.findViewById(R.id.rpp_search_wc).performClick();
        idle();
    }

    @Test
    public void restroomSearchAlongTheGuidedRouteAnswersFromThePoiFile() throws Exception {
        ((RouteResultFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getView()
                .findViewById(R.id.route_result_start_navi).performClick();
        idle();
        DriveNavigationFragment page = (DriveNavigationFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        DriveNavigationPresenter presenter = (DriveNavigationPresenter) page.getPresenter();
        // the car moves on: the guidance knows where on the route it is
        fix(CAR_LON + 0.0005, CAR_LAT + 0.0001);
        idle();

        SearchRequestResult request = presenter.buildAlongSearch(SearchType.GAS_STATION);
        assertTrue(request.gasStation);
        assertEquals(10000, request.radius);
        assertTrue(request.points, request.points.contains("116.4502") && request.points.contains("39.9203"));
        assertEquals("2003", presenter.buildAlongSearch(SearchType.WC).category);

        // no POI file: the engine has no data
        new File(FileUtil.getMapDataPath(), "poi.txt").delete();
        searchRestroomsFromThePanel(page.getView());
        // the panel closed for the map
        assertFalse(presenter.naviView.isRoutePreferPanelShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.autonavi_search_ui_check_network),
                ShadowToast.getTextOfLatestToast());

        // restrooms (2003) 30 km away, 1 km north of the route's end and beside its leg; a gas station (0101) on the leg
        File dir = new File(FileUtil.getMapDataPath());
        dir.mkdirs();
        Files.write(new File(dir, "poi.txt").toPath(), ("far,Road 9,2003,116.80,40.10\n"
                + "end,Road 2,2003 restroom,116.4502,39.9293\n"
                + "gas,Road 1,0101 gas station,116.4300,39.9178\n"
                + "leg,Road 1,2003 restroom,116.4300,39.9160\n").getBytes(StandardCharsets.UTF_8));
        searchRestroomsFromThePanel(page.getView());
        List<ISearchPoiData> shown = ReflectionHelpers.getField(presenter.naviView, "searchPoiList");
        List<String> names = new ArrayList<>();
        for (ISearchPoiData poi : shown) {
            names.add(poi.getName());
        }
        assertEquals(Arrays.asList("leg", "end"), names);
    }
}
