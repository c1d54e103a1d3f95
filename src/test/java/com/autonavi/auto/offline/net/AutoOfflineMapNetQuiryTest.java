package com.autonavi.auto.offline.net;

import static org.junit.Assert.assertEquals;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;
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
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Offline maps by city: a city's map data without download address gets its address, MD5, size and version from the offline server. */
@RunWith(RobolectricTestRunner.class)
public class AutoOfflineMapNetQuiryTest {

    @Test
    public void cityMapMetadataIsFilledFromTheServer() throws Exception {
        JSONObject map = new JSONObject().put("version", "7").put("md5", "md5-bj").put("size", "2048").put("durl", "beijing.zip");
        final byte[] reply = new JSONObject().put("result", "true")
                .put("data", new JSONArray().put(new JSONObject().put("id", "110000").put("map", map)))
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
            // The offline data server's address is the setting offline_aos_url.
            Field values = ConfigerHelper.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<String, String>) values.get(ConfigerHelper.getInstance()))
                    .put("offline_aos_url", "http://localhost:" + server.getLocalPort() + "/");

            // Beijing's city map (category 0): its record id is the city id times ten plus the category.
            MaterialMetadata beijing = new MaterialMetadata(1100000L);
            beijing.setCityId(110000);
            beijing.setCategory(0);
            beijing.setAdminCode(110000);
            final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
            AutoOfflineMapNetQuiry.updateMaterialMetadata(new AutoOfflineMapNetQuiry.RefreshCallback() {
                @Override public void onSuccess() { results.add("ok"); }
                @Override public void onError(Throwable e) { results.add(String.valueOf(e)); }
            }, Collections.singletonList(beijing));

            assertEquals("ok", results.poll(20, TimeUnit.SECONDS));
            serve.join(5000);
            assertEquals("beijing.zip", beijing.getSubUrl());
            assertEquals("md5-bj", beijing.getMd5());
            assertEquals(Integer.valueOf(7), beijing.getVersionNum());
            assertEquals(Long.valueOf(2048), beijing.getZipSize());
        }
    }
}
