/*
 * Builds the miscellaneous settings panel and relays its clicks to the presenter. The constructor
 * inflates the layout and shows or hides rows based on UiStateUtil and a module service flag. It
 * can also embed a view supplied by the component named socol, and that component's listener then
 * drives its container's visibility. Three rows (effect, exit app, voice wakeup) sit in ViewStubs
 * and are inflated on the first call to their contract method. Until then their fields stay null
 * and the open-state setters for them do nothing. Switch clicks send the inverted selected flag
 * and leave updating the switch to the setters.
 */
package com.autonavi.map.set.other;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.component.view.IComponentViewProvider;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnRadio3View;
import com.autonavi.view.custom.CustomBtnSwitchView;
import com.autonavi.view.custom.CustomRedPointSmallView;

import unnamed.ConstraintSetHelper;
import unnamed.ComponentManager;
import unnamed.ComponentVisibilityListener;
import unnamed.ServiceRegistry;
import unnamed.OtherSettingsContract;
import unnamed.ModuleServiceAdapter;
import unnamed.AppContextHolder2;
import unnamed.UiStateUtil;

public class OtherSettingsView extends LinearLayout implements View.OnClickListener, OtherSettingsContract.SettingsView {
    public OtherSettingsContract.Presenter presenter;
    /**
     * Forwards indices 0, 1 and 2 to the presenter unchanged and ignores any other index;
     * setLanguage performs the reverse mapping.
     */
    private CustomBtnRadio3View.OnSelectListener languageListener = new CustomBtnRadio3View.OnSelectListener() {
        @Override
        public final void onSelected(int selectIndex) {
            switch (selectIndex) {
                case 0:
                    OtherSettingsView.this.presenter.onLanguageSelected(0);
                    break;
                case 1:
                    OtherSettingsView.this.presenter.onLanguageSelected(1);
                    break;
                case 2:
                    OtherSettingsView.this.presenter.onLanguageSelected(2);
                    break;
            }
        }
    };

    private View autoInputItem;
    private CustomBtnSwitchView autoInputSwitch;
    private View languageItem;
    private CustomBtnRadio3View languageRadio;
    /**
     * The voice wakeup, effect and exit app views below are assigned only when their ViewStub is
     * inflated. Until then they are null, and onClick's identity comparisons simply never match
     * them.
     */
    private View voiceWakeupItem;
    private CustomBtnSwitchView voiceWakeupSwitch;
    private View effectItem;
    private CustomBtnSwitchView effectSwitch;
    private View exitAppItem;
    private View exitAppButton;
    private View hudItem;
    private View hudIntroduceItem;
    private CustomBtnSwitchView hudSwitch;
    private View feedbackButton;
    private SkinTextView cacheHintText;
    private View cacheButton;
    private View resetButton;
    private View aboutButton;
    private SkinTextView aboutText;
    private CustomRedPointSmallView aboutRedPoint;

    public OtherSettingsView(Context context) {
        this(context, null);
    }

    public OtherSettingsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherSettingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger.logDebug("OtherSettingsView", "inflate start");
        View root = LayoutInflater.from(context).inflate(R.layout.layout_settings_other_view_setting_main, this);
        Logger.logDebug("OtherSettingsView", "inflate end");

        {
            autoInputItem = root.findViewById(R.id.gv_auto_setting_input_item);
            UiStateUtil.getInstance().init();
            if (UiStateUtil.isAutoInputSupported()) {
                autoInputItem.setVisibility(View.VISIBLE);
            } else {
                autoInputItem.setVisibility(View.GONE);
            }
            autoInputSwitch = root.findViewById(R.id.cbs_setting_input);
            // Only the switch registers this listener; onClick also accepts the row itself, but
            // the row gets no listener here.
            autoInputSwitch.setOnClickListener(this);
        }

        {
            languageItem = root.findViewById(R.id.gv_language_chose);
            languageRadio = root.findViewById(R.id.cbr_language_chose);
            // Assigned straight to the radio's public field, which is how selections reach
            // languageListener.
            languageRadio.onSelectListener = languageListener;

            ComponentManager componentManager = (ComponentManager)
                    ((ServiceRegistry) AppContextHolder2.application).getService("component_manager_service");
            final ConstraintLayout socolLayout = root.findViewById(R.id.ct_layout_socolitem_view);
            // The container starts GONE and stays so unless the component's visibility listener
            // later reports it as shown.
            socolLayout.setVisibility(View.GONE);
            // The component is loaded only if registered, and unregisterSocol unloads it. A null
            // view provider leaves the container hidden and produces only a debug log.
            if (componentManager.isComponentRegistered("socol")) {
                componentManager.loadComponent("socol");
                IComponentViewProvider socolViewProvider =
                        componentManager.getViewProvider("socol");
                if (socolViewProvider != null) {
                    socolLayout.setVisibility(View.GONE);
                    View socolView = socolViewProvider.createView(getContext());
                    socolLayout.addView(socolView);

                    // 让组件视图在父布局中水平铺满
                    ConstraintSetHelper constraintSetHelper = new ConstraintSetHelper();
                    // Clones the container's current constraints, gives the component view zero
                    // width and adds two connections to the parent, then applies the set back to
                    // the container.
                    constraintSetHelper.clone(socolLayout);
                    constraintSetHelper.constrainWidth(socolView.getId(), 0);
                    constraintSetHelper.connect(socolView.getId(), 6, 0, 6, 0);
                    constraintSetHelper.connect(socolView.getId(), 7, 0, 7, 0);
                    constraintSetHelper.applyTo(socolLayout);

                    // The callback's isShow alone decides the container's visibility, and the
                    // callback returns true on every call.
                    socolViewProvider.setVisibilityListener(new ComponentVisibilityListener() {
                        @Override
                        public boolean onVisibilityChanged(boolean isShow) {
                            socolLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                            return true;
                        }
                    });
                } else {
                    Logger.logDebug("OtherSettingsView", "initTab4(). socolViewProvider null");
                }
            }
        }

