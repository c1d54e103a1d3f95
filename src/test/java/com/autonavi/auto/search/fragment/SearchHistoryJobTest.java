package com.autonavi.auto.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.autonavi.auto.Links;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.dhmi.searchbar.CustomSearchBarView;
import com.autonavi.minimap.R;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.ChannelIdProvider;
import unnamed.ClickThrottle;
import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;
import unnamed.PoiItem;
import unnamed.SearchHistoryDao;

/**
 * Search history: a keyword searched from the search page is listed in the page's history when the page
 * opens again, and the page's "clear history" footer empties the list; a destination that a guidance starts to is
 * listed there too.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryJobTest {

    private ActivityController<MainMapActivity> map;
    private FavoritePOI airport;

    @Before
    public void noPageOnTop() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "blockedUntil", Long.MIN_VALUE / 2);
    }

    @After
    public void closeTheMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        if (airport != null) {
            MapSelectionManager.getInstance().deleteFavorite(airport);
        }
        // the clicks are remembered against this test's clock, which the next test starts again
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "blockedUntil", Long.MIN_VALUE / 2);
    }

    private static void fixAt(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static View top() {
        return FragmentContainerManager.getInstance().getCurrentFragment().getView();
    }

    /** Back on the main map, its "go", the search home's entry: the search page. */
    private static View openSearchPage() throws InterruptedException {
        FragmentContainerManager.getInstance().popToRoot();
        idle();
        top().findViewById(R.id.cl_go).performClick();
        idle();
        top().findViewById(R.id.auto_search_home_entry).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchFragment);
        return top();
    }

    private static int shownEntries(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void searchedKeywordIsListedAndClearEmptiesTheList() throws Exception {
        fixAt(39.9087, 116.3975);
        map = Links.openMap();
        idle();

        // type the keyword and press the keyboard's search key
        CustomSearchBarView bar = (CustomSearchBarView) openSearchPage().findViewById(R.id.auto_search_keyword_bar);
        bar.setText("加油站");
        bar.searchEdit.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        // the search page opened again lists the keyword first, with the clear footer under it
        View page = openSearchPage();
        ListView list = (ListView) page.findViewById(R.id.auto_search_keyword_list);
        assertTrue(shownEntries(list) >= 1);
        assertEquals("加油站", ((PoiItem) list.getAdapter().getItem(0)).name);
        View clear = page.findViewById(R.id.auto_search_history_clear);
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        idle();
        assertEquals(0, shownEntries(list));
        assertEquals(View.GONE, clear.getVisibility());
    }

    /**
     * Destination history: the guidance started from the route page (of the go-home link) puts its destination first in
     * the search page's history; the head unit's "reset user data" (12202) forgets it.
     */
    @Test
    public void guidedDestinationIsListedUntilTheHeadUnitResetsUserData() throws Exception {
        fixAt(39.9087, 116.3975);
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        // the head unit's receiver of an earlier test in this JVM waits for that test's map: start a fresh one
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
        airport = POIFactory.createPOI("首都机场", new GeoPoint(116.6031, 40.0799)).as(FavoritePOI.class);
        airport.setCommonName(RuntimeEnvironment.getApplication().getString(com.autonavi.amapauto.R.string.home));
        MapSelectionManager.getInstance().saveFavorite(airport);
        map = Links.openMap();
        idle();
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home")), map);
        idle();
        top().findViewById(R.id.route_result_start_navi).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof DriveNavigationFragment);

        ListView list = (ListView) openSearchPage().findViewById(R.id.auto_search_keyword_list);
        assertTrue(shownEntries(list) >= 1);
        assertEquals("首都机场", ((PoiItem) list.getAdapter().getItem(0)).name);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 12202));
        idle();
        assertTrue(SearchHistoryDao.getInstance().getHistoryList().isEmpty());
    }
}
