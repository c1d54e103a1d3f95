/*
 * Turns incoming ProtocolModel messages into BaseAction objects, and turns finished actions back
 * into ProtocolBaseModel replies. convert passes the incoming object to handleProtocolModelData.
 * That method unwraps the payload, logs it as JSON, optionally verifies and collects it, and then
 * picks one action class per protocol id in a large switch. It finishes by stamping the action
 * with a CallbackInfo copied from the payload. convertDataToClient is the return leg: it reads
 * that CallbackInfo back off the action and writes the same callback id, package name, var1 and
 * timestamp onto the reply model. This works when the action carries a CallbackInfo, as every
 * action built here does. The single protocolSimulator instance is shared by every call.
 */
package unnamed;

import android.util.Base64;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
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
import com.autonavi.amapauto.protocol.model.client.ReqARHudRenderRangeModel;
import com.autonavi.amapauto.protocol.model.client.ReqARHudVirtualImageParamModel;
import com.autonavi.amapauto.protocol.model.client.ReqAccONNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqActivateStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqAdditionalEnergyNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqArNavigationLDWInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqArrivePOIResidualEnegryModel;
import com.autonavi.amapauto.protocol.model.client.ReqAutoUpdateRollBackModel;
import com.autonavi.amapauto.protocol.model.client.ReqBringAutoToForegroundModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarChargeStateNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarPlateInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqChooseHomeAndCompanyInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqClearHistoryOperationRecordModel;
import com.autonavi.amapauto.protocol.model.client.ReqCommutingStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlCommuteTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlContinueNaviTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlTouchBeepModel;
import com.autonavi.amapauto.protocol.model.client.ReqCoordinateTransformInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqDrivingModeChangeNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqEndNavigationModel;
import com.autonavi.amapauto.protocol.model.client.ReqEnterAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqExitAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqExternalScreenActionModel;
import com.autonavi.amapauto.protocol.model.client.ReqFatigueDrivingBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqFleetIMOperationModel;
import com.autonavi.amapauto.protocol.model.client.ReqFuncConfigLoadingStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqGeoDecodeModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAccountInfoFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAreaInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetCityRestrictionModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetManufactureInfoFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetMapOperateResultModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetODDInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetPlateNumberFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetRouteContinueInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetVehicleEnergyTypeFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGroupDestinationChangeModel;
import com.autonavi.amapauto.protocol.model.client.ReqGuideInfoOutputModel;
import com.autonavi.amapauto.protocol.model.client.ReqHUDnavigationModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapDownloadModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapMoveofEightDirectionModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqMinimizeAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqMoveMapModel;
import com.autonavi.amapauto.protocol.model.client.ReqNaviFunctionCheckModel;
import com.autonavi.amapauto.protocol.model.client.ReqNaviPreferSetModel;
import com.autonavi.amapauto.protocol.model.client.ReqNetworkPositionSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqNewMidPOIsInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqNewQuerySavesModel;
import com.autonavi.amapauto.protocol.model.client.ReqNoticeOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqOpenNaviFuncModel;
import com.autonavi.amapauto.protocol.model.client.ReqPathConfigInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryBackStageCuriseSwitchStateModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryDayNightModeModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryLastMapStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqQuerySavesModel;
import com.autonavi.amapauto.protocol.model.client.ReqRepeatBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqRestoreDefaultSettingsModel;
import com.autonavi.amapauto.protocol.model.client.ReqRevealingChargingStaInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqRouteChangeModel;
import com.autonavi.amapauto.protocol.model.client.ReqRouteOverviewModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchAlongBySpecialPointModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchNavInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchResultOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenJVSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenMapParmModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenTypeModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetNaviFuncModel;
import com.autonavi.amapauto.protocol.model.client.ReqSettingBroadcastRolesModel;
import com.autonavi.amapauto.protocol.model.client.ReqSettingDayNightModeModel;
import com.autonavi.amapauto.protocol.model.client.ReqSoftwareInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqSwitchMainAndAuxiliaryRoadModel;
import com.autonavi.amapauto.protocol.model.client.ReqSystemKeyboardStatusInformModel;
import com.autonavi.amapauto.protocol.model.client.ReqTTStextforAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficEventsReportModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficRestrictQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqWhetherBackOverviewStatusModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
import com.autonavi.amapauto.protocol.model.client.RspArCameraIdModel;
import com.autonavi.amapauto.protocol.model.client.RspCarEnergyInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspGetAccountInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspGetManufactureInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspGetTruckParmModel;
import com.autonavi.amapauto.protocol.model.client.RspIsARNaviEnableNotifyModel;
import com.autonavi.amapauto.protocol.model.client.RspIsNOAFunctionOpenModel;
import com.autonavi.amapauto.protocol.model.client.RspNetworkStatusInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspNotifyVRKeywordsModel;
import com.autonavi.amapauto.protocol.model.client.RspNotifyVehicleStateModel;
import com.autonavi.amapauto.protocol.model.client.RspPhotoModel;
import com.autonavi.amapauto.protocol.model.client.RspSend2carInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspSetSpeedometerActionModel;
import com.autonavi.amapauto.protocol.model.client.RspSpeedLimitSwitchStateNotifyModel;
import com.autonavi.amapauto.protocol.model.client.RspUserPersonalInformationAuthorizedModel;
import com.autonavi.amapauto.protocol.model.client.RspVoiceAssistantControlModel;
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
import com.autonavi.amapauto.protocol.model.client.common.ProtocolVersionModel;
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
import com.autonavi.amapauto.protocol.model.client.user.ReqOpenSavesModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestHistoryPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestSilentAutoLoginModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestUnionAutoUserModel;
import com.autonavi.amapauto.protocol.model.client.user.SetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ResponseOilVolume;

import java.io.UnsupportedEncodingException;

/**
 * Used as a ResultConverter: convert is the entry point for incoming data, and convertDataToClient
 * is called separately for the reply. The only instance state is protocolSimulator.
 */
public class AidlModelDataHandler implements ResultConverter {
    /**
     * Created with false and reused for every message. Debug verification calls its model class
     * and name setters just before verify, but only when getModelInfo has an entry for the
     * protocol id; otherwise those setters are skipped entirely.
     */
    public ModelAssert protocolSimulator = new ModelAssert(false);

    /**
     * Entry point of the ResultConverter contract. The argument must be a ProtocolModel, or the
     * cast throws ClassCastException. A null argument survives the cast and comes back as a null
     * action.
     */
    @Override
    public BaseAction convert(Object from) {
        ProtocolModel response = (ProtocolModel) from;
        // The ProtocolModel is only a wrapper; the payload that selects the action is pulled out
        // of it inside handleProtocolModelData.
        return handleProtocolModelData(response);
    }

