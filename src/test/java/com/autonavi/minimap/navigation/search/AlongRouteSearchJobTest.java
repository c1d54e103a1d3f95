package com.autonavi.minimap.navigation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.cobase.cobaseenum.EGErr;
import com.autonavi.minimap.navigation.search.NavigationSearchController.SearchType;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FileUtil;
import unnamed.FragmentContainerManager;
import unnamed.SearchRequestResult;

/**
 * Search along route (job 17): a search along the route ahead is built with the route's points and its type's category
 * and goes through the search service to the engine; the POI file's POIs of that category within the request's 10 km
 * of the route come back to the navigation page, nearest to the car first; without the file the engine's "no data"
 * comes back as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class AlongRouteSearchJobTest {

    private ActivityController<MainMapActivity> map;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void noPageOnTop() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @After
    public void closeTheMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private NavigationSearchController.SearchListener listener;

    @Test
    public void restroomSearchAlongTheRouteAnswersFromThePoiFile() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        List<GeoPoint> route = Arrays.asList(new GeoPoint(116.4101, 39.9152), new GeoPoint(116.4502, 39.9203));
        NavigationSearchController.PathLinkInfo ahead = NavigationSearchController.PathLinkInfo.fromPath(null, 0, 0, 1);

        SearchRequestResult request = NavigationSearchController.buildSearchRequest(
                SearchType.GAS_STATION, 116.3975f, 39.9087f, route, ahead);
        assertTrue(request.gasStation);
        assertEquals(10000, request.radius);
        assertEquals(39.9087, request.location.getLatitude(), 1e-4);
        assertTrue(request.points.contains("116.4502") && request.points.contains("39.9203"));
        assertEquals("2003", NavigationSearchController.buildSearchRequest(SearchType.WC, 116.3975f, 39.9087f, route, ahead).category);

        // The controller holds its listener weakly: the test keeps it.
        listener = new NavigationSearchController.SearchListener() {
                    @Override
                    public void onSearchError(SearchType searchType, int errType) {
                        answers.add(searchType);
                        answers.add(errType);
                    }

                    @Override
                    public void onSearchFailed(SearchType searchType) {
                        answers.add("failed");
                    }

                    @Override
                    public void onSearchResult(List<ISearchPoiData> list, SearchType searchType, int resultType,
                            int requestId, boolean refresh) {
                        answers.add(searchType);
                        answers.add(list);
                    }
                };
        NavigationSearchController controller = new NavigationSearchController(map.get(), listener);
        controller.searchAlongRoute(SearchType.WC, 116.3975f, 39.9087f, route, ahead, false);
        idle();
        assertEquals(Arrays.<Object>asList(SearchType.WC, EGErr.ErrorCodeNoData), answers);

        // restrooms (2003) 30 km away, 1 km north of the route's end and beside its leg; a gas station (0101) on the leg
        File dir = new File(FileUtil.getMapDataPath());
        dir.mkdirs();
        Files.write(new File(dir, "poi.txt").toPath(), ("far,Road 9,2003,116.80,40.10\n"
                + "end,Road 2,2003 restroom,116.4502,39.9293\n"
                + "gas,Road 1,0101 gas station,116.4300,39.9178\n"
                + "leg,Road 1,2003 restroom,116.4300,39.9180\n").getBytes(StandardCharsets.UTF_8));
        answers.clear();
        controller.searchAlongRoute(SearchType.WC, 116.3975f, 39.9087f, route, ahead, false);
        idle();
        assertEquals(SearchType.WC, answers.get(0));
        List<ISearchPoiData> found = (List<ISearchPoiData>) answers.get(1);
        assertEquals(Arrays.asList("leg", "end"), Arrays.asList(found.get(0).getName(), found.get(1).getName()));
    }
}
