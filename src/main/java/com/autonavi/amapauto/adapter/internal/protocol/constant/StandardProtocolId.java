/*
 * Integer message type codes, each a compile-time constant with no behavior attached. They fall in
 * three bands: 10001 to 10076 for most messages, 11001 to 11003, and 13001, 13011 and 13012.
 * Constants are not listed in numeric order, so check the whole class before picking a new value;
 * within this class no two constants share a number.
 */
package com.autonavi.amapauto.adapter.internal.protocol.constant;

/**
 * Because every value is a static final int, a switch over these codes can use them as case
 * labels, and a duplicate value added here would make such a switch fail to compile; callers also
 * keep the old number until they are rebuilt.
 */
public class StandardProtocolId {
    /**
     * APP->AutoSlave 获取反寻车位置信息
     */
    public static final int TYPE_GET_FAVORITE = 11002;
    /**
     * APP->AutoSlave 重置数据（清楚家和公司等）
     */
    public static final int TYPE_RESET = 11001;
    /**
     * APP->AutoSlave 收藏反寻车位置信息
     */
    public static final int TYPE_FAVORITE_MY_LOCATION = 11003;
    /**
     * 0x2711:导航引导信息
     */
    public static final int TYPE_GUIDEINFO = 10001;
    /**
     * TYPE_ACCON is 10073 while TYPE_ACCOFF below is 10018; the pair is not adjacent, so neither
     * can be computed from the other by an offset.
     */
    public static final int TYPE_ACCON = 10073;
    public static final int TYPE_ACCOFF = 10018;
    /**
     * APP->AutoSlave 获取地图当前位置信息
     */
    public static final int TYPE_CURRENT_AREA_INFO = 10030;
    /**
     * Sits one below TYPE_CURRENT_AREA_INFO (10029 versus 10030), so a slip between the two still
     * compiles but selects the other message.
     */
    public static final int TYPE_GET_CURRENT_AREA_INFO = 10029;
    /**
     * AutoSlave->APP 自动返回导航
     */
    public static final int TYPE_AUTO_BACK_NAVI = 10053;
    public static final int TYPE_OPEN_FAVORITE = 10028;
    /**
     * APP->AutoSlave 切换应用的位置
     */
    public static final int TYPE_CHANGE_APP_RECT = 10075;
    /**
     * AutoSlave->APP 通用的路径规划失败结果
     */
    public static final int TYPE_CALCULATED_FAIL_OPTION_DATA = 10051;
    /**
     * AutoSlave->APP 车辆停车数据
     */
    public static final int TYPE_PARK_DATA = 10052;
    public static final int TYPE_ISHEADLAMPSON = 10016;
    public static final int TYPE_ENDURANCE_DATA = 10049;
    /**
     * AutoSlave->APP 车辆能量信息
     */
    public static final int TYPE_OIL = 10014;
    /**
     * APP->AutoSlave 换道数据
     */
    public static final int TYPE_CHANGE_ROAD = 10055;
    public static final int TYPE_SEND2CAR_DATA = 10050;
    /**
     * 获取是否开启网络定位
     */
    public static final int TYPE_GET_NETWORK_LOCATION = 13001;
    /**
     * A code separate from TYPE_OIL (10022 versus 10014), so handling one does not cover the
     * other.
     */
    public static final int TYPE_OIL_PERCETAGE = 10022;
    /**
     * AutoSlave->APP 请求可视区域内的名称信息
     */
    public static final int TYPE_MAP_LABEL = 10039;
    /**
     * AutoSlave->APP 获得版本信息
     */
    public static final int TYPE_VERSION_INFO = 10041;
    /**
     * AutoSlave->App 是否开启路况条数据
     */
    public static final int TYPE_TMC_SEGMENT = 13011;
    /**
     * AutoSlave->APP 插件状态信息
     */
    public static final int TYPE_NOTIFY_AMAPAUTO_STATE = 10019;
    /**
     * AutoSlave->APP 缺油报警
     */
    public static final int TYPE_GAS_OLINE_SHORTAGE = 10015;
    /**
     * APP -> AutoSlave 上次状态和地图上次所在位置
     */
    public static final int TYPE_GET_LAST_AUTO_STATE = 10061;
    /**
     * AutoSlave->APP 通常发送大图的路径
     */
    public static final int TYPE_SCREENSHOT = 10060;
    /**
     * 10062 through 10068 are all used between this line and TYPE_SEND_RESTART_NAVI (10063), in no
     * numeric order.
     */
    public static final int TYPE_SEND_LOCATION_INFO = 10065;
    public static final int TYPE_TRAFFIC_DOG_STATE = 10064;
    public static final int TYPE_SEND_ADD_FAVORITES = 10066;
    public static final int TYPE_SEND_WIDGET_SERVICE = 10067;
    public static final int TYPE_GET_LAST_GUIDE_INFO = 10062;
    public static final int TYPE_TRAFFIC_DOG_STATE_QUERY = 10068;
    /**
     * 10074 here, with 10075 and 10076 elsewhere, are the highest codes in the main band.
     */
    public static final int TYPE_SEND_LEVEL_CHANGE = 10074;
    public static final int TYPE_OPEN_NETWORK_VIEW = 10069;
    /**
     * Numbers in the main band that no constant here uses are 10020, 10025, 10026, 10033 and
     * 10035, the gaps to check first when a new code is needed.
     */
    public static final int TYPE_SEARCH_AROUND = 10024;
    public static final int TYPE_SEND_RESTART_NAVI = 10063;
    public static final int TYPE_SEARCH_KEY_WORD = 10023;
    public static final int TYPE_SEARCH_ALONG_THE_WAY = 10054;
    public static final int TYPE_GOTO_HOME_OR_COP_PAGE = 10070;
    public static final int TYPE_REQUEST_ROUTE = 10007;
    public static final int TYPE_SEND_MUTE_STATE = 10072;
    /**
     * AutoSlave->APP 设置静音
     */
    public static final int TYPE_MUTE = 10047;
    public static final int TYPE_GET_MUTE_STATE = 10071;
    public static final int TYPE_SET_HOME_COP_RESPONSE = 10059;
    public static final int TYPE_DERECT_SIMULATE_NAVI = 10076;
    public static final int TYPE_MOVE_TASK_TO_BACK = 10031;
    public static final int TYPE_REQUEST_ROUTE_EX = 10032;
    public static final int TYPE_SET_HOME_OR_COP_INFO = 10058;
    /**
     * APP->AutoSlave  设置路线偏好
     */
    public static final int TYPE_NAVI_ROUTE_PREFER = 10005;
    public static final int TYPE_SEND_HOME_OR_COP_INFO = 10046;
    public static final int TYPE_MOVE_OFFSET = 10004;
    /**
     * AutoSlave->APP 获取家和公司信息
     */
    public static final int TYPE_GET_HOME_OR_COP_INFO = 10045;
    public static final int TYPE_KEY_WORD_NAVI = 10036;
    /**
     * APP->AutoSlave 发送地图语音状态
     */
    public static final int TYPE_CURRENT_VOICE_ROLE = 10044;
    /**
     * One of three codes above the 10000 and 11000 bands, with 13001 and 13011; a range check of
     * 10001 to 10076 would not accept it.
     */
    public static final int TYPE_DRIVE_WAY = 13012;
    /**
     * AutoSlave->APP 屏幕的大小
     */
    public static final int TYPE_SCREEN_SIZE = 10002;
    public static final int TYPE_REPEAT_TTS = 10003;
    /**
     * 日夜间模式下发
     */
    public static final int TYPE_DAY_NIGHT_MODE = 10048;
    /**
     * AutoSlave->APP 周边搜索结果
     */
    public static final int TYPE_SEARCH_AROUND_RESULT = 10043;
    public static final int TYPE_DERECT_NAVI = 10038;
    /**
     * AutoSlave->APP关键字搜索结果
     */
    public static final int TYPE_SEARCH_KEY_WORD_RESULT = 10042;
    /**
     * AutoSlave->APP  搜索周边的返回分类结果
     */
    public static final int TYPE_SEARCH_AROUND_CLASSIFY = 10037;
    /**
     * APP->AutoSlave 启动Auto
     */
    public static final int TYPE_LAUNCHAUTO = 10034;
    /**
     * AutoSlave->APP 沿途搜索分类的结果集的结果
     */
    public static final int TYPE_SEARCH_RESULT_ALONG_THE_WAY = 10057;
    public static final int TYPE_MAPOPERA = 10027;
    /**
     * AutoSlave->APP 关闭当前Activity
     */
    public static final int TYPE_EXITAPP = 10021;
    /**
     * AutoSlave->APP 开启导航
     */
    public static final int TYPE_START_NAVI = 10009;
    /**
     * From here to the end sit 10040, 10017, 10006, 10056, then 10008 and 10010 to 10013, the last
     * four in consecutive order.
     */
    public static final int TYPE_HOME_CROP_NAVI = 10040;
    public static final int TYPE_NOTIFY_HEADLAMP_CHANGED = 10017;
    public static final int TYPE_OVERVIEW_STATE = 10006;
    public static final int TYPE_ROAD_INFO = 10056;
    public static final int TYPE_SHOW_MYLOCATION = 10008;
    public static final int TYPE_STOP_GUIDE = 10010;
    public static final int TYPE_VIEW_GEO = 10011;
    public static final int TYPE_VIEW_MAP = 10012;
    public static final int TYPE_VIEW_REGEO = 10013;
}
