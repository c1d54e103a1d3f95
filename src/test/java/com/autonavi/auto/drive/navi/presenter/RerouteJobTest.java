package com.autonavi.auto.drive.navi.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import android.view.View;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.gbl.pos.model.LocParallelRoadInfo;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.common.path.model.option.RerouteOption;
import com.autonavi.gbl.route.RouteService;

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

import unnamed.ChannelIdProvider;
import unnamed.DriveService;
import unnamed.FragmentContainerManager;
import unnamed.RouteWeatherManager;
import unnamed.ServiceRegistry;

/** Reroute / route switch (job 30): the engine's reroute reaches the guidance page, which asks the route engine for the new route. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RerouteJobTest.EngineRouteService.class)
public class RerouteJobTest {

    /** The engine's route planner (native): keeps the reroute it is handed. */
    @Implements(RouteService.class)
    public static class EngineRouteService {
        static RerouteOption last;

        @Implementation
        protected int requestReroute(RerouteOption option) {
            last = option;
            return 1;
        }
    }

    private ActivityController<MainMapActivity> map;

    @Before
    public void openMap() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        EngineRouteService.last = null;
        RouteWeatherManager.getInstance().setRouteService(ReflectionHelpers.callConstructor(RouteService.class,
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
        RouteWeatherManager.getInstance().setRouteService(null);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The guidance as the route page starts it (a real drive). */
    private static DriveNavigationFragment startGuidance() throws InterruptedException {
        DriveService drive = (DriveService) ((ServiceRegistry) RuntimeEnvironment.getApplication()).getService("module_service_drive");
        assertTrue(drive.startGuide(0, 0));
        idle();
        Object page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof DriveNavigationFragment);
        return (DriveNavigationFragment) page;
    }

    @Test
    public void offRouteReroutesFromTheCar() throws Exception {
        DriveNavigationPresenter presenter = (DriveNavigationPresenter) ((MvpFragment) startGuidance()).presenter;
        // the guide engine reports that the car left the route (reroute type 2)
        presenter.onReroute(new RerouteOption(2));
        idle();
        assertEquals(2, EngineRouteService.last.getRerouteType());
    }

    /** Parallel road: the positioning engine finds the car beside a side road; the switch button plans from the side road (reroute type 4). */
    @Test
    public void sideRoadSwitchReroutes() throws Exception {
        DriveNavigationFragment page = startGuidance();
        LocParallelRoadInfo roads = new LocParallelRoadInfo();
        roads.flag = 1;
        ((DriveNavigationPresenter) ((MvpFragment) page).presenter).onParallelRoadUpdate(roads);
        View side = page.getView().findViewById(R.id.cl_sideroad);
        assertEquals(View.VISIBLE, side.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.cl_mainroad).getVisibility());
        side.performClick();
        idle();
        assertEquals(4, EngineRouteService.last.getRerouteType());
    }
}
