package com.autonavi.amapauto.protocol.simulate.modelclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.MuteStateData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;
import com.autonavi.amapauto.protocol.model.client.MapOperaModel;
import com.autonavi.amapauto.protocol.model.client.NaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.ReqFatigueDrivingBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqGroupDestinationChangeModel;
import com.autonavi.amapauto.protocol.model.client.ReqRevealingChargingStaInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenTypeModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficRestrictQueryModel;
import com.autonavi.amapauto.protocol.model.client.common.ProtocolVersionModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.SearchResultModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.service.ProtocolService;
import com.autonavi.amapauto.protocol.simulate.modelclient.control.ProtocolAPIControl;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.AutoVersion;
import unnamed.CruiseSettingAction;
import unnamed.GroupDestinationChangeAction;
import unnamed.JNIContext;
import unnamed.MapOperaAction;
import unnamed.NaviMuteAction;
import unnamed.NaviOperaAction;
import unnamed.NewProtocolManager;
import unnamed.RevealingChargingStaInfoAction;
import unnamed.SearchAction;
import unnamed.StringEquals;
import unnamed.TrafficRestrictQueryAction;

/** Client SDK: an app linking the SDK binds the navigation's protocol service and gets its typed calls answered. */
@RunWith(RobolectricTestRunner.class)
public class ClientSdkJobTest {

    private final LinkedBlockingQueue<ProtocolBaseModel> results = new LinkedBlockingQueue<>();
    private final IProtocolCallback callback = new IProtocolCallback() {
        @Override public void onSuccess(ProtocolBaseModel model) { results.add(model); }
        @Override public void onJSONResult(JSONObject json) { }
        @Override public void onFail(ProtocolErrorModel error) { results.add(error); }
    };
    private ProtocolAPIControl api;

    @Before
    public void linkTheSdk() {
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
        assertTrue(sdk.isServiceConnect());
        api = sdk.getAPI();
    }

    @After
    public void engineNotReady() {
        AndroidProtocolExe.sendAutoStatus(413, 0);
    }

    /** The engine is up: the requests that waited for it go to the HMI. */
    private void engineReady() {
        AndroidProtocolExe.sendAutoStatus(1, 0);   // the engine has loaded
        AndroidProtocolExe.sendAutoStatus(412, 0); // and its screen is ready
    }

    private Object pendingAction(Class<?> type) throws InterruptedException {
        return NewProtocolManager.getInstance().actionCallbackMap.get(pendingRequest(type));
    }

