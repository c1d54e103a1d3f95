/*
 * Collects the string and integer constants for building or reading scheme-style requests: a
 * scheme name, host names prefixed HOST_, and parameter keys and values. All members are static,
 * so no instance is needed.
 */
package com.autonavi.amapauto.protocol.constant;

public class SchemeKey {
    public static final String AUTO_SCHEME = "androidauto";
    public static final String DEV = "dev";
    public static final String GEO = "geo";
    public static final String HOST_ALONE_SEARCH = "aloneSearch";
    public static final String HOST_APP_EXIT = "appExit";
    public static final String HOST_ARROUND_POI = "arroundpoi";
    public static final String HOST_Colombo = "colombo";
    public static final String HOST_DO_NOTHING = "launch_do_nothing";
    public static final String HOST_KEYWORD_NAVI = "keywordNavi";
    public static final String HOST_MAP_OPERA = "mapOpera";
    public static final String HOST_MYLOCATION = "myLocation";
    /**
     * "navi" is a prefix of several other host values (naviExit, naviPreview, naviRoutePrefer,
     * naviRoutePreferEx, navi2SpecialDest). A host must therefore be compared by equality, not
     * with startsWith, or "naviExit" would also match HOST_NAVI.
     */
    public static final String HOST_NAVI = "navi";
    public static final String HOST_NAVI_EXIT = "naviExit";
    public static final String HOST_NAVI_PREVIEW = "naviPreview";
    public static final String HOST_NAVI_ROUTE_PREFER = "naviRoutePrefer";
    /**
     * Differs from HOST_NAVI_ROUTE_PREFER only by the Ex suffix, so a prefix match on
     * "naviRoutePrefer" would accept both.
     */
    public static final String HOST_NAVI_ROUTE_PREFER_EX = "naviRoutePreferEx";
    public static final String HOST_NAVI_SPECIAL_DEST = "navi2SpecialDest";
    public static final String HOST_OPEN_FAVORITE = "openFavorite";
    public static final String HOST_OPEN_OFFLINEDATA = "openOfflineData";
    public static final String HOST_OPEN_USBGUIDE = "openUsbGuide";
    public static final String HOST_POI = "poi";
    public static final String HOST_ROOT_MAP = "rootmap";
    public static final String HOST_ROUTE = "route";
    public static final String HOST_SEARCH_BASE = "searchBase";
    public static final String HOST_SETTING_HOME_OR_COMPANY = "settingHomeOrCompany";
    public static final String HOST_VIEW_GEO = "viewGeo";
    public static final String HOST_VIEW_MAP = "viewMap";
    public static final String HOST_VIEW_REGEO = "viewReGeo";
    public static final String HOST_VOICE_OPER = "voiceOper";
    public static final String KEYWORDS = "keywords";
    public static final String KEY_CALLER = "key_caller";
    public static final String LAT = "lat";
    public static final String LON = "lon";
    /**
     * Unlike every other member, this field and PARAMS_NAVI_DEST_HOME are not final. Any code can
     * reassign them at run time, and every later reader then sees the new value.
     */
    public static String PARAMS_NAVI_DEST_CORP = "crop";
    public static String PARAMS_NAVI_DEST_HOME = "home";
    /**
     * SETTING_TYPE_HOME (1) and SETTING_TTYPE_COMPANY (2) are the integer values that go with the
     * SETTING_TYPE key; any other number matches neither.
     */
    public static final int SETTING_TTYPE_COMPANY = 2;
    public static final String SETTING_TYPE = "settingtype";
    public static final int SETTING_TYPE_HOME = 1;
    public static final String SOURCE_APPLICATION = "sourceApplication";
    public static final String TIMES_TAMP = "timestamp";
    public static final String VALUE_CALLER_PUSH = "value_caller_push";
}
