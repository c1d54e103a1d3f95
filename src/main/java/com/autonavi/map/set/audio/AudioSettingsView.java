/*
 * Builds the audio settings screen inside this linear layout, sends user choices to the presenter,
 * and receives stored state back through the View2 setters. The constructor inflates the main
 * layout and wires the click and select listeners. It also reads boolean feature values from the
 * module service adapter to decide which rows show. The volume and mix-mode rows are view stubs
 * that are inflated on first use. The constructor registers a language listener that release
 * removes, and release also unbinds the volume controller. Radio indices are translated to and
 * from presenter codes, and each pair of mappings must stay inverse.
 */
package com.autonavi.map.set.audio;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.GroupVirtual;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnCheckbox1View;
import com.autonavi.view.custom.CustomBtnDragView;
import com.autonavi.view.custom.CustomBtnRadio2View;
import com.autonavi.view.custom.CustomBtnRadio3View;
import com.autonavi.view.custom.CustomBtnSwitchView;

import java.util.Locale;

import unnamed.AudioSettingsContract;
import unnamed.LanguageManager;
import unnamed.MapBackgroundDogHelper;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineModuleService;
import unnamed.AppContextHolder2;
import unnamed.ServiceRegistry;
import unnamed.VolumeController;
import unnamed.StatisticsLogger2;

/**
 * 声音设置页面
 */
