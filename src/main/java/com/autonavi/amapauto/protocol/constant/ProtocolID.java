/*
 * Holds the integer command numbers for messages sent to the foreground process, as public static
 * final int constants with no behaviour of their own. The numbers fall into ranges: 300xx for map
 * and general operations, 302xx for device status, 303xx for search, 304xx for guidance and route
 * features, 305xx for account binding and login, 306xx for OBD vehicle data, 308xx and 309xx for
 * external screen and font, and 800xx mostly for bluetooth, AR and volume queries. Each value in
 * the class is distinct, so a number identifies exactly one command.
 */
package com.autonavi.amapauto.protocol.constant;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that refers to
 * it, and a changed number takes effect there only after that class is rebuilt.
 */
public class ProtocolID { // 发往前台的命令号定义 対プロセス間定義
    /**
     * General map commands use consecutive numbers from 30000 to 30016.
     */
    public static final int PROTOCOL_MAP_OPERA = 30000;         // 地图操作
    public static final int PROTOCOL_BACK_TO_MAP = 30001;         // 返回地图
    public static final int PROTOCOL_SHOW_MY_LOCATION = 30002;         // 显示主车位置

    public static final int PROTOCOL_GET_TRAFFIC_INFO = 30003;         // 获取路况信息
    public static final int PROTOCOL_FAVORITE_CURRENT_POI = 30004;         // 收藏当前位置的dPoi
    public static final int PROTOCOL_GET_ROUTE_INFO = 30005;         // 获取路线信息
    public static final int PROTOCOL_SET_MUTE = 30006;         // 设置静音和非静音状态
    public static final int PROTOCOL_RESPONSE_HOME_COMPANY_TMC = 30007;         //响应回家公司的路况信息查询
    public static final int PROTOCOL_GET_MUTE_STATE = 30008;         // 获取车机音频状态
    public static final int PROTOCOL_REGISTER_ACTIVEDIALOGUE = 30009;         // 使能主动对话
    public static final int PROTOCOL_GOTO_HOME_COMPANY = 30010;         // 回家公司
    public static final int PROTOCOL_REPORT_NAVI_MODEL = 30011;         // 上报车机导航模块进程状态给第三方应用
    public static final int PROTOCOL_VIEW_POI = 30012;         // 查看POI
    public static final int PROTOCOL_FREQUENT_POIS = 30013;         // 上报主界面经常去的地点给第三方应用
    public static final int PROTOCOL_REQUEST_AUTO_THEME = 30014;         // 请求车机当前主题
    public static final int PROTOCOL_SWITCH_AUTO_THEME = 30015;         // 车机主题切换
    public static final int PROTOCOL_CRUISE_PLAY_TYPE = 30016;         // 巡航播报类型

    /**
     * Search commands run consecutively from 30300 to 30306.
     */
    public static final int PROTOCOL_KEYWORD_SEARCH = 30300;         // 关键字搜索
    public static final int PROTOCOL_AROUNDSEARCH_SEARCH = 30301;         // 周边搜索
    public static final int PROTOCOL_ALONG_THE_WAY_SEARCH = 30302;         // 沿途搜索
    public static final int PROTOCOL_DISTRICT_SEARCH = 30303;         // 行政区搜索
    public static final int PROTOCOL_HOME_COMPANY_AROUNDSEARCH_SEARCH = 30304;         // 公司/家的周边搜索
    public static final int PROTOCOL_SEARCH_HISTORY_DESTINATION = 30305;         // 查询历史目的地
    public static final int PROTOCOL_PAGE_JUMP_OPERATE = 30306;         //搜索结果页码切换操作

    /**
     * The status range sits numerically below the search range even though it is declared after
     * it.
     */
    public static final int PROTOCOL_AUTO_STATUS = 30200;         // 获取车机状态
    public static final int PROTOCOL_LOC_NMEA_INFO = 30201;         // 获取车机当前卫星信息

