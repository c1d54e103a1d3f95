package com.autonavi.auto.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.Links;
import com.autonavi.auto.search.ChengduXianData;
import com.autonavi.auto.search.server.KeywordSearchJobTest;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.fragmentcontainer.MapFragment;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;
import com.sun.net.httpserver.HttpServer;
import com.sydedex.minimap.map.gmap.GLMapView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.FavoriteBLManager;
import unnamed.FragmentContainerManager;
import unnamed.MapEventHandler;

/**
 * Home set by a map pick: with no home saved, the search home's home row opens the keyword page for the
 * home, whose "pick a point on the map" opens the map page that sets the home at the car; a label the renderer
 * reports tapped becomes the card's place, and its confirm (once the address is in) saves that place as the home;
 * the company the same way, by moving the map.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveHomeFromMapJobTest {

    private ActivityController<MainMapActivity> map;
    private HttpServer server;

    @After
    public void closeTheMap() {
        map.pause().stop().destroy();
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        SelectPoiFromMapJobTest.stopServing(server);
        ChengduXianData.forget();
        if (FavoriteBLManager.getHome() != null) {
            FavoriteBLManager.deleteFavorite(FavoriteBLManager.getHome());
        }
        if (FavoriteBLManager.getCompany() != null) {
            FavoriteBLManager.deleteFavorite(FavoriteBLManager.getCompany());
        }
    }

    private static View top() {
        return FragmentContainerManager.getInstance().getCurrentFragment().getView();
    }

    /** The map page that picks the home or company, opened from the search home's row. */
    private void openThePickPage(int row) throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        ChengduXianData.install();
        ChengduXianData.fix(ChengduXianData.TIANFU_SQUARE_LON, ChengduXianData.TIANFU_SQUARE_LAT);
        server = SelectPoiFromMapJobTest.serveReverseGeocode();
        map = Links.openMap();
        KeywordSearchJobTest.idle();
        top().findViewById(R.id.cl_go).performClick();
        KeywordSearchJobTest.idle();
        top().findViewById(row).performClick();
        KeywordSearchJobTest.idle();
        View pickOnMap = top().findViewById(R.id.auto_search_keyword_pick_on_map);
        assertEquals(View.VISIBLE, pickOnMap.getVisibility());
        pickOnMap.performClick();
        KeywordSearchJobTest.idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSaveSearchFromMapFragment);
    }

    private static String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    @Test
    public void homePickedOnTheMapIsSaved() throws Exception {
        openThePickPage(R.id.auto_search_home_home);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_add_home_btn_text), text(R.id.tv_poi_action));

        MapLabelItem label = new MapLabelItem();
        label.name = "宽窄巷子";
        GeoPoint tapped = new GeoPoint(104.0537, 30.6634);
        label.pixel20X = tapped.x;
        label.pixel20Y = tapped.y;
        AutoMainMapBLManager.InstanceHolder.getInstance().mapEventHandler.onMapLabelClick(1, label);
        // confirm while the address is still being fetched is refused
        top().findViewById(R.id.include_navi).performClick();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSaveSearchFromMapFragment);
        KeywordSearchJobTest.idle();

        top().findViewById(R.id.include_navi).performClick();
        KeywordSearchJobTest.idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchHomeFragment);
        assertEquals("宽窄巷子", FavoriteBLManager.getHome().getName());
        assertEquals(tapped.x, FavoriteBLManager.getHome().getPoint().x);
        assertEquals(tapped.y, FavoriteBLManager.getHome().getPoint().y);
        assertEquals("宽窄巷子", ((TextView) top().findViewById(R.id.auto_search_home_home)).getText().toString());
    }

    /**
     * Company set by moving the map: the renderer reports a drag (move start, the new centre, move end) and
     * the card shows the new centre's geocoded name and address in its text column; a move end reported with no move
     * started leaves the point; confirm saves the dragged-to point as the company.
     */
    @Test
    public void companyPickedByMovingTheMapIsSaved() throws Exception {
        openThePickPage(R.id.auto_search_home_company);
        MapEventHandler renderer = AutoMainMapBLManager.InstanceHolder.getInstance().mapEventHandler;
        GLMapView rendererMap = ((MapFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getMapView();
        GeoPoint moved = new GeoPoint(104.0660, 30.6560);
        // the renderer's camera follows the drag, then it reports the move
        rendererMap.setMapCenter(moved.x, moved.y);
        renderer.onMapMoveStart();
        renderer.onMapCenterChange(1, moved.x, moved.y);
        renderer.onMapMoveEnd();
        KeywordSearchJobTest.idle();
        assertEquals("人民南路一段", text(R.id.tv_poi_name));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_nearby, "天府广场"), text(R.id.tv_poi_address));
        assertTrue(top().findViewById(R.id.tv_poi_name).getWidth() > 0);

        rendererMap.setMapCenter(moved.x + 5000, moved.y);
        renderer.onMapMoveEnd();
        KeywordSearchJobTest.idle();
        top().findViewById(R.id.include_navi).performClick();
        KeywordSearchJobTest.idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchHomeFragment);
        assertEquals("人民南路一段", FavoriteBLManager.getCompany().getName());
        assertEquals(moved.x, FavoriteBLManager.getCompany().getPoint().x);
        assertEquals(moved.y, FavoriteBLManager.getCompany().getPoint().y);
    }

    /**
     * Without a network only the offline lookup gives the moved-to point its address; while the card still shows the
     * loading address, confirm is refused and no company is saved.
     */
    @Test
    public void confirmWaitsForTheOfflineAddress() throws Exception {
        openThePickPage(R.id.auto_search_home_company);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MapEventHandler renderer = AutoMainMapBLManager.InstanceHolder.getInstance().mapEventHandler;
        GLMapView rendererMap = ((MapFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getMapView();
        GeoPoint moved = new GeoPoint(104.0660, 30.6560);
        rendererMap.setMapCenter(moved.x, moved.y);
        renderer.onMapMoveStart();
        renderer.onMapCenterChange(1, moved.x, moved.y);
        renderer.onMapMoveEnd();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.poicard_loading_addr), text(R.id.tv_poi_address));
        top().findViewById(R.id.include_navi).performClick();
        KeywordSearchJobTest.idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSaveSearchFromMapFragment);
        assertNull(FavoriteBLManager.getCompany());
    }
}
