/*
 * Settings page for car navigation: it reads stored route, broadcast, display, voice and storage
 * options into checkboxes and labels when the view is created, and writes each change back as soon
 * as a checkbox or a choice dialog changes. Row clicks toggle checkboxes, and one shared
 * checked-change listener stores the new state; avoid-highway and avoid-toll are kept apart from
 * highway-first. Plate entry and storage switching run as child fragments, and their results come
 * back through onFragmentResult under request codes 1000, 1001 or 1002. A reset runs on a worker
 * thread that stores defaults and then posts to the main-looper uiHandler, which calls initParams
 * again to rebuild the labels from storage.
 */
package com.autonavi.auto;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.auto.dialog.AutoVoiceDlg;
import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.storage_switch.AutoOfflineSwitchStorageFragment;
import com.autonavi.auto.view.BaseScrollView;
import com.autonavi.auto.view.GeneralLeftBar;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.common.CC;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.manger.OfflineManager;
import com.autonavi.map.route.CarPlateInputFragment;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;
import com.autonavi.map.util.MapSharePreference.SharePreferenceName;
import com.autonavi.minimap.net.manager.task.CarRouteTask;
import com.autonavi.minimap.traffic.TrafficTools;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.plugin.PluginManager;
import com.autonavi.sdk.log.LogManager;
import com.sydedex.minimap.map.gmap.GLMapView.MapViewAutoStyle;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AutoOfflineLog;
import unnamed.AutoSettingConfig;
import unnamed.AutoEventDispatcher;
import unnamed.InputMethodSwitchConfig;
import unnamed.OfflineStorageUtil;
import unnamed.SpeechCategoryProvider;
import unnamed.TtsRequestManager;

/**
 * 设置页面
 */
public class AutoSettingFragmentEx extends NodeFragment implements View.OnClickListener {
    /**
     * Cache folder emptied by the clear-cache dialog. The path is built once, when the class
     * loads, from the external storage root, then FileUtil's data root, then a fixed tile
     * subfolder.
     */
    private static final String vmapCacheDir =
            Environment.getExternalStorageDirectory() + FileUtil.getDataRootPath() + "data/cache/vmap4tiles/";
    /**
     * 语音包名
     */
    public static final String[] voiceNames = {"林志玲", "郭德纲", "周星星", "广东话", "国语男声", "国语女声"};
    /**
     * 躲避拥堵
     */
    private View avoidJamLayout;
    /**
     * Disabled by initParams when AutoSettingConfig reports avoid-jam as unavailable; the row
     * click then leaves it unchanged.
     */
    private CheckBox avoidJamCheck;

    /**
     * 不走高速
     */
    private View avoidHighwayLayout;
    /**
     * Turning this on clears usingHighwayCheck; see checkedChangeListener.
     */
    private CheckBox avoidHighwayCheck;

    /**
     * 躲避收费
     */
    private View avoidChargeLayout;
    /**
     * Turning this on also clears usingHighwayCheck, the same as avoid-highway does.
     */
    private CheckBox avoidChargeCheck;

    /**
     * 高速优先
     */
    private View usingHighwayLayout;
    /**
     * Turning this on clears both avoidChargeCheck and avoidHighwayCheck, and either of those
     * turning on clears this box, so highway-first never stays on together with an avoid option.
     */
    private CheckBox usingHighwayCheck;

    /**
     * 避开限行
     */
    private RelativeLayout avoidLimitsLayout;
    /**
     * Set from RouteUtil in initParams and changed only by toggleAvoidLimits, a plate result for
     * request 1000, and plate removal; it is given no change listener.
     */
    private CheckBox avoidLimitsCheck;

    /**
     * 车牌1
     */
    private LinearLayout carPlateLayout;
    /**
     * 车牌2
     */
    private LinearLayout carPlateOptLayout;
    /**
     * Shows the stored plate. While a plate exists, carPlateLayout and carPlateOptLayout are shown
     * and carPlateTipText is hidden; with no plate it is the other way round.
     */
    private TextView carPlateText;
    private TextView carPlateDeleteView;
    private TextView carPlateEditorView;
    private TextView carPlateTipText;

    /**
     * 路况播报
     */
    private LinearLayout mapRoadStatusLayout;
    /**
     * Holds bit 2 of the shared traffic mask; see saveTrafficEDogConfig.
     */
    private CheckBox mapRoadStatusCheck;

    /**
     * 电子眼播报
     */
    private LinearLayout mapDogStatusLayout;
    /**
     * Holds bit 1 of the shared traffic mask.
     */
    private CheckBox mapDogStatusCheck;

    /**
     * 警示播报
     */
    private LinearLayout warnStatusLayout;
    /**
     * Holds bit 4 of the shared traffic mask.
     */
    private CheckBox warnStatusCheck;

    /**
     * 显示收藏点
     */
    private LinearLayout favoriteStatusLayout;
    /**
     * Stored under isSaveOverLay in prefs and read with a default of true.
     */
    private CheckBox favoriteStatusCheck;

    /**
     * 导航视角
     */
    private LinearLayout naviViewLayout;
    private TextView naviViewText;
    /**
     * Dialog order matters: position 0 stores 3Dperspective as true and position 1 stores it as
     * false.
     */
    String[] naviViewModes = {"3D", "2D"};

    /**
     * 车头朝向
     */
    private LinearLayout carModeLayout;
    private TextView carModeText;
    /**
     * Position 0 stores NaviMapMode as true and position 1 as false; updateCarModeText uses the
     * same order.
     */
    String[] carModes = {"车首上", "北首上"};

    /**
     * 日夜模式
     */
    private LinearLayout dayNightLayout;
    private TextView dayNightText;
    /**
     * Dialog positions 0, 1 and 2 map to the stored codes 16, 17 and 18.
     */
    String[] dayNightModes = {"自动", "白天", "黑夜"};

    /**
     * 配色方案
     */
    private LinearLayout mapColorLayout;
    /**
     * Every use of this label first checks it for null, so a layout without it simply skips the
     * color scheme text.
     */
    private TextView mapColorText;

    /**
     * 导航语音
     */
    private LinearLayout naviVoiceLayout;
    /**
     * Filled from the offline manager's current voice file name, or the default voice text when no
     * manager is available.
     */
    TextView naviVoiceText;
    /**
     * Red dot on the voice row; updateRedPoint shows it while the voice prefs flag
     * AutoVoice_redPoint is true.
     */
    private ImageView settingFlagView;

    /**
     * 导航存储
     */
    private LinearLayout naviSdLayout;
    /**
     * Shows the name from OfflineStorageUtil, or the name returned by the storage page under
     * request 1002.
     */
    private TextView naviSdText;

    /**
     * 清除缓存
     */
    private TextView clearCacheText;

    /**
     * 还原设置
     */
    private TextView resetText;

    /**
     * 关于我们
     */
    private TextView aboutText;

