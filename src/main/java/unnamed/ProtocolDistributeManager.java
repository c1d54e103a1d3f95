/*
 * Routes JSON protocol messages between the native layer and Android-side handlers. receive
 * branches on the header's messageType: responses become an ALResponeData callback, while
 * dispatches and requests first get a requestCode if theirs is empty and then go to
 * dispatchProtocol or handleRequest. Those two switch on protocolId, usually parse the body into a
 * model, wrap it in a task labelled with the raw JSON, and register it with NewProtocolManager.
 * receiveSync answers one synchronous query, and sendToAutoClient passes outgoing params to the
 * native side, echoing them as a broadcast when test switches are on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.DriveWayData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.jni.protocol.data.JsonResult;
import com.autonavi.amapauto.jni.protocol.data.MessageCompentData;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingData;
import com.autonavi.amapauto.jni.protocol.data.PassingPointItem;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.protocol.model.client.drive_module.TripReporterModel;
import com.autonavi.amapauto.protocol.model.client.extscreen.ExScreenRenderModel;
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;
import com.autonavi.amapauto.protocol.model.service.ArStatusModel;
import com.autonavi.amapauto.protocol.model.service.AvoidJamModel;
import com.autonavi.amapauto.protocol.model.service.BluetoothEnabledModel;
import com.autonavi.amapauto.protocol.model.service.ContinueNaviModel;
import com.autonavi.amapauto.protocol.model.service.DrLocationInfoModel;
import com.autonavi.amapauto.protocol.model.service.DriveGasInfoModle;
import com.autonavi.amapauto.protocol.model.service.GuideInfoModel;
import com.autonavi.amapauto.protocol.model.service.ManeuverIconModel;
import com.autonavi.amapauto.protocol.model.service.NaviFacilityProtocolModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetAccountInfoModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetManufactureInfoModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetTruckParmModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetVehicleStateModel;
import com.autonavi.amapauto.protocol.model.service.ReqIsNOAFunctionOpenModel;
import com.autonavi.amapauto.protocol.model.service.ReqPhotoModel;
import com.autonavi.amapauto.protocol.model.service.ReqRegistVRKeywordsModel;
import com.autonavi.amapauto.protocol.model.service.ReqSend2carInfoModel;
import com.autonavi.amapauto.protocol.model.service.ReqUserPersonalInformationAuthorizedModel;
import com.autonavi.amapauto.protocol.model.service.ResponseHomeCompany;
import com.autonavi.amapauto.protocol.model.service.RouteInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudGuideLineOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudTBTInfoOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArOperationInformModel;
import com.autonavi.amapauto.protocol.model.service.RspAvoidJamOperateStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspCameraSpeedInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspCarRestrictionsInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspChannelIDModel;
import com.autonavi.amapauto.protocol.model.service.RspCurrentRoadNameDispatchModel;
import com.autonavi.amapauto.protocol.model.service.RspDataConsumptionInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspGetAreaInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspGetPlateNumberModel;
import com.autonavi.amapauto.protocol.model.service.RspGpsStatusNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspHeadingDirectionModel;
import com.autonavi.amapauto.protocol.model.service.RspHistoryOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspMapOperateResultModel;
import com.autonavi.amapauto.protocol.model.service.RspMessageDisappearNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspMidPOIsInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspMultiScreenStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspNewMidPOIsInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspNotifyViaAndEndPoiInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspPOIInfoShareModel;
import com.autonavi.amapauto.protocol.model.service.RspPlaySettingStatusDispatchModel;
import com.autonavi.amapauto.protocol.model.service.RspQuerySavesOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspResidualEnergyInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspReturnStatesofClearHistoryRecordModel;
import com.autonavi.amapauto.protocol.model.service.RspRevealingResCharingStaInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspRouteInfoContrastModel;
import com.autonavi.amapauto.protocol.model.service.RspScaleLevelNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspSendDesInfoLastMileModel;
import com.autonavi.amapauto.protocol.model.service.RspSendLayoutTreeInformationToSystemModel;
import com.autonavi.amapauto.protocol.model.service.RspSendSearchResultListStateModel;
import com.autonavi.amapauto.protocol.model.service.RspSlopeAndRollAngleInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspSoftwareInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficEventsReportModel;
import com.autonavi.amapauto.protocol.model.service.RspTrafficLightsCountdownInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspVehicleEnergyInfoModel;
import com.autonavi.amapauto.protocol.model.service.user.ChangedFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.service.user.NotifyBindCarAutoUserModel;
import com.autonavi.amapauto.protocol.model.service.user.SendAutoLoginStateModel;
import com.autonavi.amapauto.remotecontrol.AndroidRemoteControl;
import com.autonavi.amapauto.settings.AndroidSystemSetting;

import org.json.JSONObject;

/**
 * 功能：协议分发管理
 */
public class ProtocolDistributeManager {
    /**
     * The single shared instance. It is volatile so that a thread reading it outside the lock in
     * getInstance sees a fully built object once the reference is non-null.
     */
    public volatile static ProtocolDistributeManager instance;

    /**
     * Creates the singleton lazily with double-checked locking. The unsynchronized outer check
     * keeps calls after the first one lock-free, and the check inside the lock stops two threads
     * that both saw null from each building an instance.
     */
    public static ProtocolDistributeManager getInstance() {
        // Fast path: once the instance exists, no lock is taken.
        if (instance == null) {
            // Locks on the class object, so every caller of getInstance contends for the same
            // monitor during first creation.
            synchronized (ProtocolDistributeManager.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the outer check and acquiring the monitor.
                if (instance == null) {
                    // Constructing the instance also runs the field initializer below, so
                    // JNIContext is asked for its context at this moment.
                    instance = new ProtocolDistributeManager();
                }
            }
        }
        // Returns the same object on every call after the first.
        return instance;
    }

    /**
     * Read from the JNIContext holder once, when the singleton is constructed, and never
     * reassigned afterwards; whatever the holder returned at that moment is what this field keeps.
     */
    public Context context = JNIContext.getInstance().getContext();


