package com.autonavi.auto.remote.view;

import static com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest.findText;
import static com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest.offlinePageFromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.auto.Links;
import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.auto.remote.usb.UsbController;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AppEnv;
import unnamed.AutoOfflineCityInfo;
import unnamed.ChannelIdProvider;
import unnamed.FileUtil2;
import unnamed.FragmentContainerManager;
import unnamed.SyncItem;
import unnamed.SyncUtils;
import unnamed.UsbPathUtils;

/**
 * Data from USB disk: the "零流量更新" USB choice of the main map menu's offline page leads to the USB guide,
 * which copies the plugged-in disk's map data in.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbGuideFragmentTest {

    private ActivityController<MainMapActivity> map;

    @After
    public void closePages() {
        AmapAutoAdapter.getInstance().shundown();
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
    public void mapDataOfTheUsbDiskIsCopiedIn() throws Exception {
        // a running adapter holds the config an earlier test gave it
        AmapAutoAdapter.getInstance().shundown();
        // the map-data folder's offline data, which the USB page waits for
        // the storage of this run (the path read last belongs to an earlier one)
        AutoOfflineCityInfo.clear();
        AppEnv.sync();
        File data = new File(AutoOfflineCityInfo.getDataPath());
        data.mkdirs();
        Files.write(new File(data, "citylist.txt").toPath(),
                "0,全国概要图,quanguogaiyaotu\n110000,北京市,beijing\n32,江苏省,jiangsu\n320100,南京市,nanjing\n320500,苏州市,suzhou\n".getBytes(StandardCharsets.UTF_8));
        // the disk: a folder that the head unit adapter's config names as its USB root, with Suzhou's map data
        File disk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "udisk");
        new File(disk, "amapauto9/data/vmap").mkdirs();
        Files.write(new File(disk, "amapauto9/data/vmap/suzhou.dat").toPath(), new byte[4096]);
        Files.write(new File(disk, "amapauto9/detail_list").toPath(), ("{\"map\":[{\"adcode\":320500,\"name\":\"苏州市\","
                + "\"province\":\"江苏省\",\"province_adcode\":320000,\"path\":\"/amapauto9/data/vmap/suzhou.dat\","
                + "\"size\":4096,\"version\":1}]}").getBytes(StandardCharsets.UTF_8));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File config = new File(Environment.getExternalStorageDirectory(), "amapautoadapter/auto_adapter_config");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), ("{\"activateSpecifiedPath\":\"" + disk + "\"}").getBytes(StandardCharsets.UTF_8));
        // the copy wants 2 GB free
        ShadowStatFs.registerStats(AutoOfflineCityInfo.getStoragePath(), 1000000, 900000, 900000);
        // the launcher starts the adapter, which reads its config
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        map = Links.openMap();
        idle();
        findText(offlinePageFromMenu(), "零流量更新").performClick();
        idle();
        FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.ll_auto_remote_dialog_left_btn).performClick();
        idle();
        FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.btn_auto_usb_main_update_all).performClick();
        idle();

        assertEquals(4096, new File(AutoOfflineCityInfo.getMapDataPath("suzhou")).length());
        SyncItem suzhou = UsbController.getInstance().getDistricts().get(0).items.get(0);
        assertEquals("苏州市", suzhou.name);
        assertEquals(BaseSync.DownloadStatus.FINISH, suzhou.downloadStatus);
    }

    /** Once a fill from the disk has finished (its map data in, its mark written), no fill is asked for any more. */
    @Test
    public void finishedFillAsksForNoMoreFill() throws Exception {
        File vmap = new File(FileUtil2.getAppDir(RuntimeEnvironment.getApplication()), "data/vmap");
        vmap.mkdirs();
        Files.write(new File(vmap, "suzhou.dat").toPath(), new byte[4096]);
        UsbPathUtils.applyFill(null);
        assertFalse(SyncUtils.isUsbFillMode());
    }
}
