package com.autonavi.auto.search.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver;
import com.autonavi.auto.Links;
import com.autonavi.auto.search.fragment.AutoSearchAroundCategoryFragment;
import com.autonavi.auto.search.fragment.AutoSearchErrorFragment;
import com.autonavi.auto.search.fragment.AutoSearchFragment;
import com.autonavi.auto.search.fragment.AutoSearchHomeFragment;
import com.autonavi.auto.search.fragment.AutoSearchResultMapFragment;
import com.autonavi.auto.search.view.SearchChargingView;
import com.autonavi.dhmi.searchbar.CustomSearchBarView;
import com.autonavi.gbl.search.model.DeepinfoPoi;
import com.autonavi.minimap.R;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.FavoriteBLManager;
import unnamed.FileUtil;
import unnamed.FragmentContainerManager;
import unnamed.MapOverlayManager;
import unnamed.PoiDetailPanel;
import unnamed.RecommendCallback;
import unnamed.SearchResultMapView;
import unnamed.ServiceRegistry;

/**
 * Keyword search: the main map's "go" opens the search home, its entry the keyword page; the typed keyword is
 * searched in the POI file of the map-data folder and the result map page lists what matched, nearest first. A keyword
 * that matches nothing opens the "no result" page; a blank one searches nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeywordSearchJobTest {

    /** name, address, category, lon, lat: two gas stations east and west of the car, a restaurant, two car parks. */
    public static final String POIS = "# test POIs\n"
            + "中石化加油站(东单),东单北大街1号,加油站,116.4180,39.9140\n"
            + "烤鸭店,前门大街30号,餐饮,116.3980,39.8990\n"
            + "中石油加油站(西单),西单北大街8号,加油站,116.3740,39.9100\n"
            + "西单停车场,西单北大街9号,停车场,116.3738,39.9110\n"
            + "东单停车场,东单北大街2号,停车场,116.4182,39.9142\n"
            + "中石化加油站(人民广场),西藏中路1号,加油站,121.4737,31.2304\n";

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
        MapOverlayManager.getInstance().curSearchCity = null;
        // the home the home row saved stays among the favourites (one for the JVM), where a later test's home would come after it
        if (FavoriteBLManager.getHome() != null) {
            FavoriteBLManager.deleteFavorite(FavoriteBLManager.getHome());
        }
    }

    /** Puts the POIs into the map-data folder's POI file. */
    public static void writePoiFile(String pois) throws Exception {
        File dir = new File(FileUtil.getMapDataPath());
        dir.mkdirs();
        Files.write(new File(dir, "poi.txt").toPath(), pois.getBytes(StandardCharsets.UTF_8));
    }

    /** The car's fix at Tiananmen, the head-unit adapter the launcher starts, then the map as the launcher opens it. */
    public static ActivityController<MainMapActivity> openMap() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        ActivityController<MainMapActivity> map = Links.openMap();
        idle();
        return map;
    }

    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static View top() {
        return FragmentContainerManager.getInstance().getCurrentFragment().getView();
    }

    /** Main map, its "go", the search home's entry: the keyword page. */
    private static CustomSearchBarView openKeywordPage() throws Exception {
        top().findViewById(R.id.cl_go).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchHomeFragment);
        top().findViewById(R.id.auto_search_home_entry).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchFragment);
        return (CustomSearchBarView) top().findViewById(R.id.auto_search_keyword_bar);
    }

    private static void search(CustomSearchBarView bar, String keyword) throws Exception {
        bar.setText(keyword);
        bar.searchEdit.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void typedKeywordListsTheMatchesNearestFirst() throws Exception {
        writePoiFile(POIS);
        map = openMap();
        CustomSearchBarView bar = openKeywordPage();
        // a blank keyword searches nothing
        search(bar, " ");
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchFragment);
        search(bar, "加油站");

        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchResultMapFragment);
        ListView list = (ListView) top().findViewById(R.id.search_result_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        // the west one is 2 km from the car, the east one 1.8 km, the one in Shanghai 1000 km
        assertEquals("中石化加油站(东单)", list.getAdapter().getItem(0));
        assertEquals("中石油加油站(西单)", list.getAdapter().getItem(1));
        assertEquals("中石化加油站(人民广场)", list.getAdapter().getItem(2));
        SearchResultMapView page = (SearchResultMapView) ((AutoSearchResultMapFragment)
                FragmentContainerManager.getInstance().getCurrentFragment()).presenter.view;
        assertEquals(3, page.getSearchResult().searchInfo.poiTotalSize);
        saveScreen(new File("target", "search-result.png"));
    }

    /** A charging station's card on the result page: after the page's view is rebuilt, the next station shows it again. */
    @Test
    public void chargingCardShowsAgainAfterThePageIsRebuilt() throws Exception {
        writePoiFile(POIS);
        map = openMap();
        search(openKeywordPage(), "加油站");
        SearchResultMapView page = (SearchResultMapView) ((AutoSearchResultMapFragment)
                FragmentContainerManager.getInstance().getCurrentFragment()).presenter.view;
        DeepinfoPoi station = new DeepinfoPoi();
        station.business = "charging";
        page.showChargingPanel(station);
        page.restoreView();
        DeepinfoPoi next = new DeepinfoPoi();
        next.business = "charging";
        page.showChargingPanel(next);
        PoiDetailPanel card = page.getDetailPanel();
        View last = card.getChildAt(card.getChildCount() - 1);
        assertTrue(last instanceof SearchChargingView && last.getVisibility() == View.VISIBLE);
    }

    /** Offline POI search: without a network the keyword is searched in the map-data folder's POIs all the same. */
    @Test
    public void offlineKeywordSearchListsTheLocalPois() throws Exception {
        writePoiFile(POIS);
        map = openMap();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        search(openKeywordPage(), "烤鸭");
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchResultMapFragment);
        assertEquals("烤鸭店", ((ListView) top().findViewById(R.id.search_result_list)).getAdapter().getItem(0));
    }

    /** Nearby category search: a result's "around" opens the category grid; a category lists that category around the result. */
    @Test
    public void categoryAroundAResultListsItsNeighbours() throws Exception {
        writePoiFile(POIS);
        map = openMap();
        search(openKeywordPage(), "西单");
        ListView list = (ListView) top().findViewById(R.id.search_result_list);
        assertEquals("中石油加油站(西单)", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        idle();
        PoiDetailPanel card = (PoiDetailPanel) top().findViewById(R.id.search_result_detail);
        card.centerButton.performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchAroundCategoryFragment);
        assertEquals("中石油加油站(西单)", ((TextView) top().findViewById(R.id.auto_search_around_center)).getText().toString());

        GridView grid = (GridView) top().findViewById(R.id.auto_search_around_grid);
        int parking = java.util.Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.auto_search_around_categories)).indexOf("停车场");
        grid.performItemClick(null, parking, parking);
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchResultMapFragment);
        list = (ListView) top().findViewById(R.id.search_result_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("西单停车场", list.getAdapter().getItem(0));
        assertEquals("东单停车场", list.getAdapter().getItem(1));
    }

    /** Search home's home row: with no home saved it searches one; the confirmed result becomes the home. */
    @Test
    public void homeRowSearchesAndSavesTheHome() throws Exception {
        writePoiFile(POIS);
        map = openMap();
        top().findViewById(R.id.cl_go).performClick();
        idle();
        TextView home = (TextView) top().findViewById(R.id.auto_search_home_home);
        home.performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchFragment);
        search((CustomSearchBarView) top().findViewById(R.id.auto_search_keyword_bar), "烤鸭");
        ((ListView) top().findViewById(R.id.search_result_list)).performItemClick(null, 0, 0);
        idle();
        top().findViewById(R.id.search_result_confirm).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchHomeFragment);
        assertEquals("烤鸭店", FavoriteBLManager.getHome().getName());
        assertEquals("烤鸭店", home.getText().toString());
    }

    /** View POIs by keyword: the head unit's broadcast 10011 lists the keyword's POIs around the car. */
    @Test
    public void broadcastKeywordListsItsPois() throws Exception {
        writePoiFile(POIS);
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
        map = openMap();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10011).putExtra("EXTRA_ADDRESS", "停车场"));
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchResultMapFragment);
        ListView list = (ListView) top().findViewById(R.id.search_result_list);
        assertEquals("东单停车场", list.getAdapter().getItem(0));
        assertEquals("西单停车场", list.getAdapter().getItem(1));
    }

    /**
     * Keyword navigation: the head unit's 10036 becomes the link androidauto://keywordNavi, which the launcher
     * hands to the running map; the result page shows the keyword's two POIs as rows of its list.
     */
    @Test
    public void headUnitKeywordNaviShowsTheRows() throws Exception {
        writePoiFile(POIS);
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
        map = openMap();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10036).putExtra("KEYWORDS", "停车场"));
        for (int i = 0; i < 20 && !(FragmentContainerManager.getInstance().getCurrentFragment()
                instanceof AutoSearchResultMapFragment); i++) {
            idle();
            for (Intent link; (link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                Links.sendToRunningMap(link, map);
            }
        }
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchResultMapFragment);
        ListView list = (ListView) top().findViewById(R.id.search_result_list);
        assertEquals(2, list.getChildCount());
        assertEquals("东单停车场", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("西单停车场", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void keywordWithoutResultOpensTheErrorPage() throws Exception {
        writePoiFile(POIS);
        map = openMap();
        SearchServerImpl search = (SearchServerImpl) ((ServiceRegistry) RuntimeEnvironment.getApplication())
                .getService("module_service_search");

        search.searchByKeyword("充电站", "39.9087", "116.3975", "0", "", "", "");
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchErrorFragment);
        AutoSearchErrorFragment page = (AutoSearchErrorFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        assertEquals("充电站", ((TextView) page.getView().findViewById(R.id.stv_text_search_area)).getText().toString());
        String noResult = RuntimeEnvironment.getApplication().getString(R.string.search_error_tip_no_result);
        assertTrue(((TextView) page.getView().findViewById(R.id.stv_text_tittle)).getText().toString().contains(noResult));
    }

    @Test
    public void aroundRecommendationAnswersTheCategorysPage() throws Exception {
        writePoiFile(POIS);
        final Object[] answer = new Object[1];
        ((SearchServerImpl) ((ServiceRegistry) RuntimeEnvironment.getApplication()).getService("module_service_search"))
                .searchAroundPoiRecommend(116.3975f, 39.9087f, "停车场", 1, 2, new RecommendCallback() {
                    public void callback(Object result, int requestId, int reserved) {
                        answer[0] = result;
                    }

                    public void error(int errorCode, int requestId, String message, boolean isCallbackError) {
                        answer[0] = errorCode;
                    }
                });
        idle();
        assertTrue(String.valueOf(answer[0]), answer[0] instanceof SearchResult);
        assertEquals(1, ((SearchResult) answer[0]).searchInfo.poiResults.size());
        assertEquals("西单停车场", ((SearchResult) answer[0]).searchInfo.poiResults.get(0).getName());
    }

    private void saveScreen(File file) throws Exception {
        View root = map.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
