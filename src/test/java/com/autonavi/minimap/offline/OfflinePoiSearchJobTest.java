package com.autonavi.minimap.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.map.offline.engine.IOfflinePoiEngine;
import com.autonavi.minimap.offline.engine.OfflinePoiQueryMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentContainerManager;

/**
 * Offline POI search (job 20): the search page's offline search starts the local POI engine and shares it; without a
 * local POI index the keyword is refused and the search answers FAIL (the no-result page follows).
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePoiSearchJobTest {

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

    @Test
    public void withoutLocalIndexTheSearchIsRefused() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        // a search page of the list generation, on the map activity; it makes the offline search for Beijing
        NodeFragment page = new NodeFragment();
        map.get().getSupportFragmentManager().beginTransaction().add(page, "search").commitNow();
        OfflineSearchUtil offline = new OfflineSearchUtil(page, "110000", "116.3975", "39.9087");
        assertTrue(offline.isCanUse());
        assertSame(OfflinePoiQueryMgr.getInstance().getOfflineEngine(), CC.Ext.getOfflinePoiEngine());

        assertFalse(offline.checkOfflineSearchPoi("加油站"));
        final List<IOfflinePoiEngine.EnumPoiResponseType> answers = new ArrayList<>();
        offline.offlineSearch((type, pois) -> answers.add(type));
        assertEquals(1, answers.size());
        assertEquals(IOfflinePoiEngine.EnumPoiResponseType.FAIL, answers.get(0));
    }
}
