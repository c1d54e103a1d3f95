/*
 * Handles the reply to a real-time traffic query and reports its outcome. The singleton keeps the
 * request awaiting an answer in pendingModel. trafficCallback parses the server's JSON and
 * broadcasts a status message through the adapter module. It then either posts a TrafficInfoModel
 * built from the pending request or dispatches a status code for it through notifyStatus; both
 * paths clear pendingModel, so each pending request is answered at most once. For a traffic
 * answer, when the drive service is not navigating and AppState.active is false, the callback also
 * opens the voice road-status fragment.
 */
package com.autonavi.amapauto.protocol.business;

import android.text.TextUtils;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ShowTrafficModel;
import com.autonavi.amapauto.protocol.model.service.TrafficInfoModel;
import com.autonavi.common.model.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.common.sdk.http.app.builder.SearchURLBuilder;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;

import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.AppState;
import unnamed.DriveService;
import unnamed.FragmentManagerService;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger;
import unnamed.RouteEventBus;
import unnamed.StatusMessage;
import unnamed.VoiceRoadStatus;

/**
 * 简介: 实时路况查询<br/>
 * 描述: 实时路况查询<br/>
 */
public class TrafficConditionManager {
    /**
     * log
     */
    public static final String logTag = "TrafficConditionManager";
    /**
     * 暂存输入模型
     */
    public ShowTrafficModel pendingModel = null;

