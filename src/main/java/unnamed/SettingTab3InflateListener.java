package unnamed;

import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.radiobutton.CustomRadioButtonTwo;
import com.autonavi.dhmi.switchbutton.CustomSwitchButton;

/**
 * Tab 3 (map) of the settings page was inflated: it is put after tab 2 and its rows are bound to
 * the view (day/night model, full screen).
 */
public final class SettingTab3InflateListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    final AutoSettingView view;

    public SettingTab3InflateListener(AutoSettingView view) {
        this.view = view;
    }

    @Override
    public void onInflateFinished(View tab, int resid, ViewGroup parent) {
        View tab2 = view.rootView.findViewById(R.id.auto_setting_tab2);
        ViewGroup tabs = (ViewGroup) tab2.getParent();
        tabs.addView(tab, tabs.indexOfChild(tab2) + 1);
        view.dayNightButton = (CustomRadioButtonTwo) tab.findViewById(R.id.auto_setting_daynight_layout);
        view.dayNightButton.addItem(view.context.getString(R.string.auto_navi_daynight_mode_auto));
        view.dayNightButton.addItem(view.context.getString(R.string.auto_navi_daynight_mode_day));
        view.dayNightButton.addItem(view.context.getString(R.string.auto_navi_daynight_mode_night));
        view.dayNightButton.onCheckedChangeListener = new CustomRadioButtonTwo.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int index) {
                // Items 0, 1, 2 are the models 16 auto, 17 day, 18 night.
                view.fragment.setDayNightMode(16 + index);
            }
        };
        view.dayNightTip = (android.widget.TextView) tab.findViewById(R.id.auto_setting_daynight_tip);
        view.fullScreenItem = tab.findViewById(R.id.auto_setting_fullscreen_item);
        view.fullScreenItem.setOnClickListener(view.fullScreenClickListener);
        view.fullScreenSwitch = (CustomSwitchButton) tab.findViewById(R.id.auto_setting_fullscreen_checkbox);
        view.fullScreenSwitch.setOnClickListener(view.fullScreenClickListener);
        view.presenter.refreshSettings();
    }
}
