/*
 * Runs a four-page settings screen: route preferences, voice and broadcast options, day/night mode
 * and map colour, then storage, version, cache and factory reset. onViewCreated inflates each page
 * into a ViewPager, binds its controls to shared listeners and fills them from storage through the
 * update methods. Each listener writes its change back at once to NaviPrefs, MapSharePreference,
 * RouteUtil, TrafficTools or the map view. The plate-input and storage fragments report back
 * through onFragmentResult by request code. A factory reset runs on AutoAsyncExecutor, hands the
 * screen refresh to uiHandler on the main looper and is guarded by isResetting; the two TTS
 * listeners added in onViewCreated are removed in onDestroy.
 */
package com.autonavi.auto;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.auto.adapter.AutoSettingPagerAdapter;
import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.storage_switch.AutoOfflineSwitchStorageFragment;
import com.autonavi.auto.task.pool.AutoPriority;
import com.autonavi.auto.view.AutoAdjustVoiceView;
import com.autonavi.auto.view.GeneralLeftBar;
import com.autonavi.common.CC;
import com.autonavi.common.utils.ClickUtil;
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
import com.autonavi.minimap.net.manager.task.CarRouteTask;
import com.autonavi.minimap.traffic.TrafficTools;
import com.autonavi.navi.nightmode.NightModeManager;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.sdk.log.LogManager;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdcodeCities;
import unnamed.AmapAutoAdapter;
import unnamed.AmapAutoLogger;
import unnamed.AudioStreamConfig;
import unnamed.AutoAsyncExecutor;
import unnamed.AutoEventDispatcher;
import unnamed.AutoNamedTask;
import unnamed.Logger2;
import unnamed.NaviPrefs;
import unnamed.StorageInfo;
import unnamed.TtsRequestManager;
import unnamed.VoiceChangeNotifier;

