/*
 * Shows and edits the navigation settings panel. The constructor inflates the layout and finds
 * each option view, wires most of them to one shared click listener, and seeds the route-avoid,
 * preview-map and auto-scale selections from NavigationConfig. The listener keeps exclusive option
 * groups consistent by toggling selected state and the matching radio indicator, and logs a
 * statistics event for most choices. Most choices live only in the views' selected state until
 * saveSettings reads them back and writes NavigationConfig, which happens when the back slide-in
 * animation ends or when reportRunnable runs. Day/night mode is the exception: setDayNightMode and
 * saveDayNightMode apply and store it on the click itself.
 */
package com.autonavi.auto.view;

import unnamed.StatisticsLogger2;

import unnamed.AppContextHolder2;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.fragment.AutoGasPreferenceFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.BaseScrollView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.minimap.drive.settings.AutoNaviSettingsVolumeView;
import com.autonavi.minimap.navigation.fragment.NavigationFragment;
import com.autonavi.minimap.navigation.search.NavigationSearchController;
import com.autonavi.map.util.MapSharePreference;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.AvoidRestrictManager;
import unnamed.AnimationCallback;
import unnamed.BaseMapService;
import unnamed.CameraResources;
import unnamed.NavigationConfig;
import com.autonavi.minimap.net.manager.task.CarRouteTask;
import unnamed.ServiceRegistry;
import unnamed.SkinManager;
import unnamed.SpeechCategoryProvider;
import unnamed.StatsRecorder;
import unnamed.ToastUtil;
import unnamed.ViewAnimationUtil;

