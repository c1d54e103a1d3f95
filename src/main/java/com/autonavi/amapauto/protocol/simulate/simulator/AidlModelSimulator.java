/*
 * Replays a protocol request described by a JSON string through the model-based protocol client.
 * The numeric protocol id taken from extraId0 picks a model class, JsonLube parses the JSON body
 * into that class, and the resulting model is sent through the AutoProtocolManager singleton. The
 * constructor initializes that singleton and onDestroy tears it down, so doSimulate is meant to
 * run between the two. When the base class asks for assertions, doSimulate first configures the
 * shared ModelProtocolAssert for the id and lets it check and display the input before anything is
 * sent. Results reported back to protocolCallback are only logged.
 */
package com.autonavi.amapauto.protocol.simulate.simulator;

import com.alibaba.android.jsonlube.JsonLube;
import com.alibaba.android.jsonlube.JsonLubeParseException;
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
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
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
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.simulate.assertion.ISimulateAssert;
import com.autonavi.amapauto.protocol.simulate.assertion.ModelProtocolAssert;
import com.autonavi.amapauto.protocol.simulate.assertion.model.ModelNameAndClass;
import com.autonavi.amapauto.protocol.simulate.modelclient.AutoProtocolManager;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;

/**
 * AidlModel方式的协议模拟器
 */
public class AidlModelSimulator extends AbstractSimulator {

    /**
     * Log tag used by every Logger call in this class, including those inside protocolCallback.
     */
    private static final String TAG = "[ALSimulate] AidlModelSimulator";
    /**
     * Created once in the constructor and reused by every doSimulate call. Its model class and
     * name are reset per call only when a mapping exists for the id, so a call whose id has no
     * mapping asserts with whatever an earlier call left set.
     */
    private ISimulateAssert simulateAssert;

    /**
     * The assertion helper is built and the protocol manager initialized here, so a simulator is
     * ready to send as soon as it is constructed.
     */
    public AidlModelSimulator() {
        simulateAssert = new ModelProtocolAssert();
        // Initializes the process-wide manager with the application context rather than a
        // shorter-lived one. This must happen before doSimulate sends anything, and onDestroy
        // undoes it.
        AutoProtocolManager.getInstance().init(AppContextHolder.getInstance().getApplication().getApplicationContext());
    }

    @Override
    public int getSimulateProtocolId(String Json, String extraId0, String extraId1) {
        // Only extraId0 is read; Json and extraId1 are ignored. A null, empty or non-numeric
        // extraId0 makes parseInt throw, which is logged and leaves the result at 0. For example
        // "30301" gives 30301, while "abc" gives 0, an id that no switch case in doSimulate
        // handles.
        int protocolIdInt = 0;
        try {
            protocolIdInt = Integer.parseInt(extraId0);
            Logger.d(TAG, "getSimulateProtocolId protocolIdInt = {?}", protocolIdInt);
        } catch (Exception e) {
            Logger.d(TAG, "getSimulateProtocolId Exception = {?}", e.toString());
        }
        return protocolIdInt;
    }

