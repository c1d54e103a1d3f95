/*
 * Runs a traffic-condition voice search and reports each outcome as a broadcast status. search
 * checks connectivity, builds request parameters from the last known location and the keywords,
 * and sends them with mCallback. The callback parses the JSON reply and maps the code and the
 * task_result to a numeric status type. Every path ends in sendProtocolData, which broadcasts a
 * StatusMessage through the adapter module service. For results that carry traffic data,
 * analysisData may also open a road-status page. The single instance is created lazily through a
 * holder class.
 */
package com.autonavi.amapauto.adapter.internal.traffic;

import android.location.Location;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AdapterRequestInteractionManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.common.sdk.http.app.builder.SearchURLBuilder;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.AppContextHolder2;
import unnamed.AppState;
import unnamed.DriveService;
import unnamed.FragmentManagerService;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.StatusMessage;
import unnamed.VoiceRoadStatus;

public class TrafficConditionManager {
    private static final String TAG = TrafficConditionManager.class.getSimpleName();

    /**
     * Only this code counts as success. Any other value, including 0 when the field is absent and
     * optInt falls back, is broadcast as type 5 with the server's message.
     */
    private static final int CODE_SUCCESS = 1;

    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TASK_TYPE = "task_type";
    private static final String KEY_TASK_TYPE_TRAFFIC = "traffic";
    private static final String KEY_TASK_RESULT = "task_result";
    private static final String KEY_TASK_RESULT_LINE_NOT_FOUND = "LINE_NOT_FOUND";
    private static final String KEY_TASK_RESULT_CITY_NOT_SUPPORT = "CITY_NOT_SUPPORT";
    private static final String KEY_TASK_RESULT_SUCCESS = "SUCCESS";
    private static final String KEY_VOICE_TEXT = "voice_text";
    private static final String KEY_VOICE_RESULT = "voice_result";
    private static final String KEY_TRAFFIC = "traffic";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_POINAME = "poiname";

    /**
     * Both messages are resolved once, when the class is initialised, so the application must
     * already be available at that point.
     */
    private static final String NET_ERROR = AppContextHolder2.getApplication().getString(R.string.adapter_net_error);
    private static final String DATA_NOT_FOUND = AppContextHolder2.getApplication().getString(R.string.adapter_data_not_found);
    /**
     * Held weakly so that this long-lived singleton does not keep the listener alive. It is
     * replaced on each call to setOnTrafficConditionListener.
     */
    private WeakReference<OnTrafficConditionListener> mOnTrafficConditionListener;

    private TrafficConditionManager() {
    }

    /**
     * The instance is built when getInstance first touches this holder. JVM class initialisation
     * runs only once, so exactly one instance exists without explicit locking.
     */
    static class TrafficConditionManagerHolder {
        static final TrafficConditionManager TRAFFIC_CONDITION_MANAGER = new TrafficConditionManager();

        private TrafficConditionManagerHolder() {
        }
    }

    public static TrafficConditionManager getInstance() {
        return TrafficConditionManagerHolder.TRAFFIC_CONDITION_MANAGER;
    }

    public void search(final String keywords) {
        // When offline, no request is made and a type 2 status carrying NET_ERROR is broadcast at
        // once.
        if (!AppContextHolder2.isInternetConnected()) {
            Logger.log(TAG, new Object[]{"search：!CC.isInternetConnected()"});
            sendProtocolData(2, NET_ERROR);
            return;
        }
        TrafficConditionParams trafficConditionParams = new TrafficConditionParams();
        Location location = AdapterRequestInteractionManager.getInstance().getLastLocation();
        // The location is written longitude first. For example, a longitude of 121.5 and a
        // latitude of 31.2 give "121.5,31.2".
        trafficConditionParams.user_loc = location.getLongitude() + "," + location.getLatitude();
        trafficConditionParams.keywords = keywords;
        // The reply, or any failure, arrives asynchronously in mCallback.
        AppContextHolder2.request(mCallback, trafficConditionParams);
    }

