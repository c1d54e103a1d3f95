/*
 * Defines an annotation type that has no elements and serves only as a container for integer key
 * constants. The keys fall into numeric blocks between 10000 and 18061. Each constant is
 * implicitly public, static and final, and is a compile-time constant, so its value is copied into
 * every class that references it; renumbering a key requires recompiling all users. No two
 * constants in the list share a value, so each int stands for exactly one key. Declaration order
 * does not follow numeric order: only the value matters, and moving lines around changes no key.
 */
package com.autonavi.minimap.adapter.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the compiler drops every use of this annotation, so reflection cannot see
 * it at run time. The constants still work because callers receive their values inlined at compile
 * time and never read them through the annotation.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BaseInterfaceConstant {
    /**
     * The 10000 block runs from 10000 to 10005 with no gaps. A new key here would start at 10006,
     * and that value should first be checked against the whole list, because a duplicate would
     * make two keys indistinguishable.
     */
    public static final int IS_NEED_SEARCHPARK_AUTO_ZOOM = 10000;
    public static final int IS_SPECICAL_KEY = 10001;
    //获得周边搜索文件
    public static final int GET_AROUND_SEARCH_FILE = 10002;
    //获取地图特定数据目录
    public static final int GET_SPECIFIC_DATA_PATH = 10003;
    //是否支持周边搜索特殊类别展示
    public static final int IS_ENABLE_SPECIAL_ITEM_ON_SEARCH = 10004;
    //周边搜索配置文件名
    public static final int GET_NAME_OF_AROUND_SEARCH_CONFIG_FILE = 10005;
    //巡航界面是否展示巡航速度
    public static final int IS_SHOW_CRUISE_SPEED = 12033;
    //是否显示流量统计
    public static final int IS_SHOW_DATA_STATISTICS = 12025;
    //是否需要开启地图的预览显示
    public static final int IS_NEED_PREVIEW_MAP_SHOW = 12035;
    //是否需要暂停地图渲染
    public static final int IS_NEED_PAUSE_MAP_RENDER_PAUSE = 12034;
    //获取Marker缩放比例
    public static final int GET_MARKER_RESIZE_SCALE = 12026;
    /**
     * Entries from the 11000 and 12000 blocks are mixed together from here on. Grouping by value
     * shows which numbers are free better than reading in file order does.
     */
    public static final int IS_NEED_3D_MODE = 12036;
    //获取是否显示无流量无网络页面
    public static final int IS_SHOW_NO_DATA_NO_INTERNET_VIEW = 12024;
    public static final int IS_NEED_ENTER_CRUISE_VOICE_PLAY = 12023;
    //在后台界面时是否需要继续进行模拟导航
    public static final int IS_NEED_CONTINUE_SIMULATE_NAVI_FROM_BACKGROUND = 11021;
    //是否需要驾车路线变灰
    public static final int IS_NEED_NAVI_ROUTE_GRAY = 11026;
    //是否需要路线渐变色
    public static final int IS_NEED_ROUTE_COLOR_GRADIENT = 11027;
    /**
     * The 11000 block covers all 22 values from 11006 through 11027 with no gaps, so a new key in
     * it must take 11028 or above.
     */
    public static final int IS_NEED_PLAY_CONTINUE_NAVI = 11020;
    //是否需要在导航界面展示当前车速
    public static final int IS_NEED_DRIVING_SPEED = 11017;
    //是否支持在导航中显示车速
    public static final int IS_SUPPORT_VEHICLE_DRIVING_SPEED = 11019;
    //是否开启回家或去公司提醒
    public static final int IS_ENABLE_GO_HOME_OR_COMPANY_REMIND = 11008;
    public static final int IS_NEED_ROUTE_OFFLINE_AUTO_ONLINE = 11010;
    //设置界面是否展示自动缩放设置项
    public static final int IS_SHOW_NAVI_SETTING_AUTO_SCALE = 11006;
    //设置界面是否开启自动缩放设置
    public static final int IS_OPEN_NAVI_SETTING_AUTO_SCALE = 11007;
    //是否显示主页按钮
    public static final int IS_NEED_SHOW_MAIN_HOME_BUTTON = 12029;
    //是否设置主页面按键位置
    public static final int IS_NEED_CHANGE_MAIN_HOME_AND_MORE_POSITION = 12028;
    //是否提供搜索历史的秘密清除通道
    public static final int IS_ENABLE_CLEAR_HISTORY_SECRET_DOOR = 12050;
    //error弹出框‘已读，不提示’开关是否默认选中
    public static final int IS_WARN_IGNORE_DEFAULT_CHECKED = 12044;
    /**
     * This key and the one below hold the adjacent values 12042 and 12043. They are separate keys,
     * so passing one where the other is meant reads a different entry.
     */
    public static final int IS_USE_LOCAL_HTML = 12042;
    public static final int IS_HELP_ALL_USE_LOCAL_HTML = 12043;
    public static final int IS_NEED_CHECK_MAP_DATA = 12037;
    public static final int IS_NEED_SHOW_BUILD_BOLOCK = 12032;
    public static final int SHOW_NETWORK_SETTING = 12045;
    public static final int IS_COMPATIBLE_WITH_IME = 12040;

    public static final int HANDLE_EXIT_APP = 12039;

    public static final int IS_NEED_SHOW_INPUT_METHOD_SETTING = 12046;

    public static final int IS_NEED_SHOW_NAVI_HOME_BUTTON = 11014;
    public static final int IS_NEED_SWITCH_STORAGE = 12041;
    /**
     * The value 13085 belongs to the 13000 block even though it is declared among the 12000
     * entries.
     */
    public static final int IS_NEED_CANNING_PROCESS = 13085;
    //是否需要激活
    public static final int IS_NEED_ACTIVATE = 12048;

    public static final int IS_HUD_ENABLE = 11009;

    public static final int IS_NEED_MAP_COLOR_STYLE = 12038;

    public static final int IS_DEFAULT_POSITION_OFFSET = 12053;

    public static final int IS_SUPPORT_VOLUM_SET_ON_MAIN_NAVI_MAP = 12052;

    public static final int IS_NEED_AUTH_FOR_GEELY_TBOSS_PROJECT = 12051;

    //是否需要通知当前是否在导航过程中
    public static final int IS_NEED_NOTIFY_GUIDING_STATE = 11022;
    public static final int IS_OPEN_INPUT_METHOD_SWITCH = 12047;

    /**
     * The 18000 block starts to appear here. It spans 18000 to 18061, and its entries are spread
     * across the whole file.
     */
    public static final int IS_NEED_ANIMATION = 18036;

    public static final int IS_NEED_PLAY_TTS_FLOW_AFTER_MUTED = 18027;
    /**
     * Values in this run descend from 18050 to 18046 in declaration order. Nothing depends on that
     * order.
     */
    public static final int IS_SHOW_ALL_UPDATE = 18050;
    public static final int IS_UNLOCK_MAP_ANGLE = 18049;
    public static final int IS_DEL_INCOMPATIBLE_DATA = 18048;
    public static final int IS_UPDATE_ALL_SHOW_ALERT = 18047;
    public static final int IS_CAR_TEAM_ENABLED = 18046;
    /**
     * 是否使用CA-widget
     */
    public static final int IS_USE_CA_WIDGET = 18045;
    /**
     * 用于判断是否支持退出导航
     */
    public static final int IS_SUPPORT_EXIT_NAVI = 18044;
    //导航更多界面是否支持退出导航
    public static final int IS_SUPPORT_EXIT_NAVI_ON_MORE_PAGE = 18042;
    /**
     * Of all the numbers from 18000 to 18061, only 18043 has no key. It lies between the two
     * values declared just above this line.
     */
    public static final int SYSTEM_TIME_ALIGN_RIGHT = 18040;
    public static final int IS_NEED_CHANGE_FRONT_COLOR = 18037;
    public static final int IS_NEED_SHOW_TIME = 18034;
    public static final int IS_NEED_SHOW_WIFI = 18032;
    public static final int IS_SUPPORT_BACKGROUND_MAP_DOG = 18031;
    public static final int GET_IS_DYSMORPHISM = 15102;
    public static final int IS_SUPPORT_SPEECH_RECOGNITION = 18028;
    /**
     * The 17006 key here and the 17007 key with the longer name are distinct. So is
     * IS_SEND_LOCATION_INFO at 17008, despite the similar names.
     */
    public static final int NEED_SEND_LOCATION_INFO = 17006;
    public static final int IS_CHANGE_NAVI_NEXT_ROAD_FONT = 18038;
    public static final int GET_TARGET_PKGNAME = 18015;

    public static final int IS_AUTO_ACTIVATE_ON_STARTUP = 18058;
    public static final int IS_CONFIGURATION_CHANGE_DPI = 18057;
    public static final int IS_NEED_DYNAMIC_SHOW_IME_POSITION = 18056;

    /**
     * 18014 sits next to NEED_CHANGE_SCREEN_DENSITY at 18013. The density keys 18010 through 18014
     * are consecutive but each is a separate key.
     */
    public static final int NEED_CHANGE_SCREEN_DENSITY_DPI = 18014;
    /**
     * This key (15113) and GET_AUTO_DIU_BY_EXTERNAL (15112) differ in name only by the IS_ prefix.
     * They are different keys, so swapping them silently reads the other entry.
     */
    public static final int IS_GET_AUTO_DIU_BY_EXTERNAL = 15113;
    public static final int GET_DYSMORPHISM_LEFT_VIEW_WIDTH = 15100;
    public static final int IS_ENABLE_OIL_REMIND = 14090;
    public static final int IS_TRAFFIC_EVENT_REPORT_ENABLE = 15121;
    public static final int IS_NAVI_COMPLETE_NEED_COUNT_DOWN = 11013;
    public static final int IS_NEED_WIFI_CONNECT_TIP = 18052;
    /**
     * 多屏类型
     */
    public static final int GET_MULYI_TYPE = 18053;
    public static final int IS_USE_TOC_SIMULATE_NAVI_SPEED = 18054;
    public static final int IS_USE_LOCAL_SERVICE = 18055;
    /**
     * These three values descend from 18061 to 18059. 18061 is the highest value in the file.
     */
    public static final int IS_NEED_CONTINUE_REFRESH_IN_BACKGROUND = 18061;
    public static final int IS_OPEN_CAR_TRACE = 18060;
    public static final int IS_PARK_SERVICE_CONFIGED = 18059;
    public static final int GET_EXTENAL_CUSTOM_ID = 15111;
    /**
     * Values in this run mostly descend from 15123 to 15112. The 15000 block covers all 29 values
     * from 15095 through 15123 with no gaps.
     */
    public static final int DEFAULT_BACKGROUND_MAPDOG_STATE = 15123;
    public static final int IS_AUTOLITE = 15120;
    public static final int GET_IS_DYSMORPHISM_STATE = 15119;
    public static final int IS_ENABLE_VOICE_PLAY_ON_AUTO_UNSTARTED = 15118;
    public static final int IS_FILTER_VOICE_LIMITED_SPEED_KEYWORD = 15117;
    public static final int IS_ENABLE_MIX_SYSTEM_ELECSPPED_LIMIT = 15116;
    public static final int IS_OPEN_INTELLIGENT_SPEED_LIMIT_FUNCTION = 15115;
    public static final int GET_AUTO_DIU_BY_EXTERNAL = 15112;
    public static final int IS_CREATE_AUTO_DIU_BY_ACTIVATE_INFO = 13086;
    //是否使用日历计算日出日落
    public static final int IS_USED_CALENDAR_FOR_SUNRISE_AND_SET = 15114;
    /**
     * The 13000 block covers every value from 13054 through 13089. Its members appear both in this
     * run and in the longer run further down.
     */
    public static final int IS_SUPPORT_DOUBLE_BACK_CLICK = 13082;
    public static final int IS_TOB_FOR_STARTUP_PATH_RULE = 13079;
    public static final int GET_AUTO_WINDOW_WIDTH = 13078;
    public static final int GET_BG_SCREEN_SHORT_CHANNEL_TYPE = 16006;
    public static final int IS_NEED_MTK_VOICE_COMPATIBLE_BROCAST_NOTIFY = 13076;
    public static final int GET_INPUT_METHOD_PATH = 13088;
    public static final int GET_SYSTEM_ID = 13087;
    public static final int GET_DOWNLOAD_APK_SAVE_PATH = 13065;
    public static final int GET_CACHE_CNT_FACTOR = 12027;
    public static final int IS_SET_LINK_VERSION = 17002;
    public static final int IS_OPEN_VOICE_CONTROL_WHEN_NAVIGATING = 15103;
    /**
     * BACK_KEY_DOUBLE_CLICKED (13070) and IS_SUPPORT_DOUBLE_BACK_CLICK (13082) are different keys
     * with different values, despite the similar names.
     */
    public static final int BACK_KEY_DOUBLE_CLICKED = 13070;
    //告警界面是否显示退出按钮
    public static final int IS_SHOW_EXIT_BTN_IN_WARNING_VIEW = 13056;

    /**
     * This run declares 11011 through 11025 in ascending order. It skips the 11000 values already
     * declared higher up.
     */
    public static final int IS_ENABLE_DISTANCE_LIMITATION_ON_CALCULATE = 11011;
    public static final int IS_NAVI_NEED_COUNT_DOWN = 11012;
    public static final int GET_RESIDUAL_TRAVEL_DISTANCE = 11015;
    public static final int GET_VEHICLE_DRIVING_SPEED = 11016;
    public static final int GET_VEHICLE_DRIVING_DIRECTION = 11018;
    public static final int IS_NEED_DRIVE_COLLIDE_TEST = 11023;
    public static final int IS_NEED_SHOW_3D_CROSS = 11024;
    public static final int IS_NEED_SHOW_NAVI_CONGESTIONINFO = 11025;

    public static final int IS_NEED_SHOW_REFRESH_BUTTON = 12030;
    /**
     * GET_NAVI_RENDER_FPS (12031), GET_NORMAL_RENDER_FPS (12058), GET_SEND_NAVI_ALIVE_FPS (13074)
     * and GET_SCREEN_SHOT_FPS (16003) are four separate keys that all sit in different runs of the
     * file.
     */
    public static final int GET_NAVI_RENDER_FPS = 12031;
    public static final int IS_NEED_SHOW_ECALL = 12049;
    public static final int IS_BACKGROUND_CRUISE_GUIDE = 12054;
    public static final int IS_BACKGROUND_CRUISE_VOICE_GUIDE = 12055;
    public static final int IS_BACKGROUND_WIDGET_RENDER = 12056;
    public static final int IS_NEED_SHOW_MAP_TRAFFIC_INFO = 12057;
    public static final int GET_NORMAL_RENDER_FPS = 12058;

    /**
     * This ascending run from 13054 to 13089 skips the 13000 values declared elsewhere, such as
     * 13056, 13065 and 13070.
     */
    public static final int IS_SHOW_WIFI_UPDATE_ENTRANCE = 13054;
    public static final int IS_NEED_WIFI_UPDATE_AMAP_DATA = 13055;
    public static final int IS_OPEN_ENTRANCE = 13057;
    public static final int IS_NEED_SHOW_STORAGE_UNUSE_TIP = 13058;
    public static final int IS_SUPPORT_UDISK_UPDATE = 13059;
    public static final int GET_MAP_DATA_PATH = 13060;
    public static final int GET_SDCARD_PATH = 13061;
    public static final int IS_SPECIFIED_PATH = 13062;
    public static final int GET_UDISK_PATH = 13063;
    public static final int GET_LOG_PATH = 13064;
    public static final int IS_OPEN_HANDWARE_ACCELERATED = 13066;
    public static final int IS_NEED_PLAY_SOUNDEFFECT = 13067;
    public static final int IS_SOCOL_ENABLE = 13068;
    public static final int GET_ZOOM_SCALE_RATIO = 13069;
    public static final int IS_SHOW_SPEED = 13071;
    public static final int IS_SHOW_BROADCAST_MSG_ITEM = 13072;
    public static final int IS_NEED_FACTORY_VALUE_BEFORE_CANNING = 13073;
    public static final int GET_SEND_NAVI_ALIVE_FPS = 13074;
    public static final int IS_NEED_SHOW_TEST_VERSION_TIP = 13075;
    public static final int IS_MAP_REVIEW_NUMBER_FROM_NET = 13077;
    public static final int IS_CHANGE_PAN_STROKE_WIDTH = 13080;
    public static final int IS_NEED_SERVICE_START_FOREGROUND = 13081;
    public static final int IS_NEED_DELETE_OLD_DATA = 13083;
    public static final int GET_ACTIVATE_TYPE = 13084;
    public static final int IS_NEED_SHOW_WARN_VIEW = 13089;

    /**
     * The 14000 block holds six keys, 14089 through 14094, and all of them are declared in this
     * run except 14090.
     */
    public static final int IS_ACC_OFF_DESTORY = 14089;
    public static final int IS_NEED_LOCAL_OIL = 14091;
    public static final int IS_NEED_LOCAL_BATTERY = 14092;
    public static final int IS_HEAD_LAMPS_ON = 14093;
    public static final int GET_OIL_PERCETAGE = 14094;

    /**
     * This ascending run from 15095 to 15122 fills the 15000 values not declared in the descending
     * run above.
     */
    public static final int IS_SUPPORT_SHADOW_VIEW = 15095;
    public static final int IS_USE_SYSTEM_TOAST = 15096;
    public static final int IS_PUSH_AUTO_STARTUP = 15097;
    public static final int IS_NEED_GET_SYSTEM_VOLUME = 15098;
    public static final int GET_SYSTEM_MAX_VOLUME = 15099;
    public static final int GET_DYSMORPHISM_RIGHT_VIEW_WIDTH = 15101;
    public static final int IS_NEED_APK_UPDATE = 15104;
    public static final int IS_OPEN_ACTIVATE = 15105;
    public static final int IS_GEELY_TBOSS_PROJECT = 15106;
    public static final int GET_IS_HOME_CHECK_INTERVAL = 15107;
    public static final int IS_ENABLE_ACTIVATION_STATISTICS = 15108;
    public static final int IS_OPEN_LOG_WITCH_TEST = 15109;
    public static final int GO_BACKGROUND = 15110;
    public static final int IS_SUPPORT_TRAFFIC_REPORT_IMAGE = 15122;

    /**
     * The 16000 block holds 16000 through 16006. 16006 is the only one of these declared
     * elsewhere.
     */
    public static final int GET_WIDGET_SCREEN_SHOT_METHOD = 16000;
    public static final int IS_NEED_REFRESH_AND_SNAPSHOT_IN_BACKGROUND = 16001;
    public static final int IS_BG_BIT_MAP_RUN = 16002;
    public static final int GET_SCREEN_SHOT_FPS = 16003;
    public static final int IS_NEED_USE_INTERNAL_WIDGET = 16004;
    public static final int IS_NEED_SCREENSHOT_IF_WIDGET_NOT_ADD = 16005;

    /**
     * The 17000 block covers 17000 through 17011 with no gaps. 17002 and 17006 are declared
     * outside this run.
     */
    public static final int IS_USE_NETWORK_LOCATION = 17000;
    public static final int IS_GPS_VIEW_CAN_ENTER = 17001;
    public static final int GET_SATELLITE_NUMBER_OFFSET = 17003;
    public static final int GET_GPS_TIME_OFFSET = 17004;
    public static final int GET_GPS_TIME_OUT = 17005;
    public static final int NEED_SEND_LOCATION_INFO_WITH_LAT_LON = 17007;
    public static final int IS_SEND_LOCATION_INFO = 17008;
    public static final int GET_LOCATION_TYPE = 17009;
    public static final int GET_LOCATION_MODE = 17010;
    public static final int GET_LOCATION_DR_FUNCTION = 17011;

    /**
     * This run declares 18000 to 18013 consecutively. It continues after a break at 18016, because
     * 18014 and 18015 are declared higher up.
     */
    public static final int IS_SHOW_COPY_OFFLINE_DATA_TO_SDCARD_SWITCH = 18000;
    public static final int IS_SHOW_MAP_THEME_SETTING = 18001;
    public static final int IS_DEFAULT_HIGH_LIGHT_MAP_THEME = 18002;
    public static final int IS_CHANGE_VOLUME_PLAY_CURRENT_VOLUME = 18003;
    public static final int IS_SHOW_MUTE_TOAST = 18004;
    public static final int IS_USING_SAVE_CACHE_VOLUME = 18005;
    public static final int GET_SAVE_CACHE_VOLUME = 18006;
    public static final int IS_NEED_CONTINUE_TTS_AFTER_FOCUS_LOSS = 18007;
    public static final int IS_SHOW_VOICE_WAKE_UP = 18008;
    public static final int IS_OPEN_VOICE_WAKE_UP = 18009;
    public static final int GET_MAP_DENSITY_DPI = 18010;
    public static final int GET_SCREEN_DENSITY = 18011;
    public static final int GET_SCREEN_DENSITY_DPI = 18012;
    public static final int NEED_CHANGE_SCREEN_DENSITY = 18013;
    public static final int GET_AUDIO_STREAM_TYPE = 18016;
    public static final int IS_AUDIO_STREAM_CUSTOM_SYNC = 18017;
    /**
     * Here the "before" key has the lower value (18018) and the "after" key the higher one
     * (18019).
     */
    public static final int GET_TTS_DELAY_BEFOR_PLAY = 18018;
    public static final int GET_TTS_DELAY_AFTER_PLAY = 18019;
    public static final int GET_MAX_VOLUME_PERCENT = 18020;
    /**
     * In this pair the order is reversed: the "after" key has 18021 and the "before" key 18022.
     * Value order therefore says nothing about meaning.
     */
    public static final int IS_NEED_WRITE_EMPTY_AUDIO_DATA_AFTER_TTS = 18021;
    public static final int IS_NEED_WRITE_EMPTY_AUDIO_DATA_BEFORE_TTS = 18022;
    public static final int IS_NEED_STOP_AUDIO_TRACK = 18023;
    public static final int IS_NEED_SET_TTS_VOLUME = 18024;
    public static final int GET_AUDIO_TRACK_BUFFER_SIZE = 18025;
    public static final int IS_AUDIO_DATA_SAME_WITH_AMAP = 18026;
    public static final int IS_NEED_SYSTEM_STATUS_BAR_SHOW = 18029;
    public static final int IS_OPEN_SYSTEM_STATUS_BAR = 18030;
    public static final int IS_SHOW_PAGING_UI = 18033;
    public static final int IS_SUPPORT_SET_VOLUME = 18035;
    public static final int IS_NEED_MIX_MODEL = 18039;
    public static final int IS_USE_MIX_TYPE = 18041;
    /**
     * This is the final declaration. Any new key needs a value that appears nowhere in the list,
     * either above the current top of 18061 or in a gap such as 18043.
     */
    public static final int IS_NEED_LONG_CLICK_NEARBY = 18051;
}
