/*
 * Turns incoming JSON protocol messages into action objects, and turns a finished action back into
 * a JSON response string. On the way in, convert hands the string to parseProtocolJson. That
 * method reads the header fields into a ProtocolTag through parseTagHeader and may record the raw
 * message for collection. It then switches on protocolId to build a typed model from the "data"
 * object and wrap it in the matching action. The same tag instance is attached to the action. On
 * the way out, convertDataToClient rewrites that tag in place into a response header, so a tag
 * only comes out right for an action that first passed through parseProtocolJson. It then returns
 * either a prebuilt JSON string or the tag serialized with the model's JSON under "data".
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.AvoidJamOperaModel;
import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.client.CameraStatusNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ContinueNaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;
import com.autonavi.amapauto.protocol.model.client.MapOperaModel;
import com.autonavi.amapauto.protocol.model.client.ModifyNaviViaModel;
import com.autonavi.amapauto.protocol.model.client.NaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.NaviRoutePreferModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;
import com.autonavi.amapauto.protocol.model.client.ParkOperaModel;
import com.autonavi.amapauto.protocol.model.client.ReportNaviModel;
import com.autonavi.amapauto.protocol.model.client.ReqBringAutoToForegroundModel;
import com.autonavi.amapauto.protocol.model.client.ReqChooseHomeAndCompanyInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlTouchBeepModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqNetworkPositionSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqNoticeOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqSettingBroadcastRolesModel;
import com.autonavi.amapauto.protocol.model.client.ReqSystemKeyboardStatusInformModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficEventsReportModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
import com.autonavi.amapauto.protocol.model.client.RspArCameraIdModel;
import com.autonavi.amapauto.protocol.model.client.RspNetworkStatusInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspSetSpeedometerActionModel;
import com.autonavi.amapauto.protocol.model.client.RspVolumeNotifyToAutoModel;
import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;
import com.autonavi.amapauto.protocol.model.client.SetNaviTypeModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.client.SetWipeStateModel;
import com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel;
import com.autonavi.amapauto.protocol.model.client.ShowTrafficModel;
import com.autonavi.amapauto.protocol.model.client.SpecialPoiNaviModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAutoThemeModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAvoidLimitModel;
import com.autonavi.amapauto.protocol.model.client.TSRInfoModel;
import com.autonavi.amapauto.protocol.model.client.TmcSegmentDispatchControlModel;
import com.autonavi.amapauto.protocol.model.client.ViewPoiModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.RegisterActiveDialogueModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.ShareTripByTelNumModel;
import com.autonavi.amapauto.protocol.model.client.extscreen.ExScreenOperaModel;
import com.autonavi.amapauto.protocol.model.client.search.AlongTheWaySearchModel;
import com.autonavi.amapauto.protocol.model.client.search.AroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.FrequentPoisModel;
import com.autonavi.amapauto.protocol.model.client.search.HomeCompanyAroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.protocol.model.client.user.AckRequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.CarVehicleInfoModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteCurrentPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteTypeModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;
import com.autonavi.amapauto.protocol.model.client.user.LogoutUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestHistoryPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestSilentAutoLoginModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestUnionAutoUserModel;
import com.autonavi.amapauto.protocol.model.client.user.SetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ResponseOilVolume;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ResultConverter for JSON text. The protocolState field below is the only
 * per-instance state, and it is reused by every message this instance parses.
 */
public class AidlJsonDataHandler implements ResultConverter {
    /**
     * Used only while ProtocolAssertDebugUtils reports debug mode. Its model class and name are
     * overwritten only when getModelInfo finds an entry for the current protocol id, so an unknown
     * id is verified with whatever class and name the previous message left behind.
     */
    public JsonProtocolAssert protocolState = new JsonProtocolAssert(false);

    /**
     * Expects the source to be a String, and the cast throws ClassCastException for any other
     * type. A null source passes the cast, and parseProtocolJson then returns null for it.
     */
    @Override
    public BaseAction convert(Object sourceData) {
        return this.parseProtocolJson((String)sourceData);
    }

