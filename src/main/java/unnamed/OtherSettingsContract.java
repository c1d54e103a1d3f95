package unnamed;

/**
 * Other settings page: input method, language, HUD, voice wake-up, sound effect, feedback,
 * cache, reset, about and exit.
 */
public interface OtherSettingsContract {

    interface SettingsView {
        void setAutoInputOpen(boolean open);

        void setHudOpen(boolean open);

        void setEffectItemVisibility(int visibility);

        void setLanguageItemVisible(boolean visible);

        void setLanguage(int languageType);

        void setExitAppVisibility(int visibility);

        void initVoiceWakeupItem();

        void setVoiceWakeupOpen(boolean open);

        void setEffectOpen(boolean open);

        void updateVersion(int strId, String version);

        void updateCacheSize(int strId, String size);
    }

    interface Presenter {
        void refresh();

        void onAutoInputChanged(boolean open);

        void onLanguageSelected(int languageType);

        void onHudChanged(boolean open);

        void onHudIntroduceClick();

        void onVoiceWakeupChanged(boolean open);

        void onEffectChanged(boolean open);

        void onFeedbackClick();

        void onClearCacheClick();

        void onResetClick();

        void onAboutClick();

        void onExitAppClick();
    }
}