public class AutoSettingFragment extends NodeFragment implements View.OnClickListener {
    /**
     * Set in onViewCreated to the vector tile cache folder. The clean-cache thread and
     * updateCacheSize both read it, so neither must run before the view is created. Until then it
     * holds an empty string.
     */
    String cacheDirPath = "";
    private Resources resources;
    private AutoSettingPagerAdapter pagerAdapter;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    private TextView tab4Text;
    private View tab1BottomLine;
    private View tab2BottomLine;
    private View tab3BottomLine;
    private View tab4BottomLine;
    private View tab1View;
    private View tab2View;
    private View tab3View;
    private View tab4View;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    /**
     * Private and only ever read, so the pager always opens on page 0 and the first tab starts
     * highlighted.
     */
    private int currentPageIndex = 0;
    private TextView avoidJamText;
    private TextView avoidHighwayText;
    private TextView avoidTollText;
    private TextView usingHighwayText;
    private View avoidWayLimitsItem;
    private CheckBox avoidWayLimitsCheckBox;
    private View carPlateItem;
    private TextView carPlateText;
    private View carPlateDeleteView;
    private View carPlateEditorView;
    private View carPlateTipLayout;
    private TextView naviModeSimpleText;
    private TextView naviModeDetailText;
    private TextView naviModeTipText;
    private TextView mapRoadText;
    private TextView mapDogsText;
    private TextView mapWarnText;
    private TextView ttsText;
    private ImageView ttsTextFlag;
    private AutoAdjustVoiceView adjustVoiceView;
    private TextView downMusicText;
    private TextView pauseMusicText;
    private TextView mixTypeTipText;
    private TextView autoModelText;
    private TextView dayModelText;
    private TextView nightModelText;
    private TextView modelTipText;
    private View mapColorItem;
    private TextView mapColorStyleText;
    private View favoriteItem;
    private CheckBox favoriteCheckBox;
    private ImageView mapColorStandardImage;
    private ImageView mapColorHighlightImage;
    private ImageView mapColorStandardSelectImage;
    private ImageView mapColorHighlightSelectImage;
    private View inputMethodItem;
    private CheckBox inputMethodCheckBox;
    private View sdcardItem;
    private TextView sdcardText;
    private View aboutItem;
    private TextView aboutText;
    private View cacheItem;
    private TextView cacheText;
    /**
     * Last formatted cache size. updateCacheSize refreshes it, and the clean dialog quotes it in
     * its title, so the dialog shows the size from the last refresh rather than a fresh count.
     */
    private String cacheSizeText = "0.0MB";
    /**
     * True from a confirmed reset until handler message 0 has finished the refresh. While set, a
     * second reset confirm is ignored and updateCacheSize leaves the cache label untouched.
     */
    boolean isResetting = false;
    /**
     * Created near the start of onViewCreated. The checkbox listener and the reset task both write
     * through it, so they depend on the view having been created.
     */
    MapSharePreference sharePreference;
    /**
     * Set by the reset task right after it stores volume -1. updateTrafficOptions consumes it
     * once: it refreshes the volume view and clears the flag.
     */
    boolean pendingVoiceRefresh;
    /**
     * Bound to the main looper so the reset task can post UI work from whatever thread
     * AutoAsyncExecutor uses. Message 100 clears the car plate in storage and on screen; any other
     * what, sent as 0 at the end of the reset, reloads every page from storage and ends the reset.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message paramAnonymousMessage) {
            super.handleMessage(paramAnonymousMessage);
            switch (paramAnonymousMessage.what) {
                case 100:
                    // The stored plate and limited-path flag are cleared on the executor, while
                    // the view changes below run at once on the main thread without waiting for
                    // those writes.
                    AutoAsyncExecutor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            RouteUtil.putCarPlateNumber("");
                            RouteUtil.setAvoidLimitedPath(false);
                        }
                    });
                    // 8 is View.GONE and 0 is View.VISIBLE: the plate row disappears and the
                    // add-plate tip shows, matching the now empty plate.
                    AutoSettingFragment.this.carPlateItem.setVisibility(8);
                    AutoSettingFragment.this.carPlateTipLayout.setVisibility(0);
                    // Unchecking fires checkedChangeListener, which returns early for this box, so
                    // no second write happens here.
                    AutoSettingFragment.this.avoidWayLimitsCheckBox.setChecked(false);
                    break;
                default:
                    // The reset task may post after the page has left. The settings are stored
                    // already, and a page that is no longer added has no host for its strings.
                    if (!AutoSettingFragment.this.isAdded()) {
                        break;
                    }
                    // Reloads the four pages in order from what the reset task stored;
                    // updateTrafficOptions also consumes pendingVoiceRefresh and refreshes the
                    // volume view.
                    AutoSettingFragment.this.updateRouteOptions();
                    AutoSettingFragment.this.updateTrafficOptions();
                    AutoSettingFragment.this.updateMapStyle();
                    AutoSettingFragment.this.updateAboutSettings();
                    // Set to the same default voice name that getCurrentTtsName falls back to,
                    // instead of asking the offline manager.
                    AutoSettingFragment.this.ttsText.setText("标准女音");
                    AutoSettingFragment.this.updateMapStyleName(GLMapView.MapViewAutoStyle.DEFAULT.getName());
                    // Cleared only after updateAboutSettings ran above, so its updateCacheSize
                    // call still saw the flag and left the cache label with its previous value.
                    AutoSettingFragment.this.isResetting = false;
                    break;
            }
        }
    };
    /**
     * Registered with TtsRequestManager in onViewCreated. The red-point update is posted through
     * runOnUiThread so the views are touched on the main thread whatever thread delivers the
     * event.
     */
    AutoEventDispatcher.OnEventListener ttsRequestListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public final void onEventOccured(Object paramAnonymousObject) {
            Logger2.log("dfsu [AutoSettingFragment] ttsRequestListener onEventOccured : isTTSRequesting = {?}", new Object[]{Boolean.valueOf(AutoVoiceManager.isRequesting)});
            AutoSettingFragment.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AutoSettingFragment.this.updateVoiceRedPoint();
                }
            });
        }
    };
    /**
     * Registered with VoiceChangeNotifier in onViewCreated; each voice change re-reads the current
     * voice name into ttsText on the main thread.
     */
    AutoEventDispatcher.OnEventListener ttsStateListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public final void onEventOccured(Object paramAnonymousObject) {
            AutoSettingFragment.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AutoSettingFragment.this.updateTtsText();
                }
            });
        }
    };
    /**
     * Red dot on the second tab header; updateVoiceRedPoint shows or hides it together with
     * ttsTextFlag.
     */
    private ImageView ttsTabFlag;
    /**
     * A header tap only logs its action and moves the pager. The header highlight comes from
     * onPageSelected, so tapping and swiping share one highlight path.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View paramAnonymousView) {
            switch (paramAnonymousView.getId()) {
                case com.autonavi.minimap.R.id.auto_setting_tab_1:
                    LogManager.actionLogAuto("P00015", "B002");
                    AutoSettingFragment.this.viewPager.setCurrentItem(0);
                    break;
                case com.autonavi.minimap.R.id.auto_setting_tab_2:
                    LogManager.actionLogAuto("P00015", "B004");
                    AutoSettingFragment.this.viewPager.setCurrentItem(1);
                    break;
                case com.autonavi.minimap.R.id.auto_setting_tab_3:
                    LogManager.actionLogAuto("P00015", "B005");
                    AutoSettingFragment.this.viewPager.setCurrentItem(2);
                    break;
                case com.autonavi.minimap.R.id.auto_setting_tab_4:
                    LogManager.actionLogAuto("P00015", "B006");
                    AutoSettingFragment.this.viewPager.setCurrentItem(3);
                    break;
                default:
                    Logger2.logWithTag("dfsu [AutoSettingFragment]", "mTabClickListener default...", new Object[0]);
                    break;
            }
        }
    };
    /**
     * Shared by three checkboxes and tells them apart by identity. The favourite and input-method
     * boxes store their state here, so even a programmatic setChecked while loading writes the
     * same value back.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton paramAnonymousCompoundButton, boolean paramAnonymousBoolean) {
            if (paramAnonymousCompoundButton == AutoSettingFragment.this.favoriteCheckBox) {
                AutoSettingFragment.this.sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isSaveOverLay, AutoSettingFragment.this.favoriteCheckBox.isChecked());
                Logger2.logWithTag("dfsu [AutoSettingFragment]", "mOnCheckBoxCheckedChangeListener : mFavoriteCheckBox.isChecked = {?}", new Object[]{Boolean.valueOf(AutoSettingFragment.this.favoriteCheckBox.isChecked())});
                return;
            }
            // This box stores nothing here: carPlateClickListener and onFragmentResult store its
            // state through RouteUtil, and both reset paths clear it directly.
            if (paramAnonymousCompoundButton == AutoSettingFragment.this.avoidWayLimitsCheckBox) {
                return;
            }
            if (paramAnonymousCompoundButton == AutoSettingFragment.this.inputMethodCheckBox) {
                AutoSettingFragment.this.sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.input_method_switch, AutoSettingFragment.this.inputMethodCheckBox.isChecked());
                Logger2.logWithTag("dfsu [AutoSettingFragment]", "mOnCheckBoxCheckedChangeListener : mInputCheckBox.isChecked = {?}", new Object[]{Boolean.valueOf(AutoSettingFragment.this.inputMethodCheckBox.isChecked())});
                return;
            }
        }
    };
    /**
     * Handles the avoid-limits row and the plate edit and delete controls. Request code 1000 asks
     * for a plate in order to enable avoid-limits, 1001 is a plain edit; onFragmentResult acts
     * differently on the two.
     */
    private View.OnClickListener carPlateClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View paramAnonymousView) {
            switch (paramAnonymousView.getId()) {
                case com.autonavi.minimap.R.id.auto_setting_avoidwaylimits_item: {
                    String str = RouteUtil.getCarPlateNumber();
                    Logger2.logWithTag("dfsu [AutoSettingFragment]", "saveAvoidWayLimits : currentCarPlate = {?}", new Object[]{str});
                    if (TextUtils.isEmpty(str)) {
                        // No plate yet: ask for one first, the result enables the option
                        NodeFragmentBundle bundle = new NodeFragmentBundle();
                        bundle.putBoolean("bundle_key_from_external", true);
                        AutoSettingFragment.this.startFragmentForResult(CarPlateInputFragment.class, bundle, 1000);
                    } else {
                        // The box has setClickable(false), so the row toggles it and stores the
                        // new state. With a plate ABC stored and the box unchecked, one tap checks
                        // it and stores true; the next stores false.
                        AutoSettingFragment.this.avoidWayLimitsCheckBox.toggle();
                        RouteUtil.setAvoidLimitedPath(AutoSettingFragment.this.avoidWayLimitsCheckBox.isChecked());
                    }
                    break;
                }
                case com.autonavi.minimap.R.id.auto_setting_carplate_editor: {
                    NodeFragmentBundle bundle = new NodeFragmentBundle();
                    bundle.putBoolean("bundle_key_from_external", true);
                    AutoSettingFragment.this.startFragmentForResult(CarPlateInputFragment.class, bundle, 1001);
                    break;
                }
                case com.autonavi.minimap.R.id.auto_setting_carplate_del: {
                    // Confirms before deleting. The positive button clears the stored plate and
                    // the limit flag and resets the row; the negative button does nothing.
                    String str1 = AutoSettingFragment.this.getActivity().getString(com.autonavi.minimap.R.string.route_car_plate_delete_confirm_msg);
                    CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(AutoSettingFragment.this.getActivity()).setTitle(str1).setPositiveButton(com.autonavi.minimap.R.string.auto_btn_text_delete, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                        @Override
                        public final void onClick(NodeAlertDialogFragment paramAnonymous2NodeAlertDialogFragment) {
                            // Same effect as handler message 100, but here the storage writes run
                            // directly inside the dialog callback.
                            RouteUtil.putCarPlateNumber("");
                            RouteUtil.setAvoidLimitedPath(false);
                            AutoSettingFragment.this.carPlateItem.setVisibility(8);
                            AutoSettingFragment.this.carPlateTipLayout.setVisibility(0);
                            AutoSettingFragment.this.avoidWayLimitsCheckBox.setChecked(false);
                        }
                    }).setNegativeButton(com.autonavi.minimap.R.string.auto_btn_text_cancle, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                        @Override
                        public final void onClick(NodeAlertDialogFragment paramAnonymousNodeAlertDialogFragment) {
                        }
                    }));
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Each of the four options flips its own selection, conflicting options are then cleared, and
     * the whole set is turned into one route method string and stored, so every tap rewrites the
     * full preference.
     */
    private View.OnClickListener routeOptionClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View paramAnonymousView) {
            switch (paramAnonymousView.getId()) {
                case com.autonavi.amapauto.R.id.checkbox_avoid_jam:
                    AutoSettingFragment.this.avoidJamText.setSelected(AutoSettingFragment.this.avoidJamText.isSelected() ^ true);
                    break;
                case com.autonavi.amapauto.R.id.checkbox_avoid_charge:
                    AutoSettingFragment.this.avoidTollText.setSelected(AutoSettingFragment.this.avoidTollText.isSelected() ^ true);
                    // Avoiding tolls conflicts with preferring highways, so selecting it deselects
                    // the highway preference; deselecting it leaves the others alone.
                    if (AutoSettingFragment.this.avoidTollText.isSelected()) {
                        AutoSettingFragment.this.usingHighwayText.setSelected(false);
                    }
                    break;
                case com.autonavi.amapauto.R.id.checkbox_avoid_highway:
                    AutoSettingFragment.this.avoidHighwayText.setSelected(AutoSettingFragment.this.avoidHighwayText.isSelected() ^ true);
                    if (AutoSettingFragment.this.avoidHighwayText.isSelected()) {
                        AutoSettingFragment.this.usingHighwayText.setSelected(false);
                    }
                    break;
                // Preferring highways clears both avoid-highway and avoid-toll. Example: toll and
                // highway avoided, then this tapped, leaves only the highway preference plus
                // whatever avoid-jam already was.
                case com.autonavi.amapauto.R.id.checkbox_using_highway:
                    AutoSettingFragment.this.usingHighwayText.setSelected(AutoSettingFragment.this.usingHighwayText.isSelected() ^ true);
                    if (AutoSettingFragment.this.usingHighwayText.isSelected()) {
                        AutoSettingFragment.this.avoidHighwayText.setSelected(false);
                        AutoSettingFragment.this.avoidTollText.setSelected(false);
                    }
                    break;
                default:
                    break;
            }
            // Argument order is jam, toll, highway, prefer-highway. updateRouteOptions reads the
            // stored string back by looking for 2, 4, 8 and 16 in it.
            String str = CarRouteTask.getRouteMethodBySelection(AutoSettingFragment.this.avoidJamText.isSelected(), AutoSettingFragment.this.avoidTollText.isSelected(), AutoSettingFragment.this.avoidHighwayText.isSelected(), AutoSettingFragment.this.usingHighwayText.isSelected());
            Logger2.logWithTag("dfsu [AutoSettingFragment]", "savePreferNaviData : newMethod = {?}", new Object[]{str});
            NaviPrefs.setRouteMethod(str);
        }
    };
    /**
     * Report mode 2 is the detailed style and 1 the simple one; updateNaviMode selects the button,
     * sets the tip and stores the mode.
     */
    private View.OnClickListener naviModeClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View paramAnonymousView) {
            switch (paramAnonymousView.getId()) {
                case com.autonavi.minimap.R.id.auto_setting_navimode_detals:
                    AutoSettingFragment.this.updateNaviMode(2);
                    break;
                case com.autonavi.minimap.R.id.auto_setting_navimode_simple:
                    AutoSettingFragment.this.updateNaviMode(1);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Each of the three toggles flips one option, then all three current selections are saved
     * together as one bit mask, so a single tap rewrites the whole stored configuration.
     */
    private View.OnClickListener mapOptionClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View paramAnonymousView) {
            switch (paramAnonymousView.getId()) {
                case com.autonavi.minimap.R.id.auto_setting_maproad_tv:
                    if (AutoSettingFragment.this.mapRoadText.isSelected()) {
                        AutoSettingFragment.this.mapRoadText.setSelected(false);
                        break;
                    }
                    AutoSettingFragment.this.mapRoadText.setSelected(true);
                    break;
                case com.autonavi.minimap.R.id.auto_setting_mapdogs_tv:
                    if (AutoSettingFragment.this.mapDogsText.isSelected()) {
                        AutoSettingFragment.this.mapDogsText.setSelected(false);
                        break;
                    }
                    AutoSettingFragment.this.mapDogsText.setSelected(true);
                    break;
                case com.autonavi.minimap.R.id.auto_setting_mapwarn_tv:
                    if (AutoSettingFragment.this.mapWarnText.isSelected()) {
                        AutoSettingFragment.this.mapWarnText.setSelected(false);
                        break;
                    }
                    AutoSettingFragment.this.mapWarnText.setSelected(true);
                    break;
                default:
                    break;
            }
            // Order matches saveDetectedTrafficMode(dog, trafficRadio, warn): cameras, traffic
            // broadcast, warnings.
            AutoSettingFragment.this.saveDetectedTrafficMode(AutoSettingFragment.this.mapDogsText.isSelected(), AutoSettingFragment.this.mapRoadText.isSelected(), AutoSettingFragment.this.mapWarnText.isSelected());
        }
    };
    /**
     * 16, 17 and 18 are the automatic, day and night modes, as the labels in onBack show. The
     * buttons and the colour previews are refreshed from the stored value right after.
     */
    private View.OnClickListener dayNightClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View paramAnonymousView) {
            switch (paramAnonymousView.getId()) {
                case com.autonavi.minimap.R.id.auto_setting_auto_model:
                    NaviPrefs.setDayNightMode(16);
                    break;
                case com.autonavi.minimap.R.id.auto_setting_day_model:
                    NaviPrefs.setDayNightMode(17);
                    break;
                case com.autonavi.minimap.R.id.auto_setting_night_model:
                    NaviPrefs.setDayNightMode(18);
                    break;
                default:
                    break;
            }
            AutoSettingFragment.this.updateDayNightModel();
            AutoSettingFragment.this.updateMapColorImages();
        }
    };
    /**
     * Picks the map colour scheme from four images. The two previews also move the tick marks,
     * while the two tick images only choose the style. The chosen style is stored, applied to the
     * live map view and logged.
     */
    private View.OnClickListener mapColorClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View paramAnonymousView) {
            GLMapView.MapViewAutoStyle localMapViewAutoStyle = GLMapView.MapViewAutoStyle.DEFAULT;
            switch (paramAnonymousView.getId()) {
                case com.autonavi.minimap.R.id.map_color_highlight_iv:
                    AutoSettingFragment.this.mapColorStandardSelectImage.setVisibility(4);
                    AutoSettingFragment.this.mapColorHighlightSelectImage.setVisibility(0);
                    NaviPrefs.setMapStyle(AutoSettingFragment.this.getString(com.autonavi.minimap.R.string.tv_auto_setting_map_color_highlight));
                    // fall through
                case com.autonavi.minimap.R.id.map_color_highlight_select_iv:
                    // Reached both from the highlight preview, through the fall-through, and from
                    // its own tick image.
                    localMapViewAutoStyle = GLMapView.MapViewAutoStyle.GAOLIANG;
                    break;
                case com.autonavi.minimap.R.id.map_color_standard_iv:
                    AutoSettingFragment.this.mapColorStandardSelectImage.setVisibility(0);
                    AutoSettingFragment.this.mapColorHighlightSelectImage.setVisibility(4);
                    NaviPrefs.setMapStyle(AutoSettingFragment.this.getString(com.autonavi.minimap.R.string.tv_auto_setting_map_color_standard));
                    localMapViewAutoStyle = GLMapView.MapViewAutoStyle.DEFAULT;
                    break;
                case com.autonavi.minimap.R.id.map_color_standard_select_iv:
                    localMapViewAutoStyle = GLMapView.MapViewAutoStyle.DEFAULT;
                    break;
                // Any other id keeps DEFAULT, so the standard style is applied and logged.
                default:
                    break;
            }
            // Whatever the branch wrote, the preference ends up holding the lowercase enum name of
            // the style chosen above.
            NaviPrefs.setMapStyle(localMapViewAutoStyle.toString().toLowerCase());
            // Only the style changes; mode, time, state and channel are read back from the map
            // view so they stay as they are.
            AutoSettingFragment.this.getMapView().autoSetMapModeAndStyle(AutoSettingFragment.this.getMapView().getMapMode(), AutoSettingFragment.this.getMapView().getMapInTime(), AutoSettingFragment.this.getMapView().getMapModeState(), AutoSettingFragment.this.getMapView().getAutoChannel(), localMapViewAutoStyle);
            JSONObject localJSONObject = new JSONObject();
            try {
                localJSONObject.put("name", localMapViewAutoStyle.getName());
            } catch (JSONException localJSONException) {
                Logger2.logException("dfsu [AutoSettingFragment]", "地图配色actionLog is Throwable !!!", localJSONException, new Object[]{""});
            }
            // Logged even when the JSON put failed, in which case the object is empty.
            LogManager.actionLogAuto("P00015", "B003", localJSONObject);
        }
    };
    /**
     * Serves the rows of the fourth page. A click is dropped when ClickUtil.isFastDoubleClick
     * reports one within the 500 ms window, so a quick double tap does not open two dialogs or
     * fragments.
     */
    private View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View paramAnonymousView) {
            if (ClickUtil.isFastDoubleClick(500L)) {
                return;
            }
            switch (paramAnonymousView.getId()) {
                case com.autonavi.minimap.R.id.auto_setting_about_item:
                    LogManager.actionLogAuto("P00005", "B006");
                    AutoSettingFragment.this.startFragment(AutoAboutFragment.class);
                    return;
                case com.autonavi.minimap.R.id.auto_setting_sdcard_item:
                    // Request code 1002; the storage fragment's answer arrives in
                    // onFragmentResult.
                    AutoSettingFragment.this.startFragmentForResult(AutoOfflineSwitchStorageFragment.class, 1002);
                    return;
                case com.autonavi.minimap.R.id.auto_setting_cache_item:
                    // The title quotes cacheSizeText from the last updateCacheSize call.
                    String title = AutoSettingFragment.this.getContext().getResources().getString(com.autonavi.minimap.R.string.auto_setting_cleancache_tip, AutoSettingFragment.this.cacheSizeText);
                    CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(AutoSettingFragment.this.getActivity()).setTitle(title).setPositiveButton(com.autonavi.minimap.R.string.auto_btn_text_clean, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                        @Override
                        public final void onClick(NodeAlertDialogFragment paramAnonymous2NodeAlertDialogFragment) {
                            // Deletion runs on a new thread named delAllCache, off the main
                            // thread; the label refresh afterwards is posted back with
                            // runOnUiThread.
                            new Thread(new Runnable() {
                                @Override
                                public final void run() {
                                    String str = AutoSettingFragment.this.cacheDirPath;
                                    File localFile = new File(str);
                                    // A missing cache folder, or a path that is not a directory,
                                    // ends with the failure toast. An existing empty folder still
                                    // counts as cleaned and shows the success toast.
                                    if ((localFile.exists()) && (localFile.isDirectory())) {
                                        File[] arrayOfFile = localFile.listFiles();
                                        Logger2.logWithTag("dfsu [AutoSettingFragment]", "delFile : files.length = {?}", new Object[]{Integer.valueOf(arrayOfFile.length)});
                                        if (arrayOfFile.length > 0) {
                                            int j = arrayOfFile.length;
                                            int i = 0;
                                            while (i < j) {
                                                localFile = arrayOfFile[i];
                                                // Subfolders go to deleteDirectory with all their
                                                // contents; plain files go straight to
                                                // deleteFileQuietly.
                                                if (localFile.isDirectory()) {
                                                    AutoSettingFragment.this.deleteDirectory(localFile);
                                                } else {
                                                    AutoSettingFragment.deleteFileQuietly(localFile);
                                                }
                                                i += 1;
                                            }
                                        }
                                        ToastHelper.showToast("已清除缓存");
                                        AutoSettingFragment.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                AutoSettingFragment.this.updateCacheSize();
                                            }
                                        });
                                        return;
                                    }
                                    ToastHelper.showToast("清除缓存失败，请重试！");
                                }
                            }, "delAllCache").start();
                        }
                    }).setNegativeButton(com.autonavi.minimap.R.string.auto_btn_text_cancle, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                        @Override
                        public final void onClick(NodeAlertDialogFragment paramAnonymousNodeAlertDialogFragment) {
                        }
                    }));
                    return;
                case com.autonavi.minimap.R.id.auto_setting_input_checkbox:
                case com.autonavi.minimap.R.id.auto_setting_input_item:
                    // Toggling fires checkedChangeListener, which stores input_method_switch; this
                    // case itself only logs the action.
                    AutoSettingFragment.this.inputMethodCheckBox.toggle();
                    LogManager.actionLogAuto("P00015", "B008");
                    return;
                case com.autonavi.minimap.R.id.auto_setting_reset_item:
                    // Asks for confirmation, then writes factory values for map, traffic, route,
                    // broadcast, voice, colour, music and volume settings in one named task and
                    // lets uiHandler refresh the screen.
                    CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(AutoSettingFragment.this.getActivity()).setTitle(com.autonavi.minimap.R.string.auto_setting_restore_tip).setPositiveButton(com.autonavi.minimap.R.string.auto_btn_text_restore, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                        @Override
                        public final void onClick(NodeAlertDialogFragment paramAnonymousNodeAlertDialogFragment) {
                            // A second confirm while the reset task is still running is ignored.
                            // The flag is cleared by handler message 0.
                            if (AutoSettingFragment.this.isResetting) {
                                Logger2.log("dfsu [AutoSettingFragmentEx] resetParam：正在恢复出厂设置，请稍候", new Object[0]);
                                return;
                            }
                            AutoSettingFragment.this.isResetting = true;
                            Logger2.log("AutoVoiceNull [AutoSettingFragmentEx] resetParam : ...", new Object[0]);
                            // Queued as an AutoNamedTask with DEFAULT priority and the name
                            // resetParam.
                            AutoAsyncExecutor.execute(new AutoNamedTask(AutoPriority.DEFAULT, "resetParam", new Runnable() {
                                @Override
                                public final void run() {
                                    Logger2.log("AutoVoiceNull [AutoSettingFragmentEx] resetParam run : ...", new Object[0]);
                                    AutoSettingFragment.this.sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.is3DMode, false);
                                    AutoSettingFragment.this.sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, true);
                                    // Traffic is turned on both in storage and on the live map
                                    // container.
                                    AutoSettingFragment.this.getAutoMapContainer().setTrafficState(true, false);
                                    AutoSettingFragment.this.sharePreference.putIntValue(MapSharePreference.SharePreferenceKeyEnum.carMode, 0);
                                    AutoSettingFragment.this.sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isResetSetting, true);
                                    // All four route options off.
                                    NaviPrefs.setRouteMethod(CarRouteTask.getRouteMethodBySelection(false, false, false, false));
                                    // Posted part-way so the plate row clears while the rest is
                                    // still being written; message 100 also clears the stored
                                    // plate and the limited-path flag.
                                    AutoSettingFragment.this.uiHandler.sendEmptyMessage(100);
                                    // All three true gives the mask 1 | 2 | 4 = 7, turning every
                                    // broadcast option on and pushing it to the engine.
                                    AutoSettingFragment.this.saveDetectedTrafficMode(true, true, true);
                                    AutoSettingFragment.this.sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isSaveOverLay, true);
                                    NaviPrefs.putBoolean("3Dperspective", true);
                                    NaviPrefs.putBoolean("NaviMapMode", true);
                                    NaviPrefs.setDayNightMode(16);
                                    MapInterfaceFactory localMapInterfaceFactory = MapInterfaceFactory.getInstance();
                                    if (localMapInterfaceFactory != null) {
                                        OfflineManager localOfflineManager = localMapInterfaceFactory.getOfflineManager();
                                        if (localOfflineManager != null) {
                                            // Runs only when the factory and its offline manager
                                            // exist; otherwise the voice choice is left as it was.
                                            localOfflineManager.ttsSetDefaultTTS(true);
                                        }
                                    }
                                    AutoSettingFragment.this.sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.input_method_switch, false);
                                    NaviPrefs.setMapStyle(GLMapView.MapViewAutoStyle.DEFAULT.toString().toLowerCase());
                                    // Same call as a manual colour choice with DEFAULT, so the
                                    // live map matches the stored style.
                                    AutoSettingFragment.this.getMapView().autoSetMapModeAndStyle(AutoSettingFragment.this.getMapView().getMapMode(), AutoSettingFragment.this.getMapView().getMapInTime(), AutoSettingFragment.this.getMapView().getMapModeState(), AutoSettingFragment.this.getMapView().getAutoChannel(), GLMapView.MapViewAutoStyle.DEFAULT);
                                    // Oil search 0 and report mode 2 give the first brand label
                                    // and the detailed label in onBack; music mode 3 is the value
                                    // that selects downMusicText.
                                    NaviPrefs.putInt("OilSearchMode", 0);
                                    NaviPrefs.putInt("ReportMode", 2);
                                    NaviPrefs.setMusicMode(3);
                                    // Volume is stored as -1; pendingVoiceRefresh is set next so
                                    // the volume view reloads once during the refresh.
                                    AutoSettingFragment.this.sharePreference.putIntValue(MapSharePreference.SharePreferenceKeyEnum.volume, -1);
                                    AutoSettingFragment.this.pendingVoiceRefresh = true;
                                    // Sent last, after every write, so the refresh in the handler
                                    // reads only final values.
                                    AutoSettingFragment.this.uiHandler.sendEmptyMessage(0);
                                }
                            }));
                        }
                    }).setNegativeButton(com.autonavi.minimap.R.string.auto_btn_text_cancle, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                        @Override
                        public final void onClick(NodeAlertDialogFragment paramAnonymousNodeAlertDialogFragment) {
                            // Cancelling leaves the flag alone. A cancelled dialog never set it,
                            // so it never blocks a later reset.
                        }
                    }));
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * 3 selects downMusicText and 2 pauseMusicText; updateMusicMode also stores the mode.
     */
    private View.OnClickListener musicClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View paramAnonymousView) {
            switch (paramAnonymousView.getId()) {
                case com.autonavi.minimap.R.id.auto_setting_down_music:
                    AutoSettingFragment.this.updateMusicMode(3);
                    break;
                case com.autonavi.minimap.R.id.auto_setting_pause_music:
                    AutoSettingFragment.this.updateMusicMode(2);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // attachToRoot is false: the fragment framework adds the returned view to the container
        // itself.
        return paramLayoutInflater.inflate(com.autonavi.minimap.R.layout.fragment_auto_setting, paramViewGroup, false);
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // Application resources rather than the activity's.
        this.resources = CC.getApplication().getResources();
        // Both listeners are added before any view is bound and are removed again in onDestroy.
        TtsRequestManager.getInstance().addListener(this.ttsRequestListener);
        VoiceChangeNotifier.getInstance().addListener(this.ttsStateListener);
        this.sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        // Cache folder under the current offline data storage; the clean action and the size label
        // both use this one path.
        this.cacheDirPath = (FileUtil.getCurrentOfflineDataStorage(CC.getApplication().getApplicationContext()) + FileUtil.getDataRootPath() + "data/cache/vmap4tiles/");
        this.tab1Text = ((TextView) paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_1_tv));
        this.tab1BottomLine = paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_bottom_line_1);
        this.tab1View = paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_1);
        this.tab1View.setOnClickListener(this.tabClickListener);
        this.tab2Text = ((TextView) paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_2_tv));
        this.tab2BottomLine = paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_bottom_line_2);
        this.tab2View = paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_2);
        // The header red dot lives in the fragment layout, not inside a page.
        this.ttsTabFlag = ((ImageView) paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tts_tab_flag));
        this.tab2View.setOnClickListener(this.tabClickListener);
        this.tab3Text = ((TextView) paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_3_tv));
        this.tab3BottomLine = paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_bottom_line_3);
        this.tab3View = paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_3);
        this.tab3View.setOnClickListener(this.tabClickListener);
        this.tab4Text = ((TextView) paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_4_tv));
        this.tab4BottomLine = paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_bottom_line_4);
        this.tab4View = paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_tab_4);
        this.tab4View.setOnClickListener(this.tabClickListener);
        this.pageViews = new ArrayList<>();
        // From here tab1View holds the inflated first page, not the header; the header's click
        // listener set above stays on the header view. Tabs 2 to 4 repeat the same pattern.
        this.tab1View = getActivity().getLayoutInflater().inflate(com.autonavi.minimap.R.layout.auto_setting_tab1, null);
        this.pageViews.add(this.tab1View);
        this.avoidJamText = ((TextView) this.tab1View.findViewById(com.autonavi.amapauto.R.id.checkbox_avoid_jam));
        this.avoidHighwayText = ((TextView) this.tab1View.findViewById(com.autonavi.amapauto.R.id.checkbox_avoid_highway));
        this.avoidTollText = ((TextView) this.tab1View.findViewById(com.autonavi.amapauto.R.id.checkbox_avoid_charge));
        this.usingHighwayText = ((TextView) this.tab1View.findViewById(com.autonavi.amapauto.R.id.checkbox_using_highway));
        this.avoidJamText.setOnClickListener(this.routeOptionClickListener);
        this.avoidHighwayText.setOnClickListener(this.routeOptionClickListener);
        this.avoidTollText.setOnClickListener(this.routeOptionClickListener);
        this.usingHighwayText.setOnClickListener(this.routeOptionClickListener);
        this.avoidWayLimitsItem = this.tab1View.findViewById(com.autonavi.minimap.R.id.auto_setting_avoidwaylimits_item);
        this.avoidWayLimitsItem.setOnClickListener(this.carPlateClickListener);
        this.avoidWayLimitsCheckBox = ((CheckBox) this.tab1View.findViewById(com.autonavi.minimap.R.id.auto_setting_avoidwaylimits_checkbox));
        // Not clickable itself, so taps reach avoidWayLimitsItem and its plate check; the box only
        // mirrors the state.
        this.avoidWayLimitsCheckBox.setClickable(false);
        this.avoidWayLimitsCheckBox.setOnCheckedChangeListener(this.checkedChangeListener);
        this.carPlateItem = this.tab1View.findViewById(com.autonavi.minimap.R.id.auto_setting_carplate_item);
        this.carPlateText = ((TextView) this.tab1View.findViewById(com.autonavi.minimap.R.id.auto_setting_carplate_tv));
        this.carPlateDeleteView = this.tab1View.findViewById(com.autonavi.minimap.R.id.auto_setting_carplate_del);
        this.carPlateDeleteView.setOnClickListener(this.carPlateClickListener);
        this.carPlateEditorView = this.tab1View.findViewById(com.autonavi.minimap.R.id.auto_setting_carplate_editor);
        this.carPlateEditorView.setOnClickListener(this.carPlateClickListener);
        this.carPlateTipLayout = this.tab1View.findViewById(com.autonavi.minimap.R.id.auto_setting_carplate_tip_ll);
        // Each page is filled from storage right after its views are bound, before the next page
        // is inflated.
        updateRouteOptions();
        this.tab2View = getActivity().getLayoutInflater().inflate(com.autonavi.minimap.R.layout.auto_setting_tab2, null);
        this.pageViews.add(this.tab2View);
        this.naviModeSimpleText = ((TextView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_navimode_simple));
        this.naviModeSimpleText.setOnClickListener(this.naviModeClickListener);
        this.naviModeDetailText = ((TextView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_navimode_detals));
        this.naviModeDetailText.setOnClickListener(this.naviModeClickListener);
        this.naviModeTipText = ((TextView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_navimode_tip));
        this.mapRoadText = ((TextView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_maproad_tv));
        this.mapRoadText.setOnClickListener(this.mapOptionClickListener);
        this.mapDogsText = ((TextView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_mapdogs_tv));
        this.mapDogsText.setOnClickListener(this.mapOptionClickListener);
        this.mapWarnText = ((TextView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_mapwarn_tv));
        this.mapWarnText.setOnClickListener(this.mapOptionClickListener);
        // The voice row goes to the fragment's own onClick.
        this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_tts_item).setOnClickListener(this);
        this.ttsText = ((TextView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_tts_tv));
        this.ttsTextFlag = ((ImageView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_tts_text_flag));
        this.adjustVoiceView = ((AutoAdjustVoiceView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_adjust_voice_view));
        this.downMusicText = ((TextView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_down_music));
        this.downMusicText.setOnClickListener(this.musicClickListener);
        this.pauseMusicText = ((TextView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_pause_music));
        this.pauseMusicText.setOnClickListener(this.musicClickListener);
        this.mixTypeTipText = ((TextView) this.tab2View.findViewById(com.autonavi.minimap.R.id.auto_setting_mix_type_tip));
        // Needs the navi-mode, broadcast, voice, volume and music views bound above.
        updateTrafficOptions();
        this.tab3View = getActivity().getLayoutInflater().inflate(com.autonavi.minimap.R.layout.auto_setting_tab3, null);
        this.pageViews.add(this.tab3View);
        this.autoModelText = ((TextView) this.tab3View.findViewById(com.autonavi.minimap.R.id.auto_setting_auto_model));
        this.autoModelText.setOnClickListener(this.dayNightClickListener);
        this.dayModelText = ((TextView) this.tab3View.findViewById(com.autonavi.minimap.R.id.auto_setting_day_model));
        this.dayModelText.setOnClickListener(this.dayNightClickListener);
        this.nightModelText = ((TextView) this.tab3View.findViewById(com.autonavi.minimap.R.id.auto_setting_night_model));
        this.nightModelText.setOnClickListener(this.dayNightClickListener);
        this.modelTipText = ((TextView) this.tab3View.findViewById(com.autonavi.minimap.R.id.auto_setting_model_tip));
        this.mapColorItem = this.tab3View.findViewById(com.autonavi.minimap.R.id.auto_setting_map_color_item);
        this.mapColorItem.setOnClickListener(this);
        this.favoriteItem = this.tab3View.findViewById(com.autonavi.minimap.R.id.auto_setting_favorite_item);
        this.favoriteItem.setOnClickListener(this);
        this.favoriteCheckBox = ((CheckBox) this.tab3View.findViewById(com.autonavi.minimap.R.id.auto_setting_favorite_checkbox));
        this.favoriteCheckBox.setOnCheckedChangeListener(this.checkedChangeListener);
        this.mapColorStandardImage = ((ImageView) this.tab3View.findViewById(com.autonavi.minimap.R.id.map_color_standard_iv));
        this.mapColorHighlightImage = ((ImageView) this.tab3View.findViewById(com.autonavi.minimap.R.id.map_color_highlight_iv));
        this.mapColorStandardSelectImage = ((ImageView) this.tab3View.findViewById(com.autonavi.minimap.R.id.map_color_standard_select_iv));
        this.mapColorHighlightSelectImage = ((ImageView) this.tab3View.findViewById(com.autonavi.minimap.R.id.map_color_highlight_select_iv));
        this.mapColorStandardImage.setOnClickListener(this.mapColorClickListener);
        this.mapColorHighlightImage.setOnClickListener(this.mapColorClickListener);
        this.mapColorStandardSelectImage.setOnClickListener(this.mapColorClickListener);
        this.mapColorHighlightSelectImage.setOnClickListener(this.mapColorClickListener);
        // Reads the live map view style, so the map view must be available when the view is
        // created.
        updateMapStyle();
        this.tab4View = getActivity().getLayoutInflater().inflate(com.autonavi.minimap.R.layout.auto_setting_tab4, null);
        this.pageViews.add(this.tab4View);
        this.inputMethodItem = this.tab4View.findViewById(com.autonavi.minimap.R.id.auto_setting_input_item);
        boolean bool;
        // The input-method row shows only when AudioStreamConfig is enabled and the adapter's
        // delegate asks for it; otherwise it is GONE, though its click listener is still attached.
        if (AudioStreamConfig.getInstance().enabled) {
            bool = AmapAutoAdapter.getInstance().delegate.isNeedShowInputMethodSetting();
            AmapAutoLogger.getInstance().outputLog("AmapAutoAdapter isNeedShowInputMethodSetting return {?}", new Object[]{Boolean.valueOf(bool)});
        } else {
            bool = false;
        }
        if (bool) {
            this.inputMethodItem.setVisibility(0);
        } else {
            this.inputMethodItem.setVisibility(8);
        }
        this.inputMethodItem.setOnClickListener(this.settingsClickListener);
        this.inputMethodCheckBox = ((CheckBox) this.tab4View.findViewById(com.autonavi.minimap.R.id.auto_setting_input_checkbox));
        this.inputMethodCheckBox.setOnCheckedChangeListener(this.checkedChangeListener);
        this.sdcardItem = this.tab4View.findViewById(com.autonavi.minimap.R.id.auto_setting_sdcard_item);
        this.sdcardItem.setOnClickListener(this.settingsClickListener);
        this.sdcardText = ((TextView) this.tab4View.findViewById(com.autonavi.minimap.R.id.auto_setting_sdcard_tv));
        this.aboutItem = this.tab4View.findViewById(com.autonavi.minimap.R.id.auto_setting_about_item);
        this.aboutItem.setOnClickListener(this.settingsClickListener);
        this.aboutText = ((TextView) this.tab4View.findViewById(com.autonavi.minimap.R.id.auto_setting_about_tv));
        this.cacheItem = this.tab4View.findViewById(com.autonavi.minimap.R.id.auto_setting_cache_item);
        this.cacheItem.setOnClickListener(this.settingsClickListener);
        this.cacheText = ((TextView) this.tab4View.findViewById(com.autonavi.minimap.R.id.auto_setting_cache_tv));
        this.tab4View.findViewById(com.autonavi.minimap.R.id.auto_setting_reset_item).setOnClickListener(this.settingsClickListener);
        // Fills the input checkbox, storage label, version and cache size, so every view of the
        // fourth page must already be bound.
        updateAboutSettings();
        updateVoiceRedPoint();
        this.viewPager = ((ViewPager) paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_viewpager));
        this.pagerAdapter = new AutoSettingPagerAdapter(this.pageViews);
        this.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 4 with four pages keeps every page attached, so the fields bound to page
        // views stay valid while paging.
        this.viewPager.setOffscreenPageLimit(4);
        this.viewPager.setCurrentItem(this.currentPageIndex, true);
        // Highlights the starting tab directly, because the page change listener is only set below
        // and did not see the initial setCurrentItem.
        updateTabSelection(this.currentPageIndex == 0, this.currentPageIndex == 1, this.currentPageIndex == 2, this.currentPageIndex == 3);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int paramAnonymousInt) {
                Logger2.logWithTag("dfsu [AutoSettingFragment]", "initSwitchBtn onPageScrollStateChanged : arg0 = {?}", new Object[]{Integer.valueOf(paramAnonymousInt)});
            }

            @Override
            public final void onPageScrolled(int paramAnonymousInt1, float paramAnonymousFloat, int paramAnonymousInt2) {
                Logger2.logWithTag("dfsu [AutoSettingFragment]", "initSwitchBtn onPageSelected : arg0 = {?} ,arg1 = {?} ,arg2 = {?}", new Object[]{Integer.valueOf(paramAnonymousInt1), Float.valueOf(paramAnonymousFloat), Integer.valueOf(paramAnonymousInt2)});
            }

            @Override
            public final void onPageSelected(int paramAnonymousInt) {
                Logger2.logWithTag("dfsu [AutoSettingFragment]", "initSwitchBtn onPageSelected : arg0 = {?}", new Object[]{Integer.valueOf(paramAnonymousInt)});
                // For pages 0 to 3 exactly one flag is true.
                AutoSettingFragment.this.updateTabSelection(paramAnonymousInt == 0, paramAnonymousInt == 1, paramAnonymousInt == 2, paramAnonymousInt == 3);
            }
        });
        ((GeneralLeftBar) paramView.findViewById(com.autonavi.minimap.R.id.auto_setting_left_bar)).listener = new GeneralLeftBar.BackListener() {
            @Override
            public final void onBack() {
                // Reports the current settings when leaving the page
                JSONObject localJSONObject = new JSONObject();
                // Runs on each back press from the left bar and reports a snapshot of the switches
                // on screen plus stored values as action B001.
                try {
                    String str = "";
                    localJSONObject.put("speechCategory", AutoSettingFragment.getCurrentTtsName());
                    // 16, 17 and 18 give the automatic, day and night labels; any other stored
                    // value is reported as an empty string.
                    int i = NaviPrefs.getDayNightMode();
                    if (i == 16) {
                        str = "自动";
                    } else if (i == 17) {
                        str = "白天";
                    } else if (i == 18) {
                        str = "黑夜";
                    }
                    localJSONObject.put("dayNightMode", str);
                    // Each switch is reported as 开 (on) or 关 (off) from the control's current
                    // state, not from storage.
                    localJSONObject.put("collectionPointStatus", AutoSettingFragment.this.favoriteCheckBox.isChecked() ? "开" : "关");
                    localJSONObject.put("warningBroadcastStatus", AutoSettingFragment.this.mapWarnText.isSelected() ? "开" : "关");
                    localJSONObject.put("roadSafetyCameraStatus", AutoSettingFragment.this.mapDogsText.isSelected() ? "开" : "关");
                    localJSONObject.put("trafficBroadcastStatus", AutoSettingFragment.this.mapRoadText.isSelected() ? "开" : "关");
                    localJSONObject.put("avoidRestrictStatus", AutoSettingFragment.this.avoidWayLimitsCheckBox.isChecked() ? "开" : "关");
                    localJSONObject.put("expresswayPriorityStatus", AutoSettingFragment.this.usingHighwayText.isSelected() ? "开" : "关");
                    localJSONObject.put("avoidExpresswayStatus", AutoSettingFragment.this.avoidHighwayText.isSelected() ? "开" : "关");
                    localJSONObject.put("avoidTollStatus", AutoSettingFragment.this.avoidTollText.isSelected() ? "开" : "关");
                    localJSONObject.put("avoidCongestionStatus", AutoSettingFragment.this.avoidJamText.isSelected() ? "开" : "关");
                    // Report mode 1 gives the simple label; 0, 2 and any other value give the
                    // detailed label, while updateNaviMode shows 0 as simple.
                    localJSONObject.put("broadcastMode", NaviPrefs.getInt("ReportMode", 2) == 1 ? "经典简洁" : "新手详细");
                    String gasStation;
                    // Values 0 to 3 map to fixed brand labels; any other value is reported as -1.
                    switch (NaviPrefs.getInt("OilSearchMode", 0)) {
                        case 0:
                            gasStation = "全部品牌";
                            break;
                        case 1:
                            gasStation = "中石油";
                            break;
                        case 2:
                            gasStation = "中石化";
                            break;
                        case 3:
                            gasStation = "中石油和中石化";
                            break;
                        default:
                            gasStation = "-1";
                            break;
                    }
                    localJSONObject.put("gasStationPreference", gasStation);
                    localJSONObject.put("typewritingStatus", AutoSettingFragment.this.inputMethodCheckBox.isChecked() ? "开" : "关");
                    // The style name comes from the live map view, not from the stored preference.
                    localJSONObject.put("mapStyle", NaviPrefs.parseMapStyle(AutoSettingFragment.this.getMapView().getAutoStyle().toString().toLowerCase()).getName());
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
                LogManager.actionLogAuto("P00015", "B001", localJSONObject);
            }
        };
    }

    @Override
    public void onClick(View paramView) {
        // Handles the voice row on the second page and the favourite row on the third.
        switch (paramView.getId()) {
            // Opens the voice selection screen through the offline manager; with no factory or
            // manager the click does nothing. onResume refreshes the voice name on return.
            case com.autonavi.minimap.R.id.auto_setting_tts_item: {
                MapInterfaceFactory localMapInterfaceFactory = MapInterfaceFactory.getInstance();
                if (localMapInterfaceFactory != null) {
                    OfflineManager localOfflineManager = localMapInterfaceFactory.getOfflineManager();
                    if (localOfflineManager != null) {
                        localOfflineManager.go2StartAutoVoiceFragment();
                    }
                }
                break;
            }
            case com.autonavi.minimap.R.id.auto_setting_favorite_item:
            case com.autonavi.minimap.R.id.auto_setting_favorite_checkbox:
                // The change listener then stores isSaveOverLay.
                this.favoriteCheckBox.toggle();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Discards any reset messages still queued, so none runs after destroy.
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
        }
        // Pairs with the registrations in onViewCreated.
        TtsRequestManager.getInstance().removeListener(this.ttsRequestListener);
        VoiceChangeNotifier.getInstance().removeListener(this.ttsStateListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so a voice chosen in the voice screen shows on return.
        updateTtsText();
        updateVoiceRedPoint();
    }

    @Override
    public void onFragmentResult(Class<? extends NodeFragment> paramClass, int paramInt, ResultType paramResultType, NodeFragmentBundle paramNodeFragmentBundle) {
        super.onFragmentResult(paramClass, paramInt, paramResultType, paramNodeFragmentBundle);
        // A plate result counts only with OK, a bundle and the plate key. Otherwise codes 1000 and
        // 1001 fall on to the 1002 check, which they fail, and nothing changes.
        if (((paramInt == 1000) || (paramInt == 1001)) && (paramResultType == ResultType.OK) && (paramNodeFragmentBundle != null) && (paramNodeFragmentBundle.containsKey("bundle_key_car_plate_number"))) {
            String plate = paramNodeFragmentBundle.getString("bundle_key_car_plate_number");
            // A non-empty plate shows the row with the plate text; an empty one shows the tip
            // instead.
            boolean bool = !TextUtils.isEmpty(plate);
            if (bool) {
                this.carPlateText.setText(plate);
                this.carPlateItem.setVisibility(0);
                this.carPlateTipLayout.setVisibility(8);
            } else {
                this.carPlateItem.setVisibility(8);
                this.carPlateTipLayout.setVisibility(0);
            }
            // Only the avoid-limits request sets the option: a plate ABC checks the box and stores
            // true, an empty plate unchecks it and stores false. An edit with 1001 leaves the
            // option as it was.
            if (paramInt == 1000) {
                this.avoidWayLimitsCheckBox.setChecked(bool);
                RouteUtil.setAvoidLimitedPath(this.avoidWayLimitsCheckBox.isChecked());
            }
            return;
        }
        if (paramInt == 1002) {
            String storage = null;
            if (paramNodeFragmentBundle != null) {
                // Without a bundle storage stays null, which TextUtils.isEmpty treats as empty.
                storage = paramNodeFragmentBundle.getString("storage_switch_result", "");
            }
            if (TextUtils.isEmpty(storage)) {
                // Empty result: the current storage is read again instead.
                updateStorageText();
            } else {
                this.sdcardText.setText(storage);
            }
        }
    }

    /**
     * Selects each tab title and shows its underline as VISIBLE or removes it as GONE by its flag;
     * callers pass one true flag for the current page.
     */
    final void updateTabSelection(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4) {
        this.tab1Text.setSelected(paramBoolean1);
        this.tab2Text.setSelected(paramBoolean2);
        this.tab3Text.setSelected(paramBoolean3);
        this.tab4Text.setSelected(paramBoolean4);
        this.tab1BottomLine.setVisibility(paramBoolean1 ? 0 : 8);
        this.tab2BottomLine.setVisibility(paramBoolean2 ? 0 : 8);
        this.tab3BottomLine.setVisibility(paramBoolean3 ? 0 : 8);
        this.tab4BottomLine.setVisibility(paramBoolean4 ? 0 : 8);
    }

    /**
     * Packs the three broadcast switches into one mask, stores it through TrafficTools and pushes
     * it to the navigation engine.
     */
    private void saveDetectedTrafficMode(boolean dog, boolean trafficRadio, boolean warn) {
        Logger2.logWithTag("dfsu [AutoSettingFragment]", "saveDetectedTrafficMode : dog = {?} ,trafficRadio = {?} ,warn = {?}", new Object[]{Boolean.valueOf(dog), Boolean.valueOf(trafficRadio), Boolean.valueOf(warn)});
        // bit 0: road safety cameras, bit 1: traffic broadcast, bit 2: warnings
        int value = 0;
        // Example: cameras on, traffic off, warnings on gives 1 | 4 = 5.
        if (dog) {
            value |= 0x1;
        }
        if (trafficRadio) {
            value |= 0x2;
        }
        if (warn) {
            value |= 0x4;
        }
        Logger2.logWithTag("dfsu [AutoSettingFragment]", "saveDetectedTrafficMode : value = {?}", new Object[]{Integer.valueOf(value)});
        // Stored with the activity as context; updateTrafficOptions reads it back with the
        // application context.
        TrafficTools.saveTrafficEDogConfig(getActivity(), value);
        AutoNaviEngine.getInstance().openTrafficDog(value);
    }

    /**
     * Loads the four route options from the last stored route method, then the avoid-limits flag
     * and the plate row.
     */
    private void updateRouteOptions() {
        String str = RouteUtil.getLastRoutingChoice();
        // An empty stored method leaves all four options as they already are.
        if (!TextUtils.isEmpty(str)) {
            // Reads navi_config_online from the Trip_Config preferences, taking true when the key
            // is missing.
            if (!CC.getApplication().getSharedPreferences("Trip_Config", 0).getBoolean("navi_config_online", true)) {
                // Avoiding congestion needs online navigation
                this.avoidJamText.setSelected(false);
                this.avoidJamText.setEnabled(false);
                this.avoidJamText.setTextColor(getContext().getResources().getColor(com.autonavi.amapauto.R.color.auto_ns_disabled_text_color));
            } else {
                // Each option is found by whether the stored string contains its number: 2 jam, 4
                // toll, 8 highway, 16 prefer-highway.
                this.avoidJamText.setSelected(str.contains("2"));
            }
            this.avoidTollText.setSelected(str.contains("4"));
            this.avoidHighwayText.setSelected(str.contains("8"));
            this.usingHighwayText.setSelected(str.contains("16"));
        }
        // The checkbox follows the stored flag even when no plate is stored.
        this.avoidWayLimitsCheckBox.setChecked(RouteUtil.isAvoidLimitedPath());
        str = RouteUtil.getCarPlateNumber();
        Logger2.logWithTag("dfsu [AutoSettingFragment]", "updateWayLimitsMode : 避开限行  = {?} ,currentCarPlate = {?}", new Object[]{Boolean.valueOf(RouteUtil.isAvoidLimitedPath()), str});
        // With an empty plate the row and the tip keep their current visibility.
        if (!TextUtils.isEmpty(str)) {
            this.carPlateText.setText(str);
            this.carPlateItem.setVisibility(0);
            this.carPlateTipLayout.setVisibility(8);
        }
    }

    /**
     * Fills the second page: report mode, broadcast bits, voice name, music mode and, after a
     * reset, the volume view.
     */
    private void updateTrafficOptions() {
        updateNaviMode(NaviPrefs.getInt("ReportMode", 2));
        int i = TrafficTools.getTrafficEDogConfig(CC.getApplication());
        Logger2.logWithTag("dfsu [AutoSettingFragment]", "updateUnNaivTTS : mode = {?}", new Object[]{Integer.valueOf(i)});
        // Example: a stored mask 6, which is 2 | 4, selects road and warning but not cameras.
        this.mapDogsText.setSelected((i & 0x1) == 1);
        this.mapRoadText.setSelected((i & 0x2) == 2);
        this.mapWarnText.setSelected((i & 0x4) == 4);
        updateTtsText();
        updateMusicMode(NaviPrefs.getMusicMode());
        if (this.pendingVoiceRefresh) {
            this.adjustVoiceView.refreshVolume();
            this.pendingVoiceRefresh = false;
        }
    }

    /**
     * Selects the simple button for 1 or 0 and the detailed one for 2, sets the tip, and stores
     * the value as given, so loading also writes it back. Any other value leaves both unselected
     * and shows the simple tip.
     */
    private void updateNaviMode(int paramInt) {
        Logger2.logWithTag("dfsu [AutoSettingFragment]", "updateModelNavi : model = {?}", new Object[]{Integer.valueOf(paramInt)});
        this.naviModeSimpleText.setSelected((paramInt == 1) || (paramInt == 0));
        this.naviModeDetailText.setSelected(paramInt == 2);
        this.naviModeTipText.setText(paramInt == 2 ? getString(com.autonavi.amapauto.R.string.auto_navi_report_mode_detail_intro) : getString(com.autonavi.amapauto.R.string.auto_navi_report_mode_simple_intro));
        NaviPrefs.putInt("ReportMode", paramInt);
    }

    /**
     * Falls back to the default voice name when the factory or its offline manager is missing;
     * also used by the back-press report.
     */
    private static String getCurrentTtsName() {
        String str = "标准女音";
        MapInterfaceFactory localMapInterfaceFactory = MapInterfaceFactory.getInstance();
        if (localMapInterfaceFactory != null) {
            OfflineManager localOfflineManager = localMapInterfaceFactory.getOfflineManager();
            if (localOfflineManager != null) {
                str = localOfflineManager.ttsGetCurrentFileAutoName();
            }
        }
        return str;
    }

    private void updateTtsText() {
        String str = getCurrentTtsName();
        this.ttsText.setText(str);
        Logger2.logWithTag("dfsu [AutoSettingFragment]", "updateTTS : 播报模式  = {?}", new Object[]{str});
    }

    /**
     * 3 selects down and 2 pause; the tip is the down text only for 3, and the mode is stored on
     * every call, including when loading.
     */
    private void updateMusicMode(int paramInt) {
        this.downMusicText.setSelected(paramInt == 3);
        this.pauseMusicText.setSelected(paramInt == 2);
        this.mixTypeTipText.setText(paramInt == 3 ? getString(com.autonavi.minimap.R.string.auto_navi_down_music_simple_intro) : getString(com.autonavi.minimap.R.string.auto_navi_pause_music_simple_intro));
        NaviPrefs.setMusicMode(paramInt);
    }

    /**
     * Fills the third page: day/night buttons, style name read from the live map view, favourite
     * box and colour previews.
     */
    private void updateMapStyle() {
        updateDayNightModel();
        String str = NaviPrefs.parseMapStyle(getMapView().getAutoStyle().toString().toLowerCase()).getName();
        updateMapStyleName(str);
        // Defaults to true when unset; setChecked fires checkedChangeListener, which writes the
        // value back.
        this.favoriteCheckBox.setChecked(this.sharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isSaveOverLay, true));
        updateMapColorImages();
    }

    /**
     * Chooses day or night preview images for the two colour options and puts the tick on the
     * style the map view currently uses.
     */
    private void updateMapColorImages() {
        int i = NaviPrefs.getDayNightMode();
        // In automatic mode the previews follow the map's current time from NightModeManager; any
        // time other than DAY uses the night images.
        if (i == 16) {
            if (NightModeManager.getInstance().getMapViewTime() == GLMapView.MapViewTime.DAY) {
                this.mapColorHighlightImage.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_setting_map_day_highlight);
                this.mapColorStandardImage.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_setting_map_day_standard);
            } else {
                this.mapColorHighlightImage.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_setting_map_night_highlight);
                this.mapColorStandardImage.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_setting_map_night_standard);
            }
        } else if (i == 17) {
            this.mapColorHighlightImage.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_setting_map_day_highlight);
            this.mapColorStandardImage.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_setting_map_day_standard);
        } else if (i == 18) {
            this.mapColorHighlightImage.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_setting_map_night_highlight);
            this.mapColorStandardImage.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_setting_map_night_standard);
        }
        GLMapView.MapViewAutoStyle localMapViewAutoStyle = getMapView().getAutoStyle();
        // A style other than these two leaves both ticks as they were.
        if (localMapViewAutoStyle == GLMapView.MapViewAutoStyle.DEFAULT) {
            this.mapColorStandardSelectImage.setVisibility(0);
            this.mapColorHighlightSelectImage.setVisibility(4);
        } else if (localMapViewAutoStyle == GLMapView.MapViewAutoStyle.GAOLIANG) {
            this.mapColorStandardSelectImage.setVisibility(4);
            this.mapColorHighlightSelectImage.setVisibility(0);
        }
    }

    /**
     * Selects the button for the stored mode, sets the tip text and swaps the middle and left
     * button backgrounds to suit the selection.
     */
    private void updateDayNightModel() {
        int i = NaviPrefs.getDayNightMode();
        Logger2.logWithTag("dfsu [AutoSettingFragment]", "updateModelDayNight : dayNightModeValue = {?}", new Object[]{Integer.valueOf(i)});
        this.autoModelText.setSelected(i == 16);
        this.dayModelText.setSelected(i == 17);
        this.nightModelText.setSelected(i == 18);
        // Starts with the automatic tip, so a stored value outside 16 to 18 still shows it.
        String str = getString(com.autonavi.minimap.R.string.auto_auto_model_tip);
        if (this.autoModelText.isSelected()) {
            str = getString(com.autonavi.minimap.R.string.auto_auto_model_tip);
            this.dayModelText.setBackgroundResource(com.autonavi.amapauto.R.drawable.auto_navi_setting_ns_center_btn_bg_selector);
        } else if (this.dayModelText.isSelected()) {
            str = getString(com.autonavi.minimap.R.string.auto_day_model_tip);
            this.dayModelText.setBackgroundResource(com.autonavi.amapauto.R.drawable.auto_navi_setting_ns_center_btn_bg_selector);
            this.autoModelText.setBackgroundResource(com.autonavi.amapauto.R.drawable.auto_navi_setting_ns_mode_left_btn_bg_selector);
        } else if (this.nightModelText.isSelected()) {
            str = getString(com.autonavi.minimap.R.string.auto_night_model_tip);
            this.dayModelText.setBackgroundResource(com.autonavi.amapauto.R.drawable.auto_ns_center_btn_bg_with_right_selected);
            this.autoModelText.setBackgroundResource(com.autonavi.amapauto.R.drawable.auto_navi_setting_ns_left_btn_bg_selector);
        }
        this.modelTipText.setText(str);
    }

    /**
     * Does nothing while mapColorStyleText is null.
     */
    private void updateMapStyleName(String paramString) {
        Logger2.logWithTag("dfsu [AutoSettingFragment]", "updateMapColorStyleWithValue : styleName = {?}", new Object[]{paramString});
        if (this.mapColorStyleText != null) {
            this.mapColorStyleText.setText(paramString);
        }
    }

    /**
     * Fills the fourth page: input-method box (default off), storage label, app version from the
     * package manager and cache size.
     */
    private void updateAboutSettings() {
        this.inputMethodCheckBox.setChecked(this.sharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.input_method_switch, false));
        updateStorageText();
        PackageManager localPackageManager = getContext().getPackageManager();
        String str = getContext().getPackageName();
        try {
            str = localPackageManager.getPackageInfo(str, 0).versionName;
            this.aboutText.setText("V " + str);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
        }
        updateCacheSize();
    }

    /**
     * Shows the name of the current storage from AdcodeCities, or the built-in card label when
     * there is none.
     */
    private void updateStorageText() {
        TextView localTextView = this.sdcardText;
        StorageInfo.Item localItem = AdcodeCities.getCurrentStorage();
        localTextView.setText(localItem != null ? localItem.name : "内置卡");
    }

    /**
     * Measures the cache folder and shows the formatted size. While a reset runs it is skipped
     * entirely, leaving both the label and cacheSizeText unchanged.
     */
    final void updateCacheSize() {
        if (!this.isResetting) {
            this.cacheSizeText = FileUtil.getFormatSize(FileUtil.getFolderSize(new File(this.cacheDirPath)));
            this.cacheText.setText(getContext().getResources().getString(com.autonavi.minimap.R.string.auto_setting_cleancache_item_text, this.cacheSizeText));
        }
    }

    /**
     * Shows both red dots when AutoVoice_redPoint is set in AutoVoiceManager's preferences
     * (default false) and removes them otherwise; each view is checked for null since the TTS
     * listeners can call this before the views are bound.
     */
    private void updateVoiceRedPoint() {
        boolean bool = AutoVoiceManager.getInstance().prefs.getBoolean("AutoVoice_redPoint", false);
        if (this.ttsTextFlag != null) {
            this.ttsTextFlag.setVisibility(bool ? 0 : 8);
        }
        if (this.ttsTabFlag != null) {
            this.ttsTabFlag.setVisibility(bool ? 0 : 8);
        }
    }

    /**
     * Deletes children depth first, then the folder itself. When listFiles returns null nothing is
     * deleted, not even the folder; entries that are neither file nor folder are skipped.
     */
    private void deleteDirectory(File paramFile) {
        File[] arrayOfFile = paramFile.listFiles();
        if (arrayOfFile != null) {
            if (arrayOfFile.length != 0) {
                for (int i = 0; i < arrayOfFile.length; i++) {
                    if (arrayOfFile[i].isFile()) {
                        deleteFileQuietly(arrayOfFile[i]);
                    } else if (arrayOfFile[i].isDirectory()) {
                        deleteDirectory(arrayOfFile[i]);
                    }
                }
            }
            // The folder itself goes last, after its contents.
            deleteFileQuietly(paramFile);
        }
    }

    /**
     * Never throws on its own: a null, missing or unrenamable file is left alone. Example: a.dat
     * renamed at millis 123 becomes a.dat123, which is then deleted; the delete result is ignored.
     */
    private static void deleteFileQuietly(File paramFile) {
        if (paramFile != null) {
            // Rename before deleting so the old path is free at once
            String str = paramFile.getPath() + System.currentTimeMillis();
            File localFile = new File(str);
            if ((paramFile.exists()) && (paramFile.renameTo(localFile))) {
                localFile.delete();
            }
        }
    }
}
