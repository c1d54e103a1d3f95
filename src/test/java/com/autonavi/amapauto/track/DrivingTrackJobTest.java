package com.autonavi.amapauto.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.autonavi.function.cloudsync.AutoTracePoiReverser;
import com.autonavi.gbl.user.behavior.BehaviorService;
import com.autonavi.gbl.user.gpstrack.model.GpsTrackDepInfo;
import com.autonavi.gbl.user.gpstrack.model.GpsTrackPoint;
import com.autonavi.service.api.IModuleMapService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder2;
import unnamed.AutoNetworkUtil;
import unnamed.ServiceRegistry;

/**
 * Driving tracks (job 40): the engine's track recorder reports a finished trip; the trace manager keeps the trip's
 * record (distance, time, top speed, places) in the engine's behaviour store (data type 15) and drops trips under a
 * kilometre.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingTrackJobTest {

    private static final String FILE = "1700000000000_0_C04010001001";
    /** The engine's behaviour store as seen from the Java side: records of type 15 by key. */
    private final Map<String, String> trips = new HashMap<>();
    private TraceManager traces;

    @Before
    public void engineStore() {
        traces = TraceManager.getInstance();
        traces.behaviorService = new BehaviorService(1L, false) {
            @Override public int setBehaviorData(int type, String key, String data, int syncMode) {
                assertEquals(15, type);
                trips.put(key, data);
                return 0;
            }
            @Override public int delBehaviorData(int type, String key, int syncMode) {
                assertEquals(15, type);
                trips.remove(key);
                return 0;
            }
        };
        traces.trackDirectory = new File(RuntimeEnvironment.getApplication().getFilesDir(), "403").getPath();
        new File(traces.trackDirectory).mkdirs();
    }

    @After
    public void noEngine() {
        traces.behaviorService = null;
        traces.trackDirectory = "";
        traces.poiReverser = null;
    }

    @Test
    public void finishedTripIsRecordedWithItsFigures() throws Exception {
        // No network: the trip's start is named by the offline reverse geocoder.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        assertFalse(AutoNetworkUtil.isNetworkConnected(RuntimeEnvironment.getApplication()));
        traces.poiReverser = new AutoTracePoiReverser((IModuleMapService)
                ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_basemap"));
        GpsTrackDepInfo depth = new GpsTrackDepInfo();
        depth.distance = 12500;
        depth.duration = 900;
        depth.trackPoints = new GpsTrackPoint[] {point(116.39, 39.90, 30f, 1700000000000L),
                point(116.42, 39.93, 85.5f, 1700000400000L), point(116.45, 39.95, 40f, 1700000900000L)};
        depth.fastestIndex = 1;
        traces.gpsTrackObserver.onCloseGpsTrack(0, "track", FILE, depth);

        JSONObject record = new JSONObject(trips.get(FILE));
        assertEquals(12500, record.getLong("runDistance"));
        assertEquals(900, record.getLong("timeInterval"));
        assertEquals("85.5", record.getString("maxSpeed"));
        assertEquals(1700000000, record.getInt("updateTime"));
        assertEquals("116.45", new JSONObject(record.getString("endLocation")).getString("x"));
    }

    private static GpsTrackPoint point(double lon, double lat, float speed, long time) {
        GpsTrackPoint point = new GpsTrackPoint();
        point.f64Longitude = lon;
        point.f64Latitude = lat;
        point.f32Speed = speed;
        point.n64TickTime = time;
        return point;
    }

    /** A finished trip under a kilometre is not kept: its record and its track file go. */
    @Test
    public void shortTripIsDropped() throws Exception {
        traces.gpsTrackObserver.onStartGpsTrack(0, "track", FILE);
        assertTrue(trips.containsKey(FILE));
        File trackFile = new File(traces.trackDirectory, FILE);
        assertTrue(trackFile.createNewFile());
        GpsTrackDepInfo depth = new GpsTrackDepInfo();
        depth.distance = 600;
        depth.duration = 120;
        traces.gpsTrackObserver.onCloseGpsTrack(0, "track", FILE, depth);
        assertFalse(trips.containsKey(FILE));
        assertFalse(trackFile.exists());
    }
}
