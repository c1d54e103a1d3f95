/*
 * Static helpers for the drive-navigation screens. They check coordinates and POIs, read first,
 * last, rarefied, length and restriction data out of engine route paths, and build POI info for
 * route weather. They also turn distances, durations, arrival times and weather codes into display
 * text from app resources. Every path read obtains a DrivePathAccessor and recycles it before
 * returning. Services are looked up by string key from the application object cast to
 * ServiceRegistry. The electric-vehicle checks, except getUserMetric, gate on
 * isUserTypeAllowed(PAID_USER_TYPE_ONE), which combines the user role from the user module with an
 * integer switch from the adapter service.
 */
package com.autonavi.minimap.navigation.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.aos.model.GDriveReportUploadRequestParam;
import com.autonavi.gbl.aos.model.GDriveReportUploadResponseParam;
import com.autonavi.gbl.biz.model.CarLocation;
import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.path.drive.accessor.DriveLinkAccessor;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.drive.accessor.DriveSegmentAccessor;
import com.autonavi.gbl.common.path.drive.model.ElecPathInfo;
import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.nightmode.AutoNaviDataResult;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouteStateManager;
import unnamed.AutoSettings;
import unnamed.DistanceCalculator;
import unnamed.AppContextHolder;
import unnamed.ToastUtil;
import unnamed.ServiceRegistry;
import unnamed.NaviSettings;
import unnamed.RouteWeatherManager;
import unnamed.PoiInfoBuilder;
import unnamed.ModuleServiceAdapter;
import unnamed.DriveService;
import unnamed.OfflineModuleService;
import unnamed.ElectricVehicleService;
import unnamed.PowerInfo;
import unnamed.RouteMethodCodec;
import unnamed.DriveReportInfo;
import unnamed.PlateLimitManager;
import unnamed.DriveEventType;
import unnamed.RouteData;
import unnamed.DriveReportInfoBuilder;
import unnamed.OfflineAddressInfo;
import unnamed.AppContextHolder2;
import unnamed.DriveReportClient;
import unnamed.StatisticsLogger2;

/**
 * Holds no instance state; the only class-level data is the municipality list and the four
 * paid-user-type numbers below, both set when the class loads.
 */
public final class NavigationUtil {
    // Province-level codes whose weather name is looked up at the province level
    private static final List<Integer> MUNICIPALITY_CODES = new ArrayList();
    /**
     * Argument values for isUserTypeAllowed, matching its cases 16 to 19. Within this class only
     * PAID_USER_TYPE_ONE is passed, so the EV checks follow the rule for 16.
     */
    public static int PAID_USER_TYPE_FOUR = 19;
    public static int PAID_USER_TYPE_ONE = 16;
    public static int PAID_USER_TYPE_THREE = 18;
    public static int PAID_USER_TYPE_TWO = 17;

    static {
        // Each entry is a multiple of 10000, so it can match the value getWeatherCityName gets by
        // rounding a city code down to its first two digits.
        MUNICIPALITY_CODES.add(Integer.valueOf(110000));
        MUNICIPALITY_CODES.add(Integer.valueOf(310000));
        MUNICIPALITY_CODES.add(Integer.valueOf(500000));
        MUNICIPALITY_CODES.add(Integer.valueOf(120000));
    }

