package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.item.TbtPointlist;
import com.autonavi.amapauto.protocol.service.JsonProtocolService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** AR-HUD: the engine's turn-by-turn data for the AR-HUD goes out to a client bound to the JSON protocol. */
@RunWith(RobolectricTestRunner.class)
public class ArHudJobTest {

    @Test
    public void tbtDataReachesTheJsonClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        AidlCallbacks channel = (AidlCallbacks) Robolectric.buildService(JsonProtocolService.class).create().get()
                .onBind(new Intent());
        final LinkedBlockingQueue<JSONObject> dispatched = new LinkedBlockingQueue<>();
        channel.registerReceive("com.example.hud", new ClientCallback.Stub() {
            @Override public void sendAsync(String json) {
                try {
                    JSONObject message = new JSONObject(json);
                    if (message.optInt("protocolId") == 80176) {
                        dispatched.add(message);
                    }
                } catch (Exception ignored) {
                }
            }
            @Override public String sendSyncRequest(String json) { return null; }
        });

        TbtPointlist point = new TbtPointlist();
        point.setLongitude(116.397);
        point.setLatitude(39.908);
        ArHudTbtData data = new ArHudTbtData();
        data.tbtExist = 1;
        data.tbtPointlist = new ArrayList<>();
        data.tbtPointlist.add(point);
        AndroidProtocolExe.jniSendArHudTbtData(data);

        JSONObject message = dispatched.poll(5, TimeUnit.SECONDS);
        assertNotNull(message);
        assertEquals("dispatch", message.getString("messageType"));
        JSONObject tbt = message.getJSONObject("data");
        assertEquals(1, tbt.getInt("tbtExist"));
        assertEquals(116.397, tbt.getJSONArray("tbtPointlist").getJSONObject(0).getDouble("longitude"), 1e-9);
        assertEquals(39.908, tbt.getJSONArray("tbtPointlist").getJSONObject(0).getDouble("latitude"), 1e-9);
    }
}
