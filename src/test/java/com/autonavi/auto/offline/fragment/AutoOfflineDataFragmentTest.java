package com.autonavi.auto.offline.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.Links;
import com.autonavi.minimap.R;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AutoOfflineCity;
import unnamed.AutoOfflineCityInfo;
import unnamed.AutoOfflineGroup;
import unnamed.AutoOfflineItem;
import unnamed.ClickThrottle;
import unnamed.FragmentContainerManager;

/**
 * Offline maps by city: the offline maps row of the main map menu's offline page lists the cities of the map-data folder's city list, a
 * city whose map data the folder holds as downloaded (maybe with a newer version); "Refresh all" downloads its update
 * and a city's button its data from the offline server (the setting offline_aos_url, here a small server on this
 * machine), a file the server lacks fails as a wrong address, and a long press deletes a downloaded city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoOfflineDataFragmentTest {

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
        if (server != null) {
            server.stop(0);
            settings().remove("offline_aos_url");
        }
    }

    private HttpServer server;
    /** While set, the packages wait for it before they are sent. */
    private volatile CountDownLatch held;

    @SuppressWarnings("unchecked")
    private static Map<String, String> settings() {
        return (Map<String, String>) ReflectionHelpers.getField(ConfigerHelper.getInstance(), "values");
    }

    private static byte[] zipOf(String name, int size) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            byte[] data = new byte[size];
            new java.util.Random(size).nextBytes(data); // does not pack smaller: the list shows a size in MB
            zip.write(data);
        }
        return bytes.toByteArray();
    }

    /**
     * The offline server: the package query answers each asked city with the address of its package (the city id),
     * and the MD5 and size of the package it holds; the packages are served under the map base address.
     */
    private void serve(final Map<String, byte[]> packages) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        final String base = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/ws/mapapi/map/offline/query/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONArray data = new JSONArray();
            try {
                for (String pair : form.split("&")) {
                    if (pair.startsWith("data_ver=")) {
                        JSONArray asked = new JSONArray(URLDecoder.decode(pair.substring(9), "UTF-8"));
                        for (int i = 0; i < asked.length(); i++) {
                            String id = String.valueOf(Integer.parseInt(asked.getJSONObject(i).getString("id")));
                            byte[] zip = packages.containsKey(id) ? packages.get(id) : new byte[0];
                            StringBuilder md5 = new StringBuilder();
                            for (byte b : MessageDigest.getInstance("MD5").digest(zip)) {
                                md5.append(String.format("%02x", b));
                            }
                            data.put(new JSONObject().put("id", id).put("map", new JSONObject().put("version", "2")
                                    .put("md5", md5).put("size", String.valueOf(zip.length)).put("durl", id + ".zip")));
                        }
                    }
                }
                byte[] reply = new JSONObject().put("result", "true").put("map_base_url", base + "map/")
                        .put("route_base_url", base + "route/").put("data", data).toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        server.createContext("/map/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] zip = packages.get(path.substring(5, path.length() - 4));
            try {
                if (held != null) {
                    held.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(zip == null ? 404 : 200, zip == null ? -1 : zip.length);
            if (zip != null) {
                exchange.getResponseBody().write(zip);
            }
            exchange.close();
        });
        server.start();
        settings().put("offline_aos_url", base);
    }

    /** The row of the city in the page's list. */
    private static View rowOf(AutoOfflineDataFragment page, String name) {
        for (int i = 0; i < page.listView.getChildCount(); i++) {
            View row = page.listView.getChildAt(i);
            TextView label = row.findViewById(R.id.tv_offline_city_name);
            if (label != null && name.equals(label.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " is not shown");
    }

    /** From the main map: its "more" menu, then the menu's offline item; returns the offline page's view. */
    public static View offlinePageFromMenu() throws InterruptedException {
        // the menu drops clicks too close to the last one; the clock starts anew in each test
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "blockedUntil", Long.MIN_VALUE / 2);
        View mapPage = FragmentContainerManager.getInstance().getTopFragment().getView();
        mapPage.findViewById(R.id.cl_more).performClick();
        idle();
        mapPage.findViewById(R.id.rl_menu_item_offlinemap).performClick();
        idle();
        return FragmentContainerManager.getInstance().getTopFragment().getView();
    }

    /** The view of the page that shows the text. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static Map<String, Integer> statesOf(AutoOfflineDataFragment page) {
        Map<String, Integer> states = new LinkedHashMap<>();
        for (AutoOfflineGroup group : page.groupList) {
            for (AutoOfflineItem item : group.items) {
                states.put(((AutoOfflineCity) item).name, item.status);
            }
        }
        return states;
    }

    @Test
    public void citiesOfTheMapDataFolderAreListedDownloadedAndDeleted() throws Exception {
        // the storage of this run (the path read last belongs to an earlier one)
        AutoOfflineCityInfo.clear();
        File data = new File(AutoOfflineCityInfo.getDataPath());
        new File(data, "vmap").mkdirs();
        Files.write(new File(data, "citylist.txt").toPath(),
                "0,全国概要图,quanguogaiyaotu\n110000,北京市,beijing\n32,江苏省,jiangsu\n320100,南京市,nanjing\n320500,苏州市,suzhou\n"
                        .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "vmap/nanjing.dat").toPath(), new byte[2048]);
        Map<String, byte[]> packages = new HashMap<>();
        packages.put("320100", zipOf("nanjing.dat", 1600000));
        packages.put("320500", zipOf("suzhou.dat", 2600000));
        serve(packages);
        // the host: free space on the storage, and Wi-Fi
        ShadowStatFs.registerStats(AutoOfflineCityInfo.getStoragePath(), 100000, 90000, 90000);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        map = Links.openMap();
        idle();
        // the menu's offline page: its offline maps row
        View row = findText(offlinePageFromMenu(), RuntimeEnvironment.getApplication().getString(R.string.auto_offline_map_data_title));
        assertTrue(row.isShown());
        row.performClick();
        idle();

        AutoOfflineDataFragment page = (AutoOfflineDataFragment) FragmentContainerManager.getInstance().getTopFragment();
        System.out.println("screenshot: " + Screenshots.save(map.get(), "offline_cities"));
        Map<String, Integer> states = statesOf(page);
        assertEquals(Integer.valueOf(9), states.get("南京市"));
        assertEquals(Integer.valueOf(0), states.get("苏州市"));
        assertTrue(page.listView.getExpandableListAdapter().getGroupCount() > 2);
        // each city's size is its package's, as the package query named it
        long size = -1;
        for (AutoOfflineGroup group : page.groupList) {
            for (AutoOfflineItem item : group.items) {
                size = "苏州市".equals(((AutoOfflineCity) item).name) ? item.size : size;
            }
        }
        assertEquals(packages.get("320500").length, size);

        page.headView.findViewById(R.id.auto_offline_btn_refresh_all).performClick();
        idle();
        // the update is downloaded and unpacked; the city without data stays as it was
        assertEquals(Integer.valueOf(8), statesOf(page).get("南京市"));
        assertEquals(1600000, new File(data, "vmap/nanjing.dat").length());
        assertEquals(Integer.valueOf(0), statesOf(page).get("苏州市"));

        rowOf(page, "苏州市").findViewById(R.id.btn_childview_right).performClick();
        idle();
        assertEquals(Integer.valueOf(8), statesOf(page).get("苏州市"));
        assertEquals(2600000, new File(data, "vmap/suzhou.dat").length());
        assertEquals("已下载", ((TextView) rowOf(page, "苏州市").findViewById(R.id.tv_childview_right)).getText().toString());

        // the server has no package of Beijing: the download fails, as a wrong address
        rowOf(page, "北京市").findViewById(R.id.btn_childview_right).performClick();
        idle();
        assertEquals(Integer.valueOf(5), statesOf(page).get("北京市"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.offline_str_url_error), ShadowToast.getTextOfLatestToast());

        rowOf(page, "苏州市").performLongClick();
        idle();
        assertEquals(Integer.valueOf(0), statesOf(page).get("苏州市"));
        assertFalse(new File(data, "vmap/suzhou.dat").exists());

        // "pause all" while the package comes: the transfer stops, the city shows paused and gets no data
        held = new CountDownLatch(1);
        rowOf(page, "苏州市").findViewById(R.id.btn_childview_right).performClick();
        idle();
        assertEquals(Integer.valueOf(2), statesOf(page).get("苏州市"));
        page.pauseAllBtn.performClick();
        held.countDown();
        idle();
        assertEquals(Integer.valueOf(3), statesOf(page).get("苏州市"));
        assertFalse(new File(data, "vmap/suzhou.dat").exists());
    }
}
