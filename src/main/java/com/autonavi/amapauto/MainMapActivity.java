package com.autonavi.amapauto;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.amapauto.agroup.AGroupManager;
import com.autonavi.amapauto.controller.AutoIntentController;
import com.autonavi.amapauto.controller.PushService;
import com.autonavi.amapauto.receiver.MainMapActivityBroadcastReceiver;
import com.autonavi.amapauto.track.TraceManager;
import com.autonavi.auto.AutoRouteManager;
import com.autonavi.auto.MapDefaultFragment;
import com.autonavi.auto.init.AutoOfflineInitMgr;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.MapFragment;
import com.autonavi.framework.fragmentcontainer.NodeFragmentActivity;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.map.main.MainMapFragment;
import com.autonavi.minimap.manager.MapContainer;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;

import unnamed.AppConfig2;
import unnamed.AppExitManager;
import unnamed.BaseMapPresenter;
import unnamed.AutoSettingUtil;
import unnamed.AutoStateBroadcast;
import unnamed.DataPathChecker;
import unnamed.DriveService;
import unnamed.FragmentContainerManager;
import unnamed.FullScreenHost;
import unnamed.IntentHandler;
import unnamed.Logger2;
import unnamed.MapLayerListener;
import unnamed.MainMapHost;
import unnamed.MapView;
import unnamed.ModuleRegistry;
import unnamed.ModuleServiceAdapter;
import unnamed.ParkManager;
import unnamed.ServiceRegistry;
import unnamed.SpeechCategoryProvider;

/**
 * The map activity: hosts the page stack with the main map page at its root, hands the intents it
 * receives (other apps' URIs, page requests) to the intent controller, and carries the main map
 * (its delegate) that the pages draw on.
 */
public class MainMapActivity extends NodeFragmentActivity implements FullScreenHost, SpeechCategoryProvider, MainMapHost, MapLayerListener {

    private static final String TAG = "MainMapActivity";
    /** The local broadcast the app sends to this activity (go to background, exit dialog, SD card removed). */
    public static final String ACTION_ACTIVITY_EVENT = "broadcast.action.REMOVE_SDCARD_ACTIVITY";
    /** The local broadcast of a push message (PushIntentService). */
    private static final String PUSH_ACTION = "push_rec_action";

    /** The app starts again after it exits (its data storage was switched). */
    public static boolean restartOnExit;

    /** The "SD card changed, restart the app" toast was shown for this activity. */
    public boolean sdcardToastShown;

