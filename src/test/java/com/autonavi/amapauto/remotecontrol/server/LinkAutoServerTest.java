package com.autonavi.amapauto.remotecontrol.server;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.RemoteControlLink;

/** Routes from phone: the linked phone posts a route to the car's link server; a result for another session is refused. */
@RunWith(RobolectricTestRunner.class)
public class LinkAutoServerTest {

    private static JSONObject post(String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:8721" + path).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        conn.setRequestProperty("Content-Length", String.valueOf(bytes.length));
        try (OutputStream out = conn.getOutputStream()) {
            out.write(bytes);
        }
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                got.write(buf, 0, n);
            }
        }
        return new JSONObject(got.toString("UTF-8"));
    }

    @Test
    public void phoneRouteIsAcceptedAndStaleResultRefused() throws Exception {
        RemoteControlLink link = RemoteControlLink.getInstance();
        link.initHttpServerInternal(8721);
        try {
            JSONObject accepted = post("/autoservice/accept/navi/route_restore", "{\"route\":\"home\"}");
            assertEquals("true", accepted.getString("result"));

            JSONObject refused = post("/autoservice/accept/navi/route_result?sessionid=stale", "{\"route\":\"home\"}");
            assertEquals("false", refused.getString("result"));
            assertEquals("lost param sessionid", refused.getString("message"));
        } finally {
            link.stopHttpServer();
        }
    }
}
