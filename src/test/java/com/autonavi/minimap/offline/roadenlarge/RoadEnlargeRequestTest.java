package com.autonavi.minimap.offline.roadenlarge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.AutoOfflineManagerFragment;
import com.autonavi.common.CC;
import com.autonavi.minimap.R;
import com.autonavi.minimap.offline.base.download.DownloadState;
import com.autonavi.minimap.offline.roadenlarge.model.CityInfo;
import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import unnamed.AutoOfflineCityInfo;
import unnamed.FragmentContainerManager;

/**
 * Junction data (job 52): at the map's start the offline initialisation fetches the server's junction-view city
 * packages; the offline manager's junction row opens their page, where a city's download is started.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadEnlargeRequestTest {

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

    @Test
    public void serverCityIsListedAndItsDownloadStarts() throws Exception {
        JSONObject beijing = new JSONObject().put("adcode", 110000).put("name", "Beijing").put("pinyin", "beijing")
                .put("version", 3).put("size", 1024).put("durl", "beijing.zip");
        JSONObject data = new JSONObject().put("provinces", new JSONArray()).put("cities", new JSONArray().put(beijing))
                .put("nationwide", new JSONObject().put("adcode", 0).put("pinyin", "quanguo"));
        final byte[] reply = new JSONObject().put("code", "1").put("result", "true")
                .put("info", new JSONObject().put("version", "20240101").put("data", data))
                .toString().getBytes(StandardCharsets.UTF_8);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            Thread serve = new Thread(() -> {
                try (Socket s = server.accept()) {
                    s.getInputStream().read(new byte[8192]);
                    s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                            + reply.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    s.getOutputStream().write(reply);
                } catch (Exception ignored) {
                }
            });
            serve.start();
            // The map server's address is the setting aos_url.
            Field values = ConfigerHelper.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<String, String>) values.get(ConfigerHelper.getInstance()))
                    .put("aos_url", "http://localhost:" + server.getLocalPort() + "/");

            // the map-data folder's offline data: its city list
            // the storage of this run (the path read last belongs to an earlier one)
            AutoOfflineCityInfo.clear();
            File mapData = new File(AutoOfflineCityInfo.getDataPath());
            mapData.mkdirs();
            Files.write(new File(mapData, "citylist.txt").toPath(),
                    ("0,全国概要图,quanguogaiyaotu\n110000,北京市,beijing\n"
                            + "32,江苏省,jiangsu\n320100,南京市,nanjing\n320500,苏州市,suzhou\n")
                    .getBytes(StandardCharsets.UTF_8));
            map = Robolectric.buildActivity(MainMapActivity.class).setup();
            idle();
            serve.join(5000);
            CC.startFragment(AutoOfflineManagerFragment.class);
            idle();
            FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.rl_road_enalrge).performClick();
            idle();

            ExpandableListView list = FragmentContainerManager.getInstance().getTopFragment().getView()
                    .findViewById(R.id.lv_auto_roadenlarge_list);
            View row = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).getTag() instanceof CityInfo) {
                    row = list.getChildAt(i);
                }
            }
            CityInfo city = (CityInfo) row.getTag();
            assertEquals("beijing", city.pinYin);
            assertEquals("20240101", F840_DM.getInstance().enlargeCitySet.version);

            row.findViewById(R.id.roadenlarge_city_action).performClick();
            idle();
            assertEquals(DownloadState.WAITING, city.state);
            assertEquals(map.get().getString(R.string.roadenlarge_state_waiting),
                    ((TextView) row.findViewById(R.id.roadenlarge_city_state)).getText().toString());
        }
    }
}
