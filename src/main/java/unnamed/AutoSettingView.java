package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.navibar.CustomNaviBarView;
import com.autonavi.dhmi.radiobutton.CustomRadioButtonTwo;
import com.autonavi.dhmi.switchbutton.CustomSwitchButton;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.widget.BaseScrollView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.map.route.CarPlateInputFragment;
import com.autonavi.map.set.AutoSettingFragment;
import com.autonavi.map.set.ClearCacheCancelListener;
import com.autonavi.map.set.ConfirmClearCacheListener;
import com.autonavi.map.set.ResetAllListener;
import com.autonavi.map.set.ResetFlagListener;

/**
 * The view of the settings page (AutoSettingFragment): four tabs (route, broadcast, map, other)
 * in one scroll view. The page binds the views of tabs 1 and 2; SettingTab3InflateListener and
 * SettingTab4InflateListener bind tabs 3 and 4. Each item shows its setting by its selected
 * state; the clicks store the change through the page.
 */
public class AutoSettingView implements BaseScrollView.ScrollListener, CustomNaviBarView.OnTabSelectedListener {
    /** The route preference tokens stored in the preference string (AutoSettingUtil). */
    private static final String AVOID_JAM = "2";
    private static final String AVOID_CHARGE = "4";
    private static final String AVOID_HIGHWAY = "8";
    private static final String USING_HIGHWAY = "16";

    public final AutoSettingPresenter presenter;
    public AutoSettingFragment fragment;
    public Context context;
    public View rootView;

    public int[] tabOffsets;
    public BaseScrollView scrollView;
    public GeneralScrollBtnBar scrollBtnBar;
    public CustomNaviBarView naviBarView;

    // tab 1: route
    public View avoidJamItem;
    public View avoidHighwayItem;
    public View avoidChargeItem;
    public View usingHighwayItem;
    public View avoidWayLimitsItem;
    public CustomSwitchButton avoidWayLimitsSwitch;
    public View carPlateItem;
    public TextView carPlateText;
    public View carPlateDeleteView;
    public View carPlateEditView;
    public View carPlateTipLayout;

    // tab 2: broadcast
    public CustomRadioButtonTwo naviReportModeButton;
    public TextView naviModeTip;
    public View mapRoadItem;
    public View mapDogsItem;
    public View mapWarnItem;
    public TextView ttsText;
    public ImageView ttsTextFlag;
    public LinearLayout backgroundDogLayout;
    public View backgroundDogLine;
    public CustomSwitchButton backgroundDogSwitch;
    public View adjustVoiceSplitLine;
    public View effectItem;
    public CustomSwitchButton effectSwitch;
    public VolumeController volumeControlView;

    // tab 3: map
    public CustomRadioButtonTwo dayNightButton;
    public TextView dayNightTip;
    public View fullScreenItem;
    public CustomSwitchButton fullScreenSwitch;

    // tab 4: other
    public View cleanCacheItem;
    public TextView cacheSizeText;
    public View resetItem;
    public View aboutItem;
    public TextView aboutText;

    private int volumeItemVisibility = View.VISIBLE;
    private int voiceModeItemVisibility = View.VISIBLE;
    private int volumeLevel;
    private int voiceMode;

    public AutoSettingView(AutoSettingPresenter presenter) {
        this.presenter = presenter;
    }

