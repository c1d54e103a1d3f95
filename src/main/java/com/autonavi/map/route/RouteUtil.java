package com.autonavi.map.route;

import android.text.TextUtils;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;

import unnamed.FavoriteBLManager;

/**
 * The route settings kept for the route pages (last route preference, car plate, avoiding the
 * plate's restricted areas), the home and company POIs, and POI helpers.
 */
public final class RouteUtil {
    /** The name a POI gets when it stands for the car's own position. */
    public static final String MY_LOCATION_DES = "我的位置";

    private RouteUtil() {
    }

    private static MapSharePreference prefs() {
        return new MapSharePreference(MapSharePreference.SharePreferenceName.user_route_method_info);
    }

    /** The route preference last chosen (a code of the preferences), "" when none was chosen. */
    public static String getLastRoutingChoice() {
        return prefs().getStringValue(SharePreferenceKeyEnum.car_method, "");
    }

    public static void putLastRoutingChoice(String method) {
        prefs().putStringValue(SharePreferenceKeyEnum.car_method, method != null ? method : "");
    }

    public static void putLastRoutingChoice(int method) {
        putLastRoutingChoice(String.valueOf(method));
    }

    /** The car's plate number, "" when none was set. */
    public static String getCarPlateNumber() {
        return prefs().getStringValue(SharePreferenceKeyEnum.car_no, "");
    }

    public static void putCarPlateNumber(String plate) {
        prefs().putStringValue(SharePreferenceKeyEnum.car_no, plate != null ? plate : "");
    }

    /** Whether routes avoid the areas where the car's plate may not drive. */
    public static boolean isAvoidLimitedPath() {
        return prefs().getBooleanValue(SharePreferenceKeyEnum.open_car_no, false);
    }

    public static void setAvoidLimitedPath(boolean avoid) {
        prefs().putBooleanValue(SharePreferenceKeyEnum.open_car_no, avoid);
    }

    /** The saved home, or null when none is saved. */
    public static POI getPOIHome() {
        return FavoriteBLManager.getHomePoi();
    }

    /** The saved company, or null when none is saved. */
    public static POI getPOICompany() {
        return FavoriteBLManager.getCompanyPoi();
    }

    /**
     * Whether both POIs are the same place: the same id when both have one, else the same point.
     * A null POI is never the same.
     */
    public static boolean isSamePoi(POI a, POI b) {
        if (a == null || b == null) {
            return false;
        }
        if (!TextUtils.isEmpty(a.getId()) && !TextUtils.isEmpty(b.getId())) {
            return a.getId().equals(b.getId());
        }
        GeoPoint pa = a.getPoint();
        GeoPoint pb = b.getPoint();
        return pa != null && pb != null && pa.x == pb.x && pa.y == pb.y;
    }

    /** The coordinate rounded to 6 decimals (about 0.1 m). */
    public static double getDecimal(double value) {
        return Math.round(value * 1e6) / 1e6;
    }
}
