package com.autonavi.map.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver;
import com.autonavi.auto.Links;
import com.autonavi.auto.search.fragment.AutoSearchFragment;
import com.autonavi.auto.search.fragment.AutoSearchHomeFragment;
import com.autonavi.auto.search.fragment.AutoSearchResultMapFragment;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.auto.search.server.KeywordSearchJobTest;
import com.autonavi.dhmi.searchbar.CustomSearchBarView;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.biz.BizLayerEngine;
import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.route.restrictedarea.RestrictedAreaParam;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.ChannelIdProvider;
import unnamed.ClickThrottle;
import unnamed.DistanceCalculator;
import unnamed.FragmentContainerManager;
import unnamed.MapSelectionManager;
import unnamed.NaviStateDispatcher;
import unnamed.PlateLimitManager;
import unnamed.PoiDetailPanel;
import unnamed.RestrictionInfo;
import unnamed.RouteMapRenderControl;
import unnamed.SettingsHolder;
import unnamed.TripState;

/**
 * Plan and compare routes and guidance: a place searched from the main map (or the go-home link)
 * plans a route from the car on the route planner stand-in; the route page shows its time and length; start (or the head unit's
 * 10009) guides along it on the guide engine stand-in, which takes the car's GPS fixes, speaks its prompts
 * and ends on arrival.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanJobTest {
    private static final double CAR_LON = 116.3975;
    private static final double CAR_LAT = 39.9087;
    private static final double END_LON = 116.2755;
    private static final double END_LAT = 39.9999;

    private ActivityController<MainMapActivity> map;
    private FavoritePOI home;

    @Before
    public void openMap() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        fix(CAR_LON, CAR_LAT);
        // the launcher starts the head-unit adapter before the map
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        // the head unit's receiver of an earlier test in this JVM waits for that test's map: start a fresh one
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
        map = Links.openMap();
        idle();
    }

    @After
    public void closeMap() {
        map.pause().stop().destroy();
        if (home != null) {
            MapSelectionManager.getInstance().deleteFavorite(home);
        }
        // the card's click is remembered against this test's clock, which the next test starts again
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        PlateLimitManager.setPlate("");
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static void fix(double lon, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    private static Object top() {
        return FragmentContainerManager.getInstance().getCurrentFragment();
    }

    /** Main map, its "go", the search home's entry: the place searched by name; its card's "go" plans the route. */
    private View planFromTheSearch() throws Exception {
        KeywordSearchJobTest.writePoiFile("Summer Palace,Xinjiangongmen Road 19,Sight," + END_LON + "," + END_LAT + "\n");
        FragmentContainerManager.getInstance().getCurrentFragment().getView().findViewById(R.id.cl_go).performClick();
        idle();
        ((PoiDetailPanel) searchFromHome("Summer Palace").findViewById(R.id.search_result_detail)).rightButton.performClick();
        idle();
        assertTrue(String.valueOf(top()), top() instanceof RouteResultFragment);
        return ((RouteResultFragment) top()).getView();
    }

    /** The search home's entry, the keyword searched: the result page with the first match shown. */
    private static View searchFromHome(String keyword) throws Exception {
        ((AutoSearchHomeFragment) top()).getView().findViewById(R.id.auto_search_home_entry).performClick();
        idle();
        CustomSearchBarView bar = (CustomSearchBarView) ((AutoSearchFragment) top()).getView().findViewById(R.id.auto_search_keyword_bar);
        bar.setText(keyword);
        bar.searchEdit.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        View results = ((AutoSearchResultMapFragment) top()).getView();
        ((ListView) results.findViewById(R.id.search_result_list)).performItemClick(null, 0, 0);
        idle();
        return results;
    }

    /** The go-home link, with home at the place, sent while the map runs: the route page plans the route from the car. */
    private View planHome() throws InterruptedException {
        home = POIFactory.createPOI("Summer Palace", new GeoPoint(END_LON, END_LAT)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home")), map);
        idle();
        assertTrue(String.valueOf(top()), top() instanceof RouteResultFragment);
        return ((RouteResultFragment) top()).getView();
    }

    private static String panelText(View page) {
        return ((TextView) ((ViewGroup) page.findViewById(R.id.navi_guide_panel)).getChildAt(0)).getText().toString();
    }

    @Test
    public void searchedPlacePlansTheRouteShownWithItsTimeAndLength() throws Exception {
        View page = planFromTheSearch();
        int length = (int) Math.round(RouteEngine.distance(CAR_LON, CAR_LAT, END_LON, END_LAT));
        View tag = page.findViewById(R.id.car_tag_left);
        assertEquals(DistanceCalculator.formatDistance(length), ((TextView) tag.findViewById(R.id.tv_lengthdes)).getText().toString());
        assertEquals((int) Math.round(length / RouteEngine.SPEED) / 60 + RuntimeEnvironment.getApplication().getString(R.string.minute),
                ((TextView) tag.findViewById(R.id.tv_timedes)).getText().toString());
        assertEquals("Summer Palace", ((TextView) page.findViewById(R.id.route_result_end_name)).getText().toString());
        // a route without vias: nothing to remove
        assertEquals(View.GONE, page.findViewById(R.id.route_result_delete_via).getVisibility());
    }

    /** Start guides along the route: the guide panel follows the car's fixes, and the guidance ends on arrival. */
    @Test
    public void startGuidesAlongTheRouteUntilArrival() throws Exception {
        planHome().findViewById(R.id.route_result_start_navi).performClick();
        idle();
        assertTrue(String.valueOf(top()), top() instanceof DriveNavigationFragment);
        View guidance = ((DriveNavigationFragment) top()).getView();
        // halfway along the leg
        fix((CAR_LON + END_LON) / 2, (CAR_LAT + END_LAT) / 2);
        idle();
        int left = (int) Math.round(RouteEngine.distance((CAR_LON + END_LON) / 2, (CAR_LAT + END_LAT) / 2, END_LON, END_LAT));
        assertTrue(panelText(guidance), panelText(guidance).contains(DistanceCalculator.formatDistance(left)));
        fix(END_LON, END_LAT);
        idle();
        assertFalse(String.valueOf(top()), top() instanceof DriveNavigationFragment);
    }

    /** The engine's prompts are spoken with the navigation voice, and the head unit's 10003 repeats the last one. */
    @Test
    public void promptsAreSpokenAndRepeated() throws Exception {
        planHome().findViewById(R.id.route_result_start_navi).performClick();
        idle();
        TextToSpeech tts = ReflectionHelpers.getStaticField(NaviStateDispatcher.class, "tts");
        if (!(Boolean) ReflectionHelpers.getStaticField(NaviStateDispatcher.class, "ttsReady")) {
            // the speech engine reports ready
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        shadowOf(tts).clearLastSpokenText();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 10003));
        idle();
        assertTrue(String.valueOf(shadowOf(tts).getLastSpokenText()), shadowOf(tts).getLastSpokenText().startsWith("沿当前道路行驶"));
    }

    /** The head unit's start navigation (10009) starts the guidance along the route the route page shows. */
    @Test
    public void headUnitStartsTheShownRoute() throws Exception {
        planHome();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 10009));
        idle();
        assertTrue(String.valueOf(top()), top() instanceof DriveNavigationFragment);
        assertEquals(RouteEngine.distance(CAR_LON, CAR_LAT, END_LON, END_LAT),
                DrivePathAccessor.obtain(TripState.getInstance().mainPath).getLength(), 1);
    }

    /** Via points: a via the head unit adds during the guidance (12104) is planned into the route, leg by leg. */
    @Test
    public void headUnitViaIsPlannedIntoTheRoute() throws Exception {
        planHome().findViewById(R.id.route_result_start_navi).performClick();
        idle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 12104)
                .putExtra("EXTRA_NAVI_VIA_MODIFY", 1).putExtra("EXTRA_MIDNAME", "Zoo")
                .putExtra("EXTRA_MIDLON", 116.3500).putExtra("EXTRA_MIDLAT", 40.0500));
        idle();
        Object r = ReflectionHelpers.getStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver");
        double viaLegs = RouteEngine.distance(CAR_LON, CAR_LAT, 116.3500, 40.0500) + RouteEngine.distance(116.3500, 40.0500, END_LON, END_LAT);
        View guidance = ((DriveNavigationFragment) top()).getView();
        assertTrue(panelText(guidance), panelText(guidance).contains(DistanceCalculator.formatDistance((int) Math.round(viaLegs))));
        // 90 m beside the via, off the path: the engine asks for a reroute; the new route starts at the via, reached
        fix(116.3500, 40.0508);
        idle();
        ViewGroup cards = (ViewGroup) guidance.findViewById(R.id.navi_card_container);
        assertEquals(1, cards.getChildCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.route_action_waypoint) + " Zoo",
                ((TextView) cards.getChildAt(0).findViewById(R.id.navi_card_text)).getText().toString());
    }

    /**
     * Plate-restriction routing: the route planned carries the plate stored in the vehicle settings,
     * and the restricted-area request of a route that meets a restriction names it.
     */
    @Test
    public void restrictionRequestNamesTheStoredPlate() throws Exception {
        PlateLimitManager.setPlate("京B12345");
        planHome();
        ICarRouteResult result = (ICarRouteResult) ((RouteResultFragment) top()).getNodeFragmentArguments().get("key_result");
        // the engine's report of a restriction on the route (the planner stand-in plans none)
        result.getFocusNavigationPath().mRestrictionInfo = new RestrictionInfo();
        assertEquals("京B12345", RestrictedAreaParam.parseFromCarRouteResult(result).plate);
    }

    /**
     * Via points on the route page: "add via", the search home's entry and a keyword; the confirmed result comes
     * back to the route page, which plans the route through it. The renderer's tap on the via's marker (the route
     * layer's via element) shows its popup, the map centred on the via; a tap on a via the route does not have shows none.
     */
    @Test
    public void viaSearchedByKeywordIsPlannedAndItsMarkerShown() throws Exception {
        KeywordSearchJobTest.writePoiFile("Beijing Zoo,Xizhimenwai Street 137,Sight,116.35,40.05\n");
        planHome().findViewById(R.id.route_result_along_search).performClick();
        idle();
        searchFromHome("Zoo").findViewById(R.id.search_result_confirm).performClick();
        idle();
        assertTrue(String.valueOf(top()), top() instanceof RouteResultFragment);
        int viaLegs = (int) Math.round(RouteEngine.distance(CAR_LON, CAR_LAT, 116.35, 40.05) + RouteEngine.distance(116.35, 40.05, END_LON, END_LAT));
        View tag = ((RouteResultFragment) top()).getView().findViewById(R.id.car_tag_left);
        assertEquals(DistanceCalculator.formatDistance(viaLegs), ((TextView) tag.findViewById(R.id.tv_lengthdes)).getText().toString());

        // the user moved the map away; a tap on via 1, which the route lacks, leaves it; one on via 0 centres it there
        unnamed.MapView mapView = map.get().getDelegate();
        mapView.setMapCenter(0, 0);
        tapVia(1);
        assertEquals(0, mapView.getCenterX());
        tapVia(0);
        assertEquals(new GeoPoint(116.35, 40.05).x, mapView.getCenterX());
        assertEquals(new GeoPoint(116.35, 40.05).y, mapView.getCenterY());
    }

    /**
     * Via points: the head unit's route with two vias (10032) shows the route page's 删除途经点; its dialog's
     * 取消 keeps the vias, its 确定 plans the route again straight from the start to the end.
     */
    @Test
    public void viasAreRemovedFromTheRoutePage() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 10032)
                .putExtra("EXTRA_SLAT", CAR_LAT).putExtra("EXTRA_SLON", CAR_LON)
                .putExtra("EXTRA_FMIDLAT", 40.05).putExtra("EXTRA_FMIDLON", 116.35).putExtra("EXTRA_FMIDNAME", "Zoo")
                .putExtra("EXTRA_SMIDLAT", 40.02).putExtra("EXTRA_SMIDLON", 116.30).putExtra("EXTRA_SMIDNAME", "Park")
                .putExtra("EXTRA_DLAT", END_LAT).putExtra("EXTRA_DLON", END_LON).putExtra("EXTRA_DNAME", "Summer Palace"));
        idle();
        View delete = ((RouteResultFragment) top()).getView().findViewById(R.id.route_result_delete_via);
        assertEquals(View.VISIBLE, delete.getVisibility());
        answerDialog(delete, R.string.cancel);
        assertArrayEquals(new double[]{CAR_LON, 116.35, 116.30, END_LON}, shownPath().lons, 1e-6);
        assertEquals(View.VISIBLE, delete.getVisibility());

        answerDialog(delete, R.string.confirm);
        assertArrayEquals(new double[]{CAR_LON, END_LON}, shownPath().lons, 1e-6);
        assertArrayEquals(new double[]{CAR_LAT, END_LAT}, shownPath().lats, 1e-6);
        assertEquals(View.GONE, delete.getVisibility());
    }

    /** Vias are removed by equality: a via stays equal to its like once its unset point is read. */
    @Test
    public void viaStaysEqualOnceItsPointIsRead() {
        FavoritePOI via = POIFactory.createPOI(FavoritePOI.class);
        FavoritePOI like = POIFactory.createPOI(FavoritePOI.class);
        via.getPoint();
        assertEquals(like, via);
    }

    /** A range wider than the view (along-route POIs) is shown whole, at the largest level, centred right of the route panel. */
    @Test
    public void boundFillsTheMapAreaBesideThePanel() {
        unnamed.MapView mapView = map.get().getDelegate();
        GeoPoint west = new GeoPoint(116.2, 40.0), east = new GeoPoint(116.6, 39.8);
        Rect panel = new Rect(mapView.getMapWidth() / 2, 0, 0, 0);
        new RouteMapRenderControl(mapView, null).showBound(panel, new RectDouble(west.x, west.y, east.x, east.y));
        double scale = Math.pow(2, 20 - mapView.getZoomLevel());
        double width = (east.x - west.x) / scale / (mapView.getMapWidth() - panel.left), height = (east.y - west.y) / scale / mapView.getMapHeight();
        assertTrue(width + " " + height, Math.max(width, height) <= 1 && Math.max(width, height) > 0.5);
        assertEquals(panel.left + (mapView.getMapWidth() - panel.left) / 2, mapView.getAnchorX());
    }

    /** The control's dialog, asking to remove all vias, answered with the button of that text. */
    private static void answerDialog(View control, int answer) throws InterruptedException {
        control.performClick();
        idle();
        NodeAlertDialogFragment dialog = (NodeAlertDialogFragment) top();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.route_dialog_title_delete_all_point),
                ((TextView) dialog.getView().findViewById(R.id.stv_titletext)).getText().toString());
        boolean left = RuntimeEnvironment.getApplication().getString(answer)
                .equals(((TextView) dialog.getView().findViewById(R.id.stv_left)).getText().toString());
        dialog.getView().findViewById(left ? R.id.cbm_left_btn_bg : R.id.cbw_right_btn_bg).performClick();
        idle();
    }

    /** The points of the route the page holds (the one it hands the head unit). */
    private static RouteEngine.Path shownPath() {
        ICarRouteResult route = SettingsHolder.Provider.getStateManager().getCarRouteResult();
        return RouteEngine.path(route.getCalcRouteResult().getPath(0).getPtr());
    }

    /** The renderer's report of a tap on the route layer's (769) via element (click type 3) of via i. */
    private void tapVia(int i) throws InterruptedException {
        BizCallbackData tapped = new BizCallbackData();
        tapped.type = 769;
        tapped.index = i;
        BizBundle bundle = new BizBundle();
        bundle.putInt32("RouteElemClickType", 3);
        ((BizLayerEngine) Shadow.extract(map.get().getDelegate().overlayControl)).click(tapped, bundle);
        idle();
    }
}
