package unnamed;

/**
 * The settings page as its presenter and its view see it: the changes the user makes that the page
 * stores and applies.
 */
public interface SettingContract {

    interface SettingPage {
        void setVolumeLevel(int level);

        void setVoiceMode(int mode);

        void saveRouteOptions(boolean mapRoad, boolean mapDogs, boolean mapWarn);

        void setDayNightMode(int model);

        void onFullScreenItemClick(boolean isFull);
    }
}
