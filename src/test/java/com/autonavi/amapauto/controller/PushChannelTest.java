package com.autonavi.amapauto.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.agroup.AGroupManager;
import com.autonavi.amapauto.controller.push.PushIntentService;
import com.autonavi.auto.Links;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.message.fragment.MsgCenterFragment;
import com.autonavi.map.park.dialog.SmartParkingEntranceDialogFragment;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.minimap.controller.PushConfig;
import com.autonavi.mqtt.PushServer;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AccountServiceImpl;
import unnamed.CarMsgManager;
import unnamed.ChannelIdProvider;
import unnamed.ClickThrottle;
import unnamed.FragmentContainerManager;
import unnamed.PushMessage;
import unnamed.PersonInfo;
import unnamed.PushMessageManager;
import unnamed.ServiceRegistry;
import unnamed.UserInfoManager;

/**
 * Push channel: the map starts the push service, which connects to the push server the
 * setting auto_mqtt_url names (here a small MQTT server on this machine); each message the server
 * publishes reaches its store, page or team code. Messages and send-to-car: the place sent
 * from the phone is a row of the message centre the main map's menu opens, and is routed to from there.
 */
@RunWith(RobolectricTestRunner.class)
public class PushChannelTest {

    private ActivityController<MainMapActivity> map;

