/*
 * Keeps a static, package-private table that maps protocol model class names to integer structure
 * version numbers. The table is filled once in a static initializer that runs when the class is
 * first loaded, such as on the first getModelVersionMap call, and every entry is then written to
 * the Android log. Callers receive the same HashMap instance rather than a copy, so any change a
 * caller makes is seen by every later reader.
 */
package com.autonavi.amapauto.protocol.simulate.modelclient.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 模型结构体版本号提供类
 *
 */

class ModelVersionProvider {

    private static final String TAG = "[ALSimulate] ModelVersionProvider";

    /**
     * Keys are plain strings spelled exactly like the model simple names, not Class objects, so
     * renaming a model class leaves its entry unmatched until the key is changed too. Values are
     * version numbers; most are 0 and a few are 1, 2 or 4.
     */
    private static final Map<String, Integer> MAP_MODEL_VERSION;

    static {
        // Uses a HashMap, so log iteration order is unspecified rather than insertion order.
        // Putting a key a second time would replace its earlier version.
        MAP_MODEL_VERSION = new HashMap<>();

        // The table mixes outgoing request models such as RequestRouteExModel and SetNaviMuteModel
        // with reply and info models such as GuideInfoModel and RouteInfoModel.
        MAP_MODEL_VERSION.put("NaviRoutePreferModel", 0);
        MAP_MODEL_VERSION.put("ContinueNaviOperaModel", 0);
        MAP_MODEL_VERSION.put("RequestRouteExModel", 0);
        MAP_MODEL_VERSION.put("AvoidJamOperaModel", 0);
        MAP_MODEL_VERSION.put("SwitchAutoThemeModel", 0);
        MAP_MODEL_VERSION.put("ShowTrafficModel", 0);
        MAP_MODEL_VERSION.put("SetNaviTypeModel", 0);
        MAP_MODEL_VERSION.put("MapOperaModel", 1);
        MAP_MODEL_VERSION.put("ViewPoiModel", 0);
        MAP_MODEL_VERSION.put("BackToMapModel", 0);
        MAP_MODEL_VERSION.put("RequestFrontTrafficRadioModel", 1);
        MAP_MODEL_VERSION.put("ParkOperaModel", 0);
        MAP_MODEL_VERSION.put("ReportNaviModel", 0);
        MAP_MODEL_VERSION.put("SpecialPoiNaviModel", 1);
        MAP_MODEL_VERSION.put("SelectRouteModel", 0);
        MAP_MODEL_VERSION.put("ResponseCarHWStatusModel", 0);
        MAP_MODEL_VERSION.put("NaviOperaModel", 0);
        MAP_MODEL_VERSION.put("SetSpecialPoiModel", 1);
        MAP_MODEL_VERSION.put("OilLowRemindOperaModel", 0);
        MAP_MODEL_VERSION.put("CameraStatusNotifyModel", 0);
        MAP_MODEL_VERSION.put("TSRInfoModel", 0);
        MAP_MODEL_VERSION.put("RequestOilVolume", 0);
        MAP_MODEL_VERSION.put("RequestHighwayExitModel", 0);
        MAP_MODEL_VERSION.put("SwitchAvoidLimitModel", 0);
        MAP_MODEL_VERSION.put("ShowMyLocationModel", 0);
        MAP_MODEL_VERSION.put("PageJumpModel", 0);
        MAP_MODEL_VERSION.put("RequestGuideInfoModel", 0);
        MAP_MODEL_VERSION.put("TmcSegmentDispatchControlModel", 0);
        MAP_MODEL_VERSION.put("SetSystemFontModel", 0);
        MAP_MODEL_VERSION.put("CruisePlayTypeModel", 0);
        MAP_MODEL_VERSION.put("SetWipeStateModel", 0);
        MAP_MODEL_VERSION.put("RequestPowerStatus", 0);
        MAP_MODEL_VERSION.put("ModifyNaviViaModel", 0);
        MAP_MODEL_VERSION.put("RequestRouteInfoModel", 0);
        MAP_MODEL_VERSION.put("TripReporterModel", 0);
        MAP_MODEL_VERSION.put("RegisterActiveDialogueModel", 0);
        MAP_MODEL_VERSION.put("ShareTripByTelNumModel", 0);
        MAP_MODEL_VERSION.put("LogoutUserModel", 0);
        MAP_MODEL_VERSION.put("FavoriteCurrentPoiModel", 0);
        MAP_MODEL_VERSION.put("RequestUnionAutoUserModel", 0);
        MAP_MODEL_VERSION.put("AckRequestBindUserModel", 0);
        MAP_MODEL_VERSION.put("FavoriteTypeModel", 0);
        MAP_MODEL_VERSION.put("LoginAutoMobileModel", 0);
        MAP_MODEL_VERSION.put("RequestBindUserModel", 0);
        MAP_MODEL_VERSION.put("UnionLoginUserInfoModel", 0);
        MAP_MODEL_VERSION.put("RequestHistoryPoiModel", 0);
        MAP_MODEL_VERSION.put("CarVehicleInfoModel", 0);
        MAP_MODEL_VERSION.put("RequestSilentAutoLoginModel", 0);
        MAP_MODEL_VERSION.put("RequestFavoritePoiModel", 0);
        MAP_MODEL_VERSION.put("GoToHomeOrCopType", 0);
        MAP_MODEL_VERSION.put("SetNaviMuteModel", 0);
        MAP_MODEL_VERSION.put("GetNaviMuteModel", 0);
        MAP_MODEL_VERSION.put("FrequentPoisModel", 0);
        MAP_MODEL_VERSION.put("SearchBaseModel", 1);
        MAP_MODEL_VERSION.put("AroundSearchModel", 0);
        MAP_MODEL_VERSION.put("HomeCompanyAroundSearchModel", 0);
        MAP_MODEL_VERSION.put("FrequentPoisResultModel", 0);
        MAP_MODEL_VERSION.put("SearchResultModel", 0);
        MAP_MODEL_VERSION.put("KeyWordSearchModel", 0);
        MAP_MODEL_VERSION.put("AlongTheWaySearchModel", 0);
        MAP_MODEL_VERSION.put("ExScreenRenderModel", 0);
        MAP_MODEL_VERSION.put("ExScreenOperaModel", 0);
        MAP_MODEL_VERSION.put("IconRoadInfo", 0);
        MAP_MODEL_VERSION.put("TrafficLaneInfo", 1);
        MAP_MODEL_VERSION.put("ProtocolRouteInfo", 1);
        MAP_MODEL_VERSION.put("FavoritePoiInfo", 0);
        MAP_MODEL_VERSION.put("HistoryPoiInfo", 0);
        MAP_MODEL_VERSION.put("ProtocolViaPOIInfo", 1);
        MAP_MODEL_VERSION.put("SteeringWheelData", 0);
        MAP_MODEL_VERSION.put("ProtocolParkInfo", 0);
        MAP_MODEL_VERSION.put("ProtocolPoi", 2);
        MAP_MODEL_VERSION.put("ProtocolCityInfo", 0);
        MAP_MODEL_VERSION.put("ResponseOilVolume", 0);
        MAP_MODEL_VERSION.put("RequestRouteResultModel", 1);
        MAP_MODEL_VERSION.put("DriveWayProtocolSdkModel", 0);
        MAP_MODEL_VERSION.put("MyLocationInfoModel", 0);
        MAP_MODEL_VERSION.put("FrontTrafficRadioModel", 0);
        MAP_MODEL_VERSION.put("NaviFacilityProtocolModel", 0);
        MAP_MODEL_VERSION.put("ManeuverIconModel", 1);
        MAP_MODEL_VERSION.put("AvoidJamModel", 0);
        MAP_MODEL_VERSION.put("ContinueNaviModel", 0);
        MAP_MODEL_VERSION.put("RequestCarHWStatusModel", 0);
        MAP_MODEL_VERSION.put("TmcSegmentModel", 0);
        MAP_MODEL_VERSION.put("ResponsePowerStatus", 0);
        MAP_MODEL_VERSION.put("RouteTMCSegment", 0);
        MAP_MODEL_VERSION.put("RequestAutoThemeModel", 0);
        MAP_MODEL_VERSION.put("ArStatusModel", 0);
        MAP_MODEL_VERSION.put("ResponseHomeCompany", 0);
        MAP_MODEL_VERSION.put("DriveGasInfoModle", 0);
        MAP_MODEL_VERSION.put("RequestSystemFontModel", 0);
        MAP_MODEL_VERSION.put("HighwayExitModel", 1);
        // GuideInfoModel is at version 4, the highest value in the table.
        MAP_MODEL_VERSION.put("GuideInfoModel", 4);
        MAP_MODEL_VERSION.put("DrLocationInfoModel", 0);
        MAP_MODEL_VERSION.put("ProtocolAutoStatusModel", 0);
        MAP_MODEL_VERSION.put("TmcItemInfo", 0);
        MAP_MODEL_VERSION.put("CameraStatusRequestModel", 0);
        MAP_MODEL_VERSION.put("TrafficInfoModel", 0);
        MAP_MODEL_VERSION.put("RouteInfoModel", 2);
        MAP_MODEL_VERSION.put("ParkInfoModel", 0);
        MAP_MODEL_VERSION.put("RequestUnionLoginInfoModel", 0);
        MAP_MODEL_VERSION.put("NotifyBindCarAutoUserModel", 0);
        MAP_MODEL_VERSION.put("ResponseLogoutModel", 0);
        MAP_MODEL_VERSION.put("ResponseHistoryPoiModel", 0);
        MAP_MODEL_VERSION.put("FavoritePoiResponseModel", 0);
        MAP_MODEL_VERSION.put("ChangedFavoritePoiModel", 0);
        MAP_MODEL_VERSION.put("AckAutoUserInfoModel", 0);
        MAP_MODEL_VERSION.put("AutoUserInfoModel", 0);
        MAP_MODEL_VERSION.put("FavoritePoiModel", 0);
        MAP_MODEL_VERSION.put("SendAutoLoginStateModel", 0);
        MAP_MODEL_VERSION.put("RequestCarVehicleInfoModel", 0);

        // Runs once per class load because it sits in the static block, printing a header before
        // the per-entry lines.
        Log.i("ModelVersionProvider", "model version info:");
        // Uses the raw Map.Entry type, so the key and value are joined through string
        // concatenation; the MapOperaModel entry, for example, logs as "MapOperaModel:1" followed
        // by a newline.
        for (Map.Entry entry : MAP_MODEL_VERSION.entrySet()) {
            Log.i("ModelVersionProvider", entry.getKey() + ":" + entry.getValue() +
                    "\n");
        }
    }

    /**
     * Returns the backing map itself, so a put or remove by any caller in the package changes the
     * versions that every other caller sees.
     */
    static Map<String, Integer> getModelVersionMap() {
        return MAP_MODEL_VERSION;
    }

}
