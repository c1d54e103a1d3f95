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
import android.widget.TextView;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.minimap.R;
import com.autonavi.service.api.IModuleUserService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppContextHolder2;
import unnamed.AutoSettingUtil;
import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;
import unnamed.SettingsStoreImpl;

/**
 * Settings (job 41) and clear cache / reset (job 44): a route default picked on the settings page is stored, "reset all"
 * clears it, clearing the cache empties the cache folder.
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

    /** The map activity with a GPS fix (the car position starts from it), then the page as the "more" menu opens it. */
    public static AutoSettingFragment openSettings() throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        CC.startFragment(AutoSettingFragment.class);
        idle();
        return (AutoSettingFragment) FragmentContainerManager.getInstance().getCurrentFragment();
    }

    /** Presses the dialog's OK button (the one showing the OK text). */
    static void confirm(AutoSettingFragment page) throws InterruptedException {
        NodeAlertDialogFragment dialog = (NodeAlertDialogFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        String ok = page.getString(R.string.auto_setting_dlg_ok);
        boolean okLeft = ok.equals(((TextView) dialog.getView().findViewById(R.id.stv_left)).getText().toString());
        dialog.getView().findViewById(okLeft ? R.id.cbm_left_btn_bg : R.id.cbw_right_btn_bg).performClick();
        idle();
    }

    @Test
    public void routeDefaultIsStoredAndResetAllClearsIt() throws Exception {
        AutoSettingFragment page = openSettings();
        AutoSettingUtil.saveRoutePreference("0");
        View avoidHighway = page.getView().findViewById(R.id.auto_setting_avoid_highway_item);
        assertTrue(avoidHighway.isShown());
        avoidHighway.performClick();
        assertTrue(avoidHighway.isSelected());
        assertEquals("8", AutoSettingUtil.getRoutePreference());
        System.out.println("screenshot: " + Screenshots.save(map.get(), "settings"));
        AutoSettingUtil.saveFullScreen(false);

        page.getView().findViewById(R.id.auto_setting_reset_item).performClick();
        idle();
        confirm(page);
        // no route preference left (the drive module's reset stores it empty), full screen back on
        assertFalse(AutoSettingUtil.getRoutePreference().contains("8"));
        assertTrue(AutoSettingUtil.isFullScreen());
    }

    /** Clear cache (job 44): confirming the dialog deletes the files in the map's cache folder. */
    @Test
    public void clearCacheDeletesTheCachedFiles() throws Exception {
        AutoSettingFragment page = openSettings();
        File cached = new File(AutoSettingFragment.cacheDir, "tile.dat");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024]);
        }
        page.getView().findViewById(R.id.auto_setting_clean_cache_item).performClick();
        idle();
        confirm(page);
        assertFalse(cached.exists());
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The settings page with tabs (SettingsMainFragment), as the user service opens it: a principle picked on the
     * navigation tab is stored as the route preference, the map tab's night item as the day/night model.
     */
    @Test
    public void tabbedSettingsPageStoresWhatIsPicked() throws Exception {
        openSettings();
        ServiceRegistry registry = (ServiceRegistry) AppContextHolder2.serviceRegistry;
        ((IModuleUserService) registry.getService("module_service_user")).openSettings(registry);
        idle();
        SettingsMainFragment page = (SettingsMainFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        AutoSettingUtil.saveRoutePreference("1");
        page.getView().findViewById(R.id.cbc_principle_second).performClick();
        assertEquals("4", AutoSettingUtil.getRoutePreference());
        System.out.println("screenshot: " + Screenshots.save(map.get(), "settings_tabs"));

        page.getView().findViewById(R.id.siv_box_bg_map_select).performClick();
        idle();
        ViewGroup dayNight = (ViewGroup) page.getView().findViewById(R.id.cbr_day_and);
        assertTrue(dayNight.isShown());
        dayNight.getChildAt(2).performClick();
        assertEquals(18, new SettingsStoreImpl().getDayNightMode());
    }
}
