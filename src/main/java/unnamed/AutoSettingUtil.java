package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.common.CC;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;
import com.autonavi.service.module.drive.nightmode.NightModeManager;

import java.io.File;

/**
 * The settings of the settings page: read and written where the rest of the app keeps them
 * (route choice and plate in RouteUtil, day/night and switches in NavigationConfig and the shared
 * preferences); the page-only ones in "auto_setting".
 */
public final class AutoSettingUtil {

    private static final String PREFS_NAME = "auto_setting";
    private static final String KEY_VOICE_MODE = "VoiceMode";
    private static final String KEY_VOLUME_LEVEL = "VolumeLevel";
    private static final String KEY_AUTO_VOLUME = "AutoVolume";
    private static final String KEY_NAVI_REPORT_MODE = "NaviReportMode";
    private static final String KEY_CRUISE_BROADCAST = "CruiseBroadcast";
    private static final String KEY_SHOW_BUILDINGS = "ShowBuildings";
    private static final String KEY_AUTO_SCALE = "AutoScale";
    private static final String KEY_OFFLINE_SETTING = "OfflineSetting";
    /** The voice file the TTS engine falls back to (see AutoVoiceManager.getCurrentTtsName). */
    private static final String DEFAULT_TTS_NAME = "Resource.irf";

    private AutoSettingUtil() {
    }

    private static SharedPreferences prefs() {
        return CC.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static MapSharePreference mapPrefs() {
        return new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
    }

    /** The folder of the map cache that "clear cache" empties. */
    public static String getCacheDir() {
        File dir = CC.getApplication().getCacheDir();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isFullScreen() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.full_screen, true);
    }

    public static void saveFullScreen(boolean full) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.full_screen, full);
    }

    /** Shows the activity full screen (no status bar) or not. */
    public static void applyFullScreen(Activity activity, boolean full) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The day/night policy: 16 auto, 17 day, 18 night. */
    public static int getDayNightModel() {
        return NavigationConfig.getDayNightMode();
    }

    public static void saveDayNightModel(int model) {
        NavigationConfig.setDayNightMode(model);
    }

    /** The mode the map shows now (1 night, 0 day), whatever the policy. */
    public static int getDayNightDisplayMode() {
        return NightModeManager.getInstance().isCurNightMode();
    }

    public static String getRoutePreference() {
        return RouteUtil.getLastRoutingChoice();
    }

    public static void saveRoutePreference(String preference) {
        RouteUtil.putLastRoutingChoice(preference);
    }

    public static String getCarPlateNumber() {
        return RouteUtil.getCarPlateNumber();
    }

    public static void saveCarPlateNumber(String plate) {
        RouteUtil.putCarPlateNumber(plate);
    }

    public static boolean isAvoidWayLimits() {
        return RouteUtil.isAvoidLimitedPath();
    }

    public static void saveAvoidWayLimits(boolean avoid) {
        RouteUtil.setAvoidLimitedPath(avoid);
    }

    public static int getVoiceMode() {
        return prefs().getInt(KEY_VOICE_MODE, 2);
    }

    public static void saveVoiceMode(int mode) {
        prefs().edit().putInt(KEY_VOICE_MODE, mode).apply();
    }

    public static int getVolumeLevel() {
        return prefs().getInt(KEY_VOLUME_LEVEL, 3);
    }

    public static void saveVolumeLevel(int level) {
        prefs().edit().putInt(KEY_VOLUME_LEVEL, level).apply();
    }

    /** Whether the volume follows the speed (the volume section of the page). */
    public static boolean getVolumeSectionState() {
        return prefs().getBoolean(KEY_AUTO_VOLUME, false);
    }

    public static void saveAutoVolume(boolean auto) {
        prefs().edit().putBoolean(KEY_AUTO_VOLUME, auto).apply();
    }

    /** The voice in use: its file name and its display name. */
    public static String[] getTtsInfo() {
        return new String[]{AutoVoiceManager.getCurrentTtsName(), AutoVoiceManager.getCurrentVoiceDisplayName()};
    }

    /** Goes back to the built-in voice. */
    public static void resetTts() {
        PrefsUtil.putString(CC.getApplication().getApplicationContext(), "CURRENT_USE_TTS_NAME", DEFAULT_TTS_NAME);
    }

    /** The offline module's setting (OfflineService): the voice role, 0 the standard voice. */
    public static int getOfflineSetting() {
        return prefs().getInt(KEY_OFFLINE_SETTING, 0);
    }

    public static void saveOfflineSetting(int setting) {
        prefs().edit().putInt(KEY_OFFLINE_SETTING, setting).apply();
    }

    public static boolean isMapRoadOn() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.MapRoadStatus, true);
    }

    public static void saveMapRoad(boolean on) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.MapRoadStatus, on);
    }

    public static boolean isMapDogsOn() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.MapDagStatus, true);
    }

    public static void saveMapDogs(boolean on) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.MapDagStatus, on);
    }

    public static boolean isMapWarnOn() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.auto_setting_warn_status, true);
    }

    public static void saveMapWarn(boolean on) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.auto_setting_warn_status, on);
    }

    /** 0 detailed, 1 simple broadcast of the guidance. */
    public static void saveNaviReportMode(int mode) {
        prefs().edit().putInt(KEY_NAVI_REPORT_MODE, mode).apply();
    }

    public static boolean isCruiseBroadcast() {
        return prefs().getBoolean(KEY_CRUISE_BROADCAST, true);
    }

    public static void saveCruiseBroadcast(boolean on) {
        prefs().edit().putBoolean(KEY_CRUISE_BROADCAST, on).apply();
    }

    public static void saveAutoScale(boolean on) {
        NavigationConfig.putBoolean(KEY_AUTO_SCALE, on);
    }

    public static void saveShowFavorites(boolean show) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.isSaveOverLay, show);
    }

    public static void saveShowBuildings(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_BUILDINGS, show).apply();
    }

    /** Forgets the settings kept only by this page; they read their defaults again. */
    public static void resetExtraSettings() {
        prefs().edit().remove(KEY_CRUISE_BROADCAST).remove(KEY_SHOW_BUILDINGS).apply();
    }
}
