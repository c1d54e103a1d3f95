package com.autonavi.map.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.Links;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AutoSettingUtil;
import unnamed.ClickThrottle;
import unnamed.FragmentContainerManager;
import unnamed.SettingsStoreImpl;

/**
 * Settings and clear cache / reset, on the settings page the main map's "more" menu opens: a route
 * principle picked on the navigation tab is stored, the map tab's night item too; "reset" on the other tab clears them,
 * "clear cache" empties the cache folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SettingsJobTest {

    /** The map activity openSettings built; destroyed after each test. */
    public static org.robolectric.android.controller.ActivityController<MainMapActivity> map;

    @org.junit.Before
    @After
    public void clearPageStack() {
        closeMap();
    }

    public static void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
            map = null;
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The map activity with a GPS fix (the car position starts from it), then settings from its "more" menu. */
    public static SettingsMainFragment openSettings() throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        // the menu drops clicks too close to the last one; the clock starts anew in each test
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "blockedUntil", Long.MIN_VALUE / 2);
        map = Links.openMap();
        idle();
        View mapPage = FragmentContainerManager.getInstance().getCurrentFragment().getView();
        mapPage.findViewById(R.id.cl_more).performClick();
        idle();
        mapPage.findViewById(R.id.rl_menu_item_setting).performClick();
        idle();
        return (SettingsMainFragment) FragmentContainerManager.getInstance().getCurrentFragment();
    }

    /** Taps the tab (its box) and returns the page's view. */
    public static View tab(SettingsMainFragment page, int box) throws InterruptedException {
        page.getView().findViewById(box).performClick();
        idle();
        return page.getView();
    }

    @Test
    public void picksAreStoredAndResetClearsThem() throws Exception {
        SettingsMainFragment page = openSettings();
        AutoSettingUtil.saveRoutePreference("1");
        View principle = tab(page, R.id.siv_box_bg_navi_select).findViewById(R.id.cbc_principle_second);
        assertTrue(principle.isShown());
        principle.performClick();
        assertEquals("4", AutoSettingUtil.getRoutePreference());
        System.out.println("screenshot: " + Screenshots.save(map.get(), "settings_tabs"));

        ViewGroup dayNight = tab(page, R.id.siv_box_bg_map_select).findViewById(R.id.cbr_day_and);
        assertTrue(dayNight.isShown());
        dayNight.getChildAt(2).performClick();
        assertEquals(18, new SettingsStoreImpl().getDayNightMode());
        AutoSettingUtil.saveFullScreen(false);

        // reset: no route preference left, day/night back to automatic, full screen back on
        tab(page, R.id.siv_box_bg_other_select).findViewById(R.id.cbm_setting_reset).performClick();
        idle();
        assertFalse(AutoSettingUtil.getRoutePreference().contains("4"));
        assertEquals(16, new SettingsStoreImpl().getDayNightMode());
        assertTrue(AutoSettingUtil.isFullScreen());
        // the open page did the reset: no second settings page
        assertEquals(2, FragmentContainerManager.getInstance().fragmentStack.size());
    }

    /** Clear cache: the other tab's "clear cache" deletes the files in the map's cache folder. */
    @Test
    public void clearCacheDeletesTheCachedFiles() throws Exception {
        SettingsMainFragment page = openSettings();
        File cached = new File(AutoSettingUtil.getCacheDir(), "tile.dat");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024]);
        }
        tab(page, R.id.siv_box_bg_other_select).findViewById(R.id.cbm_setting_cache).performClick();
        for (int i = 0; i < 20 && cached.exists(); i++) {
            idle();
        }
        assertFalse(cached.exists());
    }
}