    /**
     * Maps the adapter's boolean setting onto 1 (on) or 0 (off) for callers that want an int flag.
     */
    public static int getFeatureSwitch() {
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter")).getBooleanValue(11024)) {
            return 1;
        }
        return 0;
    }

    /**
     * Both coordinates must be strictly positive; a zero or negative latitude or longitude counts
     * as no fix, as does a null location.
     */
    public static boolean isValidCarLocation(CarLocation carLocation) {
        return carLocation != null && carLocation.latitude > 0.0d && carLocation.longitude > 0.0d;
    }

    public static boolean isValidLocation(Location location) {
        return location != null && location.getLatitude() > 0.0d && location.getLongitude() > 0.0d;
    }

    /**
     * Returns null when there is no path, when either index is negative, or when the path has no
     * segments. Otherwise it returns at most 200 points taken from the engine's rarefied list, in
     * engine order. carPoint is read unconditionally, so it must be non-null once a path is given.
     */
    public static List<GeoPoint> rarefyRoutePoints(VariantPath pathline, int startIndex, int endIndex, int rarefyGrade, GeoPoint carPoint) {
        List<GeoPoint> rarefyPoints2D;
        int i;
        if (pathline == null) {
            return null;
        }
        // The accessor is recycled on every exit after this point, both in the early return below
        // and before the final return.
        DrivePathAccessor path = DrivePathAccessor.obtain(pathline);
        if (startIndex < 0 || path.getSegmentCount() <= 0 || endIndex < 0) {
            path.recycle();
            return null;
        }
        // The engine receives the grade shifted up by one and a fixed 3L as its last argument; the
        // car position is passed as longitude then latitude.
        List<Coord2DDouble> mRarefyPoints = path.buildRarefyPoint(startIndex, endIndex, new Coord2DDouble(carPoint.getLongitude(), carPoint.getLatitude()), rarefyGrade + 1, 3L);
        Object[] logArgs = new Object[1];
        logArgs[0] = Integer.valueOf(mRarefyPoints == null ? 0 : mRarefyPoints.size());
        Logger.logDebug("NavigationUtil", "buildRarefyPointFromEngine mRarefyPoints :{?}", logArgs);
        // A null list and an empty list both give a null result, so callers see null rather than
        // an empty list.
        if (mRarefyPoints == null || mRarefyPoints.size() <= 0) {
            rarefyPoints2D = null;
        } else {
            int mRarefyPointLength = mRarefyPoints.size();
            // Only the first 200 engine points are kept. For example, 350 engine points give a
            // 200-element result, and 120 give all 120.
            if (mRarefyPointLength > 200) {
                mRarefyPointLength = 200;
            }
            Coord2DDouble[] rarefyPoints = new Coord2DDouble[mRarefyPointLength];
            for (i = 0; i < mRarefyPointLength; i++) {
                rarefyPoints[i] = mRarefyPoints.get(i);
            }
            rarefyPoints2D = new ArrayList<>();
            // Coord2DDouble holds lon and lat, and GeoPoint is built with longitude first, keeping
            // the same order.
            for (Coord2DDouble coord2DDouble : rarefyPoints) {
                rarefyPoints2D.add(new GeoPoint(coord2DDouble.lon, coord2DDouble.lat));
            }
        }
        path.recycle();
        return rarefyPoints2D;
    }

    /**
     * Builds a keyword string from the nearby POI names plus a home, company or place-name suffix
     * chosen by the POI's recommendParking extra. A null poi does nothing.
     */
    public static void fillRecommendParkingName(POI poi, List<POI> poiList) {
        String shareKeywords;
        if (poi != null) {
            String joinPoiNames;
            int recommendParkingPoint = 0;
            // A missing extra counts as 0. A present value is cast to Integer here, outside the
            // try block below.
            Object rp = poi.getPoiExtra().get("recommendParking");
            if (rp != null) {
                recommendParkingPoint = ((Integer) rp).intValue();
            }
            try {
                // Value 1 appends the home string to the joined nearby names; when no names join,
                // the home string stands alone.
                if (recommendParkingPoint == 1) {
                    joinPoiNames = joinPoiNames(poiList);
                    if (TextUtils.isEmpty(joinPoiNames)) {
                        shareKeywords = AppContextHolder2.app.getString(R.string.home);
                    } else {
                        shareKeywords = joinPoiNames + AppContextHolder2.app.getString(R.string.home);
                    }
                } else if (recommendParkingPoint == 2) {
                    joinPoiNames = joinPoiNames(poiList);
                    if (TextUtils.isEmpty(joinPoiNames)) {
                        shareKeywords = AppContextHolder2.app.getString(R.string.company);
                    } else {
                        shareKeywords = joinPoiNames + AppContextHolder2.app.getString(R.string.company);
                    }
                } else {
                    // Any other value uses the POI's own name, and only if isValidPlaceName
                    // accepts it. For example, joined "A;B;" and name "Mall" give "A;B;Mall";
                    // joined empty and a rejected name give the joined value, which is null or
                    // empty.
                    joinPoiNames = joinPoiNames(poiList);
                    String name = poi.getName();
                    boolean nameValid = isValidPlaceName(name);
                    if (!TextUtils.isEmpty(joinPoiNames)) {
                        shareKeywords = nameValid ? joinPoiNames + name : joinPoiNames;
                    } else if (nameValid) {
                        shareKeywords = name;
                    } else {
                        shareKeywords = joinPoiNames;
                    }
                }
                // TextUtils.isEmpty treats null as empty, so the UTF-8 step runs only when some
                // keyword text was built.
                if (!TextUtils.isEmpty(shareKeywords)) {
                    try {
                        new String(shareKeywords.getBytes("UTF-8"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a null or empty list; otherwise returns a string with one ";" per non-null
     * POI.
     */
    private static String joinPoiNames(List<POI> nearbyPois) {
        String finalStr = null;
        if (!(nearbyPois == null || nearbyPois.size() <= 0)) {
            int nearByCounts = nearbyPois.size();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < nearByCounts; i++) {
                POI p = nearbyPois.get(i);
                // Null entries add nothing. A non-null POI always adds its ";", even when its name
                // is dropped. For example, [A, null, B without id] gives "A;;".
                if (p != null) {
                    // A name counts only when the POI has a non-empty id and the name passes
                    // isValidPlaceName.
                    if (!TextUtils.isEmpty(p.getId())) {
                        String placeName = p.getName();
                        if (isValidPlaceName(placeName)) {
                            sb.append(placeName);
                        }
                    }
                    sb.append(";");
                }
            }
            finalStr = sb.toString();
        }
        return finalStr;
    }

    /**
     * Rejects null or empty names, the four placeholder strings from resources, and names longer
     * than 8 characters.
     */
    private static boolean isValidPlaceName(String placeName) {
        Application app = AppContextHolder2.app;
        if (TextUtils.isEmpty(placeName)) {
            return false;
        }
        // Each placeholder is compared by exact string equality against the current locale's
        // resource text.
        if (placeName.equals(app.getString(R.string.unkown_place)) || placeName.equals(app.getString(R.string.autonavi_data_result_shop_position)) || placeName.equals(app.getString(R.string.select_point_from_map)) || placeName.equals(app.getString(R.string.map_specific_location))) {
            return false;
        }
        // The limit is on UTF-16 length. An 8-character name passes; a 9-character name fails.
        return placeName.length() <= 8;
    }

    /**
     * Integer division drops leftover seconds. For example, 3725 s gives 62 minutes, shown as "1"
     * plus the hour text, then "2" plus the minute text; 7200 s shows hours only; 59 s shows the
     * one-minute text.
     */
    public static String formatDuration(int second) {
        int minute = second / 60;
        // The minute part is added only when non-zero, so whole hours show no "0 minutes".
        if (minute >= 60) {
            String durationText = (minute / 60) + AppContextHolder2.app.getString(R.string.route_hour);
            if (minute % 60 > 0) {
                return durationText + ((minute % 60) + AppContextHolder2.app.getString(R.string.autonavi_data_result_minute));
            }
            return durationText;
        } else if (minute == 0) {
            return AppContextHolder2.app.getString(R.string.navi_one_minute);
        } else {
            return minute + AppContextHolder2.app.getString(R.string.route_minutes);
        }
    }

    /**
     * Maps 0 to 4 and 1 to 12, the same mapping as applyAvoidJamStrategy. All other values pass
     * through unchanged.
     */
    public static int normalizeScaleLevel(int scaleLevel) {
        int checkScaleLevel = scaleLevel;
        if (checkScaleLevel == 0) {
            checkScaleLevel = 4;
        }
        if (checkScaleLevel == 1) {
            checkScaleLevel = 12;
        }
        // This method also changes stored settings: when the switch string lacks "2", it is
        // re-encoded with the first flag set to true. The other three flags keep whether "4", "8"
        // and "16" were present.
        String switches = NaviSettings.getSwitches();
        // contains is a substring test on the stored string, not a parse of separate values.
        if (!switches.contains("2")) {
            NaviSettings.setSwitches(RouteMethodCodec.encode(true, switches.contains("4"), switches.contains("8"), switches.contains("16")));
        }
        return checkScaleLevel;
    }

    /**
     * Reads the same switch string and the same "2" substring test used by normalizeScaleLevel.
     */
    public static boolean isCarModeEnabled() {
        return NaviSettings.getSwitches().contains("2");
    }

    /**
     * Checks the POI's integer x and y, not its longitude or latitude; zero or negative counts as
     * no point.
     */
    public static boolean hasValidPoint(POI poi) {
        return poi != null && poi.getPoint() != null && poi.getPoint().x > 0 && poi.getPoint().y > 0;
    }

    /**
     * Stricter than hasValidPoint: the integer x/y pair and the derived longitude/latitude must
     * all be positive.
     */
    public static boolean isValidGeoPoint(GeoPoint geoPoint) {
        return geoPoint != null && geoPoint.x > 0 && geoPoint.y > 0 && geoPoint.getLongitude() > 0.0d && geoPoint.getLatitude() > 0.0d;
    }

    /**
     * Returns {number, unit}. Under 1000 it gives whole meters, for example 999 gives "999" and
     * meter. From 1000 it gives kilometers with one truncated decimal.
     */
    public static String[] formatDistance(int distance) {
        String[] result = {"", ""};
        Resources resources = AppContextHolder.getResources();
        if (distance < 1000) {
            result[0] = String.valueOf(distance);
            result[1] = resources.getString(R.string.meter);
        } else {
            int km = distance / 1000;
            // Tenths are truncated, not rounded. For example, 1250 gives km 1 and m 2, so "1.2";
            // 1099 gives "1.0"-less "1" because m is 0.
            int m = (distance % 1000) / 100;
            String kmText = String.valueOf(km);
            if (m > 0) {
                result[0] = kmText + "." + m;
                result[1] = resources.getString(R.string.km);
            } else {
                result[0] = kmText;
                result[1] = resources.getString(R.string.km);
            }
        }
        return result;
    }

    /**
     * Like formatDistance, but it rounds to one decimal and drops the decimal at 100 km and above
     * or when it is zero.
     */
    public static String[] formatDistanceDecimal(int distance) {
        String[] result = {"", ""};
        Resources resources = AppContextHolder.getResources();
        if (distance < 1000) {
            result[0] = String.valueOf(distance);
            result[1] = resources.getString(R.string.meter);
        } else {
            float m = ((float) distance) / 1000.0f;
            // Rounds to the nearest tenth. For example, 1250 gives 1.25, round(12.5) is 13, so
            // 1.3; 1949 gives 1.9.
            float roundedKm = ((float) Math.round(10.0f * m)) / 10.0f;
            String kmText;
            // From 100 km up the value is cast to int, which drops the tenths. For example, 123456
            // rounds to 123.5 and shows "123".
            if (roundedKm >= 100.0f) {
                kmText = "" + ((int) roundedKm);
            } else if ((10.0f * roundedKm) % 10.0f == 0.0f) {
                kmText = "" + ((int) roundedKm);
            } else {
                kmText = String.valueOf(roundedKm);
            }
            result[0] = kmText;
            result[1] = resources.getString(R.string.km);
        }
        return result;
    }

    /**
     * getDimension returns pixels as a float; the int cast truncates toward zero. For example,
     * 10.7 gives 10.
     */
    public static int getDimensionPixels(int kPadding) {
        return (int) AppContextHolder2.app.getResources().getDimension(kPadding);
    }

    public static void buildEmptyTypeObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Start POIs use their exit list and end POIs their entrance list when PoiInfoBuilder builds
     * their info. Via POIs are copied by hand below. Any part left null stays null in the builder.
     */
    public static RouteWeatherManager.Builder buildNaviPoiInfo(POI start, POI end, List<POI> mPassedViaPoiInfo) {
        POIInfo[] throughPoiInfo = null;
        POIInfo[] startPoiInfo = start != null ? PoiInfoBuilder.build(start, start.getExitList()) : null;
        POIInfo[] endPoiInfo = end != null ? PoiInfoBuilder.build(end, end.getEntranceList()) : null;
        if (mPassedViaPoiInfo != null) {
            int passedViaPoiInfoCount = mPassedViaPoiInfo.size();
            if (passedViaPoiInfoCount > 0) {
                // One slot per list entry, including null entries. A null POI leaves an empty
                // POIInfo in its slot, so indexes stay aligned with the input list.
                throughPoiInfo = new POIInfo[mPassedViaPoiInfo.size()];
                for (int i = 0; i < passedViaPoiInfoCount; i++) {
                    throughPoiInfo[i] = new POIInfo();
                    POI currentPOI = mPassedViaPoiInfo.get(i);
                    if (currentPOI != null) {
                        throughPoiInfo[i].poiID = currentPOI.getId();
                        ArrayList<GeoPoint> entrancePoints = currentPOI.getEntranceList();
                        // Only the first entrance is used for the navigation coordinates. It is
                        // skipped when it is null or when its longitude or latitude is not
                        // positive, which leaves naviLat and naviLon unset.
                        if (entrancePoints != null && entrancePoints.size() > 0) {
                            GeoPoint entrancePoint = entrancePoints.get(0);
                            if (entrancePoint != null && entrancePoint.getLongitude() > 0.0d && entrancePoint.getLatitude() > 0.0d) {
                                throughPoiInfo[i].naviLat = (float) entrancePoint.getLatitude();
                                throughPoiInfo[i].naviLon = (float) entrancePoint.getLongitude();
                            }
                        }
                        // The POI's point is read without a null check, so every non-null via POI
                        // must carry a point. Coordinates are narrowed from double to float.
                        throughPoiInfo[i].latitude = (float) currentPOI.getPoint().getLatitude();
                        throughPoiInfo[i].longitude = (float) currentPOI.getPoint().getLongitude();
                        throughPoiInfo[i].typeCode = currentPOI.getType();
                        throughPoiInfo[i].name = currentPOI.getName();
                    }
                }
            }
        }
        RouteWeatherManager.Builder builder = new RouteWeatherManager.Builder();
        builder.startPoiInfo = startPoiInfo;
        builder.throughPoiInfo = throughPoiInfo;
        builder.endPoiInfo = endPoiInfo;
        return builder;
    }

    /**
     * Falls back in order: the given point if isValidGeoPoint accepts it, then the request's end
     * point, then its start point, else null. The fallback points are returned without the
     * positivity check.
     */
    public static GeoPoint resolveValidPoint(GeoPoint geoPoint, RouteData state) {
        if (isValidGeoPoint(geoPoint)) {
            return geoPoint;
        }
        if (state == null) {
            return null;
        }
        // state.request is dereferenced without a check, so a non-null state must carry a request.
        if (state.request.endPoi != null && state.request.endPoi.getPoint() != null) {
            return state.request.endPoi.getPoint();
        }
        if (state.request.startPoi == null || state.request.startPoi.getPoint() == null) {
            return null;
        }
        return state.request.startPoi.getPoint();
    }

    /**
     * Gives an empty string when there is no state or no end POI; otherwise it gives the end POI's
     * floor number from its search-data view, which may itself be null.
     */
    public static String getFloorNumber(RouteData state) {
        return (state == null || state.request.endPoi == null) ? "" : state.request.endPoi.as(ISearchPoiData.class).getFloorNum();
    }

    /**
     * Takes the last point of the last link of the last segment. Unlike getFirstPathPoint, it does
     * not check the counts, so the path must have at least one segment and that segment at least
     * one link.
     */
    public static GeoPoint getLastPathPoint(VariantPath pathline2D) {
        GeoPoint point = null;
        if (pathline2D == null) {
            return null;
        }
        DrivePathAccessor userPath = DrivePathAccessor.obtain(pathline2D);
        // The counts are longs from the engine, cast to int before subtracting one to form the
        // last index.
        DriveSegmentAccessor segment = (DriveSegmentAccessor) userPath.getSegmentAccessor(((int) userPath.getSegmentCount()) - 1);
        List<Coord2DDouble> linkPoints = ((DriveLinkAccessor) segment.getLinkAccessor(((int) segment.getLinkCount()) - 1)).getPoints();
        if (linkPoints != null && linkPoints.size() > 0) {
            int lastPointIndex = linkPoints.size() - 1;
            point = new GeoPoint(linkPoints.get(lastPointIndex).lon, linkPoints.get(lastPointIndex).lat);
        }
        userPath.recycle();
        return point;
    }

    /**
     * Every level is checked for emptiness, so an empty path, segment or point list yields null
     * rather than an exception.
     */
    public static GeoPoint getFirstPathPoint(VariantPath pathline2D) {
        GeoPoint point = null;
        if (pathline2D == null) {
            return null;
        }
        DrivePathAccessor userPath = DrivePathAccessor.obtain(pathline2D);
        if (((int) userPath.getSegmentCount()) > 0) {
            DriveSegmentAccessor segment = (DriveSegmentAccessor) userPath.getSegmentAccessor(0L);
            if (((int) segment.getLinkCount()) > 0) {
                List<Coord2DDouble> linkPoints = ((DriveLinkAccessor) segment.getLinkAccessor(0L)).getPoints();
                if (linkPoints != null && linkPoints.size() > 0) {
                    point = new GeoPoint(linkPoints.get(0).lon, linkPoints.get(0).lat);
                }
            }
        }
        userPath.recycle();
        return point;
    }

    /**
     * Matching uses PlateLimitManager.isSamePoi on start, end and then each via POI in order,
     * returning on the first hit. The route data and its via list must be non-null.
     */
    public static boolean isPoiInRoute(RouteData mCurrentRouteData, POI targetPoi) {
        if (PlateLimitManager.isSamePoi(mCurrentRouteData.request.startPoi, targetPoi) || PlateLimitManager.isSamePoi(mCurrentRouteData.request.endPoi, targetPoi)) {
            return true;
        }
        for (POI p : mCurrentRouteData.request.viaPois) {
            if (PlateLimitManager.isSamePoi(p, targetPoi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the largest entry other than 0 and 255, or 0 when none qualifies. Negative entries
     * never exceed the starting 0. For example, {0, 30, 255, 50} gives 50, and {255, -3} gives 0.
     */
    public static int maxValidValue(int[] array) {
        int max = 0;
        if (array == null || array.length == 0) {
            return 0;
        }
        for (int i = 0; i < array.length; i++) {
            if (!(array[i] == 0 || array[i] == 255 || array[i] <= max)) {
                max = array[i];
            }
        }
        return max;
    }

    /**
     * Shows the continue-navigation tip only when the adapter flag is on, navigation is not
     * active, and the route state manager is not active; any failed check returns silently.
     */
    public static void showContinueNaviTip() {
        if (!((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter")).getBooleanValue(11020)) {
            return;
        }
        AutoSettings.INSTANCE.get();
        if (AutoSettings.isNaviActive()) {
            return;
        }
        AutoSettings.INSTANCE.get();
        if (RouteStateManager.getInstance().active) {
            return;
        }
        AutoSettings autoSettings = AutoSettings.INSTANCE.get();
        autoSettings.showTip(AppContextHolder.getResources().getString(R.string.route_navi_continue_navi_text));
    }

    /**
     * No toast for engine error codes 14 and 5. A refresh shows the refresh-success text. Without
     * an offline package: an offline path outside offline navigation shows enter-offline-mode,
     * otherwise update-success. With a package, an offline path shows one of two TBT texts
     * depending on hasTbt, and an online path shows nothing.
     */
    public static void showRouteToast(int engineErrorCode, boolean hasEngineRefresh, boolean hasTbt, boolean mHasOfflinePackageDown, boolean mOfflinePathState, boolean mIsOfflineNavi) {
        if (engineErrorCode == 14 || engineErrorCode == 5) {
            return;
        }
        if (hasEngineRefresh) {
            ToastUtil.show(AppContextHolder.getResources().getString(R.string.route_refresh_route_success));
        } else if (!mHasOfflinePackageDown) {
            if (mOfflinePathState && !mIsOfflineNavi) {
                ToastUtil.show(AppContextHolder.getResources().getString(R.string.autonavi_enter_offline_mode));
            } else {
                ToastUtil.show(AppContextHolder.getResources().getString(R.string.autonavi_update_success));
            }
        } else if (mOfflinePathState) {
            if (hasTbt) {
                ToastUtil.show(AppContextHolder.getResources().getString(R.string.offline_message_tbt_success));
            } else {
                ToastUtil.show(AppContextHolder.getResources().getString(R.string.offline_message_tbt_success_first));
            }
        }
    }

    // Clears the input method manager's hidden view references that still point into the given context
    public static void clearImeViewReferences(Context context) {
        if (context != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService("input_method");
            if (inputManager != null) {
                // These are private field names read by reflection; a name missing on the running
                // platform throws and is caught per field.
                String[] viewNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
                for (String viewName : viewNames) {
                    try {
                        Field field = inputManager.getClass().getDeclaredField(viewName);
                        if (!field.isAccessible()) {
                            field.setAccessible(true);
                        }
                        Object value = field.get(inputManager);
                        // Null or non-View values are skipped and the loop moves to the next name.
                        if (value != null && (value instanceof View)) {
                            // A view from this exact context is cleared. The first view from any
                            // other context ends the method, so later names are not examined.
                            if (((View) value).getContext() == context) {
                                field.set(inputManager, null);
                            } else {
                                return;
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    /**
     * Logs statistics event "B002" on page "P00091" with type 1 only when both flags are true, and
     * type 2 otherwise.
     */
    public static void addTrafficLog(boolean regMapEventByDetour, boolean mHasTrafficJam) {
        Logger.logDebug("[drive]DriveNavigationPresenter", " addTrafficLog mIsFromSocol={?} mIsTrafficJam={?}", new Object[]{Boolean.valueOf(regMapEventByDetour), Boolean.valueOf(mHasTrafficJam)});
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the exception is swallowed and the event is still logged with whatever
            // the object holds.
            if (!regMapEventByDetour) {
                jsonObject.put("type", 2);
            } else if (mHasTrafficJam) {
                jsonObject.put("type", 1);
            } else {
                jsonObject.put("type", 2);
            }
        } catch (JSONException e) {
        }
        StatisticsLogger2.log("P00091", "B002", jsonObject);
    }

    /**
     * Returns null when data is null. It returns "" when no target point can be found, and
     * otherwise the formatted straight-line distance from the target to data's point.
     */
    public static String getDistanceText(ISearchPoiData data, GeoPoint to, AutoNaviDataResult mAutoNaviData) {
        String ret = "";
        if (data == null) {
            return null;
        }
        // Falls back to the to-POI of mAutoNaviData, which must be non-null in this case. The
        // point is cloned so later use does not alias the POI's own point.
        if (to == null) {
            POI poi = mAutoNaviData.getToPOI();
            if (poi != null) {
                if (poi.getPoint() != null) {
                    to = poi.getPoint().clone();
                }
            }
        }
        if (to != null) {
            // The computed distance is truncated to int before formatting.
            return DistanceCalculator.toDistanceText((int) DistanceCalculator.calculate(to, data.getPoint()));
        }
        return ret;
    }

    /**
     * Uploads nothing unless an upload id is stored in the ROUTE preferences. Otherwise it copies
     * the builder's report fields into the request and sends it with a callback that only logs.
     */
    public static void uploadDriveReport(boolean finished) {
        boolean finishedFlag = true;
        DriveReportInfo driveReportInfo = new DriveReportInfoBuilder().build();
        String uploadId = new MapSharePreference(MapSharePreference.SharePreferenceName.ROUTE).getStringValue(MapSharePreference.SharePreferenceKeyEnum.upload_id_share_where, "");
        if (!TextUtils.isEmpty(uploadId)) {
            driveReportInfo.id = uploadId;
            GDriveReportUploadRequestParam paramReport = new GDriveReportUploadRequestParam();
            paramReport.id = driveReportInfo.id;
            paramReport.startX = driveReportInfo.startX;
            paramReport.startY = driveReportInfo.startY;
            paramReport.endX = driveReportInfo.endX;
            paramReport.endY = driveReportInfo.endY;
            paramReport.viaPoints = driveReportInfo.viaPoints;
            paramReport.X = driveReportInfo.x;
            paramReport.Y = driveReportInfo.y;
            paramReport.startPoiName = driveReportInfo.startPoiName;
            paramReport.endPoiName = driveReportInfo.endPoiName;
            paramReport.totalDistance = driveReportInfo.totalDistance;
            paramReport.residualDistance = driveReportInfo.residualDistance;
            paramReport.leftTime = driveReportInfo.leftTime;
            paramReport.speed = driveReportInfo.speed;
            // Leaves the finished flag equal to the argument.
            if (!finished) {
                finishedFlag = false;
            }
            paramReport.finished = finishedFlag;
            paramReport.option = driveReportInfo.option;
            DriveReportClient.instance.upload(paramReport, new UploadReportCallBack());
        }
    }

    /**
     * Looks up the drive service through the application context and passes the code to its
     * route-event listener; with no listener registered the event is dropped.
     */
    public static void notifyRouteEvent(int what) {
        DriveEventType.Listener listener = ((DriveService) ((ServiceRegistry) AppContextHolder2.app.getApplicationContext()).getService("module_service_drive")).getService(DriveEventType.Listener.class);
        if (listener != null) {
            listener.dispatch(what);
        }
    }

    /**
     * Returns the predicted arrival time as text: an optional day word, a part-of-day word in
     * 12-hour mode, then the clock time and the arrival suffix. remainingTime is in seconds.
     */
    public static String getScheduledTimeText(Context context, int remainingTime) {
        StringBuffer timeText = new StringBuffer();
        // 1000 * remainingTime is int arithmetic done before widening to long, so it stays exact
        // only up to 2147483 seconds.
        long current = System.currentTimeMillis() + ((long) (1000 * remainingTime));
        boolean format24Hour = DateFormat.is24HourFormat(context.getApplicationContext());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(current);
        int partOfDay = calendar.get(Calendar.AM_PM);
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        // When the target falls in a later year, the day-of-year of December 31 of the current
        // year (365 or 366) is added so the subtraction below stays a day difference. For example,
        // now is day 365 of a 365-day year and the target is January 1: 1 + 365 - 365 = 1, read as
        // tomorrow.
        int dayDiff = calendar.get(Calendar.DAY_OF_YEAR);
        if (calendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)) {
            Calendar yearEnd = Calendar.getInstance();
            yearEnd.set(currentCalendar.get(Calendar.YEAR), Calendar.DECEMBER, 31);
            dayDiff += yearEnd.get(Calendar.DAY_OF_YEAR);
        }
        int daysAhead = dayDiff - currentCalendar.get(Calendar.DAY_OF_YEAR);
        if (daysAhead == 1) {
            timeText.append(AppContextHolder.getResources().getString(R.string.date_tomorrow));
        } else if (daysAhead > 1) {
            // Index 0 is empty because DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). For a
            // target today (daysAhead 0) no day word is added.
            String[] days = new String[]{"", AppContextHolder.getResources().getString(R.string.sunday), AppContextHolder.getResources().getString(R.string.monday), AppContextHolder.getResources().getString(R.string.tuesday), AppContextHolder.getResources().getString(R.string.wednesday), AppContextHolder.getResources().getString(R.string.thursday), AppContextHolder.getResources().getString(R.string.friday), AppContextHolder.getResources().getString(R.string.saturday)};
            timeText.append(days[calendar.get(Calendar.DAY_OF_WEEK)]);
        }
        // Calendar.HOUR runs 0 to 11, so noon and midnight both read 0; the AM_PM value read above
        // tells them apart.
        int hour = calendar.get(Calendar.HOUR);
        // In 24-hour mode no part-of-day word is written, and PM hours get 12 added. For example,
        // 13:05 gives HOUR 1, plus 12 makes 13.
        if (format24Hour) {
            if (partOfDay != Calendar.AM) {
                hour += 12;
            }
        } else if (hour == 0 && partOfDay == Calendar.PM) {
            timeText.append(AppContextHolder.getResources().getString(R.string.midday));
        } else if (hour < 6) {
            String periodText;
            if (partOfDay == Calendar.AM) {
                periodText = AppContextHolder.getResources().getString(R.string.early_morning);
            } else {
                periodText = AppContextHolder.getResources().getString(R.string.afternoon);
            }
            timeText.append(periodText);
        } else {
            String periodText;
            if (partOfDay == Calendar.AM) {
                periodText = AppContextHolder.getResources().getString(R.string.morning);
            } else {
                periodText = AppContextHolder.getResources().getString(R.string.evening);
            }
            timeText.append(periodText);
        }
        int minute = calendar.get(Calendar.MINUTE);
        String strMin = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
        // The 12-hour clock shows 0 as 12. This runs after the part-of-day choice, which needs the
        // raw 0. For example, 00:30 gives the early-morning text plus "12:30".
        if (!format24Hour && hour == 0) {
            hour = 12;
        }
        // 24-hour mode pads the hour to two digits and 12-hour mode does not; the minute is always
        // padded at the line above. For example, 9:07 gives "09:07" in 24-hour mode and "9:07" in
        // 12-hour mode.
        String strHour = format24Hour ? hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour) : String.valueOf(hour);
        timeText.append(strHour + ":" + strMin);
        timeText.append(AppContextHolder.getResources().getString(R.string.arrival));
        Logger.logDebug("NavigationUtil", "getScheduledTime, second:{?}, str:{?}", Integer.valueOf(remainingTime), timeText.toString());
        return timeText.toString();
    }

    /**
     * Null or empty lists fail. Otherwise every element must pass isNaviInfoValid, and the first
     * failure returns false.
     */
    public static boolean isNaviInfoListValid(List<NaviInfo> naviInfos) {
        if (naviInfos == null || naviInfos.size() == 0) {
            Logger.logDebug("checkNaviInfoPanel", "checkNaviInfoPanelLegal naviInfos null");
            return false;
        }
        for (NaviInfo naviInfo : naviInfos) {
            if (!isNaviInfoValid(naviInfo)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires a non-null entry, a non-empty data array, a flag not above the last index, and a
     * non-null element at that index. For example, a 2-element array with flag 2 is rejected.
     */
    public static boolean isNaviInfoValid(NaviInfo naviinfo) {
        if (naviinfo == null) {
            Logger.logDebug("checkNaviInfoPanel", "checkNaviInfoPanelLegal naviInfo null");
            return false;
        } else if (naviinfo.NaviInfoData == null || naviinfo.NaviInfoData.length == 0) {
            Logger.logDebug("checkNaviInfoPanel", "checkNaviInfoPanelLegal naviinfo.NaviInfoData null");
            return false;
        } else if (naviinfo.NaviInfoFlag > naviinfo.NaviInfoData.length - 1) {
            Logger.logDebug("checkNaviInfoPanel", "checkNaviInfoPanelLegal naviinfo.NaviInfoFlag length out bound!");
            return false;
        } else if (naviinfo.NaviInfoData[naviinfo.NaviInfoFlag] == null) {
            Logger.logDebug("checkNaviInfoPanel", "checkNaviInfoPanelLegal naviinfo.NaviInfoData[naviinfo.NaviInfoFlag] null");
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null path counts as online. Otherwise the result is the inverse of the engine's isOnline
     * for the path.
     */
    public static boolean isOfflinePath(VariantPath mPath) {
        if (mPath == null) {
            return false;
        }
        DrivePathAccessor accessor = DrivePathAccessor.obtain(mPath);
        boolean mIsOfflineNavi = !accessor.isOnline();
        accessor.recycle();
        return mIsOfflineNavi;
    }

    /**
     * Whether the route page tells about the offline data for an online path: the path was
     * planned online but the network is gone now, so the guidance goes on with offline data.
     */
    public static boolean shouldShowDataTip(NavigationPath path) {
        return path != null && path.isOnline && AppContextHolder2.isOfflineEnabled();
    }

    /**
     * True only when the EV service exists, the adapter switch allows type 16, and the power info
     * is present with its valid flag set.
     */
    public static boolean isMemberValid() {
        ElectricVehicleService mElectricVehicleService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_user")).getElectricVehicleService();
        if (mElectricVehicleService != null) {
            PowerInfo powerInfo = mElectricVehicleService.getPowerInfo();
            if (isUserTypeAllowed(PAID_USER_TYPE_ONE) && powerInfo != null && powerInfo.valid) {
                return true;
            }
        }
        return false;
    }

    /**
     * The limit stays -1 unless the EV service exists, type 16 is allowed and power info is
     * present. A null path, a non-positive limit or a valid membership all give false. Otherwise
     * the path length is compared with the limit; for example, a length of 350000 against a limit
     * of 300000 gives true.
     */
    public static boolean isPathLongerThanLimit(VariantPath pathline) {
        int limit = -1;
        ElectricVehicleService mElectricVehicleService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_user")).getElectricVehicleService();
        if (mElectricVehicleService != null) {
            PowerInfo powerInfo = mElectricVehicleService.getPowerInfo();
            if (isUserTypeAllowed(PAID_USER_TYPE_ONE) && powerInfo != null) {
                limit = powerInfo.limit;
            }
        }
        boolean outOfLimit;
        if (pathline == null || limit <= 0 || isMemberValid()) {
            outOfLimit = false;
        } else {
            DrivePathAccessor path = DrivePathAccessor.obtain(pathline);
            if (path.getLength() > limit) {
                outOfLimit = true;
            } else {
                outOfLimit = false;
            }
            path.recycle();
        }
        return outOfLimit;
    }

    /**
     * Reads the energy-end flag from the NavigationPath's stored EV info. Any missing level gives
     * false, and a valid membership also gives false.
     */
    public static boolean isEnergyEndPath(NavigationPath mNavigationPath) {
        if (mNavigationPath == null || mNavigationPath.mElecPathInfo == null || mNavigationPath.mElecPathInfo.mEnergyConsume == null) {
            return false;
        }
        if (!mNavigationPath.mElecPathInfo.mEnergyConsume.energyEndFlag || isMemberValid()) {
            return false;
        }
        return true;
    }

    /**
     * Same rule as isEnergyEndPath, but the EV info is read from the engine path through an
     * accessor, which is recycled whether or not the info is present.
     */
    public static boolean hasElecEnergyEnd(VariantPath pathline) {
        boolean energyEnd = false;
        if (pathline != null) {
            DrivePathAccessor path = DrivePathAccessor.obtain(pathline);
            ElecPathInfo mElecPathInfo = path.getElecPathInfo();
            if (!(mElecPathInfo == null || mElecPathInfo.mEnergyConsume == null)) {
                if (mElecPathInfo.mEnergyConsume.energyEndFlag && !isMemberValid()) {
                    energyEnd = true;
                } else {
                    energyEnd = false;
                }
            }
            path.recycle();
        }
        return energyEnd;
    }

    /**
     * Returns null unless the EV service exists and type 16 is allowed; the power info it returns
     * may itself be null.
     */
    public static PowerInfo getUserInfo() {
        ElectricVehicleService mElectricVehicleService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_user")).getElectricVehicleService();
        if (mElectricVehicleService == null || !isUserTypeAllowed(PAID_USER_TYPE_ONE)) {
            return null;
        }
        return mElectricVehicleService.getPowerInfo();
    }

    /**
     * The adapter switch overrides the user role unless the switch reads -1.
     */
    public static int getUserType() {
        int userRole = getUserRoleCode();
        int userTypeSwitch = getNaviModeSwitch();
        return userTypeSwitch != -1 ? userTypeSwitch : userRole;
    }

    /**
     * Types 16 and 17 need the adapter switch to equal 1. Types 18 and 19 also pass when the user
     * role equals 1. Any other type is refused.
     */
    public static boolean isUserTypeAllowed(int userType) {
        int userRole = getUserRoleCode();
        int userTypeSwitch = getNaviModeSwitch();
        switch (userType) {
            case 16:
                return userTypeSwitch == 1;
            case 17:
                return userTypeSwitch == 1;
            case 18:
                return userTypeSwitch == 1 || userRole == 1;
            case 19:
                return userTypeSwitch == 1 || userRole == 1;
            default:
                return false;
        }
    }

    /**
     * Read fresh from the user module on each call.
     */
    private static int getUserRoleCode() {
        return ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_user")).getUserRole();
    }

    /**
     * Read fresh from the adapter service on each call; getUserType treats -1 from here as unset.
     */
    private static int getNaviModeSwitch() {
        return ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter")).getIntValue(16106);
    }

    public static int getUserSecondaryStatus() {
        return ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_user")).getSecondaryStatus();
    }

    public static int getUserTertiaryStatus() {
        return ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_user")).getTertiaryStatus();
    }

    /**
     * Unlike getUserInfo, this does not check the user type. It gives 0.0 when there is no EV
     * service or no power info.
     */
    public static double getUserMetric() {
        ElectricVehicleService mElectricVehicleService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_user")).getElectricVehicleService();
        if (mElectricVehicleService != null) {
            PowerInfo powerInfo = mElectricVehicleService.getPowerInfo();
            if (powerInfo != null) {
                return powerInfo.metricValue;
            }
        }
        return 0.0d;
    }

    /**
     * Several codes share one icon, for example 101 and 104 both give overcast, and 210, 211 and
     * 213 give wind storm. Codes with no case return -1, so callers must check before using the
     * result as a drawable.
     */
    public static int getWeatherIconRes(int weatherType) {
        switch (weatherType) {
            case 1:
                return R.drawable.navi_icon_weather_wind_storm;
            case 2:
                return R.drawable.navi_icon_weather_heavy_storm;
            case 3:
                return R.drawable.navi_icon_weather_heavy_snow;
            case 5:
                return R.drawable.navi_icon_weather_gale;
            case 6:
                return R.drawable.navi_icon_dust_storm;
            case 9:
                return R.drawable.navi_icon_weather_thunder_shower;
            case 10:
                return R.drawable.navi_icon_hail;
            case 11:
                return R.drawable.navi_icon_weather_frost_warning;
            case 12:
                return R.drawable.navi_icon_weather_foggy;
            case 13:
                return R.drawable.navi_icon_weather_haze;
            case 14:
                return R.drawable.navi_icon_weather_icy_road;
            case 16:
                return R.drawable.navi_icon_weather_haze;
            case 17:
                return R.drawable.navi_icon_weather_thunder_shower;
            case 21:
                return R.drawable.navi_icon_weather_icy_road;
            case 100:
                return R.drawable.navi_icon_weather_sunny;
            case 101:
            case 104:
                return R.drawable.navi_icon_weather_overcast;
            case 102:
            case 103:
                return R.drawable.navi_icon_weather_cloudy;
            case 200:
            case 201:
            case 202:
            case 203:
            case 204:
                return R.drawable.navi_icon_weather_windy;
            case 205:
            case 206:
                return R.drawable.navi_icon_weather_strong_windy;
            case 207:
            case 208:
                return R.drawable.navi_icon_weather_gale;
            case 209:
                return R.drawable.navi_icon_weather_wind_storm;
            case 210:
            case 211:
            case 213:
                return R.drawable.navi_icon_weather_wind_storm;
            case 212:
                return R.drawable.navi_icon_weather_tornado;
            case 300:
            case 301:
            case 302:
                return R.drawable.navi_icon_weather_shower_rain;
            case 303:
                return R.drawable.navi_icon_weather_thunder_shower;
            case 304:
                return R.drawable.navi_icon_hail;
            case 305:
            case 309:
                return R.drawable.navi_icon_weather_light_rain;
            case 306:
                return R.drawable.navi_icon_weather_moderate_rain;
            case 307:
                return R.drawable.navi_icon_weather_heavy_rain;
            case 308:
                return R.drawable.navi_icon_weather_extreme_rain;
            case 310:
                return R.drawable.navi_icon_weather_heavy_storm;
            case 311:
                return R.drawable.navi_icon_weather_heavy_storm;
            case 312:
                return R.drawable.navi_icon_weather_heavy_storm;
            case 313:
                return R.drawable.navi_icon_weather_freezing_rain;
            case 400:
                return R.drawable.navi_icon_weather_light_snow;
            case 401:
                return R.drawable.navi_icon_weather_moderate_snow;
            case 402:
            case 403:
                return R.drawable.navi_icon_weather_heavy_snow;
            case 404:
            case 405:
                return R.drawable.navi_icon_weather_shower_storm;
            case 406:
                return R.drawable.navi_icon_weather_shower_storm;
            case 407:
                return R.drawable.navi_icon_weather_moderate_snow;
            case 500:
                return R.drawable.navi_icon_weather_mist;
            case 501:
                return R.drawable.navi_icon_weather_foggy;
            case 502:
                return R.drawable.navi_icon_weather_haze;
            case 503:
            case 504:
                return R.drawable.navi_icon_weather_sand;
            case 507:
            case 508:
                return R.drawable.navi_icon_dust_storm;
            case 900:
                return R.drawable.navi_icon_weather_hot;
            case 901:
                return R.drawable.navi_icon_weather_cold;
            case 1001:
            case 1002:
                return R.drawable.navi_icon_weather_ice;
            case 1003:
                return R.drawable.navi_icon_hail;
            case 1004:
                return R.drawable.navi_icon_thunder;
            case 1005:
                return R.drawable.navi_icon_thunder;
            default:
                return -1;
        }
    }

    /**
     * Rounds the code down to a multiple of 10000 when that value is in the municipality list,
     * else to a multiple of 100. For example, 110105 looks up 110000, and 320583 looks up 320500.
     * The result is the name with one trailing city or area word removed, followed by the segment
     * text.
     */
    public static String getWeatherCityName(int cityCode) {
        StringBuilder builder = new StringBuilder();
        int cityLevel = cityCode / 10000 * 10000;
        if (!MUNICIPALITY_CODES.contains(Integer.valueOf(cityLevel))) {
            cityLevel = (cityCode / 100) * 100;
        }
        OfflineModuleService offlineService = (OfflineModuleService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_offline");
        OfflineAddressInfo addressInfo = offlineService.getAddressInfo(cityLevel);
        // When the rounded code yields no name, the full code is tried. The returned address info
        // is read without a null check.
        if (TextUtils.isEmpty(addressInfo.cityName)) {
            addressInfo = offlineService.getAddressInfo(cityCode);
        }
        String cityName = TextUtils.isEmpty(addressInfo.cityName) ? "" : addressInfo.cityName.trim();
        // Only one suffix is removed: the city word is checked first and, only if absent, the area
        // word. lastIndexOf cuts at the suffix's final occurrence.
        if (cityName.endsWith(AppContextHolder.getResources().getString(R.string.navi_string_weather_city))) {
            cityName = cityName.substring(0, cityName.lastIndexOf(AppContextHolder.getResources().getString(R.string.navi_string_weather_city)));
        } else if (cityName.endsWith(AppContextHolder.getResources().getString(R.string.navi_string_weather_area))) {
            cityName = cityName.substring(0, cityName.lastIndexOf(AppContextHolder.getResources().getString(R.string.navi_string_weather_area)));
        }
        return builder.append(cityName).append(AppContextHolder.getResources().getString(R.string.navi_string_weather_segment)).toString();
    }

    /**
     * Returns "" for a type with no case. Otherwise it returns the info prefix followed by text
     * whose form depends on whether the type is a plain condition or a warning.
     */
    public static String getWeatherWarningText(int weatherType, int level, String levelName) {
        int rid = -1;
        switch (weatherType) {
            case 1:
                rid = R.string.navi_string_weather_typhoon_warning;
                break;
            case 2:
                rid = R.string.navi_string_weather_storm_warning;
                break;
            case 3:
                rid = R.string.navi_string_weather_blizzard_warning;
                break;
            case 5:
                rid = R.string.navi_string_weather_gale_warning;
                break;
            case 6:
                rid = R.string.navi_string_weather_dust_storm_warning;
                break;
            case 9:
                rid = R.string.navi_string_weather_thunder_warning;
                break;
            case 10:
                rid = R.string.navi_string_weather_hale_warning;
                break;
            case 11:
                rid = R.string.navi_string_weather_frost_warning;
                break;
            case 12:
                rid = R.string.navi_string_weather_foggy_warning;
                break;
            case 13:
                rid = R.string.navi_string_weather_haze_warning;
                break;
            case 14:
                rid = R.string.navi_string_weather_icy_road_warning;
                break;
            case 16:
                rid = R.string.navi_string_weather_dusthaze_warning;
                break;
            case 17:
                rid = R.string.navi_string_weather_thunder_strom_warning;
                break;
            case 21:
                rid = R.string.navi_string_weather_road_snow_and_ice_warning;
                break;
            case 100:
                rid = R.string.navi_string_weather_sunny;
                break;
            case 101:
                rid = R.string.navi_string_weather_cloudy;
                break;
            case 102:
                rid = R.string.navi_string_weather_few_cloudy;
                break;
            case 103:
                rid = R.string.navi_string_weather_partly_cloudy;
                break;
            case 104:
                rid = R.string.navi_string_weather_overcast;
                break;
            case 200:
                rid = R.string.navi_string_weather_windy;
                break;
            case 201:
                rid = R.string.navi_string_weather_calm;
                break;
            case 202:
                rid = R.string.navi_string_weather_light_breeze;
                break;
            case 203:
                rid = R.string.navi_string_weather_moderate_breeze;
                break;
            case 204:
                rid = R.string.navi_string_weather_fresh_breeze;
                break;
            case 205:
                rid = R.string.navi_string_weather_strong_breeze;
                break;
            case 206:
                rid = R.string.navi_string_weather_high_wind;
                break;
            case 207:
                rid = R.string.navi_string_weather_gale;
                break;
            case 208:
                rid = R.string.navi_string_weather_strong_gale;
                break;
            case 209:
                rid = R.string.navi_string_weather_wind_storm;
                break;
            case 210:
                rid = R.string.navi_string_weather_violent_storm;
                break;
            case 211:
                rid = R.string.navi_string_weather_hurricane;
                break;
            case 212:
                rid = R.string.navi_string_weather_tornado;
                break;
            case 213:
                rid = R.string.navi_string_weather_tropical_storm;
                break;
            case 300:
                rid = R.string.navi_string_weather_shower_rain;
                break;
            case 301:
                rid = R.string.navi_string_weather_heavy_shower_rain;
                break;
            case 302:
                rid = R.string.navi_string_weather_thunder_shower;
                break;
            case 303:
                rid = R.string.navi_string_weather_heavy_thunder_storm;
                break;
            case 304:
                rid = R.string.navi_string_weather_hail;
                break;
            case 305:
                rid = R.string.navi_string_weather_light_rain;
                break;
            case 306:
                rid = R.string.navi_string_weather_moderate_rain;
                break;
            case 307:
                rid = R.string.navi_string_weather_heavy_rain;
                break;
            case 308:
                rid = R.string.navi_string_weather_extreme_rain;
                break;
            case 309:
                rid = R.string.navi_string_weather_drizzle_rain;
                break;
            case 310:
                rid = R.string.navi_string_weather_storm;
                break;
            case 311:
                rid = R.string.navi_string_weather_heavy_storm;
                break;
            case 312:
                rid = R.string.navi_string_weather_severe_storm;
                break;
            case 313:
                rid = R.string.navi_string_weather_freezing_rain;
                break;
            case 400:
                rid = R.string.navi_string_weather_light_snow;
                break;
            case 401:
                rid = R.string.navi_string_weather_moderate_snow;
                break;
            case 402:
                rid = R.string.navi_string_weather_heavy_snow;
                break;
            case 403:
                rid = R.string.navi_string_weather_snow_storm;
                break;
            case 404:
                rid = R.string.navi_string_weather_sleet;
                break;
            case 405:
                rid = R.string.navi_string_weather_rain_and_snow;
                break;
            case 406:
                rid = R.string.navi_string_weather_shower_snow;
                break;
            case 407:
                rid = R.string.navi_string_weather_snow_flurry;
                break;
            case 500:
                rid = R.string.navi_string_weather_mist;
                break;
            case 501:
                rid = R.string.navi_string_weather_foggy;
                break;
            case 502:
                rid = R.string.navi_string_weather_haze;
                break;
            case 503:
                rid = R.string.navi_string_weather_sand;
                break;
            case 504:
                rid = R.string.navi_string_weather_dust;
                break;
            case 507:
                rid = R.string.navi_string_weather_dust_storm;
                break;
            case 508:
                rid = R.string.navi_string_weather_sand_storm;
                break;
            case 900:
                rid = R.string.navi_string_weather_hot;
                break;
            case 901:
                rid = R.string.navi_string_weather_cold;
                break;
            case 1001:
                rid = R.string.navi_string_weather_ice1;
                break;
            case 1002:
                rid = R.string.navi_string_weather_ice2;
                break;
            case 1003:
                rid = R.string.navi_string_weather_hail_stone;
                break;
            case 1004:
                rid = R.string.navi_string_weather_thunder_storm;
                break;
            case 1005:
                rid = R.string.navi_string_weather_thunder;
                break;
        }
        if (rid == -1) {
            return "";
        }
        String weather = AppContextHolder.getResources().getString(rid);
        StringBuilder builder = new StringBuilder();
        builder.append(AppContextHolder.getResources().getString(R.string.navi_string_weather_info_prefix));
        // Types 100 to 104, 200 and 201 append just the condition name.
        switch (weatherType) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 200:
            case 201:
                builder.append(weather);
                break;
            default:
                // Other types from 100 up read as "has" plus the condition name.
                if (weatherType >= 100) {
                    builder.append(AppContextHolder.getResources().getString(R.string.navi_string_weather_info_has)).append(weather);
                    break;
                } else if (level <= 0 || TextUtils.isEmpty(levelName)) {
                    builder.append(AppContextHolder.getResources().getString(R.string.navi_string_weather_info_has)).append(weather).append(AppContextHolder.getResources().getString(R.string.navi_string_weather_orange_warning_level));
                    break;
                } else {
                    builder.append(AppContextHolder.getResources().getString(R.string.navi_string_weather_info_has)).append(weather).append(levelName).append(AppContextHolder.getResources().getString(R.string.navi_string_weather_warning));
                    break;
                }
        }
        return builder.toString();
    }

    /**
     * A fixed 5000 ms, independent of any setting.
     */
    public static long getRefreshIntervalMs() {
        return 5000;
    }

    /**
     * Used only by uploadDriveReport. It logs the response code or the failure and does not retry
     * or change any state.
     */
    static class UploadReportCallBack implements Callback<GDriveReportUploadResponseParam> {
        private UploadReportCallBack() {
        }

        @Override
        public void callback(GDriveReportUploadResponseParam param) {
            if (param != null) {
                Logger.logDebug("ShareWhereAlwaysWith", "jdoe driveNavigationPresenter uploadDriveReport callback code:{?}", Integer.valueOf(param.code));
            }
        }

        @Override
        public void error(Throwable throwable, boolean callbackOnUiThread) {
            Logger.logDebug("ShareWhereAlwaysWith", "jdoe driveNavigationPresenter uploadDriveReport error");
        }
    }

    /** The avoid-jam form of a route strategy: default becomes avoid jams (4), avoid tolls (1) both (12). */
    public static int applyAvoidJamStrategy(int strategy) {
        // Values other than 0 and 1, including negatives, pass through unchanged.
        if (strategy == 0) {
            return 4;
        }
        if (strategy == 1) {
            return 12;
        }
        return strategy;
    }

    /** Whether a suggested avoid-jam route is taken without asking the user (a route setting, off by default). */
    public static boolean isAutoAcceptAvoidJam() {
        return NaviSettings.getBoolean("auto_accept_avoid_jam", false);
    }

    /** Whether the route was planned for the user's plate with restricted areas avoided. */
    public static boolean hasPlateRestriction(VariantPath path) {
        // The path is only checked for null, not read; the result depends on a non-empty stored
        // plate number and the avoid-limit setting.
        return path != null && !TextUtils.isEmpty(PlateLimitManager.getPlateNumber())
                && PlateLimitManager.isAvoidLimitEnabled();
    }

    /**
     * Returns null when no accessor can be obtained; otherwise it reads the restriction info and
     * recycles the accessor before returning it.
     */
    private static unnamed.RestrictionInfo getRestrictionInfo(VariantPath path) {
        DrivePathAccessor accessor = DrivePathAccessor.obtain(path);
        if (accessor == null) {
            return null;
        }
        unnamed.RestrictionInfo info = accessor.getRestrictionInfo();
        accessor.recycle();
        return info;
    }

    /** Whether the path meets a restriction it cannot go around: at the start (3), the end (4) or a via point (5). */
    public static boolean isRestrictionUnavoidable(VariantPath path) {
        unnamed.RestrictionInfo info = getRestrictionInfo(path);
        // The range 3 to 5 is inclusive. Type 6 and all other values give false, so this and
        // isRestrictionAvoided are never both true.
        return info != null && info.restrictionType >= 3 && info.restrictionType <= 5;
    }

    /** Whether the path passes a restricted area on the way (6), which a route for the plate would have gone around. */
    public static boolean isRestrictionAvoided(VariantPath path) {
        unnamed.RestrictionInfo info = getRestrictionInfo(path);
        // A null path info gives false, as in isRestrictionUnavoidable.
        return info != null && info.restrictionType == 6;
    }
}
