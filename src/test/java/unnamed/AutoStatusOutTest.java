package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.service.JsonProtocolService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Ext guidance & state out: a status the navigation reports reaches a bound JSON client as protocol 30200. */
@RunWith(RobolectricTestRunner.class)
public class AutoStatusOutTest {

    @Test
    public void reportedStatusIsSentToTheBoundClient() throws Exception {
        JsonProtocolService service = Robolectric.buildService(JsonProtocolService.class).create().get();
        AidlCallbacks binder = (AidlCallbacks) service.onBind(new Intent());
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        binder.registerReceive("com.example.client", new ClientCallback.Stub() {
            @Override public void sendAsync(String json) { received.add(json); }
            @Override public String sendSyncRequest(String json) { return null; }
        });

        // The navigation side reports "navigating" (2).
        AndroidProtocolExe.dispatchAutoStatus(2);

        JSONObject message = null;
        for (String json; message == null && (json = received.poll(10, TimeUnit.SECONDS)) != null; ) {
            JSONObject m = new JSONObject(json);
            if (m.getJSONObject("data").optInt("autoStatus") == 9) {
                message = m;
            }
        }
        assertNotNull(message);
        assertEquals(30200, message.getInt("protocolId"));
        assertEquals(2, AndroidProtocolExe.getLastAutoStatus());
    }
}