public class AutoNavigationSettingsView extends LinearLayout {
    /**
     * Static, so it is shared by every instance; each constructor overwrites it with the
     * auto_navi_left_width dimension, and 180 is only the value before any instance exists.
     */
    public static int leftWidth = 180;
    private static ArrayList<String> pendingCodes = new ArrayList<>();
    /**
     * Static and shared by all instances; the constructor clears and refills it from the stored
     * gas station preference, so the most recently built panel decides its contents.
     */
    private static ArrayList<String> gasTypeCodes = new ArrayList<>();
    SettingsCallback settingsCallback;
    private String searchKeyword = "\u52a0\u6cb9\u7ad9";
    private View backButton;
    private BaseScrollView scrollView;
    public View alongWaySearchContainer;
    public View alongWaySearchSwitch;
    public View gasStationButton;
    public View atmButton;
    public View garageButton;
    public View toiletButton;
    private TextView avoidJamText;
    private View avoidJamItem;
    private View avoidHighwayItem;
    private View avoidChargeItem;
    private View usingHighwayItem;
    private View avoidJamRadio;
    private View avoidHighwayRadio;
    private View avoidChargeRadio;
    private View usingHighwayRadio;
    private TextView gasPreferenceText;
    private View overviewSmallMap;
    private TextView overviewMapText;
    private ImageButton overviewMapSelect;
    private View trafficSmallMap;
    private TextView trafficMapText;
    private ImageButton trafficMapSelect;
    /**
     * True when the overview small map is chosen and false when the traffic map is; it mirrors the
     * two select buttons' selected state and is written to the "PreviewMode" key by saveSettings.
     */
    private boolean overviewMapSelected;
    private NavigationFragment navigationFragment;
    private View brModeSimple;
    private View brModeDetail;
    private View brModeSimpleRadio;
    private View brModeDetailRadio;
    private AutoNaviSettingsVolumeView volumeView;
    private TextView brModeInfoText;
    /**
     * Holds the last day/night code applied by setDayNightMode (16 auto, 17 day, 18 night); -1
     * means no mode has been applied yet.
     */
    private int daynightMode = -1;
    View dayNightAuto;
    View dayNightDay;
    View dayNightNight;
    private View dayNightAutoRadio;
    private View dayNightDayRadio;
    private View dayNightNightRadio;
    private View separatorLeft;
    private View separatorRight;
    private TextView dayNightInfoText;
    private View settingRootView;
    /**
     * Wraps saveSettings so the same persistence step can run as a task, apart from the
     * back-button animation path.
     */
    private Runnable reportRunnable = new Runnable() {
        @Override
        public final void run() {
            saveSettings();
        }
    };
    /**
     * One listener serves every registered option view and dispatches by identity against the
     * fields, so a view only reacts if it is both stored in its field and registered here; the
     * else-if chain runs at most one branch per click.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View view) {
            boolean z;
            AutoNavigationSettingsView.reset();
            if (view == backButton) {
                // The back action runs two animations: contentView slides out and is set GONE (8)
                // when it ends, while settingRootView slides in and saveSettings runs only at the
                // end of that slide-in, so the choices are stored after the transition, not at tap
                // time.
                ViewAnimationUtil.slideOut(contentView, new AnimationCallback() {
                    @Override
                    public final void onAnimationEnd() {
                        contentView.setVisibility(8);
                    }
                });
                ViewAnimationUtil.slideIn(settingRootView, new AnimationCallback() {
                    @Override
                    public final void onAnimationEnd() {
                        saveSettings();
                    }
                });
                StatisticsLogger2.log("P00031", "B002");
            } else if (view == brModeDetail) {
                StatisticsLogger2.log("P00031", "B021");
                brModeDetail.setSelected(true);
                brModeSimple.setSelected(false);
                setViewVisible(brModeSimpleRadio, brModeSimple.isSelected());
                setViewVisible(brModeDetailRadio, brModeDetail.isSelected());
                brModeInfoText.setText(R.string.auto_navi_ns_br_mode_detail);
            } else if (view == brModeSimple) {
                StatisticsLogger2.log("P00031", "B022");
                brModeDetail.setSelected(false);
                brModeSimple.setSelected(true);
                setViewVisible(brModeSimpleRadio, brModeSimple.isSelected());
                setViewVisible(brModeDetailRadio, brModeDetail.isSelected());
                brModeInfoText.setText(R.string.auto_navi_ns_br_mode_simple);
            } else if (view == downMusicItem) {
                downMusicItem.setSelected(true);
                pauseMusicItem.setSelected(false);
                setViewVisible(downMusicRadio, downMusicItem.isSelected());
                setViewVisible(pauseMusicRadio, pauseMusicItem.isSelected());
                mixTypeInfoText.setText(R.string.auto_navi_down_music_simple_intro);
                // JSONObject.put with a non-null key and a string value does not throw
                // JSONException, so the catch only guards against a failure that these arguments
                // cannot cause.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("status", "压低音乐");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logged under event B025 with a fixed status label for the chosen item.
                StatisticsLogger2.log("P00031", "B025", jSONObject);
            } else if (view == pauseMusicItem) {
                downMusicItem.setSelected(false);
                pauseMusicItem.setSelected(true);
                setViewVisible(downMusicRadio, downMusicItem.isSelected());
                setViewVisible(pauseMusicRadio, pauseMusicItem.isSelected());
                mixTypeInfoText.setText(R.string.auto_navi_pause_music_simple_intro);
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("status", "暂停音乐");
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                StatisticsLogger2.log("P00031", "B025", jSONObject2);
            } else if (view == dayNightAuto) {
                StatisticsLogger2.log("P00031", "B015");
                AutoNavigationSettingsView.this.dayNightAuto.setSelected(true);
                AutoNavigationSettingsView.this.dayNightDay.setSelected(false);
                AutoNavigationSettingsView.this.dayNightNight.setSelected(false);
                AutoNavigationSettingsView.this.setDayNightMode(16);
                AutoNavigationSettingsView.this.saveDayNightMode();
            } else if (view == dayNightDay) {
                StatisticsLogger2.log("P00031", "B015");
                AutoNavigationSettingsView.this.dayNightAuto.setSelected(false);
                AutoNavigationSettingsView.this.dayNightDay.setSelected(true);
                AutoNavigationSettingsView.this.dayNightNight.setSelected(false);
                AutoNavigationSettingsView.this.setDayNightMode(17);
                AutoNavigationSettingsView.this.saveDayNightMode();
            } else if (view == dayNightNight) {
                StatisticsLogger2.log("P00031", "B015");
                AutoNavigationSettingsView.this.dayNightAuto.setSelected(false);
                AutoNavigationSettingsView.this.dayNightDay.setSelected(false);
                AutoNavigationSettingsView.this.dayNightNight.setSelected(true);
                AutoNavigationSettingsView.this.setDayNightMode(18);
                AutoNavigationSettingsView.this.saveDayNightMode();
            } else if (view == overviewMapSelect) {
                // Acts only when switching from the traffic map to the overview map; tapping the
                // already selected overview button changes nothing and logs nothing.
                if (!overviewMapSelected) {
                    overviewMapSelected = true;
                    overviewMapSelect.setSelected(overviewMapSelected);
                    trafficMapSelect.setSelected(!overviewMapSelected);
                    // The selected label gets auto_color_3197f1; the other label gets
                    // auto_color_ffffff in landscape and auto_color_212125 in portrait.
                    if (CameraResources.isLandscape()) {
                        overviewMapText.setTextColor(overviewMapSelected ? rootView.getContext().getResources().getColor(R.color.auto_color_3197f1) : rootView.getContext().getResources().getColor(R.color.auto_color_ffffff));
                        trafficMapText.setTextColor(!overviewMapSelected ? rootView.getContext().getResources().getColor(R.color.auto_color_3197f1) : rootView.getContext().getResources().getColor(R.color.auto_color_ffffff));
                    } else {
                        overviewMapText.setTextColor(overviewMapSelected ? rootView.getContext().getResources().getColor(R.color.auto_color_3197f1) : rootView.getContext().getResources().getColor(R.color.auto_color_212125));
                        trafficMapText.setTextColor(!overviewMapSelected ? rootView.getContext().getResources().getColor(R.color.auto_color_3197f1) : rootView.getContext().getResources().getColor(R.color.auto_color_212125));
                    }
                    JSONObject jSONObject3 = new JSONObject();
                    try {
                        jSONObject3.put("status", "\u5c0f\u5730\u56fe");
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    StatisticsLogger2.log("P00031", "B027", jSONObject3);
                }
            } else if (view == trafficMapSelect) {
                // Mirror of the overview branch: it acts only when the overview map is currently
                // chosen, so a second tap on the traffic button is ignored.
                if (overviewMapSelected) {
                    overviewMapSelected = false;
                    overviewMapSelect.setSelected(overviewMapSelected);
                    trafficMapSelect.setSelected(!overviewMapSelected);
                    if (CameraResources.isLandscape()) {
                        overviewMapText.setTextColor(overviewMapSelected ? rootView.getContext().getResources().getColor(R.color.auto_color_3197f1) : rootView.getContext().getResources().getColor(R.color.auto_color_ffffff));
                        trafficMapText.setTextColor(!overviewMapSelected ? rootView.getContext().getResources().getColor(R.color.auto_color_3197f1) : rootView.getContext().getResources().getColor(R.color.auto_color_ffffff));
                    } else {
                        overviewMapText.setTextColor(overviewMapSelected ? rootView.getContext().getResources().getColor(R.color.auto_color_3197f1) : rootView.getContext().getResources().getColor(R.color.auto_color_212125));
                        trafficMapText.setTextColor(!overviewMapSelected ? rootView.getContext().getResources().getColor(R.color.auto_color_3197f1) : rootView.getContext().getResources().getColor(R.color.auto_color_212125));
                    }
                    JSONObject jSONObject4 = new JSONObject();
                    try {
                        jSONObject4.put("status", "光柱图");
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                    }
                    StatisticsLogger2.log("P00031", "B027", jSONObject4);
                }
            } else if (view == autoScaleItem) {
                if (autoScaleSwitch.isSelected()) {
                    z = false;
                } else {
                    z = true;
                }
                autoScaleSwitch.setSelected(z);
                AutoNavigationSettingsView.updateAutoScaleStatus(AutoNavigationSettingsView.this, autoScaleSwitch.isSelected());
                JSONObject jSONObject5 = new JSONObject();
                try {
                    jSONObject5.put("status", autoScaleSwitch.isSelected() ? "\u5f00" : "\u5173");
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }
                StatisticsLogger2.log("P00031", "B026", jSONObject5);
            } else if (view == naviVoiceOriView) {
                StatisticsLogger2.log("P00031", "B012");
                // Opens the voice list screen by fragment class name and package through
                // navigationFragment.
                NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle("plugin.offline.OfflineTtsListFragment", "com.autonavi.amapauto");
                AutoNavigationSettingsView.this.navigationFragment.startFragment(nodeFragmentBundle);
            } else if (view == alongWaySearchSwitch) {
                // Opens the gas preference screen for a result under request code 103.
                AutoNavigationSettingsView.this.navigationFragment.startFragmentForResult(AutoGasPreferenceFragment.class, new NodeFragmentBundle(), 103);
            } else if (view == gasStationButton) {
                StatisticsLogger2.log("P00031", "B008");
                if (settingsCallback != null) {
                    NavigationSearchController.SearchType type = NavigationSearchController.SearchType.GAS_STATION;
                }
                AutoNavigationSettingsView.buildTypeObject(1);
            } else if (view == atmButton) {
                StatisticsLogger2.log("P00031", "B009");
                if (settingsCallback != null) {
                    NavigationSearchController.SearchType type = NavigationSearchController.SearchType.ATM;
                }
                AutoNavigationSettingsView.buildTypeObject(2);
            } else if (view == garageButton) {
                StatisticsLogger2.log("P00031", "B010");
                if (settingsCallback != null) {
                    NavigationSearchController.SearchType type = NavigationSearchController.SearchType.GARAGE;
                }
                AutoNavigationSettingsView.buildTypeObject(3);
            } else if (view == toiletButton) {
                StatisticsLogger2.log("P00031", "B011");
                if (settingsCallback != null) {
                    NavigationSearchController.SearchType type = NavigationSearchController.SearchType.WC;
                }
                AutoNavigationSettingsView.buildTypeObject(4);
            } else if (view == avoidJamItem) {
                StatisticsLogger2.log("P00031", "B004");
                if (!offlineAvailable) {
                    ToastUtil.show(navigationFragment.getResourceString(R.string.auto_ns_offline_avoid_tips));
                    return;
                }
                if (avoidJamItem.isSelected()) {
                    z = false;
                } else {
                    z = true;
                }
                avoidJamItem.setSelected(z);
                setViewVisible(avoidJamRadio, avoidJamItem.isSelected());
            } else if (avoidHighwayItem == view) {
                if (avoidHighwayItem.isSelected()) {
                    z = false;
                } else {
                    z = true;
                }
                avoidHighwayItem.setSelected(z);
                setViewVisible(avoidHighwayRadio, avoidHighwayItem.isSelected());
                if (avoidHighwayItem.isSelected()) {
                    usingHighwayItem.setSelected(false);
                    setViewVisible(usingHighwayRadio, usingHighwayItem.isSelected());
                }
                StatisticsLogger2.log("P00031", "B006");
            } else if (avoidChargeItem == view) {
                if (avoidChargeItem.isSelected()) {
                    z = false;
                } else {
                    z = true;
                }
                avoidChargeItem.setSelected(z);
                setViewVisible(avoidChargeRadio, avoidChargeItem.isSelected());
                if (avoidChargeItem.isSelected()) {
                    usingHighwayItem.setSelected(false);
                    setViewVisible(usingHighwayRadio, usingHighwayItem.isSelected());
                }
                StatisticsLogger2.log("P00031", "B005");
            } else if (usingHighwayItem == view) {
                if (usingHighwayItem.isSelected()) {
                    z = false;
                } else {
                    z = true;
                }
                usingHighwayItem.setSelected(z);
                setViewVisible(usingHighwayRadio, usingHighwayItem.isSelected());
                if (usingHighwayItem.isSelected()) {
                    avoidHighwayItem.setSelected(false);
                    avoidChargeItem.setSelected(false);
                    setViewVisible(avoidHighwayRadio, avoidHighwayItem.isSelected());
                    setViewVisible(avoidChargeRadio, avoidChargeItem.isSelected());
                }
                StatisticsLogger2.log("P00031", "B007");
            }
        }
    };
    /**
     * Gates the avoid-jam toggle in the click listener; it starts true.
     */
    private boolean offlineAvailable = true;
    private View rootView;
    private Context context;
    private View autoScaleItem;
    private TextView autoScaleSwitch;
    private TextView autoScaleInfoText;
    private View downMusicItem;
    private View pauseMusicItem;
    private View downMusicRadio;
    private View pauseMusicRadio;
    private TextView mixTypeInfoText;
    private TextView naviVoiceText;
    private View naviVoiceOriView;
    private View naviSettingFlag;
    /**
     * Assigned the inflated root in the constructor; the back action slides it out and sets it
     * GONE.
     */
    public View contentView;

