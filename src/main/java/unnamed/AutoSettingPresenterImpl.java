package unnamed;

import com.autonavi.service.module.drive.nightmode.NightModeManager;

/** Fills the settings view from the stored settings (AutoSettingUtil) for its page. */
public class AutoSettingPresenterImpl implements AutoSettingPresenter {
    private final SettingContract.SettingPage page;
    private AutoSettingView view;

    public AutoSettingPresenterImpl(SettingContract.SettingPage page) {
        this.page = page;
    }

    @Override
    public void attachView(AutoSettingView view) {
        this.view = view;
    }

    @Override
    public void refreshDayNightModel() {
        if (view == null) {
            return;
        }
        int model = AutoSettingUtil.getDayNightModel();
        view.updateDayNightModel(model);
        view.updateDayNightDisplay(AutoSettingUtil.getDayNightDisplayMode(), NightModeManager.getInstance().isCurNightMode());
    }

    @Override
    public void refreshSettings() {
        if (view == null) {
            return;
        }
        view.updateFullScreen(AutoSettingUtil.isFullScreen());
        view.updateVolumeLevel(AutoSettingUtil.getVolumeLevel());
        view.updateVoiceMode(AutoSettingUtil.getVoiceMode());
        view.updateVolumeSection(AutoSettingUtil.getVolumeSectionState());
        refreshDayNightModel();
    }
}
