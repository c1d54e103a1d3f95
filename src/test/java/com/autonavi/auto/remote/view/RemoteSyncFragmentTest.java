package com.autonavi.auto.remote.view;

import static com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest.findText;
import static com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest.offlinePageFromMenu;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.StartTest;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AutoOfflineCityInfo;
import unnamed.FragmentContainerManager;

/**
 * Data from the phone (job 52): the "零流量更新" phone choice of the main map menu's offline page opens the phone sync
 * page, which (on Wi-Fi, with the offline data read) waits for the phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteSyncFragmentTest {

    private ActivityController<MainMapActivity> map;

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
    public void zeroTrafficPhoneChoiceWaitsForThePhone() throws Exception {
        // the storage of this run (the path read last belongs to an earlier one)
        AutoOfflineCityInfo.clear();
        File data = new File(AutoOfflineCityInfo.getDataPath());
        data.mkdirs();
        Files.write(new File(data, "citylist.txt").toPath(),
                "0,全国概要图,quanguogaiyaotu\n110000,北京市,beijing\n32,江苏省,jiangsu\n320100,南京市,nanjing\n320500,苏州市,suzhou\n".getBytes(StandardCharsets.UTF_8));
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        View offlinePage = offlinePageFromMenu();
        StartTest.screenshot(map.get(), "offline-page.png");
        findText(offlinePage, "零流量更新").performClick();
        idle();
        FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.ll_auto_remote_dialog_right_btn).performClick();
        idle();

        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getTopFragment()),
                FragmentContainerManager.getInstance().getTopFragment() instanceof RemoteSyncFragment);
        assertTrue(FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.ll_auto_remote_connect).isShown());
    }
}