    private Callback<byte[]> mCallback = new Callback<byte[]>() {
        @Override
        public void callback(byte[] bytes) {
            JSONObject jsonObject;
            try {
                // The bytes are decoded with the platform default charset. A parse failure is
                // handled exactly like a failed request, through error.
                jsonObject = new JSONObject(new String(bytes));
                Logger.log(TAG, new Object[]{"getDepinfo：" + jsonObject.toString()});
            } catch (Exception e) {
                Logger.log(TAG, new Object[]{"getDepinfo：" + e.toString()});
                error(e, false);
                return;
            }
            int code = jsonObject.optInt(KEY_CODE);
            if (code != CODE_SUCCESS) {
                String message = jsonObject.optString(KEY_MESSAGE);
                sendProtocolData(5, message);
                return;
            }

            // Dispatch by task_result: SUCCESS goes to analysisData as type 1, LINE_NOT_FOUND goes
            // to analysisData as type 3, CITY_NOT_SUPPORT is broadcast as type 4 with the server's
            // voice text, and anything else is broadcast as type 5 with DATA_NOT_FOUND.
            JSONObject voiceResultObject = jsonObject.optJSONObject(KEY_VOICE_RESULT);
            String task_result = voiceResultObject.optString(KEY_TASK_RESULT);
            if (KEY_TASK_RESULT_SUCCESS.equals(task_result)) {
                analysisData(1, voiceResultObject);
            } else if (KEY_TASK_RESULT_LINE_NOT_FOUND.equals(task_result)) {
                analysisData(3, voiceResultObject);
            } else if (KEY_TASK_RESULT_CITY_NOT_SUPPORT.equals(task_result)) {
                String voice_text = voiceResultObject.optString(KEY_VOICE_TEXT);
                sendProtocolData(4, voice_text);
            } else {
                sendProtocolData(5, DATA_NOT_FOUND);
            }
        }

        @Override
        public void error(Throwable throwable, boolean b) {
            Logger.log(TAG, new Object[]{"error：" + throwable.toString() + "，network：" + AppContextHolder2.isInternetConnected()});
            // Connectivity is checked again when the error arrives. If still connected, the result
            // is type 5 with the throwable text. If the network has dropped, it is type 2 with
            // NET_ERROR.
            if (AppContextHolder2.isInternetConnected()) {
                sendProtocolData(5, throwable.toString());
            } else {
                sendProtocolData(2, NET_ERROR);
            }
        }
    };

    /**
     * The caller's type, 1 or 3, is kept for the broadcast only when task_type is "traffic". Any
     * other task type becomes type 5 regardless of what the caller passed.
     */
    private void analysisData(int protocolType, JSONObject voiceResultObject) {
        String voice_text = voiceResultObject.optString(KEY_VOICE_TEXT);
        String task_type = voiceResultObject.optString(KEY_TASK_TYPE);
        if (KEY_TASK_TYPE_TRAFFIC.equals(task_type)) {
            JSONObject trafficObject = voiceResultObject.optJSONObject(KEY_TRAFFIC);
            // Without a traffic object, only the voice text is broadcast and no page opens.
            if (trafficObject == null) {
                sendProtocolData(protocolType, voice_text);
                return;
            }
            String longitude = trafficObject.optString(KEY_LONGITUDE);
            String latitude = trafficObject.optString(KEY_LATITUDE);
            String poiname = trafficObject.optString(KEY_POINAME);

            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_drive");
            // The status is broadcast before the page decision, so receivers get it even when the
            // page is suppressed.
            sendProtocolData(protocolType, voice_text);
            // The page opens only while not navigating and while the app is in the foreground.
            if (!driveService.isNavigating() && !AppState.isInBackground) {
                VoiceRoadStatus voiceRoadStatus = new VoiceRoadStatus().parse(trafficObject);
                // If the parsed status has no text of its own, it falls back to the top-level
                // voice text.
                if (TextUtils.isEmpty(voiceRoadStatus.getVoiceText())) {
                    voiceRoadStatus.setVoiceText(voice_text);
                }

                FragmentManagerService fragmentManagerService = (FragmentManagerService) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("fragment_manager_service");
                // The target page is named by a class-name string and a package. Its data is
                // passed under the key "voice_data".
                NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle("plugin.minimap.AutoVoiceRoadStatusFragment", "com.autonavi.amapauto");
                nodeFragmentBundle.putObject("voice_data", voiceRoadStatus);
                fragmentManagerService.startFragment(nodeFragmentBundle);
            }
        } else {
            sendProtocolData(5, DATA_NOT_FOUND);
        }
    }

    private void sendProtocolData(int protocolType, String message) {
        // Each outcome gets a fresh message carrying its type and text.
        StatusMessage statusMessage = new StatusMessage();
        statusMessage.setType(protocolType);
        statusMessage.setMessage(message);

        ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) (
                (ServiceRegistry) AppContextHolder2.getApplication()).getService(
                "module_service_adapter");
        moduleServiceAdapter.sendBroadcast(statusMessage);
    }

    public void setOnTrafficConditionListener(OnTrafficConditionListener listener) {
        // Each call replaces the previous listener.
        this.mOnTrafficConditionListener = new WeakReference<>(listener);
    }

    public interface OnTrafficConditionListener {

        void onStartFragment(String pageTag, String className, String groupName, String key, String value);
    }

    /**
     * Tells SearchURLBuilder the request path and the parameter names listed under sign.
     */
    @URLBuilder.Path(builder = SearchURLBuilder.class, url = "/ws/mapapi/poi/voicesearch/", sign = {
            "id", "longitude", "latitude", "keywords", "category", "geoobj"
    })
    static class TrafficConditionParams implements ParamEntity {
        private static final String query_type = "TQUERY";
        // search writes user_loc and keywords directly, which is allowed because this class is
        // nested in the manager.
        private String user_loc;
        private String keywords;

        private TrafficConditionParams() {
        }
    }
}
