package com.autonavi.common.adiu.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdiuManager;
import unnamed.ConfigManager2;
import unnamed.DeviceInfoCollector;
import unnamed.JNIContext;

/** Device ids served to others: the adiu is stored through the manifest's provider and read back. */
@RunWith(RobolectricTestRunner.class)
public class AdiuProviderTest {

    @Test
    public void savedAdiuIsReadBackThroughTheProvider() {
        Application app = RuntimeEnvironment.getApplication();
        AdiuManager.instance = null;
        AdiuManager manager = AdiuManager.getInstance(app);
        assertNull(manager.acquireAdiu());
        assertFalse(manager.saveAdiu(""));

        assertEquals(true, manager.saveAdiu("adiu-1234"));
        assertEquals("adiu-1234", manager.acquireAdiu());

        // A new value replaces the old one.
        manager.saveAdiu("adiu-5678");
        assertEquals("adiu-5678", manager.acquireAdiu());
    }

    @Test
    public void dailyDeviceReportCarriesTheAppVersionAndChannel() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        JNIContext.getInstance().setAppVersionName(null);
        DeviceInfoCollector collector = new DeviceInfoCollector();

        collector.collectAndSave();

        assertEquals("4.0.0.20200410", collector.mAppVersion);
        assertEquals(ConfigManager2.getInstance().getChannelId(), collector.mChannelId);
    }
}
