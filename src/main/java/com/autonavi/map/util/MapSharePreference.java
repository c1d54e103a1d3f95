/*
 * Wraps one private Android SharedPreferences file, chosen by a SharePreferenceName, behind typed
 * getters and putters keyed by SharePreferenceKeyEnum. Each instance opens its file and creates
 * one editor at construction. Every put stages its value on that editor and immediately calls
 * commit(), which writes through apply() or commit() depending on the platform level. Callers that
 * need several changes at once can stage them on edit() and then call commit() themselves. Both
 * enums' constant names are the literal file and key strings on disk, so renaming a constant makes
 * earlier stored data unreachable.
 */
package com.autonavi.map.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.autonavi.plugin.PluginManager;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;

@KeepName
@KeepPublicClassMemberNames
public class MapSharePreference {
    /**
     * Opened once in the constructor; every getter reads straight from it.
     */
    private SharedPreferences preferences;
    /**
     * A single editor shared by all putters and by edit(), so anything staged through edit() is
     * also written by the next put call's commit().
     */
    private SharedPreferences.Editor editor;

    /**
     * Each constant's toString() is the preference file name passed to getSharedPreferences, so
     * renaming one points the instance at a new, empty file.
     */
    public enum SharePreferenceName {
        MAP,
        ROUTE,
        TRAVEL,
        SharedPreferences,
        indoor_config,
        user_route_method_info,
        OFFLINEDATA,
        wifiUpdateVersion,
        log_config,
        appDownloadUrl,
        DoorAddressUpload,
        poi_version,
        MessageBox,
        DigGiveupDateRecords,
        NightMode,
        base_path,
        setting,
        oil_station_data,
        oil_station_data__v2__,
        BANK_KEY_STORAGE,
        BANK_KEY_STORAGE__v2__
    }

    /**
     * Each constant's toString() is the key string; the same key read with a different type than
     * it was stored with makes SharedPreferences throw ClassCastException.
     */
    public enum SharePreferenceKeyEnum {
        input_method_switch,
        map_base_path,
        map_base_path_select,
        satellite,
        indoor_map_first_show,
        traffic_ugc,
        isSaveOverLay,
        traffic,
        is3DMode,
        lockMapHover,
        spot_guid_resident_adcode,
        spot_guid_cur_adcode,
        spot_guid_cur_city,
        sopt_guid_update_time,
        X,
        Y,
        Z,
        C,
        D,
        myX,
        myY,
        Disclaimer,
        showAccurate,
        confirmTrafficReport,
        last_adcode,
        MIUI_V6_SHOW_TIMES,
        isMuted,
        carMode,
        volume,
        mixType,
        showzoombtn,
        lockMapAngle,
        pushEnabled,
        wifiEnabled,
        wifiAutoUpdateEnabled,
        MapRoadStatus,
        errorReport,
        screenon,
        MapDagStatus,
        auto_setting_warn_status,
        traffic_edog_config,
        isResetSetting,
        Travel_trips_md5,
        CAR_PLATE_SETTING_NOTICE,
        CAR_PLATE_SETTING_NOTICE_PHASE,
        CAR_PLATE_OPEN_AVOID_LIMITED_PATHS_NOTICE,
        CAR_PLATE_OPEN_AVOID_LIMITED_PATHS_NOTICE_PHASE,
        indoor_switch,
        show_map_indoor_guide,
        show_guide_map,
        show_tourism,
        tourism_switch,
        show_car_result_tips,
        open_car_no,
        car_no,
        show_car_limit_flag,
        car_method,
        bus_method,
        last_route_type,
        banner_offlinemap,
        Version,
        log_state,
        isDownload,
        mDownloadUrl,
        SplashAppUrl,
        UpdateAmapUrl,
        UpdateAppUrl,
        DoorAddressUploadType,
        is_new,
        MapMode_Default,
        MapMode_Bus,
        isLayerTipShown,
        ShortCut_Create,
        shortcut_triphelper,
        shortcut_icon_md5,
        scopemsg_adcode,
        scopemsg_scopever,
        scopemsg_notifi_time,
        scopemsg_notifi_count,
        scopemsg_open_map,
        NewFeatureTriggerMorePage,
        NewFeatureTriggerMainPage,
        MsgboxOfflineDataVer,
        MsgboxRouteEnlargeVer,
        MsgboxNaviTtsVer,
        LoginCredit,
        diggerEntranceTitle,
        diggerEntranceUrl,
        isFirstStartAuto,
        isWriteLog,
        logName,
        curNightMode,
        nightModePolicy,
        limitNumber,
        networktime,
        isPassGracePeriod,
        isRemindNotNetWork,
        wifitime,
        showedWifiTimes,
        isShowPoiLayGuide,
        holiday,
        my_local_bear,
        last_sync_time,
        weekFlow,
        currentFlow,
        auto_log,
        auto_mqtt_log,
        auto_hardware_info_log,
        auto_state,
        background_mapdog,
        full_screen,
        innerHudState,
        innerUploadTrafficCloseTimes,
        is_ISL_on,
        is_headlamp_on,
        limit_message_style_one_tag,
        limit_message_style_two_tag,
        mainmap_latest_positionX,
        mainmap_latest_positionY,
        mainmap_latest_positionAngle,
        mainmap_level,
        mainmap_status_bar_weather_condition,
        mainmap_status_bar_weather_temperature,
        mainmap_status_bar_weather_time,
        mainmap_staus_bar_weather_aqi,
        mainmap_staus_bar_weather_carwash,
        mainmap_staus_bar_weather_city_code,
        manualTrafficReport,
        message_first_installed_day,
        message_request_app_update,
        predict_local_home_info,
        predict_local_company_info,
        skyboxMode,
        trace_on,
        upload_id_share_where
    }


