package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.autonavi.amapauto.jni.AndroidDriveNavigation;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.ExtScreenControlData;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.RouteInfoData;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.protocol.service.JsonProtocolService;
import com.autonavi.extscreen.ExtScreenNative;
import com.autonavi.extscreen.dto.PresentationConfig;
import com.autonavi.extscreen.dto.ViewModeInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Requests of other apps for the drive, sent as JSON through the JSON protocol service: navigate to
 * a destination, control the navigation, and operate an external screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtNavigationJobTest {

    /**
     * The navigation side's JSON input (native HMI): keeps the data of each protocol it is handed, the map status set
     * for an external screen, and its calls for external screens and navigation operations.
     */
    @Implements(value = AndroidProtocolExe.class, isInAndroidSdk = false)
    public static class HmiJsonInput {
        static final Map<Integer, JSONObject> received = new HashMap<>();
        static ExtScreenControlData screenStatus;
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void nativeRecvJsonAsync(JsonParam param) {
            received.put(param.jsonHeader.protocolId, param.jsonHeader.data);
        }

        @Implementation
        protected static void setExtScreenMapStatus(ExtScreenControlData data) {
            screenStatus = data;
        }

        @Implementation
        protected static void setExternalScreenCrossControl(int screen, boolean on) {
            calls.add("cross " + screen + " " + on);
        }

        @Implementation
        protected static void setExternalScreenCrossType(int screen, int type, boolean on) {
            calls.add("crossType " + screen + " " + type + " " + on);
        }

        @Implementation
        protected static void setExternalScreenMapStatus(int screen, int level, int mode, int position) {
            calls.add("status " + screen + " " + level + " " + mode + " " + position);
        }

        @Implementation
        protected static void nativeNaviOpera(int actionId, int keyCode) {
            calls.add("opera " + keyCode);
        }
    }

    /** The native guidance's speed-limit switch: keeps the state it is handed. */
    @Implements(value = AndroidDriveNavigation.class, isInAndroidSdk = false)
    public static class HmiSpeedLimit {
        static Boolean state;

        @Implementation
        protected static void nativeSetISLState(boolean enabled) {
            state = enabled;
        }
    }

    private final LinkedBlockingQueue<JSONObject> replies = new LinkedBlockingQueue<>();
    private AidlCallbacks channel;

    @Before
    public void bindClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app's version (the manifest carries none): protocol handling reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        JNIContext.appVersionName = null;
        AutoVersion.majorVersion = 0;
        channel = (AidlCallbacks) Robolectric.buildService(JsonProtocolService.class).create().get().onBind(new Intent());
        channel.registerReceive("com.example.client", new ClientCallback.Stub() {
            @Override public void sendAsync(String json) {
                try {
                    JSONObject reply = new JSONObject(json);
                    if ("response".equals(reply.optString("messageType"))) {
                        replies.add(reply);
                    }
                } catch (Exception ignored) {
                }
            }
            @Override public String sendSyncRequest(String json) { return null; }
        });
    }

    @After
    public void engineNotReady() {
        AndroidProtocolExe.sendAutoStatus(413, 0);
    }

    private void request(int protocolId, String data) throws Exception {
        channel.receiveClientRequest("com.example.client", "{\"protocolId\":" + protocolId + ",\"requestCode\":\"r1\","
                + "\"needResponse\":true,\"requestAuthor\":\"com.example.client\",\"data\":" + data + "}");
    }

    /** The action the request became, waiting for the engine's answer (the latest one of its kind). */
    private static <T extends BaseAction> T pending(Class<T> type) {
        T found = null;
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) NewProtocolManager.getInstance().actionCallbackMap).entrySet()) {
            if (type.isInstance(entry.getValue()) && (found == null || found.getRequestId() < (Integer) entry.getKey())) {
                found = type.cast(entry.getValue());
            }
        }
        assertNotNull(found);
        return found;
    }

    private JSONObject reply() throws Exception {
        JSONObject reply = null;
        for (int i = 0; i < 50 && reply == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reply = replies.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(reply);
        assertEquals("r1", reply.getString("responseCode"));
        return reply;
    }

    /** Navigate to destination: the route request goes to route planning; the planned routes go back. */
    @Test
    public void routeRequestIsPlannedAndAnswered() throws Exception {
        request(30402, "{\"actionType\":0,\"strategy\":4,\"endProtocolPoi\":{\"poiName\":\"Central Station\","
                + "\"poiId\":\"B0001\",\"latitude\":39.9,\"longitude\":116.4,\"entryLatitude\":39.91}}");
        // An id the app does not know is dropped: it does not take the waiting request's place.
        request(12345, "{}");
        AndroidProtocolExe.sendAutoStatus(1, 0);   // the engine has loaded
        AndroidProtocolExe.sendAutoStatus(412, 0); // and its screen is ready

        RoutePlanAction plan = pending(RoutePlanAction.class);
        // The request handed to route planning: the entrance latitude wins, the POI's longitude stays.
        RouteRequestData route = plan.getRequestData();
        assertEquals(39.91, route.dlat, 1e-9);
        assertEquals(116.4, route.dlon, 1e-9);
        assertEquals("Central Station", route.dname);
        assertEquals("B0001", route.dPoiId);
        assertEquals(4, route.strategy);
        assertEquals(1, route.actionType);
        assertEquals(plan.getRequestId(), route.requestId);

        RouteResultData planned = new RouteResultData();
        planned.isSuccessed = true;
        planned.requestALId = plan.getRequestId();
        planned.endPoi = new PoiData();
        planned.endPoi.name = "Central Station";
        planned.routeList = new ArrayList<>(Arrays.asList(new RouteInfoData(), new RouteInfoData()));
        AndroidProtocolExe.jniResponseCallback(planned);
        JSONObject reply = reply();
        assertEquals(30402, reply.getInt("protocolId"));
        assertEquals(2, reply.getJSONObject("data").getInt("count"));
        assertEquals("Central Station", reply.getJSONObject("data").getString("endPoiName"));
    }

    /** Planned routes through two via points: the via points go back as one JSON array. */
    @Test
    public void viaPointsGoBackAsOneArray() throws Exception {
        request(30402, "{\"actionType\":0,\"endProtocolPoi\":{\"poiName\":\"Central Station\",\"latitude\":39.9,\"longitude\":116.4}}");
        AndroidProtocolExe.sendAutoStatus(1, 0);
        AndroidProtocolExe.sendAutoStatus(412, 0);
        RouteResultData planned = new RouteResultData();
        planned.isSuccessed = true;
        planned.requestALId = pending(RoutePlanAction.class).getRequestId();
        planned.midPois = new ArrayList<>(Arrays.asList(new PoiData(), new PoiData()));
        planned.midPois.get(1).name = "Museum";
        planned.routeList = new ArrayList<>(Collections.singletonList(new RouteInfoData()));
        AndroidProtocolExe.jniResponseCallback(planned);
        JSONObject data = reply().getJSONObject("data");
        assertEquals(2, data.getInt("viaPoiCount"));
        assertEquals("Museum", new JSONArray(data.getString("viaPoisJson")).getJSONObject(1).getString("name"));
    }

    /** Navigation control: a route preview asked for goes to the engine once it is ready, and is confirmed. */
    @Test
    public void previewIsConfirmedOnceTheEngineAnswers() throws Exception {
        request(30406, "{\"actionType\":1}");
        AndroidProtocolExe.sendAutoStatus(1, 0);
        AndroidProtocolExe.sendAutoStatus(412, 0);

        ALResponeData done = new ALResponeData();
        done.isSuccessed = true;
        done.requestALId = pending(NaviOperaAction.class).getRequestId();
        AndroidProtocolExe.jniResponseCallback(done);
        JSONObject reply = reply();
        assertEquals(30406, reply.getInt("protocolId"));
        assertEquals(1, reply.getJSONObject("data").getInt("actionType"));
    }

    /**
     * External screens: an operation for a second display lays its map out in the mode asked for; the map mode
     * and level set for it (80111), its cross image switch (80101) and type (80102) and map status (80110) reach the screen; a malformed
     * request is dropped.
     */
    @Test
    @Config(shadows = HmiJsonInput.class)
    public void exScreenOperationAppliesTheModeLayout() throws Exception {
        HmiJsonInput.calls.clear();
        // No touch-forwarding service is installed on this head unit.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(
                "me.efficient.tool.virtualdisplay", "me.efficient.tool.baselib.services.MultiScreenMotionService"));
        int displayId = ShadowDisplayManager.addDisplay("w800dp-h480dp", 2);
        MultiScreenManager screens = MultiScreenManager.getInstance();
        screens.initDisplays();
        PresentationConfig config = new PresentationConfig();
        config.deviceId = 1000 + displayId;
        config.renderType = PresentationConfig.RENDER_TYPE_PRESENTATION;
        config.createSurfaceWhenInit = PresentationConfig.SURFACE_CREATE_WHEN_INIT;
        screens.createExtScreen(config);
        shadowOf(Looper.getMainLooper()).idle();
        // The engine's layout for mode 2 of this screen.
        ViewModeInfo mode = new ViewModeInfo();
        mode.mode = 2;
        mode.surfaceLeft = 100;
        mode.surfaceTop = 50;
        mode.surfaceWidth = 400;
        mode.surfaceHeight = 300;
        screens.findExtScreen(config.deviceId).getViewInfo().viewModeInfoList = Collections.singletonList(mode);

        request(30800, "{\"operateType\":3,\"screenWindow\":" + config.deviceId + ",\"screenMode\":2}");
        AndroidProtocolExe.sendAutoStatus(1, 0);
        AndroidProtocolExe.sendAutoStatus(412, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof SurfaceViewPresentation);
        WindowManager.LayoutParams layout = ShadowDialog.getLatestDialog().getWindow().getAttributes();
        assertEquals(100, layout.x);
        assertEquals(50, layout.y);
        assertEquals(400, layout.width);
        assertEquals(300, layout.height);

        request(80111, "{\"externalEngineId\":" + config.deviceId + ",\"externalMapMode\":2,\"externalMapLevel\":15}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(config.deviceId, HmiJsonInput.screenStatus.windowId);
        assertEquals(2, HmiJsonInput.screenStatus.viewMode);
        assertEquals(15, HmiJsonInput.screenStatus.level);
        request(80101, "{\"externalEngineId\":" + config.deviceId + ",\"externalCrossControl\":true}");
        request(80102, "{\"externalEngineId\":" + config.deviceId + ",\"externalCrossType\":3,\"externalCrossControl\":true}");
        request(80110, "{\"externalEngineId\":" + config.deviceId + ",\"externalMapLevel\":12,\"externalMapMode\":1,"
                + "\"externalMapPosition\":2}");
        channel.receiveClientRequest("com.example.client", "{\"protocolId\":80110,\"data\":{\"externalMapLevel\":9}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cross " + config.deviceId + " true", "crossType " + config.deviceId + " 3 true",
                "status " + config.deviceId + " 12 1 2"),
                HmiJsonInput.calls);
        // the engine takes the screen away (the manager is one for the JVM: a later test's screen for this display is its own)
        ExtScreenNative.destoryExternalScreen(config.deviceId);
    }

    /**
     * ADAS and AR-HUD notices of a client (80075, 80123, 80124, 80184), its extra energy use (80035), its clearing
     * of the user data (80042) and its fatigue notices (80073: type 0 is operation 6, others 8) reach the navigation side
     * with its values.
     */
    @Test
    @Config(shadows = {HmiJsonInput.class, HmiSpeedLimit.class})
    public void adasNoticesCarryTheClientsValues() throws Exception {
        HmiSpeedLimit.state = null;
        HmiJsonInput.calls.clear();
        AndroidProtocolExe.sendAutoStatus(1, 0);
        AndroidProtocolExe.sendAutoStatus(412, 0);
        request(80075, "{\"adasSpeedlimitState\":true}");
        request(80123, "{\"lane\":2,\"laneMarkerType\":3}");
        request(80124, "{\"noaFunctionOpen\":true}");
        request(80184, "{\"pixelW\":1920,\"fovH\":12.5}");
        request(80035, "{\"costLoadpwrconsump\":35,\"energyUnit\":1}");
        request(80042, "{\"launchAuto\":1}");
        request(80073, "{\"actionType\":1}");
        request(80073, "{\"actionType\":0}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, HmiSpeedLimit.state);
        assertEquals(2, HmiJsonInput.received.get(80123).getInt("lane"));
        assertEquals(3, HmiJsonInput.received.get(80123).getInt("laneMarkerType"));
        assertTrue(HmiJsonInput.received.get(80124).getBoolean("noaFunctionOpen"));
        assertEquals(1920, HmiJsonInput.received.get(80184).getInt("pixelW"));
        assertEquals(12.5, HmiJsonInput.received.get(80184).getDouble("fovH"), 1e-9);
        assertEquals(35, HmiJsonInput.received.get(80035).getInt("costLoadpwrconsump"));
        assertEquals(1, HmiJsonInput.received.get(80042).getInt("launchAuto"));
        assertEquals(Arrays.asList("opera 8", "opera 6"), HmiJsonInput.calls);
    }
}