    /**
     * Returns null when the action is null or when its provider yields no model. In every other
     * case it returns a JSON string, and the action's tag object has been modified as a side
     * effect.
     */
    public String convertDataToClient(BaseAction responseModel) {
        if (responseModel == null) {
            Logger2.debug("[NewProtocol] AidlJsonDataHandle", "convertDataToClient protocolData is null");
            return null;
        } else {
            Logger2.debug("[NewProtocol] AidlJsonDataHandle", "convertDataToClient actionId:{?} isSuccessed:{?}", responseModel.getActionId(), responseModel.successful);
            // The tag is cast without a null check, so this method assumes the action still
            // carries the ProtocolTag that parseProtocolJson attached. A missing tag throws
            // NullPointerException two lines below.
            ProtocolTag dataTag = (ProtocolTag)responseModel.protocolTag;
            // dataTag and resultTag name the same object, so every assignment through resultTag
            // also shows up when dataTag is serialized at the end.
            ProtocolTag resultTag = dataTag;
            // Moves the caller's request code into the response code and clears the request code.
            // For example, an incoming requestCode "17" leaves as responseCode "17" with an empty
            // requestCode.
            resultTag.responseCode = resultTag.requestCode;
            resultTag.requestCode = "";
            // Marks the message as a final response with no reply expected, and sets this package
            // as the author. The status code is always 200, whether or not
            // responseModel.successful is true.
            resultTag.needResponse = false;
            resultTag.messageType = "response";
            resultTag.requestAuthor = JNIContext.getInstance().getPackageName2();
            resultTag.statusCode = 200;
            ALResponeData responseData = responseModel.getResponseData();
            // A response already flagged as new-style JSON is returned verbatim. The header edits
            // above are still applied to the tag object, but they do not appear in the returned
            // string.
            if (responseData != null && responseData.isNewJsonResult) {
                Logger2.debug("[NewProtocol] AidlJsonDataHandle", "convertDataToClient ProtocolId={?} isNewJsonResult is true", responseModel.getActionId());
                return responseData.jsonString;
            } else {
                // An action that is not a ProtocolModelProvider skips this block, so its
                // serialized tag still holds the request's own "data" object as read by
                // parseTagHeader. The response then echoes the request payload.
                if (responseModel instanceof ProtocolModelProvider) {
                    ProtocolModelProvider modelProvider = (ProtocolModelProvider)responseModel;
                    ProtocolBaseModel responseModelResult = modelProvider.getProtocolModel();
                    if (responseModelResult == null) {
                        Logger2.debug("[NewProtocol] AidlJsonDataHandle", "convertDataToClient ProtocolId={?} parseToAidlModel is null", responseModel.getActionId());
                        return null;
                    }

                    // The provider's id replaces the request's protocolId only when it is
                    // positive. A model that reports 0 or a negative id keeps the incoming id in
                    // the response.
                    if (responseModelResult.getProtocolID() > 0) {
                        dataTag.protocolId = responseModelResult.getProtocolID();
                    }

                    resultTag.data = responseModelResult.toJsonObject();
                }

                // Serialized through ProtocolTag.toString, which writes ten header fields and
                // never includes clientRequestAuthor.
                return dataTag.toString();
            }
        }
    }

