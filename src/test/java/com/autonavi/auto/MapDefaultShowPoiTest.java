package com.autonavi.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.FragmentContainerManager;

/** POI / point card (job 9): a POI the map's default page shows in the main map comes up on its POI card. */
@RunWith(RobolectricTestRunner.class)
public class MapDefaultShowPoiTest {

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
    public void poiShownInMainComesUpOnThePoiCard() throws Exception {
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        FragmentContainerManager.getInstance().open(MapDefaultFragment.class, null, -1);
        idle();
        MapDefaultFragment page = (MapDefaultFragment) FragmentContainerManager.getInstance().getTopFragment();
        POI poi = POIFactory.createPOI("Tiananmen Square", new GeoPoint(116.3975, 39.9087));
        poi.setAddr("Dongcheng, Beijing");

        page.showPoiInMain(poi);
        idle();

        assertSame(page, FragmentContainerManager.getInstance().getTopFragment());
        assertEquals(1, page.getCurrentCardType());
        assertEquals("Tiananmen Square", page.getSelectedPoi().getName());
        assertTrue(page.poiMenu.isShown());
        assertEquals("Tiananmen Square", page.poiMenu.poiNameView.getText().toString());
    }
}
