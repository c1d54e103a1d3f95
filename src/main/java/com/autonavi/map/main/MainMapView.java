/*
 * Main map screen controller: it builds and wires the main map screen's views, owns a list of map
 * components (status bar, more menu, home, go button, cards, scale line, overlays, bottom bar,
 * extension components) and fans every lifecycle, touch, mode and data callback out to that list.
 * It also drives the "range on map" feature, which requests a reachable-area polygon for the
 * electric vehicle and draws it, or draws a circle from the remaining distance when offline. A
 * 15-second touch-idle timer tells components when the user has stopped touching the map. State
 * flows from the host fragment: onInit, then onSurfaceFirstDraw (which runs onMapViewInit), then
 * enter/leave/hide, and finally onRelease and onDestroyMap.
 */
package com.autonavi.map.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.common.view.ScaleLineView;
import com.autonavi.common.global.AutoRangeManager;
import com.autonavi.common.global.AutoTrafficManager;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.common.model.AutoPOI;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.common.view.statusbar.AutoMapStatusBarHelp;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.function.external_screen.MutilScreenType;
import com.autonavi.gbl.aosclient.model.GRangeSpiderPoint;
import com.autonavi.gbl.aosclient.model.GRangeSpiderRequestParam;
import com.autonavi.gbl.aosclient.model.GRangeSpiderResponseParam;
import com.autonavi.gbl.aosclient.model.GRangeSpiderVehicleElecCostlist;
import com.autonavi.gbl.aosclient.model.GRangeSpiderVehicleElecCostlistRange;
import com.autonavi.gbl.aosclient.model.GRangeSpiderVehicleElecCostlistSpeed;
import com.autonavi.gbl.biz.TbtUnionUtil;
import com.autonavi.gbl.biz.model.BizCircleData;
import com.autonavi.gbl.biz.model.BizPolygonData;
import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.model.Coord3DDouble;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.map.MapScale;
import com.autonavi.gbl.map.PreviewParam;
import com.autonavi.map.main.card.view.PoiDeepInfoView;
import com.autonavi.map.main.card.view.PoiView;
import com.autonavi.map.main.card.view.TrafficView;
import com.autonavi.map.main.component.MoreComponentPresenter;
import com.autonavi.map.main.model.AutoMapPoi;
import com.autonavi.server.aos.serverkey;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.service.module.basemap.extendpoint.MainMapComponentModel;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.basemap.mainmap.AutoMapCarPosition;
import com.autonavi.service.module.drive.nightmode.NightModeManager;
import com.autonavi.service.module.event.IAutoMapEvent;
import com.autonavi.service.module.event.user.IElectricVehicleEvent;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.view.custom.CustomBarStatusView;
import com.autonavi.view.custom.CustomRoadCoditionView;
import com.autonavi.view.custom.CustomVisualmodeView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastUtil;
import unnamed.DisplayUtil;
import unnamed.HomeButtonView;
import unnamed.StatusBarController;
import unnamed.StatusBarState;
import unnamed.ThreadUtils;
import unnamed.ComponentManagerService;
import unnamed.AutoActivity;
import unnamed.BaseMapFragment;
import unnamed.MapPresenterImpl;
import unnamed.MapPresenter;
import unnamed.MapViewContract;
import unnamed.RangeOnMapPresenter;
import unnamed.CardComponentPresenter;
import unnamed.CardComponent;
import unnamed.DestinationCardView;
import unnamed.BottomBarPresenter;
import unnamed.MapComponent;
import unnamed.ScaleLinePresenter;
import unnamed.ExtendComponentPresenter;
import unnamed.GoButtonPresenter;
import unnamed.ScaleLineConfig;
import unnamed.ScaleLineComponent;
import unnamed.OverlayConfig;
import unnamed.OverlayComponent;
import unnamed.MoreConfig;
import unnamed.MoreComponent;
import unnamed.StatusBarConfig;
import unnamed.StatusBarComponent;
import unnamed.HomeComponentPresenter;
import unnamed.OverlayPresenter;
import unnamed.MorePresenter;
import unnamed.StatusBarPresenter;
import unnamed.MenuLayout;
import unnamed.MoreMenuView;
import unnamed.MoreViewListeners;
import unnamed.DeviceInfoPoster;
import unnamed.DeviceInfoTask;
import unnamed.ModuleServiceAdapter;
import unnamed.DriveService;
import unnamed.PowerInfo;
import unnamed.UserProfile;
import unnamed.AutoStateBroadcast;
import unnamed.MapComponentRegistry;
import unnamed.FavoriteBLManager;
import unnamed.CityAnimationListener;
import unnamed.SkinManager;
import unnamed.CardData;
import unnamed.AppConfig2;
import unnamed.AppContextHolder2;
import unnamed.MainMapViewHolder;
import unnamed.CountdownTimer;
import unnamed.StatisticsLogger2;
import unnamed.ServiceRegistry;
import unnamed.MapSelectionManager;
import unnamed.MulScreenInfo;

/**
 * Every MapComponent in componentViews receives the same broadcasts in list order, so the list
 * order decides which component reacts first. The range-on-map work is split between the presenter
 * (loading dialog, shown state, view mode) and the fields rangeOnMapEnabled and rangeOnMapShown.
 */
final public class MainMapView extends BaseMapFragment<MapPresenter> implements MapViewContract<MapPresenter>, IAutoMapEvent.RangeOnMapEvent, IAutoMapEvent.SurfaceEvent {
    /**
     * Cancelable handle returned by the most recent range request in refreshRangeOnMap; it is
     * replaced on each request and never cleared here.
     */
    public Callback.Cancelable rangeRequest;
    /**
     * Created in the constructor. It is registered with the map service in onRegisterListeners and
     * removed in onUnregisterListeners, so those two calls must stay paired.
     */
    IAutoMapEvent.MainMapEvent mapEventListener;
    private MainMapView.Navi3dListener navi3dListener;
    IElectricVehicleEvent electricVehicleListener;
    MorePresenter moreComponent;
    GoButtonPresenter goButtonComponent;
    HomeComponentPresenter homeComponent;
    CardComponentPresenter cardComponent;
    OverlayPresenter overlayComponent;
    StatusBarPresenter statusBarComponent;
    ScaleLinePresenter scaleLineComponent;
    BottomBarPresenter bottomBarComponent;

    /**
     * Set only by markTouched and never reset in this class, so once the map is touched it stays
     * true for this instance.
     */
    private boolean mapTouched;
    /**
     * Mirror of the last value passed to setRangeOnMapShown. onViewCreated re-applies it after a
     * restore, and disableRangeOnMap and the range draw paths update it.
     */
    private boolean rangeOnMapShown;
    AutoNetworkUtil.NetChangeReceiver netChangeReceiver;
    // 无标定信息
    TextView noLocationText;
    /**
     * Dereferenced without a null check in onViewCreated, but set to null in onDestroyMap and
     * checked for null in onSaveInstanceState.
     */
    MenuLayout.Controller menuLayout;

    /**
     * Id of the currently scheduled touch-idle countdown; -1 until the first schedule. It is
     * cancelled before rescheduling in onEnter and on each touch-down.
     */
    private int touchTimerId;
    private CountdownTimer.CountdownTask touchTimeout;
    private CountdownTimer.CountdownListener touchTimeoutCallback;
    private AutoNetworkUtil.NetChangeListener networkChangeCallback;

    /**
     * Map components
     */
    private List<MapComponent> componentViews;

    /**
     * Extension component models already turned into presenters. onMapViewInit checks this list so
     * the same model is never wrapped twice.
     */
    List<MainMapComponentModel> componentModels;

    /**
     * One-shot flag meaning "the user just enabled range on map and the first result should still
     * zoom the map". enableRangeOnMap sets it. Whichever draw path first shows the preview clears
     * it. Periodic refreshes after that only redraw the overlay without moving the camera.
     */
    private boolean rangeOnMapEnabled;

    /**
     * True between onMapPaused and onResumeRegister. The touch-timeout callback also fires while
     * paused, not only in the foreground.
     */
    private boolean mapPaused;

    public MainMapView(AutoNodeFragment nodeFragment) {
        super(nodeFragment);
        mapTouched = false;
        rangeOnMapShown = false;
        mapEventListener = new MapEventListener(this);
        this.electricVehicleListener = new ElectricVehicleListener(this);
        componentViews = new ArrayList<>();
        touchTimerId = -1;
        // A single task object, reused for every schedule; only the id in touchTimerId changes
        // between runs.
        touchTimeout = new CountdownTimer.CountdownTask(1);
        touchTimeoutCallback = new CountdownTimer.CountdownListener() {
            @Override
            public final void onTimeout(int timerId, CountdownTimer.CountdownTask task) {
                // The timeout is ignored while the range overlay is shown, so the range preview is
                // not disturbed. Otherwise each component gets onTouchTimeout in list order.
                if (!MainMapView.this.presenter.isRangeOnMapShown()
                        && (MainMapView.this.isForeground || MainMapView.this.mapPaused)) {
                    Logger.debug("[mainmap].MainMapView", "MapStateControl onTouchTimeOut");
                    int i = 0;
                    for (int componentSize = componentViews.size(); i < componentSize; ++i) {
                        componentViews.get(i).onTouchTimeout();
                    }
                }
            }
        };
        this.networkChangeCallback = new AutoNetworkUtil.NetChangeListener() {
            @Override
            public final void onConnectivityChanged() {
                // Traffic is drawn only when both the network is connected and the presenter has
                // traffic enabled. Losing the network turns the traffic layer off; regaining it
                // turns the layer back on only if the user setting still allows it.
                MainMapView.this.mapControl.setTrafficEnabled(AutoNetworkUtil.isNetworkConnected(MainMapView.this.nodeFragment.getHostContext()) && presenter.isTrafficEnabled());
            }
        };
        this.componentModels = new ArrayList<>();
        this.rangeOnMapEnabled = false;
        this.mapPaused = false;
    }

