package com.autonavi.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.track.main.TrackMainFragment;
import com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest;
import com.autonavi.auto.offline.home.OfflineDataMainFragment;
import com.autonavi.auto.offline.voice.AutoVoiceFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlIntroductionFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlMainFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlWifiConnectingFragment;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.map.smartservice.SmartServiceFragment;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.ClickThrottle;
import unnamed.FragmentContainerManager;

/** Menu hub: the main map's "more" menu opens over the map and its items open their pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreMenuJobTest {

    private ActivityController<MainMapActivity> map;

    @Before
    public void noPageOnTop() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        // the menu drops clicks too close to the last one; the clock starts anew in each test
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

    /** Back on the map, opens its own "more" menu unless it is still open, and taps the item; returns the page on top then. */
    private static Object tapMainMenuItem(int item) throws Exception {
        FragmentContainerManager pages = FragmentContainerManager.getInstance();
        pages.popToRoot();
        idle();
        View root = pages.getTopFragment().getView();
        View entry = root.findViewById(item);
        if (entry == null || !entry.isShown()) {
            assertTrue(root.findViewById(R.id.cl_more).isShown());
            root.findViewById(R.id.cl_more).performClick();
            idle();
            entry = root.findViewById(item);
        }
        assertTrue(entry.isShown());
        entry.performClick();
        idle();
        return pages.getTopFragment();
    }

    /**
     * Menu hub of the main map page: its settings, remote control, offline maps (and there the voices row) and
     * top right (tool box at the trips) items open their pages.
     */
    @Test
    public void mainMapMenuItemsOpenTheirPages() throws Exception {
        map = Links.openMap();
        idle();
        assertTrue(tapMainMenuItem(R.id.rl_menu_item_setting) instanceof SettingsMainFragment);
        // no phone was ever linked and the introduction was not seen yet: the introduction opens
        assertTrue(tapMainMenuItem(R.id.rl_menu_item_remotecontrol) instanceof RemoteControlIntroductionFragment);
        assertTrue(tapMainMenuItem(R.id.rl_menu_item_offlinemap) instanceof OfflineDataMainFragment);
        // the offline page's voices row opens the voice packs the settings open
        AutoOfflineDataFragmentTest.findText(FragmentContainerManager.getInstance().getTopFragment().getView(),
                map.get().getString(R.string.page_offline_voice_title)).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof AutoVoiceFragment);
        // the top right item (shown for the trips component) opens the tool box at the trips; back shows the tool box
        assertTrue(tapMainMenuItem(R.id.rl_top_right_menu_item) instanceof TrackMainFragment);
        map.get().onBackPressed();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof SmartServiceFragment);
        StartTest.screenshot(map.get(), "menu-toolbox.png");
    }

    /**
     * The remote control's main page is single-task: back from the iPhone's Wi-Fi connecting page (opened over it)
     * reopens it, and the page on the stack comes back instead of a second copy; back from it is the map.
     */
    @Test
    public void remoteControlMainPageStandsOnce() throws Exception {
        map = Links.openMap();
        idle();
        FragmentContainerManager pages = FragmentContainerManager.getInstance();
        assertTrue(tapMainMenuItem(R.id.rl_menu_item_remotecontrol) instanceof RemoteControlIntroductionFragment);
        pages.getTopFragment().getView().findViewById(R.id.bt_remotecontrol_start_use).performClick();
        idle();
        Object main = pages.getTopFragment();
        assertTrue(String.valueOf(main), main instanceof RemoteControlMainFragment);
        pages.getTopFragment().getView().findViewById(R.id.ll_remotecontrol_iphone).performClick();
        idle();
        assertTrue(pages.getTopFragment() instanceof RemoteControlWifiConnectingFragment);
        map.get().onBackPressed();
        idle();
        assertSame(main, pages.getTopFragment());
        assertEquals(String.valueOf(pages.fragmentStack), 2, pages.fragmentStack.size());
        map.get().onBackPressed();
        idle();
        assertEquals(1, pages.fragmentStack.size());
    }

    /** A left swipe that starts and ends on the settings row closes the menu and opens no page. */
    @Test
    public void leftSwipeOnARowOnlyClosesTheMenu() throws Exception {
        map = Links.openMap();
        idle();
        FragmentContainerManager pages = FragmentContainerManager.getInstance();
        Object mapPage = pages.getTopFragment();
        View root = pages.getTopFragment().getView();
        root.findViewById(R.id.cl_more).performClick();
        idle();
        View row = root.findViewById(R.id.rl_menu_item_setting);
        assertTrue(row.isShown());
        float right = row.getWidth() - 2;
        float y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 2, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 2, y, 0));
        idle();
        assertSame(mapPage, pages.getTopFragment());
        assertFalse(row.isShown());
    }
}