    /**
     * 将处理结果数据对象填充到协议模型对象中
     *
     * @param actionResult 结果集数据
     * @return 协议模型对象
     */
    public ProtocolBaseModel convertDataToClient(BaseAction actionResult) {
        // A null action yields no reply. The check has to come first because the log call below
        // reads the action's id and success flag.
        if (actionResult == null) {
            return null;
        }
        // Logged before the provider check, so every non-null result is logged, even when no reply
        // model comes out of it.
        Logger2.info("[Protocol] AidlModelDataHandle", "AidlModelConnection convertDataToClient actionId:{?} isSuccessed:{?}", actionResult.getActionId(), actionResult.isSuccessed);
        ProtocolBaseModel protocolBaseModel = null;
        // Only actions that implement ProtocolModelProvider can supply a reply model. For any
        // other action protocolBaseModel stays null, the try block does nothing and the method
        // returns null.
        if (actionResult instanceof ProtocolModelProvider) {
            // The provider supplies the reply object itself. The setters below modify that same
            // reference in place, so the object the action holds is stamped as well.
            protocolBaseModel = ((ProtocolModelProvider) actionResult).getProtocolModel();
        }

        // Failures while stamping are logged and swallowed, and the model is returned anyway. If
        // the action has no CallbackInfo, for instance one not created by handleProtocolModelData,
        // reading callbackId throws after the protocol id was already set. The caller then
        // receives a model with an id but without callback id, package name, var1 or timestamp.
        try {
            if (protocolBaseModel != null) {
                CallbackInfo callbackInfo = (CallbackInfo) actionResult.callbackInfo;
                // The reply's own protocol id wins when it is positive; only an unset id of zero
                // or below is filled from the action. Example: a reply model holding 0 from an
                // action whose getActionId returns 30406 leaves here as 30406. A model already
                // holding 80140 keeps 80140.
                if (protocolBaseModel.getProtocolID() <= 0) {
                    protocolBaseModel.setProtocolID(actionResult.getActionId());
                }
                // These four fields mirror the ones copied from the request in
                // handleProtocolModelData, so the caller can match the reply to its original call.
                // remark is not carried over in either direction.
                protocolBaseModel.setCallbackId(callbackInfo.callbackId);
                protocolBaseModel.setPackageName(callbackInfo.packageName);
                protocolBaseModel.setVar1(callbackInfo.var1);
                protocolBaseModel.setTimeStamp(callbackInfo.timeStamp);
            }
        } catch (Exception e) {
            // Only the exception message and the exception are logged. The possibly half-stamped
            // model still goes back to the caller on the next line.
            Logger2.error("[Protocol] AidlModelDataHandle", e.getMessage(), e);
        }

        return protocolBaseModel;
    }

