package com.autonavi.auto.drive.navi.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver;
import com.autonavi.auto.Links;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.auto.drive.navi.view.DriveTrafficEventDetailView;
import com.autonavi.auto.search.fragment.AutoSearchHomeFragment;
import com.autonavi.auto.search.fragment.AutoSearchSelectPoiFromMapFragment;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.biz.BizLayerEngine;
import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelIdProvider;
import unnamed.ClickThrottle;
import unnamed.DistanceCalculator;
import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;
import unnamed.NaviStateDispatcher;

/**
 * Route and guidance with the car in Chengdu: a via added from the route page, the head unit's direct
 * navigation (10038, the androidauto://navi link), a tap on a traffic event on the guided route, the guidance info sent out and asked for again,
 * the voice's repeat while muted and the volume without the car maker's volume key.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteGuidanceJobTest {
    private static final double CAR_LON = 104.0657;
    private static final double CAR_LAT = 30.6574;
    private static final double END_LON = 104.1413;
    private static final double END_LAT = 30.6296;
    private static final double VIA_LON = 104.0486;
    private static final double VIA_LAT = 30.6463;

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainMapActivity> map;
    private FavoritePOI home;

    private static File config() {
        return new File(Environment.getExternalStorageDirectory(), "amapautoadapter/auto_adapter_config");
    }

    /** The car maker's config (none for null), read by the head-unit adapter as it starts. */
    private void startAdapter(String adapterConfig) throws Exception {
        config().delete();
        if (adapterConfig != null) {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            config().getParentFile().mkdirs();
            Files.write(config().toPath(), adapterConfig.getBytes(StandardCharsets.UTF_8));
        }
        AmapAutoAdapter.getInstance().shundown();
        AmapAutoAdapter.getInstance().startup(app, ChannelIdProvider.getChannelId());
    }

    @Before
    public void carInChengdu() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "blockedUntil", Long.MIN_VALUE / 2);
        // the head unit's receiver of an earlier test in this JVM waits for that test's map: start a fresh one
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
        fix(CAR_LON, CAR_LAT);
        home = POIFactory.createPOI("Home", new GeoPoint(END_LON, END_LAT)).as(FavoritePOI.class);
        home.setCommonName(app.getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
    }

    @After
    public void closeMap() throws Exception {
        if (map != null) {
            map.pause().stop().destroy();
        }
        MapSelectionManager.getInstance().deleteFavorite(home);
        startAdapter(null);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "blockedUntil", Long.MIN_VALUE / 2);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private void fix(double lon, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    private static Object top() {
        return FragmentContainerManager.getInstance().getCurrentFragment();
    }

    private void headUnit(Intent broadcast) throws InterruptedException {
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(broadcast.setAction("AUTONAVI_STANDARD_BROADCAST_RECV"));
        idle();
    }

    /** What the app sent to the head unit with the key type since the last head-unit request. */
    private List<Intent> sent(int keyType) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("AUTONAVI_STANDARD_BROADCAST_SEND".equals(intent.getAction()) && intent.getIntExtra("KEY_TYPE", 0) == keyType) {
                found.add(intent);
            }
        }
        return found;
    }

    private void openMap(String adapterConfig) throws Exception {
        startAdapter(adapterConfig);
        map = Links.openMap();
        idle();
    }

    /** The main map's "go", the search home's home row: the route page plans the route home from the car. */
    private View routeHomeFromTheMap() throws InterruptedException {
        FragmentContainerManager.getInstance().getCurrentFragment().getView().findViewById(R.id.cl_go).performClick();
        idle();
        ((AutoSearchHomeFragment) top()).getView().findViewById(R.id.auto_search_home_home).performClick();
        idle();
        assertTrue(String.valueOf(top()), top() instanceof RouteResultFragment);
        return ((RouteResultFragment) top()).getView();
    }

    /** The route page's "start": the guidance page. */
    private DriveNavigationFragment guideHome() throws InterruptedException {
        routeHomeFromTheMap().findViewById(R.id.route_result_start_navi).performClick();
        idle();
        assertTrue(String.valueOf(top()), top() instanceof DriveNavigationFragment);
        return (DriveNavigationFragment) top();
    }

    private static double length(DriveNavigationFragment page) {
        DriveNavigationPresenter presenter = (DriveNavigationPresenter) ((MvpFragment) page).presenter;
        return DrivePathAccessor.obtain(presenter.currentPath).getLength();
    }

    /**
     * The add-via control of the route page the main map's "go" opened asks the search home for a via (it
     * is on the stack already); the point picked on the map comes back to the route page, which plans through it.
     */
    @Test
    public void viaPickedForTheRoutePageComesBackToIt() throws Exception {
        openMap(null);
        View page = routeHomeFromTheMap();
        page.findViewById(R.id.route_result_along_search).performClick();
        idle();
        ((AutoSearchHomeFragment) top()).getView().findViewById(R.id.auto_search_home_pick_on_map).performClick();
        idle();
        AutoSearchSelectPoiFromMapFragment pick = (AutoSearchSelectPoiFromMapFragment) top();
        // the renderer reports the tap on the main map control
        GeoPoint via = new GeoPoint(VIA_LON, VIA_LAT);
        AutoMainMapBLManager.InstanceHolder.getInstance().mapEventHandler.onMapBlankClick(1, via.x, via.y);
        idle();
        pick.getView().findViewById(R.id.include_navi).performClick();
        idle();
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().fragmentStack), top() instanceof RouteResultFragment);
        double viaLegs = RouteEngine.distance(CAR_LON, CAR_LAT, VIA_LON, VIA_LAT) + RouteEngine.distance(VIA_LON, VIA_LAT, END_LON, END_LAT);
        TextView length = (TextView) ((RouteResultFragment) top()).getView().findViewById(R.id.car_tag_left).findViewById(R.id.tv_lengthdes);
        assertEquals(DistanceCalculator.formatDistance((int) Math.round(viaLegs)), length.getText().toString());
        System.out.println("screenshot: " + Screenshots.save(map.get(), "route_via_kept"));
    }

    /** With the adapter's speed switch (20010) on by default, the guidance page shows the car's speed panel. */
    @Test
    public void guidanceShowsTheSpeedPanel() throws Exception {
        openMap(null);
        DriveNavigationFragment page = guideHome();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.gv_speed_info).getVisibility());
    }

    /**
     * During a guidance home the head unit asks for direct navigation (10038); its link (androidauto://navi)
     * reaches the map as the system hands it on, and the guidance plans to the link's place from the car and guides
     * along that route.
     */
    @Test
    public void headUnitDirectNaviGuidesToItsPlace() throws Exception {
        openMap(null);
        guideHome();
        headUnit(new Intent().putExtra("KEY_TYPE", 10038).putExtra("POINAME", "Via").putExtra("LAT", VIA_LAT)
                .putExtra("LON", VIA_LON).putExtra("DEV", 0));
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("navi", link.getData().getHost());
        Links.sendToRunningMap(link, map);
        idle();
        // the car's next fix: the route is planned from it
        fix(CAR_LON + 0.0003, CAR_LAT - 0.0003);
        idle();
        assertTrue(String.valueOf(top()), top() instanceof DriveNavigationFragment);
        assertEquals(RouteEngine.distance(CAR_LON + 0.0003, CAR_LAT - 0.0003, VIA_LON, VIA_LAT),
                length((DriveNavigationFragment) top()), 5);
        System.out.println("screenshot: " + Screenshots.save(map.get(), "navi_link_guided"));
    }

    /**
     * During the guidance home, with the traffic report page over it, the voice asks for the route left
     * (androidauto://voiceOper, 6): the app goes on with the page in front.
     */
    @Test
    public void routeLeftAskedWithAPageOverTheGuidance() throws Exception {
        openMap(null);
        guideHome();
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://trafficReport?reportType=1&eventType=3")), map);
        idle();
        Object page = top();
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://voiceOper?operType=6&sourceApplication=voice")), map);
        idle();
        assertEquals(page, top());
    }

    /**
     * While the route home is guided, the guidance info (10001) goes out with the distance left, the next
     * road and its turn, and the head unit's 10062 gets the last one again; its state requests (12404, 10061)
     * agree.
     */
    @Test
    public void guideInfoGoesOutAndTheLastIsSentAgain() throws Exception {
        openMap(null);
        guideHome();
        double midLon = (CAR_LON + END_LON) / 2;
        double midLat = (CAR_LAT + END_LAT) / 2;
        shadowOf(app).clearBroadcastIntents();
        fix(midLon, midLat);
        idle();
        List<Intent> info = sent(10001);
        assertTrue(info.size() > 0);
        Intent last = info.get(info.size() - 1);
        int left = (int) Math.round(RouteEngine.distance(midLon, midLat, END_LON, END_LAT));
        assertEquals(left, last.getIntExtra("ROUTE_REMAIN_DIS", -1), 1);
        assertEquals(left, last.getIntExtra("SEG_REMAIN_DIS", -1), 1);
        assertEquals((int) Math.round(RouteEngine.distance(CAR_LON, CAR_LAT, END_LON, END_LAT)), last.getIntExtra("ROUTE_ALL_DIS", -1), 1);
        assertEquals("Home", last.getStringExtra("NEXT_ROAD_NAME"));
        assertEquals(RouteEngine.DESTINATION, last.getIntExtra("NEW_ICON", -1));

        headUnit(new Intent().putExtra("KEY_TYPE", 10062));
        assertEquals(1, sent(10001).size());
        assertEquals(last.getIntExtra("ROUTE_REMAIN_DIS", -1), sent(10001).get(0).getIntExtra("ROUTE_REMAIN_DIS", -2));

        headUnit(new Intent().putExtra("KEY_TYPE", 12404).putExtra("EXTRA_REQUEST_AUTO_STATE", 0));
        int state = sent(10019).get(0).getIntExtra("EXTRA_STATE", -1);
        headUnit(new Intent().putExtra("KEY_TYPE", 10061));
        assertEquals(state, sent(10019).get(0).getIntExtra("EXTRA_STATE", -2));
    }

    /**
     * During the guidance home the renderer reports a tap on a traffic event on the route (layer 515): the
     * guidance page opens the event's detail card and moves the map to the event.
     */
    @Test
    public void tapOnATrafficEventOpensItsDetail() throws Exception {
        openMap(null);
        DriveNavigationPresenter presenter = (DriveNavigationPresenter) ((MvpFragment) guideHome()).presenter;
        BizCallbackData tapped = new BizCallbackData();
        tapped.type = 515;
        BizBundle event = new BizBundle();
        event.putInt32("EventId", 4711);
        event.putDouble("lon", 104.1000);
        event.putDouble("lat", 30.6447);
        ((BizLayerEngine) Shadow.extract(map.get().getDelegate().overlayControl)).click(tapped, event);
        idle();
        assertEquals(4711, ((DriveTrafficEventDetailView) presenter.naviView.cardManager.cardHolder.getCurrentCard()).eventId);
        assertEquals(new GeoPoint(104.1000, 30.6447).x, map.get().getDelegate().getCenterX());
        assertEquals(new GeoPoint(104.1000, 30.6447).y, map.get().getDelegate().getCenterY());
    }

    /** The head unit's mute (10047) silences the repeat of the last prompt (10003) until it unmutes. */
    @Test
    public void repeatIsSilentWhileMuted() throws Exception {
        openMap(null);
        guideHome();
        TextToSpeech tts = ReflectionHelpers.getStaticField(NaviStateDispatcher.class, "tts");
        if (!(Boolean) ReflectionHelpers.getStaticField(NaviStateDispatcher.class, "ttsReady")) {
            // the speech engine reports ready
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        headUnit(new Intent().putExtra("KEY_TYPE", 10047).putExtra("EXTRA_MUTE", 1));
        shadowOf(tts).clearLastSpokenText();
        headUnit(new Intent().putExtra("KEY_TYPE", 10003));
        assertNull(shadowOf(tts).getLastSpokenText());
        headUnit(new Intent().putExtra("KEY_TYPE", 10047).putExtra("EXTRA_MUTE", 0));
        headUnit(new Intent().putExtra("KEY_TYPE", 10003));
        assertTrue(String.valueOf(shadowOf(tts).getLastSpokenText()), shadowOf(tts).getLastSpokenText().startsWith("沿当前道路行驶"));
    }

    /**
     * A car maker's config that shows the volume control (isSupportSetVolume): the settings' voice tab
     * control's minus and plus move the app's volume step by step.
     */
    @Test
    public void volumeControlMovesTheVolume() throws Exception {
        openMap("{\"isSupportSetVolume\": true}");
        View mapPage = FragmentContainerManager.getInstance().getCurrentFragment().getView();
        mapPage.findViewById(R.id.cl_more).performClick();
        idle();
        mapPage.findViewById(R.id.rl_menu_item_setting).performClick();
        idle();
        SettingsMainFragment settings = (SettingsMainFragment) top();
        settings.getView().findViewById(R.id.siv_box_bg_playvoice_select).performClick();
        idle();
        // minus down to the bottom, then plus up to the middle of the bar's range
        View control = settings.getView().findViewById(R.id.cbd_volume_control);
        SeekBar bar = (SeekBar) control.findViewById(R.id.sb_drag);
        for (int i = bar.getProgress(); i > 0; i--) {
            control.findViewById(R.id.sftv_reduce).performClick();
        }
        for (int i = 0; i < bar.getMax() / 2; i++) {
            control.findViewById(R.id.sftv_plus).performClick();
        }
        idle();
        assertEquals(bar.getMax() / 2, AutoVolumeManager.getInstance().getVolume());
        assertTrue(!AutoVolumeManager.getInstance().isMuted());
    }
}
