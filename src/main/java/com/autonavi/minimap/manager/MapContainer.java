/*
 * Hosts the GL map view and builds the on-map controls: scale line, logo, zoom buttons, traffic
 * toggle, visual-mode button and the button that recentres on the car. The constructor prepares
 * the map view. onSurfaceCreated inflates the control layout once, and init binds the shared map
 * singletons once. isReady is true only after both init and onSurfaceChanged have run, and
 * night-mode and style refreshes are skipped until then. The traffic overlay depends on three
 * inputs: the user's traffic setting, network connectivity and the trafficEnabled gate.
 * refreshControls turns the customize manager's bit flags into the visibility of each control.
 */
package com.autonavi.minimap.manager;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.auto_utils.AutoNetworkUtil;
import com.autonavi.framework.widget.LaterImageButton;
import com.autonavi.gbl.map.GStaticValue;
import com.autonavi.gbl.map.traffic.GMapTrafficEventManager;
import com.autonavi.minimap.drive.nightmode.NightModeManager;
import com.autonavi.minimap.mainmap.AutoMapCarPosManager;
import com.autonavi.minimap.map.AutoMapView;
import com.autonavi.minimap.map.BaseMapContainer;
import com.autonavi.minimap.map.ScaleLineView;
import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;
import com.autonavi.map.core.MapCustomizeManager;
import com.autonavi.map.util.MapSharePreference;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContextHolder2;
import unnamed.BaseMapService;
import unnamed.BehaviorLogger;
import unnamed.CarPosCallback;
import unnamed.FavoriteDataManager;
import unnamed.MapContainerListener;
import unnamed.MapDebugHelper;
import unnamed.MapInitializable;
import unnamed.MapTrafficController;
import unnamed.MapTrafficState;
import unnamed.OnMapClickListener;
import unnamed.ServiceRegistry;
import unnamed.SingleClickListener;
import unnamed.ToastHelper;
import unnamed.TrafficModeController;
import unnamed.TrafficState;
import unnamed.SkinManager;
import unnamed.SkinUtils;

/**
 * 地图容器,GL地图View
 */
public class MapContainer extends BaseMapContainer implements MapInitializable, NightModeManager.NightModeListener, FavoriteDataManager.FavoriteDataListener {
    protected View visualModeButton;
    private FrameLayout scaleLineLayout;
    private View myLocalButton;
    public ImageView carButton, carNorthButton;
    private ImageView tmcButton, refreshButton, gdLogo;
    public LaterImageButton zoomInButton, zoomOutButton;
    private LinearLayout zoomLayout;
    public RelativeLayout rootLayout;
    public MapContainerListener surfaceListener;
    TrafficModeController trafficModeController;
    public AutoNetworkUtil.NetChangeReceiver netChangeReceiver;
    /**
     * Extra gate on the traffic overlay, combined with the user's on/off setting in applyTraffic
     * and changed through setTrafficEnabled.
     */
    private boolean trafficEnabled = true;
    /**
     * Set by init through compareAndSet, so init's binding runs only once. Render pause/resume and
     * applyTraffic do nothing while it is false.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Set by onSurfaceChanged. Together with initialized it forms isReady.
     */
    public boolean surfaceReady = false;
    /**
     * Records the last mode passed to setTrafficMode. Clicks on the visual-mode button go straight
     * to the controller and do not update it.
     */
    public int trafficMode = 1;
    public CarPosCallback carPosCallback;

    public interface MapContainerCallback {
        void onCallback();
    }

    /**
     * Shows the traffic overlay only when the network is connected and traffic is switched on. It
     * reruns on every connectivity change reported through netChangeReceiver.
     */
    private AutoNetworkUtil.OnNetChangeListener netChangeListener = new AutoNetworkUtil.OnNetChangeListener() {
        @Override
        public final void onNetChanged() {
            autoMapView.showTraffic(AutoNetworkUtil.isNetworkConnected(getContext()) && TrafficState.isTrafficOn());
        }
    };