    /**
     * Uses the application context returned by PluginManager.getApplication() instead of a
     * caller-supplied one.
     */
    public MapSharePreference(SharePreferenceName name) {
        this(PluginManager.getApplication(), name);
    }


    public MapSharePreference(Context context, SharePreferenceName name) {
        // MODE_PRIVATE keeps the file readable only by this app; instances built with the same
        // name share the same underlying preferences.
        preferences = context.getSharedPreferences(name.toString(), Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    public int getIntValue(SharePreferenceKeyEnum keyEnum, int defaultValue) {
        // Returns defaultValue when the key has never been written to this file.
        return preferences.getInt(keyEnum.toString(), defaultValue);
    }

    public void putIntValue(SharePreferenceKeyEnum keyEnum, int value) {
        // Each putter stages one value and commits at once, so a series of putters triggers one
        // write per call.
        editor.putInt(keyEnum.toString(), value);
        commit();
    }

    public boolean getBooleanValue(SharePreferenceKeyEnum keyEnum, boolean defaultValue) {
        return preferences.getBoolean(keyEnum.toString(), defaultValue);
    }

    public void putBooleanValue(SharePreferenceKeyEnum keyEnum, boolean value) {
        editor.putBoolean(keyEnum.toString(), value);
        commit();
    }

    public float getFloatValue(SharePreferenceKeyEnum keyEnum, float defaultValue) {
        return preferences.getFloat(keyEnum.toString(), defaultValue);
    }

    public void putFloatValue(SharePreferenceKeyEnum keyEnum, float value) {
        editor.putFloat(keyEnum.toString(), value);
        commit();
    }

    public long getLongValue(SharePreferenceKeyEnum keyEnum, long defaultValue) {
        return preferences.getLong(keyEnum.toString(), defaultValue);
    }

    public void putLongValue(SharePreferenceKeyEnum keyEnum, long value) {
        editor.putLong(keyEnum.toString(), value);
        commit();
    }

    public String getStringValue(SharePreferenceKeyEnum keyEnum, String defaultValue) {
        return preferences.getString(keyEnum.toString(), defaultValue);
    }

    public void putStringValue(SharePreferenceKeyEnum keyEnum, String value) {
        editor.putString(keyEnum.toString(), value);
        commit();
    }


    /**
     * Changes staged here are not persisted until commit() is called.
     */
    public SharedPreferences.Editor edit() {
        return this.editor;
    }

    public SharedPreferences sharedPrefs() {
        return this.preferences;
    }

    /**
     * On API level 9 and above apply() updates memory at once and writes to disk in the background
     * without a result; on older levels commit() writes synchronously on the calling thread.
     */
    @TargetApi(9)
    public void commit() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            this.editor.apply();
        } else {
            this.editor.commit();
        }
    }
}