    /**
     * Route and guidance commands start at 30400; 30403 is not used by any constant here.
     */
    public static final int PROTOCOL_SPECIAL_POI_NAVI = 30400;         // 导航到特定目的
    public static final int PROTOCOL_SET_SPECIAL_POI = 30401;         // 记录特定目的的POI关系
    public static final int PROTOCOL_REQUEST_ROUTE_EX = 30402;         // 请求算路
    public static final int PROTOCOL_ROUTE_SELECT = 30404;         // 路线选择
    public static final int PROTOCOL_NAVI_ROUTE_PREFER = 30405;         // 导航偏好设置
    public static final int PROTOCOL_NAVI_OPERA = 30406;         // 导航操作
    public static final int PROTOCOL_GUIDE_INFO = 30407;         // 获取导航引导信息
    public static final int PROTOCOL_FRONT_TRAFFIC_RADIO = 30408;         // 前方路况
    public static final int PROTOCOL_MODIFY_NAVI_VIA = 30409;         // 导航过程中的修改途经点功能
    public static final int PROTOCOL_HIGHWAY_EXIT = 30410;         // 前方高速出口
    public static final int PROTOCOL_SHARE_TRIP_BY_TEL_NUM = 30411;         // 通过手机号分享导航行程
    public static final int PROTOCOL_DRIVE_GAS_OIL = 30412;         // 驾车去加油
    public static final int PROTOCOL_NOTIFY_TSR_INFO = 30413;         // 发送交通标志信息
    /**
     * From here the 304xx values are declared out of numeric order (30427, then 30418, 30419,
     * 30417, 30416), so check the whole block before choosing a new number.
     */
    public static final int PROTOCOL_SWITCH_AVOID_LIMIT = 30427;         // 发送规避限行开关状态
    public static final int PROTOCOL_AVOID_JAM = 30418;         // 避让拥堵
    public static final int PROTOCOL_AVOID_JAM_OPERA = 30419;         // 避让拥堵操作，继续/取消
    public static final int PROTOCOL_PARK_OPERA = 30417;         // 停车场操作
    public static final int PROTOCOL_PARK_RECOMMEND = 30416;         // 停车场推荐
    public static final int PROTOCOL_OIL_REMIND_OPERA = 30420;         // 汽车油量余额提醒操作
    /**
     * 30421 lies between the oil remind and continue navigation values and is not assigned to any
     * constant here.
     */
    public static final int PROTOCOL_CONTINUE_NAVI = 30422;         // 继续导航
    public static final int PROTOCOL_CONTINUE_NAVI_OPERA = 30423;         // 继续导航操作
    public static final int PROTOCOL_GET_SAFED_DRIVING = 30425;         // 获取安全驾驶信息
    public static final int PROTOCOL_GET_TRAFFIC_LANE_INFO = 30424;         // 获取巡航时车道线信息
    public static final int PROTOCOL_SEND_MANEUVERICON = 30426;       //是否发送转向图标到汽车

    /**
     * Binding and logout commands come in pairs where the odd number answers the even one, for
     * example 30504 logout and 30505 its response.
     */
    public static final int PROTOCOL_ACTIVE_REQUEST_BING = 30500;       //登录请求绑定车机
    public static final int PROTOCOL_ACTIVE_RESPONSE_BIND = 30501;       //登录绑定车机响应
    /**
     * Still declared with 30502, so that number stays taken even though the constant is
     * deprecated.
     */
    @Deprecated
    public static final int PROTOCOL_INACTIVE_CONFIRM_NEED_BING = 30502;       //未绑定，需要绑定车机
    public static final int PROTOCOL_INACTIVE_RESPONSE_BIND = 30503;       //未绑定时，绑定车机响应指令
    public static final int PROTOCOL_LOGOUT = 30504;       //注销请求
    public static final int PROTOCOL_RESPONSE_LOGOUT = 30505;       //注销响应
    public static final int PROTOCOL_UNION_LOGIN = 30506;       // 联合登录
    public static final int PROTOCOL_GET_FAVORITE_POI = 30507;       // 车机获取手机收藏点
    public static final int PROTOCOL_FAVORITE_CHANGE_NOTY = 30508;       // 手机收藏点发生变化
    public static final int PROTOCOL_FAVORITE_ANY_POI = 30509;       // 任意创建POI到手机
    public static final int PROTOCOL_START_LOGIN = 30510;       // 开始登录第三方账户
    public static final int PROTOCOL_START_UNION_LOGIN = 30511;       // 发起联合登录
    public static final int PROTOCOL_LOGIN_AUTOMOBILE = 30512;// 手机账号变化，登录auto
    /**
     * Jumps from 30512 to 30515; neither 30513 nor 30514 is assigned to any constant here.
     */
    public static final int PROTOCOL_REQUEST_SILENT_AUTO_LOGIN = 30515;// 静默登录

