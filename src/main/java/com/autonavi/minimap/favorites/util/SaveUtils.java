package com.autonavi.minimap.favorites.util;

import android.text.TextUtils;

import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.minimap.favorites.SavePointController;
import com.autonavi.service.api.Account;

import unnamed.SaveRouteEntity;

/**
 * Helpers of the favourites: the uid the favourites are stored under and the keys of points and
 * routes.
 */
public final class SaveUtils {

    /** The uid of favourites saved without a logged-in account. */
    public static final String PUBLIC_UID = "public";

    private SaveUtils() {
    }

    /** The uid of the logged-in account, or "public" when nobody is logged in. */
    public static String getCurrentUid() {
        Account account = CC.getAccount();
        if (account != null && account.isLogin()) {
            String uid = account.getUid();
            if (!TextUtils.isEmpty(uid)) {
                return uid;
            }
        }
        return PUBLIC_UID;
    }

    /** The key of a saved point: uid, name and position of the POI. */
    public static String getPoiKeyWithUid(POI poi, String uid) {
        if (poi == null) {
            return null;
        }
        GeoPoint point = poi.getPoint();
        int x = point != null ? point.x : 0;
        int y = point != null ? point.y : 0;
        return uid + "_" + poi.getName() + "_" + x + "_" + y;
    }

    /** The key of a saved route: uid, type, start, end and method of the route. */
    public static String getRouteKeyWithUid(SaveRouteEntity route, String uid) {
        if (route == null) {
            return null;
        }
        return uid + "_" + route.routeType + "_" + route.startX + "_" + route.startY + "_"
                + route.endX + "_" + route.endY + "_" + route.method;
    }

    /** Whether the POI is among the current user's favourites. */
    public static boolean checkSave(POI poi) {
        return poi != null && SavePointController.getInstance(getCurrentUid()).isContain(poi);
    }

    /** The common name (home, company) the POI is saved under for the current user. */
    public static String getCommonName(POI poi) {
        return SavePointController.getInstance(getCurrentUid()).getCommonName(poi);
    }

    /** The stored JSON of the POI saved for the current user. */
    public static String getPoiJson(POI poi) {
        return SavePointController.getInstance(getCurrentUid()).getPoiJson(poi);
    }
}
