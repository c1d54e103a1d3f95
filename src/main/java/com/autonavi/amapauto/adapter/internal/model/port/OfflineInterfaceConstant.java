/*
 * String keys for offline storage paths, data update options and related prompts, each valued with
 * its own field name and inherited by BaseInterfaceConstant.
 */
package com.autonavi.amapauto.adapter.internal.model.port;

public interface OfflineInterfaceConstant {
    /**
     * Each GET_..._PATH value is the key text itself, not a filesystem path.
     */
    String GET_UDISK_PATH = "GET_UDISK_PATH";
    String GET_SDCARD_PATH = "GET_SDCARD_PATH";
    String GET_MAP_DATA_PATH = "GET_MAP_DATA_PATH"; // 地图数据存储目录
    String GET_DOWNLOAD_APK_SAVE_PATH = "GET_DOWNLOAD_APK_SAVE_PATH";
    String IS_SPECIFIED_PATH = "IS_SPECIFIED_PATH";// 是否指定路径
    String IS_NEED_WIFI_UPDATE_AMAP_DATA = "IS_NEED_WIFI_UPDATE_AMAP_DATA";// 是否需要WiFi升级地图数据
    String GET_LOG_PATH = "GET_LOG_PATH"; //获取日志路径
    String IS_SHOW_EXIT_BTN_IN_WARNING_VIEW = "IS_SHOW_EXIT_BTN_IN_WARNING_VIEW";
    String IS_SHOW_WIFI_UPDATE_ENTRANCE = "IS_SHOW_WIFI_UPDATE_ENTRANCE";//是否显示WiFi升级的入口按钮
    String IS_NEED_SHOW_STORAGE_UNUSE_TIP = "IS_NEED_SHOW_STORAGE_UNUSE_TIP";//是否显示存储不可用时的提示
    String IS_SUPPORT_UDISK_UPDATE = "IS_SUPPORT_UDISK_UPDATE"; //是否支持U盘升级
    String IS_OPEN_ENTRANCE = "IS_OPEN_ENTRANCE";
}
