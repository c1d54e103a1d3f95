package com.autonavi.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.map.message.fragment.MsgCenterFragment;
import com.autonavi.minimap.R;
import com.autonavi.minimap.controller.PushConfig;

import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CarMessage;
import unnamed.FragmentContainerManager;

/**
 * Messages & send-to-car (job 57): a place sent from the phone comes in with the message query, is the unread message
 * and a row of the message centre; opening the row marks it read and plans a route from the car to the place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CarMsgManagerTest {

    private ActivityController<MainMapActivity> map;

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

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void placeSentFromPhoneIsOpenedFromTheMessageCentre() throws Exception {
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

        // the signed-in user opens the message centre from the "more" menu: the place is its row
        PushConfig.saveLoginUID("u-42");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        CC.startFragment(AutoMoreFragment.class);
        idle();
        FragmentContainerManager.getInstance().getCurrentFragment().getView().findViewById(R.id.ll_menu_item_message).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof MsgCenterFragment);
        ListView rows = findList(FragmentContainerManager.getInstance().getCurrentFragment().getView());
        assertEquals(1, rows.getCount());
        assertTrue(rows.getItemAtPosition(0).toString().startsWith("Gym\n1 Gym Road"));
        System.out.println("screenshot: " + Screenshots.save(map.get(), "message_centre"));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        idle();
        // the route page shows the straight leg from the car to the place
        Object page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof RouteResultFragment);
        NavigationPath path = ((ICarRouteResult) ((RouteResultFragment) page).getNodeFragmentArguments().get("key_result"))
                .getFocusNavigationPath();
        assertEquals(RouteEngine.distance(116.3975, 39.9087, 116.47, 39.98), path.mPathlength, 1);
        assertNull(CarMsgManager.getInstance(RuntimeEnvironment.getApplication()).getUnreadMessage());
    }
}