    @Override
    public final MainMapViewHolder getViewHolder() {
        // The holder is rebuilt when it is missing or the screen configuration changed. Its view
        // references are looked up again from rootView on every call, so after a re-inflation they
        // point at the current layout rather than stale views.
        if (viewHolder == null || nodeFragment.isScreenChanged()) {
            viewHolder = new MainMapViewHolder();
        }
        viewHolder.zoomButton = rootView.findViewById(R.id.cbc_zoom_btn);
        viewHolder.enlargeButton = rootView.findViewById(R.id.sftv_enlarge);
        viewHolder.narrowButton = rootView.findViewById(R.id.sftv_narrow);
        viewHolder.scaleLineView = (ScaleLineView) rootView.findViewById(R.id.casl_scale_line);
        viewHolder.goCarButton = rootView.findViewById(R.id.cl_gocar_btn);
        viewHolder.roadConditionView = (CustomRoadCoditionView) rootView.findViewById(R.id.crc_road_codition);
        viewHolder.visualModeView = (CustomVisualmodeView) rootView.findViewById(R.id.cv_2d_carup);
        viewHolder.autoLogo = (SkinImageView) rootView.findViewById(R.id.siv_autologo);
        viewHolder.rangeLayout = (SkinConstraintLayout) rootView.findViewById(R.id.cl_range);
        return viewHolder;
    }