    /**
     * 输入法切换
     */
    private LinearLayout mapInputLayout;
    /**
     * Its row is hidden when InputMethodSwitchConfig reports no support, but initParams still
     * reads the stored input_method_switch value into it.
     */
    private CheckBox mapInputCheck;

    /**
     * SharedPreferences操作类
     */
    MapSharePreference prefs;

    /**
     * 资源管理类
     */
    Resources resources;

    /**
     * 车牌处理
     */
    CarPlateHandler carPlateHandler = new CarPlateHandler();

    /**
     * 是否在恢复出厂设置
     */
    private boolean isResetting = false;

    /**
     * Clears the plate when it receives message 100 and ignores every other code. Created by the
     * no-looper Handler constructor in a field initializer, it is bound to the looper of the
     * thread that constructs the fragment, so the reset worker thread can send 100 and have the
     * view changes run there.
     */
    final class CarPlateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            case 100:

                // Empties the stored plate and turns off avoid-limited routing, which
                // toggleAvoidLimits only allows with a plate, then swaps the plate rows for the
                // tip text.
                RouteUtil.putCarPlateNumber("");
                RouteUtil.setAvoidLimitedPath(false);

                carPlateLayout.setVisibility(View.GONE);
                carPlateOptLayout.setVisibility(View.GONE);
                carPlateTipText.setVisibility(View.VISIBLE);

                avoidLimitsCheck.setChecked(false);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Handles the delete and edit buttons on the plate row.
     */
    private OnClickListener carPlateClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            case com.autonavi.minimap.R.id.auto_ns_carplate_del:

