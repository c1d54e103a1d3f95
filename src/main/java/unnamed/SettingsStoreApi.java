package unnamed;

import android.app.Activity;

/**
 * The stored user settings. SettingsStore is what the user module reads (night mode, cruise
 * broadcasts, reset); SettingsStoreListener adds what the settings pages read and write.
 */
public interface SettingsStoreApi {

    interface SettingsStore {
        /** The day/night policy: 16 auto, 17 day, 18 night. */
        int getNightModePolicy();

        boolean isCruiseTrafficReportOn();

        boolean isCruiseCameraReportOn();

        boolean isCruiseSafetyReportOn();

        void setCruiseTrafficReport(boolean on);

        void setCruiseCameraReport(boolean on);

        void setCruiseSafetyReport(boolean on);

        /** Puts every setting back to its default and applies it to the activity hosting the pages. */
        void resetAll(AutoActivity container);

        /** Applies the full-screen setting to the activity. */
        void applySettings(Activity activity, boolean fullScreen);

        // ---- the store's own entries, kept under their names in "settings_store" ----
        void setSettingText(String text);
        String getSettingText();
        void setSettingMode(int mode);
        int getSettingMode();
        void setSettingLevel(int level);
        int getSettingLevel();
        boolean isSettingActive();
        void setSettingSwitch(boolean on);
        boolean isSettingVisible();
        void setSettingVisible(boolean visible);
        int getSettingType();
        void setSettingType(int type);
        int getSettingIndex();
        void setSettingIndex(int index);
        boolean isSettingChecked();
        boolean isSettingSelected();
        boolean isSettingSwitchOn();
        void setSettingItems(String[] items);
        String[] getSettingItems();
        void setSettingExtras(String[] extras);
        String[] getSettingExtras();
        void setSettingSize(int size);
        int getSettingSize();
        void setSettingHighlighted(boolean highlighted);
        boolean isSettingHighlighted();
        boolean isSettingLocked();
        boolean isSettingPinned();
        void setSettingPinned(boolean pinned);
        void restoreSettings();
        /** Whether the stored settings can be read (the app is up). */
        boolean isSettingReady();
    }

    interface SettingsStoreListener extends SettingsStore {
        /** The route avoid code ("2|4|..."), "" for the default route. */
        String getRoutePreference();

        void setRoutePreference(String preference);

        /** The voice in use: its file name and its display name. */
        String[] getCurrentVoice();

        /** 1 simple, 2 detailed. */
        int getBroadcastMode();

        void setBroadcastMode(int mode);

        /** 1 keep music playing, 2 pause it, 3 lower it. */
        int getMixMode();

        void setMixMode(int mode);

        boolean isTrafficBroadcastOn();

        boolean isRoadSafetyCameraOn();

        boolean isWarningBroadcastOn();

        boolean isBackgroundCruiseOn();

        void setBackgroundCruise(boolean on);

        /** 16 auto, 17 day, 18 night. */
        int getDayNightMode();

        void setDayNightMode(int mode);

        boolean isCollectionPointOn();

        void setCollectionPoint(boolean on);

        boolean isTypewritingOn();

        void setTypewriting(boolean on);

        boolean isFullScreen();

        void setFullScreen(boolean full);

        boolean isAutoScaleOn();

        void setAutoScale(boolean on);

        /** Whether the overview map of the guidance is the 3D (true) or the traffic map. */
        boolean isOverviewMap3D();

        void setOverviewMap3D(boolean is3D);

        boolean isAvoidRestrictOn();

        void setAvoidRestrict(boolean on);

        String getCarPlateNumber();

        boolean isHudOn();

        void setHud(boolean on);

        boolean isEffectOn();

        void setEffect(boolean on);

        boolean isVoiceWakeupOn();

        void setVoiceWakeup(boolean on);

        /** 0 follows the system, 1 Chinese, 2 English. */
        int getLanguage();

        void setLanguage(int language);

        /** 0 the dashboard shows the guidance panel, 1 the map. */
        int getDashboardOutput();

        void setDashboardOutput(int mode);
    }
}
