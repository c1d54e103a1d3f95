package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.SearchResultModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.service.ProtocolService;

import org.json.JSONObject;
import org.junit.After;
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

/** Client SDK (job 79): an app linking the SDK binds the navigation's protocol service and gets its typed search answered. */
@RunWith(RobolectricTestRunner.class)
public class ClientSdkJobTest {

    @After
    public void engineNotReady() {
        AndroidProtocolExe.sendAutoStatus(413, 0);
    }

    @Test
    public void typedSearchIsAnsweredThroughTheBoundService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app's version (the manifest carries none): protocol handling reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        JNIContext.appVersionName = null;
        AutoVersion.majorVersion = 0;
        // The system hands the SDK's binding to the navigation's protocol service.
        Intent bind = new Intent("com.autonavi.amapauto.protocolService");
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.autonavi.amapauto", ProtocolService.class.getName()),
                Robolectric.buildService(ProtocolService.class, bind).create().get().onBind(bind));

        AutoProtocolManager sdk = AutoProtocolManager.getInstance();
        assertTrue(sdk.init(app));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdk.protocolClient.isBound());

        final LinkedBlockingQueue<ProtocolBaseModel> results = new LinkedBlockingQueue<>();
        int callbackId = sdk.sendProtocolModel(new KeyWordSearchModel(0, "coffee"), new ProtocolCallback3() {
            @Override public void onError(ProtocolErrorModel error) { results.add(error); }
            @Override public void onJsonResult(JSONObject json) { }
            @Override public void onResult(ProtocolBaseModel model) { results.add(model); }
        });
        AndroidProtocolExe.sendAutoStatus(1, 0);   // the engine has loaded
        AndroidProtocolExe.sendAutoStatus(412, 0); // and its screen is ready

        // The engine finds one place for the keyword the SDK sent.
        SearchResultData found = new SearchResultData();
        found.isSuccessed = true;
        found.resultCode = 1;
        PoiData poi = new PoiData();
        poi.name = "Riverside Coffee";
        found.pois = new ArrayList<>(Collections.singletonList(poi));
        // The search goes out once the version handshake is answered.
        for (int i = 0; i < 50 && found.requestALId == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            for (Map.Entry<?, ?> pending : ((Map<?, ?>) NewProtocolManager.getInstance().actionCallbackMap).entrySet()) {
                if (pending.getValue() instanceof SearchAction
                        && "coffee".equals(((SearchAction) pending.getValue()).getSearchData().keyword)) {
                    found.requestALId = (Integer) pending.getKey();
                }
            }
        }
        assertTrue(found.requestALId > 0);
        AndroidProtocolExe.jniResponseCallback(found);

        ProtocolBaseModel result = null;
        for (int i = 0; i < 50 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = results.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(result);
        assertEquals(callbackId, result.getCallbackId());
        JSONObject places = new JSONObject(((SearchResultModel) result).getPoiResult());
        assertEquals("Riverside Coffee", places.getJSONArray("Pois").getJSONObject(0).getString("Name"));
    }
}
