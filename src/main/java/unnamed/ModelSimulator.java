/*
 * Turns a simulated JSON payload and a numeric protocol id into a typed protocol model, then
 * dispatches it through the AutoProtocolManager singleton. The entry point, matches, first parses
 * the JSON and gets the id from the container string through parseProtocolId. When the inherited
 * flag is on, it runs the sink's verification. One large switch then picks a model class by id,
 * and the model is stamped with a fixed package name and the id and sent with the shared callback.
 * The constructor must initialise the manager before any send. The callback field receives what
 * the send reports and only logs it, so the boolean from matches says nothing about the outcome of
 * the send.
 */
package unnamed;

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
import com.autonavi.amapauto.protocol.model.client.ReqAccONNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqAdditionalEnergyNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqArNavigationLDWInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqAutoUpdateRollBackModel;
import com.autonavi.amapauto.protocol.model.client.ReqBringAutoToForegroundModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarChargeStateNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarPlateInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqChooseHomeAndCompanyInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqClearHistoryOperationRecordModel;
import com.autonavi.amapauto.protocol.model.client.ReqCommutingStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlCommuteTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlContinueNaviTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqCoordinateTransformInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqDrivingModeChangeNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqEndNavigationModel;
import com.autonavi.amapauto.protocol.model.client.ReqEnterAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqExitAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqExternalScreenActionModel;
import com.autonavi.amapauto.protocol.model.client.ReqFatigueDrivingBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqFleetIMOperationModel;
import com.autonavi.amapauto.protocol.model.client.ReqFuncConfigLoadingStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAccountInfoFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAreaInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetManufactureInfoFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetPlateNumberFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetVehicleEnergyTypeFromAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGroupDestinationChangeModel;
import com.autonavi.amapauto.protocol.model.client.ReqGuideInfoOutputModel;
import com.autonavi.amapauto.protocol.model.client.ReqHUDnavigationModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapMoveofEightDirectionModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqMinimizeAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqMoveMapModel;
import com.autonavi.amapauto.protocol.model.client.ReqNetworkPositionSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqNewQuerySavesModel;
import com.autonavi.amapauto.protocol.model.client.ReqNoticeOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqPathConfigInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryBackStageCuriseSwitchStateModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryDayNightModeModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryLastMapStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqQuerySavesModel;
import com.autonavi.amapauto.protocol.model.client.ReqRepeatBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqRestoreDefaultSettingsModel;
import com.autonavi.amapauto.protocol.model.client.ReqRouteChangeModel;
import com.autonavi.amapauto.protocol.model.client.ReqRouteOverviewModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchResultOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenJVSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenMapParmModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenTypeModel;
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
import com.autonavi.amapauto.protocol.model.client.RspIsARNaviEnableNotifyModel;
import com.autonavi.amapauto.protocol.model.client.RspIsNOAFunctionOpenModel;
import com.autonavi.amapauto.protocol.model.client.RspNetworkStatusInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspNotifyVehicleStateModel;
import com.autonavi.amapauto.protocol.model.client.RspPhotoModel;
import com.autonavi.amapauto.protocol.model.client.RspSend2carInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspSpeedLimitSwitchStateNotifyModel;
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
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetVehicleStateModel;
import com.autonavi.amapauto.protocol.model.service.ReqSystemDayNightModeModel;
import com.autonavi.amapauto.protocol.model.service.RspActivateStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspArOperationInformModel;
import com.autonavi.amapauto.protocol.model.service.RspAvoidJamOperateStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspCameraSpeedInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspCarRestrictionsInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspChannelIDModel;
import com.autonavi.amapauto.protocol.model.service.RspCurrentRoadNameDispatchModel;
import com.autonavi.amapauto.protocol.model.service.RspFingersSlidingOperationNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspGetPlateNumberModel;
import com.autonavi.amapauto.protocol.model.service.RspHeadingDirectionModel;
import com.autonavi.amapauto.protocol.model.service.RspMapOperateResultModel;
import com.autonavi.amapauto.protocol.model.service.RspMessageDisappearNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspMidPOIsInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspMultiScreenStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspPOIInfoShareModel;
import com.autonavi.amapauto.protocol.model.service.RspPlaySettingStatusDispatchModel;
import com.autonavi.amapauto.protocol.model.service.RspReturnStatesofClearHistoryRecordModel;
import com.autonavi.amapauto.protocol.model.service.RspScaleLevelNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspScreenshotPathModel;
import com.autonavi.amapauto.protocol.model.service.RspSendDesInfoLastMileModel;
import com.autonavi.amapauto.protocol.model.service.RspSendSearchResultListStateModel;
import com.autonavi.amapauto.protocol.model.service.RspSlopeAndRollAngleInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspSoftwareInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspVehicleEnergyInfoModel;
import com.autonavi.amapauto.protocol.simulate.modelclient.AutoProtocolManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds protocol models from simulated JSON input and sends them to the protocol manager.
 */
