/*
 * Runs the settings page: it builds the view and presenter, loads stored settings into the
 * controls, and writes changes back through AutoSettingUtil. Work that touches the disk or resets
 * settings runs on a background thread. Results come back to the UI through three handlers:
 * uiHandler for reset completion and cache size, mainHandler for posted view work, and
 * clearCacheHandler for clearing the car plate. The lifecycle calls must run in order: onCreate
 * makes the presenter, onCreateView makes the view and inflates the root, and onViewCreated binds
 * the controls and registers the sync listener. onDestroyView undoes what onViewCreated set up.
 * Full-screen changes apply at once and are then confirmed or reverted through a dialog.
 */
package com.autonavi.map.set;

import unnamed.ThreadUtils;

import unnamed.ModuleServiceAdapter;

import unnamed.StatisticsLogger2;

import unnamed.AppContextHolder2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.AsyncLayoutInflater;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.dhmi.navibar.CustomNaviBarView;
import com.autonavi.dhmi.radiobutton.CustomRadioButtonTwo;
import com.autonavi.dhmi.switchbutton.CustomSwitchButton;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.widget.BaseScrollView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.map.appdownload.AutoAppUpdateGloabl;
import com.autonavi.minimap.appdownload.AutoAppUpdateManager;
import com.autonavi.service.module.drive.nightmode.NightModeManager;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.event.IAutoUserEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppContext;
import unnamed.AppScreenNotifier;
import unnamed.AutoSettingPresenter;
import unnamed.AutoSettingPresenterImpl;
import unnamed.AutoSettingUtil;
import unnamed.AutoSettingView;
import unnamed.ComponentManager;
import unnamed.DriveService;
import unnamed.FileSizeUtil;
import unnamed.Logger;
import unnamed.ModuleRegistry;
import unnamed.NaviReportModeListener;
import unnamed.OfflineService;
import unnamed.OnAnimationEndListener;
import unnamed.ReportConfigBuilder;
import unnamed.SettingContract;
import unnamed.SettingSyncManager;
import unnamed.SettingTab3InflateListener;
import unnamed.SettingTab4InflateListener;
import unnamed.TrafficReportNotifier;
import unnamed.TtsItemClickListener;
import unnamed.ViewAnimationHelper;
import unnamed.ViewUtil;

/**
 * 设置
 */
public class AutoSettingFragment extends AutoNodeFragment implements SettingContract.SettingPage {
    /**
     * Read once when the class is initialised. ClearCacheTask uses it both to delete files and to
     * measure what remains.
     */
    static final String cacheDir = AutoSettingUtil.getCacheDir();
    private SettingSyncManager.OnSyncListener syncListener;
    Handler mainHandler;
    /**
     * Handles message 100 from resetAllSettings, so the car-plate controls are updated on the
     * thread whose Looper this handler was built on rather than on the background thread.
     */
    private ClearCacheHandler clearCacheHandler;
    /**
     * True from the start of resetAllSettings until message 1 arrives on uiHandler, or until
     * ResetFlagListener clears it. While it is true, a second reset is ignored and cache-size
     * updates (message 2) are dropped.
     */
    boolean isClearingCache;
    public MapSharePreference sharePreference;
    public AutoSettingView settingView;
    private View contentView;
    /**
     * resetAllSettings sets this to false so that the next screen-size notification is absorbed
     * instead of opening the full-screen dialog. The notifier sets it back to true.
     */
    private boolean isScreenStateSynced;
    /**
     * When false, deleteRecursively returns at the first plain file it meets. Nothing in this
     * class sets it to false.
     */
    private boolean canDeleteFiles;
    /**
     * The four sizes are copied from each screen notification bundle; -1 means the key was absent.
     */
    private int oldWidth;
    private int oldHeight;
    private int newWidth;
    private int newHeight;
    private final int modeFirst;
    private final int modeSecond;
    /**
     * 是否已经通知显示隐藏状态栏
     */
    private boolean isSecondNotifier;
    /**
     * Set by the dialog's positive button and read and cleared by its dismissed listener, so the
     * restart task runs only after a positive click.
     */
    private boolean isPositiveClicked;
    private AutoSettingPresenter presenter;
    private AppScreenNotifier.Listener screenNotifier;
    /**
     * Set to null in onDestroyView. Background tasks check for null before sending, so nothing is
     * posted to a page whose view is gone.
     */
    Handler uiHandler;
    /**
     * The handler created in the constructor, assigned back to uiHandler in onViewCreated.
     */
    private final Handler viewUiHandler;

