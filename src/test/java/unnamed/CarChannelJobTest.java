package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.business.factory.preassemble.chery.CheryFX11_InteractionImpl;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.auto.LaunchActivity;
import com.autonavi.common.global.AutoVolumeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

/**
 * Per-car channels (job 96) and the car's system events (job 97): the application starts the car channel that the
 * build's channel id names (here a Chery car's), which hears volume changes and calls. The host runs the test in a
 * process of its own (a sandbox of its own: an instrumented package that no other test names), so the application's
 * start is the channel's first, as on the car.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CarChannelJobTest.NativeConfig.class, instrumentedPackages = "carchannel")
public class CarChannelJobTest {

    /** The app's native config store, as a Chery car's build holds it. */
    @Implements(value = TurboConfig.class, isInAndroidSdk = false)
    public static class NativeConfig {
        @Implementation
        protected static String nativeGetMainChannel() {
            return "C04010241010";
        }
    }

    @Test
    public void cheryChannelIdStartsTheCheryChannelWhichHearsVolumeAndCalls() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ChannelManager channel = ChannelManager.getInstance();
        assertTrue(String.valueOf(channel.getDelegate()), channel.getDelegate() instanceof CheryFX11_InteractionImpl);
        assertTrue(channel.started);

        // The launcher starts the adapter; the map's volume panel sets up the navigation volume.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        AutoVolumeManager volume = AutoVolumeManager.getInstance();
        volume.initAutoVolume(false);
        int level = volume.getVolume() == 5 ? 6 : 5;
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AutoVolumeManager.getVolumeConfig())
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", level));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(level, volume.getVolume());

        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        assertSame(AutoAudioManager.getInstance().phoneListener, shadowOf(phone).getListener());
    }
}
