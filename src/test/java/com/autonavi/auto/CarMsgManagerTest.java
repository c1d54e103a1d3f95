package com.autonavi.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CarMessage;

/** Messages & send-to-car (job 57): a place sent from the phone comes in with the message query and is the unread message. */
@RunWith(RobolectricTestRunner.class)
public class CarMsgManagerTest {

    @Test
    public void placeSentFromPhoneBecomesTheUnreadMessage() throws Exception {
        JSONObject content = new JSONObject().put("name", "Gym").put("address", "1 Gym Road").put("lon", 116.47).put("lat", 39.98);
        JSONObject item = new JSONObject().put("messageId", 42).put("createTime", "2020-04-10 10:00").put("content", content.toString());
        final byte[] reply = new JSONObject().put("code", 1).put("message", "ok")
                .put("data", new JSONArray().put(item).toString()).toString().getBytes(StandardCharsets.UTF_8);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            Thread serve = new Thread(() -> {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    byte[] buf = new byte[8192];
                    in.read(buf);
                    s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                            + reply.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    s.getOutputStream().write(reply);
                } catch (Exception ignored) {
                }
            });
            serve.start();
            // The message server's address is the setting send2car_req_msg.
            Field values = ConfigerHelper.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<String, String>) values.get(ConfigerHelper.getInstance()))
                    .put("send2car_req_msg", "http://localhost:" + server.getLocalPort());

            CarMsgManager manager = CarMsgManager.getInstance(RuntimeEnvironment.getApplication());
            final AtomicBoolean loaded = new AtomicBoolean();
            manager.listener = new CarMsgManager.CarMsgListener() {
                @Override public void onMessagesLoaded() { loaded.set(true); }
                @Override public void onLoadFailed() { }
            };
            manager.queryMessages();
            for (int i = 0; i < 100 && !loaded.get(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            serve.join(5000);

            assertTrue(loaded.get());
            CarMessage message = manager.getUnreadMessage();
            assertEquals(Long.valueOf(42L), message.id);
            assertEquals("Gym", message.name);
            assertEquals("1 Gym Road", message.address);
        }
    }
}
