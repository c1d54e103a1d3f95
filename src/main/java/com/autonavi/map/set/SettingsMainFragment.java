/*
 * Shows the settings screen, where four tab boxes switch a ViewPager between the NaviSettingsView,
 * AudioSettingsView, MapSettingsView and OtherSettingsView pages. Each page is built lazily in
 * createPageView with its own presenter, and all presenters share one settings store.
 * onViewCreated binds the tab views, restores the selected tab from a parcelled SettingsViewModel
 * and installs the pager adapter, which asks createPageView for each page. While resumed, the
 * fragment listens on the EventBus for setting changes and traffic-dog updates and refreshes the
 * matching presenters. Bundles and results sent back by other nodes trigger the same kind of
 * refresh, and each back press logs a snapshot of the current settings as a statistics event.
 */
package com.autonavi.map.set;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.set.audio.AudioSettingsView;
import com.autonavi.map.set.map.MapSettingsView;
import com.autonavi.map.set.navi.NaviSettingsView;
import com.autonavi.map.set.other.OtherSettingsView;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomRedPointSmallView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AudioSettingsPresenter;
import unnamed.DriveService;
import unnamed.InputEventHandler;
import unnamed.LanguageManager;
import unnamed.MapSettingsPresenter;
import unnamed.NaviSettingsPresenter;
import unnamed.OtherSettingsPresenter;
import unnamed.ServiceRegistry;
import unnamed.SettingsChangedEvent;
import unnamed.SettingsStoreApi;
import unnamed.SettingsStoreImpl;
import unnamed.SkinManager;
import unnamed.StatisticsLogger2;
import unnamed.ToastUtil;
import unnamed.TrafficDogEvent;
import unnamed.ViewUtil;

/**
 * 设置主界面fragment
 */
public class SettingsMainFragment extends AutoNodeFragment implements InputEventHandler.CloseListener, View.OnClickListener {

    /**
     * Page views are built on first request by createPageView and then reused. onViewCreated
     * resets them to null so that a new view hierarchy gets fresh pages.
     */
    private NaviSettingsView naviView;
    private AudioSettingsView audioView;
    private MapSettingsView mapView;
    private OtherSettingsView otherView;
    /**
     * Holds the selected tab and the red-point visibilities. It is assigned in onViewCreated and
     * written to the saved state under settings_vm.
     */
    private SettingsViewModel viewModel;

    private View backView;
    /**
     * Clickable tab boxes. onClick maps them to tab indices 0 to 3, and applyTabStyle recolours
     * each one together with its title and text.
     */
    private SkinImageView naviBoxBg;
    private SkinImageView playVoiceBoxBg;
    private SkinImageView mapBoxBg;
    private SkinImageView otherBoxBg;

    private SkinFontTextView naviTitle;
    private SkinFontTextView playVoiceTitle;
    private SkinFontTextView mapTitle;
    private SkinFontTextView otherTitle;

    private SkinTextView naviText;
    private SkinTextView playVoiceText;
    private SkinTextView mapText;
    private SkinTextView otherText;

    /**
     * Red points on the other and play-voice tabs. Their visibility is set from the user service
     * in onResume and copied into viewModel on save.
     */
    private CustomRedPointSmallView otherRedPoint;

    private View playVoiceRedPoint;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    /**
     * One store instance is handed to every presenter this fragment creates. It is also read
     * directly for reset, the restriction switch and the back-press statistics.
     */
    private final SettingsStoreApi.SettingsStoreListener settingsStore = new SettingsStoreImpl();

