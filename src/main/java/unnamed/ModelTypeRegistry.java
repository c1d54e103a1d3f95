/*
 * Builds a fixed table from string names to integer version numbers when the class is first
 * initialized, logs every entry, and hands the table out through a static accessor. The static
 * block fills a HashMap one put at a time, then walks the map's entry set and sends one log call
 * per name and version pair under the "ModelVersionProvider" tag. The class is abstract and has
 * only static members, so it is used without instances. The first read of modelTypes or the first
 * call to getModelTypes triggers both the fill and the logging. All readers share the one map, so
 * a lookup by name returns the stored Integer, or null for a name that was never put.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Being abstract with no instance members, the class serves only as a holder for the static table
 * and its accessor.
 */
public abstract class ModelTypeRegistry
{
    // Protocol model names mapped to their model version numbers
    public static final Map modelTypes;

    /**
     * Java runs this block once per class loader, in textual order, so every put below has
     * finished before the logging loop starts and the log shows the complete table.
     */
    static
    {
        // A HashMap does not keep insertion order, so the order of the puts below does not affect
        // lookups, and the log lists entries in hash order, not in the order written here.
        modelTypes = new HashMap();
        // Integer.valueOf returns cached objects for small values such as 0 through 13 used in
        // this table, so entries with equal versions share one Integer instance. Comparing
        // versions with == would still be fragile; intValue or equals is the reliable way.
        modelTypes.put("ReqBringAutoToForegroundModel", Integer.valueOf(2));
        modelTypes.put("RequestPowerStatus", Integer.valueOf(0));
        modelTypes.put("ReqSettingDayNightModeModel", Integer.valueOf(0));
        modelTypes.put("RequestOilVolume", Integer.valueOf(0));
        modelTypes.put("ReqExternalScreenActionModel", Integer.valueOf(0));
        modelTypes.put("ReqSoftwareInfoQueryModel", Integer.valueOf(0));
        modelTypes.put("ReqTrafficRestrictQueryModel", Integer.valueOf(0));
        modelTypes.put("RspArCameraIdModel", Integer.valueOf(0));
        modelTypes.put("ReqARHudRenderRangeModel", Integer.valueOf(0));
        modelTypes.put("ReqCarPlateInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqGeoDecodeModel", Integer.valueOf(0));
        modelTypes.put("ReqRouteChangeModel", Integer.valueOf(0));
        // Worked lookup: get("SelectRouteModel") returns Integer 1. Any name not put in this
        // block, or spelled with different case, returns null, and unboxing that null into an int
        // throws NullPointerException.
        modelTypes.put("SelectRouteModel", Integer.valueOf(1));
        modelTypes.put("RspSetSpeedometerActionModel", Integer.valueOf(0));
        modelTypes.put("ReqDrivingModeChangeNotifyModel", Integer.valueOf(0));
        modelTypes.put("ReqSearchNavInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqGetManufactureInfoFromAutoModel", Integer.valueOf(0));
        modelTypes.put("RspIsARNaviEnableNotifyModel", Integer.valueOf(0));
        modelTypes.put("MapOperaModel", Integer.valueOf(1));
        modelTypes.put("ReqHUDnavigationModel", Integer.valueOf(0));
        modelTypes.put("NaviRoutePreferModel", Integer.valueOf(1));
        modelTypes.put("ReqSettingBroadcastRolesModel", Integer.valueOf(0));
        modelTypes.put("RequestFrontTrafficRadioModel", Integer.valueOf(1));
        modelTypes.put("ReqMinimizeAutoModel", Integer.valueOf(0));
        modelTypes.put("ReqSearchResultOperateModel", Integer.valueOf(0));
        modelTypes.put("RspUserPersonalInformationAuthorizedModel", Integer.valueOf(0));
        modelTypes.put("TmcSegmentDispatchControlModel", Integer.valueOf(0));
        modelTypes.put("ReqEnterAutoModel", Integer.valueOf(0));
        modelTypes.put("ReqMapDownloadModel", Integer.valueOf(0));
        modelTypes.put("ReqVolumeInfoQueryModel", Integer.valueOf(0));
        modelTypes.put("SwitchAutoThemeModel", Integer.valueOf(0));
        modelTypes.put("ReqSwitchMainAndAuxiliaryRoadModel", Integer.valueOf(0));
        modelTypes.put("ReqControlContinueNaviTipShowOrNotModel", Integer.valueOf(0));
        modelTypes.put("ReqNewMidPOIsInfoNotifyModel", Integer.valueOf(0));
        modelTypes.put("ReqFatigueDrivingBroadcastModel", Integer.valueOf(0));
        modelTypes.put("ShowTrafficModel", Integer.valueOf(0));
        modelTypes.put("RspIsNOAFunctionOpenModel", Integer.valueOf(0));
        modelTypes.put("ReqGetCityRestrictionModel", Integer.valueOf(0));
        modelTypes.put("ReqGetPlateNumberFromAutoModel", Integer.valueOf(0));
        modelTypes.put("RspGetTruckParmModel", Integer.valueOf(0));
        modelTypes.put("ReqNaviFunctionCheckModel", Integer.valueOf(0));
        modelTypes.put("ReqCarChargeStateNotifyModel", Integer.valueOf(0));
        // A version of 3 is stored here. The table keeps only the number, so a caller needing "at
        // least version 3" has to compare the unboxed int itself, for example 3 >= 2 holds.
        modelTypes.put("SpecialPoiNaviModel", Integer.valueOf(3));
        modelTypes.put("ReqWhetherBackOverviewStatusModel", Integer.valueOf(0));
        modelTypes.put("OilLowRemindOperaModel", Integer.valueOf(0));
        modelTypes.put("RspNetworkStatusInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqGetRouteContinueInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqRevealingChargingStaInfoModel", Integer.valueOf(0));
        modelTypes.put("RspGetAccountInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqSetExpansionScreenJVSwitchModel", Integer.valueOf(0));
        modelTypes.put("BackToMapModel", Integer.valueOf(0));
        modelTypes.put("ReqGuideInfoOutputModel", Integer.valueOf(0));
        modelTypes.put("ReqSetExpansionScreenTypeModel", Integer.valueOf(0));
        modelTypes.put("ReqAdditionalEnergyNotifyModel", Integer.valueOf(0));
        modelTypes.put("ReqQueryDayNightModeModel", Integer.valueOf(0));
        modelTypes.put("ReqSetExpansionScreenMapParmModel", Integer.valueOf(0));
        modelTypes.put("ReqArNavigationLDWInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqGetMapOperateResultModel", Integer.valueOf(0));
        modelTypes.put("RspNotifyVRKeywordsModel", Integer.valueOf(1));
        modelTypes.put("NaviOperaModel", Integer.valueOf(0));
        modelTypes.put("ReportNaviModel", Integer.valueOf(0));
        modelTypes.put("ReqExitAutoModel", Integer.valueOf(0));
        modelTypes.put("SetSpecialPoiModel", Integer.valueOf(0));
        modelTypes.put("ReqQueryLastMapStatusModel", Integer.valueOf(0));
        modelTypes.put("RspSend2carInfoModel", Integer.valueOf(0));
        modelTypes.put("RequestRouteInfoModel", Integer.valueOf(0));
        modelTypes.put("RspVolumeNotifyToAutoModel", Integer.valueOf(0));
        // Values are independent per key: this entry stores 1 while most neighbouring entries
        // store 0, and nothing in the block relates one key's version to another's.
        modelTypes.put("ViewPoiModel", Integer.valueOf(1));
        modelTypes.put("ParkOperaModel", Integer.valueOf(0));
        modelTypes.put("ReqOpenNaviFuncModel", Integer.valueOf(0));
        modelTypes.put("ReqFuncConfigLoadingStatusModel", Integer.valueOf(0));
        modelTypes.put("ReqMapStateInfoQueryModel", Integer.valueOf(0));
        modelTypes.put("RspSpeedLimitSwitchStateNotifyModel", Integer.valueOf(0));
        modelTypes.put("ReqTTStextforAutoModel", Integer.valueOf(0));
        modelTypes.put("TSRInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqAccONNotifyModel", Integer.valueOf(0));
        modelTypes.put("RspVolumeNotifyToSystemModel", Integer.valueOf(0));
        modelTypes.put("GetNaviActiveTypeModel", Integer.valueOf(0));
        modelTypes.put("ReqGetAreaInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqRestoreDefaultSettingsModel", Integer.valueOf(0));
        modelTypes.put("ReqPathConfigInfoModel", Integer.valueOf(0));
        modelTypes.put("CameraStatusNotifyModel", Integer.valueOf(0));
        modelTypes.put("ReqAgroupNotificationModel", Integer.valueOf(0));
        modelTypes.put("AvoidJamOperaModel", Integer.valueOf(0));
        modelTypes.put("ReqQuerySavesModel", Integer.valueOf(0));
        modelTypes.put("ReqNetworkPositionSwitchModel", Integer.valueOf(0));
        modelTypes.put("ReqSystemKeyboardStatusInformModel", Integer.valueOf(0));
        modelTypes.put("ResponseCarHWStatusModel", Integer.valueOf(0));
        modelTypes.put("ReqCoordinateTransformInfoModel", Integer.valueOf(0));
        modelTypes.put("RequestHighwayExitModel", Integer.valueOf(0));
        modelTypes.put("ReqRepeatBroadcastModel", Integer.valueOf(0));
        modelTypes.put("ReqActivateStatusModel", Integer.valueOf(0));
        modelTypes.put("ReqGetVehicleEnergyTypeFromAutoModel", Integer.valueOf(0));
        modelTypes.put("ReqControlCommuteTipShowOrNotModel", Integer.valueOf(0));
        modelTypes.put("ReqSetNaviFuncModel", Integer.valueOf(0));
        // Stores 2. If the same key were put twice, HashMap would keep the later value and return
        // the earlier one from put, so the last put for a name decides its version.
        modelTypes.put("RequestRouteExModel", Integer.valueOf(2));
        modelTypes.put("RspGetManufactureInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqRouteOverviewModel", Integer.valueOf(0));
        modelTypes.put("ReqArrivePOIResidualEnegryModel", Integer.valueOf(0));
        modelTypes.put("ReqNaviPreferSetModel", Integer.valueOf(0));
        modelTypes.put("SetWipeStateModel", Integer.valueOf(0));
        modelTypes.put("ReqChooseHomeAndCompanyInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqNewQuerySavesModel", Integer.valueOf(1));
        modelTypes.put("ReqMoveMapModel", Integer.valueOf(0));
        modelTypes.put("ReqQueryBackStageCuriseSwitchStateModel", Integer.valueOf(0));
        modelTypes.put("ReqMapMoveofEightDirectionModel", Integer.valueOf(0));
        modelTypes.put("ReqAutoUpdateRollBackModel", Integer.valueOf(0));
        modelTypes.put("RspVoiceAssistantControlModel", Integer.valueOf(0));
        modelTypes.put("ReqCommutingStatusModel", Integer.valueOf(0));
        modelTypes.put("PageJumpModel", Integer.valueOf(1));
        modelTypes.put("ReqControlTouchBeepModel", Integer.valueOf(0));
        modelTypes.put("RequestGuideInfoModel", Integer.valueOf(0));
        modelTypes.put("RspNotifyVehicleStateModel", Integer.valueOf(0));
        modelTypes.put("ReqGetAccountInfoFromAutoModel", Integer.valueOf(0));
        modelTypes.put("ReqGetODDInfoModel", Integer.valueOf(0));
        modelTypes.put("ShowMyLocationModel", Integer.valueOf(0));
        // Stores 1. Keys are matched with String.equals, so a request and a reply name that differ
        // only by their leading letters are separate entries with their own versions.
        modelTypes.put("RspCarEnergyInfoModel", Integer.valueOf(1));
        modelTypes.put("ReqTrafficEventsReportModel", Integer.valueOf(0));
        modelTypes.put("ReqFleetIMOperationModel", Integer.valueOf(0));
        modelTypes.put("SwitchAvoidLimitModel", Integer.valueOf(0));
        modelTypes.put("RspPhotoModel", Integer.valueOf(0));
        modelTypes.put("ContinueNaviOperaModel", Integer.valueOf(0));
        modelTypes.put("ReqSearchAlongBySpecialPointModel", Integer.valueOf(0));
        modelTypes.put("ReqGroupDestinationChangeModel", Integer.valueOf(0));
        modelTypes.put("ModifyNaviViaModel", Integer.valueOf(0));
        modelTypes.put("ReqNoticeOperateModel", Integer.valueOf(0));
        modelTypes.put("CruisePlayTypeModel", Integer.valueOf(0));
        modelTypes.put("ReqEndNavigationModel", Integer.valueOf(0));
        modelTypes.put("ReqClearHistoryOperationRecordModel", Integer.valueOf(0));
        modelTypes.put("ReqARHudVirtualImageParamModel", Integer.valueOf(0));
        modelTypes.put("SetSystemFontModel", Integer.valueOf(0));
        modelTypes.put("SetNaviTypeModel", Integer.valueOf(1));
        modelTypes.put("RegisterActiveDialogueModel", Integer.valueOf(0));
        // Stores 1. Every key is a literal, so the table cannot hold a null key unless one is
        // added later through the shared map.
        modelTypes.put("TripReporterModel", Integer.valueOf(1));
        modelTypes.put("ShareTripByTelNumModel", Integer.valueOf(0));
        modelTypes.put("AckRequestBindUserModel", Integer.valueOf(0));
        modelTypes.put("FavoriteTypeModel", Integer.valueOf(0));
        modelTypes.put("RequestSilentAutoLoginModel", Integer.valueOf(0));
        modelTypes.put("FavoriteCurrentPoiModel", Integer.valueOf(1));
        modelTypes.put("SetNaviMuteModel", Integer.valueOf(0));
        modelTypes.put("RequestHistoryPoiModel", Integer.valueOf(0));
        modelTypes.put("UnionLoginUserInfoModel", Integer.valueOf(0));
        modelTypes.put("LoginAutoMobileModel", Integer.valueOf(0));
        modelTypes.put("GoToHomeOrCopType", Integer.valueOf(0));
        modelTypes.put("ReqOpenSavesModel", Integer.valueOf(0));
        modelTypes.put("RequestUnionAutoUserModel", Integer.valueOf(0));
        modelTypes.put("GetNaviMuteModel", Integer.valueOf(0));
        modelTypes.put("CarVehicleInfoModel", Integer.valueOf(0));
        modelTypes.put("RequestFavoritePoiModel", Integer.valueOf(0));
        modelTypes.put("RequestBindUserModel", Integer.valueOf(1));
        modelTypes.put("LogoutUserModel", Integer.valueOf(0));
        modelTypes.put("ExScreenOperaModel", Integer.valueOf(0));
        modelTypes.put("ExScreenRenderModel", Integer.valueOf(0));
        // Three search-related names in this stretch each store 4: get("SearchBaseModel"),
        // get("AroundSearchModel") and get("KeyWordSearchModel") each return Integer 4.
        modelTypes.put("SearchBaseModel", Integer.valueOf(4));
        modelTypes.put("HomeCompanyAroundSearchModel", Integer.valueOf(0));
        modelTypes.put("FrequentPoisResultModel", Integer.valueOf(0));
        modelTypes.put("AroundSearchModel", Integer.valueOf(4));
        modelTypes.put("FrequentPoisModel", Integer.valueOf(0));
        modelTypes.put("AlongTheWaySearchModel", Integer.valueOf(1));
        modelTypes.put("SearchResultModel", Integer.valueOf(0));
        modelTypes.put("KeyWordSearchModel", Integer.valueOf(4));
        // Names without a Model suffix are stored the same way as the others; the map treats every
        // key as an opaque string and applies no naming rule.
        modelTypes.put("ChangeLinelist", Integer.valueOf(0));
        modelTypes.put("HistoryPoiInfo", Integer.valueOf(0));
        modelTypes.put("PowertrainLossInfo", Integer.valueOf(0));
        modelTypes.put("IconRoadInfo", Integer.valueOf(0));
        modelTypes.put("ProtocolCityInfo", Integer.valueOf(0));
        modelTypes.put("FavoritePoiInfo", Integer.valueOf(1));
        modelTypes.put("ProtocolViaPOIInfo", Integer.valueOf(3));
        modelTypes.put("SteeringWheelData", Integer.valueOf(0));
        modelTypes.put("FavoriteData", Integer.valueOf(0));
        modelTypes.put("HotWordInfo", Integer.valueOf(0));
        modelTypes.put("ViaPoi", Integer.valueOf(0));
        modelTypes.put("Route", Integer.valueOf(0));
        modelTypes.put("ProtocolPoi", Integer.valueOf(3));
        modelTypes.put("TrafficLaneInfo", Integer.valueOf(4));
        // Stores 5. Together with the 6 and 13 further down, this shows the values are not limited
        // to small flags; callers should read them as general ints.
        modelTypes.put("ProtocolRouteInfo", Integer.valueOf(5));
        modelTypes.put("GuideLinePointList", Integer.valueOf(0));
        modelTypes.put("FavoriteEditType", Integer.valueOf(0));
        modelTypes.put("NewFavoriteData", Integer.valueOf(2));
        modelTypes.put("RoutePointlist", Integer.valueOf(0));
        modelTypes.put("TbtPointlist", Integer.valueOf(0));
        modelTypes.put("ProtocolParkInfo", Integer.valueOf(2));
        modelTypes.put("NewViaPoi", Integer.valueOf(2));
        modelTypes.put("RspGetRouteContinueInfoModel", Integer.valueOf(0));
        modelTypes.put("NaviFacilityProtocolModel", Integer.valueOf(0));
        modelTypes.put("RspMapOperateResultModel", Integer.valueOf(0));
        modelTypes.put("RspSetNaviFuncModel", Integer.valueOf(0));
        modelTypes.put("RspCameraSpeedInfoModel", Integer.valueOf(0));
        modelTypes.put("RspRevealingChargingStaInfoModel", Integer.valueOf(0));
        modelTypes.put("RspNewMidPOIsInfoNotifyModel", Integer.valueOf(0));
        modelTypes.put("RspGeoDecodeModel", Integer.valueOf(0));
        modelTypes.put("RspGetPlateNumberModel", Integer.valueOf(0));
        modelTypes.put("ReqGetManufactureInfoModel", Integer.valueOf(0));
        modelTypes.put("RspMidPOIsInfoNotifyModel", Integer.valueOf(0));
        modelTypes.put("RspGetAreaInfoModel", Integer.valueOf(1));
        modelTypes.put("RspPathConfigInfoModel", Integer.valueOf(0));
        modelTypes.put("RspPOIInfoShareModel", Integer.valueOf(0));
        modelTypes.put("RspCarPlateInfoModel", Integer.valueOf(0));
        modelTypes.put("RspReturnStatesofClearHistoryRecordModel", Integer.valueOf(0));
        // Stores 1. Lookups cost a hash of the name plus an equals check, so they stay cheap no
        // matter how many entries are added here.
        modelTypes.put("ProtocolAutoStatusModel", Integer.valueOf(1));
        modelTypes.put("RspGetMapOperateResultModel", Integer.valueOf(0));
        modelTypes.put("RspArHudGuideLineOutputModel", Integer.valueOf(0));
        modelTypes.put("RspSendLayoutTreeInformationToSystemModel", Integer.valueOf(0));
        modelTypes.put("RspGroupDestinationChangeModel", Integer.valueOf(0));
        modelTypes.put("RspRevealingResCharingStaInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqPhotoModel", Integer.valueOf(0));
        modelTypes.put("FrontTrafficRadioModel", Integer.valueOf(0));
        modelTypes.put("RspFuncConfigLoadingStatusModel", Integer.valueOf(0));
        modelTypes.put("DriveWayProtocolSdkModel", Integer.valueOf(0));
        modelTypes.put("ReqSystemDayNightModeModel", Integer.valueOf(0));
        modelTypes.put("RspHistoryOutputModel", Integer.valueOf(0));
        // Stores 1. The value is fixed when the class initializes; nothing in this file changes it
        // later, though any holder of the shared map could.
        modelTypes.put("RspTrafficLightsCountdownInfoModel", Integer.valueOf(1));
        modelTypes.put("RequestRouteResultModel", Integer.valueOf(1));
        modelTypes.put("RspNaviFunctionCheckModel", Integer.valueOf(0));
        modelTypes.put("ReqGetTruckParmModel", Integer.valueOf(0));
        modelTypes.put("RspGetCityRestrictionModel", Integer.valueOf(0));
        modelTypes.put("RspCarRestrictionsInfoModel", Integer.valueOf(0));
        modelTypes.put("RspSoftwareInfoNotifyModel", Integer.valueOf(0));
        modelTypes.put("RspGpsStatusNotifyModel", Integer.valueOf(0));
        modelTypes.put("RspVehicleEnergyInfoModel", Integer.valueOf(0));
        modelTypes.put("RspScreenshotPathModel", Integer.valueOf(0));
        modelTypes.put("RequestCarHWStatusModel", Integer.valueOf(0));
        modelTypes.put("RspMessageDisappearNotifyModel", Integer.valueOf(0));
        modelTypes.put("RspAvoidJamOperateStatusModel", Integer.valueOf(0));
        modelTypes.put("RspChannelIDModel", Integer.valueOf(0));
        modelTypes.put("RspMapStateInfoQueryModel", Integer.valueOf(0));
        modelTypes.put("RspNotifyViaAndEndPoiInfoModel", Integer.valueOf(0));
        modelTypes.put("RspArHudArrivePointOutputModel", Integer.valueOf(0));
        // The key is matched exactly as spelled here, so a lookup must use this same spelling or
        // it gets null.
        modelTypes.put("DriveGasInfoModle", Integer.valueOf(0));
        modelTypes.put("RspArOperationInformModel", Integer.valueOf(0));
        modelTypes.put("RspArHudRouteInfoOutputModel", Integer.valueOf(0));
        modelTypes.put("ResponsePowerStatus", Integer.valueOf(0));
        modelTypes.put("RspRouteInfoContrastModel", Integer.valueOf(0));
        // Stores 1, while the similarly named "ContinueNaviOperaModel" stores 0; look up the exact
        // name wanted, because near matches are distinct keys.
        modelTypes.put("ContinueNaviModel", Integer.valueOf(1));
        modelTypes.put("RspArHudChangeLineOutputModel", Integer.valueOf(0));
        modelTypes.put("RspSearchNavInfoModel", Integer.valueOf(0));
        modelTypes.put("RspSendDesInfoLastMileModel", Integer.valueOf(2));
        modelTypes.put("RspMapDownloadModel", Integer.valueOf(0));
        modelTypes.put("ReqCarEnergyInfoModel", Integer.valueOf(0));
        // Stores 13, the largest value in this table, so any code that keeps versions in a narrow
        // range must allow at least this.
        modelTypes.put("GuideInfoModel", Integer.valueOf(13));
        modelTypes.put("TmcSegmentModel", Integer.valueOf(1));
        // Stores 1, while its counterpart "RequestOilVolume" stores 0; paired names carry their
        // own versions, and nothing here forces them to match.
        modelTypes.put("ResponseOilVolume", Integer.valueOf(1));
        modelTypes.put("RspGetManufactureInfoFromAutoModel", Integer.valueOf(0));
        modelTypes.put("ManeuverIconModel", Integer.valueOf(1));
        modelTypes.put("TmcItemInfo", Integer.valueOf(0));
        modelTypes.put("RspOpenNaviFuncModel", Integer.valueOf(0));
        modelTypes.put("RspControlTouchBeepModel", Integer.valueOf(0));
        modelTypes.put("RspScaleLevelNotifyModel", Integer.valueOf(0));
        modelTypes.put("DrLocationInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqSpeedLimitSwitchStateNotifyModel", Integer.valueOf(0));
        modelTypes.put("RspGetODDInfoModel", Integer.valueOf(0));
        modelTypes.put("RspGetPlateNumberFromAutoModel", Integer.valueOf(0));
        modelTypes.put("RspDataConsumptionInfoModel", Integer.valueOf(0));
        modelTypes.put("RspCurrentRoadNameDispatchModel", Integer.valueOf(0));
        modelTypes.put("ReqGetAccountInfoModel", Integer.valueOf(0));
        modelTypes.put("HighwayExitModel", Integer.valueOf(1));
        modelTypes.put("ReqIsNOAFunctionOpenModel", Integer.valueOf(0));
        modelTypes.put("RspAutoUpdateRollBackModel", Integer.valueOf(0));
        modelTypes.put("RspGetAccountInfoFromAutoModel", Integer.valueOf(0));
        modelTypes.put("RspArrivePOIResidualEnegryModel", Integer.valueOf(0));
        modelTypes.put("RspCoordinateTransformInfoModel", Integer.valueOf(0));
        modelTypes.put("RspNewQuerySavesModel", Integer.valueOf(0));
        modelTypes.put("ReqUserPersonalInformationAuthorizedModel", Integer.valueOf(0));
        modelTypes.put("ReqIsARNaviEnableModel", Integer.valueOf(0));
        modelTypes.put("RspHeadingDirectionModel", Integer.valueOf(0));
        modelTypes.put("RspSendSearchResultListStateModel", Integer.valueOf(0));
        modelTypes.put("AvoidJamModel", Integer.valueOf(1));
        // Stores 6. Worked lookup: ((Integer) getModelTypes().get("RouteInfoModel")).intValue()
        // yields 6.
        modelTypes.put("RouteInfoModel", Integer.valueOf(6));
        modelTypes.put("RspTrafficRestrictQueryModel", Integer.valueOf(0));
        modelTypes.put("ReqSend2carInfoModel", Integer.valueOf(2));
        modelTypes.put("RspTrafficEventsReportModel", Integer.valueOf(0));
        modelTypes.put("RouteTMCSegment", Integer.valueOf(1));
        modelTypes.put("RequestAutoThemeModel", Integer.valueOf(0));
        modelTypes.put("RspFingersSlidingOperationNotifyModel", Integer.valueOf(0));
        modelTypes.put("RspMultiScreenStatusModel", Integer.valueOf(0));
        modelTypes.put("ReqVoiceAssistantControlModel", Integer.valueOf(0));
        modelTypes.put("RequestSystemFontModel", Integer.valueOf(0));
        modelTypes.put("RspCommutingStatusModel", Integer.valueOf(0));
        modelTypes.put("NaviActiveTypeModel", Integer.valueOf(0));
        modelTypes.put("RspActivateStatusModel", Integer.valueOf(0));
        modelTypes.put("TrafficInfoModel", Integer.valueOf(0));
        modelTypes.put("RspNaviPreferSetModel", Integer.valueOf(0));
        modelTypes.put("RspQuerySavesOutputModel", Integer.valueOf(0));
        // Stores 1. Adding a new name only requires another put in this block before the logging
        // loop, so that the new entry also appears in the startup log.
        modelTypes.put("ResponseHomeCompany", Integer.valueOf(1));
        modelTypes.put("RspSwitchMainAndAuxiliaryRoadModel", Integer.valueOf(0));
        modelTypes.put("ArStatusModel", Integer.valueOf(0));
        modelTypes.put("RspSlopeAndRollAngleInfoModel", Integer.valueOf(0));
        modelTypes.put("MyLocationInfoModel", Integer.valueOf(3));
        modelTypes.put("RspArHudTBTInfoOutputModel", Integer.valueOf(0));
        modelTypes.put("RspPlaySettingStatusDispatchModel", Integer.valueOf(0));
        modelTypes.put("CameraStatusRequestModel", Integer.valueOf(0));
        modelTypes.put("ParkInfoModel", Integer.valueOf(0));
        modelTypes.put("RspQuerySavesModel", Integer.valueOf(0));
        // Stores 1. Entries put after the logging loop would be stored but left out of the startup
        // log, so new puts belong above it.
        modelTypes.put("ReqRegistVRKeywordsModel", Integer.valueOf(1));
        modelTypes.put("RspRouteChangeModel", Integer.valueOf(0));
        modelTypes.put("RspResidualEnergyInfoModel", Integer.valueOf(0));
        modelTypes.put("ReqGetVehicleStateModel", Integer.valueOf(0));
        modelTypes.put("BluetoothEnabledModel", Integer.valueOf(0));
        modelTypes.put("ReqArCameraIdModel", Integer.valueOf(0));
        modelTypes.put("ResponseLogoutModel", Integer.valueOf(0));
        modelTypes.put("RequestUnionLoginInfoModel", Integer.valueOf(0));
        modelTypes.put("FavoritePoiModel", Integer.valueOf(1));
        modelTypes.put("FavoritePoiResponseModel", Integer.valueOf(1));
        modelTypes.put("ResponseHistoryPoiModel", Integer.valueOf(0));
        modelTypes.put("RequestCarVehicleInfoModel", Integer.valueOf(0));
        modelTypes.put("AckAutoUserInfoModel", Integer.valueOf(0));
        modelTypes.put("AutoUserInfoModel", Integer.valueOf(0));
        modelTypes.put("SendAutoLoginStateModel", Integer.valueOf(0));
        modelTypes.put("NotifyBindCarAutoUserModel", Integer.valueOf(0));
        // This is the last put, so from here on the map holds the full table that both the log and
        // getModelTypes expose.
        modelTypes.put("ChangedFavoritePoiModel", Integer.valueOf(0));
        // The header is sent once, before the per-entry lines, under the same tag, so the version
        // lines that follow can be grouped with it.
        Logger2.log("ModelVersionProvider", "model version info:");
        // entrySet is a view backed by the map, not a copy; changing the map while the loop below
        // runs would make the iterator throw ConcurrentModificationException.
        Set entrySet = modelTypes.entrySet();
        // The loop makes one pass over the entry set, so each stored name is logged exactly once,
        // and an empty map would log only the header.
        for(Iterator iterator = entrySet.iterator(); iterator.hasNext(); )
        {
            // The raw Set yields Object, so each element is cast to Map.Entry to reach its key and
            // value.
            Map.Entry mapentry = (Map.Entry)iterator.next();
            // The pattern string, the name and its version are passed to Logger2.log as separate
            // arguments, key first, so each line pairs one name with its number.
            Logger2.log("ModelVersionProvider", "{?}:{?}", mapentry.getKey(), mapentry.getValue());
        }

    }


    /**
     * This returns the same map object held in modelTypes, not a copy: a put or remove through the
     * result changes what every other caller and the field see, and get on an unlisted name
     * returns null.
     */
    public static Map getModelTypes()
    {
        return modelTypes;
    }
}
