package com.autonavi.auto.remote.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AppContextHolder2;
import unnamed.BaseMapService;
import unnamed.FragmentContainerManager;
import unnamed.OfflineInitManager;
import unnamed.ServiceRegistry;

/** Data from USB disk (job 51): with the offline data ready and no USB disk plugged in, the USB page says no disk was found. */
@RunWith(RobolectricTestRunner.class)
public class UsbGuideFragmentTest {

    @After
    public void clearPageStack() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
    }

    @Test
    public void noDiskLeadsToTheNotFoundPage() throws Exception {
        // The map, opened as the launcher opens it, with a GPS fix for the car position.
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
        Robolectric.buildActivity(MainMapActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The offline engine and data finished their initialisation (state 3).
        OfflineInitManager.getInstance().engineInitState = 3;
        OfflineInitManager.getInstance().dataInitState = 3;

        CC.startFragment(UsbGuideFragment.class);
        for (int i = 0; i < 100 && !(FragmentContainerManager.getInstance().getTopFragment() instanceof UsbNoFoundFragment); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getTopFragment()),
                FragmentContainerManager.getInstance().getTopFragment() instanceof UsbNoFoundFragment);
    }
}
