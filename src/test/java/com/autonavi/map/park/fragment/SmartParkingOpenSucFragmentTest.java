package com.autonavi.map.park.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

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
import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;

/**
 * Smart parking (job 56), behind the payment: once the parking service is opened without no-password pay, the
 * success page offers to open no-password pay and its start button opens the parking home page with the car number.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SmartParkingOpenSucFragmentTest {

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
    public void startButtonOpensParkingHomeWithTheCar() throws Exception {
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
        map = Robolectric.buildActivity(MainMapActivity.class, next).setup();
        idle();

        SmartParkingOpenSucFragment.open((AutoNodeFragment) FragmentContainerManager.getInstance().getTopFragment(),
                false, "A12345");
        idle();
        SmartParkingOpenSucFragment page = (SmartParkingOpenSucFragment) FragmentContainerManager.getInstance().getTopFragment();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.btn_open_no_password).getVisibility());
        System.out.println("screenshot: " + com.autonavi.Screenshots.save(map.get(), "parking_opened"));

        page.getView().findViewById(R.id.btn_start_smart_park).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof SmartParkingFragment);
        assertEquals("A12345", FragmentContainerManager.getInstance().getTopFragment().nodeArguments
                .getString("PARK_SERVICE_CARNUMBER"));
    }
}