    /** The request id under which the HMI got the action of the given class. */
    private int pendingRequest(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            for (Map.Entry<?, ?> pending : ((Map<?, ?>) NewProtocolManager.getInstance().actionCallbackMap).entrySet()) {
                if (type.isInstance(pending.getValue())) {
                    return (Integer) pending.getKey();
                }
            }
        }
        return 0;
    }

    private ProtocolBaseModel answer() throws InterruptedException {
        ProtocolBaseModel result = null;
        for (int i = 0; i < 300 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = results.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(result);
        return result;
    }

    /** The HMI's plain answer to the pending request of the given action class. */
    private ProtocolBaseModel answerPending(Class<?> type, ALResponeData data) throws InterruptedException {
        data.requestALId = pendingRequest(type);
        assertTrue(data.requestALId > 0);
        AndroidProtocolExe.jniResponseCallback(data);
        return answer();
    }

    /** The version handshake (99999) of a client app: the service keeps the client's version and answers with its own. */
    @Test
    public void versionHandshakeIsAnsweredWithTheAppsVersion() throws Exception {
        int callbackId = AutoProtocolManager.getInstance().sendProtocolModelData(
                new ProtocolVersionModel("2.1.0", Collections.singletonMap("KeyWordSearchModel", 1)), callback);
        engineReady();
        ProtocolVersionModel result = (ProtocolVersionModel) answer();
        assertEquals(callbackId, result.getCallbackId());
        assertEquals("4.0.0.20200410", result.getVersionName());
        assertEquals("2.1.0", StringEquals.getClientVersions().get("com.amapauto.autonavi.modelsimulate.client"));
    }

    @Test
    public void typedKeywordSearchComesBackWithThePlacesFound() throws Exception {
        int callbackId = api.keywordSearch(new KeyWordSearchModel(0, "coffee"), callback);
        engineReady();

        // The engine finds one place for the keyword the SDK sent.
        SearchResultData found = new SearchResultData();
        found.isSuccessed = true;
        found.resultCode = 1;
        PoiData poi = new PoiData();
        poi.name = "Riverside Coffee";
        found.pois = new ArrayList<>(Collections.singletonList(poi));
        assertEquals("coffee", ((SearchAction) pendingAction(SearchAction.class)).getSearchData().keyword);
        ProtocolBaseModel result = answerPending(SearchAction.class, found);
        assertEquals(callbackId, result.getCallbackId());
        JSONObject places = new JSONObject(((SearchResultModel) result).getPoiResult());
        assertEquals("Riverside Coffee", places.getJSONArray("Pois").getJSONObject(0).getString("Name"));
    }

    @Test
    public void typedMapOperationReachesTheMapHandlerAndComesBack() throws Exception {
        // Zoom (action 1), opera 0, value 2.
        int callbackId = api.mapOpera(1, 0, 2, callback);
        engineReady();
        MapOperaAction action = (MapOperaAction) pendingAction(MapOperaAction.class);
        assertEquals(1, action.actionType);
        assertEquals(2, action.operaValue);

        MapOperaModel result = (MapOperaModel) answerPending(MapOperaAction.class, new ALResponeData());
        assertEquals(callbackId, result.getCallbackId());
        assertEquals(1, result.getActionType());
        assertEquals(0, result.getOperaType());
        assertEquals(2, result.getOperaValue());
    }

    @Test
    public void typedNaviOperationComesBack() throws Exception {
        int callbackId = api.naviOpera(1, 0, callback);
        engineReady();
        NaviOperaModel result = (NaviOperaModel) answerPending(NaviOperaAction.class, new ALResponeData());
        assertEquals(callbackId, result.getCallbackId());
        assertEquals(1, result.getActionType());
    }

    @Test
    public void typedMuteQueryComesBackWithTheMuteState() throws Exception {
        int callbackId = api.getNaviMute(new GetNaviMuteModel(), callback);
        engineReady();
        MuteStateData muted = new MuteStateData();
        muted.muteStateType = 2;
        ProtocolAutoStatusModel result = (ProtocolAutoStatusModel) answerPending(NaviMuteAction.class, muted);
        assertEquals(callbackId, result.getCallbackId());
        assertEquals(42, result.getAutoStatus());
    }

    /** The HMI's native call for an external screen's cross image type: keeps the values it is handed. */
    @Implements(value = AndroidProtocolExe.class, isInAndroidSdk = false)
    public static class HmiCrossType {
        static String call;

        @Implementation
        protected static void setExternalScreenCrossType(int screen, int type, boolean on) {
            call = screen + " " + type + " " + on;
        }
    }

    /** An external screen's cross image type (80102) on a version before 5.0 reaches the native call with its values. */
    @Test
    @Config(shadows = HmiCrossType.class)
    public void typedExpansionScreenTypeReachesTheNativeCall() throws Exception {
        HmiCrossType.call = null;
        AutoProtocolManager.getInstance().sendProtocolModelData(new ReqSetExpansionScreenTypeModel(true, 3, 1002), callback);
        engineReady();
        for (int i = 0; i < 50 && HmiCrossType.call == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("1002 3 true", HmiCrossType.call);
    }

    /** Charging stations asked for (80192) that the HMI fails to give: the client gets the failure with its code. */
    @Test
    public void typedChargingStationsFailureComesBackAsError() throws Exception {
        AutoProtocolManager.getInstance().sendProtocolModelData(new ReqRevealingChargingStaInfoModel(), callback);
        engineReady();
        ALResponeData failed = new ALResponeData();
        failed.isSuccessed = false;
        failed.resultCode = 10033;
        ProtocolBaseModel result = answerPending(RevealingChargingStaInfoAction.class, failed);
        assertTrue(result instanceof ProtocolErrorModel);
        assertEquals(10033, ((ProtocolErrorModel) result).getErrorCode());
    }

    /** A traffic restriction query and a group destination change that the HMI fails: each failure comes back. */
    @Test
    public void typedQueryFailuresComeBackAsErrors() throws Exception {
        engineReady();
        ALResponeData failed = new ALResponeData();
        failed.isSuccessed = false;
        failed.resultCode = 10033;
        AutoProtocolManager.getInstance().sendProtocolModelData(new ReqTrafficRestrictQueryModel(), callback);
        assertEquals(10033, ((ProtocolErrorModel) answerPending(TrafficRestrictQueryAction.class, failed)).getErrorCode());
        AutoProtocolManager.getInstance().sendProtocolModelData(new ReqGroupDestinationChangeModel(), callback);
        assertEquals(10033, ((ProtocolErrorModel) answerPending(GroupDestinationChangeAction.class, failed)).getErrorCode());
    }

    /** The HMI's navigation operation call: keeps the operation it is handed. */
    @Implements(value = AndroidProtocolExe.class, isInAndroidSdk = false)
    public static class HmiNaviOpera {
        static Integer keyCode;

        @Implementation
        protected static void nativeNaviOpera(int actionId, int code) {
            keyCode = code;
        }
    }

    /** A fatigue notice (80073) of type 1 on a version before 4.9 is navigation operation 8. */
    @Test
    @Config(shadows = HmiNaviOpera.class)
    public void typedFatigueNoticeKeepsItsType() throws Exception {
        HmiNaviOpera.keyCode = null;
        AutoProtocolManager.getInstance().sendProtocolModelData(new ReqFatigueDrivingBroadcastModel(1), callback);
        engineReady();
        for (int i = 0; i < 50 && HmiNaviOpera.keyCode == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(Integer.valueOf(8), HmiNaviOpera.keyCode);
    }

    @Test
    public void typedCruiseSettingComesBackSucceeded() throws Exception {
        CruisePlayTypeModel cameras = new CruisePlayTypeModel(1);
        cameras.setOperaType(1);
        int callbackId = api.setCruisePlayType(cameras, callback);
        engineReady();
        CruiseSettingAction action = (CruiseSettingAction) pendingAction(CruiseSettingAction.class);
        assertEquals(1, action.settingType);
        assertFalse(action.settingValue);
        CruisePlayTypeModel result = (CruisePlayTypeModel) answerPending(CruiseSettingAction.class, new ALResponeData());
        assertEquals(callbackId, result.getCallbackId());
        assertEquals(1, result.getIsSuccess());
    }
}