public class ModelSimulator extends DefaultFlagBase {
    /**
     * Runs before each dispatch while the inherited flag is on. The field is public and typed as
     * TaskCallback, so it can be replaced. Only while it is still a ModelAssert does matches look
     * up and set the expected model class and name; any other implementation gets just verify and
     * notifyDone.
     */
    public TaskCallback sink = new ModelAssert(true);

    /**
     * The simulator keeps no state beyond its two public fields. Construction only prepares the
     * protocol manager so that later calls to matches can send.
     */
    public ModelSimulator() {
        // Initialises the protocol manager singleton with the context held by JNIContext. This
        // must happen before matches calls sendProtocolModelData, which goes through the same
        // singleton. Every new instance repeats the call.
        AutoProtocolManager.getInstance().init(JNIContext.getInstance().getContext());
    }

    /**
     * Returns true once a payload has been parsed and handled, even when the id maps to no model
     * and nothing is sent. Returns false only when something inside the try throws, including
     * malformed JSON. jsonString is the model body, containerString carries the protocol id as
     * decimal text, and extra goes to the verifier untouched.
     */
    @Override
    public boolean matches(String jsonString, String containerString, String extra) {
       try {
           // Parsed before anything else, so malformed JSON throws JSONException before any id
           // parsing, verification or sending. In that case the method returns false and nothing
           // is dispatched. The same object feeds whichever parser the switch picks.
           JSONObject dataJson = new JSONObject(jsonString);
           // This call never throws. A containerString that is not a decimal int yields 0, which
           // no case handles, so such input ends in the null-model log and still returns true. For
           // example, "30001" gives 30001 and a BackToMapModel, while "abc" or null gives 0.
           int simulateProtocolId = parseProtocolId(jsonString, containerString, extra);
           // Verification is gated by the flag inherited from DefaultFlagBase and runs before the
           // model is built. It therefore sees every well-formed payload, including ids the switch
           // does not know.
           if (isEnabled()) {
               // Logged each time the flag lets verification run, before the sink's type is
               // checked.
               Logger2.debug("[ALSimulate] AidlModelSimulator", "doSimulate isNeedAssert");
               // Only the ModelAssert implementation can be told which model class and name to
               // expect. The lookup is keyed by the parsed id, not by the raw container string.
               if (sink instanceof ModelAssert) {
                   ModelAssert modelAssert = (ModelAssert) sink;
                   ModelNameAndClass modelNameAndClass = modelAssert.getModelInfo(simulateProtocolId);
                   // If the lookup returns null (an id that ModelAssert has no entry for), both
                   // setters are skipped. The assert then keeps whatever class and name it already
                   // held.
                   if (modelNameAndClass != null) {
                       modelAssert.setModelClass(modelNameAndClass.getModelClass());
                       modelAssert.setModelName(modelNameAndClass.getModelName());
                   }
               }
               // The id is turned back into decimal text with "" + id, so the verifier sees the
               // parsed value rather than the raw container string. For example, "030001" arrives
               // as "30001", and non-numeric text arrives as "0". If verify or notifyDone throws,
               // the generic catch logs it, no model is built or sent, and matches returns false.
               sink.verify(jsonString, "" + simulateProtocolId, extra);
               // Called right after verify and inside the flag check, so the sink is told it is
               // done once per verified payload, whether or not the later send succeeds.
               sink.notifyDone();
           }
           // Stays null unless a case assigns it. The null test after the switch decides between
           // sending and logging.
           ProtocolBaseModel protocolBaseModel = null;
           // Maps each supported protocol id to one model class and deserialises dataJson into it
           // with JsonLubeUtil. The labels are not in numeric order. Java only requires each label
           // to be unique, so adding an id means adding one new case anywhere in the block, and
           // reusing an existing number will not compile. Handled ids fall in two ranges, 30000 to
           // 30901 and 80008 to 80156, and many ids inside those ranges have no case.
           switch (simulateProtocolId) {
               // Ids 30000 to 30013 map one to one onto model classes, except 30007, which has no
               // case and falls through to default without producing a model.
               case 30000:
                   // Each parse result is assigned to protocolBaseModel without a cast. For every
                   // class passed here, parseFromJson must therefore return something assignable
                   // to ProtocolBaseModel, and a new model class must meet that to compile.
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, MapOperaModel.class);
                   break;
               case 30001:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, BackToMapModel.class);
                   break;
               case 30002:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ShowMyLocationModel.class);
                   break;
               case 30003:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ShowTrafficModel.class);
                   break;
               case 30004:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, FavoriteCurrentPoiModel.class);
                   break;
               case 30005:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RequestRouteInfoModel.class);
                   break;
               case 30006:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, SetNaviMuteModel.class);
                   break;
               case 30008:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, GetNaviMuteModel.class);
                   break;
               case 30009:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RegisterActiveDialogueModel.class);
                   break;
               case 30010:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, GoToHomeOrCopType.class);
                   break;
               case 30011:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReportNaviModel.class);
                   break;
               case 30012:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ViewPoiModel.class);
                   break;
               case 30013:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, FrequentPoisModel.class);
                   break;
               // Two labels share one body: ids 30300 and 30303 both produce a KeyWordSearchModel.
               // They differ only in the protocol id stamped on the model after the switch.
               case 30300:
               case 30303: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, KeyWordSearchModel.class);
                   break;
               }
               // 30301, 30302 and 30304 use model classes from the client search package. 30305
               // and 30306 use a user-package model and a client model.
               case 30301:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, AroundSearchModel.class);
                   break;
               case 30302:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, AlongTheWaySearchModel.class);
                   break;
               case 30304:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, HomeCompanyAroundSearchModel.class);
                   break;
               case 30305:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RequestHistoryPoiModel.class);
                   break;
               case 30306:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, PageJumpModel.class);
                   break;
               // From 30400 the ids are sparse. 30400, 30402, 30413, 30417, 30423, 30427, 30436
               // and 30434 appear here. 30404 to 30411, 30419, 30420, 30431 and 30432 are handled
               // by cases further down. Any other 304xx id reaches default.
               case 30400:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, SpecialPoiNaviModel.class);
                   break;
               case 30402:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RequestRouteExModel.class);
                   break;
               case 30413:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, TSRInfoModel.class);
                   break;
               case 30417:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ParkOperaModel.class);
                   break;
               case 30423:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ContinueNaviOperaModel.class);
                   break;
               case 30427:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, SwitchAvoidLimitModel.class);
                   break;
               // 30436 is placed before 30434. The order of labels has no effect on which body
               // runs for a given id.
               case 30436:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, TmcSegmentDispatchControlModel.class);
                   break;
               case 30434:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, CameraStatusNotifyModel.class);
                   break;
               // The 305xx ids handled are 30500, 30502, 30504, 30507, 30509, 30511 and 30515. The
               // gaps between them, such as 30501 or 30503, produce no model.
               case 30500:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RequestBindUserModel.class);
                   break;
               case 30502:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, AckRequestBindUserModel.class);
                   break;
               case 30504:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, LogoutUserModel.class);
                   break;
               case 30507:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, FavoriteTypeModel.class);
                   break;
               case 30509:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RequestFavoritePoiModel.class);
                   break;
               case 30511:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RequestUnionAutoUserModel.class);
                   break;
               case 30515:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RequestSilentAutoLoginModel.class);
                   break;
               // 30604 and 30607 are the only 306xx ids handled. Likewise, 30800 and 30901 are
               // single entries in their hundreds.
               case 30604:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, CarVehicleInfoModel.class);
                   break;
               case 30607:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ResponseCarHWStatusModel.class);
                   break;
               case 30800:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ExScreenOperaModel.class);
                   break;
               case 30901:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, SetSystemFontModel.class);
                   break;
               // The second range starts here. Most of its cases wrap their body in braces. The
               // braces only scope the block and do not change behaviour, since each body still
               // ends with break.
               case 80008:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqMapStateInfoQueryModel.class);
                   break;
               case 80011: {
                   // Models in this range come from both the client and the service packages.
                   // Check the imports to see which package a class belongs to before adding or
                   // changing an id.
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspIsARNaviEnableNotifyModel.class);
                   break;
               }
               case 80013: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspVolumeNotifyToAutoModel.class);
                   break;
               }
               case 80021:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspArCameraIdModel.class);
                   break;
               }
               case 80028: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspMultiScreenStatusModel.class);
                   break;
               }
               case 80030:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqGetAreaInfoModel.class);
                   break;
               }
               case 80040: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspNotifyVehicleStateModel.class);
                   break;
               }
               case 80041: {
                   // 80041 builds a service-package model, while 80040 builds a client-package
                   // one. Neighbouring ids do not imply the same package.
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqGetVehicleStateModel.class);
                   break;
               }
               case 80042: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqClearHistoryOperationRecordModel.class);
                   break;
               }
               case 80043: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqRestoreDefaultSettingsModel.class);
                   break;
               }
               case 80044: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqEnterAutoModel.class);
                   break;
               }
               case 80045: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqExitAutoModel.class);
                   break;
               }
               case 80046: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqMinimizeAutoModel.class);
                   break;
               }
               case 80047: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqOpenSavesModel.class);
                   break;
               }
               case 80048: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqMapMoveofEightDirectionModel.class);
                   break;
               }
               case 80051: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqFleetIMOperationModel.class);
                   break;
               }
               // 80024, 80025 and 80026 are placed after 80051, out of numeric order. Placement
               // does not matter because each label is distinct.
               case 80024: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqSettingDayNightModeModel.class);
                   break;
               }
               case 80025: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqQueryDayNightModeModel.class);
                   break;
               }
               case 80026: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqQueryLastMapStatusModel.class);
                   break;
               }
               case 80034: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspSendSearchResultListStateModel.class);
                   break;
               }
               case 80052: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspReturnStatesofClearHistoryRecordModel.class);
                   break;
               }
               case 80057: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspCurrentRoadNameDispatchModel.class);
                   break;
               }
               case 80059: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqControlCommuteTipShowOrNotModel.class);
                   break;
               }
               case 80060: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqControlContinueNaviTipShowOrNotModel.class);
                   break;
               }
               // 80056 also sits after 80060. The ids 80053 to 80055, 80058, 80061, 80062 and
               // 80064 to 80066 have no case and produce no model.
               case 80056: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqSystemDayNightModeModel.class);
                   break;
               }
               case 80063: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspHeadingDirectionModel.class);
                   break;
               }
               case 80067: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspActivateStatusModel.class);
                   break;
               }

               case 80068: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspSendDesInfoLastMileModel.class);
                   break;
               }
               case 80069: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqTrafficEventsReportModel.class);
                   break;
               }
               case 80070: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspSoftwareInfoNotifyModel.class);
                   break;
               }
               case 80071: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspScreenshotPathModel.class);
                   break;
               }
               case 80072: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqQuerySavesModel.class);
                   break;
               }
               case 80073: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqFatigueDrivingBroadcastModel.class);
                   break;
               }
               case 80074: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqHUDnavigationModel.class);
                   break;
               }
               case 80075: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspSpeedLimitSwitchStateNotifyModel.class);
                   break;
               }
               case 80076: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqRouteOverviewModel.class);
                   break;
               }
               case 80077: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqWhetherBackOverviewStatusModel.class);
                   break;
               }
               case 80078: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqEndNavigationModel.class);
                   break;
               }
               case 80079: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqSoftwareInfoQueryModel.class);
                   break;

               }
               // 80080 has no case between 80079 and 80081.
               case 80081: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqNoticeOperateModel.class);
                   break;
               }
               case 80082: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqTTStextforAutoModel.class);
                   break;
               }
               case 80083: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqRepeatBroadcastModel.class);
                   break;
               }
               case 80084: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspPhotoModel.class);
                   break;
               }
               case 80085:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqSettingBroadcastRolesModel.class);
                   break;
               }
               // 80086 is skipped between 80085 and 80087.
               case 80087:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspVoiceAssistantControlModel.class);
                   break;
               }
               case 80088:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqAccONNotifyModel.class);
                   break;
               }
               case 80089:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspSend2carInfoModel.class);
                   break;
               }
               case 80090:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqMoveMapModel.class);
                   break;
               }

               // 80091 to 80094 have no case, and neither do 80096 and 80098 among the next
               // entries.
               case 80095:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson,RspMapOperateResultModel.class);
                   break;
               }
               case 80097:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqTrafficRestrictQueryModel.class);
                   break;
               }
               case 80099:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqGuideInfoOutputModel.class);
                   break;
               }
               case 80100: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspScaleLevelNotifyModel.class);
                   break;
               }
               case 80101:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqSetExpansionScreenJVSwitchModel.class);
                   break;
               }
               case 80102:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqSetExpansionScreenTypeModel.class);
                   break;
               }
               case 80103: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspFingersSlidingOperationNotifyModel.class);
                   break;
               }
               case 80104: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqCarPlateInfoModel.class);
                   break;
               }
               case 80105: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspCameraSpeedInfoModel.class);
                   break;
               }
               // 80106 has no case between 80105 and 80107.
               case 80107: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqSwitchMainAndAuxiliaryRoadModel.class);
                   break;
               }
               case 80108: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspMidPOIsInfoNotifyModel.class);
                   break;
               }
               case 80109: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspPOIInfoShareModel.class);
                   break;
               }
               case 80110: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqExternalScreenActionModel.class);
                   break;
               }
               case 80111:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqSetExpansionScreenMapParmModel.class);
                   break;
               }
               case 80112: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspSlopeAndRollAngleInfoModel.class);
                   break;
               }
               case 80113:{
                 protocolBaseModel= JsonLubeUtil.parseFromJson(dataJson,ReqCoordinateTransformInfoModel.class);
                   break;
               }
               case 80114:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqQueryBackStageCuriseSwitchStateModel.class);
                   break;
               }
               case 80115:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqNetworkPositionSwitchModel.class);
                   break;
               }
               case 80116: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspMessageDisappearNotifyModel.class);
                   break;
               }
               // 80117 and 80118 have no case. 80121 is also skipped after 80120.
               case 80119: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspAvoidJamOperateStatusModel.class);
                   break;
               }
               case 80120: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspArOperationInformModel.class);
                   break;
               }
               case 80122: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspPlaySettingStatusDispatchModel.class);
                   break;
               }
               case 80123: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqArNavigationLDWInfoModel.class);
                   break;
               }
               case 80124: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspIsNOAFunctionOpenModel.class);
                   break;
               }
               // 80125 and 80126 have no case before this block of 80127 to 80129. 80130 is also
               // skipped.
               case 80127: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqChooseHomeAndCompanyInfoModel.class);
                   break;
               }
               case 80128: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqCommutingStatusModel.class);
                   break;
               }
               case 80129: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqPathConfigInfoModel.class);
                   break;
               }
               case 80131:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson,ReqAutoUpdateRollBackModel.class);
                   break;
               }
               case 80132:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson,ReqBringAutoToForegroundModel.class);
                   break;
               }
               case 80133: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspNetworkStatusInfoModel.class);
                   break;
               }
               case 80134:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqSystemKeyboardStatusInformModel.class);
                   break;
               }
               // 80135 to 80138 have no case. 80144 is skipped after 80143.
               case 80139: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqNewQuerySavesModel.class);
                   break;
               }
               case 80140: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspGetAccountInfoModel.class);
                   break;
               }
               case 80141: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqGetAccountInfoFromAutoModel.class);
                   break;
               }
               case 80142: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspCarRestrictionsInfoModel.class);
                   break;
               }
               case 80143: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspChannelIDModel.class);
                   break;
               }
               case 80145:{
                   // 80145 to 80150 mix request and response model classes. Each id still maps to
                   // exactly one class, as everywhere in the switch.
                   protocolBaseModel=JsonLubeUtil.parseFromJson(dataJson,ReqGetVehicleEnergyTypeFromAutoModel.class);
                   break;
               }
               case 80146:{
                   protocolBaseModel=JsonLubeUtil.parseFromJson(dataJson,RspVehicleEnergyInfoModel.class);
                   break;
               }
               case 80147:{
                   protocolBaseModel=JsonLubeUtil.parseFromJson(dataJson,RspGetManufactureInfoModel.class);
                   break;
               }
               case 80148:{
                   protocolBaseModel=JsonLubeUtil.parseFromJson(dataJson,ReqGetManufactureInfoFromAutoModel.class);
                   break;
               }
               case 80149:{
                   protocolBaseModel=JsonLubeUtil.parseFromJson(dataJson,RspGetPlateNumberModel.class);
                   break;
               }
               case 80150:{
                   protocolBaseModel=JsonLubeUtil.parseFromJson(dataJson,ReqGetPlateNumberFromAutoModel.class);
                   break;
               }
               // 80154 is listed before 80153, and 80151, 80152 and 80155 have no case. 80156 is
               // the highest id the switch handles.
               case 80154:{
                   protocolBaseModel=JsonLubeUtil.parseFromJson(dataJson,ReqFuncConfigLoadingStatusModel.class);
                   break;
               }
               case 80153:{
                   protocolBaseModel=JsonLubeUtil.parseFromJson(dataJson,ReqGroupDestinationChangeModel.class);
                   break;
               }
               case 80156:{
                   protocolBaseModel=JsonLubeUtil.parseFromJson(dataJson,ReqRouteChangeModel.class);
                   break;
               }
               // The 304xx ids 30404 to 30411 are handled here, after the 80xxx block and without
               // braces. They behave exactly like the earlier cases.
               case 30404:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson,SelectRouteModel.class);
                   break;
               case 30405:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, NaviRoutePreferModel.class);
                   break;
               case 30406:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson,NaviOperaModel.class);
                   break;
               case 30407:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RequestGuideInfoModel.class);
                   break;
               case 30408:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RequestFrontTrafficRadioModel.class);
                   break;
               case 30409:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ModifyNaviViaModel.class);
                   break;
               case 30410:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RequestHighwayExitModel.class);
                   break;
               case 30411:
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ShareTripByTelNumModel.class);
                   break;
               // 80023 sits among the 30xxx cases. Apart from 80008, 80011, 80013 and 80021, it is
               // the lowest id of the second range.
               case 80023: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqSearchResultOperateModel.class);
                   break;
               }
               // 30015 and 30016 sit here rather than next to 30000 to 30013. 30014 has no case.
               case 30015:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, SwitchAutoThemeModel.class);
                   break;
               }
               case 30016: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, CruisePlayTypeModel.class);
                   break;
               }
               // 30419, 30420, 30431 and 30432 fill more of the 304xx gaps.
               case 30419:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, AvoidJamOperaModel.class);
                   break;
               }
               case 30420: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, OilLowRemindOperaModel.class);
                   break;
               }
               case 30431:{
                    protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, SetWipeStateModel.class);
                    break;
               }

               case 30432:{
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, SetNaviTypeModel.class);
                   break;
               }
               // 80035 to 80038 are the last cases. Each builds a different model class, and 80039
               // has no case.
               case 80035: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqAdditionalEnergyNotifyModel.class);
                   break;
               }
               case 80036: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqDrivingModeChangeNotifyModel.class);
                   break;
               }
               case 80037: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, ReqCarChargeStateNotifyModel.class);
                   break;
               }
               case 80038: {
                   protocolBaseModel = JsonLubeUtil.parseFromJson(dataJson, RspCarEnergyInfoModel.class);
                   break;
               }
               // Any id without a case leaves protocolBaseModel null, including the 0 returned for
               // a non-numeric container string. This is not an error; it only leads to the debug
               // log below.
               default:
                   break;
           }
           // The else branch covers both an unknown id and any null the parser returns for a known
           // id.
           if (null != protocolBaseModel) {
               // The same fixed package name is set on each model sent from here. Because the
               // setter runs after parsing, it overrides any value the JSON may have put on the
               // model.
               protocolBaseModel.setPackageName("com.amapauto.autonavi.modelsimulate.client");
               // The id comes from the container string, not from the JSON, so any id the payload
               // carried is replaced. For 30300 and 30303, this is the only thing that
               // distinguishes the two KeyWordSearchModel instances.
               protocolBaseModel.setProtocolID(simulateProtocolId);
               // The only send in the class, and the only use of the callback field. matches
               // neither waits for nor inspects what the callback later receives, so it returns
               // true once this call returns.
               AutoProtocolManager.getInstance().sendProtocolModelData(protocolBaseModel,callback);
           } else {
               // Logged instead of sending. The message does not include the id, so the earlier
               // parseProtocolId log shows which id failed to map.
               Logger2.debug("[ALSimulate] AidlModelSimulator", "doSimulate null == protocolBaseModel");
           }
           // Reached for both sent and unsent models, so callers cannot tell from the return value
           // whether anything was dispatched.
           return true;
       } catch (JSONException jsonException) {
           // JSON errors come mainly from building dataJson at the top of the try. They are logged
           // with the stack trace, and control falls through to return false.
           Logger2.error("[ALSimulate] AidlModelSimulator", jsonException.getMessage(), jsonException);
       } catch (Exception exception) {
           // Catches anything else thrown inside the try, such as from the sink, the parser or the
           // send. It is logged with its stack trace and also leads to false.
           Logger2.error("[ALSimulate] AidlModelSimulator", exception.getMessage(), exception);
       }
       // Only the two catch paths reach here; a try body that completes has already returned true.
       return false;
    }

    /**
     * Derives the protocol id from containerString alone; jsonString and extra are accepted but
     * not read. Any parse failure gives 0, including null, empty text, non-digits or a value
     * outside int range such as "3000000000".
     */
    public int parseProtocolId(String jsonString, String containerString, String extra) {
        // 0 is the fallback id. No case in matches uses it, so a failed parse means no model is
        // sent.
        int protocolId = 0;
        try {
            protocolId = Integer.parseInt(containerString);
            // Logged on success only; the catch logs the exception text instead. Both paths return
            // protocolId.
            Logger2.debug("[ALSimulate] AidlModelSimulator", "getSimulateProtocolId protocolIdInt = {?}", protocolId);
        } catch (Exception exception) {
            Logger2.debug("[ALSimulate] AidlModelSimulator", "getSimulateProtocolId Exception = {?}", exception.toString());
        }
        return protocolId;
    }

   /**
    * Shared by the single send in matches. It only logs, so simulation outcomes are visible only
    * in the debug log. As a field initialiser it runs before the constructor body, so it is
    * non-null by the time matches can be called, even though it is declared last.
    */
   public ProtocolCallback3 callback = new ProtocolCallback3() {
        @Override
        public void onJsonResult(JSONObject jsonObject) {
            // Each handler tests its argument for null before formatting, so a null argument logs
            // the text "null" instead of throwing.
            Logger2.debug("[ALSimulate] AidlModelSimulator", "onJSONResult jsonObject = {?}",
                    jsonObject != null ? jsonObject.toString() : "null");
        }

        @Override
        public void onResult(ProtocolBaseModel resultModel) {
            // onResult and onError render their model through toJsonObject, while onJsonResult
            // logs the JSONObject's own toString.
            Logger2.debug("[ALSimulate] AidlModelSimulator", "onSuccess resultModel = {?}",
                    resultModel != null ? resultModel.toJsonObject() : "null");
        }

        @Override
        public void onError(ProtocolErrorModel errorModel) {
            // Errors arrive as a ProtocolErrorModel. Nothing here retries or passes the error back
            // to the caller of matches.
            Logger2.debug("[ALSimulate] AidlModelSimulator", "onFail errorModel = {?}",
                    errorModel != null ? errorModel.toJsonObject() : "null");
        }
    };
}
