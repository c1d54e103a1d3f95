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

import de.greenrobot.event.EventBus;

/**
 * The settings kept in the app's preferences: the map and cruise switches in the shared
 * preferences (MapSharePreference), the navigation ones in NavigationConfig and the page-only
 * ones in "settings_store".
 */
public class SettingsStoreImpl implements SettingsStoreApi.SettingsStoreListener {

    private static final String PREFS_NAME = "settings_store";
    private static final String KEY_AUTO_SCALE = "AutoScale";
    private static final String KEY_PREVIEW_MODE = "PreviewMode";
    private static final String KEY_EFFECT = "SoundEffect";
    private static final String KEY_VOICE_WAKEUP = "VoiceWakeup";
    private static final String KEY_LANGUAGE = "Language";
    private static final String KEY_DASHBOARD_OUTPUT = "DashboardOutput";

    private static MapSharePreference mapPrefs() {
        return new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
    }

    private static SharedPreferences prefs() {
        return CC.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public int getNightModePolicy() {
        return NavigationConfig.getDayNightMode();
    }

    @Override
    public boolean isCruiseTrafficReportOn() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.MapRoadStatus, true);
    }

    @Override
    public boolean isCruiseCameraReportOn() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.MapDagStatus, true);
    }

    @Override
    public boolean isCruiseSafetyReportOn() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.auto_setting_warn_status, true);
    }

    @Override
    public void setCruiseTrafficReport(boolean on) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.MapRoadStatus, on);
    }

    @Override
    public void setCruiseCameraReport(boolean on) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.MapDagStatus, on);
    }

    @Override
    public void setCruiseSafetyReport(boolean on) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.auto_setting_warn_status, on);
    }

    @Override
    public void resetAll(AutoActivity container) {
        setRoutePreference("");
        setAvoidRestrict(false);
        setBroadcastMode(NavigationConfig.PLAY_STYLE_DETAIL);
        setMixMode(3);
        setCruiseTrafficReport(true);
        setCruiseCameraReport(true);
        setCruiseSafetyReport(true);
        setBackgroundCruise(false);
        setDayNightMode(16);
        setCollectionPoint(true);
        setTypewriting(false);
        setFullScreen(true);
        setHud(false);
        setAutoScale(true);
        setOverviewMap3D(true);
        prefs().edit().clear().apply();
        NightModeManager.getInstance().setPolicy(NightModeManager.NightModePolicy.forValue(16), true);
        if (container != null && container.getActivity() != null) {
            applySettings(container.getActivity(), true);
        }
        EventBus.getDefault().post(new SettingsChangedEvent());
    }

    @Override
    public void applySettings(Activity activity, boolean fullScreen) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public String getRoutePreference() {
        return RouteUtil.getLastRoutingChoice();
    }

    @Override
    public void setRoutePreference(String preference) {
        RouteUtil.putLastRoutingChoice(preference);
    }

    @Override
    public String[] getCurrentVoice() {
        return new String[]{AutoVoiceManager.getCurrentTtsName(), AutoVoiceManager.getCurrentVoiceDisplayName()};
    }

    @Override
    public int getBroadcastMode() {
        return NavigationConfig.getBroadcastMode();
    }

    @Override
    public void setBroadcastMode(int mode) {
        NavigationConfig.setPlayStyle(mode);
    }

    @Override
    public int getMixMode() {
        return NavigationConfig.getMusicMode();
    }

    @Override
    public void setMixMode(int mode) {
        NavigationConfig.setMusicMode(mode);
    }

    @Override
    public boolean isTrafficBroadcastOn() {
        return isCruiseTrafficReportOn();
    }

    @Override
    public boolean isRoadSafetyCameraOn() {
        return isCruiseCameraReportOn();
    }

    @Override
    public boolean isWarningBroadcastOn() {
        return isCruiseSafetyReportOn();
    }

    @Override
    public boolean isBackgroundCruiseOn() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.background_mapdog, false);
    }

    @Override
    public void setBackgroundCruise(boolean on) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.background_mapdog, on);
    }

    @Override
    public int getDayNightMode() {
        return NavigationConfig.getDayNightMode();
    }

    @Override
    public void setDayNightMode(int mode) {
        NavigationConfig.setDayNightMode(mode);
    }

    @Override
    public boolean isCollectionPointOn() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.isSaveOverLay, true);
    }

    @Override
    public void setCollectionPoint(boolean on) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.isSaveOverLay, on);
    }

    @Override
    public boolean isTypewritingOn() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.input_method_switch, false);
    }

    @Override
    public void setTypewriting(boolean on) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.input_method_switch, on);
    }

    @Override
    public boolean isFullScreen() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.full_screen, true);
    }

    @Override
    public void setFullScreen(boolean full) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.full_screen, full);
    }

    @Override
    public boolean isAutoScaleOn() {
        return NavigationConfig.getBoolean(KEY_AUTO_SCALE, true);
    }

    @Override
    public void setAutoScale(boolean on) {
        NavigationConfig.putBoolean(KEY_AUTO_SCALE, on);
    }

    @Override
    public boolean isOverviewMap3D() {
        return NavigationConfig.getBoolean(KEY_PREVIEW_MODE, true);
    }

    @Override
    public void setOverviewMap3D(boolean is3D) {
        NavigationConfig.putBoolean(KEY_PREVIEW_MODE, is3D);
    }

    @Override
    public boolean isAvoidRestrictOn() {
        return RouteUtil.isAvoidLimitedPath();
    }

    @Override
    public void setAvoidRestrict(boolean on) {
        RouteUtil.setAvoidLimitedPath(on);
    }

    @Override
    public String getCarPlateNumber() {
        return RouteUtil.getCarPlateNumber();
    }

    @Override
    public boolean isHudOn() {
        return mapPrefs().getBooleanValue(SharePreferenceKeyEnum.innerHudState, false);
    }

    @Override
    public void setHud(boolean on) {
        mapPrefs().putBooleanValue(SharePreferenceKeyEnum.innerHudState, on);
    }

    @Override
    public boolean isEffectOn() {
        return prefs().getBoolean(KEY_EFFECT, true);
    }

    @Override
    public void setEffect(boolean on) {
        prefs().edit().putBoolean(KEY_EFFECT, on).apply();
    }

    @Override
    public boolean isVoiceWakeupOn() {
        return prefs().getBoolean(KEY_VOICE_WAKEUP, false);
    }

    @Override
    public void setVoiceWakeup(boolean on) {
        prefs().edit().putBoolean(KEY_VOICE_WAKEUP, on).apply();
    }

    @Override
    public int getLanguage() {
        return prefs().getInt(KEY_LANGUAGE, 0);
    }

    @Override
    public void setLanguage(int language) {
        prefs().edit().putInt(KEY_LANGUAGE, language).apply();
    }

    @Override
    public int getDashboardOutput() {
        return prefs().getInt(KEY_DASHBOARD_OUTPUT, 0);
    }

    @Override
    public void setDashboardOutput(int mode) {
        prefs().edit().putInt(KEY_DASHBOARD_OUTPUT, mode).apply();
    }

    // ---- the store's own entries, kept under their names in "settings_store" ----

    private static final String KEY_SETTING_TEXT = "SettingText";
    private static final String KEY_SETTING_MODE = "SettingMode";
    private static final String KEY_SETTING_LEVEL = "SettingLevel";
    private static final String KEY_SETTING_SWITCH = "SettingSwitch";
    private static final String KEY_SETTING_VISIBLE = "SettingVisible";
    private static final String KEY_SETTING_TYPE = "SettingType";
    private static final String KEY_SETTING_INDEX = "SettingIndex";
    private static final String KEY_SETTING_ITEMS = "SettingItems";
    private static final String KEY_SETTING_EXTRAS = "SettingExtras";
    private static final String KEY_SETTING_SIZE = "SettingSize";
    private static final String KEY_SETTING_HIGHLIGHTED = "SettingHighlighted";
    private static final String KEY_SETTING_PINNED = "SettingPinned";
    private static final String[] SETTING_KEYS = {KEY_SETTING_TEXT, KEY_SETTING_MODE, KEY_SETTING_LEVEL,
            KEY_SETTING_SWITCH, KEY_SETTING_VISIBLE, KEY_SETTING_TYPE, KEY_SETTING_INDEX, KEY_SETTING_ITEMS,
            KEY_SETTING_EXTRAS, KEY_SETTING_SIZE, KEY_SETTING_HIGHLIGHTED, KEY_SETTING_PINNED};

    private static void putArray(String key, String[] values) {
        if (values == null) {
            prefs().edit().remove(key).apply();
            return;
        }
        org.json.JSONArray array = new org.json.JSONArray();
        for (String value : values) {
            array.put(value);
        }
        prefs().edit().putString(key, array.toString()).apply();
    }

    private static String[] getArray(String key) {
        String text = prefs().getString(key, null);
        if (text == null) {
            return new String[0];
        }
        try {
            org.json.JSONArray array = new org.json.JSONArray(text);
            String[] values = new String[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.isNull(i) ? null : array.getString(i);
            }
            return values;
        } catch (org.json.JSONException e) {
            return new String[0];
        }
    }

    @Override
    public void setSettingText(String text) {
        prefs().edit().putString(KEY_SETTING_TEXT, text).apply();
    }

    @Override
    public String getSettingText() {
        return prefs().getString(KEY_SETTING_TEXT, "");
    }

    @Override
    public void setSettingMode(int mode) {
        prefs().edit().putInt(KEY_SETTING_MODE, mode).apply();
    }

    @Override
    public int getSettingMode() {
        return prefs().getInt(KEY_SETTING_MODE, 0);
    }

    @Override
    public void setSettingLevel(int level) {
        prefs().edit().putInt(KEY_SETTING_LEVEL, level).apply();
    }

    @Override
    public int getSettingLevel() {
        return prefs().getInt(KEY_SETTING_LEVEL, 0);
    }

    @Override
    public boolean isSettingActive() {
        return prefs().getBoolean(KEY_SETTING_SWITCH, false);
    }

    @Override
    public void setSettingSwitch(boolean on) {
        prefs().edit().putBoolean(KEY_SETTING_SWITCH, on).apply();
    }

    @Override
    public boolean isSettingVisible() {
        return prefs().getBoolean(KEY_SETTING_VISIBLE, true);
    }

    @Override
    public void setSettingVisible(boolean visible) {
        prefs().edit().putBoolean(KEY_SETTING_VISIBLE, visible).apply();
    }

    @Override
    public int getSettingType() {
        return prefs().getInt(KEY_SETTING_TYPE, 0);
    }

    @Override
    public void setSettingType(int type) {
        prefs().edit().putInt(KEY_SETTING_TYPE, type).apply();
    }

    @Override
    public int getSettingIndex() {
        return prefs().getInt(KEY_SETTING_INDEX, 0);
    }

    @Override
    public void setSettingIndex(int index) {
        prefs().edit().putInt(KEY_SETTING_INDEX, index).apply();
    }

    /** Same as isSettingActive: the switch set with setSettingSwitch. */
    @Override
    public boolean isSettingChecked() {
        return isSettingActive();
    }

    /** Same as isSettingActive. */
    @Override
    public boolean isSettingSelected() {
        return isSettingActive();
    }

    /** Same as isSettingActive. */
    @Override
    public boolean isSettingSwitchOn() {
        return isSettingActive();
    }

    @Override
    public void setSettingItems(String[] items) {
        putArray(KEY_SETTING_ITEMS, items);
    }

    @Override
    public String[] getSettingItems() {
        return getArray(KEY_SETTING_ITEMS);
    }

    @Override
    public void setSettingExtras(String[] extras) {
        putArray(KEY_SETTING_EXTRAS, extras);
    }

    @Override
    public String[] getSettingExtras() {
        return getArray(KEY_SETTING_EXTRAS);
    }

    @Override
    public void setSettingSize(int size) {
        prefs().edit().putInt(KEY_SETTING_SIZE, size).apply();
    }

    @Override
    public int getSettingSize() {
        return prefs().getInt(KEY_SETTING_SIZE, 0);
    }

    @Override
    public void setSettingHighlighted(boolean highlighted) {
        prefs().edit().putBoolean(KEY_SETTING_HIGHLIGHTED, highlighted).apply();
    }

    @Override
    public boolean isSettingHighlighted() {
        return prefs().getBoolean(KEY_SETTING_HIGHLIGHTED, false);
    }

    /** Same as isSettingPinned: a pinned entry is locked in place. */
    @Override
    public boolean isSettingLocked() {
        return isSettingPinned();
    }

    @Override
    public boolean isSettingPinned() {
        return prefs().getBoolean(KEY_SETTING_PINNED, false);
    }

    @Override
    public void setSettingPinned(boolean pinned) {
        prefs().edit().putBoolean(KEY_SETTING_PINNED, pinned).apply();
    }

    /** Drops the store's own entries, so each reads its default again. */
    @Override
    public void restoreSettings() {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : SETTING_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    @Override
    public boolean isSettingReady() {
        return CC.getApplication() != null;
    }
}
