package com.autonavi.amapauto.wechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** WeChat link: the QR code that links WeChat is fetched from the account server and handed to the page. */
@RunWith(RobolectricTestRunner.class)
public class WechatRequestManagerTest {

    @Test
    public void qrCodeFromServerReachesTheListener() throws Exception {
        final byte[] reply = new JSONObject().put("code", 1)
                .put("data", new JSONObject().put("img_str", "QR-IMAGE").put("qrcode_id", "qr-7"))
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
            // The account server's address is the setting aos_sns_url.
            Field values = ConfigerHelper.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<String, String>) values.get(ConfigerHelper.getInstance()))
                    .put("aos_sns_url", "http://localhost:" + server.getLocalPort() + "/");

            final List<Object> got = new ArrayList<>();
            WechatRequestManager.getWechatQrCode(new WechatRequestManager.WechatRequestListener() {
                @Override public void onPollError() { }
                @Override public void onPollResult(int errorCode) { }
                @Override public void onQrError() { got.add("error"); }
                @Override public void onQrResult(String imgStr, String qrcodeId, int errorCode) {
                    got.add(imgStr);
                    got.add(qrcodeId);
                }
                @Override public void onStatusError() { }
                @Override public void onStatusResult(String avatar, String nickname, int errorCode) { }
                @Override public void onUnbindError() { }
                @Override public void onUnbindResult(int errorCode) { }
            });
            for (int i = 0; i < 100 && got.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            serve.join(5000);

            assertEquals("QR-IMAGE", got.get(0));
            assertEquals("qr-7", got.get(1));
        }
    }
}