    public AutoSettingFragment() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.clearCacheHandler = new ClearCacheHandler();
        this.isClearingCache = false;
        this.isScreenStateSynced = true;
        this.canDeleteFiles = true;
        this.oldWidth = -1;
        this.oldHeight = -1;
        this.newWidth = -1;
        this.newHeight = -1;
        this.modeFirst = 1;
        this.modeSecond = 2;
        this.isSecondNotifier = false;
        this.isPositiveClicked = false;
        // The handler is bound to the main Looper, so both cases may touch views even when the
        // message was sent from a background thread.
        this.uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                switch (message.what) {
                    // Sent by resetAllSettings once all defaults are written. It reapplies
                    // day/night policy 16 and the matching map style, turns full screen on,
                    // re-sets the current volume, and refreshes the UI and the presenter. Clearing
                    // isClearingCache last is what allows the next reset.
                    case 1: {
                        AutoSettingFragment.this.getServiceByName("module_service_drive");
                        NightModeManager.getInstance().setPolicy(NightModeManager.NightModePolicy.forValue(16), true);
                        AutoSettingFragment.this.getDelegate().setMapStyle(NightModeManager.getInstance().resolveMode(16), AutoSettingFragment.this.getDelegate().getViewType(), 1);
                        AutoSettingUtil.applyFullScreen(AutoSettingFragment.this.getActivity(), true);
                        AutoSettingFragment.this.getDelegate().resetRenderState();
                        AutoVolumeManager volumeManager = AutoVolumeManager.Holder.getInstance();
                        int currentVolume = AutoVolumeManager.Holder.getInstance().getVolume();
                        AutoVolumeManager.Holder.getInstance();
                        // The volume is written back at its current value, so the volume manager's
                        // internal state is reapplied without changing the level.
                        volumeManager.setVolumeInternal(currentVolume, false, AutoVolumeManager.isVolumeSupported());
                        AutoSettingFragment.this.syncSettingsUi();
                        AutoSettingFragment.this.presenter.refreshDayNightModel();
                        AutoSettingFragment.this.presenter.refreshSettings();
                        AutoSettingFragment.this.isClearingCache = false;
                        break;
                    }
                    case 2: {
                        // ClearCacheTask puts the remaining cache size in bytes into obj as a
                        // Long. It is formatted into the hint text only when no reset is running.
                        long cacheBytes = (Long) message.obj;
                        if (!AutoSettingFragment.this.isClearingCache) {
                            String cacheSize = FileSizeUtil.formatSize(cacheBytes);
                            AutoSettingFragment.this.settingView.setCacheSizeText(AutoSettingFragment.this.getActivity().getApplicationContext().getResources().getString(R.string.auto_string_setting_clean_cache_hint, cacheSize));
                            break;
                        }
                        break;
                    }
                    default: {
                        Logger.debug("dfsu [AutoSettingFragment]", "mUIHandler : msg.what = {?}", Integer.valueOf(message.what));
                        break;
                    }
                }
            }
        };
        this.viewUiHandler = this.uiHandler;
        // Each notification records the map's old and new sizes. If a reset has just cleared
        // isScreenStateSynced, the notification only sets it back to true. Otherwise only the
        // first notification (guarded by isSecondNotifier) opens the full-screen dialog for the
        // stored state; later ones only update the sizes.
        this.screenNotifier = new AppScreenNotifier.Listener() {
            @Override
            public final void onNotify(AppScreenNotifier notifier, Object o) {
                Logger.debug("mapSurface", "mAppScreenNotifier :isSecondNotifer = {?}", AutoSettingFragment.this.isSecondNotifier);
                NodeFragmentBundle nodeFragmentBundle = (NodeFragmentBundle) o;
                AutoSettingFragment.this.oldWidth = nodeFragmentBundle.getInt("map_old_width", -1);
                AutoSettingFragment.this.oldHeight = nodeFragmentBundle.getInt("map_old_height", -1);
                AutoSettingFragment.this.newWidth = nodeFragmentBundle.getInt("map_new_width", -1);
                AutoSettingFragment.this.newHeight = nodeFragmentBundle.getInt("map_new_height", -1);
                if (!AutoSettingFragment.this.isScreenStateSynced) {
                    AutoSettingFragment.this.isScreenStateSynced = true;
                    return;
                }
                if (!AutoSettingFragment.this.isSecondNotifier) {
                    AutoSettingFragment.this.isSecondNotifier = true;
                    AutoSettingFragment.this.onFullScreenItemClick(AutoSettingUtil.isFullScreen());
                }
            }
        };
        syncListener = new SettingSyncManager.OnSyncListener() {
            @Override
            public void onSettingsSynced() {
                // The work is moved onto the UI thread because it changes views and the activity
                // window.
                AutoSettingFragment.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AutoSettingFragment.this.syncSettingsUi();
                        int curDayNightModel = AutoSettingFragment.this.getDelegate().getDayNightState();
                        int dayNightModel = NightModeManager.getInstance().resolveMode(AutoSettingUtil.getDayNightModel());
                        // The policy is reapplied only when the stored model resolves to a
                        // different mode than the map currently shows. This avoids a needless
                        // style switch.
                        if (curDayNightModel != dayNightModel) {
                            NightModeManager.getInstance().setPolicy(NightModeManager.NightModePolicy.forValue(AutoSettingUtil.getDayNightModel()), false);
                        }
                        AutoSettingUtil.applyFullScreen(AutoSettingFragment.this.getActivity(), AutoSettingUtil.isFullScreen());
                        Logger.debug("dfsu [AutoSettingFragment]", "mSyncSetttingListener : curDayNightModel = {?},dayNightModel = {?},isFullScreen = {?}", curDayNightModel, dayNightModel, AutoSettingUtil.isFullScreen());
                    }
                });
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView sets uiHandler to null, so when the view is created again this puts the
        // same handler back and lets messages arrive once more.
        this.uiHandler = this.viewUiHandler;
        this.sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        // Registered here and unregistered in onDestroyView, so sync callbacks only reach a page
        // that has a live view.
        SettingSyncManager.getInstance().register(this.syncListener);
        if (this.settingView != null) {
            // Binds the setting page's tabs, items and listeners
            AutoSettingView autoSettingView = this.settingView;
            // One slot for each of the four tabs added below.
            autoSettingView.tabOffsets = new int[4];
            autoSettingView.scrollView = (BaseScrollView) autoSettingView.rootView.findViewById(R.id.auto_setting_scrollview);
            BaseScrollView scrollView = autoSettingView.scrollView;
            // The listener list is created lazily, so the scroll view is given one before the view
            // adds itself.
            if (scrollView.scrollListeners == null) {
                scrollView.scrollListeners = new ArrayList<>();
            }
            scrollView.scrollListeners.add(autoSettingView);
            autoSettingView.scrollBtnBar = (GeneralScrollBtnBar) autoSettingView.rootView.findViewById(R.id.auto_setting_page_bar);
            autoSettingView.scrollBtnBar.bindScrollView(autoSettingView.scrollView);
            autoSettingView.naviBarView = (CustomNaviBarView) autoSettingView.rootView.findViewById(R.id.auto_setting_title_bar);
            autoSettingView.naviBarView.addTab(autoSettingView.fragment.getString(R.string.auto_string_setting_tab1));
            autoSettingView.naviBarView.addTab(autoSettingView.fragment.getString(R.string.auto_string_setting_tab2));
            autoSettingView.naviBarView.addTab(autoSettingView.fragment.getString(R.string.auto_string_setting_tab3));
            autoSettingView.naviBarView.addTab(autoSettingView.fragment.getString(R.string.auto_string_setting_tab4));
            autoSettingView.naviBarView.onTabSelectedListener = autoSettingView;
            autoSettingView.naviBarView.notifyTabsChanged();
            View tab1 = autoSettingView.rootView.findViewById(R.id.auto_setting_tab1);
            autoSettingView.avoidJamItem = tab1.findViewById(R.id.auto_setting_avoid_jam_item);
            autoSettingView.avoidHighwayItem = tab1.findViewById(R.id.auto_setting_avoid_highway_item);
            autoSettingView.avoidChargeItem = tab1.findViewById(R.id.auto_setting_avoid_charge_item);
            autoSettingView.usingHighwayItem = tab1.findViewById(R.id.auto_setting_using_highway_item);
            autoSettingView.avoidJamItem.setOnClickListener(autoSettingView.routePreferenceClickListener);
            autoSettingView.avoidHighwayItem.setOnClickListener(autoSettingView.routePreferenceClickListener);
            autoSettingView.avoidChargeItem.setOnClickListener(autoSettingView.routePreferenceClickListener);
            autoSettingView.usingHighwayItem.setOnClickListener(autoSettingView.routePreferenceClickListener);
            autoSettingView.avoidWayLimitsItem = tab1.findViewById(R.id.auto_setting_avoidwaylimits_item);
            autoSettingView.avoidWayLimitsItem.setOnClickListener(autoSettingView.carPlateClickListener);
            autoSettingView.avoidWayLimitsSwitch = (CustomSwitchButton) tab1.findViewById(R.id.auto_setting_avoidwaylimits_checkbox);
            // The switch is not clickable on its own; taps go to the row's carPlateClickListener,
            // which decides the state.
            autoSettingView.avoidWayLimitsSwitch.setClickable(false);
            autoSettingView.carPlateItem = tab1.findViewById(R.id.auto_setting_carplate_item);
            autoSettingView.carPlateText = (TextView) tab1.findViewById(R.id.auto_setting_carplate_tv);
            autoSettingView.carPlateDeleteView = tab1.findViewById(R.id.auto_setting_carplate_del);
            autoSettingView.carPlateDeleteView.setOnClickListener(autoSettingView.carPlateClickListener);
            autoSettingView.carPlateEditView = tab1.findViewById(R.id.auto_setting_carplate_editor);
            autoSettingView.carPlateEditView.setOnClickListener(autoSettingView.carPlateClickListener);
            autoSettingView.carPlateTipLayout = tab1.findViewById(R.id.auto_setting_carplate_tip_ll);
            View tab2 = autoSettingView.rootView.findViewById(R.id.auto_setting_tab2);
            autoSettingView.naviReportModeButton = (CustomRadioButtonTwo) tab2.findViewById(R.id.auto_setting_navi_report_mode_layout);
            autoSettingView.naviReportModeButton.addItem(autoSettingView.fragment.getString(R.string.auto_string_setting_report_navi_detail_text));
            autoSettingView.naviReportModeButton.addItem(autoSettingView.fragment.getString(R.string.auto_string_setting_report_navi_simple_text));
            autoSettingView.naviReportModeButton.onCheckedChangeListener = new NaviReportModeListener(autoSettingView);
            autoSettingView.naviModeTip = (TextView) tab2.findViewById(R.id.auto_setting_navimode_tip);
            autoSettingView.mapRoadItem = tab2.findViewById(R.id.checkbox_setting_maproad_item);
            autoSettingView.mapRoadItem.setOnClickListener(autoSettingView.reportClickListener);
            autoSettingView.mapDogsItem = tab2.findViewById(R.id.checkbox_setting_mapdogs_item);
            autoSettingView.mapDogsItem.setOnClickListener(autoSettingView.reportClickListener);
            autoSettingView.mapWarnItem = tab2.findViewById(R.id.checkbox_setting_mapwarn_item);
            autoSettingView.mapWarnItem.setOnClickListener(autoSettingView.reportClickListener);
            tab2.findViewById(R.id.auto_setting_tts_item).setOnClickListener(new TtsItemClickListener(autoSettingView));
            autoSettingView.ttsText = (TextView) tab2.findViewById(R.id.auto_setting_tts_tv);
            autoSettingView.ttsTextFlag = (ImageView) tab2.findViewById(R.id.auto_setting_tts_text_flag);
            autoSettingView.backgroundDogLayout = (LinearLayout) tab2.findViewById(R.id.map_background_dog_linearlayout);
            autoSettingView.backgroundDogLayout.setOnClickListener(autoSettingView.backgroundDogClickListener);
            autoSettingView.backgroundDogLine = tab2.findViewById(R.id.map_background_dog_line);
            autoSettingView.backgroundDogSwitch = (CustomSwitchButton) tab2.findViewById(R.id.auto_string_setting_report_unnavi_bg_checkbox);
            autoSettingView.backgroundDogSwitch.setOnClickListener(autoSettingView.backgroundDogClickListener);
            autoSettingView.adjustVoiceSplitLine = autoSettingView.rootView.findViewById(R.id.auto_setting_adjust_voice_split_line);
            autoSettingView.updateVolumeSection(AutoSettingUtil.getVolumeSectionState());
            // The stub is present only the first time; once inflated, findViewById no longer finds
            // it. The effect controls are bound only when it is found.
            ViewStub effectStub = (ViewStub) view.findViewById(R.id.auto_setting_effect_item_viewstub);
            if (effectStub != null) {
                View effectView = effectStub.inflate();
                autoSettingView.effectItem = effectView.findViewById(R.id.auto_setting_effect_item);
                autoSettingView.effectItem.setOnClickListener(autoSettingView.effectClickListener);
                autoSettingView.effectSwitch = (CustomSwitchButton) effectView.findViewById(R.id.auto_setting_effect_checkbox);
                autoSettingView.effectSwitch.setOnClickListener(autoSettingView.effectClickListener);
            }
            autoSettingView.refreshViews();
            ViewUtil.adaptLeftPanel(AppContextHolder2.instance, autoSettingView.rootView.findViewById(R.id.auto_setting_view_panel));
        }
        // Config flags 18035 and 18039 decide whether the volume item and the voice-mode item are
        // shown. From here on settingView is used without a null check.
        ModuleServiceAdapter configService = (ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_adapter");
        if (configService.getBooleanValue(18035)) {
            this.settingView.setVolumeItemVisibility(View.VISIBLE);
        } else {
            this.settingView.setVolumeItemVisibility(View.GONE);
        }
        if (configService.getBooleanValue(18039)) {
            this.settingView.setVoiceModeItemVisibility(View.VISIBLE);
        } else {
            this.settingView.setVoiceModeItemVisibility(View.GONE);
        }
        syncSettingsUi();
        // The first child of the root is the part that slides in here over 300 ms and slides out
        // in getBackType.
        this.contentView = ((ViewGroup) view).getChildAt(0);
        ViewAnimationHelper.animateIn(this.contentView, 300);
        // The update check runs unless an update was already requested while the network is down.
        if (!AutoAppUpdateGloabl.isAppUpdateRequested() || AutoNetworkUtil.isNetworkConnected(AppContextHolder2.instance.getApplicationContext())) {
            Date time = Calendar.getInstance().getTime();
            // Today is kept as a yyyyMMdd int, and that int sorts in the same order as the
            // calendar, so the < comparison below compares days.
            int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(time));
            MapSharePreference preferences = new MapSharePreference(MapSharePreference.SharePreferenceName.MAP);
            int lastRequestDay = preferences.getIntValue(MapSharePreference.SharePreferenceKeyEnum.message_request_app_update, -1);
            int firstInstalledDay = preferences.getIntValue(MapSharePreference.SharePreferenceKeyEnum.message_first_installed_day, -1);
            // The stored last-request day is -1 when missing, so it is always less than today. A
            // missing install day makes daysBetween return Long.MAX_VALUE, which passes the > 4
            // test.
            if (lastRequestDay < today && daysBetween(firstInstalledDay, today) > 4) {
                AutoAppUpdateManager.getInstance().requestUpdate(getNodeContext(), "auto");
            }
        }
    }

    /**
     * Returns whole days between two yyyyMMdd ints. A negative start value, or text that cannot be
     * parsed, gives Long.MAX_VALUE. Dividing by the 86400000 ms in a day and rounding keeps a 23-
     * or 25-hour daylight-saving day counting as one day: a gap of 5 × 86400000 ms gives 5.0,
     * which rounds to 5.
     */
    private static long daysBetween(int fromDay, int toDay) {
        if (fromDay < 0) {
            return Long.MAX_VALUE;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            return Math.round((format.parse(String.valueOf(toDay)).getTime() - format.parse(String.valueOf(fromDay)).getTime()) / 86400000.0);
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, which hands it to the new view.
        this.presenter = new AutoSettingPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.settingView = new AutoSettingView(this.presenter);
        this.presenter.attachView(this.settingView);
        AutoSettingView autoSettingView = this.settingView;
        autoSettingView.fragment = this;
        // The root is inflated at once. container must not be null, because its context is read on
        // the next line.
        autoSettingView.rootView = inflater.inflate(R.layout.fragment_auto_setting, container, false);
        autoSettingView.context = container.getContext();
        // Tabs 3 and 4 are inflated off the UI thread. Their listeners attach the results to the
        // view later, so those tabs may not exist yet when onViewCreated runs.
        new AsyncLayoutInflater(container.getContext()).inflate(R.layout.auto_setting_tab3, container, new SettingTab3InflateListener(autoSettingView));
        new AsyncLayoutInflater(container.getContext()).inflate(R.layout.auto_setting_tab4, container, new SettingTab4InflateListener(autoSettingView));
        return this.settingView.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The TTS text and volume section are refreshed every time the page returns, because other
        // pages can change them.
        refreshTtsText();
        this.settingView.updateVolumeSection(AutoSettingUtil.getVolumeSectionState());
        PackageManager packageManager = getActivity().getApplicationContext().getPackageManager();
        String packageName = getActivity().getApplicationContext().getPackageName();
        try {
            // The installed version name fills the about hint. If the package lookup fails, the
            // error is logged and the text stays as it was.
            String versionName = packageManager.getPackageInfo(packageName, 0).versionName;
            this.settingView.setAboutText(getActivity().getApplicationContext().getResources().getString(R.string.auto_string_setting_about_app_hint, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.exception("Exception", e, new Object[0]);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onResult(requestCode, resultType, nodeFragmentBundle);
        // Request codes 1000 and 1001 return from the car-plate editor. The result is used only
        // when it is OK and the bundle carries the plate key.
        if (requestCode == 1000 || requestCode == 1001) {
            if (resultType == NodeFragment.ResultType.OK && nodeFragmentBundle != null && nodeFragmentBundle.containsKey("bundle_key_car_plate_number")) {
                String plateNumber = nodeFragmentBundle.getString("bundle_key_car_plate_number");
                // An empty or null plate clears the plate display and turns avoid-way-limits off.
                // A non-empty plate turns it on, and the switch follows hasPlate either way.
                boolean hasPlate = !TextUtils.isEmpty(plateNumber);
                this.settingView.setCarPlate(hasPlate, plateNumber);
                if (!hasPlate) {
                    AutoSettingUtil.saveAvoidWayLimits(false);
                } else if (requestCode == 1000 || requestCode == 1001) {
                    AutoSettingUtil.saveAvoidWayLimits(true);
                }
                this.settingView.setAvoidWayLimitsChecked(hasPlate);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops runnables still queued on mainHandler, such as the saveRouteOptions post from a
        // reset, so none of them runs after the fragment is destroyed.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (this.settingView != null) {
            AutoSettingView autoSettingView = this.settingView;
            if (autoSettingView.volumeControlView != null) {
                autoSettingView.volumeControlView.release();
            }
            ComponentManager components = (ComponentManager) ((ModuleRegistry) AppContextHolder2.instance).getService("component_manager_service");
            // The component is unloaded only if it is loaded, so a second call does nothing.
            if (components.isComponentLoaded("socol")) {
                components.unloadComponent("socol");
            }
        }
        // Pending messages are removed and the field is set to null. Background reset and
        // clear-cache tasks test for null and stop sending.
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
            this.uiHandler = null;
        }
        if (this.clearCacheHandler != null) {
            this.clearCacheHandler.removeCallbacksAndMessages(null);
        }
        SettingSyncManager.getInstance().unregister(this.syncListener);
        super.onDestroyView();
    }

    @Override
    public final void onReceiveBundle(NodeFragmentBundle nodeFragmentBundle) {
        super.onReceiveBundle(nodeFragmentBundle);
        // Each flag is checked on its own, so one bundle can trigger several refreshes in this
        // order.
        if (nodeFragmentBundle != null) {
            if (nodeFragmentBundle.getBoolean("key_is_change_traffic_dog")) {
                refreshReportSettings();
            }
            if (nodeFragmentBundle.getBoolean("KEY_IS_CHANGE_TTS")) {
                refreshTtsText();
            }
            if (nodeFragmentBundle.getBoolean("key_is_reset_all")) {
                resetAllSettings();
            }
            if (nodeFragmentBundle.getBoolean("key_is_change_day_night_model")) {
                this.presenter.refreshDayNightModel();
            }
        }
    }

    /**
     * Copies the stored settings into every control: route options, the plate and
     * avoid-way-limits, volume, TTS, report switches and the background-dog row.
     */
    private void syncSettingsUi() {
        int backgroundDogVisibility;
        DriveService driveService = (DriveService) getServiceByName("module_service_drive");
        String routePreference = AutoSettingUtil.getRoutePreference();
        // Options are matched by substring. For a stored string "28", contains("2") and
        // contains("8") are true, so avoid-jam (when the drive service supports it) and
        // avoid-highway are checked. An empty string leaves all four as they were.
        if (!TextUtils.isEmpty(routePreference)) {
            // When avoid-jam is not supported, it is shown unchecked and the row is disabled,
            // whatever is stored.
            if (!driveService.isAvoidJamSupported()) {
                this.settingView.setAvoidJamChecked(false);
                this.settingView.avoidJamItem.setEnabled(false);
            } else {
                this.settingView.setAvoidJamChecked(routePreference.contains("2"));
            }
            this.settingView.setAvoidChargeChecked(routePreference.contains("4"));
            this.settingView.setAvoidHighwayChecked(routePreference.contains("8"));
            this.settingView.setUsingHighwayChecked(routePreference.contains("16"));
        }
        this.settingView.refreshRouteOptions();
        if (this.settingView != null) {
            this.settingView.setAvoidWayLimitsChecked(AutoSettingUtil.isAvoidWayLimits());
            String carPlate = AutoSettingUtil.getCarPlateNumber();
            // The plate is only set here, never cleared; clearing is done by the reset and cancel
            // paths.
            if (!TextUtils.isEmpty(carPlate)) {
                this.settingView.setCarPlate(true, carPlate);
            }
        }
        if (this.settingView != null) {
            if (this.settingView.volumeControlView != null) {
                this.settingView.volumeControlView.refresh();
            } else {
                Logger.debug("[AutoSettingView]", "Volume Control view is null");
            }
        }
        refreshTtsText();
        this.settingView.updateVolumeLevel(AutoSettingUtil.getVolumeLevel());
        this.settingView.updateVoiceMode(AutoSettingUtil.getVoiceMode());
        refreshReportSettings();
        // Config flag 18031 shows or hides the background-dog row and its divider together. The
        // checked state comes from the user service.
        if (((ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(18031)) {
            backgroundDogVisibility = View.VISIBLE;
        } else {
            backgroundDogVisibility = View.GONE;
        }
        boolean backgroundDogEnabled = ((IModuleUserService) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_user")).isBackgroundMapDogEnabled();
        this.settingView.backgroundDogLayout.setVisibility(backgroundDogVisibility);
        this.settingView.backgroundDogLine.setVisibility(backgroundDogVisibility);
        this.settingView.setBackgroundDogChecked(backgroundDogEnabled);
    }

    private void refreshReportSettings() {
        boolean mapDogsOn = AutoSettingUtil.isMapDogsOn();
        boolean mapRoadOn = AutoSettingUtil.isMapRoadOn();
        this.settingView.setMapDogsChecked(mapDogsOn);
        this.settingView.setMapRoadChecked(mapRoadOn);
        this.settingView.setMapWarnChecked(AutoSettingUtil.isMapWarnOn());
    }

    private void refreshTtsText() {
        String[] ttsInfo = AutoSettingUtil.getTtsInfo();
        // Only index 1 is shown, so the array needs at least two entries; otherwise the text is
        // left alone.
        if (ttsInfo != null && ttsInfo.length > 1) {
            this.settingView.ttsText.setText(AutoSettingUtil.getTtsInfo()[1]);
        }
    }

    final void resetAllSettings() {
        // Re-entry guard: a second request while a reset is running does nothing, until message 1
        // or ResetFlagListener clears the flag.
        if (!this.isClearingCache) {
            this.isClearingCache = true;
            StatisticsLogger2.logEvent("P00015", "B015");
            // Defaults are written on a background thread. Anything that touches views is sent
            // back through a handler rather than done here.
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    AutoSettingUtil.saveRoutePreference("0");
                    // Message 100 makes clearCacheHandler clear the plate and avoid-way-limits and
                    // update their controls.
                    AutoSettingFragment.this.clearCacheHandler.sendEmptyMessage(100);
                    OfflineService offlineService = (OfflineService) AutoSettingFragment.this.getServiceByName("module_service_offline");
                    AutoSettingUtil.saveOfflineSetting(offlineService.getDefaultOfflineSetting());
                    offlineService.applyOfflineSetting();
                    AutoSettingUtil.saveVolumeLevel(3);
                    AutoSettingUtil.saveVoiceMode(2);
                    // Report options are reset through mainHandler because saveRouteOptions
                    // updates views.
                    AutoSettingFragment.this.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AutoSettingFragment.this.saveRouteOptions(true, true, true);
                        }
                    });
                    AutoSettingFragment.setUserOption(((ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(15123));
                    AutoSettingUtil.saveDayNightModel(16);
                    AutoSettingUtil.saveNaviReportMode(1);
                    AutoSettingUtil.saveShowFavorites(true);
                    FavoriteOverlayBLManager.getInstance();
                    FavoriteOverlayBLManager.setFavoriteVisible(AutoSettingFragment.this.getDelegate(), true);
                    // Cleared before full screen is saved, so the next screen notification is
                    // absorbed instead of reopening the full-screen dialog.
                    AutoSettingFragment.this.isScreenStateSynced = false;
                    AutoSettingUtil.saveFullScreen(true);
                    ModuleServiceAdapter configService = (ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_adapter");
                    if (configService.getBooleanValue(12047)) {
                        AutoSettingUtil.saveAutoVolume(true);
                    } else {
                        AutoSettingUtil.saveAutoVolume(false);
                    }
                    // The navi report mode ends up as 1 or 0, depending on config flag 18002.
                    if (configService.getBooleanValue(18002)) {
                        AutoSettingUtil.saveNaviReportMode(1);
                    } else {
                        AutoSettingUtil.saveNaviReportMode(0);
                    }
                    AutoSettingUtil.saveCruiseBroadcast(true);
                    if (((ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(11009)) {
                        AutoSettingFragment.this.sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.innerHudState, false);
                    }
                    if (((ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(15121)) {
                        AutoSettingFragment.this.sharePreference.putIntValue(MapSharePreference.SharePreferenceKeyEnum.manualTrafficReport, 0);
                    }
                    AutoSettingUtil.saveAutoScale(true);
                    AutoSettingUtil.resetTts();
                    AutoSettingUtil.saveShowBuildings(true);
                    AutoSettingUtil.resetExtraSettings();
                    ((DriveService) AutoSettingFragment.this.getServiceByName("module_service_drive")).resetDriveSettings();
                    // Skipped if the view was destroyed during the reset. In that case
                    // isClearingCache stays true in this instance.
                    if (AutoSettingFragment.this.uiHandler != null) {
                        AutoSettingFragment.this.uiHandler.sendEmptyMessage(1);
                    }
                }
            });
            ((IModuleUserService) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_user")).getEvent(IAutoUserEvent.ResetSettingsEvent.class).onEvent();
        }
    }

    /**
     * Deletes a directory tree depth first. A path that is not a directory has listFiles return
     * null and is left alone. An empty directory is deleted directly. A directory is deleted only
     * after its children; if a child is still there, File.delete fails and the directory remains.
     */
    void deleteRecursively(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            if (listFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isFile()) {
                    if (!this.canDeleteFiles) {
                        return;
                    }
                    listFiles[i].delete();
                } else if (listFiles[i].isDirectory()) {
                    deleteRecursively(listFiles[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Static so the reset thread can call it without the instance. It stores the background map
     * dog on or off in the user service.
     */
    public static void setUserOption(boolean enabled) {
        ((IModuleUserService) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_user")).setBackgroundMapDogEnabled(enabled);
    }

    public final void setVolumeLevel(int level) {
        // Storing the same level again is a no-op, so the view is refreshed only on a real change.
        // setVoiceMode below follows the same pattern.
        if (level != AutoSettingUtil.getVolumeLevel()) {
            AutoSettingUtil.saveVolumeLevel(level);
            this.settingView.updateVolumeLevel(level);
        }
    }

    public final void setVoiceMode(int mode) {
        if (mode != AutoSettingUtil.getVoiceMode()) {
            AutoSettingUtil.saveVoiceMode(mode);
            this.settingView.updateVoiceMode(mode);
        }
    }

    public final void saveRouteOptions(boolean mapRoad, boolean mapDogs, boolean mapWarn) {
        AutoSettingUtil.saveMapRoad(mapRoad);
        AutoSettingUtil.saveMapDogs(mapDogs);
        AutoSettingUtil.saveMapWarn(mapWarn);
        ((DriveService) getServiceByName("module_service_drive")).updateReportConfig(ReportConfigBuilder.build());
        AutoSettingView autoSettingView = this.settingView;
        // The checkboxes are set from each item's current selected state, not from the arguments.
        autoSettingView.setMapRoadChecked(autoSettingView.mapRoadItem.isSelected());
        autoSettingView.setMapDogsChecked(autoSettingView.mapDogsItem.isSelected());
        autoSettingView.setMapWarnChecked(autoSettingView.mapWarnItem.isSelected());
        TrafficReportNotifier.notifyChanged();
    }

    public final void setDayNightMode(int model) {
        // Picking the current model again only logs and returns.
        if (model == AutoSettingUtil.getDayNightModel()) {
            Logger.debug("lanjie.lzj", "model == AutoSettingUtil.getDayNightModel()");
            return;
        }
        NightModeManager.getInstance().setPolicy(NightModeManager.NightModePolicy.forValue(model), false);
        AutoSettingUtil.saveDayNightModel(model);
        this.settingView.updateDayNightModel(model);
        // The chosen model is resolved to the mode the map will show, which the display row uses
        // next to the stored display mode.
        int mapViewTime = NightModeManager.getInstance().resolveMode(model);
        Logger.debug("lanjie.lzj", "saveDayNightModel mapViewTime:{?}", Integer.valueOf(mapViewTime));
        this.settingView.updateDayNightDisplay(AutoSettingUtil.getDayNightDisplayMode(), mapViewTime);
    }

    /**
     * Saves the state, applies it to the activity window, and updates the control if the view
     * exists.
     */
    public final void saveFullScreenStatus(boolean isFull) {
        Logger.debug("mapSurface", "saveScreenStatus : isFull = {?}", Boolean.valueOf(isFull));
        AutoSettingUtil.saveFullScreen(isFull);
        AutoSettingUtil.applyFullScreen(getActivity(), isFull);
        if (this.settingView != null) {
            this.settingView.updateFullScreen(isFull);
        }
    }

    /**
     * Full screen is applied at once, then a dialog asks to restart. The negative button, the
     * before-dismiss callback and cancel each revert to !isFull. The dismissed listener runs
     * ShowFullScreenTask on the main thread only if the positive button was clicked, then clears
     * that flag for the next dialog.
     */
    public final void onFullScreenItemClick(final boolean isFull) {
        Logger.debug("mapSurface", "onScreenItemClick : isFull = {?}", Boolean.valueOf(isFull));
        getDelegate().resetRenderState();
        saveFullScreenStatus(isFull);
        NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(getNodeContext());
        builder.message = getNodeContext().getString(R.string.auto_string_setting_hide_statusbar_dlg_hint);
        builder.cancelable = true;
        NodeAlertDialogFragment.Builder dialogBuilder = builder.setPositiveButton(getNodeContext().getString(R.string.auto_setting_dlg_operation_restart), new NodeAlertDialogFragment.OnClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                Logger.debug("dfsu [AutoSettingFragment]", "setPositiveButton...");
                AutoSettingFragment.this.isPositiveClicked = true;
            }
        }).setNegativeButton(getNodeContext().getString(R.string.auto_setting_dlg_operation_cancle), new NodeAlertDialogFragment.OnClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                Logger.debug("dfsu [AutoSettingFragment]", "setNegativeButton...");
                AutoSettingFragment.this.getDelegate().resetRenderState();
                AutoSettingFragment.this.saveFullScreenStatus(!isFull);
            }
        });
        dialogBuilder.beforeDismissListener = new NodeAlertDialogFragment.OnClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                Logger.debug("dfsu [AutoSettingFragment]", "setOnCancelListener...");
                AutoSettingFragment.this.getDelegate().resetRenderState();
                AutoSettingFragment.this.saveFullScreenStatus(!isFull);
            }
        };
        dialogBuilder.cancelCallback = new DialogCancelListener(this, isFull);
        dialogBuilder.dismissedListener = new NodeAlertDialogFragment.OnClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                Logger.debug("dfsu [AutoSettingFragment]", "setOnDismissListener : isPositiveButtonClick = {?}", Boolean.valueOf(AutoSettingFragment.this.isPositiveClicked));
                if (AutoSettingFragment.this.isPositiveClicked) {
                    ThreadUtils.runOnMain(new ShowFullScreenTask(AutoSettingFragment.this));
                }
                AutoSettingFragment.this.isPositiveClicked = false;
            }
        };
        showAlertDialog(dialogBuilder);
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        Logger.debug("doback", "onBackPressed...");
        this.settingView.prepareExit();
        ViewAnimationHelper.animateOut(this.contentView, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                AutoSettingFragment.this.finishFragment();
            }
        }, 300);
        // TYPE_IGNORE stops the framework's own back handling; the fragment finishes itself once
        // the 300 ms exit animation ends.
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    /**
     * Holds the fragment weakly, so the dialog's cancel callback does not keep it alive. It
     * reverts full screen only if the fragment still exists and is not detached.
     */
    static final class DialogCancelListener implements NodeAlertDialogFragment.OnCancelCallback {
        boolean isFullScreen;
        WeakReference<AutoSettingFragment> fragmentRef;

        DialogCancelListener(AutoSettingFragment autoSettingFragment, boolean isFullScreen) {
            this.fragmentRef = new WeakReference<AutoSettingFragment>(autoSettingFragment);
            this.isFullScreen = isFullScreen;
        }

        @Override
        public final void onCancel() {
            AutoSettingFragment autoSettingFragment = this.fragmentRef.get();
            if (autoSettingFragment != null && !autoSettingFragment.isDetached()) {
                Logger.debug("dfsu [AutoSettingFragment]", "setOnCancelListener...");
                autoSettingFragment.getDelegate().resetRenderState();
                autoSettingFragment.saveFullScreenStatus(!this.isFullScreen);
            }
        }
    }

    final class ClearCacheHandler extends Handler {
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                // Only message 100 does anything: it clears the stored plate and avoid-way-limits,
                // and the controls too when the view exists. Other values are ignored.
                case 100:
                    AutoSettingUtil.saveCarPlateNumber("");
                    AutoSettingUtil.saveAvoidWayLimits(false);
                    if (AutoSettingFragment.this.settingView != null) {
                        AutoSettingFragment.this.settingView.setCarPlate(false, null);
                        AutoSettingFragment.this.settingView.setAvoidWayLimitsChecked(false);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
