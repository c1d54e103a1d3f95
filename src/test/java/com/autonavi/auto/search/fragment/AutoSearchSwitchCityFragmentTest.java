package com.autonavi.auto.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.Links;
import com.autonavi.auto.search.ChengduXianData;
import com.autonavi.auto.search.server.KeywordSearchJobTest;
import com.autonavi.dhmi.searchbar.CustomSearchBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.FragmentContainerManager;
import unnamed.MapOverlayManager;

/**
 * Switch search city: offline, a keyword with no result at Tianfu Square opens the no-result page, whose
 * city button names the city the car is in (the city list's nearest centre); the picker lists the cities of the
 * map-data folder, and after picking Xi'an the next search runs there (its POIs come first).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSearchSwitchCityFragmentTest {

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
        ChengduXianData.forget();
    }

    private static View top() {
        return FragmentContainerManager.getInstance().getCurrentFragment().getView();
    }

    private static void search(CustomSearchBarView bar, String keyword) throws Exception {
        bar.setText(keyword);
        bar.searchEdit.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        KeywordSearchJobTest.idle();
    }

    @Test
    public void searchAfterPickingXianRunsThere() throws Exception {
        ChengduXianData.install();
        ChengduXianData.fix(ChengduXianData.TIANFU_SQUARE_LON, ChengduXianData.TIANFU_SQUARE_LAT);
        map = Links.openMap();
        KeywordSearchJobTest.idle();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // the main map's "go", the search home's entry: the keyword page
        top().findViewById(R.id.cl_go).performClick();
        KeywordSearchJobTest.idle();
        top().findViewById(R.id.auto_search_home_entry).performClick();
        KeywordSearchJobTest.idle();
        CustomSearchBarView bar = (CustomSearchBarView) top().findViewById(R.id.auto_search_keyword_bar);

        search(bar, "充电站");
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchErrorFragment);
        View cityButton = top().findViewById(R.id.cl_auto_search_switch_city_btn);
        assertEquals(View.VISIBLE, cityButton.getVisibility());
        assertEquals("成都市", ((TextView) top().findViewById(R.id.stv_text_city)).getText().toString());
        cityButton.performClick();
        KeywordSearchJobTest.idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchSwitchCityFragment);
        ListView cities = top().findViewById(R.id.auto_search_switch_city_list);
        assertEquals(2, cities.getCount());
        int xian = cities.getItemAtPosition(0).equals("西安市") ? 0 : 1;
        assertEquals("西安市", cities.getItemAtPosition(xian));
        cities.performItemClick(null, xian, xian);
        KeywordSearchJobTest.idle();
        assertEquals("西安市", ((TextView) top().findViewById(R.id.stv_text_city)).getText().toString());

        map.get().onBackPressed();
        KeywordSearchJobTest.idle();
        search(bar, "加油站");
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchResultMapFragment);
        ListView results = (ListView) top().findViewById(R.id.search_result_list);
        assertEquals("中石油加油站(钟楼)", results.getAdapter().getItem(0));
    }
}
