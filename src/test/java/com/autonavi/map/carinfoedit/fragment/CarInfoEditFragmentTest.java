package com.autonavi.map.carinfoedit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.minimap.R;
import com.autonavi.service.api.IModuleUserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppContextHolder2;
import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;

/**
 * Vehicle info (job 43): a plate number handed to the user service (as voice and other apps do) is checked and
 * stored for restriction routing; on the car info page an invalid plate is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class CarInfoEditFragmentTest {

    private ActivityController<MainMapActivity> map;

    @Before
    public void noPageOnTop() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @After
    public void closeTheMap() {
        if (map != null) {
            map.get().finish();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    @Test
    public void validPlateIsStoredAndInvalidOneRefused() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        ServiceRegistry registry = (ServiceRegistry) AppContextHolder2.serviceRegistry;
        IModuleUserService user = (IModuleUserService) registry.getService("module_service_user");

        // off the car info page a valid plate is stored, an invalid one (no letter after the region) is ignored
        user.changeCarPlateNumber("京A12345");
        assertEquals("京A12345", user.getPlateNumber());
        user.changeCarPlateNumber("京12345");
        assertEquals("京A12345", user.getPlateNumber());

        // on the car info page the invalid plate is refused with a message
        user.openCarInfoEdit(registry, "京A12345", "setting", null);
        idle();
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof CarInfoEditFragment);
        user.changeCarPlateNumber("沪123");
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.navi_invalid_carnumber),
                ShadowToast.getTextOfLatestToast());
        assertEquals("京A12345", user.getPlateNumber());
    }
}
