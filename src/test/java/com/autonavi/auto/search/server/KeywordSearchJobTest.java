package com.autonavi.auto.search.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.search.fragment.AutoSearchErrorFragment;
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
import unnamed.ServiceRegistry;

/**
 * Keyword search (job 15): a keyword search sent to the search service goes to the engine; the engine has no data here,
 * so the "no result" error page opens with the keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordSearchJobTest {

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
    public void keywordWithoutResultOpensTheErrorPage() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        SearchServerImpl search = (SearchServerImpl) ((ServiceRegistry) RuntimeEnvironment.getApplication())
                .getService("module_service_search");

        search.searchByKeyword("加油站", "39.9087", "116.3975", "0", "", "", "");
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchErrorFragment);
        AutoSearchErrorFragment page = (AutoSearchErrorFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        assertEquals("加油站", ((TextView) page.getView().findViewById(R.id.stv_text_search_area)).getText().toString());
        String noResult = RuntimeEnvironment.getApplication().getString(R.string.search_error_tip_no_result);
        assertTrue(((TextView) page.getView().findViewById(R.id.stv_text_tittle)).getText().toString().contains(noResult));
    }
}