    /**
     * 回调
     */
    public Callback<byte[]> trafficCallback = new Callback<byte[]>() {
        // On request failure with the network up, the exception text is broadcast as status 5;
        // without a network, status 2 is broadcast with a network-error text. Both cases report
        // code 10009 to the pending request.
        @Override
        public void error(Throwable ex, boolean isOnCallBack) {
            Logger.print(logTag, new Object[]{"error：" + ex.toString() + "，" + "network：" + AppContextHolder.isNetworkAvailable()});
            if (AppContextHolder.isNetworkAvailable()) {
                broadcastStatus(5, ex.toString());
                notifyStatus(10009);
            } else {
                broadcastStatus(2, "网络异常");
                notifyStatus(10009);
            }
        }

        @Override
        public void callback(byte[] bytes) {
            JSONObject json;
            try {
                // The bytes are decoded with the platform default charset. A body that is not a
                // JSON object reports code 10020 and then runs error(), whose own notifyStatus
                // finds pendingModel already cleared.
                json = new JSONObject(new String(bytes));
                Logger.print(logTag, new Object[]{"getDepinfo：" + json.toString()});
            } catch (Exception e) {
                Logger.print(logTag, new Object[]{"getDepinfo：" + e.toString()});
                notifyStatus(10020);
                error(e, false);
                return;
            }
            // Any code other than 1 is treated as a server-side failure, including a missing code,
            // which optInt reads as 0. It is broadcast as status 5 with the server message and
            // reported as code 10023.
            if (json.optInt("code") != 1) {
                broadcastStatus(5, json.optString("message"));
                notifyStatus(10023);
                return;
            }
            JSONObject json2 = json.optJSONObject("voice_result");
            // task_result picks the branch. SUCCESS and LINE_NOT_FOUND share the traffic handling,
            // with status 1 or 3. CITY_NOT_SUPPORT gives status 4 and code 10021; anything else
            // gives status 5 and code 10023.
            String task_result = json2.optString("task_result");
            if ("SUCCESS".equals(task_result)) {
                String voiceText = json2.optString("voice_text");
                if ("traffic".equals(json2.optString("task_type"))) {
                    JSONObject traffic = json2.optJSONObject("traffic");
                    // A missing traffic object becomes an empty one, so the optString reads and
                    // VoiceRoadStatus.parse get a non-null object.
                    if (traffic == null) {
                        traffic = new JSONObject();
                    }
                    String longitude = traffic.optString("longitude");
                    String latitude = traffic.optString("latitude");
                    String poiName = traffic.optString("poiname");

                    DriveService service = (DriveService) ((ServiceRegistry) AppContextHolder.getServiceRegistry()).get("module_service_drive");

                    broadcastStatus(1, voiceText);
                    ProtocolBaseModel baseModel = TrafficConditionManager.this.pendingModel;
                    // The answer is posted only when a request is pending; it carries that
                    // request's protocol, client, request and callback ids, with voice_text as the
                    // result.
                    if (baseModel != null && voiceText != null) {
                        TrafficInfoModel trafficInfoModel = new TrafficInfoModel();
                        trafficInfoModel.protocolId = baseModel.protocolId;
                        trafficInfoModel.clientId = baseModel.clientId;
                        trafficInfoModel.requestId = baseModel.requestId;
                        trafficInfoModel.callbackId = baseModel.callbackId;
                        trafficInfoModel.result = voiceText;
                        RouteEventBus.getInstance().post(trafficInfoModel);
                        // Clearing here keeps a later notifyStatus from dispatching a second
                        // answer for the same request.
                        TrafficConditionManager.this.pendingModel = null;
                        StatisticsLogger.logEvent("B051", "10000", "status");
                    }
                    // When navigating or when AppState.active is true, the result goes out only as
                    // the broadcast and the posted model, with no fragment.
                    if (!service.isNavigating() && !AppState.active) {
                        VoiceRoadStatus parse = new VoiceRoadStatus().parse(traffic);
                        // Falls back to the top-level voice_text when the parsed traffic object
                        // carries none.
                        if (TextUtils.isEmpty(parse.getVoiceText())) {
                            parse.setVoiceText(voiceText);
                        }
                        FragmentManagerService manager = (FragmentManagerService) ((ServiceRegistry) AppContextHolder.getServiceRegistry()).get("fragment_manager_service");
                        NodeFragmentBundle nodeFragmentBundle2 = new NodeFragmentBundle("plugin.minimap.AutoVoiceRoadStatusFragment", "com.autonavi.amapauto");
                        nodeFragmentBundle2.putObject("voice_data", parse);
                        manager.show(nodeFragmentBundle2);
                        return;
                    }
                    return;
                }
                // A SUCCESS whose task_type is not traffic counts as no result: status 5 and code
                // 10028.
                broadcastStatus(5, "未搜索到结果");
                notifyStatus(10028);
                return;
            } else if ("LINE_NOT_FOUND".equals(task_result)) {
                // Any pending request is answered here with code 10022 and cleared. The status 3
                // broadcast and the fragment handling then follow as in the SUCCESS branch.
                notifyStatus(10022);
                String voiceText2 = json2.optString("voice_text");
                if ("traffic".equals(json2.optString("task_type"))) {
                    JSONObject traffic2 = json2.optJSONObject("traffic");
                    if (traffic2 == null) {
                        traffic2 = new JSONObject();
                    }
                    String longitude2 = traffic2.optString("longitude");
                    String latitude2 = traffic2.optString("latitude");
                    String poiName2 = traffic2.optString("poiname");

                    DriveService service = (DriveService) ((ServiceRegistry) AppContextHolder.getServiceRegistry()).get("module_service_drive");

                    broadcastStatus(3, voiceText2);
                    ProtocolBaseModel baseModel = TrafficConditionManager.this.pendingModel;
                    if (baseModel != null && voiceText2 != null) {
                        TrafficInfoModel trafficInfoModel = new TrafficInfoModel();
                        trafficInfoModel.protocolId = baseModel.protocolId;
                        trafficInfoModel.clientId = baseModel.clientId;
                        trafficInfoModel.requestId = baseModel.requestId;
                        trafficInfoModel.callbackId = baseModel.callbackId;
                        trafficInfoModel.result = voiceText2;
                        RouteEventBus.getInstance().post(trafficInfoModel);
                        TrafficConditionManager.this.pendingModel = null;
                        StatisticsLogger.logEvent("B051", "10000", "status");
                    }
                    if (!service.isNavigating() && !AppState.active) {
                        VoiceRoadStatus parse2 = new VoiceRoadStatus().parse(traffic2);
                        if (TextUtils.isEmpty(parse2.getVoiceText())) {
                            parse2.setVoiceText(voiceText2);
                        }
                        FragmentManagerService manager = (FragmentManagerService) ((ServiceRegistry) AppContextHolder.getServiceRegistry()).get("fragment_manager_service");
                        NodeFragmentBundle nodeFragmentBundle3 = new NodeFragmentBundle("plugin.minimap.AutoVoiceRoadStatusFragment", "com.autonavi.amapauto");
                        nodeFragmentBundle3.putObject("voice_data", parse2);
                        manager.show(nodeFragmentBundle3);
                        return;
                    }
                    return;
                }
                broadcastStatus(5, "未搜索到结果");
                notifyStatus(10028);
                return;
            } else if ("CITY_NOT_SUPPORT".equals(task_result)) {
                broadcastStatus(4, json2.optString("voice_text"));
                notifyStatus(10021);
                return;
            } else {
                broadcastStatus(5, "未搜索到结果");
                notifyStatus(10023);
                return;
            }
        }
    };