    public interface SettingsCallback {
    }

    /**
     * Gravity 19 is CENTER_VERTICAL|LEFT and 21 is CENTER_VERTICAL|RIGHT, so the switch label sits
     * on the left when enabled and on the right when disabled; the open or close text comes from
     * AppContextHolder2.instance.
     */
    static void updateAutoScaleStatus(AutoNavigationSettingsView view, boolean enabled) {
        view.autoScaleSwitch.setGravity(enabled ? 19 : 21);
        view.autoScaleSwitch.setText(enabled ? AppContextHolder2.instance.getString(R.string.auto_setting_status_open)
                : AppContextHolder2.instance.getString(R.string.auto_setting_status_close));
        if (enabled) {
            view.autoScaleInfoText.setText(R.string.auto_navi_ns_auto_scale_open_info);
        } else {
            view.autoScaleInfoText.setText(R.string.auto_navi_ns_auto_scale_close_info);
        }
    }

    public AutoNavigationSettingsView(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        // Inflating with this as the root attaches the layout to this LinearLayout and returns
        // this, so rootView, view and contentView all refer to this panel itself.
        this.rootView = inflate(context2, R.layout.auto_navi_setting, this);
        ViewAnimationUtil.initView(this.rootView, null);
        this.context = context2;
        // Overwrites the shared static width on every construction.
        leftWidth = (int) this.context.getResources().getDimension(R.dimen.auto_navi_left_width);
        final View view = this.rootView;
        // Runs once after the first layout pass: it settles the root, initialises settingRootView
        // for animation and then removes itself, using the API 16+ method name or the older
        // deprecated one below it.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                ViewAnimationUtil.settleView(view);
                ViewAnimationUtil.initView(AutoNavigationSettingsView.this.settingRootView, null);
                if (Build.VERSION.SDK_INT >= 16) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        // Must be assigned in the constructor because the layout listener above reads it when the
        // first layout pass happens.
        this.settingRootView = view.findViewById(R.id.setting_root_view);
        this.backButton = view.findViewById(R.id.auto_setting_back);
        this.backButton.setOnClickListener(this.clickListener);
        // The scroll bar lines below are shown as VISIBLE (0), attached to this scroll view and
        // given an empty scroll listener.
        this.scrollView = (BaseScrollView) view.findViewById(R.id.scroll_view);
        ((GeneralScrollBtnBar) view.findViewById(R.id.setting_scroll_bar)).setVisibility(0);
        ((GeneralScrollBtnBar) view.findViewById(R.id.setting_scroll_bar)).attachScrollView(this.scrollView);
        ((GeneralScrollBtnBar) view.findViewById(R.id.setting_scroll_bar)).setScrollListener(new GeneralScrollBtnBar.ScrollListener() {
            @Override
            public final void onScrolled() {
            }
        });
        // No listener branch matches this view, so a tap on it only reaches the reset call;
        // registering it still makes the area take the click.
        view.findViewById(R.id.middle_space).setOnClickListener(this.clickListener);
        this.alongWaySearchContainer = view.findViewById(R.id.ns_along_way_search_details_container);
        this.alongWaySearchSwitch = view.findViewById(R.id.auto_ns_along_way_search_switch);
        this.gasStationButton = view.findViewById(R.id.gasoline_station_view);
        this.atmButton = view.findViewById(R.id.atm_view);
        this.garageButton = view.findViewById(R.id.garage_view);
        this.toiletButton = view.findViewById(R.id.toilet_view);
        this.avoidJamText = (TextView) view.findViewById(R.id.checkbox_avoid_jam);
        this.avoidJamItem = view.findViewById(R.id.checkbox_avoid_jam_item);
        this.avoidJamItem.setOnClickListener(this.clickListener);
        this.avoidHighwayItem = view.findViewById(R.id.checkbox_avoid_highway_item);
        this.avoidHighwayItem.setOnClickListener(this.clickListener);
        this.avoidChargeItem = view.findViewById(R.id.checkbox_avoid_charge_item);
        this.avoidChargeItem.setOnClickListener(this.clickListener);
        this.usingHighwayItem = view.findViewById(R.id.checkbox_using_highway_item);
        this.usingHighwayItem.setOnClickListener(this.clickListener);
        this.avoidJamRadio = view.findViewById(R.id.checkbox_avoid_jam_radio);
        this.avoidHighwayRadio = view.findViewById(R.id.checkbox_avoid_highway_radio);
        this.avoidChargeRadio = view.findViewById(R.id.checkbox_avoid_charge_radio);
        this.usingHighwayRadio = view.findViewById(R.id.checkbox_using_highway_radio);
        this.gasPreferenceText = (TextView) view.findViewById(R.id.auto_ns_gas_preference);
        this.overviewSmallMap = view.findViewById(R.id.overview_small_map);
        this.overviewMapText = (TextView) view.findViewById(R.id.auto_ic_overview_small_map_txt);
        this.overviewMapSelect = (ImageButton) view.findViewById(R.id.auto_ic_overview_small_map_select);
        this.overviewMapSelect.setOnClickListener(this.clickListener);
        this.trafficSmallMap = view.findViewById(R.id.traffic_small_map);
        this.trafficMapText = (TextView) view.findViewById(R.id.auto_ic_traffic_small_map_txt);
        this.trafficMapSelect = (ImageButton) view.findViewById(R.id.auto_ic_traffic_small_map_select);
        this.trafficMapSelect.setOnClickListener(this.clickListener);
        this.brModeSimple = view.findViewById(R.id.auto_ns_br_mode_simple);
        this.brModeSimple.setOnClickListener(this.clickListener);
        this.brModeDetail = view.findViewById(R.id.auto_ns_br_mode_detail);
        this.brModeDetail.setOnClickListener(this.clickListener);
        this.brModeSimpleRadio = view.findViewById(R.id.auto_ns_br_mode_simple_radio);
        this.brModeDetailRadio = view.findViewById(R.id.auto_ns_br_mode_detail_radio);
        // Looked up on this rather than view, which is the same tree; init runs before the skin
        // manager binds it.
        this.volumeView = (AutoNaviSettingsVolumeView) findViewById(R.id.auto_ns_volume_view);
        this.volumeView.init();
        SkinManager.getInstance().bind(this.volumeView, true);
        this.brModeInfoText = (TextView) view.findViewById(R.id.auto_ns_br_mode_txt_info);
        this.dayNightAuto = view.findViewById(R.id.auto_ns_daynight_mode_auto);
        this.dayNightAuto.setOnClickListener(this.clickListener);
        this.dayNightDay = view.findViewById(R.id.auto_ns_daynight_mode_day);
        this.dayNightDay.setOnClickListener(this.clickListener);
        this.dayNightNight = view.findViewById(R.id.auto_ns_daynight_mode_night);
        this.dayNightNight.setOnClickListener(this.clickListener);
        this.dayNightAutoRadio = view.findViewById(R.id.auto_ns_daynight_mode_auto_radio);
        this.dayNightDayRadio = view.findViewById(R.id.auto_ns_daynight_mode_day_radio);
        this.dayNightNightRadio = view.findViewById(R.id.auto_ns_daynight_mode_night_radio);
        this.separatorLeft = view.findViewById(R.id.ns_separator_left);
        this.separatorRight = view.findViewById(R.id.ns_separator_right);
        this.dayNightInfoText = (TextView) view.findViewById(R.id.auto_ns_daynight_mode_info);
        this.autoScaleItem = view.findViewById(R.id.auto_ns_auto_scale);
        this.autoScaleItem.setOnClickListener(this.clickListener);
        this.autoScaleSwitch = (TextView) view.findViewById(R.id.auto_ns_auto_scale_switch);
        this.autoScaleInfoText = (TextView) view.findViewById(R.id.auto_ns_auto_scale_info);
        this.downMusicItem = view.findViewById(R.id.auto_ns_down_music);
        this.downMusicItem.setOnClickListener(this.clickListener);
        this.pauseMusicItem = view.findViewById(R.id.auto_ns_pause_music);
        this.pauseMusicItem.setOnClickListener(this.clickListener);
        this.downMusicRadio = view.findViewById(R.id.auto_ns_down_music_radio);
        this.pauseMusicRadio = view.findViewById(R.id.auto_ns_pause_music_radio);
        this.mixTypeInfoText = (TextView) view.findViewById(R.id.auto_ns_mix_type_info);
        this.naviVoiceText = (TextView) view.findViewById(R.id.auto_navi_navi_voice_text);
        this.naviVoiceOriView = view.findViewById(R.id.auto_navi_navi_voice_ori_view);
        this.naviSettingFlag = view.findViewById(R.id.iv_navi_setting_flag);
        // contentView is the panel itself, which the back action slides out and hides.
        this.contentView = view;
        // Preference 1 adds "010102", 2 adds "010101", 3 adds both; 0 or any other value leaves
        // the list empty. The clear above keeps repeated construction from piling up duplicates.
        int gasStationPreference = NavigationConfig.getGasStationPreference();
        gasTypeCodes.clear();
        if (gasStationPreference == 1) {
            gasTypeCodes.add("010102");
        } else if (gasStationPreference == 2) {
            gasTypeCodes.add("010101");
        } else if (gasStationPreference == 3) {
            gasTypeCodes.add("010101");
            gasTypeCodes.add("010102");
        }
        // saveSettings writes back what the views show, so they start from the stored route
        // options, map option and auto scale: a panel left unchanged keeps them.
        String avoidCode = NavigationConfig.getAvoidCode();
        // Each option is chosen by a substring test on the stored code; example: a code of "2"
        // selects avoid-jam only, since it contains none of "4", "8" or "16".
        this.avoidJamItem.setSelected(avoidCode.contains("2"));
        this.avoidChargeItem.setSelected(avoidCode.contains("4"));
        this.avoidHighwayItem.setSelected(avoidCode.contains("8"));
        this.usingHighwayItem.setSelected(avoidCode.contains("16"));
        // Radios mirror the seeded selections: visible when selected, INVISIBLE otherwise.
        setViewVisible(this.avoidJamRadio, this.avoidJamItem.isSelected());
        setViewVisible(this.avoidChargeRadio, this.avoidChargeItem.isSelected());
        setViewVisible(this.avoidHighwayRadio, this.avoidHighwayItem.isSelected());
        setViewVisible(this.usingHighwayRadio, this.usingHighwayItem.isSelected());
        // Defaults to true, so with nothing stored the overview map is chosen.
        this.overviewMapSelected = NavigationConfig.getBoolean("PreviewMode", true);
        this.overviewMapSelect.setSelected(this.overviewMapSelected);
        this.trafficMapSelect.setSelected(!this.overviewMapSelected);
        // Auto scale also defaults to on when nothing is stored, and the label is refreshed to
        // match.
        this.autoScaleSwitch.setSelected(NavigationConfig.getBoolean("AutoScale", true));
        updateAutoScaleStatus(this, this.autoScaleSwitch.isSelected());
    }

