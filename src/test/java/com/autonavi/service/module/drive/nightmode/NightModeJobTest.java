package com.autonavi.service.module.drive.nightmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.auto.Links;
import com.autonavi.map.main.MainMapFragment;
import com.autonavi.map.set.SettingsJobTest;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.minimap.R;
import com.autonavi.service.api.IModuleUserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;
import unnamed.ThemeUtils;

/**
 * Day/night: the head unit's day/night request (KEY_TYPE 10048) on the shown map switches theme and policy and
 * tells the head unit (state broadcast 10019); the main map page and its more menu take the colours of the mode.
 */
@RunWith(RobolectricTestRunner.class)
public class NightModeJobTest {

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
        // the manager (with the policy it read) and the theme are one for the JVM: later test classes start without them
        ReflectionHelpers.setStaticField(NightModeManager.class, "instance", null);
        ThemeUtils.setNightMode(false);
    }

    /** Picks 自动, 白天 or 黑夜 (0, 1, 2) on the settings page's map tab. */
    private static void pickDayNight(SettingsMainFragment settings, int index) throws InterruptedException {
        ViewGroup dayNight = SettingsJobTest.tab(settings, R.id.siv_box_bg_map_select).findViewById(R.id.cbr_day_and);
        dayNight.getChildAt(index).performClick();
        idle();
    }

    /** Goes back until the main map page shows; returns its view. */
    private View backToMap() throws InterruptedException {
        for (int i = 0; i < 5 && !(FragmentContainerManager.getInstance().getTopFragment() instanceof MainMapFragment); i++) {
            map.get().onBackPressed();
            idle();
        }
        return ((MainMapFragment) FragmentContainerManager.getInstance().getTopFragment()).getView();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The EXTRA_STATE of the last state broadcast (KEY_TYPE 10019) sent to the head unit. */
    private static int lastStateSent() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("AUTONAVI_STANDARD_BROADCAST_SEND".equals(sent.get(i).getAction())
                    && sent.get(i).getIntExtra("KEY_TYPE", 0) == 10019) {
                return sent.get(i).getIntExtra("EXTRA_STATE", -1);
            }
        }
        return -1;
    }

    @Test
    public void nightRequestSwitchesToNightAndDayRequestBack() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Links.openMap();
        idle();
        IModuleUserService user = (IModuleUserService) ((ServiceRegistry) RuntimeEnvironment.getApplication())
                .getService("module_service_user");

        // The head unit's standard broadcast, EXTRA_DAY_NIGHT_MODE 2: night
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10048).putExtra("EXTRA_DAY_NIGHT_MODE", 2));
        idle();
        assertTrue(ThemeUtils.isNightMode());
        assertEquals(1, NightModeManager.getInstance().isCurNightMode());
        assertEquals(NightModeManager.NightModePolicy.NIGHT_MODE, NightModeManager.getInstance().getPolicy());
        assertEquals(18, user.getNightModePolicy());
        assertEquals(AmapAutoState.AUTO_MODE_NIGHT.ordinal(), lastStateSent());
        // the map page's go button and the more menu, opened now, in their night colours
        View page = FragmentContainerManager.getInstance().getTopFragment().getView();
        page.findViewById(R.id.cl_more).performClick();
        idle();
        TextView go = page.findViewById(R.id.cl_go);
        View menu = page.findViewById(R.id.ll_main_content_view);
        assertEquals(map.get().getColor(R.color.auto_color_212125_night), go.getCurrentTextColor());
        assertEquals(map.get().getColor(R.color.custom_card_bg_night), ((ColorDrawable) menu.getBackground()).getColor());

        // 1: day
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10048).putExtra("EXTRA_DAY_NIGHT_MODE", 1));
        idle();
        assertFalse(ThemeUtils.isNightMode());
        assertEquals(0, NightModeManager.getInstance().isCurNightMode());
        assertEquals(17, user.getNightModePolicy());
        assertEquals(AmapAutoState.AUTO_MODE_DAY.ordinal(), lastStateSent());
        assertEquals(map.get().getColor(R.color.auto_color_212125), go.getCurrentTextColor());
        assertEquals(map.get().getColor(R.color.custom_card_bg_day), ((ColorDrawable) menu.getBackground()).getColor());
    }

    /**
     * 黑夜 and 白天 picked in 设置 → 地图 switch the theme and the map at once on the one settings page, which stays on its
     * tab; 返回 leads to the main map page, which takes the mode picked meanwhile and follows a later switch.
     */
    @Test
    public void settingsNightAndDaySwitchAtOnceAndTheMapPageFollowsAfterwards() throws Exception {
        SettingsMainFragment settings = SettingsJobTest.openSettings();
        map = SettingsJobTest.map;
        SettingsJobTest.map = null;
        ViewGroup dayNight = SettingsJobTest.tab(settings, R.id.siv_box_bg_map_select).findViewById(R.id.cbr_day_and);
        dayNight.getChildAt(2).performClick();
        idle();
        assertTrue(ThemeUtils.isNightMode());
        assertEquals(1, settings.getDelegate().getDayNightState());
        // the open page took the change: one settings page, still on its map tab
        assertEquals(2, FragmentContainerManager.getInstance().fragmentStack.size());
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() == settings && dayNight.isShown());
        dayNight.getChildAt(1).performClick();
        idle();
        assertFalse(ThemeUtils.isNightMode());
        assertEquals(2, FragmentContainerManager.getInstance().fragmentStack.size());
        assertTrue(dayNight.isShown());
        map.get().onBackPressed();
        idle();
        View page = ((MainMapFragment) FragmentContainerManager.getInstance().getTopFragment()).getView();
        TextView go = page.findViewById(R.id.cl_go);
        assertEquals(map.get().getColor(R.color.auto_color_212125), go.getCurrentTextColor());

        // the more menu is still open over the map; the page shown again takes the mode picked meanwhile
        page.findViewById(R.id.rl_menu_item_setting).performClick();
        idle();
        pickDayNight((SettingsMainFragment) FragmentContainerManager.getInstance().getTopFragment(), 2);
        assertEquals(1, settings.getDelegate().getDayNightState());
        backToMap();
        assertEquals(map.get().getColor(R.color.auto_color_212125_night), go.getCurrentTextColor());

        // the map page shown again follows a switch
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10048).putExtra("EXTRA_DAY_NIGHT_MODE", 1));
        idle();
        assertEquals(map.get().getColor(R.color.auto_color_212125), go.getCurrentTextColor());
    }
}
