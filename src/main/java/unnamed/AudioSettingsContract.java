package unnamed;

/**
 * Voice settings page: broadcast mode, music mixing, cruise broadcasts, background cruise and
 * the voice role.
 */
public interface AudioSettingsContract {

    interface View2 {
        void refreshVolumeControl();

        void setVoiceRoleName(String name);

        void setMixMode(int mixMode);

        void release();

        void setReportNaviModel(int model);

        void setEDogsSelected(boolean selected);

        void setMapRoadSelected(boolean selected);

        void setMapWarnSelected(boolean selected);

        void showBackgroundCruise(int visibility, boolean selected);

        void setBackgroundCruiseSelected(boolean selected);

        void updateVoiceRoleNameVisibility();
    }

    interface Presenter {
        void refresh();

        void refreshVoice();

        void updateTrafficDog(boolean on);

        /** 1 simple, 2 detailed. */
        void onReportModeChanged(int mode);

        /** 1 keep music, 2 pause music, 3 lower music. */
        void onMixModeChanged(int mode);

        /** Traffic broadcast of cruising. */
        void onCruiseFirstChanged(boolean on);

        /** Camera broadcast of cruising. */
        void onCruiseSecondChanged(boolean on);

        /** Safety broadcast of cruising. */
        void onCruiseThirdChanged(boolean on);

        void onBackgroundCruiseChanged(boolean on);

        void onBackgroundDogChanged(boolean on);

        void onVoiceRoleClicked();
    }
}