    private MapView delegate;
    /** The map that the map pages show (one for the activity; each page moves its views into its own layout). */
    public AutoMapContainer mapContainer;
    private IntentHandler intentHandler;
    private MainMapActivityBroadcastReceiver receiver;
    private boolean firstFrameDrawn;
    /** The listener set last through setRouteListener (it hears the planned routes). */
    private AutoRouteManager.RouteListener routeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map has started: the background service skips its data checks from now on.
        DataPathChecker.getInstance().appStarted.set(true);
        AppConfig2.ConfigHolder.getInstance().bindActivity(this);
        delegate = new MapView(this, 0, 1);
        // the favorites layer of the map: its icons, and taps on a favorite go to the page's listener
        FavoriteOverlayBLManager.getInstance().initOverlay(delegate);
        mapContainer = new AutoMapContainer(this, null);
        // The map's event manager (the main map control's taps, label taps, long presses) over a map
        // container's map view; its events go to the page on top (to its presenter when it has one).
        new MapContainer(this, null).init();
        AutoMainMapBLManager.InstanceHolder.getInstance().setMapLayerListener(this);
        setContentView(R.layout.main_map_activity);
        // the map pages plan their routes (POI card, home/company card) through the route manager
        AutoRouteManager.init(getApplicationContext());
        receiver = new MainMapActivityBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(ACTION_ACTIVITY_EVENT));
        if (FragmentContainerManager.getInstance().fragmentStack.isEmpty()) {
            FragmentContainerManager.getInstance().open(MainMapFragment.class, null, -1);
        }
        // The head unit's requests (exit) act on the activity the adapter holds.
        ((ModuleServiceAdapter) getService("module_service_adapter")).setCurrentActivity(this);
        intentHandler = new AutoIntentController(this);
        intentHandler.dispatchIntent(getIntent());
        // The push connection starts with the map; its park and team messages reach the map's
        // pages through the local broadcast the push service hands them on with.
        LocalBroadcastManager.getInstance(this).registerReceiver(ParkManager.Holder.getInstance().pushReceiver, new IntentFilter(PUSH_ACTION));
        LocalBroadcastManager.getInstance(this).registerReceiver(AGroupManager.INSTANCE.pushReceiver, new IntentFilter(PUSH_ACTION));
        startService(new Intent(this, PushService.class));
        // The offline data (city list, packages, junction view data) is read for the offline pages.
        AutoOfflineInitMgr.getInstance().startAutoOfflineInit();
        Logger2.log(TAG, "created");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        intentHandler.dispatchIntent(intent);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        ((ModuleServiceAdapter) getService("module_service_adapter")).removeCurrentActivity(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ParkManager.Holder.getInstance().pushReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(AGroupManager.INSTANCE.pushReceiver);
        delegate.destroy();
        AppConfig2.ConfigHolder.getInstance().releaseActivity(this);
        if (routeListener != null && AutoRouteManager.peekInstance() != null) {
            AutoRouteManager.peekInstance().removeRouteListener(routeListener);
        }
        super.onDestroy();
        if (restartOnExit) {
            restartOnExit = false;
            Intent restart = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (restart != null) {
                restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(restart);
            }
        }
    }

    /**
     * Back on the root page leaves the map activity.
     */
    @Override
    protected boolean isFinishAllowed() {
        return true;
    }

    @Override
    public MapView getDelegate() {
        return delegate;
    }

    @Override
    public Object getService(String name) {
        return getServiceRegistry().getService(name);
    }

    @Override
    public ModuleRegistry getServiceRegistry() {
        return (ServiceRegistry) getApplication();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Closes the map activity; with exitApp the app's session ends too (the head unit is told).
     */
    @Override
    public void finishAuto(boolean exitApp) {
        if (exitApp) {
            prepareExit();
        }
        finish();
    }

    /**
     * Leaves the app: its activities are finished, and with exitProcess the process ends as well.
     */
    @Override
    public void exitApp(boolean exitProcess) {
        prepareExit();
        finishAffinity();
        if (exitProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * The main map drew its first frame: the map takes commands from now on.
     */
    @Override
    public void onFirstFrameDrawn() {
        firstFrameDrawn = true;
        delegate.setMapReady(true);
    }

    /**
     * Shows the map activity full screen (no status bar) or not; the settings page switches it.
     */
    @Override
    public void setFullScreen(boolean fullScreen) {
        AutoSettingUtil.applyFullScreen(this, fullScreen);
    }

    /** The display name of the voice in use (the one the settings show). */
    @Override
    public String getSpeechCategory() {
        return AutoSettingUtil.getTtsInfo()[1];
    }

    public boolean isFirstFrameDrawn() {
        return firstFrameDrawn;
    }

    /**
     * Tells the head unit the app is finishing (status 0 and the FINISH state); the trip recorded since the engine
     * started is closed.
     */
    public void prepareExit() {
        if (TraceManager.getInstance().gpsTrackService != null) {
            TraceManager.getInstance().closeGpsTrack2();
        }
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) getService("module_service_adapter");
        if (adapter != null) {
            adapter.setAutoStatusForAdapter(0);
            AutoStateBroadcast broadcast = new AutoStateBroadcast();
            broadcast.state = AmapAutoState.FINISH;
            adapter.sendBroadcast(broadcast);
        }
    }

    /**
     * Same as prepareExit.
     */
    public void beforeExit() {
        prepareExit();
    }

    /**
     * The car was located for the first time since the start: the map follows it.
     */
    public void onFirstLocation() {
        Logger2.log(TAG, "first location");
    }

    /** Hands the POI to the map's default page (brought to the top), which shows it on its card. */
    @Override
    public void showPoi(POI poi) {
        NodeFragmentBundle bundle = new NodeFragmentBundle(MapDefaultFragment.class.getName(), getPackageName());
        bundle.putString("key_action", "action_show_poi");
        bundle.putObject("poi", poi);
        FragmentContainerManager.getInstance().startFragment(bundle);
    }

    @Override
    public void requestRoute(POI start, POI end) {
        AutoRouteManager manager = AutoRouteManager.init(getApplicationContext());
        manager.fromPoi = start;
        manager.setToPoi(end);
        manager.requestRoute();
    }

    @Override
    public void setRouteListener(AutoRouteManager.RouteListener listener) {
        AutoRouteManager manager = AutoRouteManager.init(getApplicationContext());
        manager.removeRouteListener(routeListener);
        routeListener = listener;
        manager.addRouteListener(listener);
    }

    @Override
    public void navigateTo(POI poi) {
        ((DriveService) getService("module_service_drive")).startNavi(this, poi);
    }

    @Override
    public void onPoiSelected(POI poi) {
        showPoi(poi);
    }

    /** The presenter of the page on top when it takes the map's taps; null otherwise. */
    private static BaseMapPresenter<?> topPresenter() {
        NodeFragment top = FragmentContainerManager.getInstance().getCurrentFragment();
        Object presenter = top instanceof MvpFragment ? ((MvpFragment<?, ?>) top).presenter : null;
        return presenter instanceof BaseMapPresenter ? (BaseMapPresenter<?>) presenter : null;
    }

    @Override
    public void onMapEvent(int what, int arg1, int arg2) {
    }

    @Override
    public void onMapTouchEnd() {
    }

    @Override
    public void onMapLongPress(GeoPoint geoPoint) {
        BaseMapPresenter<?> presenter = topPresenter();
        if (presenter != null) {
            presenter.onMapLongPress(geoPoint);
        }
    }

    @Override
    public void onLabelClick(MapLabelItem mapLabelItem) {
        BaseMapPresenter<?> presenter = topPresenter();
        if (presenter != null) {
            presenter.onLabelClick(mapLabelItem);
        } else if (FragmentContainerManager.getInstance().getCurrentFragment() instanceof MapFragment) {
            // a map page with no presenter takes the tap itself
            ((MapFragment) FragmentContainerManager.getInstance().getCurrentFragment()).onMapLabelClick(mapLabelItem);
        }
    }

    @Override
    public void onMapClick(GeoPoint geoPoint) {
        BaseMapPresenter<?> presenter = topPresenter();
        if (presenter != null) {
            presenter.onMapClick(geoPoint);
        } else if (FragmentContainerManager.getInstance().getCurrentFragment() instanceof MapInteractiveFragment) {
            ((MapInteractiveFragment) FragmentContainerManager.getInstance().getCurrentFragment()).onMapClick(geoPoint);
        }
    }

    @Override
    public void onMapAction(int eventType, int eventId) {
    }

    @Override
    public void onMapMoveEnd(boolean isMapPlayResumeMoveMode) {
    }

    @Override
    public void onScaleFinished() {
    }

    /**
     * The OK button of the "map data cannot be read" dialog of the map activity: the app exits.
     */
    public static final class MapDataErrorExitListener implements DialogInterface.OnClickListener {

        private final MainMapActivity activity;

        public MapDataErrorExitListener(MainMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.prepareExit();
            AppExitManager.getInstance().exitApp(false);
        }
    }
}
