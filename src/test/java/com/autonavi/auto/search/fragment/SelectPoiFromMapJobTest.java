package com.autonavi.auto.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.search.fragment.presenter.AutoSearchSelectPoiFromMapPresenter;
import com.autonavi.auto.search.server.KeywordSearchJobTest;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.framework.NodeFragment;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.FragmentContainerManager;

/**
 * Pick point on map (job 19): the search home's "pick a point on the map" opens the page; a tap on the map shows the
 * point in the card (offline: no address found, "nearby"), a tapped POI label its address found by id in the POI file;
 * the card's confirm hands the point back as the page's result, which the search home hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPoiFromMapJobTest {

    private ActivityController<MainMapActivity> map;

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

    @Test
    public void tappedPointIsShownAndReturned() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        // the main map's "go", then the search home's "pick a point on the map"
        FragmentContainerManager.getInstance().getCurrentFragment().getView().findViewById(R.id.cl_go).performClick();
        idle();
        FragmentContainerManager.getInstance().getCurrentFragment().getView()
                .findViewById(R.id.auto_search_home_pick_on_map).performClick();
        idle();
        AutoSearchSelectPoiFromMapFragment page =
                (AutoSearchSelectPoiFromMapFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        GeoPoint tapped = new GeoPoint(116.4101, 39.9152);
        ((AutoSearchSelectPoiFromMapPresenter) page.presenter).onMapClick(tapped);
        idle();
        View card = page.getView();
        // the card ends each text with a backspace
        assertEquals(page.getString(R.string.poicard_default_name) + "\b",
                ((TextView) card.findViewById(R.id.tv_poi_name)).getText().toString());
        assertEquals(page.getString(R.string.indoor_mappoint_nearby) + "\b",
                ((TextView) card.findViewById(R.id.tv_poi_address)).getText().toString());

        // a tapped map label of a POI (id 3, its line in the map-data folder's POI file): offline, its address is looked up by id
        KeywordSearchJobTest.writePoiFile(KeywordSearchJobTest.POIS);
        MapLabelItem label = new MapLabelItem();
        label.poiid = "3";
        label.name = "烤鸭店";
        GeoPoint duck = new GeoPoint(116.3980, 39.8990);
        label.pixel20X = duck.x;
        label.pixel20Y = duck.y;
        ((AutoSearchSelectPoiFromMapPresenter) page.presenter).onLabelClick(label);
        idle();
        assertEquals("前门大街30号\b", ((TextView) card.findViewById(R.id.tv_poi_address)).getText().toString());

        ((AutoSearchSelectPoiFromMapPresenter) page.presenter).onMapClick(tapped);
        idle();
        card.findViewById(R.id.include_navi).performClick();
        idle();
        assertEquals(NodeFragment.ResultType.OK, page.getResultType());
        POI picked = (POI) page.getResultBundle().getObject("result_poi");
        // the search home hands the point on to the page that opened it and closes
        assertFalse(FragmentContainerManager.getInstance().fragmentStack.stream()
                .anyMatch(f -> f instanceof AutoSearchHomeFragment || f instanceof AutoSearchSelectPoiFromMapFragment));
        assertEquals(tapped.getLongitude(), picked.getPoint().getLongitude(), 1e-5);
        assertEquals(tapped.getLatitude(), picked.getPoint().getLatitude(), 1e-5);
    }
}