    @Override
    public final View createView() {
        // The layout is chosen in precedence order. The default index layout comes first. It is
        // replaced by a layout id taken from the named component's config when that component
        // exists and the device type is 1. Any positive custom layout id from the adapter then
        // overrides both. For example, a custom id > 0 wins even when the component layout was
        // chosen.
        ModuleServiceAdapter adapter = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app.getApplicationContext()).getService("module_service_adapter"));
        int layoutId = R.layout.fragment_index;
        if (((ComponentManagerService) this.nodeFragment.getServiceByName("component_manager_service")).hasComponent("volvo")
                && AppConfig2.holder.get().getDeviceType() == 1) {
            // The config value is cast straight to Integer, so a missing key gives a
            // NullPointerException and a non-integer value gives a ClassCastException.
            layoutId = ((Integer) ((ComponentManagerService) this.nodeFragment.getServiceByName("component_manager_service")).getComponent("volvo").getConfig().get("volvo_index_layout_id")).intValue();
        }

        int customLayoutId = adapter.getCustomLayoutId(1);
        if (customLayoutId > 0) {
            layoutId = customLayoutId;
        }

        // Inflated with a null parent and attachToRoot false; the framework attaches the returned
        // view itself.
        return LayoutInflater.from(this.nodeFragment.getActivity()).inflate(layoutId, null, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses goButtonComponent, moreComponent, statusBarComponent, cardComponent,
        // scaleLineComponent and menuLayout without null checks, so all of them must be assigned
        // before this runs.
        GoButtonPresenter goButton = this.goButtonComponent;
        goButton.goView = goButton.mapView.getContentView().findViewById(R.id.cl_go);
        goButton.goView.setOnClickListener(goButton.clickListener);

        MorePresenter more = this.moreComponent;
        Bundle moreState = this.savedState;
        more.moreButton = more.mapView.getContentView().findViewById(R.id.cl_more);
        more.moreTip = more.mapView.getContentView().findViewById(R.id.crps_more);
        more.moreTip.setVisibility(View.GONE);
        // A missing saved bundle counts as "menu hidden". The key must match the one written in
        // onSaveInstanceState, including its spelling.
        boolean showMoreMenu = moreState != null ? moreState.getBoolean("AUTO_MORE_VIEW_DISPALY_KEY") : false;
        more.container = (ViewGroup) more.mapView.getContentView();
        more.menuView = new MoreMenuView(more.nodeFragment, (ViewGroup) more.mapView.getContentView());
        if (showMoreMenu) {
            more.showMoreMenu();
        }
        // The same presenter object is registered twice through two casts, once as the action
        // listener and once as the state listener.
        more.setMenuListener((MoreViewListeners.ActionListener) (MoreComponentPresenter) more.presenter);
        more.setMenuListener((MoreViewListeners.StateListener) (MoreComponentPresenter) more.presenter);
        more.moreButton.setOnClickListener(more);
        more.updateMoreButton();
        more.adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter");
        // When adapter switch 12080 is off, the more button stays wired but is hidden.
        if (!more.adapter.getBooleanValue(12080)) {
            more.moreButton.setVisibility(View.GONE);
        }

        StatusBarPresenter statusBar = this.statusBarComponent;
        Bundle statusBarState = this.savedState;
        statusBar.homeView = new HomeButtonView(statusBar.mapView.getContentView().findViewById(R.id.cl_home), false);
        if (!AutoMapStatusBarHelp.getInstance().isStatusBarShown()) {
            statusBar.homeView.setVisibility(View.GONE);
        }
        statusBar.barStatusView = (CustomBarStatusView) statusBar.mapView.getContentView().findViewById(R.id.cbs_bar_status);
        // When a controller survives from an earlier view, it is detached from its old parent,
        // reset and rebound to the new container and status view before attach(). Otherwise a new
        // controller is built around the freshly found views.
        if (statusBar.statusBarController != null) {
            statusBar.statusBarController.removeFromParent();
            statusBar.statusBarController.reset();
            StatusBarController controller = statusBar.statusBarController;
            ViewGroup container = (ViewGroup) statusBar.mapView.getContentView();
            CustomBarStatusView barStatusView = statusBar.barStatusView;
            controller.container = container;
            controller.statusView = barStatusView;
            controller.attach();
        } else {
            statusBar.statusBarController = new StatusBarPresenter.MainStatusBarController(statusBar,
                    (ViewGroup) statusBar.mapView.getContentView(), statusBar.barStatusView);
        }
        statusBar.statusBarController.setFlags(31);
        if (!((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter")).getBooleanValue(12062)) {
            statusBar.barStatusView.setVisibility(View.GONE);
        }
        // The state fields are set after the controller is bound so that the icon, skin and
        // refresh all apply to the current bar view. The bar is re-shown only when the saved
        // bundle says it was showing.
        statusBar.statusBarController.listener = new StatusBarPresenter.StatusBarVisibilityListener(statusBar);
        StatusBarState state = statusBar.statusBarController.state;
        state.visible = true;
        AutoMapStatusBarHelp.getInstance();
        AutoMapStatusBarHelp.setGpsIcon(2, state.barView, false);
        SkinManager.getInstance().applySkin(state.barView);
        AutoMapStatusBarHelp.getInstance().refresh();
        if (statusBarState != null && statusBarState.getBoolean("AUTO_STATUS_BAR_DISPALY_KEY")) {
            statusBar.statusBarController.show();
        }

        this.cardComponent.initView();
        this.scaleLineComponent.initView();

        // The menu layout is attached to two containers: the status-bar menu slot and the parking
        // entrance slot.
        this.menuLayout.attach((ViewGroup) this.rootView.findViewById(R.id.ct_status_bar_menu),
                (ViewGroup) this.rootView.findViewById(R.id.ct_parking_entrance));

        this.menuLayout.refresh();
        // This is the restore path, matching onSaveInstanceState. A saved state re-applies the
        // range shown flag and registers again the listeners that were unregistered on save.
        if (this.hasSavedState(this.savedState)) {
            this.setRangeOnMapShown(this.rangeOnMapShown);
            this.onRegisterListeners();
            Logger.debug(this.getClass().getSimpleName(), "onViewCreated savedInstanceState");
        }
    }

    @Override
    public final void onInit() {
        super.onInit();
        // This registration of the view itself stays in place until onDestroyMap unregisters it.
        this.mapService = ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.app.getApplicationContext()).getService("module_service_basemap"));
        this.mapService.registerEvents(new IAutoMapEvent[]{this});

        // The adapter value is used as an ordinal into MutilScreenType.values(). A value outside
        // the enum range throws ArrayIndexOutOfBoundsException. Any type other than
        // NO_MUTIL_SCREEN is announced at once through the multi-screen event.
        int screenTypeIndex = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter")).getIntValue(18053);
        MutilScreenType type = MutilScreenType.values()[screenTypeIndex];
        if (type != MutilScreenType.NO_MUTIL_SCREEN) {
            this.mapService.getEvent(IAutoMapEvent.MultiScreenEvent.class).onMultiScreenChanged(new MulScreenInfo(type));
        }

        MapSelectionManager.getInstance().register(this);
        // Home and go button are the first regular components added here. The status bar may still
        // be placed ahead of them, because createStatusBarComponent inserts at index 0.
        this.homeComponent = new HomeComponentPresenter(this, this.nodeFragment);
        this.componentViews.add(this.homeComponent);
        this.goButtonComponent = new GoButtonPresenter(this, this.nodeFragment);
        this.componentViews.add(this.goButtonComponent);
        // The label is created with fixed text, a fixed color and a size from resources. It is
        // then added to the root, centred horizontally: 0 is the parent id for the start and end
        // constraints. The root must be a SkinConstraintLayout, or the cast fails.
        this.noLocationText = new TextView(this.nodeFragment.getHostContext());
        this.noLocationText.setText("无标定信息");
        this.noLocationText.setTextColor(-16776961);
        this.noLocationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.nodeFragment.getHostContext().getResources()
                .getDimensionPixelSize(R.dimen.auto_dimen2_8));
        SkinConstraintLayout layout = (SkinConstraintLayout) this.rootView;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.startToStart = 0;
        params.endToEnd = 0;
        layout.addView(this.noLocationText, params);

    }

    @Override
    public final void onMapViewInit() {
        Logger.debug("[mainmap].MainMapView", "onMapViewInit:mComponentViews size = {?}", this.componentViews.size());
        super.onMapViewInit();
        // collect hardware info for statistics
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                ViewGroup container = (ViewGroup) MainMapView.this.rootView;
                MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.MAP);
                String savedInfo = preference.getStringValue(MapSharePreference.SharePreferenceKeyEnum.auto_hardware_info_log, "");
                if (!TextUtils.isEmpty(savedInfo)) {
                    try {
                        savedInfo = serverkey.amapDecodeV2(savedInfo);
                        JSONObject savedJson = new JSONObject(savedInfo);
                        Logger.log("hardwareInfoLog get from sp = {?}", new Object[]{savedInfo});
                        StatisticsLogger2.actionLog("P00001", "B062", savedJson);
                        return;
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                JSONObject infoJson = new JSONObject();
                Context context = container.getContext();
                try {
                    List<String> cpuInfo = DisplayUtil.getCpuInfo();
                    // cpuInfo is expected to hold the processor at index 0 and the hardware at
                    // index 1. Any exception in this block, including a short list, stops
                    // collection silently.
                    if (cpuInfo != null) {
                        infoJson.put("CpuProcessor", cpuInfo.get(0));
                        infoJson.put("CpuHardware", cpuInfo.get(1));
                    }

                    infoJson.put("CpuCores", DisplayUtil.getCpuCores());
                    infoJson.put("CpuFreq", DisplayUtil.getCpuFreq(false) + "-" + DisplayUtil.getCpuFreq(true) + " MHZ");
                    infoJson.put("MemorySize", DisplayUtil.getMemorySize() + "MB");
                    // The SD size is divided by 1024 and formatted with "#.00". For example, 15872
                    // becomes 15.5, which is written as "15.50GB". A value under 1024 such as 512
                    // gives ".50GB", because the pattern has no forced integer digit.
                    infoJson.put("SdcardSize", new DecimalFormat("#.00").format(DisplayUtil.getSdcardSize() / 1024.0F) + "GB");
                    List resolution = DisplayUtil.getResolution(context);
                    infoJson.put("Resolution ", (String) resolution.get(0) + "*" + (String) resolution.get(1));
                    infoJson.put("Density", resolution.get(2));
                    List<Sensor> sensors = DisplayUtil.getSensorList(context);
                    List<Integer> sensorTypes = new ArrayList<>(sensors.size());
                    // Sensor types are collected once, so each presence check below is a list
                    // lookup. The JSON key names the Android sensor type each number is tested
                    // for.
                    for (Sensor sensor : sensors) {
                        sensorTypes.add(Integer.valueOf(sensor.getType()));
                    }

                    if (sensorTypes.contains(3)) {
                        infoJson.put("TYPE_ORIENTATION", "Y");
                    }
                    else {
                        infoJson.put("TYPE_ORIENTATION", "N");
                    }

                    if (sensorTypes.contains(2)) {
                        infoJson.put("TYPE_MAGNETIC_FIELD", "Y");
                    }
                    else {
                        infoJson.put("TYPE_MAGNETIC_FIELD", "N");
                    }

                    if (sensorTypes.contains(1)) {
                        infoJson.put("TYPE_ACCELEROMETER", "Y");
                    }
                    else {
                        infoJson.put("TYPE_ACCELEROMETER", "N");
                    }

                    if (sensorTypes.contains(4)) {
                        infoJson.put("TYPE_GYROSCOPE", "Y");
                    }
                    else {
                        infoJson.put("TYPE_GYROSCOPE", "N");
                    }

                    if (sensorTypes.contains(6)) {
                        infoJson.put("TYPE_PRESSURE", "Y");
                    }
                    else {
                        infoJson.put("TYPE_PRESSURE", "N");
                    }

                    PackageManager packageManager = context.getPackageManager();
                    // The result of getSystemAvailableFeatures is discarded. Only the microphone
                    // feature check affects the JSON.
                    packageManager.getSystemAvailableFeatures();
                    if (packageManager.hasSystemFeature("android.hardware.microphone")) {
                        infoJson.put("Microphone", "Y");
                    }
                    else {
                        infoJson.put("Microphone", "N");
                    }

                    DeviceInfoTask deviceInfoTask = new DeviceInfoTask(infoJson, preference);
                    // The finished JSON and the preferences are handed to a task posted to the
                    // root view, so its work runs on the UI thread.
                    container.post(new DeviceInfoPoster(container, deviceInfoTask));
                }
                catch (Exception e) {
                    return;
                }
            }
        });
        // Adapter switch 12028 decides whether a bottom bar exists at all. onSettingChanged checks
        // the same switch again before showing it.
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter")).getBooleanValue(12028)) {
            this.bottomBarComponent = new BottomBarPresenter(this);
            componentViews.add(this.bottomBarComponent);
        }

        MainMapComponentModel model;
        // The registry is drained until pollComponent returns null. Each new model is wrapped in
        // an ExtendComponentPresenter and appended. A model already in componentModels (by equals)
        // is skipped, so a repeated poll cannot add a duplicate presenter.
        for (model = MapComponentRegistry.getInstance((ServiceRegistry) this.nodeFragment.getHostContext()).pollComponent(); model != null;
             model = MapComponentRegistry.getInstance((ServiceRegistry) this.nodeFragment.getHostContext()).pollComponent()) {
            if (!this.componentModels.contains(model)) {
                componentModels.add(model);
                ExtendComponentPresenter extendComponentPresenter = new ExtendComponentPresenter(this, model);
                this.componentViews.add(extendComponentPresenter);
            }
        }
        for (int size = this.componentViews.size(), i = 0; i < size; ++i) {
            this.componentViews.get(i);
        }
    }

    @Override
    public final void onShow() {

        for (int i = 0; i < this.componentViews.size(); ++i) {
            this.componentViews.get(i).onShow();
        }
    }

    @Override
    public final void onEnter() {
        super.onMapEnter();
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter");
        // The user service lookup below discards its result. Only the range switch, refresh
        // frequency and range level feed the logic.
        boolean needShowRange = adapter.getBooleanValue(12067);
        ((ServiceRegistry) AppContextHolder2.app).getService("module_service_user");
        int refreshFreq = adapter.getIntValue(12068);
        Logger.debug("[mainmap].MainMapView", "isNeedShowRangeOnMapOnMainmap :{?} , getRefreshFreqRangeOnMap :{?}", needShowRange, refreshFreq);
        int rangeLevel = adapter.getIntValue(16106);
        // Map flags are set only when the range overlay is not shown, so an active range view
        // keeps its own flags. Base flags are 222. With range enabled and level 1 they become 222
        // | 256 = 478; the bits do not overlap.
        if (this.presenter != null && !this.presenter.isRangeOnMapShown()) {
            int flag = 222;
            if (needShowRange && rangeLevel == 1) {
                flag = 222 | 256;
            }
            this.setMapFlags(flag);
        }

        for (int i = 0; i < this.componentViews.size(); ++i) {
            this.componentViews.get(i).onShow();
        }

        if (this.presenter != null) {
            this.presenter.refresh();
        }

        // Any earlier countdown is cancelled first, so at most one idle timer from this method is
        // pending. Each enter restarts the 15-second window.
        CountdownTimer.getInstance().cancel(this.touchTimerId);
        this.touchTimerId = CountdownTimer.getInstance().schedule(this.touchTimeout, 15000, this.touchTimeoutCallback);
    }

    @Override
    public final void onLeave() {
        // The idle timer is stopped before components hide so a timeout cannot reach hidden
        // components. Flags are cleared to 0 before the base class leaves.
        CountdownTimer.getInstance().cancel(this.touchTimerId);
        for (int i = 0; i < this.componentViews.size(); ++i) {
            this.componentViews.get(i).onHide();
        }

        this.setMapFlags(0);
        super.onLeave();
    }

    @Override
    public final void onHide() {
        // Hiding runs the full leave sequence first, so timers, component visibility and map flags
        // are reset on both paths.
        this.onLeave();
        super.onHide();
    }

    @Override
    public final void onRelease() {
        for (int i = 0; i < this.componentViews.size(); ++i) {
            this.componentViews.get(i).release();
        }

        super.onRelease();
    }

    @Override
    public final void onDestroyMap() {
        // Tear-down mirrors setup. It stops the timer, the network receiver created on first draw,
        // the pending traffic and range requests, the selection registration, the user event
        // listener and the map event registration.
        CountdownTimer.getInstance().cancel(this.touchTimerId);
        if (this.netChangeReceiver != null) {
            this.netChangeReceiver.unregister();
        }
        AutoTrafficManager trafficManager = AutoTrafficManager.getInstance();
        // Both traffic fields are reset under the manager's lock, so other code that takes the
        // same lock sees them change together.
        synchronized (trafficManager.trafficLock) {
            trafficManager.currentRequestId.set(-9999);
            trafficManager.trafficCallback = null;
        }

        AutoRangeManager.getInstance().cancelRequest();
        MapSelectionManager.getInstance().unregister(this);
        if (this.userService != null) {
            this.userService.unregisterEvent(this.electricVehicleListener);
            Logger.debug("[mainmap].MainMapView", "unregisterUserAutoEvent(mElectricVehicleEvent)");
        }

        this.mapService.unregisterEvents(new IAutoMapEvent[]{this});
        this.menuLayout = null;
        super.onDestroyMap();
    }

    @Override
    public final void onSurfaceFirstDraw(int engineId) {
        Logger.debug("[mainmap].MainMapView", "onDrawSurfaceViewFirst engineId = {?}", Integer.valueOf(engineId));
        // Runs only while the container reports no first frame drawn yet. The onFirstFrameDrawn
        // call at the end marks it, so later surface draws skip this whole block.
        if (!this.nodeFragment.getFragmentContainer().isFirstFrameDrawn()) {
            Logger.debug("[mainmap].MainMapView", "MapSurfaceListener onDrawFrameFirst");
            ModuleServiceAdapter adapter = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter"));
            AutoStateBroadcast autoStateBroadcast = new AutoStateBroadcast();
            // The adapter status is set and a START_FINISH broadcast is sent before the map is
            // shown.
            adapter.setAutoStatusForAdapter(2);
            autoStateBroadcast.state = AmapAutoState.START_FINISH;
            adapter.sendBroadcast(autoStateBroadcast);
            this.mapControl.showMap();

            DriveService driveService = (DriveService) nodeFragment.getServiceByName("module_service_drive");
            // The drive service is initialized lazily here if nothing else has done so.
            if (!driveService.isInitialized()) {
                driveService.initialize();
            }

            this.mapControl.requestMapFocus();
            // The network receiver is created only here, which is why onDestroyMap checks it for
            // null.
            netChangeReceiver = new AutoNetworkUtil.NetChangeReceiver(networkChangeCallback);
            Logger.debug("[mainmap].BaseMapView", "init begin");
            this.nodeFragment.getActivity().findViewById(R.id.front_view).setVisibility(View.GONE);
            // View state 40 is first set to false and then switched to true only when adapter
            // switch 12071 is on. The order matters: the second call overrides the first.
            this.mapControl.getMapView().setViewState(this.mapControl.getEngineId(), 40, false);
            this.mapControl.setCompassVisible(false);
            ModuleServiceAdapter serviceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter");
            if (serviceAdapter != null && serviceAdapter.getBooleanValue(18049)) {
                this.mapControl.showLaneInfo();
            }
            else {
                this.mapControl.setLaneInfoVisible(false);
            }

            if (serviceAdapter != null && serviceAdapter.getBooleanValue(12071)) {
                this.mapControl.getMapView().setViewState(this.mapControl.getEngineId(), 40, true);
            }

            // Component setup and hardware logging happen only after the surface exists, because
            // onMapViewInit is called from here.
            this.onMapViewInit();
            this.updateTrafficState(((MapPresenterImpl) this.presenter).isTrafficEnabled());
            // The saved zoom level defaults to 15.0 when none is stored.
            float mapLevel = new MapSharePreference(MapSharePreference.SharePreferenceName.MAP)
                    .getFloatValue(MapSharePreference.SharePreferenceKeyEnum.mainmap_level,
                    15.0F);
            Logger.debug("[mainmap].BaseMapView", "initSuspendView setVisualMode headMode = {?},mapLevel = {?}",
                    Integer.valueOf(((MapPresenterImpl) this.presenter).getMapMode()), Float.valueOf(mapLevel));
            this.setVisualMode(((MapPresenterImpl) this.presenter).getMapMode(), false, false, true, mapLevel);
            AutoMapCarPosition carPosition = this.mapControl.getCarPosition();
            // Map mode 1 means car-up is off; every other mode sets car-up. The night mode value 0
            // counts as day, and any other value as night.
            boolean carUp = ((MapPresenterImpl) this.presenter).getMapMode() != 1 ? true : false;
            Logger.debug("[mainmap].AutoMapCarPosition", "setIsCarUp:{?}", Boolean.valueOf(carUp));
            carPosition.currentPosParam.isCarUp = carUp;
            carPosition = this.mapControl.getCarPosition();
            int timeMode = NightModeManager.getInstance().isCurNightMode();
            Logger.debug("[mainmap].AutoMapCarPosition", "setIsDayMode:time{?}", Integer.valueOf(timeMode));
            boolean dayMode = timeMode == 0 ? true : false;
            carPosition.currentPosParam.nightMode = !dayMode;
            Logger.debug("[mainmap].AutoMapCarPosition", "setIsDayMode:cruiseMapControl is not null 车标昼夜问题");
            carPosition.mapController.setCarMode(AutoMapCarPosition.getCruiseCarMode(carPosition.currentPosParam.carStyle));
            Logger.debug("[mainmap].BaseMapView", "init end");
            AutoActivity fragmentContainer = this.nodeFragment.getFragmentContainer();
            this.nodeFragment.getActivity().getIntent();
            fragmentContainer.onFirstFrameDrawn();
        }
    }

    @Override
    public final void onSettingChanged() {
        super.onSettingChanged();
        Logger.debug("[mainmap].MainMapView", "notifySettingChange()");
        // The favorite overlay is cleared only when its layer is visible and this screen is in the
        // foreground. It is then rebuilt in both cases.
        if (this.mapControl.isFavoriteLayerVisible() && this.isForeground) {
            FavoriteOverlayBLManager.getInstance();
            FavoriteOverlayBLManager.clearOverlay(this.mapControl);
        }

        FavoriteOverlayBLManager.getInstance().updateOverlay(this.mapControl);
        if (this.bottomBarComponent != null) {
            BottomBarPresenter bottomBarPresenter = this.bottomBarComponent;
            bottomBarPresenter.statusBarShown = AutoMapStatusBarHelp.getInstance().isStatusBarShown();
            ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter");
            // Visibility rules: if mode 7 is not allowed, the bar is hidden. If it is allowed, the
            // bar is VISIBLE only when switch 12028 is on and the status bar is shown; otherwise
            // it is GONE.
            if (bottomBarPresenter.mapView.allowMode(7)) {
                int bottomBarVisibility;
                if (!adapter.getBooleanValue(12028)) {
                    bottomBarVisibility = View.GONE;
                }
                else if (bottomBarPresenter.statusBarShown) {
                    bottomBarVisibility = View.VISIBLE;
                }
                else {
                    bottomBarVisibility = View.GONE;
                }

                bottomBarPresenter.bottomBarView.setVisibility(bottomBarVisibility);
            }
            else {
                bottomBarPresenter.bottomBarView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // Touches are ignored completely in the background: no presenter forwarding and no timer
        // changes.
        if (!this.isForeground) {
            return;
        }

        if (this.presenter != null) {
            this.presenter.onTouchEvent(event);
        }

        // A touch-down cancels the idle timer, and a touch-up starts a fresh 15-second one. Moves
        // do neither. For example, down at 0 s and up at 3 s gives a timeout at 18 s unless
        // another touch starts first.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            CountdownTimer.getInstance().cancel(this.touchTimerId);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.touchTimerId = CountdownTimer.getInstance().schedule(this.touchTimeout, 15000, this.touchTimeoutCallback);
        }
    }

    @Override
    public final void onUserStart() {
        super.onUserStart();
        StatisticsLogger2.actionLog("P00001", "B007");
    }

    @Override
    public final void onUserStop() {
        super.onUserStop();
        StatisticsLogger2.actionLog("P00001", "B006");
    }

    @Override
    public final void onMapAction(int action, int x, int y) {
        StatisticsLogger2.actionLog("P00001", "B095");
        super.onMapAction(action, x, y);
    }

    @Override
    public final void onMapTouchStart(GeoPoint point) {
        super.onMapTouchStart(point);
        CardComponentPresenter cardComponent = this.cardComponent;
        // A card that is showing when a map touch begins is collapsed rather than hidden, and the
        // card presenter is notified with state 2.
        if (cardComponent.currentCard != null && cardComponent.currentCard.isShowing()) {
            cardComponent.currentCard.collapse();
            cardComponent.notifyCardState(2);
        }
    }

    @Override
    public final void onSetupMap() {
        this.mapControl.getSurfaceManager().setListener(this);
        this.mapControl.getSurfaceManager().start();
    }

    @Override
    public final void onMapStateRefresh() {
        this.mapControl.getCarPosition().setDayNightMode(NightModeManager.getInstance().isCurNightMode());
    }

    @Override
    public final void onReceiveBundle(NodeFragmentBundle bundle) {
        // Bundles that arrive before the surface view is initialized are only logged and dropped.
        // Components are updated in a fixed order. An exception in one skips the components after
        // it.
        if (this.mapControl != null && this.mapControl.isSurfaceViewInit()) {
            try {
                this.moreComponent.onNewBundle(bundle);
                this.homeComponent.onNewBundle(bundle);
                this.cardComponent.onNewBundle(bundle);
                this.statusBarComponent.onNewBundle(bundle);
            }
            catch (Exception e) {
                Logger.log("[mainmap].MainMapView", "error in dealNewNodeFragmentBundle", e, new Object[0]);
                e.printStackTrace();
            }

            return;
        }
        else {
            Logger.debug("[mainmap].MainMapView", "isSurfaceViewInit false");
            return;
        }
    }

    @Override
    public final void onMapCenterDraw(GeoPoint point, int state) {
        Logger.debug("[mainmap].MainMapView", "onMapCenterDraw. Occur time = " + System.currentTimeMillis());
        super.onMapCenterDraw(point, state);

        HomeComponentPresenter homeComponent = this.homeComponent;
        // The home component reacts only to a change of state. State 1 applies mode 6 and state 0
        // reports mode 6 as changed. Any other new state is stored without a mode call.
        if (state != homeComponent.centerState) {
            homeComponent.centerState = state;
            if (homeComponent.centerState == 1) {
                homeComponent.mapView.applyMode(6);
            }
            else if (homeComponent.centerState == 0) {
                homeComponent.mapView.notifyModeChanged(6);
            }
        }

        CardComponentPresenter cardPresenter = this.cardComponent;
        Logger.debug("[mainmap].CardComponentView", "-----------onMapCenterDraw----------- state ={?}", Integer.valueOf(state));
        // States 0 and 1 hide a visible card. State 3 chooses a card from the center POI. Any
        // other state leaves the card unchanged.
        if (state != 1 && state != 0) {
            if (state == 3) {
                Logger.debug("[mainmap].CardComponentView", "PoiCardComponent onMapCenterDraw setState(STATE_FULLVIEW)");
                AutoPOI centerPoi = cardPresenter.centerPoiManager.getCenterPoi();
                if (centerPoi != null) {
                    // Center type 2 shows the destination card. In every branch, a visible card is
                    // hidden and mode 0 is reported before allowMode(0) is checked, so the old
                    // card is removed even when the new card is not allowed.
                    if (cardPresenter.centerPoiManager.centerType == 2) {
                        cardPresenter.currentPoi = centerPoi.as(AutoMapPoi.class);
                        Logger.debug("[mainmap].CardComponentView", "PoiCardComponent CENTER_TYPE_DESTINATION currentPoi x = {?} y = {?}", Integer.valueOf(cardPresenter.currentPoi.getPoint().x), Integer.valueOf(cardPresenter.currentPoi.getPoint().y));
                        if (cardPresenter.currentCard != null && cardPresenter.currentCard.isShowing()) {
                            cardPresenter.currentCard.hide();
                            cardPresenter.mapView.notifyModeChanged(0);
                        }
                        if (cardPresenter.mapView.allowMode(0)) {
                            // Each card view is built once, on first use, and reused afterwards.
                            // showPoi supplies the current POI on every display.
                            if (cardPresenter.destinationCard == null) {
                                cardPresenter.destinationCard = new DestinationCardView(cardPresenter.currentPoi,
                                        cardPresenter.nodeFragment,
                                        cardPresenter.mapView,
                                        cardPresenter);
                            }

                            cardPresenter.currentCard = cardPresenter.destinationCard;
                            cardPresenter.currentCard.showPoi(cardPresenter.currentPoi);
                            cardPresenter.mapView.applyMode(0);
                            StatisticsLogger2.actionLog("P00001", "B077");
                            return;
                        }
                        else {
                            Logger.debug("[mainmap].CardComponentView", "PoiCardComponent onMapCenterDraw CENTER_TYPE_DESTINATION not allowShow");
                            return;
                        }
                    }
                    else if (!centerPoi.getIsTrafficPoi()) {
                        // With a nonzero click state, currentPoi is replaced unless it already has
                        // the same point and name. A favorite copy then replaces it when the
                        // extras differ: one is null and the other is not, or both exist but are
                        // unequal. When both are null, the current POI is kept.
                        if (cardPresenter.centerPoiManager.clickState != 0) {
                            if (cardPresenter.currentPoi == null || !cardPresenter.currentPoi.getPoint().isSame(centerPoi.getPoint()) || !TextUtils.equals(cardPresenter.currentPoi.getName(), centerPoi.getName())) {
                                cardPresenter.currentPoi = centerPoi.as(AutoMapPoi.class);
                            }
                            FavoriteBLManager.getInstance();
                            if (FavoriteBLManager.isFavorite(((POI) cardPresenter.currentPoi).clone())) {
                                FavoriteBLManager.getInstance();
                                AutoMapPoi favoritePoi = FavoriteBLManager.getFavoritePoi(cardPresenter.currentPoi).as(AutoMapPoi.class);
                                if (cardPresenter.currentPoi.getPoiExtra() == null && favoritePoi.getPoiExtra() != null
                                        || cardPresenter.currentPoi.getPoiExtra() != null && favoritePoi.getPoiExtra() == null
                                        || cardPresenter.currentPoi.getPoiExtra() != null
                                        && !cardPresenter.currentPoi.getPoiExtra().equals(favoritePoi.getPoiExtra())) {
                                    cardPresenter.currentPoi = favoritePoi;
                                }
                            }

                            cardPresenter.currentPoi.setIsMyPosition(false);
                            Logger.debug("[mainmap].CardComponentView", "mCurrentPoi.setIsMyPosition false");
                        }
                        // currentPoi can still be null here when the click state is 0 and no POI
                        // was set earlier.
                        if (cardPresenter.currentPoi == null) {
                            Logger.debug("[mainmap].CardComponentView", "PoiCardComponent onMapCenterDraw State_Invisible mCurrentPoi is null");
                            return;
                        }
                        cardPresenter.currentPoi.setDestinationInfo(null);
                        FavoriteBLManager.getInstance();
                        boolean savePoi = FavoriteBLManager.isFavorite(((POI) cardPresenter.currentPoi).clone());
                        // A saved POI that has no id takes the id of its favorite record, if that
                        // record has a non-empty id.
                        if (savePoi && TextUtils.isEmpty(cardPresenter.currentPoi.getId())) {
                            FavoriteBLManager.getInstance();
                            FavoritePOI mCurrentFavoritePoi = FavoriteBLManager.getFavoritePoi(cardPresenter.currentPoi);
                            if (mCurrentFavoritePoi != null) {
                                String favoriteId = mCurrentFavoritePoi.getId();
                                if (!TextUtils.isEmpty(favoriteId)) {
                                    cardPresenter.currentPoi.setId(favoriteId);
                                }
                            }
                        }
                        cardPresenter.currentPoi.setIsSave(savePoi);
                        // The card type depends on the center POI's id, not on currentPoi's. POIs
                        // with an id get the deep-info card. POIs without one get the plain POI
                        // card, marked as clicked.
                        if (!TextUtils.isEmpty(centerPoi.getId())) {
                            Logger.debug("[mainmap].CardComponentView", "PoiCardComponent not isEmpty currentPoi x = {?} y = {?}", Integer.valueOf(cardPresenter.currentPoi.getPoint().x), Integer.valueOf(cardPresenter.currentPoi.getPoint().y));
                            if (cardPresenter.currentCard != null && cardPresenter.currentCard.isShowing()) {
                                cardPresenter.currentCard.hide();
                                cardPresenter.mapView.notifyModeChanged(0);
                            }

                            if (cardPresenter.mapView.allowMode(0)) {
                                if (cardPresenter.deepInfoCard == null) {
                                    cardPresenter.deepInfoCard = new PoiDeepInfoView(cardPresenter.currentPoi, cardPresenter.nodeFragment, cardPresenter.mapView, cardPresenter);
                                    cardPresenter.deepInfoCard.setOnActionListener(new CardComponentPresenter.PoiDeepInfoListener(cardPresenter));
                                }

                                cardPresenter.currentCard = cardPresenter.deepInfoCard;
                                cardPresenter.currentCard.showPoi(cardPresenter.currentPoi);
                                cardPresenter.mapView.applyMode(0);
                                StatisticsLogger2.actionLog("P00001", "B077");
                                return;
                            }
                            else {
                                Logger.debug("[mainmap].CardComponentView", "PoiCardComponent onMapCenterDraw not isEmpty not allowToShow");
                                return;
                            }
                        }
                        else {
                            Logger.debug("[mainmap].CardComponentView", "PoiCardComponent isEmpty currentPoi x = {?} y = {?}", Integer.valueOf(cardPresenter.currentPoi.getPoint().x), Integer.valueOf(cardPresenter.currentPoi.getPoint().y));
                            if (cardPresenter.currentCard != null && cardPresenter.currentCard.isShowing()) {
                                cardPresenter.currentCard.hide();
                                cardPresenter.mapView.notifyModeChanged(0);
                            }
                            if (cardPresenter.mapView.allowMode(0)) {
                                if (cardPresenter.poiCard == null) {
                                    cardPresenter.poiCard = new PoiView(cardPresenter.currentPoi, cardPresenter.nodeFragment, cardPresenter.mapView, cardPresenter);
                                    cardPresenter.poiCard.setOnActionListener(new CardComponentPresenter.PoiViewListener(cardPresenter));
                                }

                                cardPresenter.currentCard = cardPresenter.poiCard;
                                cardPresenter.currentCard.setClicked(true);
                                cardPresenter.currentCard.showPoi(cardPresenter.currentPoi);
                                cardPresenter.mapView.applyMode(0);
                                StatisticsLogger2.actionLog("P00001", "B025");
                                return;
                            }
                            else {
                                Logger.debug("[mainmap].CardComponentView", "PoiCardComponent onMapCenterDraw isEmpty not allowToShow");
                            }
                        }
                        return;
                    }
                    else {
                        // Traffic POIs get their own card. After showing it, an extra statistic is
                        // logged because the POI is a traffic one.
                        cardPresenter.currentPoi = centerPoi.as(AutoMapPoi.class);
                        Logger.debug("[mainmap].CardComponentView", "PoiCardComponent getIsTrafficPoi currentPoi x = {?} y = {?}", Integer.valueOf(cardPresenter.currentPoi.getPoint().x), Integer.valueOf(cardPresenter.currentPoi.getPoint().y));
                        if (cardPresenter.currentCard != null && cardPresenter.currentCard.isShowing()) {
                            cardPresenter.currentCard.hide();
                            cardPresenter.mapView.notifyModeChanged(0);
                        }
                        if (cardPresenter.mapView.allowMode(0)) {
                            if (cardPresenter.trafficCard == null) {
                                cardPresenter.trafficCard = new TrafficView(cardPresenter.currentPoi, cardPresenter.nodeFragment, cardPresenter.mapView, cardPresenter);
                            }

                            cardPresenter.currentCard = cardPresenter.trafficCard;
                            cardPresenter.currentCard.showPoi(cardPresenter.currentPoi);
                            cardPresenter.mapView.applyMode(0);
                            StatisticsLogger2.actionLog("P00001", "B077");
                            if (cardPresenter.currentPoi != null && cardPresenter.currentPoi.getIsTrafficPoi()) {
                                StatisticsLogger2.actionLog("P00001", "B049");
                            }
                            return;
                        }
                        else {
                            Logger.debug("[mainmap].CardComponentView", "PoiCardComponent onMapCenterDraw getIsTrafficPoi not allowShow");
                        }
                    }
                    return;
                }
                Logger.debug("[mainmap].CardComponentView", "PoiCardComponent onMapCenterDraw State_Click centerPoi is null");
                return;
            }
        }
        else if (cardPresenter.currentCard != null && cardPresenter.currentCard.isShowing()) {

            Logger.debug("[mainmap].CardComponentView", "PoiCardComponent onMapCenterStateChange setState(STATE_INVISIBLE)");
            cardPresenter.currentCard.hide();
            cardPresenter.mapView.notifyModeChanged(0);
            cardPresenter.notifyCardState(3);
            return;
        }

    }

    @Override
    public final void onMoveEnd(GeoPoint point) {
        super.onMoveEnd(point);
        CardComponentPresenter cardComponentView = this.cardComponent;
        Logger.debug("[mainmap].CardComponentView", "PoiCardComponent onMoveEnd setState(STATE_PREVIEW)");
        // A finished move shows the plain POI card for the center POI, marked as not clicked. If
        // mode 0 is not allowed, the card is hidden. Nothing happens when there is no center POI.
        AutoPOI centerPOI = cardComponentView.centerPoiManager.getCenterPoi();
        if (centerPOI != null) {
            cardComponentView.currentPoi = centerPOI.as(AutoMapPoi.class);
            Logger.debug("[mainmap].CardComponentView", "PoiCardComponent onMapCarClick currentPoi x = {?} y = {?}",
                    Integer.valueOf(cardComponentView.currentPoi.getPoint().x),
                    Integer.valueOf(cardComponentView.currentPoi.getPoint().y));
            if (cardComponentView.currentCard != null && cardComponentView.currentCard.isShowing()) {
                cardComponentView.currentCard.hide();
                cardComponentView.mapView.notifyModeChanged(0);
            }

            if (cardComponentView.mapView.allowMode(0)) {
                if (cardComponentView.poiCard == null) {
                    cardComponentView.poiCard = new PoiView(cardComponentView.currentPoi, cardComponentView.nodeFragment,
                            cardComponentView.mapView, cardComponentView);
                }

                cardComponentView.currentCard = cardComponentView.poiCard;
                cardComponentView.currentCard.setClicked(false);
                cardComponentView.currentCard.showPoi(cardComponentView.currentPoi);
                cardComponentView.mapView.applyMode(0);
                StatisticsLogger2.actionLog("P00001", "B025");
            }
            else {
                cardComponentView.hideCard();
            }
        }

    }

    @Override
    public final void onZoomChanged(int type, int x, int y) {
        super.onZoomChanged(type, x, y);
        // Only zoom type 1 is logged, and only after the home component exists.
        if (this.homeComponent != null && 1 == type) {
            StatisticsLogger2.actionLog("P00001", "B041");
        }
    }

    @Override
    public final MoreComponent createMoreComponent(final MoreConfig config) {
        this.moreComponent = new MorePresenter(config, this, this.nodeFragment);//create more component
        this.componentViews.add(this.moreComponent);
        return this.moreComponent;
    }

    @Override
    public final ScaleLineComponent createScaleLineComponent(ScaleLineConfig config) {
        this.scaleLineComponent = new ScaleLinePresenter(this, this.nodeFragment, config);
        this.componentViews.add(this.scaleLineComponent);
        return this.scaleLineComponent;
    }

    /**
     * create biz statusBar
     * @param config
     * @return
     */
    @Override
    public final StatusBarComponent createStatusBarComponent(StatusBarConfig config) {
        this.statusBarComponent = new StatusBarPresenter(this, this.nodeFragment, config);
        // The status bar is inserted at the front of the list. It therefore receives every
        // broadcast first and is checked first in allowMode, whatever order the components are
        // created in.
        this.componentViews.add(0, this.statusBarComponent);
        return this.statusBarComponent;
    }

    @Override
    public final CardComponent createCardComponent() {
        this.cardComponent = new CardComponentPresenter(this, this.nodeFragment);
        this.componentViews.add(this.cardComponent);
        return this.cardComponent;
    }

    @Override
    public final OverlayComponent createOverlayComponent(OverlayConfig overlayConfig) {
        this.overlayComponent = new OverlayPresenter(this, this.nodeFragment, overlayConfig);
        this.componentViews.add(this.overlayComponent);
        return this.overlayComponent;
    }

    @Override
    public final MenuLayout.Controller getMenuLayout() {
        return this.menuLayout;
    }

    @Override
    public final void markTouched() {
        this.mapTouched = true;
    }

    @Override
    public final boolean isTouched() {
        return this.mapTouched;
    }

    @Override
    public final void setNoLocationVisible(boolean visible) {
        // Null-guarded because the label is created only in onInit.
        if (this.noLocationText != null) {
            this.noLocationText.setVisibility((visible) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void setNoLocationText(String text) {
        if (this.noLocationText != null) {
            this.noLocationText.setText(text);
        }
    }

    @Override
    public final void onResumeRegister() {
        super.onResumeRegister();
        // Clears the paused flag that lets the idle timer fire while paused, and registers the
        // electric vehicle listener that onDestroyMap removes.
        this.mapPaused = false;
        if (this.userService != null) {
            this.userService.registerEvent(this.electricVehicleListener);
            Logger.debug("[mainmap].MainMapView", "registerUserAutoEvent(mElectricVehicleEvent)");
        }
    }

    @Override
    public final void onRegisterListeners() {
        super.onRegisterListeners();
        if (this.mapControl != null) {
            // A new weakly referencing listener is installed on each registration.
            // clearNavi3dListener removes it again.
            this.navi3dListener = new MainMapView.Navi3dListener(this);
            this.mapControl.navi3dListener = this.navi3dListener;
            Logger.debug("[mainmap].MainMapView", "getMapView().setNavi3dListener mNavi3dListener ");
        }

        if (this.mapService != null) {
            this.mapService.registerEvents(new IAutoMapEvent[]{this.mapEventListener});
            Logger.debug("[mainmap].MainMapView", "registMainmapAutoEvent(mAutoMapEvent)");
        }
    }

    @Override
    public final void onUnregisterListeners() {
        super.onUnregisterListeners();
        if (this.mapService != null) {
            this.mapService.unregisterEvents(new IAutoMapEvent[]{this.mapEventListener});
            Logger.debug("[mainmap].MainMapView", "unRegistMainmapAutoEvent(mAutoMapEvent)");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The two keys written here are the ones onViewCreated reads on restore. The menu layout
        // is detached before the base class saves state.
        outState.putBoolean("AUTO_MORE_VIEW_DISPALY_KEY",
                ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_basemap")).isMoreViewShown());
        outState.putBoolean("AUTO_STATUS_BAR_DISPALY_KEY", this.statusBarComponent.isShowing());
        if (this.menuLayout != null) {
            this.menuLayout.detach();
        }

        super.onSaveInstanceState(outState);
        // Listeners are unregistered only when the bundle counts as saved state. This matches the
        // re-registration in onViewCreated.
        if (this.hasSavedState(outState)) {
            this.onUnregisterListeners();
            Logger.debug(this.getClass().getSimpleName(), "onSaveInstanceState(Bundle outState)");
        }
    }

    @Override
    public final void clearNavi3dListener() {
        super.clearNavi3dListener();
        if (this.mapControl != null) {
            this.navi3dListener = null;
            this.mapControl.navi3dListener = null;
            Logger.debug("[mainmap].MainMapView", "getMapView().setNavi3dListener null  ");
        }
    }

    @Override
    public final void onEventRelease() {
        super.onEventRelease();
        this.mapService.getEvent(IAutoMapEvent.RangeOnMapEvent.class).disableRangeOnMap();
    }

    @Override
    public final synchronized boolean allowMode(final int mode) {
        int i;
        boolean allowed;
        // A mode is allowed unless some component of a different type refuses to coexist with it.
        // Components of the same type are skipped, and an empty list allows everything. For
        // example, with types [3, 0, 7], allowMode(0) asks types 3 and 7. If type 7 returns false,
        // the answer is false and the loop stops.
        for (i = 0, allowed = true; i < this.componentViews.size(); ++i) {
            MapComponent component = this.componentViews.get(i);
            if (component.getType() != mode) {
                if (!component.canCoexist(mode)) {
                    allowed = false;
                    break;
                }
            }
        }

        return allowed;
    }

    @Override
    public final boolean isGoButtonVisible() {
        this.getViewHolder();
        return MainMapViewHolder.isViewVisible(this.getViewHolder().goCarButton);
    }

    @Override
    public final void applyMode(int mode) {
        // Every component whose type differs from the mode is told that another mode is showing.
        // Components of the same type are not notified.
        int i = 0;
        for (int size = this.componentViews.size(); i < size; ++i) {
            MapComponent component = this.componentViews.get(i);
            if (component.getType() != mode) {
                component.onOtherShow(mode);
            }
        }

    }

    @Override
    public final void notifyModeChanged(int mode) {
        // The counterpart of applyMode: components of other types are told that the mode has gone
        // away.
        int i = 0;
        for (int size = this.componentViews.size(); i < size; ++i) {
            MapComponent component = this.componentViews.get(i);
            if (component.getType() != mode) {
                component.onOtherHide(mode);
            }
        }

    }

    @Override
    public final boolean isBackBlocked() {
        return false;
    }

    @Override
    public final boolean isKeyBlocked() {
        return false;
    }

    @Override
    public final boolean isMapStarted() {
        // Returns the presenter's range-on-map shown state, or false before a presenter exists.
        if (this.presenter == null) {
            return false;
        }

        return this.presenter.isRangeOnMapShown();
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        super.onFocusChanged(hasFocus);
        if (this.homeComponent != null) {
            HomeComponentPresenter homeComponent = this.homeComponent;
            // The home refresh runs on a background thread after the base class handles the focus
            // change.
            ThreadUtils.runInBackground(new HomeComponentPresenter.HomeRefreshTask(homeComponent));
        }
    }

    @Override
    public final void onMapEvent(int type, int x, int y) {
    }

    @Override
    public final void onMapScaleChanged(int type, int width, int height) {
        super.onMapScaleChanged(type, width, height);
        ScaleLinePresenter scaleLinePresenter = this.scaleLineComponent;
        if (scaleLinePresenter.scaleLineView != null) {
            scaleLinePresenter.scaleLineView.onScaleChanged(width, height);
        }
    }

    @Override
    public final void onMapLevelChanged(int level) {
        super.onMapLevelChanged(level);
        ScaleLinePresenter scaleLinePresenter = this.scaleLineComponent;
        // The scale line is updated from the engine's current scale and a line length for the
        // current zoom level and engine. The view is skipped if it has not been created yet.
        float scaleMeter = this.mapControl.getScale();
        int scaleLineLength = MapScale.getScaleLineLength(this.mapControl.getZoomLevel(), this.mapControl.getEngineId());
        if (scaleLinePresenter.scaleLineView != null) {
            scaleLinePresenter.scaleLineView.updateScale(scaleMeter, scaleLineLength);
        }
    }

    @Override
    public final void enableRangeOnMap() {
        Logger.log("[mainmap].MainMapView", "auto", "开启Range on Map", "Range on Map相关用例", "onRangeOnMapEnable");
        // Set before refreshing starts, so the first drawn result zooms the map to the range.
        this.rangeOnMapEnabled = true;
        RangeOnMapPresenter rangeOnMapControl = (RangeOnMapPresenter) this.presenter;
        Activity activity = RangeOnMapPresenter.getActivity();
        if (activity != null) {
            String loadingText = AppContextHolder2.app.getString(R.string.rangeonmap_loading);
            // The loading indicator is posted to the UI thread only when an activity is available.
            // Whichever draw or failure path runs later dismisses it.
            activity.runOnUiThread(new RangeOnMapPresenter.RangeLoadingTask(rangeOnMapControl, activity, loadingText));
        }

        ModuleServiceAdapter serviceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_adapter");
        int refreshFreq = serviceAdapter.getIntValue(12068);
        Logger.debug("[mainmap].MainMapView", "onRangeOnMapEnable -> getRefreshFreqRangeOnMap :{?}", Integer.valueOf(refreshFreq));
        // A positive frequency from the adapter is passed to the refresh; zero or a negative value
        // falls back to the manager's default refresh.
        if (refreshFreq > 0) {
            this.mapService.getRangeOnMapManager().startRangeRefresh(refreshFreq);
        }
        else {
            this.mapService.getRangeOnMapManager().startRangeRefresh();
        }
    }

    @Override
    public final void refreshRangeOnMap() {
        int i = 0;
        Logger.log("[mainmap].MainMapView", "auto", "刷新Range on Map", "Range on Map相关用例", "onRangeOnMapRefresh");
        // Works only while range is on or a first draw is pending. With a network, it builds an
        // online request; without one, it draws the offline circle straight away.
        if (this.presenter.isRangeOnMapOn() || this.rangeOnMapEnabled) {
            if (AutoNetworkUtil.isNetworkConnected(this.nodeFragment.getHostContext())) {
                PowerInfo powerInfo = this.userService.getElectricVehicleService().getPowerInfo();
                UserProfile vehicleInfo = this.userService.getElectricVehicleService().getVehicleInfo();
                Logger.debug("[mainmap].MainMapView", "onRangeOnMapRefresh  powerInfo:{?} and vehicleInfo:{?}",
                        powerInfo == null ? "null" : powerInfo,
                        vehicleInfo == null ? "null" : vehicleInfo);
                // An online request needs both power data and a located car. Otherwise a pending
                // first draw shows a toast for whichever is missing and dismisses the loading
                // indicator. A background refresh just returns.
                if (powerInfo != null && this.mapControl.isLocated) {
                    GRangeSpiderRequestParam rangelineRequest = new GRangeSpiderRequestParam();
                    rangelineRequest.rangespider.encoder = 0;
                    rangelineRequest.rangespider.vers = "1.0";
                    rangelineRequest.rangespider.returnvers = "1.0";
                    rangelineRequest.rangespider.travel = 0;
                    rangelineRequest.rangespider.quality = 3;
                    rangelineRequest.rangespider.pointslimit = 512;
                    rangelineRequest.rangespider.join = 1;
                    DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2.app).getService("module_service_drive");
                    rangelineRequest.rangespider.strategy.type = driveService.getRouteStrategyType();
                    // 8192 is ORed into the user's current route strategy flags, so the request
                    // keeps those flags.
                    rangelineRequest.rangespider.strategy.flag = 8192 | driveService.getRouteStrategyFlag();
                    Logger.debug("[mainmap].MainMapView", "pRequest.rangespider.strategy info is (type :{?}, flag:{?})",
                            Integer.valueOf(rangelineRequest.rangespider.strategy.type),
                            Integer.valueOf(rangelineRequest.rangespider.strategy.flag));
                    GRangeSpiderPoint startponit = new GRangeSpiderPoint();
                    startponit.lon = this.mapControl.mapLayer.getCarLocation().longitude;
                    startponit.lat = this.mapControl.mapLayer.getCarLocation().latitude;
                    rangelineRequest.rangespider.start.pointlist.add(startponit);
                    rangelineRequest.rangespider.vehicle.type = 2;
                    // The vehicle's organization is used when present; otherwise a fixed default
                    // string is sent. The cost unit defaults to 1 when there is no vehicle info.
                    if ((vehicleInfo != null) && !TextUtils.isEmpty(vehicleInfo.organization)) {
                        rangelineRequest.rangespider.vehicle.elec.orga = vehicleInfo.organization;
                    }
                    else {
                        rangelineRequest.rangespider.vehicle.elec.orga = "amapauto";
                    }

                    rangelineRequest.rangespider.vehicle.elec.fesmode = powerInfo.fesMode;
                    rangelineRequest.rangespider.vehicle.elec.costmodelswitch = 1;
                    rangelineRequest.rangespider.vehicle.elec.topspeed = powerInfo.topSpeed;
                    rangelineRequest.rangespider.vehicle.elec.vehiclemass = ((int) this.userService.getElectricVehicleService().getVehicleMass());
                    rangelineRequest.rangespider.vehicle.elec.maxvehiclecharge = this.userService.getElectricVehicleService().getMaxBatteryCapacity();
                    rangelineRequest.rangespider.vehicle.elec.vehiclecharge = powerInfo.vehicleCharge;
                    rangelineRequest.rangespider.vehicle.elec.costunit = (vehicleInfo != null ? vehicleInfo.costUnit : 1);
                    // A single cost list with id 100 carries one range entry equal to the current
                    // charge, plus any speed and cost pairs.
                    GRangeSpiderVehicleElecCostlist costlist = new GRangeSpiderVehicleElecCostlist();
                    costlist.id = 100;
                    costlist.type = 0;
                    GRangeSpiderVehicleElecCostlistRange range = new GRangeSpiderVehicleElecCostlistRange();
                    range.energy = powerInfo.vehicleCharge;
                    costlist.range.add(range);
                    if ((powerInfo != null) && (powerInfo.speedCosts != null)) {
                        // pairs of speed and cost value
                        double[] speedCosts = powerInfo.speedCosts;
                        // speedCosts is read as pairs: each even index is a speed, truncated to
                        // int, and the following element is its cost. For example, [30.7, 12.5,
                        // 60, 15.0] gives (30, 12.5) and (60, 15.0).
                        while (i < speedCosts.length) {
                            if (i % 2 == 0) {
                                GRangeSpiderVehicleElecCostlistSpeed speed = new GRangeSpiderVehicleElecCostlistSpeed();
                                speed.speed = ((int) speedCosts[i]);
                                speed.value = speedCosts[i + 1];
                                costlist.speed.add(speed);
                            }
                            ++i;
                        }
                    }

                    rangelineRequest.rangespider.vehicle.elec.costlist.add(costlist);
                    // The handle is kept so the request can be cancelled. The response goes to
                    // AutoRangeDetailCallback.
                    this.rangeRequest = AutoRangeManager.getInstance().requestRange(new AutoRangeDetailCallback(), rangelineRequest);
                    return;
                }
                else {
                    if (!this.rangeOnMapEnabled) {
                        return;
                    }

                    if (powerInfo == null) {
                        ToastUtil.showText("数据获取失败，请稍后重试");
                    }
                    else {
                        ToastUtil.show(R.string.tip_gps_loc_fail);
                        Logger.debug("[mainmap].MainMapView", " 当前车标为置灰 onRangeOnMapRefresh 跳过本次刷新");
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            ((RangeOnMapPresenter) MainMapView.this.presenter).dismissLoading();
                        }
                    });
                    return;
                }
            }
            else {
                drawOfflineRangeRect();
                return;
            }
        }

    }

    @Override
    public final void disableRangeOnMap() {
        Logger.log("[mainmap].MainMapView", "auto", "关闭Range on Map", "Range on Map相关用例", "onRangeOnMapDisable");
        // Overlay 779 is the same id that the circle and polygon draw paths clear and reuse.
        // Refresh and any pending request stop, and the presenter is told the overlay is gone.
        this.mapControl.mapLayer.clearOverlay(779);
        this.mapService.getRangeOnMapManager().stopRangeRefresh();
        AutoRangeManager.getInstance().cancelRequest();
        this.rangeOnMapEnabled = false;
        this.rangeOnMapShown = false;
        this.setRangeOnMapShown(this.rangeOnMapShown);
    }

    @Override
    public final void onCardDataChanged(CardData cardData) {
        super.onCardDataChanged(cardData);
        // The base class sees card data first, then each component in list order.
        for (MapComponent component : this.componentViews) {
            component.onCardDataChanged(cardData);
        }
    }

    @Override
    public final int getDysmorphismColor() {
        // The more menu takes precedence over the status bar, and the base class color is the
        // fallback.
        if (this.moreComponent.isShowing()) {
            return this.moreComponent.getDysmorphismColor();
        }
        if (this.statusBarComponent.isShowing()) {
            return this.statusBarComponent.getDysmorphismColor();
        }
        return super.getDysmorphismColor();
    }

    @Override
    public final void onMapPaused() {
        super.onMapPaused();
        this.mapPaused = true;
    }

    /**
     * A null mapRect leaves the preview's map bounds at their defaults. The screen rect supplies
     * the margins, and the preview runs animated with fixed timing arguments.
     */
    public final void showPreviewMap(Rect screenRect, RectDouble mapRect) {
        PreviewParam previewParam = new PreviewParam();

        if (mapRect != null) {
            previewParam.mapBound.left = mapRect.left;
            previewParam.mapBound.right = mapRect.right;
            previewParam.mapBound.top = mapRect.top;
            previewParam.mapBound.bottom = mapRect.bottom;
        }

        previewParam.leftOfMap = 0;
        previewParam.topOfMap = 0;
        previewParam.screenLeft = screenRect.left;
        previewParam.screenTop = screenRect.top;
        previewParam.screenRight = screenRect.right;
        previewParam.screenBottom = screenRect.bottom;
        Logger.debug("MainMapView", "HMI 执行全览 range onmap 相关用例 showPreMapview screenRect ：{?}, mapRect:{?},animation:{?}",
                screenRect.toString(),
                mapRect == null ? "null" : mapRect.left + "," + mapRect.top + "," + mapRect.right + "," + mapRect.bottom,
                Boolean.TRUE);
        this.mapControl.showPreview(previewParam, true, 500, 112);
    }

    protected final void drawOfflineRangeRect() {
        PowerInfo powerInfo = this.userService.getElectricVehicleService().getPowerInfo();
        Logger.debug("[mainmap].MainMapView", "drawOfflineRangeRect powerInfo :{?}", powerInfo == null ? "null" : powerInfo);
        // Missing power data or a distance of 0 or less draws nothing. A pending first draw then
        // gets a toast and its loading indicator is dismissed, but rangeOnMapEnabled stays true.
        if (powerInfo == null || powerInfo.remainingDistance <= 0) {
            if (this.rangeOnMapEnabled) {
                ToastUtil.show(R.string.tip_reachable_distance_invaild);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ((RangeOnMapPresenter) MainMapView.this.presenter).dismissLoading();
                    }
                });
            }
        }
        else {
            // remainingDistance is used both as the circle radius and as the distance for the
            // bounding rectangle around the car location, so both share one unit.
            int mapid = powerInfo.remainingDistance;
            Coord2DDouble center = new Coord2DDouble(this.mapControl.mapLayer.getCarLocation().longitude, this.mapControl.mapLayer.getCarLocation().latitude);
            final RectDouble rectDouble = new RectDouble();
            TbtUnionUtil.calcRectByCenterAndDistance(center, ((double) mapid), rectDouble);
            BizCircleData circleData = new BizCircleData();
            circleData.radius = mapid;
            circleData.center = new Coord3DDouble();
            circleData.center.lat = center.lat;
            circleData.center.lon = center.lon;
            circleData.isDrawRim = true;
            circleData.id = "0";
            // The old overlay is cleared first, so only one range shape is drawn at a time.
            this.mapControl.mapLayer.clearOverlay(779);
            this.mapControl.mapLayer.addCircle(779, circleData);
            // Only the first draw after enabling switches to view mode 1, shows the preview and
            // marks the range as shown. Later offline redraws just dismiss loading.
            if (this.rangeOnMapEnabled) {
                this.rangeOnMapEnabled = false;
                ToastUtil.show(R.string.tip_offline_range_draw);
                this.presenter.setViewMode(1);
                this.mapControl.getCarPosition().setMapViewMode(1, -1.0f, false);
                final View cl_status_bar = this.rootView.findViewById(R.id.cl_status_bar);
                final View cl_go = this.rootView.findViewById(R.id.cl_go);
                // The screen rect is taken from the go button's right edge and the status bar's
                // bottom edge; both views must exist in the current layout.
                final Rect rangeOnMapScreenRect = new Rect(cl_go.getRight(), cl_status_bar.getBottom(), cl_go.getRight(), cl_status_bar.getBottom());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        MainMapView.this.resetMapView();
                        MainMapView.this.showPreviewMap(rangeOnMapScreenRect, rectDouble);
                        ((RangeOnMapPresenter) MainMapView.this.presenter).dismissLoading();
                        MainMapView.this.rangeOnMapShown = true;
                        MainMapView.this.setRangeOnMapShown(MainMapView.this.rangeOnMapShown);
                        MainMapView.this.viewHolder.updateVisualMode(1, false, MainMapView.this.mapControl.getCarPosition().getLastCarAngle());
                    }
                });

            }
            else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ((RangeOnMapPresenter) MainMapView.this.presenter).dismissLoading();
                    }
                });
            }
        }
    }

    /**
     * Holds the view weakly, so registering this listener does not by itself keep the view
     * reachable. Events that arrive after the view is collected are ignored.
     */
    static final class MapEventListener implements IAutoMapEvent.MainMapEvent {
        private final WeakReference<MainMapView> viewRef;

        public MapEventListener(MainMapView view) {
            super();
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final void onMainMapEvent() {
            MainMapView mainMapView = this.viewRef.get();
            if (mainMapView == null) {
                return;
            }

            StatisticsLogger2.actionLog("P00001", "B009");
            mainMapView.cardComponent.onMapMoved();
        }
    }

    /**
     * A non-static inner class, so each callback holds a strong reference to its MainMapView until
     * it is released.
     */
    class AutoRangeDetailCallback implements Callback<GRangeSpiderResponseParam> {
        public AutoRangeDetailCallback() {
            super();
        }

        @Override
        public void callback(GRangeSpiderResponseParam response) {
            Logger.debug("java_aos", "BLCallBackRangeSpider onRecvAckRangeSpider var1.code=" + response.code);
            // Code 1 is the success path. The first shape of the first component of the first
            // isoline is turned into a polygon.
            if (response.code == 1) {
                ArrayList<GRangeSpiderPoint> pointList = response.linegroup.get(0).isoline.get(0).component.get(0).shape;
                BizPolygonData testPolygon = new BizPolygonData();
                Double maxLat = 0.0;
                Double minLat = 0.0;
                Double minLon = 0.0;
                Double maxLon = 0.0;
                int length = pointList.size();
                Coord3DDouble[] polygonInfo = new Coord3DDouble[length];
                // The bounding box is seeded from the first point and then widened point by point.
                // For example, (116.3, 39.9), (116.5, 39.8) and (116.4, 40.0) give lon 116.3 to
                // 116.5 and lat 39.8 to 40.0.
                for (int i = 0; i < length; i++) {
                    polygonInfo[i] = new Coord3DDouble();
                    polygonInfo[i].lat = pointList.get(i).lat;
                    polygonInfo[i].lon = pointList.get(i).lon;
                    if (i == 0) {
                        minLat = polygonInfo[i].lat;
                        minLon = polygonInfo[i].lon;
                        maxLat = polygonInfo[i].lat;
                        maxLon = polygonInfo[i].lon;
                    } else {
                        if (polygonInfo[i].lon > maxLon) {
                            maxLon = polygonInfo[i].lon;
                        }
                        if (polygonInfo[i].lon < minLon) {
                            minLon = polygonInfo[i].lon;
                        }
                        if (polygonInfo[i].lat > maxLat) {
                            maxLat = polygonInfo[i].lat;
                        }
                        if (polygonInfo[i].lat < minLat) {
                            minLat = polygonInfo[i].lat;
                        }
                    }

                }
                testPolygon.polygonInfo = polygonInfo;
                testPolygon.isDrawPolygonRim = true;
                testPolygon.id = "1";
                MainMapView.this.mapControl.mapLayer.clearOverlay(779);
                MainMapView.this.mapControl.mapLayer.addPolygon(779, testPolygon);

                // As in the offline path, only the first result after enabling moves the camera to
                // the box. Later refreshes just replace the polygon.
                if (MainMapView.this.rangeOnMapEnabled) {
                    MainMapView.this.rangeOnMapEnabled = false;
                    final View cl_status_bar = MainMapView.this.rootView.findViewById(R.id.cl_status_bar);
                    final View cl_go = MainMapView.this.rootView.findViewById(R.id.cl_go);
                    final Rect rangeOnMapScreenRect = new Rect(cl_go.getRight(), cl_status_bar.getBottom(), cl_go.getRight(), cl_status_bar.getBottom());
                    final RectDouble mapRect = new RectDouble(minLon.doubleValue(), maxLat.doubleValue(), maxLon.doubleValue(), minLat.doubleValue());
                    MainMapView.this.presenter.setViewMode(1);
                    MainMapView.this.mapControl.getCarPosition().setMapViewMode(1, -1.0F, false);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            MainMapView.this.resetMapView();
                            MainMapView.this.showPreviewMap(rangeOnMapScreenRect, mapRect);
                            ((RangeOnMapPresenter) MainMapView.this.presenter).dismissLoading();
                            MainMapView.this.rangeOnMapShown = true;
                            MainMapView.this.setRangeOnMapShown(MainMapView.this.rangeOnMapShown);
                            MainMapView.this.viewHolder.updateVisualMode(1, false, MainMapView.this.mapControl.getCarPosition().getLastCarAngle());
                        }
                    });
                }
                return;
            }
            else {
                // On failure, a pending first draw falls back to the offline circle unless
                // mNetErrorCode is 1. Every other failure only dismisses the loading indicator.
                if ((MainMapView.this.rangeOnMapEnabled) && (response.mNetErrorCode != 1)) {
                    drawOfflineRangeRect();
                    return;
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            ((RangeOnMapPresenter) MainMapView.this.presenter).dismissLoading();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void error(Throwable throwable, boolean isCallbackError) {
        }
    }

    /**
     * Holds the view weakly, like MapEventListener. Only onBatteryUpdate has behaviour; the other
     * three callbacks are empty.
     */
    static final class ElectricVehicleListener implements IElectricVehicleEvent {
        private final WeakReference<MainMapView> netChangeReceiver;

        public ElectricVehicleListener(MainMapView view) {
            super();
            this.netChangeReceiver = new WeakReference<>(view);
        }

        @Override
        public final void onBatteryUpdate(int mode) {
            Logger.log("ElectticVehicleEvent", "汽车", "驾驶模式变更回调", "Range on Map相关用例", "onDriveModeChanged");
            MainMapView view = this.netChangeReceiver.get();
            if (view != null && view.mapService != null) {
                view.mapService.getEvent(IAutoMapEvent.RangeOnMapEvent.class).refreshRangeOnMap();
            }
        }

        @Override
        public final void onChargeDataUpdate(int type, PowerInfo powerInfo) {
        }

        @Override
        public final void onChargeStart() {
        }

        @Override
        public final void onChargeTypeUpdate(int type, int value) {
        }
    }

    /**
     * Installed by onRegisterListeners and cleared by clearNavi3dListener. It keeps only a weak
     * reference to the view.
     */
    static final class Navi3dListener implements CityAnimationListener {
        private WeakReference<MainMapView> viewRef;

        Navi3dListener(MainMapView view) {
            super();
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final void onRealCityAnimateFinish() {
            if (this.viewRef == null) {
                return;
            }

            MainMapView view = this.viewRef.get();
            if (view == null) {
                return;
            }

            Logger.debug("[mainmap].MainMapView", "onRealCityAnimateFinish");
            view.nodeFragment.getServiceByName("module_service_user");
            int timeMode = NightModeManager.getInstance().isCurNightMode();
            view.mapControl.updateMapStyle(timeMode, view.getMapState(), 0);
        }
    }
}
