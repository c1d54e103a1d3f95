package com.autonavi.amapauto.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.track.alltrack.AllTrackFragment;
import com.autonavi.amapauto.track.detail.TrackDetailMapFragment;
import com.autonavi.amapauto.track.main.TrackMainFragment;
import com.autonavi.auto.Links;
import com.autonavi.auto.StartTest;
import com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest;
import com.autonavi.common.bl.BLUtil;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.set.SettingsJobTest;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.service.api.Locator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import unnamed.AppContextHolder2;
import unnamed.ClickThrottle;
import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;
import unnamed.TrackPages;

/**
 * Driving tracks: each start of the program records a trip from the car's GPS fixes until the program exits
 * (settings, 其他, 退出); the trips page of the map's menu shows the trips with their distances and opens a trip's detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripRecordingJobTest {
    private static final double LON = 104.0657;
    private static final double LAT = 30.6574;

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainMapActivity> map;

    /** The trip that the last start of the program left open is closed. */
    @After
    public void exit() {
        if (TraceManager.getInstance().gpsTrackService != null) {
            TraceManager.getInstance().closeGpsTrack2();
        }
        noTrips();
    }

    /** No trip (record or file) is left from an earlier test, nor for a later one. */
    @Before
    public void noTrips() {
        closeMap();
        TraceManager trips = TraceManager.getInstance();
        if (trips.behaviorService != null) {
            trips.behaviorService.clearBehaviorData(15, 0);
            File[] files = new File(trips.trackDirectory).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    private void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
            map = null;
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "blockedUntil", Long.MIN_VALUE / 2);
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static View top() {
        return FragmentContainerManager.getInstance().getTopFragment().getView();
    }

    /** The car's GPS fix at lon, lat, driving at 54 km/h. */
    private void fix(double lon, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        fix.setSpeed(15f);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /**
     * The program starts as a new process, with the car at lon, lat: the JVM keeps the engine, the drive module's
     * set-up and the trace manager's finished start-up work from the last start, and the locator that the last exit
     * released; these start anew.
     */
    private void startProgram(double lon, double lat) throws InterruptedException {
        ServiceRegistry registry = (ServiceRegistry) AppContextHolder2.serviceRegistry;
        BLUtil.destroy();
        ReflectionHelpers.setField(registry.getService("module_service_drive"), "initialized", false);
        ((Locator) registry.getService("locator_service")).startLocation();
        TraceManager.getInstance().unfinishHandled = false;
        fix(lon, lat);
        map = Links.openMap();
        idle(16);
    }

    /** The program exits from its settings (其他, 退出). */
    private void exitProgram() throws InterruptedException {
        top().findViewById(R.id.cl_more).performClick();
        idle(2);
        top().findViewById(R.id.rl_menu_item_setting).performClick();
        idle(2);
        SettingsMainFragment settings = (SettingsMainFragment) FragmentContainerManager.getInstance().getTopFragment();
        SettingsJobTest.tab(settings, R.id.siv_box_bg_other_select).findViewById(R.id.cbm_setting_exit).performClick();
        assertTrue(map.get().isFinishing());
        closeMap();
        idle(5);
    }

    /** One drive: the program starts, the car passes the points (lon, lat pairs), the program exits. */
    private void drive(double... points) throws InterruptedException {
        startProgram(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            fix(points[i], points[i + 1]);
            idle(16);
        }
        exitProgram();
    }

    /** The text view on the page whose text contains the part. */
    private static TextView textWith(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textWith(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String km(double metres) {
        return TrackPages.formatDistance(app, Math.round(metres));
    }

    @Test
    public void twoDrivesShowAsTwoTripsWithTheirDistances() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the host's clock shows today's date
        drive(LON, LAT, LON, LAT + 0.01, LON, LAT + 0.02);
        drive(LON, LAT, LON + 0.01, LAT, LON + 0.02, LAT, LON + 0.03, LAT);
        double first = 2 * RouteEngine.distance(LON, LAT, LON, LAT + 0.01);
        double second = 3 * RouteEngine.distance(LON, LAT, LON + 0.01, LAT);

        startProgram(LON, LAT);
        top().findViewById(R.id.cl_more).performClick();
        idle(2);
        top().findViewById(R.id.rl_top_right_menu_item).performClick();
        idle(2);
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof TrackMainFragment);
        assertNotNull(textWith(top(), app.getString(R.string.track_total_distance, km(first + second))));
        AutoOfflineDataFragmentTest.findText(top(), app.getString(R.string.track_all_title)).performClick();
        idle(2);
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof AllTrackFragment);
        assertNotNull(textWith(top(), km(first)));
        assertNotNull(textWith(top(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
        textWith(top(), km(second)).performClick();
        idle(2);
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof TrackDetailMapFragment);
        assertEquals(km(second), ((TextView) top().findViewById(R.id.trace_menu_distance)).getText().toString());
        StartTest.screenshot(map.get(), "trip-detail.png");
    }

    /** A drive under 1 km is no trip: its record and its track file are deleted as the program exits. */
    @Test
    public void shortDriveLeavesNoTrip() throws Exception {
        startProgram(LON, LAT);
        fix(LON, LAT + 0.004);
        idle(16);
        File[] recorded = new File(TraceManager.getInstance().trackDirectory).listFiles();
        assertEquals(1, recorded.length);
        assertTrue(recorded[0].length() > 0);
        exitProgram();
        assertTrue(TraceManager.getInstance().getTraceRecords(0, TrackPages.ALL).isEmpty());
        assertFalse(recorded[0].exists());
    }
}
