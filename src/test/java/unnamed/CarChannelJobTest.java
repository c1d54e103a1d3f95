package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.business.factory.preassemble.chery.CheryFX11_InteractionImpl;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.auto.LaunchActivity;
import com.autonavi.auto.Links;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.common.global.AutoVolumeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

/**
 * Per-car channels and the car's system events: the application starts the car channel that the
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

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The car's position fix, in Chengdu. */
    private static void fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.6574);
        fix.setLongitude(104.0657);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    private static void volumeChanged(int level) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AutoVolumeManager.getVolumeConfig())
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", level));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cheryChannelIdStartsTheCheryChannelWhichHearsVolumeAndCalls() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ChannelManager channel = ChannelManager.getInstance();
        assertTrue(String.valueOf(channel.getDelegate()), channel.getDelegate() instanceof CheryFX11_InteractionImpl);
        assertTrue(channel.started);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        assertSame(AutoAudioManager.getInstance().phoneListener, shadowOf(phone).getListener());

        // The launcher starts the adapter; a link guides to a place from the car.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ActivityController<MainMapActivity> map = Links.openMap();
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "androidauto://navi?sourceApplication=car&poiname=Via&lat=30.6463&lon=104.0486&dev=0&style=0")), map);
        fix();
        idle();
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getCurrentFragment()),
                FragmentContainerManager.getInstance().getCurrentFragment() instanceof DriveNavigationFragment);
        // A volume change sets up the guidance's volume (none stored yet: the full level); the channel's receiver,
        // which waits for that, takes the next change's level.
        AutoVolumeManager volume = AutoVolumeManager.getInstance();
        volumeChanged(5);
        assertEquals(volume.maxVolume, volume.getVolume());
        volumeChanged(6);
        assertEquals(6, volume.getVolume());
    }
}
