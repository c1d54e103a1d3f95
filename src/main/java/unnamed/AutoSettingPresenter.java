package unnamed;

/** The logic of the settings page: fills its view from the stored settings. */
public interface AutoSettingPresenter {
    void attachView(AutoSettingView view);

    /** Shows the stored day/night model and the state the map is drawn in. */
    void refreshDayNightModel();

    /** Shows the stored settings of the page (full screen, volume, voice mode, day/night). */
    void refreshSettings();
}
