package unnamed;

/**
 * String resource ids read under short names.
 */
public abstract class StringIds {
    public static final int home_prediction = R.string.home_prediction;
    public static final int company_prediction = R.string.company_prediction;
    public static final int home_eta = R.string.home_eta;
    public static final int company_eta = R.string.company_eta;
    public static final int c = R.string.widget_distance_unit_km;
    public static final int primaryDistanceUnit = R.string.widget_distance_unit_km;
    public static final int UNIT_KM = R.string.widget_distance_unit_km;
    public static final int PREFIX_PRIMARY = R.string.widget_distance_unit_km;
    public static final int h = R.string.widget_distance_unit_m;
    public static final int secondaryDistanceUnit = R.string.widget_distance_unit_m;
    public static final int UNIT_M = R.string.widget_distance_unit_m;
    public static final int PREFIX_SECONDARY = R.string.widget_distance_unit_m;
    public static final int e = R.string.widget_gps_weak_text;
    public static final int gpsWeakText = R.string.widget_gps_weak_text;
    public static final int l = R.string.widget_gps_weak_text_legacy;
    public static final int gpsWeakTextLegacy = R.string.widget_gps_weak_text_legacy;
    public static final int GPS_LOCATING_TEXT = R.string.float_gps_locating_text;
    public static final int GPS_LOCATING_TEXT_LEGACY = R.string.float_gps_locating_text_legacy;
    public static final int YAW_REROUTING_TEXT = R.string.float_yaw_rerouting_text;
    public static final int i = R.string.widget_no_name_road;
    public static final int j = R.string.widget_unnamed_road_marker;
    public static final int k = R.string.widget_hint_detail_prefix;
    public static final int n = R.string.widget_hint_home_suffix;
    public static final int t = R.string.widget_hint_company_suffix;
    public static final int hourUnit = R.string.widget_hour_unit;
    public static final int minuteUnit = R.string.widget_minute_unit;
}
