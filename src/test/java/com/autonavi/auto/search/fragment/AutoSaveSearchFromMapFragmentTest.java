package com.autonavi.auto.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.map.glinterface.MapLabelItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.AppContextHolder2;
import unnamed.BaseMapService;
import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;

/**
 * Home / company by map pick (job 38): the pick page starts on the car position, offers "Set home"
 * for the home pick, refuses to confirm while the point is only "My location", and returns a
 * tapped map label as the picked point, closing itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSaveSearchFromMapFragmentTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The map activity the test built; destroyed after it, so its pages do not outlive the test. */
    private ActivityController<MainMapActivity> map;

    @After
    public void clearPageStack() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
    }

    @Test
    public void homePickConfirmsTappedLabel() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        ((BaseMapService) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("automodule_service_basemap"))
                .startMapActivity(null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        map = Robolectric.buildActivity(MainMapActivity.class, next).setup();
        idle();

        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("com.autonavi.auto.favorite.AutoSaveSearchFromMapFragment", 1);
        FragmentContainerManager.getInstance().open(AutoSaveSearchFromMapFragment.class, bundle, -1);
        idle();
        AutoSaveSearchFromMapFragment page = (AutoSaveSearchFromMapFragment) FragmentContainerManager.getInstance().getTopFragment();
        assertEquals("Set home", page.addPoiMenu.actionText.getText().toString());
        assertEquals("My location", page.addPoiMenu.nameText.getText().toString());

        // Still "My location": confirming is refused and the page stays.
        page.addPoiMenu.navButton.performClick();
        idle();
        assertSame(page, FragmentContainerManager.getInstance().getTopFragment());

        MapLabelItem label = new MapLabelItem();
        label.name = "Tiananmen";
        label.poiid = "B000A60DA1";
        label.pixel20X = 221010326;
        label.pixel20Y = 101713397;
        page.onMapLabelClick(label);
        idle();
        assertEquals("Tiananmen", page.poi.getName());
        // Taps closer than 500 ms apart are ignored.
        Thread.sleep(600);
        page.addPoiMenu.navButton.performClick();
        idle();
        assertNotSame(page, FragmentContainerManager.getInstance().getTopFragment());
    }
}
