/*
 * String constants that name navigation settings and their allowed values, all held as text. A
 * caller pairs a key with a value from the lower block, such as GC_TMC with VALUE_OPEN or
 * VALUE_CLOSE. GC_ keys name global control settings and RC_ keys name settings sent in Css
 * requests. Several RC_ keys hold exactly the same text as a GC_ key, so a setting keeps one name
 * in both places. Numbers, flags and decimals are all encoded as strings; for example, the default
 * vehicle height is "2.5", not a float.
 */
package com.autonavi.ae.guide;

public class GuideControl {
	// explain: global control
	public static final String GC_TMC = "TMCOpen";
	public static final String GC_TMC_CONGESTION = "TMCCongestion";
	public static final String GC_AUTO_FLAG = "AutoFlag";
	public static final String GC_DRIVE_ANALYSIS = "DriveAnalysis";
	public static final String GC_CROSS_DISPLAY_MODE = "CrossDisplayMode";
	public static final String GC_EMULATOR_SPEED = "EmulatorSpeed";
	public static final String GC_NETWORK_STATE = "NetworkState";
	public static final String GC_CAMERA_PLAY = "CameraPlay";
	public static final String GC_CRUISE = "Cruise";
	public static final String GC_TRAFFIC_CAMERA_MODE = "TRCameraMode";
	public static final String GC_MOBILE_SUPPORT_FLAG = "MobileSupportFlag";
	public static final String GC_USE_SCENE_FLAG = "useSceneFlag";
	public static final String GC_CIFA = "Cifa";
	public static final String GC_TRAFFIC_BROADCAST = "TROpen";// 交通播报
	public static final String GC_CHECK_SOUND_CONFIG = "CheckSoundConfig";
	public static final String GC_WORKPATH = "workPath"; // 工作路径
	public static final String GC_OFFLINEDATAPATH = "OfflineDataPath";
	public static final String GC_ISDAYFLAG = "IsDayFlag";
	public static final String GC_FAMILIAR_ROUTE = "FamiliarRoute";
	public static final String GC_PLAY_STYLE = "PlayStyle";
	public static final String GC_ETA_RESTRICTION = "ETARestrictionOpen";
	public static final String GC_CHANGE_PLAY_TYPE = "changePlayType";
	public static final String GC_DEST_NAMES = "DestNames";
	public static final String GC_OFFLINE_3D = "Offline3D";
	/**
	 * Keys are compared as case-sensitive text, so "UserCode" here and "userCode" in GC_USERCODE
	 * are two distinct keys.
	 */
	public static final String GC_USER_CODE = "UserCode";
	public static final String GC_3DENGINE_VERSION = "3DEngineVersion";	//3D 引擎数据版本号
	public static final String GC_USERCODE = "userCode";
	public static final String GC_UUID = "UUID";
	public static final String GC_USERBATCH = "userBatch";
	/**
	 * 车辆id
	 */
	public static final String GC_VEHICLE_ID="VehicleID";
	public static final String GC_ONLINE_CROSS="OnlineCross";
	/**
	* 车辆类型
	*/
	public static final String GC_VEHICLE_TYPE="vehicleType";
	/**
	 * 车高
	 */
	public static final String GC_VEHICLE_HEIGHT="vehicleHeight";
	/**
	 * 车重
	 */
	public static final String GC_VEHICLE_LOAD="vehicleLoad";

	/**
	 * Css请求车辆id
	 */
	public static final String RC_VEHICLE_ID="VehicleID";
	/**
	 * Css请求Play_style 1=经验模式，2=新手模式
	 */
	public static final String RC_PLAY_STYLE="PlayStyle";
	/**
	 * Css请求车辆类型
	 */
	public static final String RC_VEHICLE_TYPE="vehicleType";
	/**
	 * Css请求车高
	 */
	public static final String RC_VEHICLE_HEIGHT = "vehicleHeight";
	/**
	 * Css请求车重
	 */
	public static final String RC_VEHICLE_LOAD = "vehicleLoad";