    /**
     * The only instance is created by InstanceHolder through the byte overload, which delegates
     * here.
     */
    private TrafficConditionManager() {
    }

    /**
     * getInstance <br/>
     * 单例获取
     *
     * @return 返回类实例
     */
    public static TrafficConditionManager getInstance() {
        // InstanceHolder is initialized on the first call, so the single instance is created
        // lazily, and class initialization makes that creation thread-safe.
        return InstanceHolder.instance;
    }

    /**
     * The type Instance holder.
     */
    static final class InstanceHolder {
        /**
         * The constant instance.
         */
        static final TrafficConditionManager instance = new TrafficConditionManager((byte) 0);
    }

    /**
     * The type Traffic condition params.
     */
    @URLBuilder.Path(builder = SearchURLBuilder.class, sign = {"id", "longitude", "latitude", "keywords", "category", "geoobj"}, url = "/ws/mapapi/poi/voicesearch/")
    public static class TrafficConditionParams implements ParamEntity {
        /**
         * The constant query_type.
         */
        private static final String query_type = "TQUERY";
        /**
         * The Keywords.
         */
        public String keywords;
        /**
         * The User loc.
         */
        public String user_loc;

        private TrafficConditionParams() {
        }

        // The byte argument is ignored; it only gives a public signature that delegates to the
        // private constructor.
        public TrafficConditionParams(byte b) {
            this();
        }
    }

    /**
     * broadcastStatus <br/>
     *
     * @param status 请查看 {@link StatusMessage}
     * @param msg    自定义Message
     */
    public static void broadcastStatus(int status, String msg) {
        // Wraps the status code and text in a StatusMessage and sends it through the
        // module_service_adapter service from the registry; pendingModel is left untouched.
        StatusMessage statusMsg = new StatusMessage();
        statusMsg.setStatus(status);
        statusMsg.setMessage(msg);
        ModuleServiceAdapter module = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.getServiceRegistry()).get("module_service_adapter");
        module.sendBroadcast(statusMsg);
    }

    /**
     * Instantiates a new Traffic condition manager.
     *
     * @param b
     */
    TrafficConditionManager(byte b) {
        // The byte only distinguishes this signature; construction is delegated to the private
        // constructor.
        this();
    }

    /**
     * notifyStatus <br/>
     * 分发路由回调
     *
     * @param code 状态码
     */
    public final void notifyStatus(int code) {
        // Dispatches the code for the pending request, clears it and logs the code under event
        // B051. With nothing pending it does nothing, so a second call for the same request is a
        // no-op.
        ShowTrafficModel showTrafficModel = pendingModel;
        if (showTrafficModel != null) {
            RouteEventBus.getInstance().dispatch(code, showTrafficModel);
            pendingModel = null;
            StatisticsLogger.logEvent("B051", String.valueOf(code), "status");
        }
    }

}
