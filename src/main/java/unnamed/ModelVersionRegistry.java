/*
 * Holds a fixed table that maps protocol model names to integer version numbers. The table is
 * filled once when the class is initialized and read back through a static getter. The static
 * block runs on the first access to the field or the getter, inserts each name with its version,
 * and then writes the whole table to the Android log. The class is abstract and has only static
 * members, so this map is the single shared state, and callers receive that same instance rather
 * than a copy.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class ModelVersionRegistry {
    /**
     * Raw Map with String keys and autoboxed Integer values; because it is public and mutable, a
     * put from anywhere changes what every later reader sees.
     */
    public static final Map modelVersions = new HashMap();

    static {
        // The model name is the key; since HashMap.put replaces an existing entry, a name listed
        // twice would keep only its later version. Most entries here are version 0.
        modelVersions.put("NaviRoutePreferModel", 0);
        modelVersions.put("ContinueNaviOperaModel", 0);
        modelVersions.put("RequestRouteExModel", 0);
        modelVersions.put("AvoidJamOperaModel", 0);
        modelVersions.put("SwitchAutoThemeModel", 0);
        modelVersions.put("ShowTrafficModel", 0);
        modelVersions.put("SetNaviTypeModel", 0);
        // First non-zero version in the table: looking up "MapOperaModel" yields 1.
        modelVersions.put("MapOperaModel", 1);
        modelVersions.put("ViewPoiModel", 0);
        modelVersions.put("BackToMapModel", 0);
        modelVersions.put("RequestFrontTrafficRadioModel", 1);
        modelVersions.put("ParkOperaModel", 0);
        modelVersions.put("ReportNaviModel", 0);
        modelVersions.put("SpecialPoiNaviModel", 1);
        modelVersions.put("SelectRouteModel", 0);
        modelVersions.put("ResponseCarHWStatusModel", 0);
        modelVersions.put("NaviOperaModel", 0);
        modelVersions.put("SetSpecialPoiModel", 1);
        modelVersions.put("OilLowRemindOperaModel", 0);
        modelVersions.put("CameraStatusNotifyModel", 0);
        modelVersions.put("TSRInfoModel", 0);
        modelVersions.put("RequestOilVolume", 0);
        modelVersions.put("RequestHighwayExitModel", 0);
        modelVersions.put("SwitchAvoidLimitModel", 0);
        modelVersions.put("ShowMyLocationModel", 0);
        modelVersions.put("PageJumpModel", 0);
        modelVersions.put("RequestGuideInfoModel", 0);
        modelVersions.put("TmcSegmentDispatchControlModel", 0);
        modelVersions.put("SetSystemFontModel", 0);
        modelVersions.put("CruisePlayTypeModel", 0);
        modelVersions.put("SetWipeStateModel", 0);
        modelVersions.put("RequestPowerStatus", 0);
        modelVersions.put("ModifyNaviViaModel", 0);
        modelVersions.put("RequestRouteInfoModel", 0);
        modelVersions.put("TripReporterModel", 0);
        modelVersions.put("RegisterActiveDialogueModel", 0);
        modelVersions.put("ShareTripByTelNumModel", 0);
        modelVersions.put("LogoutUserModel", 0);
        modelVersions.put("FavoriteCurrentPoiModel", 0);
        modelVersions.put("RequestUnionAutoUserModel", 0);
        modelVersions.put("AckRequestBindUserModel", 0);
        modelVersions.put("FavoriteTypeModel", 0);
        modelVersions.put("LoginAutoMobileModel", 0);
        modelVersions.put("RequestBindUserModel", 0);
        modelVersions.put("UnionLoginUserInfoModel", 0);
        modelVersions.put("RequestHistoryPoiModel", 0);
        modelVersions.put("CarVehicleInfoModel", 0);
        modelVersions.put("RequestSilentAutoLoginModel", 0);
        modelVersions.put("RequestFavoritePoiModel", 0);
        modelVersions.put("GoToHomeOrCopType", 0);
        modelVersions.put("SetNaviMuteModel", 0);
        modelVersions.put("GetNaviMuteModel", 0);
        modelVersions.put("FrequentPoisModel", 0);
        modelVersions.put("SearchBaseModel", 1);
        modelVersions.put("AroundSearchModel", 0);
        modelVersions.put("HomeCompanyAroundSearchModel", 0);
        modelVersions.put("FrequentPoisResultModel", 0);
        modelVersions.put("SearchResultModel", 0);
        modelVersions.put("KeyWordSearchModel", 0);
        modelVersions.put("AlongTheWaySearchModel", 0);
        modelVersions.put("ExScreenRenderModel", 0);
        modelVersions.put("ExScreenOperaModel", 0);
        modelVersions.put("IconRoadInfo", 0);
        modelVersions.put("TrafficLaneInfo", 1);
        modelVersions.put("ProtocolRouteInfo", 1);
        modelVersions.put("FavoritePoiInfo", 0);
        modelVersions.put("HistoryPoiInfo", 0);
        modelVersions.put("ProtocolViaPOIInfo", 1);
        modelVersions.put("SteeringWheelData", 0);
        modelVersions.put("ProtocolParkInfo", 0);
        // Versions are not limited to 0 and 1; this entry and RouteInfoModel are 2, and
        // GuideInfoModel is 4.
        modelVersions.put("ProtocolPoi", 2);
        modelVersions.put("ProtocolCityInfo", 0);
        modelVersions.put("ResponseOilVolume", 0);
        modelVersions.put("RequestRouteResultModel", 1);
        modelVersions.put("DriveWayProtocolSdkModel", 0);
        modelVersions.put("MyLocationInfoModel", 0);
        modelVersions.put("FrontTrafficRadioModel", 0);
        modelVersions.put("NaviFacilityProtocolModel", 0);
        modelVersions.put("ManeuverIconModel", 1);
        modelVersions.put("AvoidJamModel", 0);
        modelVersions.put("ContinueNaviModel", 0);
        modelVersions.put("RequestCarHWStatusModel", 0);
        modelVersions.put("TmcSegmentModel", 0);
        modelVersions.put("ResponsePowerStatus", 0);
        modelVersions.put("RouteTMCSegment", 0);
        modelVersions.put("RequestAutoThemeModel", 0);
        modelVersions.put("ArStatusModel", 0);
        modelVersions.put("ResponseHomeCompany", 0);
        modelVersions.put("DriveGasInfoModle", 0);
        modelVersions.put("RequestSystemFontModel", 0);
        modelVersions.put("HighwayExitModel", 1);
        // get("GuideInfoModel") returns Integer 4, the highest value in the table; get on a name
        // not listed returns null, and unboxing that null to int throws NullPointerException.
        modelVersions.put("GuideInfoModel", 4);
        modelVersions.put("DrLocationInfoModel", 0);
        modelVersions.put("ProtocolAutoStatusModel", 0);
        modelVersions.put("TmcItemInfo", 0);
        modelVersions.put("CameraStatusRequestModel", 0);
        modelVersions.put("TrafficInfoModel", 0);
        modelVersions.put("RouteInfoModel", 2);
        modelVersions.put("ParkInfoModel", 0);
        modelVersions.put("RequestUnionLoginInfoModel", 0);
        modelVersions.put("NotifyBindCarAutoUserModel", 0);
        modelVersions.put("ResponseLogoutModel", 0);
        modelVersions.put("ResponseHistoryPoiModel", 0);
        modelVersions.put("FavoritePoiResponseModel", 0);
        modelVersions.put("ChangedFavoritePoiModel", 0);
        modelVersions.put("AckAutoUserInfoModel", 0);
        modelVersions.put("AutoUserInfoModel", 0);
        modelVersions.put("FavoritePoiModel", 0);
        modelVersions.put("SendAutoLoginStateModel", 0);
        modelVersions.put("RequestCarVehicleInfoModel", 0);

        // The logging runs inside the static block, so the table is printed once per class
        // initialization, not on each call to the getter.
        Log.i("ModelVersionProvider", "model version info:");
        // The cast only adapts the raw entrySet type for the loop; HashMap iterates by hash
        // bucket, so the log lists entries in an order unrelated to the put calls above.
        for (Map.Entry entry : (Set<Map.Entry>) modelVersions.entrySet()) {
            // Each logged line is name:version followed by "\n", for example "ProtocolPoi:2\n".
            Log.i("ModelVersionProvider", entry.getKey() + ":" + entry.getValue() + "\n");
        }
    }

    /**
     * Returns the live static map itself, so changes made through it are seen by every caller and
     * through the public field.
     */
    public static Map getModelVersions() {
        return modelVersions;
    }
}