        {
            hudItem = root.findViewById(R.id.gv_auto_setting_hud_item); // hud视图
            hudIntroduceItem = root.findViewById(R.id.gv_setting_hud_introduce); // hud介绍
            hudIntroduceItem.setOnClickListener(this);
            hudSwitch = root.findViewById(R.id.cbs_setting_hud); // hud开关
            hudSwitch.setOnClickListener(this);

            // The HUD row is shown only when the adapter returns true for key 11009.
            if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter"))
                    .getBooleanValue(11009)) {
                hudItem.setVisibility(View.VISIBLE);
            } else {
                hudItem.setVisibility(View.GONE);
            }
        }

        {
            feedbackButton = root.findViewById(R.id.cbm_setting_feedback); // 意见反馈
            feedbackButton.setOnClickListener(this);

            cacheHintText = root.findViewById(R.id.stv_text_setting_cache_hint);
            cacheButton = root.findViewById(R.id.cbm_setting_cache); // 清除缓存
            cacheButton.setOnClickListener(this);

            resetButton = root.findViewById(R.id.cbm_setting_reset); // 恢复默认设置
            resetButton.setOnClickListener(this);

            aboutButton = root.findViewById(R.id.ctb_setting_about); // 关于
            aboutButton.setOnClickListener(this);
            aboutText = root.findViewById(R.id.stv_text_setting_about);
            aboutRedPoint = root.findViewById(R.id.crps_about);
            // The red dot starts hidden, and updateVersion is the only method here that can show
            // it.
            aboutRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it can run without an instance. It mirrors the constructor's load and does
     * nothing when socol is not registered.
     */
    public static void unregisterSocol() {
        ComponentManager componentManager = (ComponentManager)
                ((ServiceRegistry) AppContextHolder2.application).getService("component_manager_service");
        if (componentManager.isComponentRegistered("socol")) {
            componentManager.unloadComponent("socol");
        }
    }

    /**
     * Each branch forwards to exactly one presenter method. Toggle branches pass the inverted
     * selected flag and leave the switch untouched; the switch changes only through
     * setAutoInputOpen, setVoiceWakeupOpen, setEffectOpen or setHudOpen.
     */
    @Override
    public void onClick(View view) {
        if (view == autoInputItem || view == autoInputSwitch) {
            Logger.logDebug("[InputMethod].AutoSettingView",
                    "mAutoInput.isSelected = {?}", autoInputSwitch.isSelected());
            presenter.onAutoInputChanged(!autoInputSwitch.isSelected());
        } else if (view == voiceWakeupItem || view == voiceWakeupSwitch) {
            presenter.onVoiceWakeupChanged(!voiceWakeupSwitch.isSelected());
        } else if (view == effectItem || view == effectSwitch) {
            presenter.onEffectChanged(!effectSwitch.isSelected());
        } else if (view == feedbackButton) {
            presenter.onFeedbackClick();
        } else if (view == cacheButton) {
            presenter.onClearCacheClick();
        } else if (view == aboutButton) {
            presenter.onAboutClick();
        } else if (view == resetButton) {
            presenter.onResetClick();
        } else if (view == exitAppItem || view == exitAppButton) {
            presenter.onExitAppClick();
        } else if (view == hudIntroduceItem) {
            presenter.onHudIntroduceClick();
        } else if (view == hudSwitch) {
            presenter.onHudChanged(!hudSwitch.isSelected());
        }
    }

    @Override
    public final void setAutoInputOpen(boolean open) {
        autoInputSwitch.setSelected(open);
        autoInputSwitch.setSwitchState(open);
    }

    @Override
    public final void setHudOpen(boolean open) {
        // Sets only the selected flag, which onClick inverts for onHudChanged, and not the drawn
        // switch state.
        hudSwitch.setSelected(open);
    }

    @Override
    public final void setEffectItemVisibility(int visibility) {
        // The stub is looked up from the window's root view. On the first call it is still a
        // ViewStub and is inflated, which replaces it in the hierarchy. Later lookups no longer
        // return a ViewStub, so the cached effectItem is used instead, and a null effectItem makes
        // the call do nothing.
        View view = getRootView().findViewById(R.id.ct_auto_setting_effect_item_viewstub);
        if (view instanceof ViewStub) {
            ViewStub stub = (ViewStub) view;
            if (stub != null) {
                View root = stub.inflate();
                // The row is found inside the inflated view by the stub's own id, so the inflated
                // layout must carry that id.
                effectItem = root.findViewById(R.id.ct_auto_setting_effect_item_viewstub);
                effectItem.setVisibility(visibility);
                effectSwitch = root.findViewById(R.id.cbs_setting_effect);
                effectSwitch.setOnClickListener(this);
            }
        } else {
            if (effectItem != null) {
                effectItem.setVisibility(visibility);
            }
        }
    }

    @Override
    public final void setLanguageItemVisible(boolean hasBeen) {
        languageItem.setVisibility(hasBeen ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setLanguage(int languageType) {
        // Language types 1 and 2 map to the same index; every other value, including 0 and unknown
        // types, selects index 0.
        int selectedIndex = 0;
        switch (languageType) {
            case 1:
                selectedIndex = 1;
                break;
            case 2:
                selectedIndex = 2;
                break;
        }
        languageRadio.setSelectedIndex(selectedIndex);
    }

    @Override
    public final void setExitAppVisibility(int visibility) {
        View view = getRootView().findViewById(R.id.ct_auto_setting_exit_app_viewstub);
        if (view instanceof ViewStub) {
            ViewStub stub = (ViewStub) view;
            if (stub != null) {
                View root = stub.inflate();
                exitAppItem = root.findViewById(R.id.ct_auto_setting_exit_app_viewstub);
                exitAppButton = root.findViewById(R.id.cbm_setting_exit); // 退出app
                exitAppButton.setOnClickListener(this);
                // The exit hint inside the inflated row is always hidden; the requested visibility
                // applies to the row as a whole.
                root.findViewById(R.id.stv_text_setting_exit_hint).setVisibility(View.GONE);
                exitAppItem.setVisibility(visibility);
            }
        } else {
            if (exitAppItem != null) {
                exitAppItem.setVisibility(visibility);
            }
        }
    }

    @Override
    public final void initVoiceWakeupItem() {
        // Follows the same stub pattern as the effect row, but the row is always left GONE, and
        // nothing else in this class changes its visibility.
        View view = getRootView().findViewById(R.id.ct_auto_setting_voice_wakeup_viewstub);
        if (view instanceof ViewStub) {
            ViewStub stub = (ViewStub) view;
            if (stub != null) {
                View root = stub.inflate();
                voiceWakeupItem = root.findViewById(R.id.ct_auto_setting_voice_wakeup_viewstub);
                voiceWakeupSwitch = root.findViewById(R.id.cbs_setting_voice_wakeup); // 语音唤醒开关
                voiceWakeupSwitch.setOnClickListener(this);
                voiceWakeupItem.setVisibility(View.GONE);
            }
        } else {
            if (voiceWakeupItem != null) {
                voiceWakeupItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void setVoiceWakeupOpen(boolean open) {
        // Covers calls made before initVoiceWakeupItem has inflated the stub; in that case the
        // call only logs.
        if (voiceWakeupSwitch == null) {
            Logger.logDebug("OtherSettingsView", "mWakeupVoice view is null.");
            return;
        }
        voiceWakeupSwitch.setSelected(open);
        voiceWakeupSwitch.setSwitchState(open);
    }

    @Override
    public final void setEffectOpen(boolean open) {
        if (effectSwitch != null) {
            effectSwitch.setSelected(open);
            effectSwitch.setSwitchState(open);
        }
    }

    @Override
    public final void updateVersion(int strId, String version) {
        if (aboutText == null || aboutRedPoint == null) {
            Logger.logError("OtherSettingsView",
                    "updateVersion, view is not ready.", null);
            return;
        }

        // The user service is fetched through the application context cast to ServiceRegistry. The
        // red dot follows hasNewVersion on every update, and strId is a format resource filled
        // with version.
        IModuleUserService service = (IModuleUserService)
                ((ServiceRegistry) getContext().getApplicationContext()).getService("module_service_user");
        aboutRedPoint.setVisibility(service.hasNewVersion() ? View.VISIBLE : View.GONE);
        aboutText.setFormatString(strId, version);
    }

    @Override
    public final void updateCacheSize(int strId, String size) {
        // A positive strId is treated as a format resource that takes size. Zero or negative shows
        // size verbatim, so strId 0 with size "12MB" displays exactly "12MB".
        if (strId > 0) {
            cacheHintText.setFormatString(strId, size);
        } else {
            cacheHintText.setText(size);
        }
    }
}
