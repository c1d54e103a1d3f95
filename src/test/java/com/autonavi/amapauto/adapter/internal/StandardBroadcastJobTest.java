package com.autonavi.amapauto.adapter.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AdapterResponseServiceImpl;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.auto.Links;
import com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.favorite.fragment.FavoriteListFragment;
import com.autonavi.map.main.MainMapFragment;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.map.unionaccount.bind.UserBindingFrament;
import com.autonavi.service.api.IModuleMapService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
import unnamed.PersonInfo;
import unnamed.ServiceRegistry;
import unnamed.UserInfoManager;

/**
 * Ext channels with map moves and state out: the head unit's standard broadcast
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
        UserInfoManager.getInstance().setPersonInfo(null);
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

    /** The main map opens (the car has a GPS fix); the codes that waited for it run. */
    private void openMap() throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Links.openMap();
        idle();
    }

    private unnamed.MapView mapView() {
        return ((IModuleMapService) ((ServiceRegistry) app).getService("module_service_basemap")).getMapView();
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

        openMap();

        GeoPoint target = new GeoPoint(121.0, 31.0);
        unnamed.MapView mapView = mapView();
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

    /** 10047 (mute the navigation voice) is kept: the mute state request (10071) answers with it (10072). */
    @Test
    public void muteIsAnsweredBackToTheHeadUnit() throws Exception {
        send(new Intent().putExtra("KEY_TYPE", 10047).putExtra("EXTRA_MUTE", 1));
        send(new Intent().putExtra("KEY_TYPE", 10071));
        assertEquals(1, replies(10072).get(0).getIntExtra("EXTRA_MUTE", -1));
        send(new Intent().putExtra("KEY_TYPE", 10047).putExtra("EXTRA_MUTE", 0));
        send(new Intent().putExtra("KEY_TYPE", 10071));
        assertEquals(0, replies(10072).get(0).getIntExtra("EXTRA_MUTE", -1));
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

    /** 10007 and 10032 (route, with up to three vias) reach route planning with the head unit's points in order. */
    @Test
    public void routeRequestsCarryTheHeadUnitsPoints() throws Exception {
        send(new Intent().putExtra("KEY_TYPE", 10007).putExtra("EXTRA_SLAT", 31.2304).putExtra("EXTRA_SLON", 121.4737)
                .putExtra("EXTRA_DLAT", 30.2741).putExtra("EXTRA_DLON", 120.1551).putExtra("EXTRA_DNAME", "West Lake"));
        openMap();
        // the route page shows the straight leg from the head unit's start to its end
        assertEquals(RouteEngine.distance(121.4737, 31.2304, 120.1551, 30.2741), plannedLength(), 1);
        map.get().onBackPressed();
        idle();

        send(new Intent().putExtra("KEY_TYPE", 10032).putExtra("EXTRA_SLAT", 31.2304).putExtra("EXTRA_SLON", 121.4737)
                .putExtra("EXTRA_FMIDLAT", 31.3).putExtra("EXTRA_FMIDLON", 120.6).putExtra("EXTRA_FMIDNAME", "Suzhou")
                .putExtra("EXTRA_SMIDLAT", 30.75).putExtra("EXTRA_SMIDLON", 120.75).putExtra("EXTRA_SMIDNAME", "Jiaxing")
                .putExtra("EXTRA_DLAT", 30.2741).putExtra("EXTRA_DLON", 120.1551).putExtra("EXTRA_DNAME", "West Lake"));
        // through both vias in their order, then to the end
        assertEquals(RouteEngine.distance(121.4737, 31.2304, 120.6, 31.3) + RouteEngine.distance(120.6, 31.3, 120.75, 30.75)
                + RouteEngine.distance(120.75, 30.75, 120.1551, 30.2741), plannedLength(), 1);
    }

    private static double plannedLength() {
        Object page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof RouteResultFragment);
        return ((ICarRouteResult) ((RouteResultFragment) page).getNodeFragmentArguments().get("key_result"))
                .getFocusNavigationPath().mPathlength;
    }

    /** 10012 (view a point on the map) centres the map's point on the head unit's longitude and latitude. */
    @Test
    public void viewPointMarksTheHeadUnitsPoint() throws Exception {
        send(new Intent().putExtra("KEY_TYPE", 10012).putExtra("EXTRA_NAME", "West Lake")
                .putExtra("EXTRA_LAT", 30.2741).putExtra("EXTRA_LON", 120.1551));
        openMap();
        GeoPoint point = mapView().getMapCenter().getCurrentPoi().getPoint();
        assertEquals(120.1551, point.getLongitude(), 1e-4);
        assertEquals(30.2741, point.getLatitude(), 1e-4);
    }

    /** 10036 (keyword search) hands the map the head unit's keywords as they are. */
    @Test
    public void keywordSearchCarriesTheKeywords() throws Exception {
        openMap();
        send(new Intent().putExtra("KEY_TYPE", 10036).putExtra("KEYWORDS", "加油站"));
        Intent link;
        do {
            link = shadowOf(app).getNextStartedActivity();
            assertNotNull(link);
        } while (link.getData() == null || !"keywordNavi".equals(link.getData().getHost()));
        assertEquals("加油站", link.getData().getQueryParameter("keywords"));
    }

    /** 10027 (map operation) 2 turns the main map's traffic layer off (1) and on (0): its button shows it. */
    @Test
    public void trafficOperationSwitchesTheMapsTrafficLayer() throws Exception {
        openMap();
        View traffic = FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.crc_road_codition);
        send(new Intent().putExtra("KEY_TYPE", 10027).putExtra("EXTRA_TYPE", 2).putExtra("EXTRA_OPERA", 1));
        assertFalse(traffic.isSelected());
        send(new Intent().putExtra("KEY_TYPE", 10027).putExtra("EXTRA_TYPE", 2).putExtra("EXTRA_OPERA", 0));
        assertTrue(traffic.isSelected());
    }

    /** 10021 (exit) closes the map activity. */
    @Test
    public void exitClosesTheMap() throws Exception {
        openMap();
        send(new Intent().putExtra("KEY_TYPE", 10021));
        assertTrue(map.get().isFinishing());
    }

    /**
     * 10070 (open the home/company page, 1: company) opens the favourites over the map, and its 返回 comes back to the
     * map; a page type the app does not know opens nothing.
     */
    @Test
    public void companyPageOpensOverTheMap() throws Exception {
        openMap();
        send(new Intent().putExtra("KEY_TYPE", 10070).putExtra("EXTRA_TYPE", 9));
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof MainMapFragment);
        send(new Intent().putExtra("KEY_TYPE", 10070).putExtra("EXTRA_TYPE", 1));
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof FavoriteListFragment);
        AutoOfflineDataFragmentTest.findText(FragmentContainerManager.getInstance().getTopFragment().getView(), "返回").performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof MainMapFragment);
        assertFalse(map.get().isFinishing());
    }

    /** 10101 (bind a car account) opens the bind page of a signed-in user with the car account's name. */
    @Test
    public void bindRequestShowsTheCarAccount() throws Exception {
        PersonInfo user = new PersonInfo();
        user.setUid("u-7");
        UserInfoManager.getInstance().setPersonInfo(user);
        openMap();
        send(new Intent().putExtra("KEY_TYPE", 10101).putExtra("SOURCE_APP", "com.example.carmaker")
                .putExtra("USER_LOGIN_ID", "car-42").putExtra("USER_LOGIN_NAME", "Driver Li"));
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof UserBindingFrament);
        android.widget.TextView account = FragmentContainerManager.getInstance().getTopFragment().getView()
                .findViewById(R.id.user_binding_account);
        assertEquals("Driver Li", account.getText().toString());
    }
}
