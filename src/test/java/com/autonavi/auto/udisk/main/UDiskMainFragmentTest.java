package com.autonavi.auto.udisk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.LaunchActivity;
import com.autonavi.auto.Links;
import com.autonavi.auto.activate.ActivateByManualFragment;
import com.autonavi.auto.remote.fill.UsbFillActivity;
import com.autonavi.auto.udisk.citylist.UDiskCityListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import unnamed.FragmentContainerManager;
import unnamed.MapDownloadManager;
import unnamed.UDiskDownloadManager;
import unnamed.UDiskManager;

/**
 * Data from USB disk: another app's link androidauto://openUsbguide, sent through the launcher while the map
 * runs, opens the map's U-disk page over the map, which finds the plugged-in disk and lists the city map data on it.
 */
@RunWith(RobolectricTestRunner.class)
public class UDiskMainFragmentTest {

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
    public void usbGuideLinkListsTheDisksCityData() throws Exception {
        // the plugged-in disk, with Suzhou's map data
        File disk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "udisk");
        new File(disk, "data").mkdirs();
        Files.write(new File(disk, "data/suzhou.dat").toPath(), new byte[4096]);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("usb", disk, "USB", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsRemovable(true).build());

        map = Links.openMap();
        idle();
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://openUsbguide")), map);
        idle();
        UDiskMainFragment page = (UDiskMainFragment) FragmentContainerManager.getInstance().getTopFragment();
        ViewGroup view = (ViewGroup) page.getView();
        assertEquals("U盘：" + disk, ((android.widget.TextView) view.getChildAt(0)).getText().toString());
        view.getChildAt(1).performClick();
        idle();

        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof UDiskCityListFragment);
        ListView list = (ListView) ((ViewGroup) FragmentContainerManager.getInstance().getTopFragment().getView()).getChildAt(1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("suzhou.dat", list.getAdapter().getItem(0));
    }

    /** A copy that finds no room in the app's storage stops: the cities still queued are paused, none is left copying. */
    @Test
    public void copyWithoutRoomPausesTheQueuedCities() throws Exception {
        File disk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fulldisk");
        File mapDir = new File(UDiskManager.getMapDir(disk.getPath()));
        mapDir.mkdirs();
        Files.write(new File(mapDir, "suzhou.dat").toPath(), new byte[4096]);
        Files.write(new File(mapDir, "wuxi.dat").toPath(), new byte[4096]);
        File dest = new File(RuntimeEnvironment.getApplication().getFilesDir(), "udiskcopy");
        new File(dest, UDiskManager.MAP_DIR).mkdirs();
        ShadowStatFs.registerStats(new File(dest, UDiskManager.MAP_DIR), 100, 0, 0);

        MapDownloadManager manager = new MapDownloadManager(Arrays.asList("suzhou.dat", "wuxi.dat"), disk.getPath(),
                dest.getPath() + File.separator);
        manager.updateAll();
        for (int i = 0; i < 40 && manager.isDownloading(); i++) {
            Thread.sleep(50);
        }
        assertFalse(manager.isDownloading());
        assertEquals(UDiskDownloadManager.Item.STATE_PAUSED, manager.cities.get(1).getState());
    }

    /**
     * The same link on a fresh start meets the launcher's checks: the activation check refuses, the launch goes on to
     * the activation page, and the map is not opened.
     */
    @Test
    public void linkOnAFreshStartMeetsTheActivationCheck() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://openUsbguide"))).setup().get();
        for (int i = 0; i < 4; i++) {
            idle();
        }
        assertTrue(launch.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UsbFillActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<UsbFillActivity> activation = Robolectric.buildActivity(UsbFillActivity.class, next).setup();
        for (int i = 0; i < 4 && !(activation.get().currentFragment instanceof ActivateByManualFragment); i++) {
            idle();
        }
        assertTrue(activation.get().currentFragment instanceof ActivateByManualFragment);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(FragmentContainerManager.getInstance().activity);
        activation.pause().stop().destroy();
    }
}