    /**
     * Builds at most one action per message. A null model, a null payload and an unknown protocol
     * id all give null. A known id gives a new action whose CallbackInfo and protocol id are
     * filled before it is returned. Logging, collection and debug checks run before dispatch, so
     * they also run for ids the switch does not know.
     */
    public BaseAction handleProtocolModelData(ProtocolModel protocolModel) {
        if (protocolModel == null) {
            return null;
        }
        BaseAction baseAction;
        // s() yields the wrapped payload. When it is null, the whole dispatch is skipped and the
        // else branch returns null without any logging.
        ProtocolBaseModel protocolBaseModel = protocolModel.s();
        // -1 is only a placeholder. Whenever it is not overwritten, the payload is null and no
        // action is built, so the value never reaches setProtocolId.
        int protocolID = -1;
        if (protocolBaseModel != null) {
            protocolID = protocolBaseModel.getProtocolID();
            // This is the package name carried inside the payload; it decides collection below and
            // is later copied into the CallbackInfo.
            String packageName = protocolBaseModel.getPackageName();
            // The payload is serialised to JSON once here, and the same string feeds the log line,
            // debug verification and collection.
            String simulateDataForAidlModel = protocolBaseModel.toJsonObject().toString();
            // Logs the id, the concrete payload class and the JSON for every message that has a
            // payload, whatever the collection decision turns out to be.
            Logger2.info("[Protocol] AidlModelDataHandle", "AidlModelConnection#handleProtocolModelData#protocolID={?}#{?}#{?}", protocolID, protocolBaseModel.getClass().getName(), simulateDataForAidlModel);
            // Whether to collect is decided per calling package by the secondary manager of the
            // DataCollectionFilterManager singleton. A payload from a package it does not select
            // only gets the log line in the else branch.
            WhitelistedPackages secondaryManager = DataCollectionFilterManager.getInstance().getSecondaryManager();
            boolean isNeedCollection = secondaryManager.isNeedCollection(packageName);

            if (isNeedCollection) {
                Logger2.info("[Protocol] AidlModelDataHandle", "[ALSimulate] simulateDataForAidlModel = {?}", simulateDataForAidlModel);
                // Verification against the simulator runs only when protocol debugging is switched
                // on, and only for packages already selected for collection.
                if (ProtocolAssertDebugUtils.isProtocolDebugOpen()) {
                    // The model class and name are looked up by protocol id. When no entry exists,
                    // verify still runs, just without the setters being called first.
                    ModelNameAndClass modelInfo = protocolSimulator.getModelInfo(protocolID);
                    if (null != modelInfo) {
                        protocolSimulator.setModelClass(modelInfo.getModelClass());
                        protocolSimulator.setModelName(modelInfo.getModelName());
                    }
                    // verify receives the JSON, the protocol id as a decimal string (30406 becomes
                    // "30406") and a fixed literal. notifyDone follows straight after, once per
                    // verified message.
                    protocolSimulator.verify(simulateDataForAidlModel, protocolID + "", "202012101229");
                    protocolSimulator.notifyDone();

                } else {
                    Logger2.info("[Protocol] AidlModelDataHandle", "[ALSimulate] isProtocolDebugOpen = false");
                }

                try {
                    // The JSON is collected as Base64 of its UTF-8 bytes, and NO_WRAP keeps the
                    // result on one line with no inserted line breaks. Every Java platform must
                    // support UTF-8, so the catch is not expected to fire. If it did, the plain
                    // JSON would be collected instead of the encoded form.
                    simulateDataForAidlModel = Base64.encodeToString(simulateDataForAidlModel.getBytes("UTF-8"), Base64.NO_WRAP);
                    Logger2.info("[Protocol] AidlModelDataHandle", "[ALSimulate] base64 encode simulateData = {?}", simulateDataForAidlModel);
                } catch (UnsupportedEncodingException e) {
                    Logger2.info("[Protocol] AidlModelDataHandle", e.toString());
                }
                // Collection happens whether or not debug verification ran. The first argument is
                // the constant 1, and the last is the protocol id as a string, matching the form
                // passed to verify.
                SimulateCollectionUtils.collectAlarmData(1, simulateDataForAidlModel, protocolID + "");
            } else {
                Logger2.info("[Protocol] AidlModelDataHandle", "[ALSimulate] simulateDataForAidlModel isNeedCollection == false");
            }

            // Dispatch table: each listed id expects exactly one payload class and builds one
            // action around it. The downcast trusts the id, so a payload whose class does not
            // match its id throws ClassCastException out of this method; nothing here catches it.
            // Cases with braces get their own scope and can all name their variable model.
            // Unbraced cases share the switch's scope, so their variable names must all differ.
            switch (protocolID) {
                // A switch matches on value alone, so the order of cases has no effect and a new
                // id can go anywhere. A duplicate case label would not compile, which guards
                // against mapping one id twice.
                case 30000: {
                    //地图操作
                    MapOperaModel model = (MapOperaModel) protocolBaseModel;
                    baseAction = new MapOperaAction(model);
                    break;
                }

                case 30001: {
                    ///返回地图
                    BackToMapModel model = (BackToMapModel) protocolBaseModel;
                    baseAction = new BackToMapAction(model);
                    break;
                }

                case 30002: {
                    //显示我的位置
                    ShowMyLocationModel model = (ShowMyLocationModel) protocolBaseModel;
                    baseAction = new ShowMyLocationAction2(model);
                    break;
                }

                // Every case repeats the same two steps, downcast then construct. Adding an id
                // needs its import, a case with the cast and the action constructor, and nothing
                // else in this method, because the callback and protocol id are stamped after the
                // switch for every case.
                case 30003: {
                    //开关实时路况 30003
                    ShowTrafficModel model = (ShowTrafficModel) protocolBaseModel;
                    baseAction = new TrafficConditionAction(model);
                    break;
                }

                case 30004: {
                    //添加常用点 30004
                    FavoriteCurrentPoiModel model = (FavoriteCurrentPoiModel) protocolBaseModel;
                    baseAction = new AddCurPoiInFavoriteAction(model);
                    break;
                }
                case 30005: {
                    //请求全览的路径信息 30005
                    RequestRouteInfoModel model = (RequestRouteInfoModel) protocolBaseModel;
                    baseAction = new GetRouteInfoAction(model);
                    break;
                }
                // Setting mute (30006) builds NaviMuteAction2, while reading it (30008) builds
                // NaviMuteAction, so the setter and the getter are handled by different classes.
                case 30006: {
                    //设置静音 30006
                    SetNaviMuteModel model = (SetNaviMuteModel) protocolBaseModel;
                    baseAction = new NaviMuteAction2(model);
                    break;
                }
                // 30007 has no case, so a message with that id ends in default and yields null
                // even though it was logged.
                case 30008: {
                    //获取静音 30008
                    GetNaviMuteModel model = (GetNaviMuteModel) protocolBaseModel;
                    baseAction = new NaviMuteAction(model);
                    break;
                }
                case 30009: {
                    //注册主动对话任务
                    RegisterActiveDialogueModel model = (RegisterActiveDialogueModel) protocolBaseModel;
                    baseAction = new RegisterActiveDialogueTask(model);
                    break;
                }
                case 30010: {
                    //回家或去公司 30010
                    GoToHomeOrCopType model = (GoToHomeOrCopType) protocolBaseModel;
                    baseAction = new GoToHomeOrCopTypeAction(model);
                    break;
                }
                case 30011: {
                    //上报导航类型 30011
                    ReportNaviModel model = (ReportNaviModel) protocolBaseModel;
                    baseAction = new SetReportNaviAction(model);
                    break;
                }
                case 30012: {
                    //显示点在地图上 30012
                    ViewPoiModel model = (ViewPoiModel) protocolBaseModel;
                    baseAction = new PoiLabelAction(model);
                    break;
                }
                // A FrequentPoisModel is turned into AlongWaySearchAction2. That is a different
                // class from the AlongWaySearchAction that 30302 builds from
                // AlongTheWaySearchModel.
                case 30013: {
                    //检索常用点 30013
                    FrequentPoisModel model = (FrequentPoisModel) protocolBaseModel;
                    baseAction = new AlongWaySearchAction2(model);
                    break;
                }
                // From here on, some cases are written without braces. Their variables live in the
                // switch-wide scope, which is why each of them needs a name of its own.
                case 30015:
                    //切换主题
                    SwitchAutoThemeModel switchAutoThemeModel = (SwitchAutoThemeModel) protocolBaseModel;
                    baseAction = new SwitchAutoThemeTask(switchAutoThemeModel);
                    break;
                case 30016:
                    //巡航播报类型
                    CruisePlayTypeModel cruisePlayTypeModel = (CruisePlayTypeModel) protocolBaseModel;
                    baseAction = new CruiseSettingAction(cruisePlayTypeModel);
                    break;
                // Both ids share one body, so either one must carry a KeyWordSearchModel, and both
                // produce a SearchAction. The id that actually arrived is still passed to the
                // action later through setProtocolId.
                case 30300:
                case 30303: {
                    // 发起关键词检索
                    KeyWordSearchModel model = (KeyWordSearchModel) protocolBaseModel;
                    baseAction = new SearchAction(model);
                    break;
                }
                // AroundSearchAction is built from AroundSearchModel here and from
                // HomeCompanyAroundSearchModel under 30304, so it accepts both payload types.
                case 30301: { // 发起周边检索 30301
                    AroundSearchModel model = (AroundSearchModel) protocolBaseModel;
                    baseAction = new AroundSearchAction(model);
                    break;
                }
                case 30302: { // 沿途检索 30302
                    AlongTheWaySearchModel model = (AlongTheWaySearchModel) protocolBaseModel;
                    baseAction = new AlongWaySearchAction(model);
                    break;
                }
                // Second producer of AroundSearchAction. The action also receives 30304 through
                // setProtocolId after the switch, rather than 30301.
                case 30304: { // 家或公司周边检索
                    HomeCompanyAroundSearchModel model = (HomeCompanyAroundSearchModel) protocolBaseModel;
                    baseAction = new AroundSearchAction(model);
                    break;
                }
                case 30305: { // 请求历史目的地 30305
                    RequestHistoryPoiModel model = (RequestHistoryPoiModel) protocolBaseModel;
                    baseAction = new HistoryDestinationInfoAction(model);
                    break;
                }

                case 30306: { // 页面跳转 30306
                    PageJumpModel model = (PageJumpModel) protocolBaseModel;
                    baseAction = new PageJumpAction(model);
                    break;
                }

                // 30401 and 30403 have no case and fall to default, returning null.
                case 30400:
                    // 发起特殊的 POI 导航。
                    SpecialPoiNaviModel specialPoiNaviModel = (SpecialPoiNaviModel) protocolBaseModel;
                    baseAction = new HomeOrCompanyNaviAction(specialPoiNaviModel);
                    break;

                // The payload class for this id is RequestRouteExModel. It is not
                // RequestRouteInfoModel, which belongs to 30005 and builds GetRouteInfoAction
                // instead.
                case 30402:
                    // 请求算路
                    RequestRouteExModel requestRouteExModel = (RequestRouteExModel) protocolBaseModel;
                    baseAction = new RoutePlanAction(requestRouteExModel);
                    break;

                case 30404:
                    // 发送选择需要的路线指令
                    SelectRouteModel selectRouteModel = (SelectRouteModel) protocolBaseModel;
                    baseAction = new SelectRouteTask(selectRouteModel);
                    break;

                case 30405:
                    // 请求当前选择的路权偏好（路权枚举值）
                    NaviRoutePreferModel naviRoutePreferModel = (NaviRoutePreferModel) protocolBaseModel;
                    baseAction = new RoutePreferRequest(naviRoutePreferModel);
                    break;

                case 30406:
                    // 导航操作
                    NaviOperaModel naviOperaModel = (NaviOperaModel) protocolBaseModel;
                    baseAction = new NaviOperaAction(naviOperaModel);
                    break;

                case 30407:
                    //请求获取最新的导航信息
                    RequestGuideInfoModel requestGuideInfoModel = (RequestGuideInfoModel) protocolBaseModel;
                    baseAction = new LastGuideInfoAction(requestGuideInfoModel);
                    break;

                case 30408:
                    //查询前方路况信息
                    RequestFrontTrafficRadioModel requestFrontTrafficRadioModel = (RequestFrontTrafficRadioModel) protocolBaseModel;
                    baseAction = new LocationTrafficInfoAction(requestFrontTrafficRadioModel);
                    break;

                case 30409:
                    //修改途经点
                    ModifyNaviViaModel modifyNaviViaModel = (ModifyNaviViaModel) protocolBaseModel;
                    baseAction = new NaviViaModifyAction(modifyNaviViaModel);
                    break;

                case 30410:
                    //查询当前导航的高速出入口信息
                    RequestHighwayExitModel requestHighwayExitModel = (RequestHighwayExitModel) protocolBaseModel;
                    baseAction = new NaviExitInfoAction(requestHighwayExitModel);
                    break;

                // The local variable is named shareTripAction but holds the payload model. The
                // action is the ShareTripByPhoneAction built from it.
                case 30411: {
                    //分享行程 通过手机号
                    ShareTripByTelNumModel shareTripAction = (ShareTripByTelNumModel) protocolBaseModel;
                    baseAction = new ShareTripByPhoneAction(shareTripAction);
                    break;
                }
                case 30413: {
                    //通告TSR信息
                    TSRInfoModel tsrInfoModel = (TSRInfoModel) protocolBaseModel;
                    baseAction = new TsrInfoAction(tsrInfoModel);
                    break;
                }
                // The short name pm is confined to this braced case, so it cannot clash with names
                // declared in the unbraced cases.
                case 30417: {
                    //通用协议服务返回泊车项点处理
                    ParkOperaModel pm = (ParkOperaModel) protocolBaseModel;
                    baseAction = new ParkingSelectionRequest(pm);
                    break;
                }
                // Back to unbraced cases: avoidJamOperaModel and the names that follow must stay
                // unique across the whole switch.
                case 30419:
                    //躲避拥堵操作
                    AvoidJamOperaModel avoidJamOperaModel = (AvoidJamOperaModel) protocolBaseModel;
                    baseAction = new AvoidJamOperaAction(avoidJamOperaModel);
                    break;
                case 30420:
                    //低油量提醒操作
                    OilLowRemindOperaModel oilLowRemindOperaModel = (OilLowRemindOperaModel) protocolBaseModel;
                    baseAction = new OilLowRemindOperaTask(oilLowRemindOperaModel);
                    break;
                case 30423: {
                    //续航选择 30423
                    ContinueNaviOperaModel enduranceModel = (ContinueNaviOperaModel) protocolBaseModel;
                    baseAction = new EnduranceChooseAction(enduranceModel);
                    break;
                }
                case 30427: { //设置躲避限行
                    SwitchAvoidLimitModel switchAvoidLimitModel = (SwitchAvoidLimitModel) protocolBaseModel;
                    baseAction = new SwitchAvoidLimitTask(switchAvoidLimitModel);
                    break;
                }
                case 30431:
                    //设置雨刷状态
                    SetWipeStateModel setWipeStateModel = (SetWipeStateModel) protocolBaseModel;
                    baseAction = new SetWipeStateTask(setWipeStateModel);
                    break;
                case 30432:
                    //设置导航类型
                    SetNaviTypeModel setNaviTypeModel = (SetNaviTypeModel) protocolBaseModel;
                    baseAction = new SetNaviTypeAction(setNaviTypeModel);
                    break;
                // Braced even though its neighbours are not, so cameraStatusNotifyModel is
                // confined to this case.
                case 30434: {// 摄像头状态通知
                    CameraStatusNotifyModel cameraStatusNotifyModel = (CameraStatusNotifyModel) protocolBaseModel;
                    baseAction = new CameraStatusNotifyTask(cameraStatusNotifyModel);

                    break;
                }
                case 30436: {
                    TmcSegmentDispatchControlModel tmcSegmentDispatchControlModel = (TmcSegmentDispatchControlModel) protocolBaseModel;
                    baseAction = new TmcSegmentDispatchAction(tmcSegmentDispatchControlModel);
                    break;
                }

                // Ids between the listed 305xx values, such as 30501 and 30503, have no case and
                // return null.
                case 30500:
                    //请求绑定
                    RequestBindUserModel requestBindUserModel = (RequestBindUserModel) protocolBaseModel;
                    baseAction = new RequestBindUserTask(requestBindUserModel);

                    break;

                case 30502:
                    //响应绑定
                    AckRequestBindUserModel ackRequestBindUserModel = (AckRequestBindUserModel) protocolBaseModel;
                    baseAction = new AckRequestBindUserTask(ackRequestBindUserModel);
                    break;

                case 30504:
                    //登出
                    LogoutUserModel logoutUserModel = (LogoutUserModel) protocolBaseModel;
                    baseAction = new LogoutAction(logoutUserModel);
                    break;

                case 30507:
                    //增加Home or Company
                    FavoriteTypeModel favoriteTypeModel = (FavoriteTypeModel) protocolBaseModel;
                    baseAction = new FavoriteHomeCompanyAction(favoriteTypeModel);
                    break;

                case 30509:
                    RequestFavoritePoiModel requestFavoritePoiModel = (RequestFavoritePoiModel) protocolBaseModel;
                    baseAction = new RequestFavoritePoiTask(requestFavoritePoiModel);
                    break;

                case 30511:
                    // 绑定账号请求
                    RequestUnionAutoUserModel requestUnionAutoUserModel = (RequestUnionAutoUserModel) protocolBaseModel;
                    baseAction = new RequestUnionAutoAction(requestUnionAutoUserModel);
                    break;
                case 30515:
                    RequestSilentAutoLoginModel requestSilentAutoLoginModel = (RequestSilentAutoLoginModel) protocolBaseModel;
                    baseAction = new RequestSilentAutoLoginAction(requestSilentAutoLoginModel);
                    break;
                // This payload class comes from the service model package. Every other case takes
                // its payload class from a package under client.
                case 30601:
                    // 获取油量
                    ResponseOilVolume responseOilVolume = (ResponseOilVolume) protocolBaseModel;
                    baseAction = new ResponseOilVolumeTask(responseOilVolume);
                    break;

                case 30604:
                    //上报车辆详细信息
                    CarVehicleInfoModel carVehicleInfoModel = (CarVehicleInfoModel) protocolBaseModel;
                    baseAction = new VehicleInfoAction(carVehicleInfoModel);
                    break;

                case 30607:
                    //上报车身模块状态数据
                    ResponseCarHWStatusModel carHWStatusModel = (ResponseCarHWStatusModel) protocolBaseModel;
                    baseAction = new CarHwStatusAction(carHWStatusModel);
                    break;

                // 30800 is the only id in the 308xx range and builds ExScreenOperaAction from
                // ExScreenOperaModel.
                case 30800:
                    ExScreenOperaModel exScreenOperaModel = (ExScreenOperaModel) protocolBaseModel;
                    baseAction = new ExScreenOperaAction(exScreenOperaModel);
                    break;

                case 30901:
                    //设置系统字体
                    SetSystemFontModel setSystemFontModel = (SetSystemFontModel) protocolBaseModel;
                    baseAction = new SetSystemFontAction(setSystemFontModel);
                    break;

                // The 80xxx ids start here and are not in numeric order: they run from 80023 to
                // 80048, then restart at 80008. That is harmless for a switch, but anyone looking
                // for a free id must scan the whole list.
                case 80023:
                    //检索结果操作 80023
                    ReqSearchResultOperateModel searchResultOperate = (ReqSearchResultOperateModel) protocolBaseModel;
                    baseAction = new SearchResultOperate(searchResultOperate);
                    break;
                // Setting the day/night mode (80024) and querying it (80025) build unrelated
                // classes, ReqSettingDayNightModeTask and DayNightModeRequest.
                case 80024:
                    //80024 设置昼夜模式
                    ReqSettingDayNightModeModel switchDayNightModeModel = (ReqSettingDayNightModeModel) protocolBaseModel;
                    baseAction = new ReqSettingDayNightModeTask(switchDayNightModeModel);
                    break;
                case 80025:
                    //80025 查询昼夜模式
                    ReqQueryDayNightModeModel queryDayNightModeModel = (ReqQueryDayNightModeModel) protocolBaseModel;
                    baseAction = new DayNightModeRequest(queryDayNightModeModel);
                    break;
                case 80026:
                    //请求地图当前状态
                    ReqQueryLastMapStatusModel queryLastMapStatusModel = (ReqQueryLastMapStatusModel) protocolBaseModel;
                    baseAction = new QueryLastMapStatusAction(queryLastMapStatusModel);
                    break;
                case 80035:
                    //补能通知
                    ReqAdditionalEnergyNotifyModel reqAdditionalEnergyNotifyModel = (ReqAdditionalEnergyNotifyModel) protocolBaseModel;
                    baseAction = new AdditionalEnergyNotifyAction(reqAdditionalEnergyNotifyModel);
                    break;
                case 80036:
                    //驾驶模式变化通知
                    ReqDrivingModeChangeNotifyModel reqDrivingModeChangeNotifyModel = (ReqDrivingModeChangeNotifyModel) protocolBaseModel;
                    baseAction = new DriveModeAction(reqDrivingModeChangeNotifyModel);
                    break;
                case 80037:
                    //充电状态通知
                    ReqCarChargeStateNotifyModel reqCarChargeStateNotifyModel = (ReqCarChargeStateNotifyModel) protocolBaseModel;
                    baseAction = new ChargingStateAction(reqCarChargeStateNotifyModel);
                    break;
                case 80038:
                    //车辆能量信息
                    RspCarEnergyInfoModel rspCarEnergyInfoModel = (RspCarEnergyInfoModel) protocolBaseModel;
                    baseAction = new PowerInfoAction(rspCarEnergyInfoModel);
                    break;
                case 80042:
                    //清除历史操作记录
                    ReqClearHistoryOperationRecordModel reqClearHistoryOperationRecordModel = (ReqClearHistoryOperationRecordModel) protocolBaseModel;
                    baseAction = new ClearHistoryOperationRecordAction(reqClearHistoryOperationRecordModel);
                    break;
                case 80043:
                    //恢复默认设置
                    ReqRestoreDefaultSettingsModel reqRestoreDefaultSettingsModel = (ReqRestoreDefaultSettingsModel) protocolBaseModel;
                    baseAction = new FactoryResetAction(reqRestoreDefaultSettingsModel);
                    break;
                case 80044:
                    //进入Auto
                    ReqEnterAutoModel reqEnterAutoModel = (ReqEnterAutoModel) protocolBaseModel;
                    baseAction = new EnterAutoAction(reqEnterAutoModel);
                    break;
                case 80045:
                    //退出Auto
                    ReqExitAutoModel reqExitAutoModel = (ReqExitAutoModel) protocolBaseModel;
                    baseAction = new ExitAppAction(reqExitAutoModel);
                    break;
                case 80046:
                    //最小化Auto
                    ReqMinimizeAutoModel reqMinimizeAutoModel = (ReqMinimizeAutoModel) protocolBaseModel;
                    baseAction = new BackgroundAction(reqMinimizeAutoModel);
                    break;
                case 80047:
                    //打开收藏夹
                    ReqOpenSavesModel reqOpenSavesModel = (ReqOpenSavesModel) protocolBaseModel;
                    baseAction = new OpenFavoriteAction(reqOpenSavesModel);
                    break;
                case 80048:
                    //地图八方向移动
                    ReqMapMoveofEightDirectionModel reqMapMoveofEightDirectionModel = (ReqMapMoveofEightDirectionModel) protocolBaseModel;
                    baseAction = new MapMoveEightDirectionAction(reqMapMoveofEightDirectionModel);
                    break;
                case 80008:
                    //查询地图当前状态
                    ReqMapStateInfoQueryModel mapStateInfoQueryModel = (ReqMapStateInfoQueryModel) protocolBaseModel;
                    // The version check happens per message, not at construction. When
                    // AutoVersion.isAtLeast460 is true, the query becomes MapStateInfoQueryTask;
                    // otherwise it becomes MapStateQueryAction. The break inside the if stops the
                    // fallback assignment from overwriting the newer task.
                    if (AutoVersion.isAtLeast460()) {
                        baseAction = new MapStateInfoQueryTask(mapStateInfoQueryModel);
                        break;
                    }

                    baseAction = new MapStateQueryAction(mapStateInfoQueryModel);
                    break;
                // Several payloads in this range are Rsp-prefixed models rather than Req ones,
                // such as 80011, 80013 and 80021. They are dispatched in exactly the same way, by
                // wrapping them in an action.
                case 80011:
                    //AR导航是否可用通知
                    RspIsARNaviEnableNotifyModel isARNaviEnableNotifyModel = (RspIsARNaviEnableNotifyModel) protocolBaseModel;
                    baseAction = new IsARNaviEnableNotifyAction(isARNaviEnableNotifyModel);
                    break;
                case 80013:
                    //向Auto通知音量
                    RspVolumeNotifyToAutoModel volumeNotifyToAutoModel = (RspVolumeNotifyToAutoModel) protocolBaseModel;
                    baseAction = new VolumeNotifyAction(volumeNotifyToAutoModel);
                    break;
                case 80021:
                    //获取Ar摄像头id
                    RspArCameraIdModel arCameraIdModel = (RspArCameraIdModel) protocolBaseModel;
                    baseAction = new ArCameraIdAction(arCameraIdModel);
                    break;

                case 80030:
                    //获取地区信息
                    ReqGetAreaInfoModel reqGetAreaInfoModel = (ReqGetAreaInfoModel) protocolBaseModel;
                    baseAction = new ReqGetAreaInfoTask(reqGetAreaInfoModel);
                    break;

                case 80040:
                    //车辆状态通知
                    RspNotifyVehicleStateModel rspNotifyVehicleStateModel = (RspNotifyVehicleStateModel) protocolBaseModel;
                    baseAction = new VehicleStateNotify(rspNotifyVehicleStateModel);
                    break;

                case 80051:
                    //车队IM操作
                    ReqFleetIMOperationModel reqFleetIMOperationModel = (ReqFleetIMOperationModel) protocolBaseModel;
                    baseAction = new ReqFleetIMOperationTask(reqFleetIMOperationModel);
                    break;

                // reqModel here and reqModel1 under 80141 share the switch scope, hence the
                // numeric suffix that avoids a duplicate declaration.
                case 80059: //通勤提示语气泡展示或者收起
                    ReqControlCommuteTipShowOrNotModel reqModel = (ReqControlCommuteTipShowOrNotModel) protocolBaseModel;
                    baseAction = new CommuteTipAction(reqModel);
                    break;
                case 80060: //续航提示语气泡展示或者收起
                    ReqControlContinueNaviTipShowOrNotModel continueNaviTipModel = (ReqControlContinueNaviTipShowOrNotModel) protocolBaseModel;
                    baseAction = new ReqControlContinueNaviTipTask(continueNaviTipModel);
                    break;

                case 80067:
                    ReqActivateStatusModel reqActivateStatusModel = (ReqActivateStatusModel) protocolBaseModel;
                    baseAction = new ActivateStatusAction(reqActivateStatusModel);
                    break;
                case 80069:
                    //上报交通事件
                    ReqTrafficEventsReportModel trafficEventsReportModel = (ReqTrafficEventsReportModel) protocolBaseModel;
                    baseAction = new ReqTrafficEventsReportTask(trafficEventsReportModel);
                    break;

                case 80072:
                    //查询收藏夹信息
                    ReqQuerySavesModel reqQuerySavesModel = (ReqQuerySavesModel) protocolBaseModel;
                    baseAction = new FavoriteInfoAction(reqQuerySavesModel);
                    break;

                case 80073:
                    //疲劳驾驶广播语交互
                    ReqFatigueDrivingBroadcastModel reqFatigueDrivingBroadcastModel = (ReqFatigueDrivingBroadcastModel) protocolBaseModel;
                    baseAction = new FatigueDrivingAction(reqFatigueDrivingBroadcastModel);
                    break;

                case 80074:
                    //是否允许导航状态通知（HUD）
                    ReqHUDnavigationModel reqHUDnavigationModel = (ReqHUDnavigationModel) protocolBaseModel;
                    baseAction = new HudEnableAction(reqHUDnavigationModel);
                    break;

                case 80075:
                    //限速提醒开关状态通知
                    RspSpeedLimitSwitchStateNotifyModel rspSpeedLimitSwitchStateNotifyModel = (RspSpeedLimitSwitchStateNotifyModel) protocolBaseModel;
                    baseAction = new AdasSpeedLimitSwitch(rspSpeedLimitSwitchStateNotifyModel);
                    break;

                case 80076:
                    //路线预览开关
                    ReqRouteOverviewModel reqRouteOverviewModel = (ReqRouteOverviewModel) protocolBaseModel;
                    baseAction = new RouteOverviewAction(reqRouteOverviewModel);
                    break;

                case 80077:
                    //是否处于预览状态
                    ReqWhetherBackOverviewStatusModel reqWhetherBackOverviewStatusModel = (ReqWhetherBackOverviewStatusModel) protocolBaseModel;
                    baseAction = new NaviPreviewAction(reqWhetherBackOverviewStatusModel);
                    break;

                case 80078:
                    //结束导航
                    ReqEndNavigationModel reqEndNavigationModel = (ReqEndNavigationModel) protocolBaseModel;
                    baseAction = new ReqEndNavigationTask(reqEndNavigationModel);
                    break;


                case 80079:
                    //请求软件版本信息
                    ReqSoftwareInfoQueryModel reqSoftwareInfoQueryModel = (ReqSoftwareInfoQueryModel) protocolBaseModel;
                    baseAction = new QuerySoftwareInfoAction(reqSoftwareInfoQueryModel);
                    break;

                case 80081:
                    //通知页面刷新或退出或刷新小部件信息
                    ReqNoticeOperateModel rnom = (ReqNoticeOperateModel) protocolBaseModel;
                    baseAction = new PageNoticeOperation(rnom);
                    break;

                case 80082:
                    //请求播报文本
                    ReqTTStextforAutoModel reqTTStextforAutoModel = (ReqTTStextforAutoModel) protocolBaseModel;
                    baseAction = new PlaySoundAction(reqTTStextforAutoModel);
                    break;

                case 80083:
                    //请求重复播报
                    ReqRepeatBroadcastModel reqRepeatBroadcastModel = (ReqRepeatBroadcastModel) protocolBaseModel;
                    baseAction = new RepeatLastVoiceAction(reqRepeatBroadcastModel);
                    break;

                case 80084:
                    //拍照结果
                    RspPhotoModel rspPhotoModel = (RspPhotoModel) protocolBaseModel;
                    baseAction = new PhotoResultRequest(rspPhotoModel);
                    break;

                case 80085:
                    //设置播报角色
                    ReqSettingBroadcastRolesModel reqSettingBroadcastRolesModel = (ReqSettingBroadcastRolesModel) protocolBaseModel;
                    baseAction = new SetVoiceRoleAction(reqSettingBroadcastRolesModel);
                    break;

                case 80087:
                    RspVoiceAssistantControlModel rspVoiceAssistantControlModel = (RspVoiceAssistantControlModel) protocolBaseModel;
                    baseAction = new VoiceControlAction(rspVoiceAssistantControlModel);
                    break;

                case 80088:
                    //ACC on通知
                    ReqAccONNotifyModel reqAccONNotifyModel = (ReqAccONNotifyModel) protocolBaseModel;
                    baseAction = new AccOnAction(reqAccONNotifyModel);
                    break;

                case 80089:
                    //推送到车信息
                    RspSend2carInfoModel rspSend2carInfoModel = (RspSend2carInfoModel) protocolBaseModel;
                    baseAction = new Send2CarCard(rspSend2carInfoModel);
                    break;

                case 80090:
                    //移动地图
                    ReqMoveMapModel reqMoveMapModel = (ReqMoveMapModel) protocolBaseModel;
                    baseAction = new ReqMoveMapTask(reqMoveMapModel);
                    break;

                case 80097:
                    //查询是否有在有效期的导航限行信息
                    ReqTrafficRestrictQueryModel reqTrafficRestrictQueryModel = (ReqTrafficRestrictQueryModel) protocolBaseModel;
                    baseAction = new TrafficRestrictQueryAction(reqTrafficRestrictQueryModel);
                    break;

                case 80099:
                    //导航引导信息输出请求
                    ReqGuideInfoOutputModel reqGuideInfoOutputModel = (ReqGuideInfoOutputModel) protocolBaseModel;
                    baseAction = new GuideInfoAction2(reqGuideInfoOutputModel);
                    break;

                // 80101, 80102, 80110 and 80111 each map to their own action class, independent of
                // the 30800 case that uses ExScreenOperaModel.
                case 80101:
                    //展示扩展屏地图
                    ReqSetExpansionScreenJVSwitchModel reqSetExpansionScreenJVSwitchModel = (ReqSetExpansionScreenJVSwitchModel) protocolBaseModel;
                    baseAction = new ExpansionScreenSwitchTask(reqSetExpansionScreenJVSwitchModel);
                    break;

                case 80102:
                    //用于设置导航扩展屏的安装类型
                    ReqSetExpansionScreenTypeModel reqSetExpansionScreenTypeModel = (ReqSetExpansionScreenTypeModel) protocolBaseModel;
                    baseAction = new SetExpansionScreenTypeAction(reqSetExpansionScreenTypeModel);
                    break;

                case 80104:
                    //车牌号设置
                    ReqCarPlateInfoModel reqCarPlateInfoModel = (ReqCarPlateInfoModel) protocolBaseModel;
                    baseAction = new CarPlateSetAction(reqCarPlateInfoModel);
                    break;

                case 80107:
                    //切换主辅路
                    ReqSwitchMainAndAuxiliaryRoadModel reqSwitchMainAndAuxiliaryRoadModel = (ReqSwitchMainAndAuxiliaryRoadModel) protocolBaseModel;
                    baseAction = new ReqSwitchMainAndAuxiliaryRoadTask(reqSwitchMainAndAuxiliaryRoadModel);
                    break;

                case 80110:
                    //扩展屏导航API车机动作提供
                    ReqExternalScreenActionModel reqExternalScreenActionModel =
                            (ReqExternalScreenActionModel) protocolBaseModel;
                    baseAction = new ExternalScreenAction(reqExternalScreenActionModel);
                    break;

                case 80111:
                    //扩展屏地图控制，缩放，漫游等功能
                    ReqSetExpansionScreenMapParmModel reqSetExpansionScreenMapParmModel = (ReqSetExpansionScreenMapParmModel) protocolBaseModel;
                    baseAction = new ExternalScreenControlAction(reqSetExpansionScreenMapParmModel);
                    break;

                case 80113:
                    //转换经纬度信息请求
                    ReqCoordinateTransformInfoModel reqCoordinateTransformInfoModel = (ReqCoordinateTransformInfoModel) protocolBaseModel;
                    baseAction = new LocationConvertAction(reqCoordinateTransformInfoModel);
                    break;

                case 80114:
                    //查询后台巡航开关状态
                    ReqQueryBackStageCuriseSwitchStateModel reqQueryBackStageCuriseSwitchStateModel = (ReqQueryBackStageCuriseSwitchStateModel) protocolBaseModel;
                    baseAction = new ReqQueryBackStageCuriseSwitchStateTask(reqQueryBackStageCuriseSwitchStateModel);
                    break;

                case 80115:
                    //网络定位开关状态请求
                    ReqNetworkPositionSwitchModel reqNetworkPositionSwitchModel = (ReqNetworkPositionSwitchModel) protocolBaseModel;
                    baseAction = new ReqNetworkPositionSwitchTask(reqNetworkPositionSwitchModel);
                    break;

                case 80123:
                    //AR导航车道信息上报
                    ReqArNavigationLDWInfoModel reqArNavigationLDWInfoModel = (ReqArNavigationLDWInfoModel) protocolBaseModel;
                    baseAction = new ArNavigationLDWInfoAction(reqArNavigationLDWInfoModel);
                    break;

                case 80124:
                    //查询车辆是否开启NOA功能
                    RspIsNOAFunctionOpenModel rspIsNOAFunctionOpenModel = (RspIsNOAFunctionOpenModel) protocolBaseModel;
                    baseAction = new NoaFunctionOpenAction(rspIsNOAFunctionOpenModel);
                    break;

                case 80127:
                    //请求车机选择家和公司的信息
                    ReqChooseHomeAndCompanyInfoModel reqChooseHomeAndCompanyInfoModel = (ReqChooseHomeAndCompanyInfoModel) protocolBaseModel;
                    baseAction = new ChooseHomeCompanyCard(reqChooseHomeAndCompanyInfoModel);
                    break;

                case 80128: //通勤按钮状态通知
                    ReqCommutingStatusModel reqCommutingStatusModel = (ReqCommutingStatusModel) protocolBaseModel;
                    baseAction = new CommutingStatusAction(reqCommutingStatusModel);
                    break;

                case 80129:
                    //请求获取路径配置信息
                    ReqPathConfigInfoModel reqPathConfigInfoModel = (ReqPathConfigInfoModel) protocolBaseModel;
                    baseAction = new ReqPathConfigInfoTask(reqPathConfigInfoModel);
                    break;

                case 80131:
                    //Auto升级回滚
                    ReqAutoUpdateRollBackModel reqAutoUpdateRollBackModel = (ReqAutoUpdateRollBackModel) protocolBaseModel;
                    baseAction = new AutoUpdateRollBackAction(reqAutoUpdateRollBackModel);
                    break;
                case 80132:
                    //请求将Auto切到前台
                    ReqBringAutoToForegroundModel reqBringAutoToForegroundModel = (ReqBringAutoToForegroundModel) protocolBaseModel;
                    baseAction = new BringToFrontAction(reqBringAutoToForegroundModel);
                    break;
                case 80133:
                    //网络状态信息报告
                    RspNetworkStatusInfoModel rspNetworkStatusInfoModel = (RspNetworkStatusInfoModel) protocolBaseModel;
                    baseAction = new NetworkStatusInfoAction(rspNetworkStatusInfoModel);
                    break;
                case 80134:
                    // 系统键盘状态通知
                    ReqSystemKeyboardStatusInformModel reqSystemKeyboardStatusInformModel =
                            (ReqSystemKeyboardStatusInformModel) protocolBaseModel;
                    baseAction = new SystemKeyboardStatusInformAction(reqSystemKeyboardStatusInformModel);
                    break;
                case 80138:
                    //途经点信息通知
                    ReqNewMidPOIsInfoNotifyModel reqNewMidPOIsInfoNotifyModel = (ReqNewMidPOIsInfoNotifyModel) protocolBaseModel;
                    baseAction = new NewMidPOIsInfoNotifyAction(reqNewMidPOIsInfoNotifyModel);
                    break;
                case 80139:
                    //新版收藏夹查询
                    ReqNewQuerySavesModel reqNewQuerySavesModel = (ReqNewQuerySavesModel) protocolBaseModel;
                    baseAction = new ReqNewQuerySavesTask(reqNewQuerySavesModel);
                    break;
                // 80140 carries an Rsp model and 80141 a Req model, and they build different task
                // classes, so the two directions of the account exchange are handled separately.
                case 80140:  //账号信息回复
                    RspGetAccountInfoModel accountInfoModel = (RspGetAccountInfoModel) protocolBaseModel;
                    baseAction = new RspGetAccountInfoTask(accountInfoModel);
                    break;
                case 80141: //请求账号信息
                    ReqGetAccountInfoFromAutoModel reqModel1 = (ReqGetAccountInfoFromAutoModel) protocolBaseModel;
                    baseAction = new ReqGetAccountInfoFromAutoTask(reqModel1);
                    break;
                case 80145: //请求车子能源类型信息
                    ReqGetVehicleEnergyTypeFromAutoModel energyTypeFromAutoModel = (ReqGetVehicleEnergyTypeFromAutoModel) protocolBaseModel;
                    baseAction = new ReqGetVehicleEnergyTypeFromAutoTask(energyTypeFromAutoModel);
                    break;

                // Same pairing as 80140 and 80141: 80147 takes the Rsp model into
                // GetManufactureInfoAction, and 80148 takes the Req model into
                // ManufactureInfoAction.
                case 80147: //厂商信息回复
                    RspGetManufactureInfoModel rspGetManufactureInfoModel1 = (RspGetManufactureInfoModel) protocolBaseModel;
                    baseAction = new GetManufactureInfoAction(rspGetManufactureInfoModel1);
                    break;

                case 80148: //请求厂商信息
                    ReqGetManufactureInfoFromAutoModel reqGetManufactureInfoFromAutoModel = (ReqGetManufactureInfoFromAutoModel) protocolBaseModel;
                    baseAction = new ManufactureInfoAction(reqGetManufactureInfoFromAutoModel);
                    break;

                case 80150:// AutoSDK向ManualSDK请求车牌信息
                    ReqGetPlateNumberFromAutoModel reqGetPlateNumberFromAutoModel = (ReqGetPlateNumberFromAutoModel) protocolBaseModel;
                    baseAction = new ReqGetPlateNumberFromAutoTask(reqGetPlateNumberFromAutoModel);
                    break;

                case 80153://通知车机途经点，终点变更
                    ReqGroupDestinationChangeModel reqGroupDestinationChangeModel = (ReqGroupDestinationChangeModel) protocolBaseModel;
                    baseAction = new GroupDestinationChangeAction(reqGroupDestinationChangeModel);
                    break;
                case 80154: //功能配置加载状态
                    ReqFuncConfigLoadingStatusModel reqFuncConfigLoadingStatusModel = (ReqFuncConfigLoadingStatusModel) protocolBaseModel;
                    baseAction = new ReqFuncConfigLoadingStatusTask(reqFuncConfigLoadingStatusModel);
                    break;

                case 80156:
                    ReqRouteChangeModel reqRouteChangeModel = (ReqRouteChangeModel) protocolBaseModel;
                    baseAction = new RouteChangeAction(reqRouteChangeModel);
                    break;

                case 80157: //获取地图操作结果
                    ReqGetMapOperateResultModel reqGetMapOperateResultModel = (ReqGetMapOperateResultModel) protocolBaseModel;
                    baseAction = new GetMapOperateResultAction(reqGetMapOperateResultModel);
                    break;

                case 80160:
                    ReqGeoDecodeModel reqGeoDecodeModel = (ReqGeoDecodeModel) protocolBaseModel;
                    baseAction = new GeoDecodeAction(reqGeoDecodeModel);
                    break;
                case 80162:
                    ReqSearchAlongBySpecialPointModel reqSearchAlongBySpecialPointModel = (ReqSearchAlongBySpecialPointModel) protocolBaseModel;
                    baseAction = new SearchAlongBySpecialPointAction(reqSearchAlongBySpecialPointModel);
                    break;
                case 80163:
                    ReqSearchNavInfoModel reqSearchNavInfoModel = (ReqSearchNavInfoModel) protocolBaseModel;
                    baseAction = new SearchNavInfoAction(reqSearchNavInfoModel);
                    break;
                case 80164:
                    ReqGetRouteContinueInfoModel reqGetRouteContinueInfoModel = (ReqGetRouteContinueInfoModel) protocolBaseModel;
                    baseAction = new GetRouteContinueInfoAction(reqGetRouteContinueInfoModel);
                    break;
                case 80165:
                    ReqMapDownloadModel reqMapDownloadModel = (ReqMapDownloadModel) protocolBaseModel;
                    baseAction = new MapDownloadAction(reqMapDownloadModel);
                    break;
                case 80166:
                    ReqNaviFunctionCheckModel reqNaviFunctionCheckModel = (ReqNaviFunctionCheckModel) protocolBaseModel;
                    baseAction = new NaviFunctionCheckAction(reqNaviFunctionCheckModel);
                    break;
                case 80168:
                    ReqSetNaviFuncModel reqSetNaviFuncModel = (ReqSetNaviFuncModel) protocolBaseModel;
                    baseAction = new SetNaviFuncAction(reqSetNaviFuncModel);
                    break;
                case 80171:
                    //通知语音关键字
                    RspNotifyVRKeywordsModel rspNotifyVRKeywordsModel = (RspNotifyVRKeywordsModel) protocolBaseModel;
                    baseAction = new RspNotifyVRKeywordsTask(rspNotifyVRKeywordsModel);
                    break;

                case 80175://打开导航功能
                    ReqOpenNaviFuncModel reqOpenNaviFuncModel = (ReqOpenNaviFuncModel) protocolBaseModel;
                    baseAction = new ReqOpenNaviFuncTask(reqOpenNaviFuncModel);
                    break;

                case 80179://发送导航的偏好设置给Autosdk
                    ReqNaviPreferSetModel reqNaviPreferSetModel = (ReqNaviPreferSetModel) protocolBaseModel;
                    baseAction = new NaviPreferSetAction(reqNaviPreferSetModel);
                    break;

                case 80181://请求设计域信息
                    ReqGetODDInfoModel reqGetODDInfoModel = (ReqGetODDInfoModel) protocolBaseModel;
                    baseAction = new GetOddInfoAction(reqGetODDInfoModel);
                    break;
                case 80182://请求城市限行信息
                    ReqGetCityRestrictionModel reqGetCityRestrictionModel = (ReqGetCityRestrictionModel) protocolBaseModel;
                    baseAction = new GetCityRestrictionAction(reqGetCityRestrictionModel);
                    break;

                case 80183:
                    //查询AUTOSDK货车相关参数
                    RspGetTruckParmModel rspGetTruckParmModel = (RspGetTruckParmModel) protocolBaseModel;
                    baseAction = new TruckParamAction(rspGetTruckParmModel);
                    break;

                // The two AR HUD settings build ArHudVirtualImageCommand and RenderRangeRequest.
                // Both are stamped exactly like every other action after the switch.
                case 80184:
                    //设置AR HUD 画面参数
                    ReqARHudVirtualImageParamModel reqARHudVirtualImageParamModel = (ReqARHudVirtualImageParamModel) protocolBaseModel;
                    baseAction = new ArHudVirtualImageCommand(reqARHudVirtualImageParamModel);
                    break;

                case 80185:
                    //设置AR HUD 渲染区域
                    ReqARHudRenderRangeModel reqARHudRenderRangeModel = (ReqARHudRenderRangeModel) protocolBaseModel;
                    baseAction = new RenderRangeRequest(reqARHudRenderRangeModel);
                    break;

                case 80186:
                    //用户个人信息授权结果
                    RspUserPersonalInformationAuthorizedModel rspUserPersonalInformationAuthorizedModel = (RspUserPersonalInformationAuthorizedModel) protocolBaseModel;
                    baseAction = new RspUserPersonalInformationAuthorizedTask(rspUserPersonalInformationAuthorizedModel);
                    break;

                case 80188:
                    //AutoSDK向ManualSDK请求是否添加到达POI的剩余能量点
                    ReqArrivePOIResidualEnegryModel reqArrivePOIResidualEnegryModel = (ReqArrivePOIResidualEnegryModel) protocolBaseModel;
                    baseAction = new ArrivePoiResidualEnergyAction(reqArrivePOIResidualEnegryModel);
                    break;

                // An Rsp payload builds SetSpeedometerAction. The model prefix does not decide the
                // action class suffix, which varies between Action, Task, Request and others
                // throughout the switch.
                case 80190: //设置车速表动作
                    RspSetSpeedometerActionModel rspSetSpeedometerActionModel = (RspSetSpeedometerActionModel) protocolBaseModel;
                    baseAction = new SetSpeedometerAction(rspSetSpeedometerActionModel);
                    break;

                case 80191: //控制触摸音
                    ReqControlTouchBeepModel reqControlTouchBeepModel = (ReqControlTouchBeepModel) protocolBaseModel;
                    baseAction = new ReqControlTouchBeepTask(reqControlTouchBeepModel);
                    break;
                case 80192: //通知Autosdk地图内充电站信息
                    ReqRevealingChargingStaInfoModel reqRevealingChargingStaInfoModel = (ReqRevealingChargingStaInfoModel) protocolBaseModel;
                    baseAction = new RevealingChargingStaInfoAction(reqRevealingChargingStaInfoModel);
                    break;
                // Lies far outside the other ranges, yet it is handled like any other case. The
                // version payload therefore also goes through collection and receives a
                // CallbackInfo.
                case 99999: {
                    //版本校验
                    ProtocolVersionModel model = (ProtocolVersionModel) protocolBaseModel;
                    baseAction = new VersionCheckAction(model);
                    break;
                }

                // Unknown ids leave baseAction null. The logging and any collection above have
                // already happened, so an unhandled id still appears in the logs.
                default: {
                    baseAction = null;
                    break;
                }
            }
        } else {
            // A null payload also ends with no action. protocolID stays -1 and nothing about the
            // message is logged.
            baseAction = null;
        }
        // A non-null action here means the payload was non-null, because every non-null assignment
        // happens inside the payload branch. The getters below therefore never run on a null
        // payload.
        if (null != baseAction) {
            // A fresh CallbackInfo is created per action. The four copied fields are exactly those
            // convertDataToClient writes back, and remark keeps its constructor default.
            CallbackInfo callbackInfo = new CallbackInfo();
            callbackInfo.callbackId = protocolBaseModel.getCallbackId();
            callbackInfo.packageName = protocolBaseModel.getPackageName();
            callbackInfo.var1 = protocolBaseModel.getVar1();
            callbackInfo.timeStamp = protocolBaseModel.getTimeStamp();
            baseAction.callbackInfo = callbackInfo;
            // Records the id that selected the case. For 30300 and 30303, which share a body, this
            // is the only trace on the action of which id arrived.
            baseAction.setProtocolId(protocolID);
            // Request codes are attached only in test runs. var1 is parsed with a fallback of 0,
            // and 0 means no code, so a var1 that yields 0 leaves the action's request code
            // untouched. A var1 that parses to 12 leads to setRequestCode(12).
            if (TestTools.enabled || TestTools.isProtocolCheckRun()) {
                int requestCode = DataConvertUtil.parseIntOrDefault(protocolBaseModel.getVar1(), 0);
                Logger2.info("[Protocol] AidlModelDataHandle", "galtest protocolId:{?} requestCode:{?}", protocolID, requestCode);
                if (requestCode != 0) {
                    baseAction.setRequestCode(requestCode);
                }
            }
        }
        // Callers must handle null, which is returned for a null model, a null payload and any id
        // without a case.
        return baseAction;
    }

    /**
     * 回调Model 用于调用车机协议时预留的一个回传数据结构
     */
    public static class CallbackInfo {
        /**
         * Copied from the request payload's getTimeStamp and written back with setTimeStamp on the
         * reply; it is 0 until filled.
         */
        public long timeStamp;
        /**
         * Always taken from the payload for actions built here, and copied onto the reply model by
         * convertDataToClient.
         */
        public int callbackId;// 业务回调ID
        /**
         * Neither conversion in this class reads or writes it, so it stays an empty string unless
         * other code sets it.
         */
        public String remark;
        /**
         * Carried only for the reply. The collection filter reads the package name straight from
         * the payload instead.
         */
        public String packageName;// 调用的业务包名
        /**
         * The same string is parsed into a request code during test runs, so it serves both as
         * returned data and as the source of that code.
         */
        public String var1;// 回调回传数据

        /**
         * Defaults are zeros and empty strings rather than null. handleProtocolModelData
         * overwrites every field except remark right after construction, so the defaults survive
         * only on objects created elsewhere.
         */
        public CallbackInfo() {
            timeStamp = 0;
            callbackId = 0;
            remark = "";
            packageName = "";
            var1 = "";
        }
    }
}