    /**
     * 协议分发大接口
     *
     * @param inParam 协议入参
     */
    public void receive(JsonParam inParam) {
        // A null parameter is only logged: nothing is dispatched and no requestCode is assigned. A
        // non-null param is expected to carry a jsonHeader, because every branch below reads its
        // messageType.
        if (inParam == null) {
            Logger2.v("ProtocolDistributeManager", "distributeReceive inParam is null");
            return;
        }
        // The whole incoming param is logged before any renumbering, so the log shows the body as
        // it arrived.
        Logger2.v("ProtocolDistributeManager", "distributeReceive inParam:{?}", inParam.toString());
        // The protocol-check flag is read once and reused in every branch below, so the body
        // renumbering, header numbering and galtest logging for one message all follow the same
        // setting.
        boolean protocolCheckRun = TestTools.isProtocolCheckRun();
        if (protocolCheckRun) {
            // Only dispatch and request messages with a non-empty body get their body's
            // requestCode field normalised; responses, requestsync and unknown types keep their
            // JSON untouched.
            if (("dispatch".equals(inParam.jsonHeader.messageType) || "request".equals(inParam.jsonHeader.messageType)) && !TextUtils.isEmpty(inParam.jsonData)) {
                try {
                    Logger2.v("ProtocolDistributeManager", "distributeReceive before jsonData:{?}", inParam.jsonData);
                    // The body is parsed into an org.json object; if it is not a JSON object, the
                    // constructor throws and the catch below leaves the body unchanged.
                    JSONObject jsonObject = new JSONObject(inParam.jsonData);
                    // optString turns a missing field into an empty string and a numeric field
                    // into its text, and parseIntOrDefault is given 0 as its fallback. A result of
                    // 0 is then treated as unset. Example: "requestCode":"17" gives 17 and keeps
                    // that code, while a missing field gives 0 and takes a new sequence number.
                    int requestCode = DataConvertUtil.parseIntOrDefault(jsonObject.optString("requestCode"), 0);
                    // The value is written back as a string in both branches, so a numeric
                    // requestCode such as 17 in the input leaves as the string "17", and a fresh
                    // sequence number is also stored as text.
                    jsonObject.put("requestCode", requestCode == 0 ? IdCounter.nextSequence() + "" : requestCode + "");
                    // jsonData is replaced here, so the logging below, the routing branches and
                    // every handler that receives this param see the renumbered body rather than
                    // the original.
                    inParam.jsonData = jsonObject.toString();
                    Logger2.v("ProtocolDistributeManager", "distributeReceive after jsonData:{?}", inParam.jsonData);
                } catch (Exception e) {
                    // A body that cannot be parsed aborts only this renumbering step; the message
                    // still goes on to routing with its original body.
                    Logger2.e("ProtocolDistributeManager", e.getMessage(), e);
                }
            }
        }
        // Routing is by exact, case-sensitive messageType strings, and each message takes exactly
        // one of the branches below.
        if ("response".equals(inParam.jsonHeader.messageType)) {
            if (protocolCheckRun) {
                // In check mode the response body and header are logged under the galtest tag
                // before the callback is built.
                Logger2.v("ProtocolDistributeManager", "galtest respone res_process_data:{?} json_header:{?}",
                        inParam.jsonData, inParam.jsonHeader.toJsonString());
            }
            // Responses skip requestCode assignment; handleResponse copies the param's requestId,
            // not a header code, into the callback data.
            handleResponse(inParam);
        } else if ("dispatch".equals(inParam.jsonHeader.messageType)) {
            // The header's requestCode is separate from the one inside the JSON body handled
            // above; an empty header code is filled here, so dispatchProtocol never receives an
            // empty one.
            String reqestCode = inParam.jsonHeader.requestCode;
            if (TextUtils.isEmpty(reqestCode)) {
                if (protocolCheckRun) {
                    // In check mode each dispatch without a code gets a fresh IdCounter sequence
                    // number, so log lines for separate messages can be told apart; the log still
                    // prints the original empty value as rawRequestCode.
                    inParam.jsonHeader.requestCode = IdCounter.nextSequence() + "";
                    Logger2.v("ProtocolDistributeManager", "galtest dispatch rawRequestCode:{?} res_process_data:{?} json_header:{?}", reqestCode,
                            inParam.jsonData, inParam.jsonHeader.toJsonString());
                } else {
                    // Outside check mode the header code is fixed at "0", which every handler then
                    // parses to a count of 0.
                    inParam.jsonHeader.requestCode = "0";
                }
            }
            // By this point the header carries a non-empty requestCode.
            dispatchProtocol(inParam.jsonHeader, inParam.jsonData);
        } else if ("request".equals(inParam.jsonHeader.messageType)) {
            // The same filling rule as for dispatch: a fresh sequence number in check mode,
            // otherwise "0".
            if (TextUtils.isEmpty(inParam.jsonHeader.requestCode)) {
                if (protocolCheckRun) {
                    String reqestCode = IdCounter.nextSequence() + "";
                    // Written into the header before the log line, so the galtest output already
                    // shows the assigned number.
                    inParam.jsonHeader.requestCode = reqestCode;
                    Logger2.v("ProtocolDistributeManager", "galtest request res_process_data:{?} json_header:{?}",
                            inParam.jsonData, inParam.jsonHeader.toJsonString());
                } else {
                    inParam.jsonHeader.requestCode = "0";
                }
            }
            // handleRequest receives the header and body separately; it has no access to the
            // param's requestId.
            handleRequest(inParam.jsonHeader, inParam.jsonData);
        } else if ("requestsync".equals(inParam.jsonHeader.messageType)) {
            // requestsync messages are only logged on this path and produce no reply; receiveSync
            // is the method here that builds a reply.
            Logger2.v("ProtocolDistributeManager", "distributeReceive requestsync");
        } else {
            // Any other messageType, including a null one, is logged and dropped without reaching
            // ChannelManager or NewProtocolManager.
            Logger2.v("ProtocolDistributeManager", "distributeReceive not support messageType:{?}", inParam.jsonHeader.messageType);
        }
    }

    /**
     * 协议同步接收入口
     *
     * @param inParam 协议入参
     */
    public JsonParam receiveSync(JsonParam inParam) {
        // Returns null when there is no parameter or no header, so callers must handle null
        // separately from the empty JsonParam returned for protocol ids without a case.
        if (inParam == null || inParam.jsonHeader == null) {
            Logger2.v("ProtocolDistributeManager", "distributeReceiveSync inParam is null");
            return null;
        }
        // The incoming param is logged in full before the protocolId switch.
        Logger2.v("ProtocolDistributeManager", "distributeReceiveSync inParam:{?}", inParam.toString());
        if (inParam.jsonHeader == null) {
            Logger2.v("ProtocolDistributeManager", "distributeReceiveSync jsonHeader is null");
            return null;
        }
        // Starts as an empty JsonParam, so any protocolId without a case returns this empty object
        // rather than null.
        JsonParam jsonParam = new JsonParam();
        // Only protocolId 80003 has an answer in this switch; every other id falls to the default
        // branch.
        switch (inParam.jsonHeader.protocolId) {
            case 80003:
                // The Bluetooth adapter state is read live at call time, so the reply reflects the
                // adapter as it is now rather than a cached value.
                boolean isEnabled = AndroidRemoteControl.isBluetoothAdapterEnabled();
                BluetoothEnabledModel bluetoothEnabledModel = new BluetoothEnabledModel(isEnabled);
                // JsonBuilderUtils wraps the model into the reply, with 1 and 0 as its first and
                // last arguments.
                jsonParam = JsonBuilderUtils.buildJsonParam(1, bluetoothEnabledModel, 0);
                break;
            default:
                break;
        }
        // The returned object is either the built reply or the empty JsonParam created above,
        // never the incoming param.
        return jsonParam;
    }