    public static void reset() {
    }

    /**
     * Tolerates a null view; uses INVISIBLE (4) rather than GONE so hidden radios keep their
     * layout space.
     */
    private static void setViewVisible(View view, boolean z) {
        if (view != null) {
            view.setVisibility(z ? 0 : 4);
        }
    }

    /**
     * Codes 16, 17 and 18 select auto, day and night. Any other code clears all three, hides every
     * radio and leaves the separators and info text as they were; for example 99 makes the night
     * check false, so no branch below runs.
     */
    public final void setDayNightMode(int i) {
        boolean z;
        boolean z2 = true;
        // Skipped when the mode is unchanged. The -1 initial value makes sure the first call
        // always applies, even for code 16.
        if (this.daynightMode == -1 || i != this.daynightMode) {
            this.daynightMode = i;
            if (this.navigationFragment != null) {
                this.navigationFragment.getModuleService("module_service_drive");
            }
            // The selection set here repeats what the click listener set, so calling this method
            // alone keeps the three items, radios and text consistent.
            this.dayNightAuto.setSelected(i == 16);
            this.dayNightDay.setSelected(i == 17);
            View view = this.dayNightNight;
            if (i == 18) {
                z = true;
            } else {
                z = false;
            }
            view.setSelected(z);
            setViewVisible(this.dayNightAutoRadio, this.dayNightAuto.isSelected());
            setViewVisible(this.dayNightDayRadio, this.dayNightDay.isSelected());
            setViewVisible(this.dayNightNightRadio, this.dayNightNight.isSelected());
            // Auto shows the right separator, night shows the left one, day hides both; each case
            // also sets its own info text.
            if (this.dayNightAuto.isSelected()) {
                this.separatorRight.setVisibility(0);
                this.separatorLeft.setVisibility(4);
                this.dayNightInfoText.setText(R.string.auto_navi_ns_overview_mode_auto_info);
            } else if (this.dayNightDay.isSelected()) {
                this.separatorRight.setVisibility(4);
                this.separatorLeft.setVisibility(4);
                this.dayNightInfoText.setText(R.string.auto_navi_ns_overview_mode_day_info);
            } else {
                if (!this.dayNightNight.isSelected()) {
                    z2 = false;
                }
                if (z2) {
                    this.separatorRight.setVisibility(4);
                    this.separatorLeft.setVisibility(0);
                    this.dayNightInfoText.setText(R.string.auto_navi_ns_overview_mode_night_info);
                }
            }
        }
    }

