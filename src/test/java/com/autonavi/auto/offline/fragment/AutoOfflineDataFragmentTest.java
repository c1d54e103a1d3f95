package com.autonavi.auto.offline.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.AutoMoreFragment;
import com.autonavi.common.CC;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AutoOfflineCity;
import unnamed.AutoOfflineCityInfo;
import unnamed.AutoOfflineGroup;
import unnamed.AutoOfflineItem;
import unnamed.ClickThrottle;
import unnamed.FragmentContainerManager;

/**
 * Offline maps by city (job 48): the menu's offline manager lists the cities of the map-data folder's city list, a
 * city whose map data the folder holds as downloaded (maybe with a newer version), and "Refresh all" queues its update.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoOfflineDataFragmentTest {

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

    private static Map<String, Integer> statesOf(AutoOfflineDataFragment page) {
        Map<String, Integer> states = new LinkedHashMap<>();
        for (AutoOfflineGroup group : page.groupList) {
            for (AutoOfflineItem item : group.items) {
                states.put(((AutoOfflineCity) item).name, item.status);
            }
        }
        return states;
    }

    @Test
    public void citiesOfTheMapDataFolderAreListedAndRefreshAllQueuesTheUpdate() throws Exception {
        // the storage of this run (the path read last belongs to an earlier one)
        AutoOfflineCityInfo.clear();
        File data = new File(AutoOfflineCityInfo.getDataPath());
        new File(data, "vmap").mkdirs();
        Files.write(new File(data, "citylist.txt").toPath(),
                "0,全国概要图,quanguogaiyaotu\n110000,北京市,beijing\n32,江苏省,jiangsu\n320100,南京市,nanjing\n320500,苏州市,suzhou\n"
                        .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "vmap/nanjing.dat").toPath(), new byte[2048]);
        // the host: free space on the storage, and Wi-Fi
        ShadowStatFs.registerStats(AutoOfflineCityInfo.getStoragePath(), 100000, 90000, 90000);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        CC.startFragment(AutoMoreFragment.class);
        idle();
        FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.ll_menu_item_offlinemap).performClick();
        idle();
        // the manager's row for the offline maps shows, labelled
        View row = FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.rl_offline_map);
        assertTrue(row.getHeight() > 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auto_offline_map_data_title),
                ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        row.performClick();
        idle();

        AutoOfflineDataFragment page = (AutoOfflineDataFragment) FragmentContainerManager.getInstance().getTopFragment();
        Map<String, Integer> states = statesOf(page);
        assertEquals(Integer.valueOf(9), states.get("南京市"));
        assertEquals(Integer.valueOf(0), states.get("苏州市"));
        assertTrue(page.listView.getExpandableListAdapter().getGroupCount() > 2);

        page.headView.findViewById(R.id.auto_offline_btn_refresh_all).performClick();
        idle();
        // queued for its update (waiting); the city without data stays as it was
        assertEquals(Integer.valueOf(1), statesOf(page).get("南京市"));
        assertEquals(Integer.valueOf(0), statesOf(page).get("苏州市"));
    }
}
