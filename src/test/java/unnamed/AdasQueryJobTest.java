package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** ADAS queries: a client asks for the ODD info ahead; the engine's answer goes back as the reply. */
@RunWith(RobolectricTestRunner.class)
public class AdasQueryJobTest {

    @After
    public void forgetVersion() {
        AndroidProtocolExe.sendAutoStatus(413, 0);
        JNIContext.appVersionName = null;
        AutoVersion.majorVersion = 0;
    }

    private static JSONObject askOdd(ALResponeData answer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        AidlCallbacks channel = (AidlCallbacks) Robolectric.buildService(JsonProtocolService.class).create().get()
                .onBind(new Intent());
        final LinkedBlockingQueue<JSONObject> replies = new LinkedBlockingQueue<>();
        channel.registerReceive("com.example.adas", new ClientCallback.Stub() {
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
        channel.receiveClientRequest("com.example.adas",
                "{\"protocolId\":80181,\"requestCode\":\"odd1\",\"needResponse\":true,\"data\":{\"requestType\":1}}");
        AndroidProtocolExe.sendAutoStatus(1, 0);
        AndroidProtocolExe.sendAutoStatus(412, 0);
        for (Map.Entry<?, ?> pending : ((Map<?, ?>) NewProtocolManager.getInstance().actionCallbackMap).entrySet()) {
            if (pending.getValue() instanceof GetOddInfoAction) {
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
        assertEquals("odd1", reply.getString("responseCode"));
        return reply;
    }

    @Test
    public void oddInfoIsAnsweredWithTheEngineLink() throws Exception {
        ALResponeData answer = new ALResponeData();
        answer.isSuccessed = true;
        answer.jsonString = "{\"data\":{\"ODDLinkName\":\"G4 Beijing-Hong Kong-Macau Expressway\",\"ODDLinkLength\":1250.5}}";
        JSONObject reply = askOdd(answer);
        assertEquals(80181, reply.getInt("protocolId"));
        assertEquals("G4 Beijing-Hong Kong-Macau Expressway", reply.getJSONObject("data").getString("ODDLinkName"));
        assertEquals(1250.5, reply.getJSONObject("data").getDouble("ODDLinkLength"), 0.001);
    }

    /** An engine that refuses the query: the client gets the engine's result code, no link. */
    @Test
    public void refusedQueryAnswersWithTheEngineCode() throws Exception {
        ALResponeData answer = new ALResponeData();
        answer.isSuccessed = false;
        answer.resultCode = 10034;
        JSONObject reply = askOdd(answer);
        assertEquals(10034, reply.getJSONObject("data").getInt("errorCode"));
        assertFalse(reply.getJSONObject("data").has("ODDLinkName"));
    }
}
