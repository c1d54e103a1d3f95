package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.minimap.R;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.basemap.mainmap.AutoMapCenter;

/**
 * The view of a map page (the MVP view of an MvpFragment that shows the map). It makes the page's
 * root view, takes the page's map (a MapController over the activity's MapView) once the view is
 * created, and has a hook for each event of the page and of its map: the presenter passes the
 * page's life cycle on (enter, leave, destroy), the map its events (surface drawn, centre, zoom,
 * touches). Subclasses override the hooks they need and call super.
 *
 * @param <P> the presenter
 */
public abstract class BaseMapFragment<P extends MapPresenter> implements BaseView<P>, MapSelectionListener {
    private static final String TAG = "[mainmap].BaseMapView";
    /** The key under which a page marks the state it saves while its screen size changes. */
    public static final String KEY_SCREEN_CHANGE = "screen_change";

    public P presenter;
    public final AutoNodeFragment nodeFragment;
    /** The page's root view (made by createView). */
    public View rootView;
    /** The state the page was created or saved with; null on a fresh start. */
    public Bundle savedState;
    public MainMapViewHolder viewHolder;
    /** Whether the page is entered (shown on top). */
    public boolean isForeground;
    /** The page's map; set once the view is created. */
    public MapController mapControl;
    public IModuleMapService mapService;
    public IModuleUserService userService;

    private int mapFlags;
    private boolean rangeOnMapShown;
    private boolean listenersRegistered;
    private int centerState = -1;
    private GeoPoint center;
    private boolean focused;

    public BaseMapFragment(AutoNodeFragment nodeFragment) {
        this.nodeFragment = nodeFragment;
    }

    /** Makes the page's root view. */
    public abstract View createView();

    /** The holder of the views of the map page (looked up in the root view). */
    public abstract MainMapViewHolder getViewHolder();