    /** obd信息 */
    public static final int PROTOCOL_REQUEST_OIL_VOLUME = 30600;
    /**
     * Pairs with 30600 as its response; 30602/30603 and 30606/30607 follow the same
     * request/response pattern.
     */
    public static final int PROTOCOL_RESPONSE_OIL_VOLUME = 30601;
    public static final int PROTOCOL_REQUEST_POWER_STATUS = 30602;
    public static final int PROTOCOL_RESPONSE_POWER_STATUS = 30603;
    /** obd接口 */
    public static final int PROTOCOL_GET_VEHICLE = 30604;
    /**
     * Unlike its neighbours, 30604 and 30605 are not a request followed by its response.
     */
    public static final int PROTOCOL_REQUEST_CAR_VEHICLE = 30605;
    public static final int PROTOCOL_REQUEST_CARHW_STATUS = 30606;
    public static final int PROTOCOL_RESPONSE_CARHW_STATUS = 30607;

    /** 蓝牙 */
    public static final int PROTOCOL_TURNON_BLUETOOTH = 80001;// auto打开蓝牙请求
    /**
     * The bluetooth commands use odd numbers 80001 and 80003.
     */
    public static final int PROTOCOL_IS_BLUETOOTH_ENABLED = 80003;// 判断蓝牙是否开启

    /** trip 信息上报 */
    public static final int PROTOCOL_TRIP_GETNAVIACTIVETYPE = 80005;// 获取用哪种地图app
    /**
     * Declared under the 800xx group but numbered in the 304xx guidance range.
     */
    public static final int PROTOCOL_TRIP_REPORTER = 30430;// 上报trip

    /** AR相机ID */
    public static final int PROTOCOL_TRIP_ARCAMERAID = 80021;// AR 相机ID

    /** 凌晨息屏 */
    public static final int PROTOCOL_SET_WIPE_STATE = 30431;// 设置凌晨息屏

    /** 设置导航模式 **/
    public static final int PROTOCOL_SET_NAVI_TYPE = 30432;// 设置导航模式

    /** camera开关状态 **/
    public static final int PROTOCOL_CAMERA_STATUS_REQUEST_TYPE = 30433;// camera 请求
    /**
     * The request and notify camera commands use adjacent numbers 30433 and 30434.
     */
    public static final int PROTOCOL_CAMERA_STATUS_NOTIFY_TYPE = 30434;// camera 通知

    /** tmc 路况信息 **/
    public static final int PROTOCOL_TMC_SEGMENT_TYPE = 30435;// 自定义路况信息上报
    /**
     * Follows 30435, continuing the 304xx block that runs from 30430 to 30437.
     */
    public static final int PROTOCOL_TMC_SEGMENT_DISPATCH_CONTROL = 30436;// 路况分发控制

    /** AR状态 **/
    public static final int PROTOCOL_NOTIFY_AR_STATUS = 30437;

    /** 独显系列 **/
    public static final int PROTOCOL_NOTIFY_EXTSCREEN_STATUS = 30801;

    /**
     * The operate command 30800 is numbered below the status notify 30801 declared above it.
     */
    public static final int PROTOCOL_OPERATE_EXTSCREEN = 30800;
    /**
     * The font pair is declared set first, yet the request command 30900 has the lower number.
     */
    public static final int PROTOCOL_SET_SYSTEM_FONT = 30901;
    public static final int PROTOCOL_REQUEST_SYSTEM_FONT = 30900;


    /**
     * 99999 stands outside every other range in the class.
     */
    public static final int PROTOCOL_GET_VERSION = 99999;

    /**
     * Part of the 800xx group although it concerns search result operations.
     */
    public static final int PROTOCOL_SEARCH_SEARCHRESULTOPERATE = 80023;

    /** AR导航是否可用 */
    public static final int PROTOCOL_CAR_ISARNAVIENABLE = 80010;
    /**
     * The notify variant is the enable query's number plus one.
     */
    public static final int PROTOCOL_CAR_ISARNAVIENABLENOTIFY = 80011;

    /**
     * The remaining 800xx values are declared out of numeric order: 80008, 80015, 80014, 80013.
     */
    public static final int PROTOCOL_INFO_NOTIFY_MAPSTATEINFOQUERY = 80008;
    public static final int PROTOCOL_INFO_NOTIFY_VOLUMEINFOQUERY = 80015;
    public static final int PROTOCOL_INFO_NOTIFY_VOLUMENOTIFYTOSYSTEM = 80014;
    public static final int PROTOCOL_OTHER_VOLUMENOTIFYTOAUTO = 80013;
}