    /** A route option row was tapped: it switches and the preference string is stored anew. */
    public final View.OnClickListener routePreferenceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
            AutoSettingUtil.saveRoutePreference(buildRoutePreference());
        }
    };

    /**
     * The avoid-limits row and the plate's edit and delete buttons. Avoiding the limits needs a
     * plate: without one, the plate input opens first (request 1000); editing opens it with 1001.
     */
    public final View.OnClickListener carPlateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == avoidWayLimitsItem) {
                if (TextUtils.isEmpty(AutoSettingUtil.getCarPlateNumber())) {
                    openCarPlateInput(1000);
                } else {
                    boolean avoid = !AutoSettingUtil.isAvoidWayLimits();
                    AutoSettingUtil.saveAvoidWayLimits(avoid);
                    setAvoidWayLimitsChecked(avoid);
                }
            } else if (v == carPlateEditView) {
                openCarPlateInput(1001);
            } else if (v == carPlateDeleteView) {
                NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(fragment.getNodeContext());
                builder.message = fragment.getString(R.string.auto_setting_delete_carplate_dlg_msg);
                builder.setPositiveButton(fragment.getString(R.string.auto_setting_dlg_ok), new ClearCacheCancelListener(fragment))
                        .setNegativeButton(fragment.getString(R.string.auto_setting_dlg_operation_cancle), null);
                fragment.showAlertDialog(builder);
            }
        }
    };

    /** The three broadcasts without a route (traffic, cameras, warnings): switched and stored by the page. */
    public final View.OnClickListener reportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
            fragment.saveRouteOptions(mapRoadItem.isSelected(), mapDogsItem.isSelected(), mapWarnItem.isSelected());
        }
    };

    /** The camera warnings in the background (without the map in front). */
    public final View.OnClickListener backgroundDogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean enabled = !backgroundDogSwitch.isSelected();
            AutoSettingFragment.setUserOption(enabled);
            setBackgroundDogChecked(enabled);
        }
    };

    /** The sound effect of the guidance (cruise broadcast). */
    public final View.OnClickListener effectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean on = !effectSwitch.isSelected();
            AutoSettingUtil.saveCruiseBroadcast(on);
            effectSwitch.setSwitchState(on);
        }
    };

    /** Full screen on or off: the page applies it and asks the user to confirm. */
    public final View.OnClickListener fullScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fragment.onFullScreenItemClick(!AutoSettingUtil.isFullScreen());
        }
    };

    /** Clearing the cache and resetting all settings are confirmed in a dialog first; about opens its page. */
    public final View.OnClickListener otherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == aboutItem) {
                fragment.startFragment(com.autonavi.auto.AutoAboutFragment.class);
                return;
            }
            NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(fragment.getNodeContext());
            if (v == cleanCacheItem) {
                builder.message = fragment.getString(R.string.auto_setting_clean_cache_dlg_msg);
                builder.setPositiveButton(fragment.getString(R.string.auto_setting_dlg_ok), new ConfirmClearCacheListener(fragment))
                        .setNegativeButton(fragment.getString(R.string.auto_setting_dlg_operation_cancle), null);
            } else if (v == resetItem) {
                builder.message = fragment.getString(R.string.auto_setting_reset_dlg_msg);
                builder.setPositiveButton(fragment.getString(R.string.auto_setting_dlg_ok), new ResetAllListener(fragment))
                        .setNegativeButton(fragment.getString(R.string.auto_setting_dlg_operation_cancle), new ResetFlagListener(fragment));
            } else {
                return;
            }
            fragment.showAlertDialog(builder);
        }
    };

    private void openCarPlateInput(int requestCode) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putBoolean("bundle_key_from_external", true);
        AutoNodeFragment.openFragmentForResult(CarPlateInputFragment.class, bundle, requestCode);
    }

    private String buildRoutePreference() {
        StringBuilder preference = new StringBuilder();
        appendToken(preference, avoidJamItem, AVOID_JAM);
        appendToken(preference, avoidChargeItem, AVOID_CHARGE);
        appendToken(preference, avoidHighwayItem, AVOID_HIGHWAY);
        appendToken(preference, usingHighwayItem, USING_HIGHWAY);
        return preference.length() == 0 ? "0" : preference.toString();
    }

    private static void appendToken(StringBuilder preference, View item, String token) {
        if (item != null && item.isSelected()) {
            if (preference.length() > 0) {
                preference.append('|');
            }
            preference.append(token);
        }
    }

    /** The user picked a tab: the scroll view goes to its first row. */
    @Override
    public void onTabSelected(int index) {
        if (scrollView == null || tabOffsets == null || index < 0 || index >= tabOffsets.length) {
            return;
        }
        int[] tabIds = {R.id.auto_setting_tab1, R.id.auto_setting_tab2, R.id.auto_setting_tab3_root, R.id.auto_setting_tab4_root};
        View tab = rootView.findViewById(tabIds[index]);
        if (tab != null) {
            tabOffsets[index] = tab.getTop();
        }
        scrollView.smoothScrollTo(0, tabOffsets[index]);
    }

    public void setAvoidJamChecked(boolean checked) {
        avoidJamItem.setSelected(checked);
    }

    public void setAvoidHighwayChecked(boolean checked) {
        avoidHighwayItem.setSelected(checked);
    }

    public void setAvoidChargeChecked(boolean checked) {
        avoidChargeItem.setSelected(checked);
    }

    public void setUsingHighwayChecked(boolean checked) {
        usingHighwayItem.setSelected(checked);
    }

    /** With no stored preference (or "0", none), all four route options are shown off. */
    public void refreshRouteOptions() {
        String preference = AutoSettingUtil.getRoutePreference();
        if (TextUtils.isEmpty(preference) || "0".equals(preference)) {
            setAvoidJamChecked(false);
            setAvoidChargeChecked(false);
            setAvoidHighwayChecked(false);
            setUsingHighwayChecked(false);
        }
    }

    public void setAvoidWayLimitsChecked(boolean checked) {
        if (avoidWayLimitsSwitch != null) {
            avoidWayLimitsSwitch.setSwitchState(checked);
        }
    }

    /** Shows the plate (with its edit and delete buttons) or, without one, the tip to enter one. */
    public void setCarPlate(boolean hasPlate, String plate) {
        if (carPlateText == null) {
            return;
        }
        carPlateText.setText(hasPlate ? plate : "");
        int plateVisibility = hasPlate ? View.VISIBLE : View.GONE;
        carPlateItem.setVisibility(plateVisibility);
        carPlateDeleteView.setVisibility(plateVisibility);
        carPlateEditView.setVisibility(plateVisibility);
        carPlateTipLayout.setVisibility(hasPlate ? View.GONE : View.VISIBLE);
    }

    public void setMapRoadChecked(boolean checked) {
        mapRoadItem.setSelected(checked);
    }

    public void setMapDogsChecked(boolean checked) {
        mapDogsItem.setSelected(checked);
    }

    public void setMapWarnChecked(boolean checked) {
        mapWarnItem.setSelected(checked);
    }

    public void setBackgroundDogChecked(boolean checked) {
        if (backgroundDogSwitch != null) {
            backgroundDogSwitch.setSwitchState(checked);
        }
    }

    /** The automatic volume hides the manual volume rows (and their split line). */
    public void updateVolumeSection(boolean autoVolume) {
        if (adjustVoiceSplitLine != null) {
            adjustVoiceSplitLine.setVisibility(autoVolume || volumeItemVisibility != View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public void setVolumeItemVisibility(int visibility) {
        this.volumeItemVisibility = visibility;
        updateVolumeSection(AutoSettingUtil.getVolumeSectionState());
    }

    public void setVoiceModeItemVisibility(int visibility) {
        this.voiceModeItemVisibility = visibility;
        if (naviReportModeButton != null) {
            naviReportModeButton.setVisibility(visibility);
        }
        if (naviModeTip != null) {
            naviModeTip.setVisibility(visibility);
        }
    }

    public void updateVolumeLevel(int level) {
        this.volumeLevel = level;
        if (volumeControlView != null) {
            volumeControlView.refresh();
        }
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    public void updateVoiceMode(int mode) {
        this.voiceMode = mode;
    }

    public int getVoiceMode() {
        return voiceMode;
    }

    /** The day/night model: 16 auto, 17 day, 18 night (items 0, 1, 2). */
    public void updateDayNightModel(int model) {
        if (dayNightButton != null && model >= 16 && model <= 18) {
            dayNightButton.setChecked(model - 16);
        }
    }

    /** Names the state the map is drawn in now (0 day, 1 night) under the model's item. */
    public void updateDayNightDisplay(int displayMode, int mapViewTime) {
        if (dayNightTip != null && context != null) {
            dayNightTip.setText(context.getString(mapViewTime == 1
                    ? R.string.auto_navi_daynight_mode_night : R.string.auto_navi_daynight_mode_day));
        }
    }

    public void updateFullScreen(boolean isFull) {
        if (fullScreenSwitch != null) {
            fullScreenSwitch.setSwitchState(isFull);
        }
    }

    public void setCacheSizeText(String text) {
        if (cacheSizeText != null) {
            cacheSizeText.setText(text);
        }
    }

    public void setAboutText(String text) {
        if (aboutText != null) {
            aboutText.setText(text);
        }
    }

    /** Shows the stored values of the rows that only this view reads. */
    public void refreshViews() {
        if (effectSwitch != null) {
            effectSwitch.setSwitchState(AutoSettingUtil.isCruiseBroadcast());
        }
        if (ttsTextFlag != null) {
            ttsTextFlag.setVisibility(View.GONE);
        }
        presenter.refreshSettings();
    }

    /** The page is about to leave: no scroll listener and no volume bar outlive it. */
    public void prepareExit() {
        if (scrollView != null) {
            scrollView.scrollListeners.remove(this);
        }
        if (volumeControlView != null) {
            volumeControlView.release();
        }
    }
}
