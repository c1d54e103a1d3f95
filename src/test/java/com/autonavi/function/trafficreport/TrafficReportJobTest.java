package com.autonavi.function.trafficreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.Links;
import com.autonavi.sdk.http.app.ConfigerHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.FragmentContainerManager;

/** Report traffic event: the report page opened by the trafficReport scheme sends the event at the car's position to the server; the user sees the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class TrafficReportJobTest {

    private ActivityController<MainMapActivity> map;

    @Before
    public void clearPageStack() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void reportedEventReachesTheServerAndItsAnswerIsShown() throws Exception {
        final AtomicReference<String> request = new AtomicReference<>();
        final CountDownLatch asked = new CountDownLatch(1);
        final CountDownLatch answer = new CountDownLatch(1);
        // The server refuses the report: no event id.
        final byte[] reply = "{\"code\":0,\"message\":\"refused\"}".getBytes(StandardCharsets.UTF_8);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            Thread serve = new Thread(() -> {
                try (Socket s = server.accept()) {
                    byte[] buf = new byte[16384];
                    int n = s.getInputStream().read(buf);
                    request.set(new String(buf, 0, n, StandardCharsets.UTF_8));
                    asked.countDown();
                    answer.await(5, TimeUnit.SECONDS);
                    s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                            + reply.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    s.getOutputStream().write(reply);
                } catch (Exception ignored) {
                }
            });
            serve.start();
            // The report server's address is the setting aos_sns_url.
            Field values = ConfigerHelper.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<String, String>) values.get(ConfigerHelper.getInstance()))
                    .put("aos_sns_url", "http://localhost:" + server.getLocalPort());
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9087);
            fix.setLongitude(116.3975);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://trafficReport?reportType=1&eventType=3"));
            map = Links.openMap();
            idle();
            Links.sendToRunningMap(intent, map);
            idle();
            assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof TrafficReportFragment);
            View page = FragmentContainerManager.getInstance().getCurrentFragment().getView();
            withText(page, RuntimeEnvironment.getApplication().getString(R.string.traffic_report_send)).performClick();
            assertTrue(asked.await(5, TimeUnit.SECONDS));
            idle();
            // Nothing is shown before the server answers.
            assertNull(ShadowToast.getTextOfLatestToast());
            answer.countDown();
            serve.join(5000);
            idle();
            assertTrue(request.get(), request.get().contains("/ws/archive/trafficevent_update/"));
            assertTrue(request.get(), request.get().contains("longitude=116.3975"));
            assertTrue(request.get(), request.get().contains("latitude=39.9087"));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.traffic_report_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(FragmentContainerManager.getInstance().getCurrentFragment() instanceof TrafficReportFragment);
        }
    }
}