    /**
     * 协议请求处理
     *
     * @param jsonHeader
     * @param jsonString
     */
    public final void handleRequest(JsonHeader jsonHeader, String jsonString) {
        // Requests without a header or with an empty body are logged and ignored before
        // ChannelManager sees them.
        if (jsonHeader == null || TextUtils.isEmpty(jsonString)) {
            Logger2.v("ProtocolDistributeManager", "distributeRequest header:{?} jsonString:{?}", jsonHeader, jsonString);
            return;
        }
        // One try block covers ChannelManager and every case, so an exception thrown in any case
        // is logged with its protocolId and does not propagate to receive.
        try {
            // ChannelManager gets every request that passes the check above first, whatever its
            // protocolId, including ids that have no case below.
            ChannelManager.getInstance().handleProtocolRequest(jsonHeader, jsonString);
            // Most cases follow one pattern: build a task, set its label to the raw JSON body, set
            // count to the header requestCode parsed as an int with 0 as the fallback, and
            // register it with NewProtocolManager. Example: requestCode "42" gives count 42, while
            // "0" gives 0.
            switch (jsonHeader.protocolId) {
                case 30014:
                    // 30014 and the next four cases build their task without a model; the only
                    // request data they are handed here is the label string and the count.
                    ThemeRequestProtocol theme = new ThemeRequestProtocol();
                    theme.setLabel(jsonString);
                    theme.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(theme);
                    break;
                case 30433:
                    // 30433 uses the same label-only pattern as the theme request.
                    CameraStatusRequestAction cameraStatusRequestAction = new CameraStatusRequestAction();
                    cameraStatusRequestAction.setLabel(jsonString);
                    cameraStatusRequestAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(cameraStatusRequestAction);
                    break;
                case 30605:
                    // The log line here marks that the vehicle info request reached this switch,
                    // before the task is built.
                    Logger2.v("ProtocolDistributeManager", "sendRequestVehicleInfo");
                    RequestVehicleInfoDispatchAction vehicleInfoDispatchAction = new RequestVehicleInfoDispatchAction();
                    vehicleInfoDispatchAction.setLabel(jsonString);
                    vehicleInfoDispatchAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(vehicleInfoDispatchAction);
                    break;
                case 30606:
                    // RequestCarHwStatusAction takes a constructor argument of 0; the request body
                    // reaches it only as the label.
                    RequestCarHwStatusAction carHwStatusAction = new RequestCarHwStatusAction(0);
                    carHwStatusAction.setLabel(jsonString);
                    carHwStatusAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(carHwStatusAction);
                    break;
                case 30900:
                    // 30900 registers a plain BaseModelAction carrying the label and count, with
                    // no typed model.
                    BaseModelAction baseModelAction = new BaseModelAction();
                    baseModelAction.setLabel(jsonString);
                    baseModelAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(baseModelAction);

                    break;
                case 30506:
                    Logger2.v("ProtocolDistributeManager", "[getUnionUserInfo]");
                    // 30506 registers no task: the union user info is read, converted to a model
                    // and sent straight through UnionUserInfoSender with -1 as the second
                    // argument.
                    CarEnterpriseUserInfoData alUserInfo = ProtocolJsonUtils.getUnionUserInfo();
                    UnionLoginUserInfoModel m = ProtocolJsonUtils.toUnionLoginUserInfoModel(alUserInfo);
                    // When conversion yields null, a placeholder model with empty strings and 1 in
                    // its third position is sent instead, so a reply still goes out when no user
                    // info is available.
                    if (m == null) {
                        m = new UnionLoginUserInfoModel("", "", 1, "", "", "");
                    }
                    UnionUserInfoSender.sendUnionUserInfo(m, -1);
                    break;
                case 80001:
                    // 80001 only calls the Bluetooth open action; no task is registered and
                    // nothing is returned to the caller from here.
                    AndroidRemoteControl.openBluetooth();
                    break;
                case 80041:
                    // From 80041 on, most cases first parse the body through parseJsonToJsonObj
                    // and JsonLubeUtil into a typed model and pass that model to the task
                    // constructor; what a failed parse returns or throws is decided by those
                    // helpers, and a thrown exception ends in the outer catch with no task
                    // registered.
                    ReqGetVehicleStateModel reqGetVehicleStateModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqGetVehicleStateModel.class);
                    // The task is held as TaskBase so that setLabel, count and registerAction are
                    // used through the common base type.
                    TaskBase getDiVehicleStateReq = new VehicleStateRequest(reqGetVehicleStateModel);
                    getDiVehicleStateReq.setLabel(jsonString);
                    getDiVehicleStateReq.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(getDiVehicleStateReq);
                    break;
                //获取图片
                case 80084:
                    // 80084 parses a ReqPhotoModel and hands it to PhotoRequestProtocol, following
                    // the model-based pattern.
                    ReqPhotoModel reqPhotoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqPhotoModel.class);
                    TaskBase getPhotoResult = new PhotoRequestProtocol(reqPhotoModel);
                    getPhotoResult.setLabel(jsonString);
                    getPhotoResult.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(getPhotoResult);
                    break;
                case 80010:
                    // 80010 uses the label-only pattern: the voice assistant action gets the raw
                    // body and count but no parsed model.
                    VoiceAssistantControlAction voiceAssistantControlAction = new VoiceAssistantControlAction();
                    voiceAssistantControlAction.setLabel(jsonString);
                    voiceAssistantControlAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(voiceAssistantControlAction);
                    break;
                case 80038:
                    // 80038 is label-only as well; the speed limit switch action receives the raw
                    // body as its label.
                    SpeedLimitSwitchAction speedLimitSwitchAction = new SpeedLimitSwitchAction();
                    speedLimitSwitchAction.setLabel(jsonString);
                    speedLimitSwitchAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(speedLimitSwitchAction);
                    break;
                case 80021:
                    // 80021 is label-only; the AR navigation enable action parses nothing here.
                    ArNaviEnableRequestAction arNaviEnableRequestAction = new ArNaviEnableRequestAction();
                    arNaviEnableRequestAction.setLabel(jsonString);
                    arNaviEnableRequestAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(arNaviEnableRequestAction);
                    break;

                case 80056:
                    // 80056 is label-only; the day/night mode action gets the raw body and the
                    // count.
                    SystemDayNightModeAction systemDayNightModeAction = new SystemDayNightModeAction();
                    systemDayNightModeAction.setLabel(jsonString);
                    systemDayNightModeAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(systemDayNightModeAction);
                    break;
                case 80075:
                    // Protocol80075Request and Protocol80087Request take no constructor arguments;
                    // like the earlier label-only cases they get only the raw body and count.
                    TaskBase protocol80075Request = new Protocol80075Request();
                    protocol80075Request.setLabel(jsonString);
                    protocol80075Request.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(protocol80075Request);
                    break;
                case 80087:
                    TaskBase protocol80087Request = new Protocol80087Request();
                    protocol80087Request.setLabel(jsonString);
                    protocol80087Request.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(protocol80087Request);
                    break;
                //用户授权请求改变
                case 80186:
                    // 80186 parses the authorization request into its model before building the
                    // PersonalInfoAuthRequestEvent task.
                    ReqUserPersonalInformationAuthorizedModel personalInformationAuthorizedModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqUserPersonalInformationAuthorizedModel.class);
                    TaskBase personalInfoAuthRequestEvent = new PersonalInfoAuthRequestEvent(personalInformationAuthorizedModel);
                    personalInfoAuthRequestEvent.setLabel(jsonString);
                    personalInfoAuthRequestEvent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(personalInfoAuthRequestEvent);
                    break;
                //当前是否NOA功能开启
                case 80124:
                    // 80124 parses the request into ReqIsNOAFunctionOpenModel and passes it to
                    // IsNoaFunctionOpenAction.
                    ReqIsNOAFunctionOpenModel reqIsNOAFunctionOpenModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqIsNOAFunctionOpenModel.class);
                    TaskBase isNoaFunctionOpenAction = new IsNoaFunctionOpenAction(reqIsNOAFunctionOpenModel);
                    isNoaFunctionOpenAction.setLabel(jsonString);
                    isNoaFunctionOpenAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(isNoaFunctionOpenAction);
                    break;
                case 80170:
                    // 80170 parses the keyword registration request and hands the model to
                    // RegistVRKeywordsAction.
                    final ReqRegistVRKeywordsModel reqRegistVRKeywordsModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqRegistVRKeywordsModel.class);
                    TaskBase registVRKeywordsAction = new RegistVRKeywordsAction(reqRegistVRKeywordsModel);
                    registVRKeywordsAction.setLabel(jsonString);
                    registVRKeywordsAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(registVRKeywordsAction);
                    break;
                case 80140:
                    // 80140 parses the account info request and hands the model to
                    // GetAccountInfoAction.
                    final ReqGetAccountInfoModel reqGetAccountInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqGetAccountInfoModel.class);
                    TaskBase getAccountInfoAction = new GetAccountInfoAction(reqGetAccountInfoModel);
                    getAccountInfoAction.setLabel(jsonString);
                    getAccountInfoAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(getAccountInfoAction);
                    break;
                case 80147:
                    // 80147 parses the manufacture info request and hands the model to
                    // GetManufactureInfoAction2.
                    final ReqGetManufactureInfoModel reqGetManufactureInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqGetManufactureInfoModel.class);
                    TaskBase getManufactureInfoAction2 = new GetManufactureInfoAction2(reqGetManufactureInfoModel);
                    getManufactureInfoAction2.setLabel(jsonString);
                    getManufactureInfoAction2.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(getManufactureInfoAction2);
                    break;
                case 80183:
                    // 80183 parses the truck parameter request and hands the model to
                    // GetTruckParmAction.
                    final ReqGetTruckParmModel reqGetTruckParmModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqGetTruckParmModel.class);
                    TaskBase getTruckParmAction = new GetTruckParmAction(reqGetTruckParmModel);
                    getTruckParmAction.setLabel(jsonString);
                    getTruckParmAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(getTruckParmAction);
                    break;
                // Unknown protocol ids do nothing more here, after ChannelManager has already been
                // given the request.
                default:
                    break;
            }
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace, and the request is then
            // dropped.
            Logger2.v("ProtocolDistributeManager", "distributeRequest ProtocolId = {?} exception:{?}", jsonHeader.protocolId, e.getMessage());
        }
    }

    /**
     * 协议响应处理
     *
     * @param inParam
     */
    public final void handleResponse(JsonParam inParam) {
        // Expects a non-null inParam, which receive guarantees before calling; a null jsonResult
        // ends the call with only a log line and no callback.
        JsonResult jsonResult = inParam.jsonResult;
        if (jsonResult == null) {
            Logger2.v("ProtocolDistributeManager", "distributeResponse jsonResult is null");
            return;
        }
        // The callback data carries the raw body, the result code, a success flag and the param's
        // requestId, copied into requestALId.
        ALResponeData alResponeData = new ALResponeData();
        // Set to true unconditionally on this path.
        alResponeData.isNewJsonResult = true;
        alResponeData.jsonString = inParam.jsonData;
        int result = inParam.jsonResult.resultCode;
        // 10000 is the only code counted as success. Example: 10000 gives isSuccessed true, while
        // 0 or 10001 give false; the raw code is kept in resultCode in every case.
        alResponeData.isSuccessed = result == 10000;
        alResponeData.requestALId = inParam.requestId;
        alResponeData.resultCode = result;
        // A single callback per response is handed to NewProtocolManager, which receives both the
        // success flag and the raw code.
        NewProtocolManager.getInstance().responseALCallback(alResponeData);
    }


    /**
     * 协议分发处理
     *
     * @param jsonHeader 协议头
     * @param jsonString 协议体
     */
    public final void dispatchProtocol(JsonHeader jsonHeader, String jsonString) {
        // Unlike handleRequest, the header and body are logged before the null/empty check, so
        // dropped dispatches still show up in the log.
        Logger2.v("ProtocolDistributeManager", "distributeDispatch header:{?} jsonString:{?}", jsonHeader, jsonString);
        // A dispatch without a header or with an empty body returns here before ChannelManager or
        // any case runs.
        if (jsonHeader == null || TextUtils.isEmpty(jsonString)) {
            return;
        }
        // One try block covers ChannelManager and every case, so an exception in any case is
        // logged with its protocolId and the remaining steps of that case are skipped.
        try {
            // ChannelManager sees every dispatch that passed the check above, for all protocolIds,
            // before the switch runs.
            ChannelManager.getInstance().handleProtocolRequest(jsonHeader, jsonString);
            // Most cases follow the same task pattern as handleRequest: label set to the raw body,
            // count set to the header requestCode as an int, then registration with
            // NewProtocolManager. The comments below note where a case differs.
            switch (jsonHeader.protocolId) {
                case 30007:
                    // 30007 is skipped entirely when the model is null or its type is -1.
                    ResponseHomeCompany responseHomeCompany = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ResponseHomeCompany.class);
                    if (responseHomeCompany != null && -1 != responseHomeCompany.getType()) {
                        TaskBase homeCompanyAction = new HomeCompanyAction(responseHomeCompany);
                        homeCompanyAction.setLabel(jsonString);
                        homeCompanyAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                        NewProtocolManager.getInstance().registerAction(homeCompanyAction);
                        // Only when the native boolean config 1005 is true is a second
                        // MessageComponentDispatchAction registered, with status 1 and the same
                        // home/company model.
                        if (AndroidAdapterConfiger.nativeGetBooleanValue(1005)) {
                            MessageComponentDispatchAction messageComponentDispatchAction = new MessageComponentDispatchAction();
                            messageComponentDispatchAction.setStatus(1);
                            messageComponentDispatchAction.setHomeCompanyResponse(responseHomeCompany);
                            // This second action gets the same count as the first but no label.
                            messageComponentDispatchAction.count =
                                    DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                            NewProtocolManager.getInstance().registerAction(messageComponentDispatchAction);
                        }
                    }
                    break;
                case 30005:
                    RouteInfoModel routeInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RouteInfoModel.class);
                    TaskBase routeInfoMessage = new RouteInfoMessage(routeInfoModel);
                    routeInfoMessage.setLabel(jsonString);
                    routeInfoMessage.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(routeInfoMessage);
                    break;
                case 30407:
                    // 30407 converts the parsed model to GuideInfoProtocolData; when that yields
                    // null nothing below runs and only a log line is written.
                    GuideInfoModel guideInfo = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), GuideInfoModel.class);
                    GuideInfoProtocolData guideInfoProtocolData = ProtocolModelUtils
                            .toGuideInfoProtocolData(guideInfo);
                    if (null != guideInfoProtocolData) {
                        // ChannelManager's wrap step runs before any consumer gets the object, so
                        // if it changes the data, the task and every consumer below see the
                        // changed version.
                        ChannelManager.getInstance().wrapGuideInfoProtocolData(guideInfoProtocolData);
                        TaskBase guideInfoAction = new GuideInfoAction(guideInfoProtocolData);
                        guideInfoAction.setLabel(jsonString);
                        guideInfoAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                        NewProtocolManager.getInstance().registerAction(guideInfoAction);
                        // Beyond the task, the same guide data goes to AutoWidgetManager,
                        // FloatWindowManager, ChannelManager.sendTurn and AudioDelayObserver, in
                        // that order; an exception in one of them stops the later ones.
                        AutoWidgetManager.getInstance().sendGuideInfo(guideInfoProtocolData);
                        FloatWindowManager.getInstance().onGuideInfoChange(guideInfoProtocolData);
                        ChannelManager.getInstance().sendTurn(guideInfoProtocolData);
                        AudioDelayObserver.getInstance().setGuideInfo(guideInfoProtocolData);

                    } else {
                        Logger2.v("ProtocolDistributeManager", "distributeDispatch 30407 guideInfoProtocolData is null");
                    }
                    break;
                case 30425:
                    NaviFacilityProtocolModel naviFacilityProtocolModel =
                            JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), NaviFacilityProtocolModel.class);
                    // 30425 copies two values from the parsed model into a SafeDrivingDispatchData
                    // task instead of passing the model; the model is used with no null check, so
                    // a null parse result ends in the outer catch.
                    SafeDrivingDispatchData safeDrivingDispatchData = new SafeDrivingDispatchData();
                    safeDrivingDispatchData.setSafeDrivingDisplay(naviFacilityProtocolModel.s());
                    safeDrivingDispatchData.setSafeDrivingType(naviFacilityProtocolModel.r());
                    safeDrivingDispatchData.setLabel(jsonString);
                    safeDrivingDispatchData.count = DataConvertUtil.parseIntOrDefault(
                            jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(safeDrivingDispatchData);
                    break;
                case 30412:
                    DriveGasInfoModle driveGasInfoModle =
                            JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), DriveGasInfoModle.class);
                    // 30412 passes a single value read from the parsed model to DriveGasEvent
                    // rather than the whole model.
                    TaskBase gasEvent = new DriveGasEvent(driveGasInfoModle.r());
                    gasEvent.setLabel(jsonString);
                    gasEvent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(gasEvent);
                    break;
                case 30201:
                    DrLocationInfoModel drLocationInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), DrLocationInfoModel.class);
                    // 30201 hands the parsed location model to DrLocationAction unchanged.
                    TaskBase drLocationAction = new DrLocationAction(drLocationInfoModel);
                    drLocationAction.setLabel(jsonString);
                    drLocationAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(drLocationAction);
                    break;
                case 30430:
                    TripReporterModel tripReporterModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), TripReporterModel.class);
                    // 30430 hands the parsed trip model to TripReportProtocol unchanged.
                    TaskBase tripReportProtocol = new TripReportProtocol(tripReporterModel);
                    tripReportProtocol.setLabel(jsonString);
                    tripReportProtocol.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(tripReportProtocol);
                    break;
                case 30437:
                    ArStatusModel arStatusModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ArStatusModel.class);
                    // 30437 passes one value read from the AR status model to the notification,
                    // not the model itself.
                    TaskBase arStatusMessage = new ArStatusNotification(arStatusModel.r());
                    arStatusMessage.setLabel(jsonString);
                    arStatusMessage.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(arStatusMessage);
                    break;
                case 30503:
                    NotifyBindCarAutoUserModel notifyBindCarAutoUserModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), NotifyBindCarAutoUserModel.class);
                    // 30503 builds the action from three values read from the model and sets the
                    // binding flag from a fourth.
                    CarBindUserDispatchAction carBindUserDispatchAction = new CarBindUserDispatchAction(notifyBindCarAutoUserModel.s(), notifyBindCarAutoUserModel.t(), notifyBindCarAutoUserModel.r());
                    carBindUserDispatchAction.setBindingSuccess(notifyBindCarAutoUserModel.u());
                    carBindUserDispatchAction.setLabel(jsonString);
                    carBindUserDispatchAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(carBindUserDispatchAction);
                    break;
                case 30424:
                    // 30424 and 30416 parse with JsonBuilderUtils instead of JsonLubeUtil,
                    // producing the data classes the actions take directly.
                    DriveWayData driveWayData = JsonBuilderUtils.parseDriveWayData(jsonString);
                    TaskBase driveWayInfoAction = new DriveWayInfoAction(driveWayData);
                    driveWayInfoAction.setLabel(jsonString);
                    driveWayInfoAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(driveWayInfoAction);
                    break;
                case 30416:
                    NaviParkingData naviParkingData = JsonBuilderUtils.parseNaviParkingData(jsonString);
                    TaskBase parkingInfoDisAction = new ParkingInfoDisAction(naviParkingData);
                    parkingInfoDisAction.setLabel(jsonString);
                    parkingInfoDisAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(parkingInfoDisAction);
                    break;
                case 30435:
                    // 30435 always parses the segment data, but registers the TmcSegmentDispatch
                    // task only when TmcDispatchConfig reports it enabled.
                    TmcSegmentData tmcSegmentData = JsonBuilderUtils.parseTmcSegmentData(jsonString);
                    if (TmcDispatchConfig.isTmcDispatchEnabled()) {
                        TaskBase tmcSegmentDispatch = new TmcSegmentDispatch(tmcSegmentData);
                        tmcSegmentDispatch.setLabel(jsonString);
                        tmcSegmentDispatch.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                        NewProtocolManager.getInstance().registerAction(tmcSegmentDispatch);
                    }
                    //适配悬浮窗实时交通光柱图
                    AutoWidgetManager.getInstance().sendTmcSegment(tmcSegmentData);
                    // The widget and floating window updates around this log run whether or not
                    // the task was registered, and even with null data, which the log reports as
                    // "is null".
                    Logger2.v("ProtocolDistributeManager", "悬浮窗实时交通光柱图透出 segmentData：{?}", (tmcSegmentData == null ? "is null" : tmcSegmentData.toString()));
                    FloatWindowManager.getInstance().onTmcUpdate(tmcSegmentData);
                    break;
                case 30508:
                    // 收藏夹更新数据响应
                    Logger2.v("ProtocolDistributeManager", "NotifyFavInfoUpdate");
                    // 30508 parses the changed favorite model inline and passes it straight to the
                    // action constructor.
                    TaskBase changedFavoritePoiAction = new FavoriteUpdateInfoDisAction(JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ChangedFavoritePoiModel.class));
                    changedFavoritePoiAction.setLabel(jsonString);
                    changedFavoritePoiAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(changedFavoritePoiAction);
                    break;
                case 30426:
                    Logger2.v("ProtocolDistributeManager", "SendManeuverIconData");
                    // 30426 parses the maneuver icon model after logging that the case was
                    // reached.
                    ManeuverIconModel maneuverIconModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ManeuverIconModel.class);
                    TaskBase maneuverIconWrapper = new ManeuverIconWrapper(maneuverIconModel);
                    maneuverIconWrapper.setLabel(jsonString);
                    maneuverIconWrapper.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(maneuverIconWrapper);
                    break;
                case 30801:
                    ExScreenRenderModel exScreenRenderModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ExScreenRenderModel.class);
                    // 30801 registers an ExScreenRenderEvent built from window, mode and status,
                    // then reports the status back natively; the native call takes the same three
                    // values in the order status, window, mode.
                    TaskBase exScreenRenderEvent = new ExScreenRenderEvent(exScreenRenderModel.getScreenWindow(), exScreenRenderModel.getScreenMode(), exScreenRenderModel.getScreenStatus());
                    exScreenRenderEvent.setLabel(jsonString);
                    exScreenRenderEvent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(exScreenRenderEvent);
                    // 副屏状态反馈
                    AndroidProtocolExe.sendExScreenStatus(exScreenRenderModel.getScreenStatus(),
                            exScreenRenderModel.getScreenWindow(), exScreenRenderModel.getScreenMode());
                    break;
                case 30200:
                    ProtocolAutoStatusModel protocolAutoStatusModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ProtocolAutoStatusModel.class);
                    // 30200 registers no task: a non-null model is converted and sent straight to
                    // the native side, and a null model is ignored.
                    if (protocolAutoStatusModel != null) {
                        AndroidProtocolExe.sendAutoStatus(ProtocolJsonUtils.toBoastStatus(protocolAutoStatusModel.r()), protocolAutoStatusModel.s());
                    }
                    break;
                case 50009:
                    RspSendLayoutTreeInformationToSystemModel rspSendLayoutTreeInformationToSystemModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspSendLayoutTreeInformationToSystemModel.class);
                    // 50009 hands the parsed layout tree model to SendLayoutTreeDisAction.
                    TaskBase sendLayoutTreeDisAction = new SendLayoutTreeDisAction(rspSendLayoutTreeInformationToSystemModel);
                    sendLayoutTreeDisAction.setLabel(jsonString);
                    sendLayoutTreeDisAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(sendLayoutTreeDisAction);
                    break;
                case 30510:
                    SendAutoLoginStateModel sendAutoLoginStateModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), SendAutoLoginStateModel.class);
                    // 30510 hands the parsed login state model to AccountLoginStateSyncAction.
                    TaskBase accountLoginStateSyncAction = new AccountLoginStateSyncAction(sendAutoLoginStateModel);
                    accountLoginStateSyncAction.setLabel(jsonString);
                    accountLoginStateSyncAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(accountLoginStateSyncAction);
                    break;
                case 80028:
                    RspMultiScreenStatusModel rspMultiScreenStatusModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspMultiScreenStatusModel.class);
                    // From 80028 through 80057 each case pairs one parsed response model with one
                    // task constructor and uses the standard label and count pattern.
                    TaskBase multiScreenStatusEvent = new MultiScreenStatusEvent(rspMultiScreenStatusModel);
                    multiScreenStatusEvent.setLabel(jsonString);
                    multiScreenStatusEvent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(multiScreenStatusEvent);
                    break;
                case 80030:
                    RspGetAreaInfoModel getAreaInfoResponse = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspGetAreaInfoModel.class);
                    TaskBase areaInfoEvent = new AreaInfoEvent(getAreaInfoResponse);
                    areaInfoEvent.setLabel(jsonString);
                    areaInfoEvent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(areaInfoEvent);
                    break;
                case 80033:
                    RspGpsStatusNotifyModel rspGpsStatusNotifyModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspGpsStatusNotifyModel.class);
                    TaskBase gpsStatusNotifyAction = new GpsStatusNotifyAction(rspGpsStatusNotifyModel);
                    gpsStatusNotifyAction.setLabel(jsonString);
                    gpsStatusNotifyAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(gpsStatusNotifyAction);
                    break;
                case 80034:
                    RspSendSearchResultListStateModel rspSendSearchResultListStateModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspSendSearchResultListStateModel.class);
                    TaskBase searchResultListIntent = new SearchResultListIntent(rspSendSearchResultListStateModel);
                    searchResultListIntent.setLabel(jsonString);
                    searchResultListIntent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(searchResultListIntent);
                    break;
                case 80050:
                    RspResidualEnergyInfoModel rspResidualEnergyInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspResidualEnergyInfoModel.class);
                    TaskBase residualEnergyInfoDisAction = new ResidualEnergyInfoDisAction(rspResidualEnergyInfoModel);
                    residualEnergyInfoDisAction.setLabel(jsonString);
                    residualEnergyInfoDisAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(residualEnergyInfoDisAction);
                    break;
                case 80049:
                    RspDataConsumptionInfoModel rspDataConsumptionInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspDataConsumptionInfoModel.class);
                    TaskBase dataConsumptionInfoDisAction = new DataConsumptionInfoDisAction(rspDataConsumptionInfoModel);
                    dataConsumptionInfoDisAction.setLabel(jsonString);
                    dataConsumptionInfoDisAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(dataConsumptionInfoDisAction);
                    break;
                case 80052:
                    RspReturnStatesofClearHistoryRecordModel rspReturnStatesofClearHistoryRecordModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspReturnStatesofClearHistoryRecordModel.class);
                    TaskBase factoryDataClearResultAction = new FactoryDataClearResultAction(rspReturnStatesofClearHistoryRecordModel);
                    factoryDataClearResultAction.setLabel(jsonString);
                    factoryDataClearResultAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(factoryDataClearResultAction);
                    break;
                case 80068:
                    RspSendDesInfoLastMileModel rspSendDesInfoLastMileModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspSendDesInfoLastMileModel.class);
                    TaskBase lastMileDestinationAction = new LastMileDestinationAction(rspSendDesInfoLastMileModel);
                    lastMileDestinationAction.setLabel(jsonString);
                    lastMileDestinationAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(lastMileDestinationAction);
                    break;
                case 80057:
                    RspCurrentRoadNameDispatchModel rspCurrentRoadNameDispatchModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspCurrentRoadNameDispatchModel.class);
                    TaskBase currentRoadNameDispatchDisAction = new CurrentRoadNameDispatchDisAction(rspCurrentRoadNameDispatchModel);
                    currentRoadNameDispatchDisAction.setLabel(jsonString);
                    currentRoadNameDispatchDisAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(currentRoadNameDispatchDisAction);
                    break;
                case 30512:
                    // 30512 carries no model; besides registering the SystemSettingEvent task it
                    // calls AndroidSystemSetting.callSystemApp with 2, after the task is
                    // registered.
                    TaskBase systemSettingEvent = new SystemSettingEvent();
                    systemSettingEvent.setLabel(jsonString);
                    systemSettingEvent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(systemSettingEvent);
                    AndroidSystemSetting.callSystemApp(2);
                    break;
                case 80063:
                    RspHeadingDirectionModel rspHeadingDirectionModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspHeadingDirectionModel.class);
                    // 80063 hands the parsed heading model to HeadingDirectionAction.
                    TaskBase headingDirectionAction = new HeadingDirectionAction(rspHeadingDirectionModel);
                    headingDirectionAction.setLabel(jsonString);
                    headingDirectionAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(headingDirectionAction);
                    break;
                case 80069:
                    RspTrafficEventsReportModel trafficEventsReportModel =
                            JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspTrafficEventsReportModel.class);
                    // 80069 hands the parsed traffic events model to TrafficEventsReportAction.
                    TaskBase trafficEventsReportAction = new TrafficEventsReportAction(trafficEventsReportModel);
                    trafficEventsReportAction.setLabel(jsonString);
                    trafficEventsReportAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(trafficEventsReportAction);
                    break;
                case 80070:
                    //强制设置version
                    CarServiceApi.OptionalValue tempVersion =
                            new CarServiceApi.OptionalValue(jsonString);
                    // 80070 wraps the raw body in an OptionalValue and hands it to ChannelManager
                    // under key 60008 before anything is parsed.
                    ChannelManager.getInstance().setOptionalValue(60008, tempVersion);
                    // If the value holds something after that call, its string replaces the body,
                    // so the parsed model, the label and the stored app version all come from the
                    // replaced JSON rather than the incoming one.
                    if (tempVersion.hasValue()) {
                        jsonString = (String) tempVersion.getValue();
                    }
                    RspSoftwareInfoNotifyModel rspSoftwareInfoNotifyModel =
                            JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspSoftwareInfoNotifyModel.class);
                    TaskBase softwareInfoAction = new SoftwareInfoAction(rspSoftwareInfoNotifyModel);
                    softwareInfoAction.setLabel(jsonString);
                    softwareInfoAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    // The app version is stored in JNIContext before the task is registered, so it
                    // is already set at registration time.
                    JNIContext.getInstance().setAppVersion(
                            rspSoftwareInfoNotifyModel.getVersionNum());
                    NewProtocolManager.getInstance().registerAction(softwareInfoAction);
                    break;
                case 80089:
                    ReqSend2carInfoModel reqSend2carInfoModel =
                            JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ReqSend2carInfoModel.class);
                    // 80089 hands the parsed send-to-car model to Send2CarInfoEvent.
                    TaskBase send2CarInfoEvent = new Send2CarInfoEvent(reqSend2carInfoModel);
                    send2CarInfoEvent.setLabel(jsonString);
                    send2CarInfoEvent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(send2CarInfoEvent);
                    break;
                case 30422:
                    //繼續導航
                    Logger2.v("ProtocolDistributeManager", "继续导航信息透出");
                    // 30422 builds a MessageCompentData from the model instead of passing the
                    // model; a null model registers nothing and only logs.
                    ContinueNaviModel continueNaviModel =
                            JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), ContinueNaviModel.class);
                    if (continueNaviModel != null) {
                        MessageCompentData messageCompentData = new MessageCompentData();
                        messageCompentData.content = continueNaviModel.r();
                        messageCompentData.isShow = continueNaviModel.t();
                        messageCompentData.isTop = continueNaviModel.u();
                        //消息类型映射：2 与 4 互换，其余不变
                        int msgType = continueNaviModel.s();
                        if (msgType == 4) {
                            msgType = 2;
                        } else if (msgType == 2) {
                            msgType = 4;
                        }
                        messageCompentData.msgType = msgType;
                        TaskBase continueNaviAction = new ContinueNaviAction(messageCompentData);
                        continueNaviAction.setLabel(jsonString);
                        continueNaviAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                        NewProtocolManager.getInstance().registerAction(continueNaviAction);
                    } else {
                        Logger2.v("ProtocolDistributeManager", "PROTOCOL_CONTINUE_NAVI model is null");
                    }
                    break;
                case 80109:
                    RspPOIInfoShareModel rspPOIInfoShareModel =
                            JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspPOIInfoShareModel.class);
                    // 80109 hands the parsed POI share model to DispatchPoiInfoDisAction.
                    TaskBase dispatchPoiInfoDisAction = new DispatchPoiInfoDisAction(rspPOIInfoShareModel);
                    dispatchPoiInfoDisAction.setLabel(jsonString);
                    dispatchPoiInfoDisAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(dispatchPoiInfoDisAction);
                    break;
                case 80112:
                    RspSlopeAndRollAngleInfoModel rspSlopeAndRollAngleInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspSlopeAndRollAngleInfoModel.class);
                    // 80112 hands the parsed slope and roll model to
                    // SlopeAndRollAngleInfoDisAction.
                    TaskBase slopeAndRollAngleInfoDisAction = new SlopeAndRollAngleInfoDisAction(rspSlopeAndRollAngleInfoModel);
                    slopeAndRollAngleInfoDisAction.setLabel(jsonString);
                    slopeAndRollAngleInfoDisAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(slopeAndRollAngleInfoDisAction);
                    break;
                case 80116:
                    RspMessageDisappearNotifyModel messageDisappearNotifyModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspMessageDisappearNotifyModel.class);
                    // 80116 hands the parsed disappear notification model to
                    // MessageDisappearResponse.
                    TaskBase messageDisappearResponse = new MessageDisappearResponse(messageDisappearNotifyModel);
                    messageDisappearResponse.setLabel(jsonString);
                    messageDisappearResponse.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(messageDisappearResponse);
                    break;
                case 30418:
                    AvoidJamModel avoidJamModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), AvoidJamModel.class);
                    // 30418 passes the model's message and one further value read from the model,
                    // not the model itself, so a null parse result ends in the outer catch.
                    TaskBase avoidJamIntent = new AvoidJamIntent(avoidJamModel.getMessage(), avoidJamModel.s());
                    avoidJamIntent.setLabel(jsonString);
                    avoidJamIntent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(avoidJamIntent);
                    break;
                case 80119:
                    RspAvoidJamOperateStatusModel avoidJamOperateStatusModel =
                            JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspAvoidJamOperateStatusModel.class);
                    // 80119 hands the parsed operate status model to AvoidJamOperateStatusAction.
                    TaskBase avoidJamOperateStatusAction = new AvoidJamOperateStatusAction(avoidJamOperateStatusModel);
                    avoidJamOperateStatusAction.setLabel(jsonString);
                    avoidJamOperateStatusAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(avoidJamOperateStatusAction);
                    break;
                case 80120:
                    //AR异常信息透出/关闭通知
                    RspArOperationInformModel rspArOperationInformModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspArOperationInformModel.class);
                    TaskBase arOperationInformAction = new ArOperationInformAction(rspArOperationInformModel);
                    arOperationInformAction.setLabel(jsonString);
                    arOperationInformAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(arOperationInformAction);
                    break;
                case 80161:
                    // 获取记录表信息回调
                    RspHistoryOutputModel rspHistoryOutputModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspHistoryOutputModel.class);
                    // 80161, 80172, 80176 and 80177 each pass one parsed output model to its own
                    // task with the standard label and count.
                    TaskBase historyOutputEvent = new HistoryOutputEvent(rspHistoryOutputModel);
                    historyOutputEvent.setLabel(jsonString);
                    historyOutputEvent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(historyOutputEvent);
                    break;
                case 80172:
                    RspQuerySavesOutputModel rspQuerySavesOutputModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspQuerySavesOutputModel.class);
                    TaskBase querySavesOutputAction = new QuerySavesOutputDisAction(rspQuerySavesOutputModel);
                    querySavesOutputAction.setLabel(jsonString);
                    querySavesOutputAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(querySavesOutputAction);
                    break;
                case 80176:
                    // 获取ArHudTbt信息回调
                    RspArHudTBTInfoOutputModel rspArHudTbtInfoOutputModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspArHudTBTInfoOutputModel.class);
                    TaskBase arHudTbtEvent = new ArHudTbtEvent(rspArHudTbtInfoOutputModel);
                    arHudTbtEvent.setLabel(jsonString);
                    arHudTbtEvent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(arHudTbtEvent);
                    break;
                case 80177:
                    // 获取RspArHudGuideLine信息回调
                    RspArHudGuideLineOutputModel rspArHudGuideLineOutputModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspArHudGuideLineOutputModel.class);
                    TaskBase arHudGuideLineOutputDisAction = new ArHudGuideLineOutputDisAction(rspArHudGuideLineOutputModel);
                    arHudGuideLineOutputDisAction.setLabel(jsonString);
                    arHudGuideLineOutputDisAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(arHudGuideLineOutputDisAction);
                    break;
                case 80143:
                    // 获取ChannelID信息回调
                    RspChannelIDModel rspChannelIDModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspChannelIDModel.class);
                    // 80143 hands the parsed channel model to ChannelIDDisAction.
                    TaskBase channelIDDisAction = new ChannelIDDisAction(rspChannelIDModel);
                    channelIDDisAction.setLabel(jsonString);
                    channelIDDisAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(channelIDDisAction);
                    break;
                case 80095:
                    // 获取地图操作结果回调
                    RspMapOperateResultModel rspMapOperateResultModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspMapOperateResultModel.class);
                    // The map operate result task is registered first, before any zoom action
                    // derived from the same model.
                    TaskBase mapOperateResultAction = new MapOperateResultAction(rspMapOperateResultModel);
                    mapOperateResultAction.setLabel(jsonString);
                    mapOperateResultAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(mapOperateResultAction);
                    // 操作类型 3/4 时再下发缩放动作：3 对应 0，4 对应 1
                    if (rspMapOperateResultModel != null
                            && (3 == rspMapOperateResultModel.getOperateType()
                            || 4 == rspMapOperateResultModel.getOperateType())) {
                        // Any other operate type, or a null model, registers only the result
                        // action; the zoom action carries the same count but no label, and its
                        // second argument comes from the model's zoom flag.
                        TaskBase mapZoomAction = new MapZoomAction(
                                3 == rspMapOperateResultModel.getOperateType() ? 0 : 1,
                                rspMapOperateResultModel.getIsCanZoom());
                        mapZoomAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                        NewProtocolManager.getInstance().registerAction(mapZoomAction);
                    }
                    break;
                case 80105:
                    // 测速摄像头信息回调
                    RspCameraSpeedInfoModel rspCameraSpeedInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspCameraSpeedInfoModel.class);
                    // 80105 hands the parsed camera speed model to IntervalCameraInfoAction.
                    TaskBase intervalCameraInfoAction = new IntervalCameraInfoAction(rspCameraSpeedInfoModel);
                    intervalCameraInfoAction.setLabel(jsonString);
                    intervalCameraInfoAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(intervalCameraInfoAction);
                    break;
                // The braces give this case its own scope, so its local variables cannot clash
                // with names declared in other cases.
                case 80100: {
                    // 当前地图比例尺等级
                    RspScaleLevelNotifyModel rspScaleLevelNotifyModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspScaleLevelNotifyModel.class);
                    TaskBase scaleLevelNotifyAction = new ScaleLevelNotifyAction(rspScaleLevelNotifyModel);
                    scaleLevelNotifyAction.setLabel(jsonString);
                    scaleLevelNotifyAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(scaleLevelNotifyAction);
                    break;
                }
                case 80174:
                    // 80174 registers no task; the parsed passing point is only stored in
                    // ChannelManager.
                    PassingPointItem passingPointItem = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), PassingPointItem.class);
                    ChannelManager.getInstance().setNzpPassingPoi(passingPointItem);
                    break;
                case 80189:
                    RspTrafficLightsCountdownInfoModel trafficLightsCountdownInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspTrafficLightsCountdownInfoModel.class);
                    // 80189, 80142, 80149 and 80155 each pass one parsed model to a single task
                    // with the standard label and count.
                    TaskBase trafficLightsCountdownEvent = new TrafficLightsCountdownEvent(trafficLightsCountdownInfoModel);
                    trafficLightsCountdownEvent.setLabel(jsonString);
                    trafficLightsCountdownEvent.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(trafficLightsCountdownEvent);
                    break;
                case 80142:
                    RspCarRestrictionsInfoModel carRestrictionsInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspCarRestrictionsInfoModel.class);
                    TaskBase carRestrictionsInfoAction = new CarRestrictionsInfoAction(carRestrictionsInfoModel);
                    carRestrictionsInfoAction.setLabel(jsonString);
                    carRestrictionsInfoAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(carRestrictionsInfoAction);
                    break;
                case 80149:
                    RspGetPlateNumberModel rspGetPlateNumberModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspGetPlateNumberModel.class);
                    TaskBase plateNumberAction = new PlateNumberAction(rspGetPlateNumberModel);
                    plateNumberAction.setLabel(jsonString);
                    plateNumberAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(plateNumberAction);
                    break;
                case 80155:
                    RspRouteInfoContrastModel rspRouteInfoContrastModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspRouteInfoContrastModel.class);
                    TaskBase routeInfoContrastAction = new RouteInfoContrastAction(rspRouteInfoContrastModel);
                    routeInfoContrastAction.setLabel(jsonString);
                    routeInfoContrastAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(routeInfoContrastAction);
                    break;
                case 80138:
                    // 批量添加中间点弹窗
                    RspNewMidPOIsInfoNotifyModel rspNewMidPOIsInfoNotifyModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspNewMidPOIsInfoNotifyModel.class);
                    // 80138 and 80108 both deal with mid-route POIs but use different models and
                    // tasks, registered with the standard label and count.
                    TaskBase midPoiNotifyDispatchData = new MidPoiNotifyDispatchData(rspNewMidPOIsInfoNotifyModel);
                    midPoiNotifyDispatchData.setLabel(jsonString);
                    midPoiNotifyDispatchData.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(midPoiNotifyDispatchData);
                    break;
                case 80108:
                    RspMidPOIsInfoNotifyModel midPOIsInfoNotifyModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspMidPOIsInfoNotifyModel.class);
                    TaskBase midPoiDispatchAction = new MidPoiDispatchAction(midPOIsInfoNotifyModel);
                    midPoiDispatchAction.setLabel(jsonString);
                    midPoiDispatchAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(midPoiDispatchAction);
                    break;
                case 80187:
                    // 80187 hands the parsed via and end POI model to ViaAndEndPoiInfoAction.
                    RspNotifyViaAndEndPoiInfoModel rspNotifyViaAndEndPoiInfoModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspNotifyViaAndEndPoiInfoModel.class);
                    TaskBase viaAndEndPoiInfoAction = new ViaAndEndPoiInfoAction(rspNotifyViaAndEndPoiInfoModel);
                    viaAndEndPoiInfoAction.setLabel(jsonString);
                    viaAndEndPoiInfoAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(viaAndEndPoiInfoAction);
                    break;
                case 80146:
                    RspVehicleEnergyInfoModel rspVehicleEnergyInfoModel =
                            JsonLubeUtil.parseFromJson(
                                    JsonHeader.parseJsonToJsonObj(jsonString), RspVehicleEnergyInfoModel.class);
                    // 80146 and 80193 each pass one parsed energy or charging model to its task
                    // with the standard label and count.
                    TaskBase vehicleEnergyInfoAction = new VehicleEnergyInfoAction(rspVehicleEnergyInfoModel);
                    vehicleEnergyInfoAction.setLabel(jsonString);
                    vehicleEnergyInfoAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(vehicleEnergyInfoAction);
                    break;
                case 80193:
                    RspRevealingResCharingStaInfoModel rspRevealingResCharingStaInfoModel =
                            JsonLubeUtil.parseFromJson(
                                    JsonHeader.parseJsonToJsonObj(jsonString), RspRevealingResCharingStaInfoModel.class);
                    TaskBase revealingResCharingStaInfoAction = new RevealingResCharingStaInfoAction(rspRevealingResCharingStaInfoModel);
                    revealingResCharingStaInfoAction.setLabel(jsonString);
                    revealingResCharingStaInfoAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(revealingResCharingStaInfoAction);
                    break;
                case 80122:
                    RspPlaySettingStatusDispatchModel rspPlaySettingStatusDispatchModel = JsonLubeUtil.parseFromJson(JsonHeader.parseJsonToJsonObj(jsonString), RspPlaySettingStatusDispatchModel.class);
                    // 80122 hands the parsed play setting model to
                    // PlaySettingStatusDispatchAction.
                    TaskBase playSettingStatusDispatchAction = new PlaySettingStatusDispatchAction(rspPlaySettingStatusDispatchModel);
                    playSettingStatusDispatchAction.setLabel(jsonString);
                    playSettingStatusDispatchAction.count = DataConvertUtil.parseIntOrDefault(jsonHeader.requestCode, 0);
                    NewProtocolManager.getInstance().registerAction(playSettingStatusDispatchAction);
                    break;
                // Unknown protocol ids do nothing more here, after ChannelManager has already been
                // given the dispatch.
                default:
                    break;
            }
        } catch (Exception e) {
            // Only the exception message is logged with the protocolId; the rest of the failing
            // case is skipped.
            Logger2.v("ProtocolDistributeManager", "distributeDispatch ProtocolId = {?} exception:{?}", jsonHeader.protocolId, e.getMessage());
        }
    }


    /**
     * Echoes a JSON body as an Android broadcast with a fixed action, KEY_TYPE 99999, the body
     * under KEY_PROCESS_DATA and the request code under KEY_REQUEST_CODE, so any receiver
     * registered for that action can observe the traffic.
     */
    public final void sendGalBroadcast(final String jsonData, int requestCode) {
        Logger2.v("ProtocolDistributeManager", "sendGalCI(). jsonData = {?}", jsonData);
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 99999);
        intent.putExtra("KEY_PROCESS_DATA", jsonData);
        intent.putExtra("KEY_REQUEST_CODE", requestCode);
        // getExtras is non-null here because three extras were just put on the intent.
        Logger2.v("ProtocolDistributeManager", "galtest sendGalCI intent:{?}", intent.getExtras().toString());
        // The context is fetched from JNIContext at send time rather than taken from the context
        // field.
        JNIContext.getInstance().getContext().sendBroadcast(intent);
    }


    /**
     * 发送协议到 Auto 客户端
     *
     * @param inParam
     */
    public void sendToAutoClient(JsonParam inParam) {
        // With TestTools.enabled set, the parameter is kept in lastParam before the null check, so
        // a null send also overwrites the stored value.
        if (TestTools.enabled) {
            lastParam = inParam;
        }
        // A null parameter is logged and never reaches the broadcast echo or the native side.
        if (inParam == null) {
            Logger2.v("ProtocolDistributeManager", "sendToAutoClient inParam is null");
            return;
        }
        // The log line reads jsonHeader, so a non-null param is expected to carry a header.
        Logger2.v("ProtocolDistributeManager", "galtest sendToHmi  req_process_data:{?} json_header:{?} requestId:{?}",
                inParam.jsonData, inParam.jsonHeader.toJsonString(), inParam.requestId);
        // The broadcast echo runs when either test switch is on, and it uses requestId rather than
        // the header's requestCode as the broadcast request code.
        if (TestTools.isProtocolCheckRun() || TestTools.enabled) {
            sendGalBroadcast(inParam.jsonData, inParam.requestId);
        }
        IdCounter.getNullValue();
        // Each non-null param reaches the native side whether or not the echo broadcast was sent,
        // and always after it.
        AndroidProtocolExe.nativeRecvJsonAsync(inParam);
    }

    /**
     * Last parameter passed to sendToAutoClient while TestTools.enabled was true; it is only
     * written in that case and keeps its old value otherwise.
     */
    public JsonParam lastParam;

}