public class AudioSettingsView extends LinearLayout implements View.OnClickListener,
        AudioSettingsContract.View2 {

    /**
     * 业务逻辑
     */
    public AudioSettingsContract.Presenter presenter;

    /**
     * 上下文
     */
    private Context context;

    /**
     * main view
     */
    private View mainView;

    /**
     * 导航播报模式
     */
    private CustomBtnRadio2View reportModeRadio;

    /**
     * 道路播报开关
     */
    private CustomBtnCheckbox1View cruiseFirstCheckbox;

    /**
     * 电子眼播报开关
     */
    private CustomBtnCheckbox1View cruiseSecondCheckbox;

    /**
     * 警示播报开关
     */
    private CustomBtnCheckbox1View cruiseThirdCheckbox;

    /**
     * 音量控件
     */
    private View volumeControlView;

    /**
     * 音量控件实体
     */
    private CustomBtnDragView volumeDragView;

    /**
     * 音量控制
     */
    private VolumeController volumeController;

    /**
     * 混音模式
     */
    private View mixModeView;

    /**
     * 混音模式控件
     */
    private CustomBtnRadio3View mixModeRadio;

    /**
     * Voice package row; its clicks reach the presenter only while feature value 18104 is on.
     */
    private View voiceRoleView;

    /**
     * Shows the current voice package name. setVoiceRoleName writes it, and the offline module
     * service sets the icon in the image next to it.
     */
    private SkinTextView voiceRoleNameText;
    private SkinImageView voiceRoleNameImage;

    /**
     * 语音包
     */
    private GroupVirtual voiceRoleItem;

    /**
     * 背景巡航语音
     */
    private View backgroundDogLayout;

    /**
     * 背景巡航语音显隐开关
     */
    private CustomBtnSwitchView backgroundDogSwitch;

    /**
     * Only defers to the base class; the listener and controller cleanup lives in release, not
     * here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 语言改变监听
     */
    private LanguageManager.Listener languageListener = new LanguageManager.Listener() {
        @Override
        public final void onLanguageChanged(Locale locale) {
            Logger.logDebug("AudioSettingsView", "onLanguageChanged locale " + locale.getLanguage());

            // The listener is registered after voiceRoleItem is looked up, so this is null only
            // when the layout has no view with that id.
            if (voiceRoleItem == null) {
                return;
            }

            // Re-applies the constructor's English rule on every locale change. When value 18104
            // is on and either value 16117 is off or the language is not English, the item is made visible.
            if (!((ModuleServiceAdapter)((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter")).getBooleanValue(18104)
                    || (((ModuleServiceAdapter)((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter")).getBooleanValue(16117)
                    && TextUtils.equals(locale.getLanguage(), Locale.ENGLISH.getLanguage()))) {
                // Both feature values are read again on each call, so a changed adapter value
                // takes effect at the next locale switch.
                voiceRoleItem.setVisibility(View.GONE);
            } else {
                voiceRoleItem.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 构造函数，主要用于代码里面new该组件
     */
    public AudioSettingsView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public AudioSettingsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioSettingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // 解析布局
        mainView = LayoutInflater.from(context).inflate(R.layout.layout_settings_audio_view_setting_main, this);

        View view = mainView;

        // 导航播报模式
        reportModeRadio = view.findViewById(R.id.cbr_navi_broadcast);
        reportModeRadio.setItemTexts(R.string.auto_navi_report_mode_detail, R.string.auto_navi_report_mode_simple);
        // Maps radio index to report-mode code: index 1 sends 1 and index 0 sends 2.
        // setReportNaviModel performs the reverse mapping.
        reportModeRadio.onSelectListener = new CustomBtnRadio2View.OnSelectListener() {
            @Override
            public final void onSelected(int index) {
                if (index == 1) {
                    presenter.onReportModeChanged(1);
                } else if (index == 0) {
                    AudioSettingsView.this.presenter.onReportModeChanged(2);
                }
            }
        };

        // 道路播报开关
        cruiseFirstCheckbox = view.findViewById(R.id.cbc_cruise_broadcast_first);
        // All three cruise checkboxes route to onClick, which tells them apart by comparing the
        // clicked view with these fields.
        cruiseFirstCheckbox.setOnClickListener(this);

        // 电子眼播报开关
        cruiseSecondCheckbox = view.findViewById(R.id.cbc_cruise_broadcast_second);
        cruiseSecondCheckbox.setOnClickListener(this);

        // 警示播报开关
        cruiseThirdCheckbox = view.findViewById(R.id.cbc_cruise_broadcast_third);
        cruiseThirdCheckbox.setOnClickListener(this);

        voiceRoleView = view.findViewById(R.id.ctb_voice_role);
        voiceRoleView.setOnClickListener(this);

        voiceRoleNameText = view.findViewById(R.id.stv_text_voice_role_name);
        voiceRoleNameImage = view.findViewById(R.id.siv_name_lin);

        // 语音包
        voiceRoleItem = view.findViewById(R.id.gv_voice_role_item);

        // 背景巡航语音
        backgroundDogLayout = view.findViewById(R.id.gv_map_background_dog_linearlayout);
        backgroundDogSwitch = view.findViewById(R.id.cbs_map_background_dog);
        backgroundDogSwitch.setOnClickListener(this);

        ModuleServiceAdapter moduleService = (ModuleServiceAdapter)((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter");

        // 音量控制
        if (!moduleService.getBooleanValue(18035)) {
            // setVolumeControlVisibility inflates the stub even when hiding it, so the volume
            // controller is created and registered whichever branch runs.
            setVolumeControlVisibility(view, GONE);
        } else {
            setVolumeControlVisibility(view, VISIBLE);
        }

        // 混音模式
        if (!moduleService.getBooleanValue(18039)) {
            // The same holds for the mix-mode stub: its radio and select listener exist even when
            // the row starts hidden.
            setMixModeVisibility(view, GONE);
        } else {
            setMixModeVisibility(view, VISIBLE);
        }

        if (!moduleService.getBooleanValue(18104)) {
            view.findViewById(R.id.gv_voice_role_item).setVisibility(GONE);
        } else {
            view.findViewById(R.id.gv_voice_role_item).setVisibility(VISIBLE);
        }

        // 语音包
        if (((ModuleServiceAdapter)((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter")).getBooleanValue(16117)) {
            if (TextUtils.equals(LanguageManager.Holder.getInstance().locale.getLanguage(), Locale.ENGLISH.getLanguage())) {
                if (voiceRoleItem != null) {
                    voiceRoleItem.setVisibility(View.GONE);
                }
            }
        }

        // Registered after all fields are assigned; release removes this registration.
        LanguageManager.Holder.getInstance().addListener(languageListener);
    }

    /**
     * On the first call the ViewStub is found, inflated, and its row cached and wired. The
     * inflated row is looked up by the stub's id, so later calls find an ordinary view and only
     * change the cached row's visibility.
     */
    private void setMixModeVisibility(View parent, int visibility) {
        // 混音模式
        View tempView = parent.findViewById(R.id.ct_auto_setting_mix_mode_view_stub);
        if (tempView instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) tempView;
            if (viewStub != null) {
                View inflatedView = viewStub.inflate();
                mixModeView = inflatedView.findViewById(R.id.ct_auto_setting_mix_mode_view_stub);
                mixModeRadio = inflatedView.findViewById(R.id.cbr_mix_mode);
                // Radio index to mix-mode code runs in reverse order: 0 sends 3, 1 sends 2, 2
                // sends 1. setMixMode must stay the exact inverse.
                mixModeRadio.onSelectListener = new CustomBtnRadio3View.OnSelectListener() {
                    @Override
                    public final void onSelected(int index) {
                        if (index == 0) {
                            presenter.onMixModeChanged(3);
                        } else if (index == 1) {
                            presenter.onMixModeChanged(2);
                        } else if (index == 2) {
                            presenter.onMixModeChanged(1);
                        }
                    }
                };
                mixModeView.setVisibility(visibility);
            }
        } else {
            if (mixModeView != null) {
                mixModeView.setVisibility(visibility);
            }
        }
    }

    /**
     * Uses the same inflate-once pattern as setMixModeVisibility, and also creates the volume
     * controller on the first call.
     */
    private void setVolumeControlVisibility(View parent, int visibility) {
        // 音量控制
        View tempView = parent.findViewById(R.id.ct_auto_setting_volume_control_viewstub);
        if (tempView instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) tempView;
            if (viewStub != null) {
                View inflatedView = viewStub.inflate();
                volumeControlView = inflatedView.findViewById(R.id.ct_auto_setting_volume_control_viewstub);
                volumeControlView.setVisibility(visibility);
                volumeDragView = volumeControlView.findViewById(R.id.cbd_volume_control);
                // The controller is bound to the drag view and given volume type 1 before init. It
                // is then registered with AutoVolumeManager to receive volume changes, and release
                // later unbinds it.
                volumeController = new VolumeController(context);
                volumeController.bind(volumeDragView);
                volumeController.volumeType = 1;
                volumeController.init();
                VolumeController controller = volumeController;
                AutoVolumeManager.Holder.getInstance().addListener(controller);
            }
        } else {
            if (volumeControlView != null) {
                volumeControlView.setVisibility(visibility);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each cruise toggle flips its checkbox locally, passes the new value to the presenter,
        // then notifies the background-dog helper. Example: an unselected road checkbox becomes
        // selected and onCruiseFirstChanged(true) is sent.
        if (v == cruiseFirstCheckbox) {
            // Click the road map broadcast item
            boolean cruise = !cruiseFirstCheckbox.isSelected();
            cruiseFirstCheckbox.setSelected(cruise);
            presenter.onCruiseFirstChanged(cruise);
            MapBackgroundDogHelper.onCruiseBroadcastChanged();
        } else if (v == cruiseSecondCheckbox) {
            // Click the map eDogs item
            boolean cruise = !cruiseSecondCheckbox.isSelected();
            cruiseSecondCheckbox.setSelected(cruise);
            presenter.onCruiseSecondChanged(cruise);
            MapBackgroundDogHelper.onCruiseBroadcastChanged();
        } else if (v == cruiseThirdCheckbox) {
            // Click the map warn item
            boolean cruise = !cruiseThirdCheckbox.isSelected();
            cruiseThirdCheckbox.setSelected(cruise);
            presenter.onCruiseThirdChanged(cruise);
            MapBackgroundDogHelper.onCruiseBroadcastChanged();
        } else if (v == voiceRoleView) {
            // 选取语音包
            if (((ModuleServiceAdapter)((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter")).getBooleanValue(18104)) {
                StatisticsLogger2.logAction("P00015", "B007");
                presenter.onVoiceRoleClicked();
            }
        } else if (v == backgroundDogLayout || v == backgroundDogSwitch) {
            // 背景巡航语音显隐
            boolean mapBackgroundDocChecked = !backgroundDogSwitch.isSelected();
            backgroundDogSwitch.setSelected(mapBackgroundDocChecked);
            backgroundDogSwitch.updateSwitchState(mapBackgroundDocChecked);
            presenter.onBackgroundDogChanged(mapBackgroundDocChecked);
        }
    }

    @Override
    public final void refreshVolumeControl() {
        // volumeController exists only after setVolumeControlVisibility has inflated the volume
        // stub.
        if(volumeController != null) {
            volumeController.refresh();
        } else {
            Logger.logDebug("AudioSettingsView", "Volume Control view is null");
        }
    }

    @Override
    public final void setVoiceRoleName(String roleName) {
        if (voiceRoleNameText == null) {
            return;
        }

        // The name is written first, then the offline module service refreshes the icon in
        // voiceRoleNameImage.
        voiceRoleNameText.setText(roleName);
        ((OfflineModuleService)((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_offline")).updateVoiceRoleIcon(voiceRoleNameImage);
    }

    @Override
    public final void setMixMode(int mixMode) {
        // Codes other than 1, 2 or 3 leave the current selection unchanged.
        if (mixModeRadio == null) {
            Logger.logDebug("AudioSettingsView", "mixMode view is null");
            return;
        }

        if (mixMode == 3) {
            mixModeRadio.setSelectedIndex(0);
        } else if (mixMode == 2) {
            mixModeRadio.setSelectedIndex(1);
        } else if (mixMode == 1) {
            mixModeRadio.setSelectedIndex(2);
        }
    }

    @Override
    public final void release() {
        // Clears the drag view's value listener and unbinds the controller. The language listener
        // is removed whether or not the volume row exists.
        if(volumeDragView != null) {
            volumeDragView.valueListener = null;
            volumeController.release();
            volumeController.bind(null);
        }
        LanguageManager.Holder.getInstance().removeListener(languageListener);
    }

    @Override
    public final void setReportNaviModel(int model) {
        Logger.logDebug("AudioSettingsView", "updateReportNaviModel : model = {?}", model);

        if (reportModeRadio == null) {
            Logger.logDebug("AudioSettingsView", "updateReportNaviModel view is null");
            return;
        }

        // Codes 0 and 1 both select index 1, code 2 selects index 0, and any other code leaves the
        // radio as it is. Example: model 0 shows the same selection as model 1, and tapping that
        // item then sends 1.
        if (model == 1 || model == 0) {
            reportModeRadio.setSelectedIndex(1);
        } else if (model == 2) {
            reportModeRadio.setSelectedIndex(0);
        }
    }

    @Override
    public final void setEDogsSelected(boolean selected) {
        if (cruiseSecondCheckbox == null) {
            Logger.logDebug("AudioSettingsView", "mMapEDogsItem view is null");
            return;
        }
        cruiseSecondCheckbox.setSelected(selected);
    }

    @Override
    public final void setMapRoadSelected(boolean selected) {
        if (cruiseFirstCheckbox == null) {
            Logger.logDebug("AudioSettingsView", "mMapRoadItem view is null");
            return;
        }
        cruiseFirstCheckbox.setSelected(selected);
    }

    @Override
    public final void setMapWarnSelected(boolean selected) {
        if (cruiseThirdCheckbox == null) {
            Logger.logDebug("AudioSettingsView", "mMapWarnItem view is null");
            return;
        }
        cruiseThirdCheckbox.setSelected(selected);
    }

    @Override
    public final void showBackgroundCruise(int visibility, boolean selected) {
        if (backgroundDogLayout != null) {
            backgroundDogLayout.setVisibility(visibility);
        }
        setBackgroundCruiseSelected(selected);
        presenter.onBackgroundCruiseChanged(selected);
    }

    @Override
    public final void setBackgroundCruiseSelected(boolean selected) {
        // The guard tests the layout, but the code below uses the switch; both come from the
        // constructor's lookups.
        if (backgroundDogLayout == null) {
            Logger.logDebug("AudioSettingsView", "showBackgroundCruiseVoiceOption mMapBackgroundDoglayout view is null");
            return;
        }
        backgroundDogSwitch.setSelected(selected);
        backgroundDogSwitch.updateSwitchState(selected);
    }

    @Override
    public final void updateVoiceRoleNameVisibility() {
        if (mainView == null || context == null) {
            return;
        }

        View voiceRoleNameStub = mainView.findViewById(R.id.crps_voice_role_name);
        // The user service is taken from the application context cast to ServiceRegistry, unlike
        // the other lookups here, which go through AppContextHolder2.
        IModuleUserService userService = (IModuleUserService)((ServiceRegistry) context.getApplicationContext()).getService("module_service_user");

        if (voiceRoleNameStub != null) {
            // The voice name row is visible only while a user is logged in.
            if (userService.isLoggedIn()) {
                voiceRoleNameStub.setVisibility(View.VISIBLE);
            } else {
                voiceRoleNameStub.setVisibility(View.GONE);
            }
        }
    }
}
