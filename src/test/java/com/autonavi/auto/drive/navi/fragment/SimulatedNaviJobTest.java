package com.autonavi.auto.drive.navi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.gbl.guide.GuideService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelIdProvider;
import unnamed.DriveService;
import unnamed.FragmentContainerManager;
import unnamed.NaviManager;
import unnamed.ServiceRegistry;

/** Simulated navigation (job 29): "simulate" opens the simulated guidance, which runs the guide engine in simulation until the page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimulatedNaviJobTest.EngineGuideService.class)
public class SimulatedNaviJobTest {

    /** The engine's guide service (native): keeps what it is told. */
    @Implements(GuideService.class)
    public static class EngineGuideService {
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected boolean startNavi(int naviType) {
            calls.add("start " + naviType);
            return true;
        }

        @Implementation
        protected boolean stopNavi() {
            calls.add("stop");
            return true;
        }
    }

    private ActivityController<MainMapActivity> map;

    @Before
    public void openMap() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        EngineGuideService.calls.clear();
        NaviManager.getInstance().setGuideService(ReflectionHelpers.callConstructor(GuideService.class,
                ReflectionHelpers.ClassParameter.from(long.class, 1L)));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        // the launcher starts the head-unit adapter before the map
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
    }

    @After
    public void closeMap() {
        map.pause().stop().destroy();
        NaviManager.getInstance().setGuideService(null);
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
    public void simulationRunsWhileThePageIsOpen() throws Exception {
        DriveService drive = (DriveService) ((ServiceRegistry) RuntimeEnvironment.getApplication()).getService("module_service_drive");
        // what the route page's "simulate" asks for (guide type 1)
        assertTrue(drive.startGuide(1, 0));
        idle();
        DriveSimNavigationFragment page = (DriveSimNavigationFragment) FragmentContainerManager.getInstance().getCurrentFragment();
        assertEquals("[start 1]", EngineGuideService.calls.toString());
        assertTrue(drive.isNavigating());

        page.finishFragment();
        idle();
        assertEquals("[start 1, stop]", EngineGuideService.calls.toString());
        assertFalse(FragmentContainerManager.getInstance().getCurrentFragment() instanceof DriveSimNavigationFragment);
    }
}
