package unnamed;

import com.autonavi.dhmi.radiobutton.CustomRadioButtonTwo;

/**
 * The broadcast style of the guidance on the settings page: item 0 detailed, item 1 simple; the
 * choice is stored (AutoSettingUtil.saveNaviReportMode).
 */
public final class NaviReportModeListener implements CustomRadioButtonTwo.OnCheckedChangeListener {
    final AutoSettingView view;

    public NaviReportModeListener(AutoSettingView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(int index) {
        AutoSettingUtil.saveNaviReportMode(index == 0 ? 0 : 1);
    }
}
