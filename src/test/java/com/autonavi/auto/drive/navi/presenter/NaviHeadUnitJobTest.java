package com.autonavi.auto.drive.navi.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.auto.Links;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.auto.drive.navi.fragment.TravelShareSmsFragment;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager;
import com.autonavi.auto.drive.navi.manager.DriveCardController;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.ChannelIdProvider;
import unnamed.ClickThrottle;
import unnamed.DistanceCalculator;
import unnamed.FragmentContainerManager;
import unnamed.GasOilShortageInfo;
import unnamed.MapSelectionManager;

/**
 * The guidance page on a head unit whose adapter config turns its features on: low fuel and low battery on route,
 * the in-app HUD and the trip share. The guidance runs as the user starts it: the go-home
 * link's route page, "start", on the engine stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviHeadUnitJobTest {
    private static final double CAR_LON = 116.3975;
    private static final double CAR_LAT = 39.9087;
    private static final double HOME_LON = 116.2755;
    private static final double HOME_LAT = 39.9999;

    private ActivityController<MainMapActivity> map;
    private FavoritePOI home;

    private static File config() {
        return new File(Environment.getExternalStorageDirectory(), "amapautoadapter/auto_adapter_config");
    }

    /** The head-unit adapter starts again and reads the car maker's config as it is now. */
    private static void restartAdapter() {
        AmapAutoAdapter.getInstance().shundown();
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
    }

    @Before
    public void carAtTiananmen() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        fix(CAR_LON, CAR_LAT);
        // the head unit's receiver of an earlier test in this JVM waits for that test's map: start a fresh one
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
    }

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        MapSelectionManager.getInstance().deleteFavorite(home);
        config().delete();
        restartAdapter();
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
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

    private static void headUnit(Intent broadcast) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast.setAction("AUTONAVI_STANDARD_BROADCAST_RECV"));
        idle();
    }

    /** The car maker's config, the map, the go-home link's route page and its "start": the guidance page. */
    private DriveNavigationFragment guideHome(String adapterConfig) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        config().getParentFile().mkdirs();
        Files.write(config().toPath(), adapterConfig.getBytes(StandardCharsets.UTF_8));
        restartAdapter();
        home = POIFactory.createPOI("Summer Palace", new GeoPoint(HOME_LON, HOME_LAT)).as(FavoritePOI.class);
        home.setCommonName(RuntimeEnvironment.getApplication().getString(R.string.home));
        MapSelectionManager.getInstance().saveFavorite(home);
        map = Links.openMap();
        idle();
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://navi2SpecialDest?dest=home")), map);
        idle();
        ((RouteResultFragment) FragmentContainerManager.getInstance().getCurrentFragment()).getView()
                .findViewById(R.id.route_result_start_navi).performClick();
        idle();
        Object page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof DriveNavigationFragment);
        return (DriveNavigationFragment) page;
    }

    private static DriveNavigationPresenter presenter(DriveNavigationFragment page) {
        return (DriveNavigationPresenter) ((MvpFragment) page).presenter;
    }

    private static String cardText(DriveNavigationFragment page) {
        View card = ((ViewGroup) page.getView().findViewById(R.id.navi_card_container)).getChildAt(0);
        return ((TextView) card.findViewById(R.id.navi_card_text)).getText().toString();
    }

    /** The head unit's power info (13022): charge left of a 60 kWh battery. */
    private static Intent power(double charge, boolean charging) {
        return new Intent().putExtra("KEY_TYPE", 13022).putExtra("INITIAL_HV_BATTENERGY", charge)
                .putExtra("IS_CHARGE", charging).putExtra("CUR_DRIVE_MODE", 0).putExtra("MAX_BATT_ENERGY", 60d)
                .putExtra("VEHICLE_WEIGHT", 1500);
    }

    /** Low fuel: the head unit's low-fuel broadcast shows the gas card, which tells the range left. */
    @Test
    public void lowFuelBroadcastShowsGasNotice() throws Exception {
        DriveNavigationFragment page = guideHome("{\"isEnableOilRemind\": true}");
        DriveNavigationPresenter presenter = presenter(page);
        assertFalse(presenter.naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_GAS));
        // the car reports 10 % fuel left, the low-fuel state and 40 km of range
        headUnit(new Intent().putExtra("KEY_TYPE", 10014).putExtra("EXTRA_OIL_PCT", 10f)
                .putExtra("EXTRA_OIL_STATE", 1).putExtra("EXTRA_OIL_MILEAGE", 40));
        assertTrue(presenter.naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_GAS));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_oil_alert_mileage_title, "40"), cardText(page));
        View card = ((ViewGroup) page.getView().findViewById(R.id.navi_card_container)).getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.navi_card_confirm).getVisibility());
    }

    /** A gas card that waits behind a 3D junction image takes a new range, and shows it when the image closes. */
    @Test
    public void aWaitingGasCardTakesItsUpdate() throws Exception {
        DriveNavigationFragment page = guideHome("{\"isEnableOilRemind\": true}");
        DriveCardController cards = presenter(page).naviView.cardManager;
        headUnit(new Intent().putExtra("KEY_TYPE", 10014).putExtra("EXTRA_OIL_PCT", 10f)
                .putExtra("EXTRA_OIL_STATE", 1).putExtra("EXTRA_OIL_MILEAGE", 40));
        assertTrue(cards.showCard(AbstractDriveCardManager.CardId.CARD_THREE_DIMENSION));
        boolean updated = cards.updateCard(AbstractDriveCardManager.CardId.CARD_GAS, new GasOilShortageInfo(0.05f, 1, 20));
        cards.closeCard(AbstractDriveCardManager.CardId.CARD_THREE_DIMENSION);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_oil_alert_mileage_title, "20"), cardText(page));
        assertTrue(updated);
    }

    /**
     * Low battery, the electric car's branch (power type 1, no alert levels in the car maker's config): 1.5
     * of 60 kWh shows the battery card; while the car charges it is not warned, however low its charge.
     */
    @Test
    public void lowChargeShowsTheBatteryCardUnlessCharging() throws Exception {
        headUnit(power(48, false));
        DriveNavigationFragment page = guideHome("{\"powerType\":1}");
        DriveNavigationPresenter presenter = presenter(page);
        headUnit(power(1.5, true));
        assertFalse(presenter.naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_BATTERY));
        headUnit(power(1.5, false));
        assertTrue(presenter.naviView.isCardShowing(AbstractDriveCardManager.CardId.CARD_BATTERY));
        assertTrue(cardText(page), cardText(page).contains(
                RuntimeEnvironment.getApplication().getString(R.string.navi_battery_severely_low)));
    }

    /** In-app HUD: the head unit opens the HUD over the guidance (12107); it shows the distance left as the car moves. */
    @Test
    public void headUnitOpensTheHudWhichFollowsTheGuidance() throws Exception {
        DriveNavigationFragment page = guideHome("{\"isHudEnable\": true}");
        View hud = page.getView().findViewById(R.id.stv_text_hud_remain_distance_time);
        assertFalse(hud != null && hud.isShown());
        headUnit(new Intent().putExtra("KEY_TYPE", 12107).putExtra("HUD_IS_OPEN", 0));
        fix((CAR_LON + HOME_LON) / 2, (CAR_LAT + HOME_LAT) / 2);
        idle();
        TextView left = (TextView) page.getView().findViewById(R.id.stv_text_hud_remain_distance_time);
        assertTrue(left.isShown());
        int meters = (int) Math.round(RouteEngine.distance((CAR_LON + HOME_LON) / 2, (CAR_LAT + HOME_LAT) / 2, HOME_LON, HOME_LAT));
        assertTrue(left.getText().toString(), left.getText().toString().startsWith(DistanceCalculator.formatRemainDistance(meters)));
    }

    /**
     * Share trip progress: the guidance's share button opens the SMS share page, which refuses a bad number
     * and sends a good one to the cloud service; its answer (no network here) shows as the failure.
     */
    @Test
    public void sharePageRefusesABadNumberAndShowsTheCloudsAnswer() throws Exception {
        DriveNavigationFragment page = guideHome("{\"isShowCustomTravelShare\": true}");
        page.getView().findViewById(R.id.sftv_share).performClick();
        idle();
        Object share = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(share), share instanceof TravelShareSmsFragment);
        View view = ((TravelShareSmsFragment) share).getView();
        EditText phone = findEditText(view);
        phone.setText("12ab");
        findText(view, RuntimeEnvironment.getApplication().getString(R.string.trip_share_send)).performClick();
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trip_share_bad_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof TravelShareSmsFragment);
        phone.setText("13800138000");
        findText(view, RuntimeEnvironment.getApplication().getString(R.string.trip_share_send)).performClick();
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trip_share_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof TravelShareSmsFragment);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view that reads the text, or the clickable row around it. */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            return row;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
