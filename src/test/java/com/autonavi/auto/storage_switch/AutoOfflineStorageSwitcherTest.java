package com.autonavi.auto.storage_switch;

import static com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest.findText;
import static com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest.offlinePageFromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.Links;
import com.autonavi.minimap.R;
import com.autonavi.minimap.offline.roadenlarge.F840_DM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AutoOfflineCityInfo;
import unnamed.FragmentContainerManager;

/**
 * Switch storage: from the storage row of the main map menu's offline page, the offline data moves to the
 * second storage and that storage is used from then on, the offline data's start-up work included.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoOfflineStorageSwitcherTest {

    /** The host with a second storage (a removable card): the app's files folders are the built-in one and the card's. */
    @Implements(className = "android.app.ContextImpl")
    public static class TwoStorages extends ShadowContextImpl {
        static File card;

        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            return new File[]{getExternalFilesDir(type), card};
        }
    }

    private ActivityController<MainMapActivity> map;

    @After
    public void closePages() {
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
    @Config(shadows = TwoStorages.class)
    public void offlineDataMovesToTheSecondStorage() throws Exception {
        // the storage of this run (the path read last belongs to an earlier one)
        AutoOfflineCityInfo.clear();
        File data = new File(AutoOfflineCityInfo.getDataPath());
        new File(data, "vmap").mkdirs();
        Files.write(new File(data, "citylist.txt").toPath(),
                "0,全国概要图,quanguogaiyaotu\n110000,北京市,beijing\n32,江苏省,jiangsu\n320100,南京市,nanjing\n320500,苏州市,suzhou\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "vmap/nanjing.dat").toPath(), new byte[2048]);
        TwoStorages.card = ShadowEnvironment.addExternalDir("sdcard1");
        Application app = RuntimeEnvironment.getApplication();
        for (File root : app.getExternalFilesDirs("")) {
            ShadowEnvironment.setExternalStorageState(root, Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(root, 100000, 90000, 90000);
        }
        map = Links.openMap();
        idle();
        String switchStorage = app.getString(R.string.auto_offline_storage_switch_sure);
        findText(offlinePageFromMenu(), app.getString(R.string.auto_offline_manager_storage_path, switchStorage,
                AutoOfflineCityInfo.getCurrentPath())).performClick();
        idle();

        View page = FragmentContainerManager.getInstance().getTopFragment().getView();
        ((ViewGroup) page.findViewById(R.id.ll_storage_switch_item_list)).getChildAt(1).performClick();
        page.findViewById(R.id.auto_sure).performClick();
        idle();
        map.get().getWindow().getDecorView().findViewById(R.id.btn_storage_alert_sure).performClick();
        idle();

        assertTrue(new File(TwoStorages.card, "amapauto9/data/vmap/nanjing.dat").isFile());
        assertEquals(TwoStorages.card.getPath(), AutoOfflineCityInfo.getCurrentPath());
        // the offline data starts anew there: the junction views' city set is the card's
        assertTrue(F840_DM.getInstance().getCfgPath(), F840_DM.getInstance().getCfgPath().startsWith(TwoStorages.card.getPath()));
    }

    @Test
    @Config(shadows = TwoStorages.class)
    public void offlineDataMovesAfterAnEarlierAccOff() throws Exception {
        // the ACC off of an earlier drive (AutoIntentController.accOff) cancelled the copies of that time
        AutoOfflineStorageSwitcher.cancelAll();
        offlineDataMovesToTheSecondStorage();
    }
}
