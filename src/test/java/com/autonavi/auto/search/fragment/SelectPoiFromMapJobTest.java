package com.autonavi.auto.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.Links;
import com.autonavi.auto.StartTest;
import com.autonavi.auto.search.ChengduXianData;
import com.autonavi.auto.search.server.KeywordSearchJobTest;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import unnamed.FragmentContainerManager;
import unnamed.MapEventHandler;

/**
 * Pick point on map and the point card of a map label: the main map's "go", then the search home's
 * "pick a point on the map"; a tap that the renderer reports on the main map control reaches the page, whose card
 * shows the point's address from the reverse geocode server (the setting aos_url, here a small server on this
 * machine); the card's "go here" hands the point back through the search home to the main map, which plans the route
 * there. Offline, a tapped label of a POI shows that POI's address, found by its id in the map data's POI file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPoiFromMapJobTest {

    private ActivityController<MainMapActivity> map;
    private HttpServer server;

    @Before
    public void openThePickPage() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        ChengduXianData.install();
        ChengduXianData.fix(ChengduXianData.TIANFU_SQUARE_LON, ChengduXianData.TIANFU_SQUARE_LAT);
        map = Links.openMap();
        KeywordSearchJobTest.idle();
        top().findViewById(R.id.cl_go).performClick();
        KeywordSearchJobTest.idle();
        top().findViewById(R.id.auto_search_home_pick_on_map).performClick();
        KeywordSearchJobTest.idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoSearchSelectPoiFromMapFragment);
    }

    @After
    public void closeTheMap() {
        map.pause().stop().destroy();
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        stopServing(server);
        ChengduXianData.forget();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> settings() {
        return (Map<String, String>) ReflectionHelpers.getField(ConfigerHelper.getInstance(), "values");
    }

    private static View top() {
        return FragmentContainerManager.getInstance().getCurrentFragment().getView();
    }

    private static String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /**
     * The reverse geocode server (the setting aos_url) on this machine: the address by Tianfu Square and the POIs
     * around it.
     */
    public static HttpServer serveReverseGeocode() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ws/mapapi/geo/reversecode/", exchange -> {
            byte[] reply;
            try {
                reply = new JSONObject().put("code", 1).put("province", "四川省").put("city", "成都市")
                        .put("district", "青羊区").put("desc", "四川省成都市青羊区人民南路一段")
                        .put("poi_list", new JSONArray().put(new JSONObject().put("name", "天府广场")
                                .put("longitude", 104.0657).put("latitude", 30.6574))).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        settings().put("aos_url", "http://localhost:" + server.getAddress().getPort() + "/");
        return server;
    }

    public static void stopServing(HttpServer server) {
        if (server != null) {
            server.stop(0);
            settings().remove("aos_url");
        }
    }

    /** The main map control's event observer, as the renderer calls it. */
    private static MapEventHandler renderer() {
        return AutoMainMapBLManager.InstanceHolder.getInstance().mapEventHandler;
    }

    @Test
    public void tappedPointShowsItsAddressAndGoesThere() throws Exception {
        server = serveReverseGeocode();
        GeoPoint tapped = new GeoPoint(104.0660, 30.6560);
        renderer().onMapBlankClick(1, tapped.x, tapped.y);
        for (int i = 0; i < 10 && !text(R.id.tv_poi_name).startsWith("人民南路"); i++) {
            KeywordSearchJobTest.idle();
        }
        // the card ends each text with a backspace
        assertEquals("人民南路一段\b", text(R.id.tv_poi_name));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_nearby, "天府广场") + "\b",
                text(R.id.tv_poi_address));
        StartTest.screenshot(map.get(), "pick-point.png");

        top().findViewById(R.id.include_navi).performClick();
        KeywordSearchJobTest.idle();
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getCurrentFragment()),
                FragmentContainerManager.getInstance().getCurrentFragment() instanceof RouteResultFragment);
        assertEquals("人民南路一段", text(R.id.route_result_end_name));
    }

    @Test
    public void tappedLabelShowsItsPoiOffline() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // the label of the POI file's second POI (id 3, its line)
        MapLabelItem label = new MapLabelItem();
        label.poiid = "3";
        label.name = "中石化加油站(人民南路)";
        GeoPoint station = new GeoPoint(104.0702, 30.6450);
        label.pixel20X = station.x;
        label.pixel20Y = station.y;
        renderer().onMapLabelClick(1, label);
        KeywordSearchJobTest.idle();
        assertEquals("中石化加油站(人民南路)\b", text(R.id.tv_poi_name));
        assertEquals("人民南路二段18号\b", text(R.id.tv_poi_address));
    }
}
