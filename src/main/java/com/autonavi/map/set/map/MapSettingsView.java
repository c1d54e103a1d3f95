/*
 * Builds the map settings screen and relays choices to the presenter, which reports stored values
 * back through the View2 setters. Listeners set in the constructor translate day/night and
 * dashboard-output radio indices into presenter codes, and the setters translate those codes back.
 * The full-screen row is a view stub that showFullScreenOption inflates on its first call. Until
 * that call, the full-screen switch and hint are null.
 */
package com.autonavi.map.set.map;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnRadio2View;
import com.autonavi.view.custom.CustomBtnRadio3View;
import com.autonavi.view.custom.CustomBtnSwitchView;

import unnamed.MapSettingsContract;

/**
 * 地图设置页面
 */
public class MapSettingsView extends LinearLayout implements View.OnClickListener, MapSettingsContract.View2 {

    /**
     * 业务逻辑类
     */
    public MapSettingsContract.Presenter presenter;

    /**
     * 昼夜模式
     */
    private CustomBtnRadio3View dayNightRadio;

    /**
     * 收藏点开关
     */
    private CustomBtnSwitchView collectionPointSwitch;

    /**
     * Full-screen switch and its hint text; both stay null until showFullScreenOption inflates the
     * stub.
     */
    private CustomBtnSwitchView fullScreenSwitch;
    private SkinTextView fullScreenHintText;

    /**
     * 仪表输出
     */
    private CustomBtnRadio2View dashboardOutputRadio;

    /**
     * 全屏设置控件
     */
    private View fullScreenView;
    /**
     * Row holding the dashboard-output radio, shown or hidden by setDashboardOutputVisibility.
     */
    private View dashboardOutputLayout;

    /**
     * constructor
     *
     * @param context Context
     */
    public MapSettingsView(Context context) {
        this(context, null);
    }

    /**
     * constructor
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public MapSettingsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapSettingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate view
        Logger.logDebug("MapSettingsView", "inflate start");
        // Inflating with this as the root attaches the layout, so mainView is this view.
        View mainView = LayoutInflater.from(context).inflate(R.layout.layout_settings_map_view_setting_main, this);
        Logger.logDebug("MapSettingsView", "inflate end");

        // 昼夜模式选择
        dayNightRadio = mainView.findViewById(R.id.cbr_day_and);
        dayNightRadio.setItemTexts(R.string.auto_navi_daynight_mode_auto, R.string.auto_navi_daynight_mode_day, R.string.auto_navi_daynight_mode_night);
        // Index 0 sends 16, 1 sends 17 and 2 sends 18, matching the order of the item texts set
        // above. setDayNightMode maps the codes back.
        dayNightRadio.onSelectListener = new CustomBtnRadio3View.OnSelectListener() {
            @Override
            public final void onSelected(int index) {
                if (index == 0) {
                    MapSettingsView.this.presenter.setDayNight(16);
                } else if (index == 1) {
                    MapSettingsView.this.presenter.setDayNight(17);
                } else if (index == 2) {
                    MapSettingsView.this.presenter.setDayNight(18);
                }
            }
        };

        // 收藏点开关
        collectionPointSwitch = mainView.findViewById(R.id.cbs_collection_point);
        collectionPointSwitch.setOnClickListener(this);

        // 仪表输出
        dashboardOutputLayout = mainView.findViewById(R.id.gv_dashboard_output);
        dashboardOutputRadio = mainView.findViewById(R.id.cbr_dashboard_output);
        // Index 0 sends output code 1 and index 1 sends 0; setDashboardOutputMode is the inverse.
        dashboardOutputRadio.onSelectListener = new CustomBtnRadio2View.OnSelectListener() {
            @Override
            public final void onSelected(int index) {
                if (index == 0) {
                    MapSettingsView.this.presenter.setDashboardOutput(1);
                } else if (index == 1) {
                    MapSettingsView.this.presenter.setDashboardOutput(0);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v == collectionPointSwitch) {
            // Only the negated current value goes to the presenter; the switch's own look changes
            // when setCollectionPointSelected is called.
            presenter.setCollectionPoint(!collectionPointSwitch.isSelected());
        } else if (v == fullScreenSwitch) {
            // The current selected flag is read without negation and passed to all three presenter
            // calls in this order. setFullScreenSelected stores the switch inverted relative to
            // its argument.
            boolean isFull = fullScreenSwitch.isSelected();
            Logger.logDebug("mapSurface", "onScreenItemClick : isFull = {?}", isFull);
            presenter.onFullScreenClick();
            presenter.setFullScreen(isFull);
            presenter.applyFullScreen(isFull, MapSettingsView.this);
        }
    }

    @Override
    public final void setDayNightMode(int mode) {
        // Any code other than 16, 17 or 18 leaves the radio unchanged.
        if (mode == 16) {
            dayNightRadio.setSelectedIndex(0);
        } else if (mode == 17) {
            dayNightRadio.setSelectedIndex(1);
        } else if (mode == 18) {
            dayNightRadio.setSelectedIndex(2);
        }
    }

    @Override
    public final void setCollectionPointSelected(boolean selected) {
        // The selected flag and the drawn switch are updated together so they stay in step.
        collectionPointSwitch.setSelected(selected);
        collectionPointSwitch.updateSwitchState(selected);
    }

    @Override
    public final void showFullScreenOption(int visibility) {
        // 全屏开关
        View tempView = getRootView().findViewById(R.id.ct_auto_setting_fullscreen_viewstub);
        if (tempView instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) tempView;
            if (viewStub != null) {
                View inflatedView = viewStub.inflate();
                fullScreenView = inflatedView.findViewById(R.id.ct_auto_setting_fullscreen_viewstub);
                fullScreenSwitch = inflatedView.findViewById(R.id.cbs_setting_fullscreen);
                fullScreenSwitch.setOnClickListener(this);
                fullScreenHintText = inflatedView.findViewById(R.id.stv_text_setting_fullscreen_hint);
                fullScreenView.setVisibility(visibility);
            }
        } else {
            if (fullScreenView != null) {
                fullScreenView.setVisibility(visibility);
            }
        }
    }

    @Override
    public final void setFullScreenSelected(boolean selected) {
        if (fullScreenSwitch == null) {
            Logger.logDebug("MapSettingsView", "mFullScreen view is null");
            return;
        }
        // The switch shows the opposite of the argument. Example: selected false turns the switch
        // on with the show-statusbar hint, and selected true turns it off with the hide-statusbar
        // hint.
        boolean isFullScreen = !selected;
        fullScreenSwitch.setSelected(isFullScreen);
        fullScreenSwitch.updateSwitchState(isFullScreen);
        fullScreenHintText.setText(isFullScreen ? R.string.auto_string_setting_show_statusbar_hint : R.string.auto_string_setting_hide_statusbar_hint);
    }

    @Override
    public final void setDashboardOutputMode(int mode) {
        // Mode 1 selects index 0 and mode 0 selects index 1; any other value leaves the radio
        // unchanged.
        if (mode == 1) {
            dashboardOutputRadio.setSelectedIndex(0);
        } else if (mode == 0) {
            dashboardOutputRadio.setSelectedIndex(1);
        }
    }

    @Override
    public final void setDashboardOutputVisibility(int visibility) {
        if (dashboardOutputLayout != null) {
            dashboardOutputLayout.setVisibility(visibility);
        }
    }
}