	/**
	 * This key and the two below carry the same text as GC_MOBILE_SUPPORT_FLAG,
	 * GC_CHANGE_PLAY_TYPE and GC_ETA_RESTRICTION.
	 */
	public static final String RC_MOBILE_SUPPORT_FLAG = "MobileSupportFlag";

	public static final String RC_CHANGE_PLAY_TYPE = "changePlayType";
	
	public static final String RC_ETA_RESTRICTION = "ETARestrictionOpen";

	// explain: value
	public static final String VEHICLE_TYPE_CAR = "0";
	public static final String VEHICLE_TYPE_TRUCK = "1";
	/**
	 * Kept as decimal text; a caller that needs a number must parse it, for example "2.5" becomes
	 * 2.5.
	 */
	public static final String VEHICLE_HEIGHT_DEFAULT = "2.5";
	public static final String VEHICLE_LOAD_DEFAULT = "0";

	/**
	 * Values for the PlayStyle key, matching the RC_PLAY_STYLE note: "1" is expert mode and "2" is
	 * novice mode.
	 */
	public static final String PLAY_STYLE_EXPERT = "1";// 经验
	public static final String PLAY_STYLE_NEW = "2";// 新手
	/**
	 * Generic on/off values as text, "1" for open and "0" for close.
	 */
	public static final String VALUE_OPEN = "1";
	public static final String VALUE_CLOSE = "0";
	/**
	 * Cross display modes run from "0" for none to "2" for vector.
	 */
	public static final String CROSS_MODE_NONE = "0";
	public static final String CROSS_MODE_GRID = "1";
	public static final String CROSS_MODE_VECTOR = "2";
	/**
	 * Network states run "0" through "4", from no network through wifi, 2G and 3G to 4G.
	 */
	public static final String NETWORK_STATE_NONE = "0";
	public static final String NETWORK_STATE_WIFI = "1";
	public static final String NETWORK_STATE_2G = "2";
	public static final String NETWORK_STATE_3G = "3";
	public static final String NETWORK_STATE_4G = "4";
	/**
	 * Traffic camera modes run "0" through "3", with "3" as the mode named ALL.
	 */
	public static final String TRAFFIC_CAMERA_MODE_CLOSE = "0";
	public static final String TRAFFIC_CAMERA_MODE_ELECEYE = "1";
	public static final String TRAFFIC_CAMERA_MODE_SPECIALROAD = "2";
	public static final String TRAFFIC_CAMERA_MODE_ALL = "3";
	/**
	 * Play type values are the decimal strings "0" to "20" with no gaps, and "0" means no change.
	 */
	public static final String CHANGE_PLAY_TYPE_NONE = "0";
	public static final String CHANGE_PLAY_TYPE_LZL = "1";
	public static final String CHANGE_PLAY_TYPE_GDG = "2";
	public static final String CHANGE_PLAY_TYPE_ZXX = "3";
	public static final String CHANGE_PLAY_TYPE_ZGHSY = "4";
	public static final String CHANGE_PLAY_TYPE_BBHX = "5";
	public static final String CHANGE_PLAY_TYPE_CLH = "6";
	public static final String CHANGE_PLAY_TYPE_YSCW = "7";
	public static final String CHANGE_PLAY_TYPE_YYQX = "8";
	public static final String CHANGE_PLAY_TYPE_LZL_COMMON = "9";
	public static final String CHANGE_PLAY_TYPE_XTX = "10";
	public static final String CHANGE_PLAY_TYPE_BZNZY = "11";
	public static final String CHANGE_PLAY_TYPE_HSDBH = "12";
	public static final String CHANGE_PLAY_TYPE_PSHNH = "13";
	public static final String CHANGE_PLAY_TYPE_KLHNH = "14";
	public static final String CHANGE_PLAY_TYPE_MLSCH = "15";
	public static final String CHANGE_PLAY_TYPE_TXTWH = "16";
	public static final String CHANGE_PLAY_TYPE_DGGDH = "17";
	public static final String CHANGE_PLAY_TYPE_WY = "18";
	public static final String CHANGE_PLAY_TYPE_WJK = "19";
	public static final String CHANGE_PLAY_TYPE_LYH = "20";
}