    // ---- BaseView

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        this.rootView = createView();
        onInit();
        return rootView;
    }

    @Override
    public View restoreView() {
        if (rootView == null) {
            return inflateView();
        }
        // The page is rebuilt for a new screen size: the same root view goes into the new container.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void saveState(Bundle outState) {
        onSaveInstanceState(outState);
    }

    @Override
    public void release() {
        onRelease();
    }

    @Override
    public void trackTouch(MotionEvent event) {
        onTouchEvent(event);
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }

    public View getContentView() {
        return rootView;
    }

    public MapController getMapManager() {
        return mapControl;
    }

    // ---- the page's life cycle

    /** The root view was made: the services of the page are looked up. */
    public void onInit() {
        Object registry = nodeFragment.getHostContext();
        if (registry instanceof ServiceRegistry) {
            this.userService = (IModuleUserService) ((ServiceRegistry) registry).getService("module_service_user");
            if (this.mapService == null) {
                this.mapService = (IModuleMapService) ((ServiceRegistry) registry).getService("module_service_basemap");
            }
        }
    }

    /** The page's view was created (or re-created with saved state): the map is taken and set up. */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.rootView = view;
        this.savedState = savedInstanceState;
        if (this.mapControl == null) {
            MapView mapView = nodeFragment.getDelegate();
            if (mapView != null) {
                this.mapControl = new MapController(mapView);
            }
        }
        if (this.mapControl != null) {
            onSetupMap();
            bindMapControls(getViewHolder());
        }
    }

    /**
     * The page's own map controls: zoom in and out, back to the car, the view mode (as the guidance
     * page cycles it) and the traffic layer; the traffic button shows the layer's state.
     */
    private void bindMapControls(MainMapViewHolder holder) {
        View.OnClickListener controls = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainMapViewHolder holder = viewHolder;
                if (view == holder.enlargeButton || view == holder.narrowButton) {
                    if (view == holder.enlargeButton) {
                        mapControl.getMapView().zoomIn();
                    } else {
                        mapControl.getMapView().zoomOut();
                    }
                    onZoomChanged(0, 0, 0);
                } else if (view == holder.goCarButton) {
                    mapControl.getCarPosition().updateCarFreeMode(false);
                    mapService.goCar(0);
                } else if (view == holder.visualModeView && presenter instanceof MapPresenterImpl) {
                    MapPresenterImpl mapPresenter = (MapPresenterImpl) presenter;
                    int mode = mapPresenter.getMapMode();
                    ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) nodeFragment.getHostContext())
                            .getService("module_service_adapter");
                    // With flag 12036 on the modes cycle 2, 1, 0, 2...; with it off 1 and 0 take turns.
                    if (adapter.getBooleanValue(12036)) {
                        mode = mode == 2 ? 1 : mode == 1 ? 0 : 2;
                    } else {
                        mode = mode == 1 ? 0 : 1;
                    }
                    mapPresenter.setMapMode(mode);
                } else if (view == holder.roadConditionView && presenter != null) {
                    boolean on = presenter.isTrafficEnabled();
                    // Only turning the layer on needs the network.
                    if (!on && !AutoNetworkUtil.isNetworkConnected(nodeFragment.getHostContext())) {
                        ToastHelper.showLongToast(R.string.map_drawer_traffic_no_network);
                        return;
                    }
                    setTrafficEnabled(!on, true, true);
                }
            }
        };
        for (View control : new View[]{holder.enlargeButton, holder.narrowButton, holder.goCarButton,
                holder.visualModeView, holder.roadConditionView}) {
            if (control != null) {
                control.setOnClickListener(controls);
            }
        }
        if (holder.roadConditionView != null && presenter != null) {
            holder.roadConditionView.updateTrafficState(presenter.isTrafficEnabled());
        }
    }

    /** Starts the page's map surface; the map tells when its first frame is drawn. */
    public void onSetupMap() {
        mapControl.getSurfaceManager().start();
    }

    /** The map drew its first frame and is ready for the page. */
    public void onMapViewInit() {
        Logger.debug(TAG, "onMapViewInit");
    }

    public void onShow() {
    }

    /** Shown again after another page covered it. */
    public void onEnter() {
        onMapEnter();
    }

    /** The page is entered: it takes the map events. */
    public void onMapEnter() {
        this.isForeground = true;
        if (!listenersRegistered) {
            onRegisterListeners();
        }
        onResumeRegister();
    }

    /** The page is left (another page covers it or the app goes to the background). */
    public void onLeave() {
        this.isForeground = false;
    }

    public void onHide() {
        this.isForeground = false;
    }

    /** The map was paused (the app went to the background). */
    public void onMapPaused() {
    }

    public void onRelease() {
        onEventRelease();
    }

    /** The page's view is gone: the map events are no longer taken and the surface stops. */
    public void onDestroyMap() {
        if (listenersRegistered) {
            onUnregisterListeners();
        }
        if (mapControl != null) {
            mapControl.getSurfaceManager().stop();
        }
    }

    /** Registers again what the page dropped while it was paused. */
    public void onResumeRegister() {
    }

    public void onRegisterListeners() {
        this.listenersRegistered = true;
        if (mapControl != null) {
            mapControl.getMapView().getMapCenter().setListener(centerListener);
        }
    }

    public void onUnregisterListeners() {
        this.listenersRegistered = false;
        if (mapControl != null) {
            mapControl.getMapView().getMapCenter().setListener(null);
        }
    }

    /** The map's centre tells the page where it was drawn and where a move of the map ended. */
    private final AutoMapCenter.MapCenterListener centerListener = new AutoMapCenter.MapCenterListener() {
        @Override
        public void onCenterDraw(GeoPoint point, int event) {
            onMapCenterDraw(point, event);
        }

        @Override
        public void onCenterUpdated() {
        }

        @Override
        public void onMoveEnd(GeoPoint point) {
            BaseMapFragment.this.onMoveEnd(point);
        }

        @Override
        public void onCenterClick(GeoPoint point) {
        }
    };

    public boolean isListenersRegistered() {
        return listenersRegistered;
    }

    /** The page drops its event listeners for good. */
    public void onEventRelease() {
        if (listenersRegistered) {
            onUnregisterListeners();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("range_on_map_shown", rangeOnMapShown);
    }

    /** Whether the bundle holds the state of a page that is rebuilt for a new screen size. */
    public boolean hasSavedState(Bundle bundle) {
        return bundle != null && bundle.getBoolean(KEY_SCREEN_CHANGE, false);
    }

    public void onReceiveBundle(NodeFragmentBundle bundle) {
    }

    /** The favourites changed: the page's map is drawn as the settings have it. */
    @Override
    public void onFavoritesChanged() {
        onSettingChanged();
    }

    /** A setting changed: the map shows the traffic layer as the presenter has it. */
    public void onSettingChanged() {
        if (presenter != null) {
            updateTrafficState(presenter.isTrafficEnabled());
        }
    }

    public void onFocusChanged(boolean hasFocus) {
        this.focused = hasFocus;
    }

    public boolean hasFocus() {
        return focused;
    }

    /** The size of the app's window changed. */
    public void onCardDataChanged(CardData cardData) {
    }

    // ---- the map's events

    public void onTouchEvent(MotionEvent event) {
    }

    /** The user put a finger on the map. */
    public void onUserStart() {
    }

    /** The user lifted the finger from the map. */
    public void onUserStop() {
    }

    /** A gesture (move, zoom, rotate...) was done on the map at x, y. */
    public void onMapAction(int action, int x, int y) {
    }

    public void onMapEvent(int type, int x, int y) {
    }

    public void onMapTouchStart(GeoPoint point) {
    }

    /** The map's centre was drawn at the point in the state (0 free, 1 following the car, 3 on a POI). */
    public void onMapCenterDraw(GeoPoint point, int state) {
        this.center = point;
        this.centerState = state;
    }

    public GeoPoint getCenter() {
        return center;
    }

    public int getCenterState() {
        return centerState;
    }

    /** The map stopped moving with its centre at the point. */
    public void onMoveEnd(GeoPoint point) {
        this.center = point;
    }

    /** The map was zoomed: its level changed. */
    public void onZoomChanged(int type, int x, int y) {
        if (mapControl != null) {
            onMapLevelChanged((int) mapControl.getZoomLevel());
        }
    }

    public void onMapLevelChanged(int level) {
    }

    public void onMapScaleChanged(int type, int width, int height) {
    }

    /** The car's state on the map (day or night, located) should be drawn anew. */
    public void onMapStateRefresh() {
    }

    public void clearNavi3dListener() {
    }

    // ---- what the page does to its map

    /**
     * The flags of what the map shows for this page (bits of the page's map elements). They are the
     * page's own: the map's flags (following the car, car up) are the car position's.
     */
    public void setMapFlags(int flags) {
        this.mapFlags = flags;
    }

    public int getMapFlags() {
        return mapFlags;
    }

    public void setRangeOnMapShown(boolean shown) {
        this.rangeOnMapShown = shown;
        if (presenter != null) {
            presenter.setRangeOnMapShown(shown);
        }
    }

    /**
     * Shows the map in the visual mode (0 heading up 2D, 1 north up 2D, 2 heading up 3D) at the
     * level, and shows the mode on the mode button.
     */
    public void setVisualMode(int mode, boolean animate, boolean fromUser, boolean resetLevel, float level) {
        if (mapControl != null) {
            mapControl.getCarPosition().setMapViewMode(mode, level, animate);
            mapControl.getCarPosition().setCarUpVisualMode(mode != 1);
        }
        if (viewHolder != null) {
            viewHolder.updateVisualMode(mode, animate, mode);
        }
    }

    public void updateTrafficState(boolean enabled) {
        if (mapControl != null) {
            mapControl.setTrafficEnabled(enabled);
        }
        if (viewHolder != null && viewHolder.roadConditionView != null) {
            viewHolder.roadConditionView.updateTrafficState(enabled);
        }
    }

    /**
     * Switches the traffic layer on or off as asked from outside the page (a command or the user):
     * the presenter stores the choice and shows it; a toast tells the user when asked.
     */
    public void setTrafficEnabled(boolean enabled, boolean fromUser, boolean showToast) {
        if (presenter instanceof MapPresenterImpl) {
            ((MapPresenterImpl) presenter).setTrafficEnabled(enabled);
        } else {
            updateTrafficState(enabled);
        }
        if (showToast) {
            ToastHelper.showLongToast(enabled ? R.string.map_traffic_on : R.string.map_traffic_off);
        }
    }

    /** The map stops following the car, so that another part of the map can be shown. */
    public void resetMapView() {
        if (mapControl != null) {
            mapControl.getCarPosition().setCarFreeMode(true);
        }
    }

    /** The day (0) or night (1) state the page's map is drawn in. */
    public int getMapState() {
        return mapControl != null ? mapControl.getMapView().getDayNightState() : 0;
    }
}