    /**
     * Returning true consumes every touch that reaches the panel, so touches do not fall through
     * to views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Works in two phases: it first fills a JSON snapshot of current settings as display labels,
     * then persists route options, play style, music mode, preview map and auto scale from the
     * views' selected state.
     */
    public final void saveSettings() {
        JSONObject jSONObject = new JSONObject();
        try {
            // Assumes the view's Context implements SpeechCategoryProvider; any other context
            // makes this cast throw ClassCastException.
            jSONObject.put("speechCategory", ((SpeechCategoryProvider) this.context).getCategory());
            int dayNightMode = NavigationConfig.getDayNightMode();
            // Reads the stored day/night code, not the view; any code other than 16, 17 or 18
            // gives an empty string.
            jSONObject.put("dayNightMode", dayNightMode == 16 ? "\u81ea\u52a8" : dayNightMode == 17 ? "\u767d\u5929" : dayNightMode == 18 ? "\u9ed1\u591c" : "");
            // The service lookup may give null, in which case both collection point and
            // typewriting get the off label.
            BaseMapService baseMapService = (BaseMapService) ((ServiceRegistry) AppContextHolder2.instance).getService("automodule_service_basemap");
            jSONObject.put("collectionPointStatus", baseMapService != null && baseMapService.isCollectionPointEnabled() ? "\u5f00" : "\u5173");
            // bit flags: 1 = road safety cameras, 2 = traffic broadcast, 4 = warning broadcast
            int i = this.context.getSharedPreferences("Traffic_Config", 0).getInt(MapSharePreference.SharePreferenceKeyEnum.traffic_edog_config.toString(), 7);
            jSONObject.put("warningBroadcastStatus", (i & 4) == 4 ? "\u5f00" : "\u5173");
            jSONObject.put("roadSafetyCameraStatus", (i & 1) == 1 ? "\u5f00" : "\u5173");
            jSONObject.put("trafficBroadcastStatus", (i & 2) == 2 ? "\u5f00" : "\u5173");
            jSONObject.put("avoidRestrictStatus", AvoidRestrictManager.isEnabled() ? "\u5f00" : "\u5173");
            // A missing view or a cleared selection gives the off label for each route option.
            jSONObject.put("expresswayPriorityStatus", (usingHighwayItem == null || !usingHighwayItem.isSelected()) ? "\u5173" : "\u5f00");
            jSONObject.put("avoidExpresswayStatus", (avoidHighwayItem == null || !avoidHighwayItem.isSelected()) ? "\u5173" : "\u5f00");
            jSONObject.put("avoidTollStatus", (avoidChargeItem == null || !avoidChargeItem.isSelected()) ? "\u5173" : "\u5f00");
            jSONObject.put("avoidCongestionStatus", (avoidJamItem == null || !avoidJamItem.isSelected()) ? "\u5173" : "\u5f00");
            // Broadcast mode 1 maps to one label and any other value to the second.
            jSONObject.put("broadcastMode", NavigationConfig.getBroadcastMode() == 1 ? "\u7ecf\u5178\u7b80\u6d01" : "\u65b0\u624b\u8be6\u7ec6");
            String str;
            // Preferences 0 to 3 each map to a brand label; any other value is recorded as "-1".
            switch (NavigationConfig.getGasStationPreference()) {
                case 0:
                    str = "\u5168\u90e8\u54c1\u724c";
                    break;
                case 1:
                    str = "\u4e2d\u77f3\u6cb9";
                    break;
                case 2:
                    str = "\u4e2d\u77f3\u5316";
                    break;
                case 3:
                    str = "\u4e2d\u77f3\u6cb9\u548c\u4e2d\u77f3\u5316";
                    break;
                default:
                    str = "-1";
                    break;
            }
            jSONObject.put("gasStationPreference", str);
            jSONObject.put("typewritingStatus", baseMapService != null && baseMapService.isTypewritingEnabled() ? "\u5f00" : "\u5173");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // CarRouteTask turns the four selections into one avoid code, which always replaces the
        // stored one, even when it is unchanged.
        String buildAvoidCode = CarRouteTask.getRouteMethodBySelection(avoidJamItem.isSelected(), avoidChargeItem.isSelected(), avoidHighwayItem.isSelected(), usingHighwayItem.isSelected());
        if (settingsCallback != null) {
            buildAvoidCode.equals(NavigationConfig.getAvoidCode());
        }
        NavigationConfig.setAvoidCode(buildAvoidCode);
        // Play style is written only when one of the two items is selected; with neither selected
        // the stored value stays.
        if (brModeSimple.isSelected()) {
            NavigationConfig.setPlayStyle(1);
            StatsRecorder.getInstance().record("PlayStyle", "1");
        } else if (brModeDetail.isSelected()) {
            NavigationConfig.setPlayStyle(2);
            StatsRecorder.getInstance().record("PlayStyle", "2");
        }
        // Music mode follows the same rule: 3 for lowered music, 2 for paused, nothing written
        // when neither is selected.
        if (downMusicItem.isSelected()) {
            NavigationConfig.setMusicMode(3);
        } else if (pauseMusicItem.isSelected()) {
            NavigationConfig.setMusicMode(2);
        }
        // PreviewMode is written only when it differs from the stored value (read with default
        // true), while AutoScale is written every time.
        if (overviewMapSelected != NavigationConfig.getBoolean("PreviewMode", true)) {
            NavigationConfig.putBoolean("PreviewMode", overviewMapSelected);
        }
        NavigationConfig.putBoolean("AutoScale", autoScaleSwitch.isSelected());
    }

    /**
     * If no option is selected it falls back to 16, the auto code.
     */
    public final void saveDayNightMode() {
        int i;
        // Reads the three views' selected state, not the daynightMode field, so the stored code
        // matches what the panel shows.
        if (this.dayNightAuto.isSelected()) {
            i = 16;
        } else if (this.dayNightDay.isSelected()) {
            i = 17;
        } else {
            i = this.dayNightNight.isSelected() ? 18 : 16;
        }
        NavigationConfig.setDayNightMode(i);
    }

    /**
     * Wraps the given integer under the "type" key; a put failure is printed and the object comes
     * back without it.
     */
    static JSONObject buildTypeObject(int i) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }
}
