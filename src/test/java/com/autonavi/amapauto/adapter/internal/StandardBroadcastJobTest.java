package com.autonavi.amapauto.adapter.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.adapter.external.AdapterResponseServiceImpl;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.service.api.IModuleMapService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.BroadcastActions;
import unnamed.ChannelIdProvider;
import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;

/**
 * Ext channels (job 64) with map moves (job 68) and state out (job 70): the head unit's standard broadcast
 * (AUTONAVI_STANDARD_BROADCAST_RECV, KEY_TYPE) reaches its handler, waits for the main map where its code says so,
 * answers with a SEND broadcast, and goes to a registered device handler first.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardBroadcastJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainMapActivity> map;

    @Before
    public void freshReceiver() {
        // the launcher has started the head unit adapter (LaunchActivity), the main map is not shown yet
        AmapAutoAdapter.getInstance().startup(app, ChannelIdProvider.getChannelId());
        // process-wide singletons: the receiver and the adapter's page state of an earlier test's application
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
        AmapAutoAdapter.getInstance().setAutoStatusForAdapter(0);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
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

    private void send(Intent intent) throws InterruptedException {
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV"));
        idle();
    }

    private List<Intent> replies(int keyType) {
        List<Intent> found = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("AUTONAVI_STANDARD_BROADCAST_SEND".equals(sent.getAction()) && sent.getIntExtra("KEY_TYPE", 0) == keyType) {
                found.add(sent);
            }
        }
        return found;
    }

    /** 10004 (move map) before the map shows launches the app and waits; the main map showing runs it. */
    @Test
    public void moveMapSentBeforeTheMapWaitsAndRunsWhenTheMapShows() throws Exception {
        send(new Intent().putExtra("KEY_TYPE", 10004).putExtra("EXTRA_OFFSET_X", 31).putExtra("EXTRA_OFFSET_Y", 121));
        assertNotNull(shadowOf(app).getNextStartedActivity());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();

        GeoPoint target = new GeoPoint(121.0, 31.0);
        unnamed.MapView mapView = ((IModuleMapService) ((ServiceRegistry) app).getService("module_service_basemap")).getMapView();
        assertEquals(target.x, mapView.getCenterX());
        assertEquals(target.y, mapView.getCenterY());
    }

    /** 12404 (ask the app's state, 0: foreground or background) answers with the state broadcast 10019. */
    @Test
    public void stateRequestAnswersWithTheStateBroadcast() throws Exception {
        send(new Intent().putExtra("KEY_TYPE", 12404).putExtra("EXTRA_REQUEST_AUTO_STATE", 0));
        List<Intent> answers = replies(10019);
        assertEquals(1, answers.size());
        AmapAutoState state = AppState.background ? AmapAutoState.BACKGROUND : AmapAutoState.FOREGROUND;
        assertEquals(state.ordinal(), answers.get(0).getIntExtra("EXTRA_STATE", -1));
    }

    /** A device handler registered with the adapter service takes the code first: the default answer is not sent. */
    @Test
    public void registeredDeviceHandlerTakesTheCodeFirst() throws Exception {
        List<Intent> taken = new ArrayList<>();
        BroadcastActions.ActionHandler handler = (keyType, intent) -> keyType == 12404 && taken.add(intent);
        AdapterResponseServiceImpl adapter = (AdapterResponseServiceImpl) ((ServiceRegistry) app)
                .getService("module_service_adapter");
        adapter.addActionHandler(handler);
        try {
            send(new Intent().putExtra("KEY_TYPE", 12404).putExtra("EXTRA_REQUEST_AUTO_STATE", 0));
        } finally {
            adapter.removeActionHandler(handler);
        }
        assertEquals(1, taken.size());
        assertEquals(0, taken.get(0).getIntExtra("EXTRA_REQUEST_AUTO_STATE", -1));
        assertEquals(0, replies(10019).size());
    }
}
