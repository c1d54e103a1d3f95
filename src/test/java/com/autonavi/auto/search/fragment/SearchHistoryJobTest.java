package com.autonavi.auto.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;
import com.autonavi.dhmi.searchbar.CustomSearchBarView;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.ClickThrottle;
import unnamed.FragmentContainerManager;
import unnamed.PoiItem;

/**
 * Search history (job 39): a keyword searched from the search page is listed in the page's history when the page
 * opens again, and the page's "clear history" footer empties the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryJobTest {

    private ActivityController<MainMapActivity> map;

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
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static View openSearchPage() throws InterruptedException {
        CC.startFragment(AutoSearchFragment.class);
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchFragment);
        return FragmentContainerManager.getInstance().getCurrentFragment().getView();
    }

    private static int shownEntries(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void searchedKeywordIsListedAndClearEmptiesTheList() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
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
}
