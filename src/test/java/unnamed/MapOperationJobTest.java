package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.service.JsonProtocolService;
import com.autonavi.auto.Links;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Ext map operations: "back to map" (30001) from a client is carried out and confirmed under the client's request code. */
@RunWith(RobolectricTestRunner.class)
public class MapOperationJobTest {

    @Test
    public void backToMapIsConfirmedToTheClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app's version (the manifest carries none): protocol handling reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        AidlCallbacks binder = (AidlCallbacks) Robolectric.buildService(JsonProtocolService.class).create().get()
                .onBind(new Intent());
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        binder.registerReceive("com.example.maps", new ClientCallback.Stub() {
            @Override public void sendAsync(String json) { received.add(json); }
            @Override public String sendSyncRequest(String json) { return null; }
        });
        // The navigation side is ready (412).
        AndroidProtocolExe.sendAutoStatus(412);

        binder.receiveClientRequest("com.example.maps", "{\"protocolId\":30001,\"requestCode\":\"req-5\","
                + "\"requestAuthor\":\"com.example.maps\",\"messageType\":\"request\",\"data\":{}}");
        shadowOf(Looper.getMainLooper()).idle();

        String json = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(json);
        JSONObject reply = new JSONObject(json);
        assertEquals(30001, reply.getInt("protocolId"));
        assertEquals("req-5", reply.getString("responseCode"));
        assertEquals("response", reply.getString("messageType"));
    }

    /**
     * A map state query (80008) over the JSON service is answered with the state asked for, not sent on as a
     * status: whether a page of the app is in front, 0 before the map opens and 1 once it shows. The test has a
     * sandbox of its own (an instrumented package no other test names), so no page of an earlier test is in front.
     */
    @Test
    @Config(instrumentedPackages = "mapstate")
    public void mapStateQueryAnswersWhetherTheMapIsInFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        AidlCallbacks binder = (AidlCallbacks) Robolectric.buildService(JsonProtocolService.class).create().get()
                .onBind(new Intent());
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        binder.registerReceive("com.example.maps", new ClientCallback.Stub() {
            @Override public void sendAsync(String json) { received.add(json); }
            @Override public String sendSyncRequest(String json) { return null; }
        });
        AndroidProtocolExe.sendAutoStatus(412);

        assertEquals(0, mapState(binder, received, "req-8"));
        ActivityController<MainMapActivity> map = Links.openMap();
        assertEquals(1, mapState(binder, received, "req-9"));
        map.pause().stop().destroy();
    }

    /** The state value of the map state the client asks for (2) under the request code. */
    private static int mapState(AidlCallbacks binder, LinkedBlockingQueue<String> received, String code) throws Exception {
        binder.receiveClientRequest("com.example.maps", "{\"protocolId\":80008,\"requestCode\":\"" + code
                + "\",\"requestAuthor\":\"com.example.maps\",\"messageType\":\"request\",\"data\":{\"stateType\":2}}");
        shadowOf(Looper.getMainLooper()).idle();
        for (String json; (json = received.poll(10, TimeUnit.SECONDS)) != null; ) {
            JSONObject reply = new JSONObject(json);
            if (code.equals(reply.optString("responseCode"))) {
                assertEquals(80008, reply.getInt("protocolId"));
                assertEquals(2, reply.getJSONObject("data").getInt("stateType"));
                return reply.getJSONObject("data").getInt("stateValue");
            }
        }
        throw new AssertionError("no answer to " + code);
    }
}
