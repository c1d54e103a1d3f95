package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.service.JsonProtocolService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Requests of other apps for places, sent as JSON through the JSON protocol service: search, and the
 * home / company favourites. The engine's answer goes back to the client as the response to its request.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtSearchFavoritesJobTest {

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

    /** Sends the request, answers the action it became the way the engine does, and returns the client's reply. */
    private JSONObject ask(int protocolId, String data, Class<?> action, ALResponeData answer) throws Exception {
        channel.receiveClientRequest("com.example.client", "{\"protocolId\":" + protocolId + ",\"requestCode\":\"r1\","
                + "\"needResponse\":true,\"requestAuthor\":\"com.example.client\",\"data\":" + data + "}");
        AndroidProtocolExe.sendAutoStatus(1, 0);   // the engine has loaded
        AndroidProtocolExe.sendAutoStatus(412, 0); // and its screen is ready
        answer.requestALId = 0;
        for (Map.Entry<?, ?> pending : ((Map<?, ?>) NewProtocolManager.getInstance().actionCallbackMap).entrySet()) {
            if (action.isInstance(pending.getValue())) {
                answer.requestALId = Math.max(answer.requestALId, (Integer) pending.getKey());
            }
        }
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

    private static PoiData poi(String id, String name, int homeOrCompany) {
        PoiData poi = new PoiData();
        poi.poiid = id;
        poi.name = name;
        poi.homecopType = homeOrCompany;
        return poi;
    }

    /** Search: a keyword search goes to the engine with the client's keyword, and the POI list comes back. */
    @Test
    public void keywordSearchReturnsThePoiList() throws Exception {
        SearchResultData found = new SearchResultData();
        found.isSuccessed = true;
        found.resultCode = 1;
        found.pois = new ArrayList<>(Collections.singletonList(poi("B0002", "Riverside Coffee", 0)));
        JSONObject reply = ask(30300, "{\"keywords\":\"coffee\",\"city\":\"Beijing\",\"maxMount\":10}",
                SearchAction.class, found);

        assertEquals(30300, reply.getInt("protocolId"));
        JSONObject result = new JSONObject(reply.getJSONObject("data").getString("poiResult"));
        assertEquals(1, result.getInt("Count"));
        assertEquals("Riverside Coffee", result.getJSONArray("Pois").getJSONObject(0).getString("Name"));

        // when the engine finds nothing (its code 4), the client gets "no data" (10023)
        SearchResultData nothing = new SearchResultData();
        nothing.resultCode = 4;
        reply = ask(30300, "{\"keywords\":\"zzzz\"}", SearchAction.class, nothing);
        assertEquals(10023, reply.getJSONObject("data").getInt("errorCode"));
    }

    /** Favourites & home/company: asking for home returns the home the engine holds. */
    @Test
    public void homeRequestReturnsTheSavedHome() throws Exception {
        HomeOrCopInfoData saved = new HomeOrCopInfoData();
        saved.isSuccessed = true;
        saved.type = 1;
        saved.poiDatas = new ArrayList<>(Collections.singletonList(poi("B0003", "Home", 1)));
        JSONObject reply = ask(30507, "{\"requestFavoriteType\":1}", FavoriteHomeCompanyAction.class, saved);

        JSONArray pois = reply.getJSONObject("data").getJSONArray("protocolFavPoiInfos");
        assertEquals(1, pois.length());
        assertEquals("Home", pois.getJSONObject(0).getString("name"));
        assertEquals("B0003", pois.getJSONObject(0).getString("poiId"));
        assertEquals(1, pois.getJSONObject(0).getInt("favoriteType"));

        // with no home saved, the client gets error 10005
        HomeOrCopInfoData none = new HomeOrCopInfoData();
        none.isSuccessed = true;
        none.type = 1;
        reply = ask(30507, "{\"requestFavoriteType\":1}", FavoriteHomeCompanyAction.class, none);
        assertEquals(10005, reply.getJSONObject("data").getInt("errorCode"));
    }
}
