package com.autonavi.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver;
import com.autonavi.auto.search.fragment.SelectPoiFromMapJobTest;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.NodeFragment;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.map.main.MainMapFragment;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelIdProvider;
import unnamed.FragmentContainerManager;
import unnamed.MapEventHandler;

/** POI / point card: a place another app asks to view, or a label or point tapped on the main map, comes up on its card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapDefaultShowPoiTest {

    private ActivityController<MainMapActivity> map;

    @Before
    public void noPageOnTop() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @After
    public void closeTheMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** Whether a shown text view under the view reads the text. */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown view with the id under the view (the page holds the card's layouts, shown or not). */
    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The head unit asks to view a place (broadcast 10039) while the map runs: the app's own link sender turns it into
     * the link androidauto://viewMap, which goes through the launcher to the map: the POI card shows the place.
     */
    @Test
    public void viewMapLinkShowsThePoiCard() throws Exception {
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
        map = Links.openMap();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 10039)
                .putExtra("POINAME", "Tiananmen").putExtra("LAT", 39.9087).putExtra("LON", 116.3975).putExtra("DEV", 0));
        idle();
        List<Intent> links = new ArrayList<>();
        for (Intent sent; (sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            links.add(sent);
        }
        assertTrue(String.valueOf(links), links.toString().contains("androidauto://viewMap"));
        for (Intent link : links) {
            Links.sendToRunningMap(link, map);
        }
        idle();
        NodeFragment page = FragmentContainerManager.getInstance().getTopFragment();
        assertTrue(page instanceof MainMapFragment);
        GeoPoint place = new GeoPoint(116.3975, 39.9087);
        assertEquals(place.x, map.get().getDelegate().getCenterX());
        assertEquals(place.y, map.get().getDelegate().getCenterY());
        // the card's preview opens the full card with the place's name
        View preview = shownView(page.getView(), R.id.cc_move_map);
        preview.performClick();
        idle();
        assertTrue(showsText(page.getView(), "Tiananmen"));
        StartTest.screenshot(map.get(), "poi-link.png");
    }

    /**
     * Taps the renderer reports on the main map: a label's card shows its POI's name and the address of the
     * reverse geocode (the setting aos_url, a small server on this machine), with the map on the POI; a blank point's
     * card then shows the point under the geocoded name.
     */
    @Test
    public void tappedLabelAndPointShowTheirCards() throws Exception {
        HttpServer server = SelectPoiFromMapJobTest.serveReverseGeocode();
        try {
            map = Links.openMap();
            idle();
            MapEventHandler renderer = AutoMainMapBLManager.InstanceHolder.getInstance().mapEventHandler;
            MapLabelItem label = new MapLabelItem();
            label.name = "外滩观景台";
            GeoPoint bund = new GeoPoint(121.4903, 31.2400);
            label.pixel20X = bund.x;
            label.pixel20Y = bund.y;
            renderer.onMapLabelClick(1, label);
            idle();
            assertEquals(bund.x, map.get().getDelegate().getCenterX());
            View page = FragmentContainerManager.getInstance().getTopFragment().getView();
            shownView(page, R.id.cc_move_map).performClick();
            idle();
            assertTrue(showsText(page, "外滩观景台"));
            assertTrue(showsText(page, RuntimeEnvironment.getApplication().getString(R.string.something_nearby, "天府广场")));

            GeoPoint point = new GeoPoint(104.0660, 30.6560);
            renderer.onMapBlankClick(1, point.x, point.y);
            idle();
            shownView(page, R.id.cc_move_map).performClick();
            idle();
            assertTrue(showsText(page, "人民南路一段"));
            assertFalse(showsText(page, "外滩观景台"));
        } finally {
            SelectPoiFromMapJobTest.stopServing(server);
        }
    }
}