                // Asks for confirmation first. The positive button, labelled cancel, does nothing;
                // the negative button, labelled delete, does the same clearing as CarPlateHandler
                // message 100, but directly in the dialog callback.
                CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(getActivity())
                        .setTitle(getActivity().getString(com.autonavi.minimap.R.string.route_car_plate_delete_confirm_msg))
                        .setPositiveButton("取消", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment dialog) {

                            }
                        }).setNegativeButton("删除", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public void onClick(NodeAlertDialogFragment dialog) {
                                RouteUtil.putCarPlateNumber("");
                                RouteUtil.setAvoidLimitedPath(false);
                                carPlateLayout.setVisibility(View.GONE);
                                carPlateOptLayout.setVisibility(View.GONE);
                                carPlateTipText.setVisibility(View.VISIBLE);
                                avoidLimitsCheck.setChecked(false);
                            }
                        }));
                break;

            // Editing uses request 1001, which onFragmentResult treats like 1000 for the plate
            // rows but without changing the avoid-limits option.
            case com.autonavi.minimap.R.id.auto_ns_carplate_editor:
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putBoolean("bundle_key_from_external", true);

                startFragmentForResult(CarPlateInputFragment.class, bundle, 1001);
                break;
            default:
                break;
            }
        }
    };


    /**
     * Routes child results by request code. Codes 1000 (plate asked for by the avoid-limits row)
     * and 1001 (plate edited) need ResultType.OK and a plate key. Code 1002 (storage switch) is
     * handled whatever the result type. Any other code does nothing beyond the super call.
     */
    @Override
    public void onFragmentResult(java.lang.Class<? extends com.autonavi.map.fragmentcontainer.NodeFragment> fragment, int requestCode, com.autonavi.map.fragmentcontainer.NodeFragment.ResultType resultType, NodeFragmentBundle resultData) {
        super.onFragmentResult(fragment, requestCode, resultType, resultData);

        if ((requestCode == 1000
                || requestCode == 1001)
                && resultType == ResultType.OK) {
            if (resultData != null && resultData.containsKey("bundle_key_car_plate_number")) {
                String plateNum = resultData.getString("bundle_key_car_plate_number");
                // A null or empty plate counts as no plate and returns the page to the tip text.
                boolean hasValue = (!TextUtils.isEmpty(plateNum));
                if (hasValue) {
                    carPlateText.setText(plateNum);

                    carPlateLayout.setVisibility(View.VISIBLE);
                    carPlateOptLayout.setVisibility(View.VISIBLE);
                    carPlateTipText.setVisibility(View.GONE);
                } else {
                    carPlateLayout.setVisibility(View.GONE);
                    carPlateOptLayout.setVisibility(View.GONE);
                    carPlateTipText.setVisibility(View.VISIBLE);
                }

                // Only the avoid-limits path changes the option here: a non-empty plate checks the
                // box and stores true, an empty one unchecks it and stores false.
                if (requestCode == 1000) {
                    avoidLimitsCheck.setChecked(hasValue);
                    RouteUtil.setAvoidLimitedPath(avoidLimitsCheck.isChecked());
                }
            }
        } else if (requestCode == 1002) {
            String resultStorageNameStr = null;
            if (resultData != null) {
                // A missing key yields an empty string, so null data, a missing key and an empty
                // name all fall back to reading the current storage name again.
                resultStorageNameStr = resultData.getString("storage_switch_result", "");
            }
            if (TextUtils.isEmpty(resultStorageNameStr)) {
                updateSdStorageText();
            } else {
                naviSdText.setText(resultStorageNameStr);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending reset and plate messages so neither handler rebuilds views after the
        // fragment is gone; a reset message posted later is skipped by uiHandler.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (carPlateHandler != null) {
            carPlateHandler.removeCallbacksAndMessages(null);
        }
        // Pairs with addListener in onViewCreated so TTS events stop reaching this page.
        TtsRequestManager.getInstance().removeListener(ttsRequestListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.autonavi.minimap.R.layout.fragment_auto_setting_ex, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resources = PluginManager.getApplication().getResources();

        // Registered here and removed in onDestroy; each event refreshes the voice red dot.
        TtsRequestManager.getInstance().addListener(ttsRequestListener);

        // prefs has to be set before any checkbox listener is attached and before initParams,
        // because both read or write through it.
        prefs = new MapSharePreference(SharePreferenceName.SharedPreferences);

        BaseScrollView bodyView = (BaseScrollView) view.findViewById(com.autonavi.minimap.R.id.auto_setting_body_ll);
        ((GeneralScrollBtnBar) view.findViewById(com.autonavi.minimap.R.id.auto_setting_right_bar)).setScrollTarget(bodyView);
        ((GeneralLeftBar) view.findViewById(com.autonavi.minimap.R.id.auto_setting_left_bar)).listener = new GeneralLeftBar.BackListener() {
            @Override
            public final void onBack() {
                JSONObject param = new JSONObject();
                try {
                    // Requires the host activity to implement SpeechCategoryProvider; otherwise
                    // this cast throws ClassCastException.
                    param.put("speechCategory", (((SpeechCategoryProvider) getActivity()).getSpeechCategory()));
                    param.put("dayNightMode", dayNightText.getText().toString());
                    param.put("headstockAngle", carModeText.getText().toString());
                    param.put("navigationAngle", naviViewText.getText().toString());
                    param.put("collectionPointStatus", favoriteStatusCheck.isChecked() ? "开" : "关");
                    param.put("warningBroadcastStatus", warnStatusCheck.isChecked() ? "开" : "关");
                    param.put("roadSafetyCameraStatus", mapDogStatusCheck.isChecked() ? "开" : "关");
                    param.put("trafficBroadcastStatus", mapRoadStatusCheck.isChecked() ? "开" : "关");
                    param.put("avoidRestrictStatus", avoidLimitsCheck.isChecked() ? "开" : "关");
                    param.put("expresswayPriorityStatus", usingHighwayCheck.isChecked() ? "开" : "关");
                    param.put("avoidExpresswayStatus", avoidHighwayCheck.isChecked() ? "开" : "关");
                    param.put("avoidTollStatus", avoidChargeCheck.isChecked() ? "开" : "关");
                    param.put("avoidCongestionStatus", avoidJamCheck.isChecked() ? "开" : "关");
                    // ReportMode 1 is logged as the concise mode; any other value, including the
                    // default 2, is logged as the detailed mode.
                    if (AutoSettingConfig.getInt("ReportMode", 2) == 1) {
                        param.put("broadcastMode", "经典简洁");
                    } else {
                        param.put("broadcastMode", "新手详细");
                    }

                    String oiltype = "-1";
                    // OilSearchMode codes 0 to 3 map to brand names; any other code is logged as
                    // -1.
                    switch (AutoSettingConfig.getInt("OilSearchMode", 0)) {
                        case 0:
                            oiltype = "全部品牌";
                            break;
                        case 1:
                            oiltype = "中石油";
                            break;
                        case 2:
                            oiltype = "中石化";
                            break;
                        case 3:
                            oiltype = "中石油和中石化";
                            break;
                        default:
                            oiltype = "-1";
                            break;
                    }
                    param.put("gasStationPreference", oiltype);
                    param.put("typewritingStatus", mapInputCheck.isChecked() ? "开" : "关");
                    if (mapColorText!=null){
                        param.put("mapStyle", mapColorText.getText());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogManager.actionLogAuto("P00015", "B001", param);
            }
        };

        // Each route-preference row toggles its checkbox through onClick, and the checkbox change
        // reaches checkedChangeListener, which stores the new route method.
        avoidJamLayout = view.findViewById(com.autonavi.amapauto.R.id.avoid_jam);
        avoidJamLayout.setOnClickListener(this);
        avoidJamCheck = (CheckBox) view.findViewById(com.autonavi.amapauto.R.id.checkbox_avoid_jam);
        avoidJamCheck.setOnCheckedChangeListener(checkedChangeListener);

        avoidHighwayLayout = view.findViewById(com.autonavi.amapauto.R.id.avoid_highway);
        avoidHighwayLayout.setOnClickListener(this);
        avoidHighwayCheck = (CheckBox) view.findViewById(com.autonavi.amapauto.R.id.checkbox_avoid_highway);
        avoidHighwayCheck.setOnCheckedChangeListener(checkedChangeListener);

        avoidChargeLayout = view.findViewById(com.autonavi.amapauto.R.id.avoid_charge);
        avoidChargeLayout.setOnClickListener(this);
        avoidChargeCheck = (CheckBox) view.findViewById(com.autonavi.amapauto.R.id.checkbox_avoid_charge);
        avoidChargeCheck.setOnCheckedChangeListener(checkedChangeListener);

        usingHighwayLayout = view.findViewById(com.autonavi.amapauto.R.id.using_highway);
        usingHighwayLayout.setOnClickListener(this);
        usingHighwayCheck = (CheckBox) view.findViewById(com.autonavi.amapauto.R.id.checkbox_using_highway);
        usingHighwayCheck.setOnCheckedChangeListener(checkedChangeListener);

        avoidLimitsLayout = (RelativeLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_avoidwaylimits_rl);
        avoidLimitsLayout.setOnClickListener(this);
        avoidLimitsCheck = (CheckBox) view.findViewById(com.autonavi.minimap.R.id.auto_ns_avoidwaylimits_checkbox);
        // Not clickable, so taps go to the row, whose onClick calls toggleAvoidLimits.
        avoidLimitsCheck.setClickable(false);

        // 车牌
        carPlateLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_carplate_ll);
        carPlateOptLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_carplate_opt_ll);
        carPlateText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_carplate_tv);
        carPlateDeleteView = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_carplate_del);
        carPlateDeleteView.setOnClickListener(carPlateClickListener);
        carPlateEditorView = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_carplate_editor);
        carPlateEditorView.setOnClickListener(carPlateClickListener);
        carPlateTipText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_carplate_tip_ll);

        // The three broadcast checkboxes share one stored bit mask, and a change to any of them
        // rewrites all three bits.
        mapRoadStatusLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_maproad_status_ll);
        mapRoadStatusLayout.setOnClickListener(this);
        mapRoadStatusCheck = (CheckBox) view.findViewById(com.autonavi.minimap.R.id.auto_ns_maproad_status_checkbox);
        mapRoadStatusCheck.setOnCheckedChangeListener(checkedChangeListener);
        mapDogStatusLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_mapdog_status_ll);
        mapDogStatusLayout.setOnClickListener(this);
        mapDogStatusCheck = (CheckBox) view.findViewById(com.autonavi.minimap.R.id.auto_ns_mapdog_status_checkbox);
        mapDogStatusCheck.setOnCheckedChangeListener(checkedChangeListener);

        warnStatusLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_warn_status_ll);
        warnStatusLayout.setOnClickListener(this);
        warnStatusCheck = (CheckBox) view.findViewById(com.autonavi.minimap.R.id.auto_ns_warn_status_checkbox);
        warnStatusCheck.setOnCheckedChangeListener(checkedChangeListener);

        favoriteStatusLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_favorite_status_ll);
        favoriteStatusLayout.setOnClickListener(this);
        favoriteStatusCheck = (CheckBox) view.findViewById(com.autonavi.minimap.R.id.auto_ns_favorite_status_checkbox);
        favoriteStatusCheck.setOnCheckedChangeListener(checkedChangeListener);

        naviViewLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_naviview_ll);
        // These rows open choice dialogs or other pages through modeClickListener instead of
        // toggling a checkbox.
        naviViewLayout.setOnClickListener(modeClickListener);
        naviViewText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_naviview_tv);

        carModeLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_carmode_ll);
        carModeLayout.setOnClickListener(modeClickListener);
        carModeText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_carmode_tv);

        dayNightLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_daynight_mode_ll);
        dayNightLayout.setOnClickListener(modeClickListener);
        dayNightText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_daynight_mode_tv);

        mapColorLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_map_color_style);
        mapColorLayout.setOnClickListener(modeClickListener);
        mapColorText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_mapcolor_style_tv);

        naviVoiceLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_navi_voice_ll);
        naviVoiceLayout.setOnClickListener(modeClickListener);
        naviVoiceText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_navi_voice_tv);
        settingFlagView = (ImageView) view.findViewById(com.autonavi.minimap.R.id.iv_menu_item_setting_flag);

        naviSdLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_navi_sd_ll);
        naviSdLayout.setOnClickListener(modeClickListener);
        naviSdText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_navi_sd_tv);

        clearCacheText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_clear_cache_tv);
        clearCacheText.setOnClickListener(clearCacheClickListener);

        resetText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_reset_tv);
        resetText.setOnClickListener(resetClickListener);

        aboutText = (TextView) view.findViewById(com.autonavi.minimap.R.id.auto_ns_about_tv);
        aboutText.setOnClickListener(aboutClickListener);

        // Placeholder shown in place of the input-method row when switching is not supported.
        LinearLayout emptyInputModiftLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_setting_empty_layout);


        mapInputLayout = (LinearLayout) view.findViewById(com.autonavi.minimap.R.id.auto_ns_mapinput_status_ll);
        mapInputLayout.setOnClickListener(this);
        mapInputCheck = (CheckBox) view.findViewById(com.autonavi.minimap.R.id.auto_ns_mapinput_status_checkbox);
        mapInputCheck.setOnCheckedChangeListener(checkedChangeListener);

        InputMethodSwitchConfig.getInstance();
        if (InputMethodSwitchConfig.isInputMethodSwitchSupported()) {
            emptyInputModiftLayout.setVisibility(View.GONE);
            mapInputLayout.setVisibility(View.VISIBLE);
        } else {
            emptyInputModiftLayout.setVisibility(View.VISIBLE);
            mapInputLayout.setVisibility(View.GONE);
        }
        // Runs last, after every view is bound and every listener attached. As a result, any
        // setChecked in initParams that changes a box also runs checkedChangeListener, which
        // writes that value back.
        initParams();//初始化数据

    }

    /**
     * Loads every setting from storage into the views. It is called from onViewCreated and again
     * by uiHandler after a reset, so it has to work on views that are already filled.
     */
    private void initParams() {
        // 路线偏好
        String routingStr = RouteUtil.getLastRoutingChoice();
        // An empty stored choice leaves the four route boxes as they are and skips the avoid-jam
        // availability check. Otherwise each option is on when the string contains its number as a
        // substring; a string such as "48" checks avoid-toll and avoid-highway and leaves
        // avoid-jam and highway-first off.
        if (!TextUtils.isEmpty(routingStr)) {
            if (!AutoSettingConfig.isAvoidJamAvailable()) {
                avoidJamCheck.setChecked(false);
                avoidJamCheck.setEnabled(false);
            } else {
                avoidJamCheck.setChecked(routingStr.contains("2"));
            }
            avoidChargeCheck.setChecked(routingStr.contains("4"));
            avoidHighwayCheck.setChecked(routingStr.contains("8"));
            usingHighwayCheck.setChecked(routingStr.contains("16"));
        }
        // Runs whether or not a choice was stored, so the label colors always match the boxes.
        updateRouteOptionColors(avoidJamCheck.isChecked(), avoidChargeCheck.isChecked(), avoidHighwayCheck.isChecked(),
                usingHighwayCheck.isChecked());

        // 限行
        avoidLimitsCheck.setChecked(RouteUtil.isAvoidLimitedPath());
        AutoOfflineLog.log("{?} -> initParam : 避开限行  = {?}", this, RouteUtil.isAvoidLimitedPath());

        // 车牌
        String carPlate = RouteUtil.getCarPlateNumber();

        // Only a stored plate changes the rows; with none they keep whatever visibility they
        // already have.
        if (!TextUtils.isEmpty(carPlate)) {
            carPlateText.setText(carPlate);
            carPlateLayout.setVisibility(View.VISIBLE);
            carPlateOptLayout.setVisibility(View.VISIBLE);
            carPlateTipText.setVisibility(View.GONE);
        }

        // 路况、电子眼与警示播报
        int trafficMode = TrafficTools.getTrafficEDogConfig(CC.getApplication());
        // Decodes the stored bit mask into the three broadcast boxes.
        updateDetectedTrafficMode(trafficMode);

        // 显示收藏点
        favoriteStatusCheck.setChecked(prefs.getBooleanValue(SharePreferenceKeyEnum.isSaveOverLay, true));
        AutoOfflineLog.log("{?} -> initParam : 显示收藏点  = {?}", this,
                prefs.getBooleanValue(SharePreferenceKeyEnum.isSaveOverLay, true));

        // 导航视角
        updateNaviViewMode();

        //车头朝向
        updateCarModeText(AutoSettingConfig.getBoolean("NaviMapMode", true));


        // 日夜模式
        updateDayNightMode();

        if (mapColorText != null) {
            // Looks up the stored style entry by the lowercased name of the map view's current
            // auto style and shows that entry's display name.
            mapColorText.setText(AutoSettingConfig.getMapStyle(getMapView().getAutoStyle().toString().toLowerCase()).getName());
        }
        // 导航语音
        updateVoiceMode();

        // 导航存储介质
        updateSdStorageText();

        // 输入法切换
        mapInputCheck.setChecked(prefs.getBooleanValue(SharePreferenceKeyEnum.input_method_switch, false));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on every resume, so a voice change made while the page was hidden shows up.
        updateVoiceMode();
        updateRedPoint();
    }

    /**
     * Row taps only toggle checkboxes, and checkedChangeListener writes the stored value when the
     * toggle fires it. The avoid-limits row is the exception and goes to toggleAvoidLimits.
     */
    @Override
    public void onClick(View view) {
        AutoOfflineLog.log("{?} -> onClick : v.getId = {?}", this, view.getId());

        switch (view.getId()) {
        case com.autonavi.amapauto.R.id.avoid_jam: // 躲避拥堵
            // A disabled avoid-jam box stays as it is; initParams disables it when the option is
            // unavailable.
            if (avoidJamCheck.isEnabled()) {
                avoidJamCheck.toggle();
            }
            break;
        case com.autonavi.amapauto.R.id.avoid_charge: // 躲避收费
            avoidChargeCheck.toggle();
            break;
        case com.autonavi.amapauto.R.id.avoid_highway: // 不走高速
            avoidHighwayCheck.toggle();
            break;
        case com.autonavi.amapauto.R.id.using_highway: // 高速优先
            usingHighwayCheck.toggle();
            break;
        // Goes through toggleAvoidLimits because turning the option on may first need a plate.
        case com.autonavi.minimap.R.id.auto_ns_avoidwaylimits_rl: // 避开限行
            toggleAvoidLimits();
            break;
        case com.autonavi.minimap.R.id.auto_ns_maproad_status_ll: // 路况播报
            mapRoadStatusCheck.toggle();
            break;
        case com.autonavi.minimap.R.id.auto_ns_mapdog_status_ll: // 电子眼播报
            mapDogStatusCheck.toggle();
            break;
        case com.autonavi.minimap.R.id.auto_ns_warn_status_ll: // 警示播报
            warnStatusCheck.toggle();
            break;
        case com.autonavi.minimap.R.id.auto_ns_favorite_status_ll: // 显示收藏点
            favoriteStatusCheck.toggle();
            break;
        case com.autonavi.minimap.R.id.auto_ns_mapinput_status_ll: // 输入法切换
            mapInputCheck.toggle();
            break;
        default:
            break;
        }
    }

    /**
     * Resets all four route labels to the normal setting color, then paints each checked one
     * white; the first parameter drives avoidJamCheck.
     */
    private void updateRouteOptionColors(boolean detectRoutes, boolean avoidCharge, boolean avoidHighway,
            boolean usingHighway) {
        avoidJamCheck.setTextColor(getResources().getColor(com.autonavi.amapauto.R.color.auto_setting_text_color));
        avoidChargeCheck.setTextColor(getResources().getColor(com.autonavi.amapauto.R.color.auto_setting_text_color));
        avoidHighwayCheck.setTextColor(getResources().getColor(com.autonavi.amapauto.R.color.auto_setting_text_color));
        usingHighwayCheck.setTextColor(getResources().getColor(com.autonavi.amapauto.R.color.auto_setting_text_color));
        if (detectRoutes) {
            avoidJamCheck.setTextColor(getResources().getColor(com.autonavi.amapauto.R.color.white));
        }
        if (avoidCharge) {
            avoidChargeCheck.setTextColor(getResources().getColor(com.autonavi.amapauto.R.color.white));
        }
        if (avoidHighway) {
            avoidHighwayCheck.setTextColor(getResources().getColor(com.autonavi.amapauto.R.color.white));
        }
        if (usingHighway) {
            usingHighwayCheck.setTextColor(getResources().getColor(com.autonavi.amapauto.R.color.white));
        }
    }

    /**
     * Without a stored plate the option can't be turned on directly: the plate input page opens
     * with request 1000, and onFragmentResult then sets the option from the entered plate. With a
     * plate, it flips the box and stores the new state in RouteUtil.
     */
    private void toggleAvoidLimits() {
        if (TextUtils.isEmpty(RouteUtil.getCarPlateNumber())) {
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putBoolean("bundle_key_from_external", true);

            startFragmentForResult(CarPlateInputFragment.class, bundle, 1000);
        } else {
            avoidLimitsCheck.toggle();
            RouteUtil.setAvoidLimitedPath(avoidLimitsCheck.isChecked());
        }
    }

    /**
     * Single listener for the setting checkboxes. It finds the source by identity and stores that
     * setting: route boxes as one combined method from CarRouteTask saved with
     * AutoSettingConfig.setRouteMethod, broadcast boxes as one bit mask, and the rest directly in
     * prefs.
     */
    private OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // The this in this log is the anonymous listener, not the fragment.
            AutoOfflineLog.log("{?} -> CheckBox.onCheckedChanged : isChecked = {?}", this, isChecked);

            if (mapRoadStatusCheck == button) {

                saveTrafficEDogConfig(mapDogStatusCheck.isChecked(), mapRoadStatusCheck.isChecked(),
                        warnStatusCheck.isChecked());
                AutoOfflineLog.log("{?} -> onCheckedChanged : mMapRoadStatusCB.isChecked = {?}", this,
                        mapRoadStatusCheck.isChecked());
            } else if (mapDogStatusCheck == button) {
                AutoOfflineLog.log("{?} -> onCheckedChanged : mMapDogStatusCB.isChecked = {?}", this,
                        mapDogStatusCheck.isChecked());
                saveTrafficEDogConfig(mapDogStatusCheck.isChecked(), mapRoadStatusCheck.isChecked(),
                        warnStatusCheck.isChecked());
            } else if (avoidJamCheck == button) {
                // Avoid-jam excludes no other option; it only recomputes, repaints and stores the
                // combined method.
                String method = CarRouteTask.getRouteMethodBySelection(avoidJamCheck.isChecked(),
                        avoidChargeCheck.isChecked(), avoidHighwayCheck.isChecked(), usingHighwayCheck.isChecked());

                updateRouteOptionColors(avoidJamCheck.isChecked(), avoidChargeCheck.isChecked(),
                        avoidHighwayCheck.isChecked(), usingHighwayCheck.isChecked());

                AutoSettingConfig.setRouteMethod(method);
            } else if (avoidHighwayCheck == button) {
                // Avoid-highway excludes highway-first. Unchecking usingHighwayCheck runs this
                // listener again for that box, which saves an intermediate method; the save below
                // then stores the final combination.
                if (isChecked) {
                    usingHighwayCheck.setChecked(false);
                }
                String method = CarRouteTask.getRouteMethodBySelection(avoidJamCheck.isChecked(),
                        avoidChargeCheck.isChecked(), avoidHighwayCheck.isChecked(), usingHighwayCheck.isChecked());

                updateRouteOptionColors(avoidJamCheck.isChecked(), avoidChargeCheck.isChecked(),
                        avoidHighwayCheck.isChecked(), usingHighwayCheck.isChecked());

                AutoSettingConfig.setRouteMethod(method);
            } else if (avoidChargeCheck == button) {
                if (isChecked) {
                    usingHighwayCheck.setChecked(false);
                }
                String method = CarRouteTask.getRouteMethodBySelection(avoidJamCheck.isChecked(),
                        avoidChargeCheck.isChecked(), avoidHighwayCheck.isChecked(), usingHighwayCheck.isChecked());

                updateRouteOptionColors(avoidJamCheck.isChecked(), avoidChargeCheck.isChecked(),
                        avoidHighwayCheck.isChecked(), usingHighwayCheck.isChecked());

                AutoSettingConfig.setRouteMethod(method);
            } else if (usingHighwayCheck == button) {
                // Highway-first excludes both avoid options, and each setChecked(false) runs this
                // listener again before the final save below. For example, with avoid-toll on,
                // checking highway-first ends with highway-first on and both avoid boxes off.
                if (isChecked) {
                    avoidChargeCheck.setChecked(false);
                    avoidHighwayCheck.setChecked(false);
                }
                String method = CarRouteTask.getRouteMethodBySelection(avoidJamCheck.isChecked(),
                        avoidChargeCheck.isChecked(), avoidHighwayCheck.isChecked(), usingHighwayCheck.isChecked());

                updateRouteOptionColors(avoidJamCheck.isChecked(), avoidChargeCheck.isChecked(),
                        avoidHighwayCheck.isChecked(), usingHighwayCheck.isChecked());

                AutoSettingConfig.setRouteMethod(method);
            } else if (avoidLimitsCheck == button) {
                toggleAvoidLimits();
            } else if (warnStatusCheck == button) {
                AutoOfflineLog.log("{?} -> onCheckedChanged : mSettingWarnStatusCB.isChecked = {?}", this,
                        warnStatusCheck.isChecked());
                saveTrafficEDogConfig(mapDogStatusCheck.isChecked(), mapRoadStatusCheck.isChecked(),
                        warnStatusCheck.isChecked());
            } else if (favoriteStatusCheck == button) {
                // Written straight to prefs, the same key initParams reads with a default of true.
                prefs.putBooleanValue(SharePreferenceKeyEnum.isSaveOverLay, favoriteStatusCheck.isChecked());
                AutoOfflineLog.log("{?} -> onCheckedChanged : mSettingFavoriteStatusCB.isChecked = {?}", this,
                        favoriteStatusCheck.isChecked());

            } else if (mapInputCheck == button) {
                prefs.putBooleanValue(SharePreferenceKeyEnum.input_method_switch, mapInputCheck.isChecked());
                AutoOfflineLog.log("{?} -> onCheckedChanged : mInputMethodCB.isChecked = {?}", this,
                        mapInputCheck.isChecked());
            }
        }
    };

    /**
     * 位标志：1 电子眼，2 路况，4 警示
     */
    private void saveTrafficEDogConfig(boolean showEDog, boolean showMapRoad, boolean showEJam) {
        // The first assignment replaces the 0. Bits 2 and 4 are still clear when they are XORed
        // in, so XOR works like OR here. Example: eye on, road off, warn on gives 1, then 1, then
        // 1 ^ 4 = 5; all three on gives 7.
        int mode = 0;
        mode = showEDog ? 1 : 0;

        mode = showMapRoad ? (mode ^ 2) : mode;

        mode = showEJam ? (mode ^ 4) : mode;

        // The mask is stored first and then handed to AutoNaviEngine.openTrafficDog. The reset
        // thread calls this too, so it also runs off the UI thread.
        TrafficTools.saveTrafficEDogConfig(getActivity(), mode);

        AutoNaviEngine.getInstance().openTrafficDog(mode);
    }


    /**
     * Reverse of saveTrafficEDogConfig: each box is on when its bit is set, so a mask of 5 checks
     * the electronic-eye and warning boxes and unchecks road status. Each box that changes runs
     * checkedChangeListener, which saves the mask again.
     */
    private void updateDetectedTrafficMode(int mode) {
        AutoOfflineLog.log("{?} -> updateDetectedTrafficMode : mode = {?}", this, mode);
        mapDogStatusCheck.setChecked((mode & 1) == 1);
        mapRoadStatusCheck.setChecked((mode & 2) == 2);
        warnStatusCheck.setChecked((mode & 4) == 4);
    }

    /**
     * Rows that pick from a list or open another page. Dialog choices are written to
     * AutoSettingConfig and the label is then refreshed. The map color choice is also applied to
     * the map view at once.
     */
    private OnClickListener modeClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int index;
            switch (view.getId()) {
            case com.autonavi.minimap.R.id.auto_ns_naviview_ll: // 导航视角
                AutoOfflineLog.log("{?} -> mModelClickListener : 导航视角...", this);
                // Preselects 3D (index 0) when 3Dperspective is true or unset.
                index = AutoSettingConfig.getBoolean("3Dperspective", true) ? 0 : 1;
                AutoVoiceDlg.showChoiceDialog(new AutoVoiceDlg.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String name) {
                        AutoOfflineLog.log("{?} -> mModelClickListener auto_ns_naviview_ll : position = {?} ,name = {?}",
                                this, position, name);
                        if (position == 0) {
                            AutoSettingConfig.putBoolean("3Dperspective", true);
                        } else {
                            AutoSettingConfig.putBoolean("3Dperspective", false);
                        }
                        updateNaviViewMode();
                    }
                }, naviViewModes, index);
                break;
            case com.autonavi.minimap.R.id.auto_ns_carmode_ll: // 车头朝向
                AutoOfflineLog.log("{?} -> mModelClickListener : 导航朝向...", this);
                // Preselects 车首上 (index 0) when NaviMapMode is true or unset.
                index = AutoSettingConfig.getBoolean("NaviMapMode", true) ? 0 : 1;
                AutoVoiceDlg.showChoiceDialog(new AutoVoiceDlg.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String name) {
                        AutoOfflineLog.log("{?} -> mModelClickListener auto_ns_carmode_ll : position = {?} ,name = {?}",
                                this, position, name);

                        if (position == 0) {
                            AutoSettingConfig.putBoolean("NaviMapMode", true);
                            AutoOfflineLog.log("{?} -> saveCarMode : 导航朝向 carMode = {?}",
                                    AutoSettingFragmentEx.this, true);
                            updateCarModeText(true);
                        } else {
                            AutoSettingConfig.putBoolean("NaviMapMode", false);
                            AutoOfflineLog.log("{?} -> saveCarMode : 导航朝向 carMode = {?}",
                                    AutoSettingFragmentEx.this, false);
                            updateCarModeText(false);
                        }
                    }
                }, carModes, index);
                break;

            case com.autonavi.minimap.R.id.auto_ns_daynight_mode_ll: // 日夜模式
                // 16:自动,17:白天,18:黑夜
                int dayNightMode = AutoSettingConfig.getDayNightMode();
                // Stored codes 16, 17 and 18 become dialog indices 0, 1 and 2. Any other code is
                // passed through unchanged as the index; for example, 1 preselects 白天.
                if (dayNightMode == 16) {
                    index = 0;
                } else if (dayNightMode == 17) {
                    index = 1;
                } else if (dayNightMode == 18) {
                    index = 2;
                } else {
                    index = dayNightMode;
                }

                AutoOfflineLog.log("{?} -> mModelClickListener : 昼夜模式 index = {?}", this, index);

                AutoVoiceDlg.showChoiceDialog(new AutoVoiceDlg.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String name) {
                        AutoOfflineLog
                                .log("{?} -> mModelClickListener auto_ns_daynight_mode_ll : position = {?} ,name = {?}",
                                        this, position, name);

                        // A position outside 0 to 2 stores nothing, and updateDayNightMode then
                        // keeps showing the old value.
                        if (position == 0) {
                            AutoSettingConfig.setDayNightMode(16);
                        } else if (position == 1) {
                            AutoSettingConfig.setDayNightMode(17);
                        } else if (position == 2) {
                            AutoSettingConfig.setDayNightMode(18);
                        }

                        updateDayNightMode();
                    }

                }, dayNightModes, index);

                break;

            case com.autonavi.minimap.R.id.auto_ns_map_color_style:

                // Lists every MapViewAutoStyle by display name in enum order, so a dialog position
                // indexes straight back into styles.
                final MapViewAutoStyle[] styles = MapViewAutoStyle.values();
                String[] names = new String[styles.length];
                MapViewAutoStyle currentStyle = getMapView().getAutoStyle();
                int currentNewStyle = 0;

                // Preselects the style whose name matches the map's current one. With no match the
                // index stays 0, and if two styles share a name the later one wins.
                for (int i = 0; i < styles.length; i++) {
                    if (styles[i].getName().equals(currentStyle.getName())) {
                        currentNewStyle = i;
                    }
                    names[i] = styles[i].getName();
                }

                AutoOfflineLog.log("{?} -> mModelClickListener : 配色方案 index = {?}", this, currentNewStyle);
                AutoVoiceDlg.showStyleChoiceDialog(new AutoVoiceDlg.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String name) {
                        AutoOfflineLog
                                .log("{?} -> mModelClickListener auto_ns_map_color_style : position = {?} ,name = {?}",
                                        this, position, name);

                        // Stores the lowercased enum constant name, the same form initParams and
                        // the reset use, then restyles the map while keeping its current mode,
                        // time, mode state and channel.
                        AutoSettingConfig.setMapStyle(styles[position].toString().toLowerCase());

                        getMapView().autoSetMapModeAndStyle(getMapView().getMapMode(), getMapView().getMapInTime(),
                                getMapView().getMapModeState(), getMapView().getAutoChannel(), styles[position]);

                        if (mapColorText != null) {
                            mapColorText.setText(styles[position].getName());
                        }

                    }
                }, names, currentNewStyle);

                break;

            case com.autonavi.minimap.R.id.auto_ns_navi_voice_ll: // 导航语音
                // Opens the voice page through the offline manager; if the factory or the manager
                // is null, the tap does nothing.
                MapInterfaceFactory interfaceFactory = MapInterfaceFactory.getInstance();
                if (interfaceFactory != null) {
                    OfflineManager offlineManager = interfaceFactory.getOfflineManager();
                    if (offlineManager != null) {
                        offlineManager.go2StartAutoVoiceFragment();
                    }
                }
                break;

            case com.autonavi.minimap.R.id.auto_ns_navi_sd_ll: // 导航存储
                // Request 1002: the storage page's result name is shown, or the name is read again
                // when the result is empty.
                startFragmentForResult(AutoOfflineSwitchStorageFragment.class,
                        1002);
                break;
            default:
                break;
            }
        }
    };

    /**
     * Reads 3Dperspective, defaulting to true, and shows 3D or 2D; a null label is only logged.
     */
    private void updateNaviViewMode() {
        boolean is3Dperspective = AutoSettingConfig.getBoolean("3Dperspective", true);
        AutoOfflineLog.log("{?} -> updateNaviViewMode : 导航视角 is3D = {?}", this, is3Dperspective);
        if (naviViewText == null) {
            AutoOfflineLog.log("{?} -> updateNaviViewMode : mSettingNaviView = null", this);
        } else {
            if (is3Dperspective) {
                naviViewText.setText("3D");
            } else {
                naviViewText.setText("2D");
            }
        }
    }

    /**
     * 更新车头朝向
     */
    private void updateCarModeText(boolean isBirdview) {
        // true shows the first carModes entry and false the second, the same order as the dialog
        // positions.
        if (isBirdview) {
            carModeText.setText("车首上");
        } else {
            carModeText.setText("北首上");
        }
    }

    /**
     * Shows the label for codes 16, 17 or 18; any other code leaves the previous text.
     */
    private void updateDayNightMode() {
        int dayNightMode = AutoSettingConfig.getDayNightMode();
        // 16:自动,17:白天,18:黑夜
        if (dayNightMode == 16) {
            dayNightText.setText("自动");
        } else if (dayNightMode == 17) {
            dayNightText.setText("白天");
        } else if (dayNightMode == 18) {
            dayNightText.setText("黑夜");
        }
    }

    private void updateSdStorageText() {
        // Also used as the fallback when the storage page returns no name.
        naviSdText.setText(OfflineStorageUtil.getCurrentStorageName());
    }


    /**
     * Runs on the main looper whatever thread sends to it, so the reset worker finishes on the UI
     * thread. It rebuilds the page from storage and ends the reset.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reset thread may post after the page has left. The settings are stored already,
            // and a page that is no longer added has no host to read its resources from.
            if (!isAdded()) {
                // Returning here also skips clearing isResetting, so an instance that is no longer
                // added keeps the flag set.
                return;
            }
            AutoOfflineLog.log("dfsu [AutoSettingFragmentEx] mUIHandler : ... ");
            AutoOfflineLog.log("AutoVoiceNull [AutoSettingFragmentEx] mUIHandler : ...");

            //恢复出厂设置，rebuild UI
            initParams();
            // After initParams reads the stored defaults back, the voice and color labels are set
            // directly to their default texts instead of being queried again.
            naviVoiceText.setText("标准女音");//默认国语女声
            if (mapColorText != null) {
                mapColorText.setText(MapViewAutoStyle.DEFAULT.getName());
            }

            AutoOfflineLog.log("AutoVoiceNull [AutoSettingFragmentEx] mUIHandler : ================");
            // Cleared only here, after the page is rebuilt, so a reset confirmed while the worker
            // is still running is only logged.
            isResetting = false;
        }
    };

    /**
     * Uses the offline manager's current TTS file name and falls back to the default female voice
     * text when the factory or the manager is null. The label itself is set through runOnUiThread,
     * so the change happens on the UI thread.
     */
    private void updateVoiceMode() {
        String voiceName = "标准女音";
        MapInterfaceFactory interfaceFactory = MapInterfaceFactory.getInstance();
        if (interfaceFactory != null) {
            OfflineManager offlineManager = interfaceFactory.getOfflineManager();
            if (offlineManager != null) {
                voiceName = offlineManager.ttsGetCurrentFileAutoName();
            }
        }
        // voiceName is reassigned above, so it is not effectively final and the Runnable needs
        // this final copy.
        final String voiceNameTemp = voiceName;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                naviVoiceText.setText(voiceNameTemp);
            }
        });


        AutoOfflineLog.log("{?} -> initParam : 播报模式  = {?}", this, voiceName);
    }

    /**
     * Receives TTS request events from the dispatcher and refreshes the red dot on the UI thread;
     * the event data is not used.
     */
    AutoEventDispatcher.OnEventListener ttsRequestListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public void onEventOccured(Object data) {
            AutoOfflineLog.log("dfsu [AutoSettingFragmentEx] ttsRequestListener onEventOccured : isTTSRequesting = {?}",
                    AutoVoiceManager.isRequesting);
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    updateRedPoint();
                }
            });
        }
    };

    private void updateRedPoint() {
        AutoVoiceManager voiceManager = AutoVoiceManager.getInstance();
        SharedPreferences voicePrefs = voiceManager.prefs;
        // Read from AutoVoiceManager's own preferences rather than from prefs; false when the key
        // is absent.
        boolean isNewVersion = voicePrefs.getBoolean("AutoVoice_redPoint", false);
        if (isNewVersion) {
            settingFlagView.setVisibility(View.VISIBLE);
        } else {
            settingFlagView.setVisibility(View.GONE);
        }
    }

    /**
     * After confirmation, empties the tile cache folder: files in it are deleted directly and
     * subfolders through deleteRecursively. The folder itself is kept.
     */
    private OnClickListener clearCacheClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(getActivity()).setTitle("确认清除缓存？")
                    .setPositiveButton("确认", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                        @Override
                        public void onClick(NodeAlertDialogFragment dialog) {

                            File uri = new File(vmapCacheDir);
                            // When the folder is missing, nothing happens and no toast appears.
                            // When it exists, the toast appears even if nothing was deleted, for
                            // example when the folder is empty or is not a directory.
                            if (uri.exists()) {
                                if (uri.isDirectory()) {
                                    File[] files = uri.listFiles();
                                    AutoOfflineLog.log("{?} -> delFile : files.length = {?}", AutoSettingFragmentEx.this,
                                            files.length);
                                    if (files.length != 0) {
                                        for (int i = 0; i < files.length; i++) {
                                            if (files[i].isDirectory()) {
                                                deleteRecursively(files[i]);
                                            } else {
                                                files[i].delete(); // 删除文件
                                            }
                                            // keepDeleting false ends the loop after the current
                                            // entry and returns before the toast.
                                            if (!keepDeleting) {
                                                return;
                                            }
                                        }
                                    }
                                }
                                ToastHelper.showToast("已清除缓存");
                            }

                        }
                    }).setNegativeButton("取消", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                        @Override
                        public void onClick(NodeAlertDialogFragment dialog) {

                        }
                    }));

        }

    };


    /**
     * After confirmation, stores a default for every setting on a worker thread named resetParam,
     * then posts to uiHandler to redraw the page. isResetting blocks a second worker until
     * uiHandler clears it.
     */
    private OnClickListener resetClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(getActivity()).setTitle("确认恢复默认设置？")
                    .setPositiveButton("确认", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                        @Override
                        public void onClick(NodeAlertDialogFragment dialog) {

                            // A second confirmation while a reset is running is only logged.
                            if (isResetting) {
                                AutoOfflineLog.log("dfsu [AutoSettingFragmentEx] resetParam：正在恢复出厂设置，请稍候");
                            } else {
                                isResetting = true;
                                AutoOfflineLog.log("AutoVoiceNull [AutoSettingFragmentEx] resetParam : ...");
                                // The writes run off the UI thread. View changes go back through
                                // carPlateHandler with message 100 and through uiHandler with
                                // message 0 instead of being made here.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AutoOfflineLog.log("AutoVoiceNull [AutoSettingFragmentEx] resetParam run : ...");

                                        //二维视图
                                        prefs.putBooleanValue(SharePreferenceKeyEnum.is3DMode, false);

                                        //开启路况播报
                                        prefs.putBooleanValue(SharePreferenceKeyEnum.traffic, true);

                                        //车头朝向
                                        prefs.putIntValue(SharePreferenceKeyEnum.carMode, 0);

                                        //标记已恢复设置
                                        prefs.putBooleanValue(SharePreferenceKeyEnum.isResetSetting, true);

                                        //清空路线偏好
                                        AutoSettingConfig.setRouteMethod(CarRouteTask.getRouteMethodBySelection(false, false, false, false));
                                        //车牌置空
                                        carPlateHandler.sendEmptyMessage(100);
                                        //开启路况、电子眼和警示播报
                                        saveTrafficEDogConfig(true, true, true);
                                        //显示收藏点
                                        prefs.putBooleanValue(SharePreferenceKeyEnum.isSaveOverLay, true);
                                        //导航视角（3D）
                                        AutoSettingConfig.putBoolean("3Dperspective", true);
                                        //导航朝向(车首上)
                                        AutoSettingConfig.putBoolean("NaviMapMode", true);
                                        //日夜模式( 自动)
                                        AutoSettingConfig.setDayNightMode(16);
                                        //导航语音(标准女音)
                                        AutoOfflineLog.log(
                                                "AutoVoiceNull [AutoSettingFragmentEx] resetVoiceMode : showName = {?}",
                                                "国语女声");
                                        // Resets TTS to the default voice through the offline
                                        // manager; skipped when the factory or the manager is
                                        // null.
                                        MapInterfaceFactory interfaceFactory = MapInterfaceFactory
                                                .getInstance();
                                        if (interfaceFactory != null) {
                                            OfflineManager offlineManager = interfaceFactory
                                                    .getOfflineManager();
                                            if (offlineManager != null) {
                                                offlineManager.ttsSetDefaultTTS(true);
                                            }
                                        }
                                        //输入法切换(关)
                                        prefs.putBooleanValue(SharePreferenceKeyEnum.input_method_switch, false);
                                        //配色方案(默认)
                                        AutoSettingConfig.setMapStyle(MapViewAutoStyle.DEFAULT
                                                .toString().toLowerCase());
                                        // Applies the default style to the map view right away,
                                        // keeping its current mode, time, mode state and channel.
                                        getMapView().autoSetMapModeAndStyle(
                                                getMapView().getMapMode(),
                                                getMapView().getMapInTime(),
                                                getMapView().getMapModeState(),
                                                getMapView().getAutoChannel(),
                                                MapViewAutoStyle.DEFAULT);

                                        //优选油品（全部油品(默认)）（0:全部，1:中石油，2:中石化，3:中石油和中石化）
                                        AutoSettingConfig.putInt("OilSearchMode", 0);
                                        //播报模式选择（新手详细）
                                        AutoSettingConfig.putInt("ReportMode", 2);
                                        // Sent last, so initParams on the UI thread reads back all
                                        // the values written above.
                                        uiHandler.sendEmptyMessage(0);
                                    }
                                }, "resetParam").start();
                            }
                        }
                    }).setNegativeButton("取消", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                        @Override
                        public void onClick(NodeAlertDialogFragment dialog) {
                            // Cancelling leaves the flag alone. A cancelled dialog never set it,
                            // so it never blocks a later reset.
                        }
                    }));
        }
    };

    /**
     * Logs the tap, then opens the about page.
     */
    private OnClickListener aboutClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            LogManager.actionLogAuto("P00005", "B006");
            startFragment(AutoAboutFragment.class);
        }
    };

    /**
     * Checked between deletions by the clear-cache loop and by deleteRecursively; when it is
     * false, both stop early and the cache toast is skipped.
     */
    private boolean keepDeleting = true;

    /**
     * Depth-first delete: files go first, then each subfolder through recursion, then the folder
     * itself. A null listing, as for a plain file or an unreadable folder, deletes nothing, and an
     * empty folder is removed at once. Delete results are not checked, so a folder that still
     * holds a file that could not be deleted stays.
     */
    private void deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            if (files.length == 0) {
                file.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        if (keepDeleting) {
                            files[i].delete();
                        } else {
                            // Stops this level without deleting the folder; the calling level
                            // continues with its remaining entries.
                            return;
                        }
                    } else if (files[i].isDirectory()) {
                        deleteRecursively(files[i]);
                    }
                }
                file.delete();
            }
        }
    }
}