    /**
     * Returns true once the JSON parsed and no exception was thrown on the way to dispatch, even
     * for an id with no matching case, in which case nothing is sent. False means the JSON text,
     * the model mapping, the assertion step or the send threw.
     */
    @Override
    public boolean doSimulate(String Json, String extraId0, String extraId1) {
        boolean isSupport = false;
        try {
            // Parsed before anything else, so malformed JSON jumps straight to the JSONException
            // handler without running assertions or sending.
            JSONObject jsonObj = new JSONObject(Json);
            int protocolIdInt = getSimulateProtocolId(Json, extraId0, extraId1);

            // isNeedAssert comes from the base class. When it is true the assertion step runs
            // before the model is built, so its UI shows even if mapping into the model later
            // fails.
            if (isNeedAssert()) {
                Logger.d(TAG, "doSimulate isNeedAssert");
                if (simulateAssert instanceof ModelProtocolAssert) {
                    ModelProtocolAssert modelProtocolAssert = (ModelProtocolAssert) simulateAssert;
                    // Looks up the expected model name and class for this id. A null result leaves
                    // the previous settings in place, and doAssert below still runs.
                    ModelNameAndClass modelNameAndClass = modelProtocolAssert.getModelNameAndClass(protocolIdInt);
                    if (null != modelNameAndClass) {
                        modelProtocolAssert.setModelClass(modelNameAndClass.getModelClass());
                        modelProtocolAssert.setModelName(modelNameAndClass.getModelName());
                    }
                }
                // The id is passed as the parsed number in string form, not the raw extraId0, so a
                // non-numeric extraId0 is asserted as "0".
                simulateAssert.doAssert(Json, protocolIdInt + "", extraId1);
                simulateAssert.showAssertUI();
            }

            // Set before the switch so that any id reaching dispatch without an exception counts
            // as supported, whether or not a case matches. The catch blocks reset it to false.
            isSupport = true;
            ProtocolBaseModel protocolBaseModel = null;

            // Each case maps one protocol id to the model class JsonLube should build from the
            // same JSON object. Ids not listed fall to default and leave the model null. Braced
            // and unbraced cases behave the same.
            switch (protocolIdInt) {
                //client 协议
                case 30000: {//地图操作 通知
                    // For example, extraId0 "30000" selects this case and the whole JSON object is
                    // mapped onto MapOperaModel; the id is attached to the model only after the
                    // switch.
                    protocolBaseModel = JsonLube.fromJson(jsonObj, MapOperaModel.class);
                }
                break;
                case 30001: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, BackToMapModel.class);
                }
                break;
                case 30002: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, ShowMyLocationModel.class);
                }
                break;
                case 30003: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, ShowTrafficModel.class);
                }
                break;
                case 30004: {//收藏
                    protocolBaseModel = JsonLube.fromJson(jsonObj, FavoriteCurrentPoiModel.class);
                }
                break;
                case 30005: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RequestRouteInfoModel.class);
                }
                break;
                case 30006: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, SetNaviMuteModel.class);
                }
                break;
                case 30008: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, GetNaviMuteModel.class);
                }
                break;
                case 30009: {//注册主动对话
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RegisterActiveDialogueModel.class);
                }
                break;
                case 30010: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, GoToHomeOrCopType.class);
                }
                break;
                case 30011: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, ReportNaviModel.class);
                }
                break;
                case 30012: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, ViewPoiModel.class);
                }
                break;
                case 30013: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, FrequentPoisModel.class);
                }
                break;
                case 30015: {//客户端切换主题
                    protocolBaseModel = JsonLube.fromJson(jsonObj, SwitchAutoThemeModel.class);
                }
                break;
                case 30016: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, CruisePlayTypeModel.class);
                }
                break;
                // Two ids share KeyWordSearchModel. The model's protocol id is set from
                // protocolIdInt afterwards, so a request with 30303 is still sent as 30303, not
                // 30300.
                case 30300:
                case 30303:
                {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, KeyWordSearchModel.class);
                }
                break;
                case 30301: {//周边搜协议
                    protocolBaseModel = JsonLube.fromJson(jsonObj, AroundSearchModel.class);
                }
                break;
                case 30302: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, AlongTheWaySearchModel.class);
                }
                break;
                case 30304: {//家附近和公司附近
                    protocolBaseModel = JsonLube.fromJson(jsonObj, HomeCompanyAroundSearchModel.class);
                }
                break;
                case 30305: {//历史搜索
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RequestHistoryPoiModel.class);
                }
                break;
                case 30306: {// 让客户端处理翻页点击事件
                    protocolBaseModel = JsonLube.fromJson(jsonObj, PageJumpModel.class);
                }
                break;
                case 30400://特殊poi导航
                {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, SpecialPoiNaviModel.class);
                }
                break;
                case 30402: {//算路
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RequestRouteExModel.class);
                }
                break;
                case 30404: {//客户端选路
                    protocolBaseModel = JsonLube.fromJson(jsonObj, SelectRouteModel.class);
                }
                break;
                case 30405://算路偏好
                {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, NaviRoutePreferModel.class);
                }
                break;
                case 30406: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, NaviOperaModel.class);
                }
                break;
                case 30407: {//请求引导信息
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RequestGuideInfoModel.class);
                }
                break;
                case 30408: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RequestFrontTrafficRadioModel.class);
                }
                break;
                case 30409: {//修改途经点
                    protocolBaseModel = JsonLube.fromJson(jsonObj, ModifyNaviViaModel.class);
                }
                break;
                case 30410: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RequestHighwayExitModel.class);
                }
                break;
                case 30411: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, ShareTripByTelNumModel.class);
                }
                break;

                case 30413:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, TSRInfoModel.class);
                    break;
                case 30417: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, ParkOperaModel.class);
                }
                break;
                case 30419:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, AvoidJamOperaModel.class);
                    break;

                case 30420:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, OilLowRemindOperaModel.class);
                    break;
                case 30423: {//连续导航 导航操作指令
                    protocolBaseModel = JsonLube.fromJson(jsonObj, ContinueNaviOperaModel.class);
                }
                break;
                case 30427:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, SwitchAvoidLimitModel.class);
                    break;
                case 30431:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, SetWipeStateModel.class);
                    break;
                case 30432: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, SetNaviTypeModel.class);
                }
                break;
                case 30434: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, CameraStatusNotifyModel.class);
                }
                break;
                case 30436: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, TmcSegmentDispatchControlModel.class);
                }
                break;

                case 30500:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RequestBindUserModel.class);
                    break;
                case 30502:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, AckRequestBindUserModel.class);
                    break;
                case 30504:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, LogoutUserModel.class);
                    break;
                case 30507:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, FavoriteTypeModel.class);
                    break;
                case 30509:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RequestFavoritePoiModel.class);
                    break;
                case 30511:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RequestUnionAutoUserModel.class);
                    break;
                case 30515:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, RequestSilentAutoLoginModel.class);
                    break;

                case 30604:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, CarVehicleInfoModel.class);
                    break;
                case 30607:
                    protocolBaseModel = JsonLube.fromJson(jsonObj, ResponseCarHWStatusModel.class);
                    break;
                case 30800: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, ExScreenOperaModel.class);
                }
                break;
                case 30901: {
                    protocolBaseModel = JsonLube.fromJson(jsonObj, SetSystemFontModel.class);
                }
                break;

                // Unlisted ids, including the 0 produced by an unparseable extraId0, build no
                // model and end in the null branch below.
                default:
                    break;
            }

            // Only a built model is sent. A null model is logged, and the method still returns
            // true.
            if (null != protocolBaseModel) {
                // Both fields are set after parsing, so the sent model carries this fixed sender
                // package name and the id from extraId0, whatever the JSON body held for those
                // fields.
                protocolBaseModel.setPackageName("com.amapauto.autonavi.modelsimulate.client");
                protocolBaseModel.setProtocolID(protocolIdInt);
                // The outcome of the send goes to protocolCallback, which only logs it; it does
                // not change the value doSimulate returns.
                AutoProtocolManager.getInstance().sendProtocolModelData(protocolBaseModel, protocolCallback);
            } else {
                Logger.d(TAG, "doSimulate null == protocolBaseModel");
            }

        } catch (JSONException e) {
            // Malformed JSON text; no assertion ran and nothing was sent.
            isSupport = false;
            Logger.e(TAG, e.getMessage(), e);
        } catch (JsonLubeParseException e) {
            // JsonLube could not map the JSON object onto the chosen model class, so nothing was
            // sent, although the assertion step may already have run.
            isSupport = false;
            Logger.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            // Any other failure, including one thrown by the assertion step or by
            // sendProtocolModelData, also reports the call as unsupported.
            isSupport = false;
            Logger.e(TAG, e.getMessage(), e);
        }

        return isSupport;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the shared manager is torn down. Because the manager comes
        // from getInstance(), this acts on the same instance every AidlModelSimulator uses; a
        // simulator constructed later calls init on it again.
        super.onDestroy();
        AutoProtocolManager.getInstance().destory();
    }

    /**
     * Instance field initializer, which runs before the constructor body despite being declared
     * last, so it is ready for the first doSimulate call. One callback object serves every send
     * from this simulator.
     */
    IProtocolCallback protocolCallback = new IProtocolCallback() {
        // Each handler null-checks its argument and logs the model or JSON as text; nothing is
        // stored or passed back to doSimulate.
        @Override
        public void onSuccess(ProtocolBaseModel t) {
            Logger.d(TAG, "onSuccess resultModel = {?}", t != null ? t.toJsonObject() : "null");
        }

        @Override
        public void onFail(ProtocolErrorModel p) {
            Logger.d(TAG, "onFail errorModel = {?}", p != null ? p.toJsonObject() : "null");
        }

        @Override
        public void onJSONResult(JSONObject j) {
            Logger.d(TAG, "onJSONResult jsonObject = {?}", j != null ? j.toString() : "null");
        }
    };
}
