package com.autonavi.auto.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AutoOfflineCityInfo;
import unnamed.FragmentContainerManager;
import unnamed.MapOverlayManager;
import unnamed.SearchNavigator;

/**
 * Switch search city (job 18): the no-result page of a keyword search opens the city picker; it lists the cities of
 * the map-data folder's offline data, and the city tapped becomes the search city shown on that page.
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
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    @Test
    public void tappedCityBecomesTheSearchCity() throws Exception {
        // the storage of this run (the path read last belongs to an earlier one)
        AutoOfflineCityInfo.clear();
        File data = new File(AutoOfflineCityInfo.getDataPath());
        data.mkdirs();
        Files.write(new File(data, "citylist.txt").toPath(),
                "0,全国概要图,quanguogaiyaotu\n110000,北京市,beijing\n32,江苏省,jiangsu\n320100,南京市,nanjing\n320500,苏州市,suzhou\n"
                        .getBytes(StandardCharsets.UTF_8));
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();

        // a keyword with no POI data: the search answers with its no-result page
        SearchNavigator.searchKeyword(map.get(), "xyz", 0, 0);
        idle();
        AutoSearchErrorFragment noResult = (AutoSearchErrorFragment) FragmentContainerManager.getInstance().getTopFragment();
        noResult.getView().findViewById(R.id.cl_auto_search_switch_city_btn).performClick();
        idle();
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getTopFragment()),
                FragmentContainerManager.getInstance().getTopFragment() instanceof AutoSearchSwitchCityFragment);
        ListView cities = FragmentContainerManager.getInstance().getTopFragment().getView()
                .findViewById(R.id.auto_search_switch_city_list);
        // the cities only: neither the whole country nor the province's own entry
        assertEquals(3, cities.getCount());
        assertEquals("苏州市", cities.getItemAtPosition(2));

        cities.performItemClick(null, 2, 2);
        idle();
        assertEquals(320500, MapOverlayManager.getInstance().curSearchCity.adcode);
        assertSame(noResult, FragmentContainerManager.getInstance().getTopFragment());
        assertEquals("苏州市", ((TextView) noResult.getView().findViewById(R.id.stv_text_city)).getText().toString());
    }
}
