package com.autonavi.minimap.offline.roadenlarge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.minimap.offline.roadenlarge.model.CityInfo;
import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.OfflineInitManager;

/** Junction data (job 52): the server's list of junction-view city packages is merged into the city set. */
@RunWith(RobolectricTestRunner.class)
public class RoadEnlargeRequestTest {

    @Test
    public void serverCityListIsMergedIn() throws Exception {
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

            // A run of the offline initialisation asks for the junction-view list.
            int token = OfflineInitManager.getInstance().init(0);
            final LinkedBlockingQueue<Boolean> results = new LinkedBlockingQueue<>();
            F840_DM.getInstance().init(new ICallBack() {
                @Override public void onStart() { }
                @Override public void onFinish(boolean ok) { results.add(ok); }
            }, token);
            Boolean ok = null;
            for (int i = 0; i < 200 && ok == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                ok = results.poll(50, TimeUnit.MILLISECONDS);
            }
            serve.join(5000);

            assertEquals(Boolean.TRUE, ok);
            assertEquals("20240101", F840_DM.getInstance().enlargeCitySet.version);
            CityInfo city = F840_DM.getInstance().enlargeCitySet.popularList.get(0);
            assertEquals("beijing", city.pinYin);
            assertEquals("beijing.zip", city.downloadUrl);
        }
    }
}
