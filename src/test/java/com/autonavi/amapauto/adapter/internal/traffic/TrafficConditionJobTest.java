package com.autonavi.amapauto.adapter.internal.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver;
import com.autonavi.auto.Links;
import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import unnamed.ChannelIdProvider;
import unnamed.FragmentContainerManager;

/** Traffic condition query: the head unit's road query is asked of the search server; the status goes back as broadcast 12401. */
@RunWith(RobolectricTestRunner.class)
public class TrafficConditionJobTest {

    private static Intent lastAnswer() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("AUTONAVI_STANDARD_BROADCAST_SEND".equals(sent.get(i).getAction())
                    && sent.get(i).getIntExtra("KEY_TYPE", 0) == 12401) {
                return sent.get(i);
            }
        }
        return null;
    }

    private ActivityController<MainMapActivity> map;

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    /** The head unit asks for the road's traffic (12401, EXTRA_TRAFFIC_CONDITION); the query waits for the map it opens. */
    private void ask(String road) {
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        // the head unit's receiver of an earlier test in this JVM belongs to that test's application: start a fresh one
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 12401).putExtra("EXTRA_TRAFFIC_CONDITION", road));
        shadowOf(Looper.getMainLooper()).idle();
        map = Links.openMap();
    }

    private static void carAtFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roadStatusFromServerIsBroadcast() throws Exception {
        final byte[] reply = new JSONObject().put("code", 1).put("voice_result", new JSONObject()
                .put("task_result", "SUCCESS").put("task_type", "traffic").put("voice_text", "Ring road is clear")
                .put("traffic", new JSONObject().put("longitude", "116.39").put("latitude", "39.90").put("poiname", "Ring road")))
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
            // The search server's address is the setting search_aos_url.
            Field values = ConfigerHelper.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<String, String>) values.get(ConfigerHelper.getInstance()))
                    .put("search_aos_url", "http://localhost:" + server.getLocalPort());
            carAtFix();
            ask("Ring road");
            for (int i = 0; i < 100 && lastAnswer() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            serve.join(5000);
            Intent answer = lastAnswer();
            assertEquals(1, answer.getIntExtra("EXTRA_TRAFFIC_CONDITION_RESULT", 0));
            assertEquals("Ring road is clear", answer.getStringExtra("EXTRA_TRAFFIC_CONDITION_RESULT_MESSAGE"));
        }
    }

    /** Without a network no request is made: the answer is "no network" (type 2) at once. */
    @Test
    public void withoutNetworkTheAnswerIsNoNetwork() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ask("Ring road");
        for (int i = 0; i < 50 && lastAnswer() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        Intent answer = lastAnswer();
        assertEquals(2, answer.getIntExtra("EXTRA_TRAFFIC_CONDITION_RESULT", 0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.adapter_net_error),
                answer.getStringExtra("EXTRA_TRAFFIC_CONDITION_RESULT_MESSAGE"));
    }
}
