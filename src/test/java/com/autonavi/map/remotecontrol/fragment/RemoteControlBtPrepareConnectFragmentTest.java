package com.autonavi.map.remotecontrol.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.ImageView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.AppContextHolder2;
import unnamed.BaseMapService;
import unnamed.BtLinkHelper;
import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;

/**
 * Pair phone over Bluetooth (job 61): the prepare-connect page shows a QR code of the car's
 * Bluetooth address and waits for the phone; when the phone connects, the page goes back to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlBtPrepareConnectFragmentTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The map activity the test built; destroyed after it, so its pages do not outlive the test. */
    private ActivityController<MainMapActivity> map;

    @After
    public void clearPageStack() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
    }

    @Test
    public void showsQrCodeAndReturnsToMapWhenPhoneConnects() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        ((BaseMapService) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("automodule_service_basemap"))
                .startMapActivity(null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        map = Robolectric.buildActivity(MainMapActivity.class, next).setup();
        idle();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "bluetooth_address", "00:11:22:33:44:55");

        // Opened the way the remote-control main page opens it.
        FragmentContainerManager.getInstance().open(RemoteControlBtPrepareConnectFragment.class, null, -1);
        idle();
        RemoteControlBtPrepareConnectFragment page = (RemoteControlBtPrepareConnectFragment) FragmentContainerManager.getInstance().getTopFragment();
        assertNotNull(((ImageView) page.getView().findViewById(R.id.siv_login_qr)).getDrawable());
        assertTrue(BtLinkHelper.getInstance().listening);

        BtLinkHelper.getInstance().onLinkStateChanged(BtLinkHelper.STATE_CONNECTED, null);
        idle();
        assertEquals("MainMapFragment", FragmentContainerManager.getInstance().getTopFragment().getClass().getSimpleName());
    }
}
