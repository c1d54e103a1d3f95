/*
 * String keys for common device settings, each holding exactly its own field name as its value. As
 * interface fields they are public static final compile-time constants, so code that references
 * them gets the literal copied in and must be recompiled after a value changes. The text is the
 * key, so each value's spelling must be kept as it stands for any lookup by that text to keep
 * matching. BaseInterfaceConstant inherits all of them.
 */
package com.autonavi.amapauto.adapter.internal.model.port;

public interface CommonInterfaceConstant {
    /**
     * Example: BaseInterfaceConstant.GET_MAX_VOLUME_PERCENT and
     * CommonInterfaceConstant.GET_MAX_VOLUME_PERCENT resolve to this one field, whose value is
     * "GET_MAX_VOLUME_PERCENT".
     */
    String GET_MAX_VOLUME_PERCENT = "GET_MAX_VOLUME_PERCENT"; //设置的最大音量百分比
    String GET_NAVI_RENDER_FPS = "GET_NAVI_RENDER_FPS"; //车机导航渲染帧率
    String GET_LOCATION_TYPE = "GET_LOCATION_TYPE";    //定位类型
    String GET_GPS_TIME_OUT = "GET_GPS_TIME_OUT";  //定位超时
    String GET_GPS_TIME_OFFSET = "GET_GPS_TIME_OFFSET"; //时间偏移
    String GET_IS_HOME_CHECK_INTERVAL = "GET_IS_HOME_CHECK_INTERVAL"; //检测间隔
    String IS_GEELY_TBOSS_PROJECT = "IS_GEELY_TBOSS_PROJECT"; // 是否Tboss项目
    String IS_AUDIO_DATA_SAME_WITH_AMAP = "IS_AUDIO_DATA_SAME_WITH_AMAP";
    String IS_BG_BIT_MAP_RUN = "IS_BG_BIT_MAP_RUN"; //view使用线程后台运行
    String IS_CHANGE_PAN_STROKE_WIDTH = "IS_CHANGE_PAN_STROKE_WIDTH"; //是否修改画笔描边宽度
    /**
     * The value reads EXTENAL exactly; any other spelling is a different string and so a different
     * key.
     */
    String GET_EXTENAL_CUSTOM_ID = "GET_EXTENAL_CUSTOM_ID"; //厂家的id，不同厂家的id不一样
    String GET_SYSTEM_ID = "GET_SYSTEM_ID"; //获取系统的id
    String IS_OPEN_LOG_WITCH_TEST = "IS_OPEN_LOG_WITCH_TEST"; //是否打开日志测试
    String IS_NEED_CANNING_PROCESS = "IS_NEED_CANNING_PROCESS"; //是否需要灌装处理
    String GET_OIL_PERCETAGE = "GET_OIL_PERCETAGE";//油箱百分比
    String IS_NEED_DELETE_OLD_DATA = "IS_NEED_DELETE_OLD_DATA";//是否需要删除旧地图数据
    String IS_NEED_USE_INTERNAL_WIDGET = "IS_NEED_USE_INTERNAL_WIDGET";//是否需要使用内部widget
    String GET_AUTO_DIU_BY_EXTERNAL = "GET_AUTO_DIU_BY_EXTERNAL";//由外部提供的diu
    String IS_SHOW_PAGING_UI = "IS_SHOW_PAGING_UI";//是否显示分页界面
    String GET_AUTO_WINDOW_WIDTH = "GET_AUTO_WINDOW_WIDTH";//地图窗口宽度
    String IS_NEED_PLAY_TTS_FLOW_AFTER_MUTED = "IS_NEED_PLAY_TTS_FLOW_AFTER_MUTED";//静音后是否需要继续播放tts音频流
    /**
     * NEED_SEND_LOCATION_INFO_WITH_LAT_LON, IS_SEND_LOCATION_INFO and NEED_SEND_LOCATION_INFO are
     * three distinct strings, so none of them stands in for another.
     */
    String NEED_SEND_LOCATION_INFO_WITH_LAT_LON = "NEED_SEND_LOCATION_INFO_WITH_LAT_LON";//是否需要发送经纬度
    String IS_TOB_FOR_STARTUP_PATH_RULE = "IS_TOB_FOR_STARTUP_PATH_RULE";//是否使用TOB版本的启动路径规则
    String IS_SUPPORT_SPEECH_RECOGNITION = "IS_SUPPORT_SPEECH_RECOGNITION";//是否支持语音识别
    String GET_INPUT_METHOD_PATH = "GET_INPUT_METHOD_PATH";//输入法路径
    String IS_NEED_SHOW_TIME = "IS_NEED_SHOW_TIME";//驾驶信息栏右侧是否显示时间
    String IS_NEED_SHOW_WIFI = "IS_NEED_SHOW_WIFI";//驾驶信息栏右侧是否显示Wi-Fi图标
    String IS_NEED_SHOW_HOME_BUTTON = "IS_NEED_SHOW_HOME_BUTTON";//驾驶信息栏右侧是否显示home图标
    String IS_CREATE_AUTO_DIU_BY_ACTIVATE_INFO = "IS_CREATE_AUTO_DIU_BY_ACTIVATE_INFO";//是否根据激活信息生成diu
    String GET_AUDIO_STREAM_TYPE = "GET_AUDIO_STREAM_TYPE";//音频流类型
    /**
     * Screen density has both a value key and a NEED_CHANGE_ flag key, for dpi and for density
     * alike, while the map density has only a value key.
     */
    String GET_MAP_DENSITY_DPI = "GET_MAP_DENSITY_DPI";//底图的densityDpi
    String GET_SCREEN_DENSITY_DPI = "GET_SCREEN_DENSITY_DPI";//屏幕的densityDpi
    String GET_SCREEN_DENSITY = "GET_SCREEN_DENSITY";//屏幕的density
    String NEED_CHANGE_SCREEN_DENSITY_DPI = "NEED_CHANGE_SCREEN_DENSITY_DPI";//是否修改屏幕densityDpi
    String NEED_CHANGE_SCREEN_DENSITY = "NEED_CHANGE_SCREEN_DENSITY";//是否修改屏幕density
    String IS_NEED_REFRESH_AND_SNAPSHOT_IN_BACKGROUND = "IS_NEED_REFRESH_AND_SNAPSHOT_IN_BACKGROUND";//后台是否进行刷新和截图
    String GET_SCREEN_SHOT_FPS = "GET_SCREEN_SHOT_FPS";//截图帧率
    String IS_NEED_SET_TTS_VOLUME = "IS_NEED_SET_TTS_VOLUME";//是否需要设置tts音量
    String IS_HEAD_LAMPS_ON = "IS_HEAD_LAMPS_ON";//车灯是否打开
    String GET_ACTIVATE_TYPE = "GET_ACTIVATE_TYPE";//激活方式
    String IS_NEED_MTK_VOICE_COMPATIBLE_BROCAST_NOTIFY = "IS_NEED_MTK_VOICE_COMPATIBLE_BROCAST_NOTIFY";//是否需要通过广播通知兼容MTK语音
    String IS_NEED_STOP_AUDIO_TRACK = "IS_NEED_STOP_AUDIO_TRACK";//是否需要停止AudioTrack
    String GET_AUDIO_TRACK_BUFFER_SIZE = "GET_AUDIO_TRACK_BUFFER_SIZE";//AudioTrack缓冲区大小
    String IS_SEND_LOCATION_INFO = "IS_SEND_LOCATION_INFO";//是否发送车机定位
    /**
     * Timing and silence keys come in before and after pairs: this one, whose value reads BEFOR as
     * written, with GET_TTS_DELAY_AFTER_PLAY, and the two IS_NEED_WRITE_EMPTY_AUDIO_DATA keys
     * below.
     */
    String GET_TTS_DELAY_BEFOR_PLAY = "GET_TTS_DELAY_BEFOR_PLAY";//播报前的等待时间
    String GET_TTS_DELAY_AFTER_PLAY = "GET_TTS_DELAY_AFTER_PLAY";//播报后的等待时间
    String IS_NEED_WRITE_EMPTY_AUDIO_DATA_BEFORE_TTS = "IS_NEED_WRITE_EMPTY_AUDIO_DATA_BEFORE_TTS";//是否需要在播报前写入空白音频（静音）
    String IS_NEED_WRITE_EMPTY_AUDIO_DATA_AFTER_TTS = "IS_NEED_WRITE_EMPTY_AUDIO_DATA_AFTER_TTS";//是否需要在播报后写入空白音频（静音）
    /**
     * Distinct from BACK_KEY_DOUBLE_CLICKED in MainInterfaceConstant; the two names differ, so
     * both reach BaseInterfaceConstant without clashing.
     */
    String IS_SUPPORT_DOUBLE_BACK_CLICK = "IS_SUPPORT_DOUBLE_BACK_CLICK";//是否支持双击返回键
    String GET_TARGET_PKGNAME = "GET_TARGET_PKGNAME"; //目标包名
    String NEED_SEND_LOCATION_INFO = "NEED_SEND_LOCATION_INFO";//是否需要发送位置信息
    String GET_SATELLITE_NUMBER_OFFSET = "GET_SATELLITE_NUMBER_OFFSET";//卫星图标数字的偏移
    String IS_USED_CALENDAR_FOR_SUNRISE_AND_SET = "IS_USED_CALENDAR_FOR_SUNRISE_AND_SET";//是否使用Calendar换算日出日落时间
    String IS_NEED_SERVICE_START_FOREGROUND = "IS_NEED_SERVICE_START_FOREGROUND";//是否需要启动前台服务
    String IS_NEED_SYSTEM_STATUS_BAR_SHOW = "IS_NEED_SYSTEM_STATUS_BAR_SHOW";//是否需要显示系统状态栏
    String GET_BG_SCREEN_SHORT_CHANNEL_TYPE = "GET_BG_SCREEN_SHORT_CHANNEL_TYPE";//后台截屏渠道类型
    String GET_WIDGET_SCREEN_SHOT_METHOD = "GET_WIDGET_SCREEN_SHOT_METHOD";//widget截图方式
    String IS_ENABLE_ACTIVATION_STATISTICS = "IS_ENABLE_ACTIVATION_STATISTICS";//是否需要进行激活统计
    /**
     * Any key added here must not reuse a name from the other five interfaces
     * BaseInterfaceConstant implements, or BaseInterfaceConstant.NAME becomes ambiguous and fails
     * to compile where it is used.
     */
    String IS_MAP_REVIEW_NUMBER_FROM_NET = "IS_MAP_REVIEW_NUMBER_FROM_NET";//审图号是否从网络获取

}
