package com.autonavi.amapauto.business.factory.preassemble.chery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AutoVersion;
import unnamed.BusinessChannelCallback;
import unnamed.CarServiceApi;
import unnamed.ChannelManager;
import unnamed.JNIContext;

/**
 * OEM pre-installed cars (job 96): the Chery channel resolves to the car model that the head unit's system setting
 * names, which reports its own channel id and opens the car's Wi-Fi settings by its broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class OemCarJobTest {

    private CarServiceApi before;

    @Before
    public void installedVersion() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName =
                "4.0.0.20200410";
        before = ChannelManager.getInstance().getDelegate();
        ChannelManager.getInstance().channelId = null;
    }

    @After
    public void forgetChannel() {
        ChannelManager.getInstance().channelId = null;
        ChannelManager.getInstance().setChannelResolver(null);
        ChannelManager.getInstance().setDelegate(before);
        JNIContext.appVersionName = null;
        AutoVersion.majorVersion = 0;
    }

    @Test
    public void cheryChannelPicksTheModelNamedBySystemSetting() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), "key_vehicle_type", "T19EVFL");
        // the channel resolver that the application installs after its sign check
        ChannelManager.getInstance().setChannelResolver(new BusinessChannelCallback());

        assertEquals("C04010241019", ChannelManager.getInstance().initChannelId("C04010241010"));
        assertTrue(ChannelManager.getInstance().getDelegate() instanceof CheryHJT19EVFL_InteractionImpl);
        assertEquals(10, ChannelManager.getInstance().getSystemMaxVolume());

        // "show network settings" (10001) is done by the car's own broadcast
        assertTrue(ChannelManager.getInstance().getBooleanValue(10001));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.carocean.action.open_wifi_settings", sent.get(sent.size() - 1).getAction());
    }
}