    /**
     * Handed to the main map control in init. When called, it marks the car position as off-centre
     * and shows the recentre button only if flag 2097152 is enabled.
     */
    MapContainerCallback containerCallback = new MapContainerCallback() {
        @Override
        public final void onCallback() {
            carPosVisible = true;
            if (myLocalButton != null && customizeManager != null && customizeManager.isViewEnable(2097152)) {
                myLocalButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Set by containerCallback and cleared by moveToCar. refreshControls shows the recentre button
     * only while this is true.
     */
    public boolean carPosVisible = false;
    public MapCustomizeManager customizeManager;
    /**
     * Selects which page code the zoom clicks log: 1001, 1002 or 1003. Any other value logs
     * nothing, but the zoom still happens.
     */
    public int mapMode = 1001;
    AttributeSet attributeSet;

    /**
     * The network receiver wraps netChangeListener. The traffic mode controller keeps a
     * back-reference to this container. initMapView runs before initMapData.
     */
    public MapContainer(Context context, AttributeSet atttributeSet) {
        super(context, atttributeSet);
        attributeSet = atttributeSet;
        netChangeReceiver = new AutoNetworkUtil.NetChangeReceiver(netChangeListener);
        trafficModeController = new TrafficModeController(this);
        autoMapView.initMapView();
        autoMapView.initMapData();
    }

    @Override
    public void refreshScaleLineView(int metersPerPixel) {
        super.refreshScaleLineView(metersPerPixel);
    }

    @Override
    public final void init() {
        // Only the first call wins the compareAndSet. Later calls, from any thread, skip the whole
        // binding, including the surfaceListener notification.
        if (initialized.compareAndSet(false, true)) {
            AutoMainMapBLManager.InstanceHolder.getInstance().initialize(this);
            AutoMainMapBLManager manager = AutoMainMapBLManager.InstanceHolder.getInstance();
            if (manager.mainMapControl != null) {
                manager.mainMapControl.containerCallback = containerCallback;
            }
            AutoMapCarPosManager.InstanceHolder.getInstance().init(autoMapView);
            MapTrafficController trafficController = MapTrafficController.getInstance();
            // 只绑定一次路况事件
            if (trafficController.attached.compareAndSet(false, true)) {
                // The controller is a singleton with its own attached flag, so only the first
                // container to reach this point becomes the traffic event target.
                trafficController.mapView = autoMapView;
                trafficController.mapView.setTrafficEventData(MapTrafficController.trafficEventConfig.getBytes());
                trafficController.mapView.setTrafficEventVisible(true);
                trafficController.mapView.refreshTrafficEvent();
                GMapTrafficEventManager.setTrafficEventObj(trafficController);
            }
            // Touches go through the gesture detector, which only acts on flings.
            autoMapView.setOnTouchListener(touchListener);
            NightModeManager.getInstance().addListener(this);
            FavoriteDataManager.getInstance().addListener(this);
            if (surfaceListener != null) {
                surfaceListener.onMapInitialized();
            }
        }
    }

    @Override
    public void onSurfaceDestroy() {
    }

    /**
     * Both flags are needed: init binds the singletons, and onSurfaceChanged means a surface with
     * a size exists.
     */
    public final boolean isReady() {
        return initialized.get() && surfaceReady;
    }

    @Override
    public void onSurfaceCreated() {
        // rootLayout stays non-null after inflation, so a later surface creation reuses the
        // existing views instead of inflating again.
        if (!isLayoutCreated()) {
            rootLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.main_map_view, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, R.id.mapBottomInteractiveView);
            params.addRule(RelativeLayout.BELOW, R.id.mapTopInteractiveView);
            rootLayout.setLayoutParams(params);
            gdLogo = (ImageView) rootLayout.findViewById(R.id.gd_logo);
            scaleLineLayout = (FrameLayout) rootLayout.findViewById(R.id.scaleline_layout);
            // The scale line is created here but not attached. refreshControls adds it to
            // scaleLineLayout or removes it, depending on the navi mode.
            scaleLineView = new ScaleLineView(getContext(), null);
            scaleLineView.mapView = (AutoMapView) autoMapView;
            scaleLineView.mapContainer = this;
            scaleLineView.defScaleLineMode = true;
            myLocalButton = rootLayout.findViewById(R.id.ib_my_local);
            myLocalButton.setOnClickListener(new MoveToCarClickListener(this));
            // Starts hidden. It is shown through containerCallback or refreshControls, and hidden
            // again by moveToCar.
            myLocalButton.setVisibility(View.INVISIBLE);
            zoomLayout = (LinearLayout) rootLayout.findViewById(R.id.map_zoom_layout);
            zoomInButton = (LaterImageButton) rootLayout.findViewById(R.id.MapZoomIn);
            // Both zoom buttons share one listener, which tells them apart by comparing the
            // clicked view with zoomInButton.
            zoomInButton.clickListener = clickListener;
            zoomOutButton = (LaterImageButton) rootLayout.findViewById(R.id.MapZoomOut);
            zoomOutButton.clickListener = clickListener;
            TextView testView = (TextView) rootLayout.findViewById(R.id.tv_map_test);
            MapDebugHelper.getInstance();
            testView.setVisibility(View.GONE);
            if (isLayoutCreated()) {
                tmcButton = (ImageView) rootLayout.findViewById(R.id.auto_overview_tmc_id);
                tmcButton.setOnClickListener(new TrafficSwitchClickListener(this));
                applyTraffic(TrafficState.isTrafficOn());
            }
            if (isLayoutCreated()) {
                carButton = (ImageView) rootLayout.findViewById(R.id.ib_car_button);
                carNorthButton = (ImageView) rootLayout.findViewById(R.id.ib_car_north);
                visualModeButton = rootLayout.findViewById(R.id.fl_visual_mode_btn);
                visualModeButton.setOnClickListener(new VisualModeClickListener(this));
                // Restores the saved visual mode with the broadcast and toast flags false and only
                // the control flag true, so no toast appears at startup.
                trafficModeController.setMode(TrafficState.getVisualMode(), false, false, true);
            }
            if (isLayoutCreated()) {
                refreshButton = (ImageView) rootLayout.findViewById(R.id.auto_overview_refresh_id);
            }
        }
    }

    public final boolean isLayoutCreated() {
        return rootLayout != null;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // If the night mode changed before the container was ready, onNightModeChanged skipped it.
        // Comparing the map's mode with the manager's here applies it now that isReady is true.
        surfaceReady = true;
        int mode = NightModeManager.getInstance().getNightMode();
        if (autoMapView.getNightMode() != mode) {
            onNightModeChanged(mode);
        }
        if (surfaceListener != null) {
            surfaceListener.onSurfaceSizeChanged(width, height);
        }
    }

    /**
     * Before init, both pause and resume are no-ops. Checking isRenderPaused avoids repeating the
     * same call.
     */
    public final void pauseRender() {
        if (initialized.get() && !autoMapView.isRenderPaused()) {
            autoMapView.renderPause();
        }
    }

    public final void resumeRender() {
        if (initialized.get() && autoMapView.isRenderPaused()) {
            autoMapView.renderResume();
        }
    }

    public final void setTrafficMode(int mode, boolean assignBroadcast, boolean assignToast, boolean assignControl) {
        this.trafficMode = mode;
        trafficModeController.setMode(mode, assignBroadcast, assignToast, assignControl);
    }

    /**
     * Turning traffic off always goes through, but turning it on needs a network. For example,
     * on=true with no network and np=true leaves the state unchanged and only shows the no-network
     * toast. np=false makes the whole call silent.
     */
    public final void switchTraffic(boolean on, boolean np) {
        if (AppContextHolder2.isNetworkAvailable() || !on) {
            applyTraffic(on);
            if (np) {
                String toastInfo = on ? getResources().getString(R.string.map_traffic_on) : getResources().getString(R.string.map_traffic_off);
                ToastHelper.showToast(toastInfo);
            }
        } else if (np) {
            ToastHelper.showToast(AppContextHolder2.context.getResources().getString(R.string.map_drawer_traffic_no_network));
        }
    }

    /**
     * Before init this does nothing, and the tmc button is not updated either. The controller's
     * visibility also needs trafficEnabled, while the map overlay also needs connectivity.
     */
    public final void applyTraffic(boolean on) {
        if (initialized.get()) {
            MapTrafficController.getInstance().setTrafficVisible(on && trafficEnabled);
            autoMapView.showTraffic(AutoNetworkUtil.isNetworkConnected(getContext()) && on);
            MapSharePreference sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
            // The preference is written and the setting synced as 1 or 0 only when the value
            // really changes. The stored default is true.
            if (on != sharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, true)) {
                sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, on);
                FavoriteDataManager.getInstance();
                FavoriteDataManager.syncSetting(((MapTrafficState.Holder) null).syncKey, on ? 1 : 0);
            }
            updateTmcButton(on);
        }
    }

