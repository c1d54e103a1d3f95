package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.service.JsonProtocolService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Requests of other apps that the engine answers: a client sends its JSON request through the
 * JSON protocol service, the request goes to the engine once it is ready, and the engine's answer goes back to the
 * client as the response to its request.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRequestJobTest {

    @Before
    public void installedVersion() {
        // The manifest names no version; protocol handling reads it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName =
                "4.0.0.20200410";
    }

    @After
    public void forgetVersion() {
        AndroidProtocolExe.sendAutoStatus(413, 0);
        JNIContext.appVersionName = null;
        AutoVersion.majorVersion = 0;
    }

    /** Sends the request, lets the engine answer the action it turned into, and returns the client's reply. */
    private static JSONObject ask(String request, Class<?> action, ALResponeData answer) throws Exception {
        AidlCallbacks channel = (AidlCallbacks) Robolectric.buildService(JsonProtocolService.class).create().get()
                .onBind(new Intent());
        final LinkedBlockingQueue<JSONObject> replies = new LinkedBlockingQueue<>();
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
        channel.receiveClientRequest("com.example.client", request);
        AndroidProtocolExe.sendAutoStatus(1, 0);   // the engine has loaded
        AndroidProtocolExe.sendAutoStatus(412, 0); // and its screen is ready: waiting requests go out

        for (Map.Entry<?, ?> pending : ((Map<?, ?>) NewProtocolManager.getInstance().actionCallbackMap).entrySet()) {
            if (action.isInstance(pending.getValue())) {
                answer.requestALId = (Integer) pending.getKey();
            }
        }
        assertTrue(answer.requestALId > 0);
        AndroidProtocolExe.jniResponseCallback(answer);
        JSONObject reply = null;
        for (int i = 0; i < 50 && reply == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reply = replies.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(reply);
        assertEquals("r1", reply.getString("responseCode"));
        return reply;
    }

    private static ALResponeData engineAnswer(String json) {
        ALResponeData answer = new ALResponeData();
        answer.isSuccessed = true;
        answer.jsonString = json;
        return answer;
    }

    /** Account logout. */
    @Test
    public void logoutIsAnsweredWithTheEngineResult() throws Exception {
        JSONObject reply = ask("{\"protocolId\":30504,\"requestCode\":\"r1\",\"needResponse\":true,"
                + "\"data\":{\"sourceApp\":\"com.example.client\",\"logoutUserId\":\"42\"}}", LogoutAction.class,
                engineAnswer(null));
        assertEquals(30505, reply.getInt("protocolId"));
        assertTrue(reply.getJSONObject("data").getBoolean("autoLogoutResult"));
    }

    /** Traffic restriction query. */
    @Test
    public void restrictionQueryIsAnsweredWithTheEngineText() throws Exception {
        JSONObject reply = ask("{\"protocolId\":80097,\"requestCode\":\"r1\",\"needResponse\":true,\"data\":{}}",
                TrafficRestrictQueryAction.class,
                engineAnswer("{\"data\":{\"trafficRestrictInfoResult\":\"Plates ending in 4 or 9 stay off today\"}}"));
        assertEquals("Plates ending in 4 or 9 stay off today",
                reply.getJSONObject("data").getString("trafficRestrictInfoResult"));
    }
}