    /**
     * Returns null for a null or empty string, for malformed JSON, for a WrappedException raised
     * while building a model, and for any protocolId that has no case below. Every other message
     * yields an action carrying its tag and protocol id.
     */
    public BaseAction parseProtocolJson(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject dataObj = new JSONObject(jsonString);
                // Publishes the whole parsed message through ChannelManager before any dispatch.
                // This happens for every well-formed message, including ones whose protocolId
                // later maps to no action.
                ChannelManager.getInstance().setOptionalValue(60019, new CarServiceApi.OptionalValue(dataObj));
                // Missing header keys fall back to defaults. A message without "protocolId" gets
                // id 0, which matches no case, so the method returns null.
                AidlJsonDataHandler.ProtocolTag tag = this.parseTagHeader(dataObj);
                int protocolID = tag.protocolId;
                // optJSONObject gives null when "data" is absent or is not an object. This null is
                // what the model-building cases below receive.
                JSONObject data = tag.data;
                Logger2.debug("[NewProtocol] AidlJsonDataHandle", "handleProtocolModelData protocolID={?}", protocolID);
                String requestName = dataObj.optString("requestAuthor");
                dataObj.optString("clientRequestAuthor");
                ExcludedPackagesConfig primaryManager = DataCollectionFilterManager.getInstance().getPrimaryManager();
                // The raw message is logged, verified and collected only when the filter says the
                // sender named in "requestAuthor" needs collection. Dispatch below happens either
                // way.
                if (primaryManager.isNeedCollection(requestName)) {
                    Logger2.debug("[NewProtocol] AidlJsonDataHandle", "[ALSimulate] simulateDataForAidlJson = {?}", new Object[]{jsonString});
                    // Protocol assertion runs only in debug mode. notifyDone is called right after
                    // verify, so each message is checked on its own.
                    if (ProtocolAssertDebugUtils.isProtocolDebugOpen()) {
                        ModelNameAndClass modelInfo = this.protocolState.getModelInfo(protocolID);
                        if (modelInfo != null) {
                            this.protocolState.setModelClass(modelInfo.getModelClass());
                            this.protocolState.setModelName(modelInfo.getModelName());
                        }
                        // Passes the raw JSON, the protocol id as decimal text (for example
                        // "30000"), and a fixed constant as the third argument.
                        this.protocolState.verify(jsonString, protocolID + "", "202012101229");
                        this.protocolState.notifyDone();
                    } else {
                        Logger2.debug("[NewProtocol] AidlJsonDataHandle", "[ALSimulate] isProtocolDebugOpen = false");
                    }

                    // Starts as the raw JSON, so if encoding throws, the unencoded message is what
                    // gets collected below.
                    String base64Str = jsonString;

                    try {
                        // The encoded string has no line breaks.
                        // getBytes(String) declares the checked UnsupportedEncodingException,
                        // which is why the catch is needed.
                        base64Str = Base64.encodeToString(jsonString.getBytes("UTF-8"), Base64.NO_WRAP);
                        Logger2.debug("[NewProtocol] AidlJsonDataHandle", "[ALSimulate] base64 encode simulateData = {?}", new Object[]{base64Str});
                    } catch (UnsupportedEncodingException e) {
                        Logger2.debug("[NewProtocol] AidlJsonDataHandle", e.toString());
                    }

                    // The protocol id is passed as decimal text, matching the form given to verify
                    // above.
                    SimulateCollectionUtils.collectAlarmData(2, base64Str, protocolID + "");
                } else {
                    Logger2.debug("[NewProtocol] AidlJsonDataHandle", "[ALSimulate] simulateDataForAidlJson isNeedCollection == false");
                }

                // Stays null for every protocolId that has no case, and a null result tells the
                // caller the message was not understood.
                BaseAction action = null;
                // Most cases build a typed model from the "data" object with JsonModelConverter
                // and pass it to the action's constructor. Cases that construct an action with no
                // arguments do not read "data" here at all.
                switch(protocolID) {
                    case 30000: {
                        MapOperaModel model = JsonModelConverter.parseModel(data, MapOperaModel.class);
                        action = new MapOperaAction(model);
                        break;
                    }
                    case 30001: {
                        BackToMapModel model = JsonModelConverter.parseModel(data, BackToMapModel.class);
                        action = new BackToMapAction(model);
                        break;
                    }
                    case 30002: {
                        ShowMyLocationModel model = JsonModelConverter.parseModel(data, ShowMyLocationModel.class);
                        action = new ShowMyLocationAction2(model);
                        break;
                    }
                    case 30003: {
                        ShowTrafficModel model = JsonModelConverter.parseModel(data, ShowTrafficModel.class);
                        action = new TrafficConditionAction(model);
                        break;
                    }
                    case 30004: {
                        FavoriteCurrentPoiModel model = JsonModelConverter.parseModel(data, FavoriteCurrentPoiModel.class);
                        action = new AddCurPoiInFavoriteAction(model);
                        break;
                    }
                    case 30005: {
                        RequestRouteInfoModel model = JsonModelConverter.parseModel(data, RequestRouteInfoModel.class);
                        action = new GetRouteInfoAction(model);
                        break;
                    }
                    case 30006: {
                        SetNaviMuteModel model = JsonModelConverter.parseModel(data, SetNaviMuteModel.class);
                        action = new NaviMuteAction2(model);
                        break;
                    }
                    case 30008: {
                        GetNaviMuteModel model = JsonModelConverter.parseModel(data, GetNaviMuteModel.class);
                        action = new NaviMuteAction(model);
                        break;
                    }
                    case 30009: {
                        RegisterActiveDialogueModel model = JsonModelConverter.parseModel(data, RegisterActiveDialogueModel.class);
                        action = new RegisterActiveDialogueTask(model);
                        break;
                    }
                    case 30010: {
                        GoToHomeOrCopType model = JsonModelConverter.parseModel(data, GoToHomeOrCopType.class);
                        action = new GoToHomeOrCopTypeAction(model);
                        break;
                    }
                    case 30011: {
                        ReportNaviModel model = JsonModelConverter.parseModel(data, ReportNaviModel.class);
                        action = new SetReportNaviAction(model);
                        break;
                    }
                    case 30012: {
                        ViewPoiModel model = JsonModelConverter.parseModel(data, ViewPoiModel.class);
                        action = new PoiLabelAction(model);
                        break;
                    }
                    case 30013: {
                        // Protocol 30013 parses a FrequentPoisModel but wraps it in
                        // AlongWaySearchAction2. The mapping is fixed by this table, not by
                        // matching names.
                        FrequentPoisModel model = JsonModelConverter.parseModel(data, FrequentPoisModel.class);
                        action = new AlongWaySearchAction2(model);
                        break;
                    }
                    case 30015: {
                        SwitchAutoThemeModel model = JsonModelConverter.parseModel(data, SwitchAutoThemeModel.class);
                        action = new SwitchAutoThemeTask(model);
                        break;
                    }
                    case 30016: {
                        CruisePlayTypeModel model = JsonModelConverter.parseModel(data, CruisePlayTypeModel.class);
                        action = new CruiseSettingAction(model);
                        break;
                    }
                    // Ids 30300 and 30303 share one path and both produce a SearchAction from a
                    // KeyWordSearchModel.
                    case 30300:
                    case 30303: {
                        KeyWordSearchModel model = JsonModelConverter.parseModel(data, KeyWordSearchModel.class);
                        action = new SearchAction(model);
                        break;
                    }
                    case 30301: {
                        // Both 30301 and 30304 produce an AroundSearchAction, but from different
                        // model types (AroundSearchModel here, HomeCompanyAroundSearchModel at
                        // 30304).
                        AroundSearchModel model = JsonModelConverter.parseModel(data, AroundSearchModel.class);
                        action = new AroundSearchAction(model);
                        break;
                    }
                    case 30302: {
                        AlongTheWaySearchModel model = JsonModelConverter.parseModel(data, AlongTheWaySearchModel.class);
                        action = new AlongWaySearchAction(model);
                        break;
                    }
                    case 30304: {
                        HomeCompanyAroundSearchModel model = JsonModelConverter.parseModel(data, HomeCompanyAroundSearchModel.class);
                        action = new AroundSearchAction(model);
                        break;
                    }
                    case 30305: {
                        RequestHistoryPoiModel model = JsonModelConverter.parseModel(data, RequestHistoryPoiModel.class);
                        action = new HistoryDestinationInfoAction(model);
                        break;
                    }
                    case 30306: {
                        PageJumpModel model = JsonModelConverter.parseModel(data, PageJumpModel.class);
                        action = new PageJumpAction(model);
                        break;
                    }
                    case 30400: {
                        SpecialPoiNaviModel model = JsonModelConverter.parseModel(data, SpecialPoiNaviModel.class);
                        action = new HomeOrCompanyNaviAction(model);
                        break;
                    }
                    case 30402: {
                        RequestRouteExModel model = JsonModelConverter.parseModel(data, RequestRouteExModel.class);
                        action = new RoutePlanAction(model);
                        break;
                    }
                    case 30404: {
                        SelectRouteModel model = JsonModelConverter.parseModel(data, SelectRouteModel.class);
                        action = new SelectRouteTask(model);
                        break;
                    }
                    case 30405: {
                        NaviRoutePreferModel model = JsonModelConverter.parseModel(data, NaviRoutePreferModel.class);
                        action = new RoutePreferRequest(model);
                        break;
                    }
                    case 30406: {
                        NaviOperaModel model = JsonModelConverter.parseModel(data, NaviOperaModel.class);
                        action = new NaviOperaAction(model);
                        break;
                    }
                    case 30407: {
                        RequestGuideInfoModel model = JsonModelConverter.parseModel(data, RequestGuideInfoModel.class);
                        action = new LastGuideInfoAction(model);
                        break;
                    }
                    case 30408: {
                        RequestFrontTrafficRadioModel model = JsonModelConverter.parseModel(data, RequestFrontTrafficRadioModel.class);
                        action = new LocationTrafficInfoAction(model);
                        break;
                    }
                    case 30409: {
                        ModifyNaviViaModel model = JsonModelConverter.parseModel(data, ModifyNaviViaModel.class);
                        action = new NaviViaModifyAction(model);
                        break;
                    }
                    case 30410: {
                        RequestHighwayExitModel model = JsonModelConverter.parseModel(data, RequestHighwayExitModel.class);
                        action = new NaviExitInfoAction(model);
                        break;
                    }
                    case 30411: {
                        ShareTripByTelNumModel model = JsonModelConverter.parseModel(data, ShareTripByTelNumModel.class);
                        action = new ShareTripByPhoneAction(model);
                        break;
                    }
                    case 30413: {
                        TSRInfoModel model = JsonModelConverter.parseModel(data, TSRInfoModel.class);
                        action = new TsrInfoAction(model);
                        break;
                    }
                    // The default label sits in the middle of the cases, but Java matches case
                    // labels regardless of order, so it handles only ids listed nowhere in this
                    // switch. Its break prevents falling into 30417 below.
                    default:
                        break;
                    case 30417: {
                        ParkOperaModel model = JsonModelConverter.parseModel(data, ParkOperaModel.class);
                        action = new ParkingSelectionRequest(model);
                        break;
                    }
                    case 30419: {
                        AvoidJamOperaModel model = JsonModelConverter.parseModel(data, AvoidJamOperaModel.class);
                        action = new AvoidJamOperaTask(model);
                        break;
                    }
                    case 30420: {
                        OilLowRemindOperaModel model = JsonModelConverter.parseModel(data, OilLowRemindOperaModel.class);
                        action = new OilLowRemindOperaTask(model);
                        break;
                    }
                    case 30423: {
                        ContinueNaviOperaModel model = JsonModelConverter.parseModel(data, ContinueNaviOperaModel.class);
                        action = new EnduranceChooseAction(model);
                        break;
                    }
                    case 30427: {
                        SwitchAvoidLimitModel model = JsonModelConverter.parseModel(data, SwitchAvoidLimitModel.class);
                        action = new SwitchAvoidLimitTask(model);
                        break;
                    }
                    case 30431: {
                        SetWipeStateModel model = JsonModelConverter.parseModel(data, SetWipeStateModel.class);
                        action = new SetWipeStateTask(model);
                        break;
                    }
                    case 30432: {
                        SetNaviTypeModel model = JsonModelConverter.parseModel(data, SetNaviTypeModel.class);
                        action = new SetNaviTypeAction(model);
                        break;
                    }
                    case 30434: {
                        CameraStatusNotifyModel model = JsonModelConverter.parseModel(data, CameraStatusNotifyModel.class);
                        action = new CameraStatusNotifyTask(model);
                        break;
                    }
                    case 30436: {
                        TmcSegmentDispatchControlModel model = JsonModelConverter.parseModel(data, TmcSegmentDispatchControlModel.class);
                        action = new TmcSegmentDispatchAction(model);
                        break;
                    }
                    case 30500: {
                        RequestBindUserModel model = JsonModelConverter.parseModel(data, RequestBindUserModel.class);
                        action = new RequestBindUserTask(model);
                        break;
                    }
                    case 30502: {
                        AckRequestBindUserModel model = JsonModelConverter.parseModel(data, AckRequestBindUserModel.class);
                        action = new AckRequestBindUserTask(model);
                        break;
                    }
                    case 30504: {
                        LogoutUserModel model = JsonModelConverter.parseModel(data, LogoutUserModel.class);
                        action = new LogoutAction(model);
                        break;
                    }
                    case 30507: {
                        FavoriteTypeModel model = JsonModelConverter.parseModel(data, FavoriteTypeModel.class);
                        action = new FavoriteHomeCompanyAction(model);
                        break;
                    }
                    case 30509: {
                        RequestFavoritePoiModel model = JsonModelConverter.parseModel(data, RequestFavoritePoiModel.class);
                        action = new RequestFavoritePoiTask(model);
                        break;
                    }
                    case 30511: {
                        RequestUnionAutoUserModel model = JsonModelConverter.parseModel(data, RequestUnionAutoUserModel.class);
                        action = new RequestUnionAutoAction(model);
                        break;
                    }
                    case 30515: {
                        RequestSilentAutoLoginModel model = JsonModelConverter.parseModel(data, RequestSilentAutoLoginModel.class);
                        action = new RequestSilentAutoLoginAction(model);
                        break;
                    }
                    // Protocol 30601 takes its model from the service-side ResponseOilVolume
                    // class, unlike the client-side models used by the neighboring cases.
                    case 30601: {
                        ResponseOilVolume model = JsonModelConverter.parseModel(data, ResponseOilVolume.class);
                        action = new ResponseOilVolumeTask(model);
                        break;
                    }
                    case 30604: {
                        CarVehicleInfoModel model = JsonModelConverter.parseModel(data, CarVehicleInfoModel.class);
                        action = new VehicleInfoAction(model);
                        break;
                    }
                    case 30607: {
                        ResponseCarHWStatusModel model = JsonModelConverter.parseModel(data, ResponseCarHWStatusModel.class);
                        action = new CarHwStatusAction(model);
                        break;
                    }
                    case 30800: {
                        ExScreenOperaModel model = JsonModelConverter.parseModel(data, ExScreenOperaModel.class);
                        action = new ExScreenOperaAction(model);
                        break;
                    }
                    case 30901: {
                        SetSystemFontModel model = JsonModelConverter.parseModel(data, SetSystemFontModel.class);
                        action = new SetSystemFontAction(model);
                        break;
                    }
                    // Protocol 80008 picks its action by AutoVersion.isFeatureEnabled(). When the
                    // feature is enabled, a MapStateInfoQueryTask is built without reading "data".
                    // Otherwise the payload is parsed into a ReqMapStateInfoQueryModel for
                    // MapStateQueryAction.
                    case 80008:
                        if (AutoVersion.isFeatureEnabled()) {
                            action = new MapStateInfoQueryTask();
                        } else {
                            ReqMapStateInfoQueryModel model = JsonModelConverter.parseModel(data, ReqMapStateInfoQueryModel.class);
                            action = new MapStateQueryAction(model);
                        }
                        break;
                    // From here on, most 800xx ids construct their action with no model. Only the
                    // cases that call JsonModelConverter give their action a parsed payload.
                    case 80011:
                        action = new IsARNaviEnableNotifyAction();
                        break;
                    case 80013: {
                        RspVolumeNotifyToAutoModel model = JsonModelConverter.parseModel(data, RspVolumeNotifyToAutoModel.class);
                        action = new VolumeNotifyAction(model);
                        break;
                    }
                    case 80021: {
                        RspArCameraIdModel model = JsonModelConverter.parseModel(data, RspArCameraIdModel.class);
                        action = new ArCameraIdAction(model);
                        break;
                    }
                    case 80023:
                        action = new SearchResultOperate();
                        break;
                    case 80024:
                        action = new ReqSettingDayNightModeTask();
                        break;
                    case 80025:
                        action = new DayNightModeRequest();
                        break;
                    case 80026:
                        action = new QueryLastMapStatusAction();
                        break;
                    case 80030:
                        action = new ReqGetAreaInfoTask();
                        break;
                    case 80035:
                        action = new ReqAdditionalEnergyNotifyTask();
                        break;
                    case 80036:
                        action = new DriveModeAction();
                        break;
                    case 80037:
                        action = new ChargingStateAction();
                        break;
                    case 80038:
                        action = new PowerInfoAction();
                        break;
                    case 80040:
                        action = new VehicleStateNotify();
                        break;
                    case 80042:
                        action = new ReqClearHistoryOperationRecordTask();
                        break;
                    case 80043:
                        action = new FactoryResetAction();
                        break;
                    case 80044:
                        action = new EnterAutoAction();
                        break;
                    case 80045:
                        action = new ExitAppAction();
                        break;
                    case 80046:
                        action = new BackgroundAction();
                        break;
                    case 80047:
                        action = new OpenFavoriteAction();
                        break;
                    case 80048:
                        action = new MapMoveEightDirectionAction();
                        break;
                    case 80051:
                        action = new ReqFleetIMOperationTask();
                        break;
                    case 80059:
                        action = new CommuteTipAction();
                        break;
                    case 80060:
                        action = new ReqControlContinueNaviTipTask();
                        break;
                    case 80067:
                        action = new ActivateStatusAction();
                        break;
                    // Unlike its no-argument neighbors, 80069 parses "data" into a
                    // ReqTrafficEventsReportModel before building its task.
                    case 80069: {
                        ReqTrafficEventsReportModel model = JsonModelConverter.parseModel(data, ReqTrafficEventsReportModel.class);
                        action = new ReqTrafficEventsReportTask(model);
                        break;
                    }
                    case 80072:
                        action = new FavoriteInfoAction();
                        break;
                    case 80073:
                        action = new FatigueDrivingAction();
                        break;
                    case 80074:
                        action = new HudEnableAction();
                        break;
                    case 80075:
                        action = new AdasSpeedLimitSwitch();
                        break;
                    case 80076:
                        action = new RouteOverviewAction();
                        break;
                    case 80077:
                        action = new NaviPreviewAction();
                        break;
                    case 80078:
                        action = new ReqEndNavigationTask();
                        break;
                    case 80079:
                        action = new QuerySoftwareInfoAction();
                        break;
                    // 80081 wraps a parsed ReqNoticeOperateModel in PageNoticeOperation.
                    case 80081: {
                        ReqNoticeOperateModel model = JsonModelConverter.parseModel(data, ReqNoticeOperateModel.class);
                        action = new PageNoticeOperation(model);
                        break;
                    }
                    case 80082:
                        action = new PlaySoundAction();
                        break;
                    case 80083:
                        action = new RepeatLastVoiceAction();
                        break;
                    case 80084:
                        action = new PhotoResultRequest();
                        break;
                    case 80085: {
                        ReqSettingBroadcastRolesModel model = JsonModelConverter.parseModel(data, ReqSettingBroadcastRolesModel.class);
                        action = new SetVoiceRoleAction(model);
                        break;
                    }
                    case 80087:
                        action = new VoiceControlAction();
                        break;
                    case 80088:
                        action = new AccOnAction();
                        break;
                    case 80089:
                        action = new Send2CarCard();
                        break;
                    case 80090:
                        action = new ReqMoveMapTask();
                        break;
                    case 80097:
                        action = new TrafficRestrictQueryAction();
                        break;
                    case 80099:
                        action = new GuideInfoAction2();
                        break;
                    case 80101:
                        action = new ExpansionScreenSwitchTask();
                        break;
                    case 80102:
                        action = new SetExpansionScreenTypeAction();
                        break;
                    case 80104:
                        action = new CarPlateSetAction();
                        break;
                    case 80107:
                        action = new ReqSwitchMainAndAuxiliaryRoadTask();
                        break;
                    case 80110:
                        action = new ExternalScreenAction();
                        break;
                    case 80111:
                        action = new ExternalScreenControlAction();
                        break;
                    case 80113:
                        action = new LocationConvertAction();
                        break;
                    case 80114:
                        action = new ReqQueryBackStageCuriseSwitchStateTask();
                        break;
                    // 80115 is one of the few 801xx ids here whose action gets a parsed model, a
                    // ReqNetworkPositionSwitchModel.
                    case 80115: {
                        ReqNetworkPositionSwitchModel model = JsonModelConverter.parseModel(data, ReqNetworkPositionSwitchModel.class);
                        action = new ReqNetworkPositionSwitchTask(model);
                        break;
                    }
                    case 80123:
                        action = new ArNavigationLDWInfoAction();
                        break;
                    case 80124:
                        action = new NoaFunctionOpenAction();
                        break;
                    case 80127: {
                        ReqChooseHomeAndCompanyInfoModel model = JsonModelConverter.parseModel(data, ReqChooseHomeAndCompanyInfoModel.class);
                        action = new ChooseHomeCompanyCard(model);
                        break;
                    }
                    case 80128:
                        action = new CommutingStatusAction();
                        break;
                    case 80129:
                        action = new ReqPathConfigInfoTask();
                        break;
                    case 80131:
                        action = new AutoUpdateRollBackAction();
                        break;
                    // 80132, 80133 and 80134 all parse their payload into a model before wrapping
                    // it.
                    case 80132: {
                        ReqBringAutoToForegroundModel model = JsonModelConverter.parseModel(data, ReqBringAutoToForegroundModel.class);
                        action = new BringToFrontAction(model);
                        break;
                    }
                    case 80133: {
                        RspNetworkStatusInfoModel model = JsonModelConverter.parseModel(data, RspNetworkStatusInfoModel.class);
                        action = new NetworkStatusInfoAction(model);
                        break;
                    }
                    case 80134: {
                        ReqSystemKeyboardStatusInformModel model = JsonModelConverter.parseModel(data, ReqSystemKeyboardStatusInformModel.class);
                        action = new SystemKeyboardStatusInformAction(model);
                        break;
                    }
                    case 80138:
                        action = new NewMidPOIsInfoNotifyAction();
                        break;
                    case 80139:
                        action = new ReqNewQuerySavesTask();
                        break;
                    case 80140:
                        action = new RspGetAccountInfoTask();
                        break;
                    case 80141:
                        action = new ReqGetAccountInfoFromAutoTask();
                        break;
                    case 80145:
                        action = new ReqGetVehicleEnergyTypeFromAutoTask();
                        break;
                    case 80147:
                        action = new GetManufactureInfoAction();
                        break;
                    case 80148:
                        action = new ManufactureInfoAction();
                        break;
                    case 80150:
                        action = new ReqGetPlateNumberFromAutoTask();
                        break;
                    case 80153:
                        action = new GroupDestinationChangeAction();
                        break;
                    case 80154:
                        action = new ReqFuncConfigLoadingStatusTask();
                        break;
                    case 80156:
                        action = new RouteChangeAction();
                        break;
                    case 80157:
                        action = new GetMapOperateResultAction();
                        break;
                    case 80160:
                        action = new GeoDecodeAction();
                        break;
                    case 80162:
                        action = new SearchAlongBySpecialPointAction();
                        break;
                    case 80163:
                        action = new SearchNavInfoAction();
                        break;
                    case 80164:
                        action = new GetRouteContinueInfoAction();
                        break;
                    case 80165:
                        action = new MapDownloadAction();
                        break;
                    case 80166:
                        action = new NaviFunctionCheckAction();
                        break;
                    case 80168:
                        action = new SetNaviFuncAction();
                        break;
                    case 80171:
                        action = new ReqNotifyVRKeywordsTask();
                        break;
                    case 80175:
                        action = new ReqOpenNaviFuncTask();
                        break;
                    case 80179:
                        action = new NaviPreferSetAction();
                        break;
                    case 80181:
                        action = new GetOddInfoAction();
                        break;
                    case 80182:
                        action = new GetCityRestrictionAction();
                        break;
                    case 80183:
                        action = new TruckParamAction();
                        break;
                    case 80184:
                        action = new ArHudVirtualImageCommand();
                        break;
                    case 80185:
                        action = new RenderRangeRequest();
                        break;
                    case 80186:
                        action = new RspUserPersonalInformationAuthorizedTask();
                        break;
                    case 80188:
                        action = new ArrivePoiResidualEnergyAction();
                        break;
                    // 80190 and 80191 are the last ids in this switch that parse a model from
                    // "data".
                    case 80190: {
                        RspSetSpeedometerActionModel model = JsonModelConverter.parseModel(data, RspSetSpeedometerActionModel.class);
                        action = new SetSpeedometerAction(model);
                        break;
                    }
                    case 80191: {
                        ReqControlTouchBeepModel model = JsonModelConverter.parseModel(data, ReqControlTouchBeepModel.class);
                        action = new ReqControlTouchBeepTask(model);
                        break;
                    }
                    // This is the final case, so leaving out break still ends the switch.
                    case 80192:
                        action = new RevealingChargingStaInfoAction();
                }

                // Attaching the tag here is what later lets convertDataToClient rebuild a response
                // header from the same object.
                if (action != null) {
                    action.protocolTag = tag;
                    action.setProtocolId(protocolID);
                    // Only in test mode, the request code text is converted with a default of 0. A
                    // value such as "42" becomes the action's request code. Text that converts to
                    // 0, including an empty or non-numeric string, leaves the action's own code
                    // unchanged.
                    if (TestTools.enabled || TestTools.isProtocolCheckRun()) {
                        int requestCode = DataConvertUtil.parseIntOrDefault(tag.requestCode, 0);
                        Logger2.debug("[NewProtocol] AidlJsonDataHandle", "galtest protocolId:{?} requestCode:{?}", protocolID, requestCode);
                        if (requestCode != 0) {
                            action.setRequestCode(requestCode);
                        }
                    }
                }

                return action;
            } catch (JSONException e) {
                Logger2.error("[NewProtocol] AidlJsonDataHandle", e.getMessage(), e);
            } catch (WrappedException e) {
                Logger2.error("[NewProtocol] AidlJsonDataHandle", e.getMessage(), e);
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Uses only opt accessors, so no header key is required. Missing strings become "", a missing
     * needResponse is false, missing numbers are 0, and a missing or non-object "data" is null.
     * Unlike ProtocolTag.parseJson, it also reads clientRequestAuthor.
     */
    public final AidlJsonDataHandler.ProtocolTag parseTagHeader(JSONObject tagObj) {
        AidlJsonDataHandler.ProtocolTag result = new AidlJsonDataHandler.ProtocolTag();
        result.requestCode = tagObj.optString("requestCode");
        result.responseCode = tagObj.optString("responseCode");
        result.needResponse = tagObj.optBoolean("needResponse");
        result.protocolId = tagObj.optInt("protocolId");
        result.versionName = tagObj.optString("versionName");
        result.requestAuthor = tagObj.optString("requestAuthor");
        result.message = tagObj.optString("message");
        result.messageType = tagObj.optString("messageType");
        result.statusCode = tagObj.optInt("statusCode");
        result.data = tagObj.optJSONObject("data");
        result.clientRequestAuthor = tagObj.optString("clientRequestAuthor");
        return result;
    }

    /**
     * Mutable header of one protocol message. A single instance is created when a request is
     * parsed, travels on the action, and is rewritten into the response header by
     * convertDataToClient.
     */
    public static class ProtocolTag {
        public String requestCode;
        public String responseCode;
        public boolean needResponse;
        public int protocolId;
        public String versionName;
        public String requestAuthor;
        public String message;
        public String messageType;
        public int statusCode;
        public JSONObject data;
        public String clientRequestAuthor;

        /**
         * Returns null only for an empty string. Because the tag is created before parsing,
         * malformed JSON such as "{" still returns a non-null tag whose strings are null, whose
         * protocolId is 0 and whose needResponse is false. This variant never sets
         * clientRequestAuthor.
         */
        public static AidlJsonDataHandler.ProtocolTag parseJson(String jsonString) {
            if (TextUtils.isEmpty(jsonString)) {
                Logger2.debug("[NewProtocol] AidlJsonDataHandle", "[parseJsonToTagModel]jsonString empty,please check!");
                return null;
            } else {
                AidlJsonDataHandler.ProtocolTag result = null;

                try {
                    result = new AidlJsonDataHandler.ProtocolTag();
                    JSONObject rootObj = new JSONObject(jsonString);
                    result.requestCode = rootObj.optString("requestCode");
                    result.responseCode = rootObj.optString("responseCode");
                    result.needResponse = rootObj.optBoolean("needResponse");
                    result.protocolId = rootObj.optInt("protocolId");
                    result.versionName = rootObj.optString("versionName");
                    result.requestAuthor = rootObj.optString("requestAuthor");
                    result.message = rootObj.optString("message");
                    result.messageType = rootObj.optString("messageType");
                    result.statusCode = rootObj.optInt("statusCode");
                    result.data = rootObj.optJSONObject("data");
                } catch (JSONException e) {
                    Logger2.error("[NewProtocol] AidlJsonDataHandle", "parseJsonToTagModel ex", e);
                    e.printStackTrace();
                }

                return result;
            }
        }

        /**
         * Changes this tag in place and returns it for chaining. It leaves requestCode,
         * responseCode, protocolId, message and data exactly as they were.
         */
        public AidlJsonDataHandler.ProtocolTag prepareDispatch() {
            this.statusCode = 200;
            this.requestAuthor = JNIContext.getInstance().getPackageName2();
            this.messageType = "dispatch";
            this.needResponse = false;
            this.versionName = "4.0.0.20200410";
            return this;
        }

        /**
         * Writes ten header fields, never clientRequestAuthor. Android's JSONObject.put drops a
         * key whose value is null, so fields left null (for example every string after a failed
         * parseJson) are missing from the output rather than written as null.
         */
        @Override
        public String toString() {
            JSONObject root = new JSONObject();

            try {
                root.put("requestCode", this.requestCode);
                root.put("responseCode", this.responseCode);
                root.put("needResponse", this.needResponse);
                root.put("protocolId", this.protocolId);
                root.put("versionName", this.versionName);
                root.put("requestAuthor", this.requestAuthor);
                root.put("message", this.message);
                root.put("messageType", this.messageType);
                root.put("statusCode", this.statusCode);
                root.put("data", this.data);
            } catch (JSONException e) {
                // If a put throws, the object holding the fields added before the failure is still
                // serialized below.
                Log.e("AidlJsonModel", e.getMessage(), e);
            }

            return root.toString();
        }
    }
}