    @After
    public void closeMap() throws Exception {
        if (map != null) {
            map.pause().stop().destroy();
        }
        PushServer.getInstance().unInit();
        // later tests get an adapter without this test's car config
        File config = new File(Environment.getExternalStorageDirectory(), "amapautoadapter/auto_adapter_config");
        if (config.delete()) {
            ReflectionHelpers.setStaticField(AmapAutoAdapter.class, "sInstance", null);
            AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** One MQTT packet: fixed header byte, remaining length, body. */
    static void writePacket(OutputStream out, int header, byte[] body) throws IOException {
        out.write(header);
        out.write(body.length > 127 ? (body.length % 128) | 0x80 : body.length);
        if (body.length > 127) {
            out.write(body.length / 128);
        }
        out.write(body);
        out.flush();
    }

    static byte[] readPacket(DataInputStream in) throws IOException {
        in.readUnsignedByte();
        int length = 0;
        int shift = 0;
        int digit;
        do {
            digit = in.readUnsignedByte();
            length |= (digit & 0x7f) << shift;
            shift += 7;
        } while ((digit & 0x80) != 0);
        byte[] body = new byte[length];
        in.readFully(body);
        return body;
    }

    static void publish(OutputStream out, String topic, String message) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] name = topic.getBytes(StandardCharsets.UTF_8);
        body.write(name.length >> 8);
        body.write(name.length);
        body.write(name);
        body.write(message.getBytes(StandardCharsets.UTF_8));
        writePacket(out, 0x30, body.toByteArray());
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Runs the services the app started, as the host would: the push intents the receiver hands on. */
    static void runStartedPushIntents(Application app) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (PushIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(PushIntentService.class, started).create().handleIntent();
            }
        }
    }

    /** The car maker's adapter config, read by a freshly started adapter. */
    private static void carConfig(String json) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File config = new File(Environment.getExternalStorageDirectory(), "amapautoadapter/auto_adapter_config");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), json.getBytes(StandardCharsets.UTF_8));
        ReflectionHelpers.setStaticField(AmapAutoAdapter.class, "sInstance", null);
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
    }

    /** Opens the map, runs the push service it starts and answers the client's connection; returns the connection's CONNECT. */
    private PushConnection connect(ServerSocket server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field values = ConfigerHelper.class.getDeclaredField("values");
        values.setAccessible(true);
        ((Map<String, String>) values.get(ConfigerHelper.getInstance()))
                .put("auto_mqtt_url", "tcp://localhost:" + server.getLocalPort());
        map = Links.openMap();
        Intent start = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (PushService.class.getName().equals(started.getComponent().getClassName())) {
                start = started;
            }
        }
        assertNotNull("the map starts the push service", start);
        // The host binds the MQTT service the push client asks for.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, com.autonavi.mqtt.service.PushService.class),
                Robolectric.buildService(com.autonavi.mqtt.service.PushService.class).create().get().onBind(null));
        PushConnection connection = new PushConnection();
        connection.service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        server.setSoTimeout(5000);
        connection.accept(server);
        return connection;
    }

    /** The push service and the server's side of its connection. */
    static final class PushConnection {
        ServiceController<PushService> service;
        Socket socket;
        DataInputStream in;
        OutputStream out;
        String connect;

        void accept(ServerSocket server) throws IOException {
            socket = server.accept();
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            connect = new String(readPacket(in), StandardCharsets.UTF_8);
            assertTrue(connect, connect.startsWith("\0\4MQTT"));
            writePacket(out, 0x20, new byte[]{0, 0});
            // the client subscribes to its topics: grant each at QoS 0
            byte[] subscribe = readPacket(in);
            ByteArrayOutputStream granted = new ByteArrayOutputStream();
            granted.write(subscribe, 0, 2);
            for (int i = 2; i < subscribe.length; i += 3 + ((subscribe[i] & 0xff) << 8 | subscribe[i + 1] & 0xff)) {
                granted.write(0);
            }
            writePacket(out, 0x90, granted.toByteArray());
        }
    }

    @Test
    public void messagesFromThePushServerReachTheirPagesAndStores() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Byte> teamEvents = new ArrayList<>();
        AGroupManager.TeamEventListener teamListener = event -> teamEvents.add(event);
        AGroupManager.eventDispatcher.addListener(teamListener);
        // this car shows the server's notices; it has a GPS fix (sent places are routed to from it)
        carConfig("{\"isNeedShowBroadCastMsg\": true}");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            PushConnection push = connect(server);
            assertTrue(push.connect, push.connect.contains("\"diu\""));
            OutputStream out = push.out;
            publish(out, "amapauto/send2car", new JSONObject().put("bizType", "park")
                    .put("content", new JSONObject().put("lotName", "North Gate Lot").put("providerName", "ParkCo").toString()).toString());
            publish(out, "amapauto/send2car", new JSONObject().put("bizType", "aimpoi").put("messageId", 7001)
                    .put("deviceId", "car-1").put("createTime", "2024-05-01 08:00:00")
                    .put("content", new JSONObject().put("name", "Coffee House").put("address", "1 Main St")
                            .put("lon", 116.40).put("lat", 39.91).toString()).toString());
            publish(out, "amapauto/send2car", new JSONObject().put("bizType", "autopush").put("messageId", 7002)
                    .put("content", new JSONObject().put("title", "Map update").put("text", "New maps are ready")
                            .put("actionUri", "androidauto://openFeature?featureName=openUrl").toString()).toString());
            publish(out, "amapauto/send2car", new JSONObject().put("bizType", "team").put("messageId", 7003).put("state", 8)
                    .put("title", "Team").put("text", "Lee invites you")
                    .put("content", new JSONObject().put("type", "INVITE").put("teamNumber", "4711").toString()).toString());
            // a place sent from the phone app as destination: the MQTT service tells the user while no app page is in front
            publish(out, "amapauto/send2car", new JSONObject().put("bizType", "destination").put("messageId", 7004).put("sceneSendType", "1")
                    .put("title", "Destination").put("content", new JSONObject().put("endPoi",
                            new JSONObject().put("name", "Airport").put("lon", 116.60).put("lat", 40.08)).toString()).toString());
            for (int i = 0; i < 20 && PushMessageManager.getInstance(app).getMessages().size() < 2; i++) {
                Thread.sleep(50);
            }
            idle();
            runStartedPushIntents(app);
            idle();
            push.socket.close();
        }

        // park: the entrance dialog of the lot opens on the map
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof SmartParkingEntranceDialogFragment);
        TextView welcome = FragmentContainerManager.getInstance().getTopFragment().getView()
                .findViewById(R.id.auto_smartparking_welcome_message_text);
        assertTrue(welcome.getText().toString(), welcome.getText().toString().contains("North Gate Lot"));
        FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.smartparking_confirm_button).performClick();
        idle();
        // sent place: in the messages the message centre reads
        assertEquals("Coffee House", CarMsgManager.getInstance(app).getLatestMessage().name);
        // server notice and team invite: in the push messages, newest first, the invite with the team's link
        List<PushMessage> messages = PushMessageManager.getInstance(app).getMessages();
        assertEquals("amapauto://agroup?type=INVITE&teamNumber=4711", messages.get(0).actionUri);
        assertEquals("New maps are ready", messages.get(1).content);
        // destination: a notification
        boolean notified = false;
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            notified |= "收到位置：Airport".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertTrue(notified);
        // team: the team code raises the push's event
        assertTrue(teamEvents.toString(), teamEvents.contains((byte) 8));
        AGroupManager.eventDispatcher.removeListener(teamListener);

        // the main map's "more" menu, its messages: the sent place is a row for the signed-in user (as the login page
        // leaves it); opened, it is routed to from the car
        PushConfig.saveLoginUID("u-42");
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "blockedUntil", Long.MIN_VALUE / 2);
        map.get().findViewById(R.id.cl_more).performClick();
        idle();
        map.get().findViewById(R.id.rl_menu_item_message).performClick();
        idle();
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getTopFragment()),
                FragmentContainerManager.getInstance().getTopFragment() instanceof MsgCenterFragment);
        ListView rows = findList(FragmentContainerManager.getInstance().getTopFragment().getView());
        assertTrue(rows.getItemAtPosition(0).toString(), rows.getItemAtPosition(0).toString().startsWith("Coffee House\n1 Main St"));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        idle();
        Object page = FragmentContainerManager.getInstance().getTopFragment();
        assertTrue(String.valueOf(page), page instanceof RouteResultFragment);
        NavigationPath path = ((ICarRouteResult) ((RouteResultFragment) page).getNodeFragmentArguments().get("key_result"))
                .getFocusNavigationPath();
        assertEquals(RouteEngine.distance(116.3975, 39.9087, 116.40, 39.91), path.mPathlength, 1);

        // A push broadcast without a message starts nothing.
        app.sendBroadcast(new Intent("com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Logout (More menu, with the car maker's "unbind on logout" setting): the push service reconnects
     * without the user's account, and the car's binding is gone.
     */
    @Test
    public void logoutResetsThePushConnectionAndUnbindsTheCar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        carConfig("{\"isNeedAccountUnBind\": true}");
        // signed in (as the login page leaves it), the car bound to the account (as the binding page leaves it)
        PersonInfo person = new PersonInfo();
        person.setUid("u-42");
        UserInfoManager.getInstance().setPersonInfo(person);
        PushConfig.saveLoginUID("u-42");
        AccountServiceImpl.recordCarBinding();
        IModuleUserService users = (IModuleUserService) ((ServiceRegistry) app).getService("module_service_user");
        assertTrue(users.isAccountBound());

        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            PushConnection push = connect(server);
            assertTrue(push.connect, push.connect.contains("\"uid\":\"u-42\""));
            idle();
            map.get().findViewById(R.id.cl_more).performClick();
            idle();
            map.get().findViewById(R.id.rl_logout).performClick();
            idle();
            NodeAlertDialogFragment dialog = (NodeAlertDialogFragment) FragmentContainerManager.getInstance().getCurrentFragment();
            boolean okLeft = app.getString(R.string.click_ok).equals(((TextView) dialog.getView().findViewById(R.id.stv_left)).getText().toString());
            dialog.getView().findViewById(okLeft ? R.id.cbm_left_btn_bg : R.id.cbw_right_btn_bg).performClick();
            idle();
            Intent reset = null;
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if ("reset".equals(started.getAction())) {
                    reset = started;
                }
            }
            assertNotNull("logout resets the push service", reset);
            assertEquals(PushService.class.getName(), reset.getComponent().getClassName());
            push.service.withIntent(reset).startCommand(0, 2);

            // the first connection ends (the client's DISCONNECT, then the end), a new one comes without the account
            readPacket(push.in);
            assertEquals(-1, push.in.read());
            push.socket.close();
            PushConnection again = new PushConnection();
            again.accept(server);
            assertTrue(again.connect, again.connect.contains("\"uid\":\"\""));
            again.socket.close();
        }
        assertFalse(app.getSharedPreferences("module_user", 0).contains("account_bound_u-42"));
    }
}