    /**
     * A presenter exists only after its page has been built, so every use checks for null.
     */
    @Nullable
    private NaviSettingsPresenter naviPresenter;
    @Nullable
    private AudioSettingsPresenter audioPresenter;
    @Nullable
    private MapSettingsPresenter mapPresenter;
    @Nullable
    private OtherSettingsPresenter otherPresenter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container arguments are not used. The layout is inflated from the
        // activity with no parent, so the root's XML layout params are not resolved against a
        // container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting_main, null, false);
    }

    @Override
    public void onDestroy() {
        // Runs the static unregister only if the other page was built. It then releases the audio
        // presenter's model, which createPageView also does when it replaces that presenter.
        super.onDestroy();

        if (otherView != null) {
            OtherSettingsView.unregisterSocol();
        }

        if (audioPresenter != null) {
            audioPresenter.model.release();
        }
    }

    @Override
    public final void onReceiveBundle(NodeFragmentBundle bundle) {
        // Acts on flags set by other nodes that hand a bundle back to this screen. Each flag is
        // checked on its own, so one bundle can trigger several refreshes.
        super.onReceiveBundle(bundle);

        if (bundle != null) {
            if (bundle.getBoolean("key_is_change_traffic_dog")) {
                if (audioPresenter != null) {
                    audioPresenter.refresh();
                } else {
                    // When the audio page has not been built yet, the refresh is skipped and an
                    // error with a stack trace is logged instead.
                    Logger.logError("[SettingsMainFragment]", "mAudioSettingsPresenter is null.", new NullPointerException("mAudioSettingsPresenter is null."));
                }
            }
            if (bundle.getBoolean("KEY_IS_CHANGE_TTS")) {
                if (audioPresenter != null) {
                    audioPresenter.refreshVoice();
                } else {
                    Logger.logError("[SettingsMainFragment]", "mAudioSettingsPresenter is null.", new NullPointerException("mAudioSettingsPresenter is null."));
                }
            }
            if (bundle.getBoolean("key_is_reset_all")) {
                // Resets every setting through the store using the fragment container, then a
                // toast confirms the reset.
                settingsStore.resetAll(getFragmentContainer());
                ToastUtil.showToast(R.string.user_reset_success);
            }

            if (bundle.getBoolean("key_is_change_day_night_model")) {
                if (mapPresenter != null) {
                    mapPresenter.refresh();
                } else {
                    Logger.logError("[SettingsMainFragment]", "mMapSettingsPresenter is null.", new NullPointerException("mMapSettingsPresenter is null."));
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies the live red-point visibilities into viewModel before parcelling it, so the model
        // holds what is on screen rather than what was restored.
        super.onSaveInstanceState(outState);
        //保存View的显示状态
        if (playVoiceRedPoint != null) {
            viewModel.playVoiceVisibility = playVoiceRedPoint.getVisibility();
        }
        if (otherRedPoint != null) {
            viewModel.otherRedPointVisibility = otherRedPoint.getVisibility();
        }
        outState.putParcelable("settings_vm", viewModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        naviBoxBg = (SkinImageView) view.findViewById(R.id.siv_box_bg_navi_select);
        playVoiceBoxBg = (SkinImageView) view.findViewById(R.id.siv_box_bg_playvoice_select);
        mapBoxBg = (SkinImageView) view.findViewById(R.id.siv_box_bg_map_select);
        otherBoxBg = (SkinImageView) view.findViewById(R.id.siv_box_bg_other_select);

        naviTitle = (SkinFontTextView) view.findViewById(R.id.sftv_navisitting);
        playVoiceTitle = (SkinFontTextView) view.findViewById(R.id.sftv_playvoice);
        mapTitle = (SkinFontTextView) view.findViewById(R.id.sftv_setting);
        otherTitle = (SkinFontTextView) view.findViewById(R.id.sftv_other);

        naviText = (SkinTextView) view.findViewById(R.id.stv_text_navi);
        playVoiceText = (SkinTextView) view.findViewById(R.id.stv_text_playvoice);
        mapText = (SkinTextView) view.findViewById(R.id.stv_text_map);
        otherText = (SkinTextView) view.findViewById(R.id.stv_text_other);

        // All four boxes route to onClick, which tells them apart by object identity.
        naviBoxBg.setOnClickListener(this);
        playVoiceBoxBg.setOnClickListener(this);
        mapBoxBg.setOnClickListener(this);
        otherBoxBg.setOnClickListener(this);

        otherRedPoint = (CustomRedPointSmallView) view.findViewById(R.id.crps_other);
        // Starts hidden. The saved visibility applied below may change this, and onResume
        // recomputes it from the user service.
        otherRedPoint.setVisibility(View.GONE);

        playVoiceRedPoint = view.findViewById(R.id.crps_playvoice);

        viewPager = (ViewPager) view.findViewById(R.id.vp_settings_detail_viewpager);
        // Clearing the cached pages makes createPageView build new views for this hierarchy
        // instead of reusing views attached to an earlier one.
        naviView = null;
        audioView = null;
        mapView = null;
        otherView = null;

        // The adapter holds the fragment weakly and pulls each page from createPageView.
        pagerAdapter = new SettingsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setAnimation(null);

        // viewModel must be assigned before selectTab runs, because selectTab writes the chosen
        // index into it.
        int selectedTab = 0;
        // A saved model restores the tab that was last selected. Otherwise the defaults select tab
        // 0 with both red points gone.
        if (savedInstanceState != null && savedInstanceState.containsKey("settings_vm")) {
            viewModel = savedInstanceState.getParcelable("settings_vm");
            selectedTab = viewModel.selectedTab;
        } else {
            viewModel = new SettingsViewModel();
        }
        selectTab(selectedTab);
        playVoiceRedPoint.setVisibility(viewModel.playVoiceVisibility);
        otherRedPoint.setVisibility(viewModel.otherRedPointVisibility);

        // Only presenters whose page has already been built are refreshed here. The others refresh
        // themselves when createPageView builds them.
        if (naviPresenter != null) {
            naviPresenter.refresh();
        }

        if (audioPresenter != null) {
            audioPresenter.refresh();
        }

        if (mapPresenter != null) {
            mapPresenter.refresh();
        }

        if (otherPresenter != null) {
            otherPresenter.refresh();
        }
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);

        // A locale change re-reads the voice shown on the audio page. If that page has not been
        // built, an error is logged instead.
        if (audioPresenter != null) {
            audioPresenter.refreshVoice();
        } else {
            Logger.logError("[SettingsMainFragment]", "mAudioSettingsPresenter is null.", new NullPointerException("mAudioSettingsPresenter is null."));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unregistering first means a repeated resume never registers the fragment with the bus
        // twice. onPause removes the registration, so events arrive only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        if (audioPresenter != null) {
            audioPresenter.refreshVoice();
        } else {
            Logger.logError("[SettingsMainFragment]", "mAudioSettingsPresenter is null.", new NullPointerException("mAudioSettingsPresenter is null."));
        }

        // The other tab's red point is recomputed from the user service on every resume, which
        // overrides the visibility restored in onViewCreated.
        IModuleUserService userService = (IModuleUserService) getServiceByName("module_service_user");
        if (userService.shouldShowOtherRedPoint()) {
            otherRedPoint.setVisibility(View.VISIBLE);
        } else {
            otherRedPoint.setVisibility(View.GONE);
        }

        // Only a built other page receives the app's versionName. If the package name is not
        // found, the exception is logged and the hint is left as it was.
        if (otherView != null) {
            FragmentActivity activity = getActivity();
            PackageManager pm = activity.getApplicationContext().getPackageManager();
            String mPkgName = activity.getApplicationContext().getPackageName();
            try {
                String versionName = pm.getPackageInfo(mPkgName, 0).versionName;
                otherView.updateVersion(R.string.auto_string_setting_about_app_hint, versionName);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logTagError("Exception", e);
            }
        }

        IModuleUserService iUserService = (IModuleUserService) getServiceByName("module_service_user");
        // The voice red point is updated only while the fragment has a view.
        if (getView() != null) {
            if (playVoiceRedPoint != null) {
                if (iUserService.shouldShowVoiceRedPoint()) {
                    playVoiceRedPoint.setVisibility(View.VISIBLE);
                } else {
                    playVoiceRedPoint.setVisibility(View.GONE);
                }
            }
        }

        // Lets the audio page recheck whether to show the voice role name after resuming.
        if (audioView != null) {
            audioView.updateVoiceRoleNameVisibility();
        }
    }

    @Override
    public void onPause() {
        // Stops bus delivery before the base pause runs, so no onEvent call reaches a paused
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // Each back press logs one statistics event with the current settings as Chinese labels,
        // mostly on/off (开/关). It then returns the base class's back type unchanged.
        JSONObject json = new JSONObject();
        try {
            DriveService mDriveService = (DriveService) getServiceByName("module_service_drive");
            // The route preference is tested by substring, so a flag counts as on when its number
            // appears anywhere in the string. For example, "4|16" turns on the toll and
            // expressway-priority entries and leaves congestion and expressway off.
            String strings = settingsStore.getRoutePreference();
            json.put("avoidCongestionStatus", strings.contains("2") ? "开" : "关");
            json.put("avoidTollStatus", strings.contains("4") ? "开" : "关");
            json.put("avoidExpresswayStatus", strings.contains("8") ? "开" : "关");
            json.put("expresswayPriorityStatus", strings.contains("16") ? "开" : "关");
            IModuleUserService iUserService = (IModuleUserService) ((ServiceRegistry) getHostContext()).getService("module_service_user");
            json.put("avoidRestrictStatus", iUserService.isAvoidRestrictEnabled() ? "开" : "关");
            // speechCategory takes the second element of the current voice array. The field is
            // left out when the store returns null.
            String[] cameras = settingsStore.getCurrentVoice();
            if (cameras != null) {
                json.put("speechCategory", cameras[1]);
            }

            // Broadcast mode 1 maps to the concise label, and any other value maps to the detailed
            // one.
            json.put("broadcastMode", settingsStore.getBroadcastMode() == 1 ? "经典简洁" : "新手详细");
            json.put("warningBroadcastStatus", settingsStore.isWarningBroadcastOn() ? "开" : "关");
            json.put("roadSafetyCameraStatus", settingsStore.isRoadSafetyCameraOn() ? "开" : "关");
            json.put("trafficBroadcastStatus", settingsStore.isTrafficBroadcastOn() ? "开" : "关");
            int autoNight = settingsStore.getDayNightMode();
            // A mode of 18 gives the night label, 17 gives the day label, and any other value
            // gives the automatic label.
            json.put("dayNightMode", autoNight == 18 ? "黑夜" : (autoNight == 17 ? "白天" : "自动"));
            json.put("mapStyle", "标准");
            json.put("collectionPointStatus", settingsStore.isCollectionPointOn() ? "开" : "关");
            json.put("typewritingStatus", settingsStore.isTypewritingOn() ? "开" : "关");

            // The value stays "-1" for any gas-station preference outside 0 to 3.
            String gasStation = "-1";
            switch (mDriveService.getGasStationPreference()) {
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
                    break;
            }
            json.put("gasStationPreference", gasStation);
        } catch (JSONException e) {
            Logger.logTagError("Exception", e);
        }
        StatisticsLogger2.logEvent("P00015", "B001", json);
        return super.getBackType();
    }

    /**
     * EventBus calls this while the fragment is registered. It refreshes every page that has been
     * built and skips pages that don't exist yet.
     */
    public void onEvent(SettingsChangedEvent settingsChangedEvent) {
        if (naviPresenter != null) {
            naviPresenter.refresh();
        }

        if (audioPresenter != null) {
            audioPresenter.refresh();
        }

        if (mapPresenter != null) {
            mapPresenter.refresh();
        }

        if (otherPresenter != null) {
            otherPresenter.refresh();
        }
    }

    /**
     * Passes the event's value to the audio page. Before that page exists, the value is dropped
     * and an error is logged.
     */
    public void onEvent(TrafficDogEvent trafficDogEvent) {
        if (audioPresenter != null) {
            audioPresenter.updateTrafficDog(trafficDogEvent.value);
        } else {
            Logger.logError("[SettingsMainFragment]", "mAudioSettingsPresenter is null.", new NullPointerException("mAudioSettingsPresenter is null."));
        }
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle resultData) {
        super.onResult(requestCode, resultType, resultData);
        // Handles only the two car-plate request codes, and only on an OK result that carries
        // data.
        if ((requestCode == 1000 || requestCode == 1001) && resultType == NodeFragment.ResultType.OK && resultData != null) {
            if (resultData.containsKey("bundle_key_car_plate_number")) {
                String carNumber = resultData.getString("bundle_key_car_plate_number");
                if (naviView != null) {
                    IModuleUserService iUserService = (IModuleUserService) getServiceByName("module_service_user");
                    // The plate the restriction switch asked for turns the restriction on.
                    if (requestCode == NaviSettingsPresenter.REQUEST_CAR_PLATE_FOR_LIMIT) {
                        // TextUtils.isEmpty treats null and "" alike, so an empty plate switches
                        // restriction off for this request.
                        settingsStore.setAvoidRestrict(!TextUtils.isEmpty(carNumber));
                    }
                    // The switch state is read back from the user service, not derived from
                    // carNumber.
                    naviView.setLimitLineOpen(iUserService.isAvoidRestrictEnabled());
                    naviView.setPlateNumber(carNumber);
                } else {
                    Logger.logError("[SettingsMainFragment]", "mNaviSettingsPresenter is null.", new NullPointerException("mNaviSettingsPresenter is null."));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // These tab indices must match the pager positions that createPageView builds. Each tap
        // also logs its own statistics code.
        if (view == naviBoxBg) {
            StatisticsLogger2.logEvent("P00015", "B002");
            selectTab(0);
        } else if (view == playVoiceBoxBg) {
            StatisticsLogger2.logEvent("P00015", "B004");
            selectTab(1);
        } else if (view == mapBoxBg) {
            StatisticsLogger2.logEvent("P00015", "B005");
            selectTab(2);
        } else if (view == otherBoxBg) {
            StatisticsLogger2.logEvent("P00015", "B006");
            selectTab(3);
        } else if (view == backView) {
            hideKeyboardAndRemove();
        }
    }

    private void selectTab(int position) {
        // Records the index in viewModel so onSaveInstanceState keeps it, restyles the four tabs,
        // then moves the pager.
        viewModel.selectedTab = position;
        updateTabStyles(position);
        viewPager.setCurrentItem(position);
    }

    private void updateTabStyles(int selectedTab) {
        // Exactly one tab is styled as selected for indices 0 to 3. Any other index leaves all
        // four unselected.
        boolean isNaviSelected = selectedTab == 0;
        boolean isPlayVoiceSelected = selectedTab == 1;
        boolean isMapSelected = selectedTab == 2;
        boolean isOtherSelected = selectedTab == 3;

        applyTabStyle(naviBoxBg, naviTitle, naviText, isNaviSelected);
        applyTabStyle(playVoiceBoxBg, playVoiceTitle, playVoiceText, isPlayVoiceSelected);
        applyTabStyle(mapBoxBg, mapTitle, mapText, isMapSelected);
        applyTabStyle(otherBoxBg, otherTitle, otherText, isOtherSelected);
    }

    private static void applyTabStyle(SkinImageView box, SkinFontTextView title, SkinTextView text, boolean isSelected) {
        // Selected and unselected states each use their own colour resources, and every setter
        // receives the same resource twice. In the unselected state, the title and text share one
        // resource. The skin is reapplied to all three views after the colours change.
        if (isSelected) {
            int bgColor = R.color.auto_ui_2d2f34;
            box.setBackground(bgColor, bgColor);

            int titleColor = R.color.auto_ui_3f7ae2;
            title.setTextColor(titleColor, titleColor);

            int textColor = R.color.auto_ui_ffffff;
            text.setTextColor(textColor, textColor);
        } else {
            int bgColor = R.color.auto_ui_33353b;
            box.setBackground(bgColor, bgColor);

            int titleColor = R.color.auto_ui_90969a;
            title.setTextColor(titleColor, titleColor);

            int textColor = R.color.auto_ui_90969a;
            text.setTextColor(textColor, textColor);
        }

        SkinManager.getInstance().applySkin(box);
        SkinManager.getInstance().applySkin(title);
        SkinManager.getInstance().applySkin(text);
    }

    private View createPageView(int position) {
        // Builds each page at most once per view hierarchy. The first call for a position creates
        // the view and its presenter over the shared store, links them both ways and refreshes;
        // later calls return the cached view. Positions outside 0 to 3 return null.
        View pageView = null;
        FragmentActivity activity = getActivity();
        if (position == 0) {
            if (naviView == null) {
                naviView = new NaviSettingsView(activity);
                naviPresenter = new NaviSettingsPresenter((ServiceRegistry) getHostContext(), naviView, this.settingsStore);
                naviView.presenter = naviPresenter;
                naviPresenter.refresh();
            }
            pageView = naviView;
        } else if (position == 1) {
            if (audioView == null) {
                audioView = new AudioSettingsView(activity);
                // A presenter can outlive its view across onViewCreated, so the old audio model is
                // released before a new presenter replaces it.
                if (audioPresenter != null) {
                    audioPresenter.model.release();
                }
                audioPresenter = new AudioSettingsPresenter((ServiceRegistry) getHostContext(), audioView, this.settingsStore);
                audioView.presenter = audioPresenter;
                audioPresenter.refresh();
            }
            pageView = audioView;
        } else if (position == 2) {
            if (mapView == null) {
                mapView = new MapSettingsView(activity);
                mapPresenter = new MapSettingsPresenter((ServiceRegistry) getHostContext(), mapView, this.settingsStore);
                mapView.presenter = mapPresenter;
                mapPresenter.refresh();
            }
            pageView = mapView;
        } else if (position == 3) {
            if (otherView == null) {
                otherView = new OtherSettingsView(activity);
                otherPresenter = new OtherSettingsPresenter((ServiceRegistry) getHostContext(), otherView, this.settingsStore);
                otherView.presenter = otherPresenter;
                otherPresenter.refresh();
            }
            pageView = otherView;
        }
        return pageView;
    }

    /**
     * A fixed four-page adapter whose page keys are the views themselves. It reaches the fragment
     * through a weak reference, so the adapter does not keep the fragment reachable.
     */
    static final class SettingsPagerAdapter extends PagerAdapter {
        private final WeakReference<SettingsMainFragment> fragmentRef;

        public SettingsPagerAdapter(SettingsMainFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View pageView = null;
            SettingsMainFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                pageView = fragment.createPageView(position);
                ViewUtil.applyLanguage(pageView, LanguageManager.Holder.getInstance().current);
                container.addView(pageView);
            } else {
                Logger.logError("[SettingsMainFragment]", "instantiateItem failed, fragment is null", new NullPointerException("instantiateItem failed, fragment is null"));
            }
            return pageView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            SettingsMainFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                final View pageView = fragment.createPageView(position);
                if (pageView == null) {
                    Logger.logError("[SettingsMainFragment]", "returned subview is null", new NullPointerException("returned subview is null"));
                } else {
                    container.removeView(pageView);
                }
            } else {
                Logger.logError("[SettingsMainFragment]", "destroyItem failed, fragment is null", new NullPointerException("destroyItem failed, fragment is null"));
            }
        }

        @Override
        public final int getCount() {
            return 4;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }
}