    /**
     * Only changes the controller's visibility, not the map view's overlay. Enabling restores the
     * overlay only when the user's traffic setting is on, and disabling always hides it.
     */
    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        boolean on = TrafficState.isTrafficOn();
        if (!enabled) {
            MapTrafficController.getInstance().setTrafficVisible(false);
        } else if (on) {
            MapTrafficController.getInstance().setTrafficVisible(true);
        }
    }

    /**
     * Needs the inflated layout, because it reads and hides myLocalButton.
     */
    public final void moveToCar(boolean anim) {
        if (rootLayout != null) {
            AutoMapCarPosManager.InstanceHolder.getInstance().getCarPosition();

            // A zoom is forced only when the recentre button is visible and the level is outside
            // 11 to 18. For example, level 9 or 19 moves to the car at 15, while level 14 keeps
            // INVALID_VALUE and so keeps the current zoom.
            int zoom = GStaticValue.INVALID_VALUE;
            if (myLocalButton.getVisibility() == View.VISIBLE) {
                int mapLevel = autoMapView.getZoomLevel();
                if (mapLevel < 11 || mapLevel > 18) {
                    zoom = 15;
                }
            }

            AutoBLCruiseMapControl control = ((AutoBLCruiseMapControl.InstanceHolder) null).getInstance();
            if (control.cruiseMapControl != null) {
                control.cruiseMapControl.moveToCarPosition(anim, (float) zoom);
            }

            // The callback runs even when the cruise control is missing and no move happened.
            if (carPosCallback != null) {
                carPosCallback.onCarPositionMoved();
            }
            // After recentring, the button stays hidden until containerCallback reports the car
            // off-centre again.
            carPosVisible = false;
            myLocalButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs both the customize manager and the inflated layout, since it uses the views found in
     * onSurfaceCreated.
     */
    public final void refreshControls() {
        if (customizeManager != null && rootLayout != null) {
            ViewGroup scaleParent = (ViewGroup.class.isInstance(scaleLineView.getParent()) ? (ViewGroup) scaleLineView.getParent() : null);
            // With a positive navi mode, the scale line is detached from scaleLineLayout, or from
            // any other parent when flag 8192 is disabled. Otherwise it is moved into
            // scaleLineLayout if it is not already there.
            if (customizeManager.getNaviMode() > 0) {
                if (scaleParent != null && (scaleLineLayout.equals(scaleParent) || !customizeManager.isViewEnable(8192))) {
                    scaleParent.removeView(scaleLineView);
                }
            } else if (!scaleLineLayout.equals(scaleParent)) {
                if (scaleParent != null) {
                    scaleParent.removeView(scaleLineView);
                }
                scaleLineLayout.addView(scaleLineView);
            }

            gdLogo.setVisibility(customizeManager.isViewEnable(32768) ? View.VISIBLE : View.GONE);
            tmcButton.setVisibility(customizeManager.isViewEnable(33554432) ? View.VISIBLE : View.GONE);

            // When the traffic button is shown, its icon is refreshed from the current traffic
            // setting.
            if (customizeManager.isViewEnable(33554432)) {
                tmcButton.setVisibility(View.VISIBLE);
                updateTmcButton(TrafficState.isTrafficOn());
            }
            else if (tmcButton != null) {
                tmcButton.setVisibility(View.GONE);
            }

            refreshButton
                    .setVisibility(customizeManager.isViewEnable(16384) ? View.VISIBLE
                            : View.GONE);
            // The recentre button needs both its flag and carPosVisible. INVISIBLE keeps its
            // layout space.
            myLocalButton.setVisibility((customizeManager.isViewEnable(2097152) && carPosVisible) ? View.VISIBLE
                    : View.INVISIBLE);
            if (customizeManager.isViewEnable(4194304)) {
                visualModeButton.setVisibility(View.VISIBLE);
            }
            else if (carButton != null) {
                visualModeButton.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the zoom layout's space, so views placed LEFT_OF it
            // in applyLayoutMode stay put.
            zoomLayout.setVisibility(customizeManager.isViewEnable(8) ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    /**
     * Posting runs the check on the UI thread after pending work. At the maximum level the zoom-in
     * button is disabled, at the minimum the zoom-out button, and between them both stay enabled.
     */
    public final void updateZoomState() {
        if (isLayoutCreated()) {
            post(new Runnable() {
                @Override
                public final void run() {
                    float mapLevel = autoMapView.getPreciseZoomLevel();
                    zoomInButton.setEnabled(mapLevel < (float) autoMapView.getMaxZoomLevel());
                    zoomOutButton.setEnabled(mapLevel > (float) autoMapView.getMinZoomLevel());
                }
            });
        }
    }

    public final void zoomIn() {
        // Without a customize manager zooming is always allowed. Otherwise suspend action 1 must
        // be enabled for zoom in, and action 2 for zoom out below.
        if (customizeManager == null || customizeManager.isSuspendActionEnable(1)) {
            autoMapView.zoomIn();
        }
    }

    public final void zoomOut() {
        if (customizeManager == null || customizeManager.isSuspendActionEnable(2)) {
            autoMapView.zoomOut();
        }
    }

    /**
     * The selected state and the day/night drawable pair both follow the traffic state.
     * refreshView then reapplies the current skin so the right variant shows.
     */
    private void updateTmcButton(boolean showing) {
        if (tmcButton != null) {
            if (showing) {
                tmcButton.setSelected(true);
                SkinUtils.setDayNightImage(tmcButton, R.drawable.auto_ic_roads_open,
                        R.drawable.auto_ic_roads_open_night);
            } else {
                tmcButton.setSelected(false);
                SkinUtils.setDayNightImage(tmcButton,
                        R.drawable.auto_ic_roads_close, R.drawable.auto_ic_roads_close_night);
            }
            SkinManager.getInstance().refreshView(tmcButton);
        }
    }

    /**
     * Ignored until the container is ready. Resuming render first lets the style change draw even
     * if rendering was paused.
     */
    @Override
    public final void onNightModeChanged(int mode) {
        if (isReady()) {
            resumeRender();
            autoMapView.setMapStyle(mode, autoMapView.getMapStyleTime(), autoMapView.getMapStyleScene());
        }
    }

    /**
     * The context must implement ServiceRegistry, or the cast throws. The scene comes from the
     * base map service, not from the map view as in onNightModeChanged.
     */
    @Override
    public final void onMapRefresh() {
        if (isReady()) {
            resumeRender();
            autoMapView.setMapStyle(NightModeManager.getInstance().getNightMode(), autoMapView.getMapStyleTime(), ((BaseMapService) ((ServiceRegistry) getContext()).getService("automodule_service_basemap")).getMapStyleScene());
        }
    }

    /**
     * Applies only after the scale line exists. It also needs customizeManager to be set, because
     * both branches call it.
     */
    public final void applyLayoutMode(boolean left) {
        int margin40 = getContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen2_28);
        int margin24 = getContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen2_18);
        if (scaleLineView != null) {
            if (left) {
                scaleLineView.defScaleLineMode = false;
                // 37748744 is 33554432 + 4194304 + 8, the flags refreshControls checks for the
                // traffic button, the visual-mode button and the zoom layout. Left mode disables
                // all three and puts the logo at the bottom left with the scale line above it.
                customizeManager.disableView(37748744);
                RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                logoParams.leftMargin = margin40;
                logoParams.bottomMargin = margin40;
                gdLogo.setLayoutParams(logoParams);
                RelativeLayout.LayoutParams scaleLineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                scaleLineParams.addRule(RelativeLayout.ABOVE, R.id.gd_logo);
                scaleLineParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                scaleLineParams.leftMargin = margin40;
                scaleLineLayout.setLayoutParams(scaleLineParams);
            } else {
                scaleLineView.defScaleLineMode = true;
                // Re-enables the same three flags and places the logo and scale line to the left
                // of the zoom layout.
                customizeManager.enableView(37748744);
                RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                logoParams.addRule(RelativeLayout.LEFT_OF, R.id.map_zoom_layout);
                logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                logoParams.rightMargin = margin24;
                logoParams.bottomMargin = margin40;
                gdLogo.setLayoutParams(logoParams);
                RelativeLayout.LayoutParams scaleLineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                scaleLineParams.addRule(RelativeLayout.ABOVE, R.id.gd_logo);
                scaleLineParams.addRule(RelativeLayout.LEFT_OF, R.id.map_zoom_layout);
                scaleLineParams.rightMargin = margin24;
                scaleLineLayout.setLayoutParams(scaleLineParams);
            }
        }
    }

    OnMapClickListener clickListener = new OnMapClickListener() {
        @Override
        public final void onViewClick(View view) {
            // Clicks within 1000 ms of lastClickTime are dropped. In this class only the
            // visual-mode listener writes lastClickTime, so zoom clicks are ignored for a second
            // after a visual-mode click.
            if (SystemClock.uptimeMillis() - lastClickTime >= 1000) {
                if (view.equals(zoomInButton)) {
                    switch (mapMode) {
                        case 1001:
                            BehaviorLogger.log("P00001", "B006");
                            break;
                        case 1002:
                            BehaviorLogger.log("P00026", "B008");
                            break;
                        case 1003:
                            BehaviorLogger.log("P00037", "B009");
                            break;
                        default:
                            break;
                    }
                    zoomIn();
                } else {
                    switch (mapMode) {
                        case 1001:
                            BehaviorLogger.log("P00001", "B007");
                            break;
                        case 1002:
                            BehaviorLogger.log("P00026", "B009");
                            break;
                        case 1003:
                            BehaviorLogger.log("P00037", "B010");
                            break;
                        default:
                            break;
                    }
                    zoomOut();
                }
            }
        }
    };
    /**
     * Zero means no click recorded yet. The visual-mode listener always accepts its first click
     * because of this.
     */
    public long lastClickTime = 0;

    /**
     * Only flings do anything, and only once isReady is true. Every callback returns false, so it
     * never claims an event.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
            if (isReady()) {
                autoMapView.flingTo(downEvent, moveEvent, velocityX, velocityY);
            }
            return false;
        }

        @Override
        public final boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public final void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public final void onLongPress(MotionEvent motionEvent) {

        }
    });

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning false lets the map view keep its own touch handling after the detector has
            // seen the event.
            gestureDetector.onTouchEvent(motionEvent);
            return false;
        }
    };

    /**
     * Static nested listener holding an explicit container reference. A click logs the event and
     * recentres with animation.
     */
    static final class MoveToCarClickListener implements View.OnClickListener {
        final MapContainer container;

        MoveToCarClickListener(MapContainer container) {
            this.container = container;
        }

        @Override
        public final void onClick(View view) {
            BehaviorLogger.log("P00001", "B008");
            container.moveToCar(true);
        }
    }

    /**
     * The traffic state is read before switching, so the log code tells the direction: on before
     * gives B014, off before gives B012. Both are logged even when switchTraffic refused to turn
     * traffic on without a network.
     */
    static final class TrafficSwitchClickListener extends SingleClickListener {
        final MapContainer container;

        TrafficSwitchClickListener(MapContainer container) {
            this.container = container;
        }

        @Override
        public final void onSingleClick(View view) {
            boolean isTmcOpen = TrafficState.isTrafficOn();
            container.switchTraffic(!isTmcOpen, true);
            BehaviorLogger.log("P00026", "B006");
            if (isTmcOpen) {
                BehaviorLogger.log("P00001", "B014");
            } else {
                BehaviorLogger.log("P00001", "B012");
            }
        }
    }

    static final class VisualModeClickListener implements View.OnClickListener {
        final MapContainer container;

        VisualModeClickListener(MapContainer container) {
            this.container = container;
        }

        @Override
        public final void onClick(View view) {
            // Accepts the first click and any click at least 1000 ms after the last recorded one.
            // lastClickTime is updated only when a click is accepted.
            if (container.lastClickTime == 0 || !(SystemClock.uptimeMillis() - container.lastClickTime < 1000)) {
                container.lastClickTime = SystemClock.uptimeMillis();
                // 按 1→0→2→1 的顺序切换，其余情况切到 0
                int currentMode = TrafficState.getVisualMode();
                int nextTraffic;
                if (currentMode == 1) {
                    nextTraffic = 0;
                } else if (currentMode == 0) {
                    nextTraffic = 2;
                } else if (currentMode == 2) {
                    nextTraffic = 1;
                } else {
                    nextTraffic = 0;
                }
                // All three flags are true here, unlike the startup restore in onSurfaceCreated,
                // so the user gets the broadcast and the toast.
                container.trafficModeController.setMode(nextTraffic, true, true, true);
                // The log code follows the new mode: 0 gives B044, 1 gives B042, and 2 gives B043.
                if (nextTraffic == 0) {
                    BehaviorLogger.log("P00001", "B044");
                } else if (nextTraffic == 1) {
                    BehaviorLogger.log("P00001", "B042");
                } else {
                    BehaviorLogger.log("P00001", "B043");
                }
            }
        }
    }
}
