package unnamed;

/**
 * String resource ids read under short names.
 */
public abstract class StringIds {
    public static final int home_prediction = R.string.home_prediction;
    public static final int company_prediction = R.string.company_prediction;
    public static final int home_eta = R.string.home_eta;
    public static final int company_eta = R.string.company_eta;
    public static final int WIDGET_DISTANCE_UNIT_KM = R.string.widget_distance_unit_km;
    public static final int primaryDistanceUnit = R.string.widget_distance_unit_km;
    public static final int UNIT_KM = R.string.widget_distance_unit_km;
    public static final int PREFIX_PRIMARY = R.string.widget_distance_unit_km;
    public static final int WIDGET_DISTANCE_UNIT_M = R.string.widget_distance_unit_m;
    public static final int secondaryDistanceUnit = R.string.widget_distance_unit_m;
    public static final int UNIT_M = R.string.widget_distance_unit_m;
    public static final int PREFIX_SECONDARY = R.string.widget_distance_unit_m;
    public static final int WIDGET_GPS_WEAK_TEXT = R.string.widget_gps_weak_text;
    public static final int gpsWeakText = R.string.widget_gps_weak_text;
    public static final int WIDGET_GPS_WEAK_TEXT_LEGACY = R.string.widget_gps_weak_text_legacy;
    public static final int gpsWeakTextLegacy = R.string.widget_gps_weak_text_legacy;
    public static final int GPS_LOCATING_TEXT = R.string.float_gps_locating_text;
    public static final int GPS_LOCATING_TEXT_LEGACY = R.string.float_gps_locating_text_legacy;
    public static final int YAW_REROUTING_TEXT = R.string.float_yaw_rerouting_text;
    public static final int WIDGET_NO_NAME_ROAD = R.string.widget_no_name_road;
    public static final int WIDGET_UNNAMED_ROAD_MARKER = R.string.widget_unnamed_road_marker;
    public static final int WIDGET_HINT_DETAIL_PREFIX = R.string.widget_hint_detail_prefix;
    public static final int WIDGET_HINT_HOME_SUFFIX = R.string.widget_hint_home_suffix;
    public static final int WIDGET_HINT_COMPANY_SUFFIX = R.string.widget_hint_company_suffix;
    public static final int hourUnit = R.string.widget_hour_unit;
    public static final int minuteUnit = R.string.widget_minute_unit;
}
