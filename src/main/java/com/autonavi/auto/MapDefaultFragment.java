/*
 * Runs the main map screen of an in-car map app: it places the car marker, shows one card or POI
 * menu at a time, and turns map gestures, location fixes and outside requests into map moves and
 * cards. Lifecycle callbacks register listeners and timers. onPause saves the map centre, zoom and
 * locate-button state, and onResume and onMapSurfaceCreated restore them. Two handlers carry the
 * deferred work: uiHandler for drawing and centring, and carTimeoutHandler for two one-second
 * countdowns that move the map back to the car or switch it into map-centre mode. The POI menu,
 * cards and overlay tap listeners all share selectedPoi.
 */
package com.autonavi.auto;

import com.autonavi.amapauto.MainMapActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.autonavi.adcode.AdCodeMonitor;
import com.autonavi.auto.holiday.HoldayAndVacationManager;
import com.autonavi.auto.holiday.ReadLocalHolidayTask;
import com.autonavi.auto.holiday.HolidayAndVacationUrl;
import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.search.fragment.AutoSearchCategoryFromTipFragment;
import com.autonavi.auto.view.AutoCardLimitNumber;
import com.autonavi.auto.view.AutoDestinationMenuView;
import com.autonavi.auto.view.AutoGPSInfo;
import com.autonavi.auto.view.PoiMenu;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.impl.DebugLog;
import com.autonavi.service.api.Locator;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.core.MapManager;
import com.autonavi.map.fragmentcontainer.AutoMapBaseFragment;
import com.autonavi.common.model.GeocodePOI;
import com.autonavi.map.fragmentcontainer.LaunchMode;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.route.RouteCarResultBrowserFragment;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.map.route.RouteType;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.R;
import com.autonavi.amapauto.controller.AutoIntentController;
import com.autonavi.minimap.controller.PushManager;
import com.autonavi.service.module.drive.IRouteResultData;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.favorites.SavePointController;
import com.autonavi.minimap.favorites.util.SaveUtils;
import com.autonavi.minimap.map.AMarker;
import com.autonavi.minimap.map.BaseMapOverlay;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.minimap.map.OverlayMarker;
import com.autonavi.minimap.map.TrafficOverlayItem;
import com.autonavi.minimap.map.overlayholder.OverlayPage;
import com.autonavi.service.module.drive.nightmode.AutoNaviDataResult;
import com.autonavi.common.view.DriveWayLinear;
import com.autonavi.navi.nightmode.NightModeManager;
import com.autonavi.navi.nightmode.widget.NightModeTextView;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.plugin.PluginManager;
import com.autonavi.sdk.log.LogManager;
import com.autonavi.simulatenavi.SimulteNaviFragment;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.RoadSignManager;
import unnamed.OfflineCityList;
import unnamed.MapDefaultCardManager;
import unnamed.MapDefaultLifecycle;
import unnamed.LocationCacheTask;
import unnamed.MainMapHost;
import unnamed.FragmentNavigator;
import unnamed.FragmentContainerManager;
import unnamed.Logger2;
import unnamed.RouteCacheManager;
import unnamed.SearchHistoryManager;
import unnamed.AutoEventDispatcher;
import unnamed.OfflinePromptManager;
import unnamed.CardDismissDispatcher;
import unnamed.MapHeadManager;
import unnamed.TtsRequestManager;
import unnamed.AdcodeCities;
import unnamed.DataDownloadState;
import unnamed.AutoAsyncExecutor;
import unnamed.OnCloseListener;
import unnamed.PushMessageManager;
import unnamed.CarMsgPusher;
import unnamed.CarMessage;
import unnamed.AppStartTime;
import unnamed.MapCameraController;
import unnamed.NaviStateDispatcher;

/**
 * The class-level properties keep location updates flowing while in the background and make the
 * GPS, map-point, save and map-centre overlays clickable and visible. Only the save overlay does
 * not move to focus on tap. The class also serves as the route listener and as the navigator that
 * the menu and cards call back into.
 */
@Locator.LocationPreference(availableOnBackground = true)
@OverlayPage.OverlayPageProperty(overlays = {@OverlayPage.OvProperty(clickable = true, moveToFocus = true, overlay = OverlayPage.UvOverlay.GpsOverlay, visible = true), @OverlayPage.OvProperty(clickable = true, moveToFocus = true, overlay = OverlayPage.UvOverlay.MapPointOverlay, visible = true), @OverlayPage.OvProperty(clickable = true, moveToFocus = false, overlay = OverlayPage.UvOverlay.SaveOverlay, visible = true), @OverlayPage.OvProperty(clickable = true, moveToFocus = true, overlay = OverlayPage.UvOverlay.MapCenterOverlay, visible = true)})
public class MapDefaultFragment extends AutoMapBaseFragment implements AutoRouteManager.RouteListener, LaunchMode.launchModeSingleTask, FragmentNavigator {
    private final String logTag = "lxm.d MapDefau";
    // Built in onViewCreated; at most one card is shown at a time, tracked in
    // cardManager.cardShowed.
    MapDefaultCardManager cardManager;
    MapSharePreference sharePreference;
    MapDefaultMenu menu;
    private DriveWayLinear driveWayView;
    private NightModeTextView routeNameView;
    private LayoutInflater inflater;
    // Registered with the locator in onCreate and removed in onDestroy.
    GpsCallback gpsCallback;
    boolean carTimeoutPending = false;
    // True while the message-2 countdown on carTimeoutHandler is running; stopMapSleepTimer clears
    // it.
    boolean mapSleepActive = false;
    // Last night-mode state applied by applyNightModeStyle; a route name view inflated later takes
    // its style from it.
    private boolean nightModeOn;
    // Set in onPause so the next onResume restarts the return-to-car countdown; startCarTimeout
    // clears it.
    boolean needCarTimeout = false;
    NodeFragment.ON_BACK_TYPE backType = null;
    // The point that the POI menu, category search and save checks act on; reverse-geocoding
    // callbacks replace it with the resolved POI.
    POI selectedPoi = null;
    // The first onResume sets up the initial offset and network state; later resumes restore the
    // saved map position instead.
    private boolean firstResume = true;
    // Guards the one-time posting of RECOVERY_LOCATION, whichever of onResume or
    // onMapSurfaceCreated reaches it first.
    private boolean firstMapSurface = true;
    // Locate-button visibility captured in onPause; VISIBLE makes onResume restore the button and
    // then resets this to GONE.
    private int savedMapViewState = View.GONE;
    // Centre-overlay point saved in onPause, or null; onResume or onMapSurfaceCreated recentres on
    // it and then clears it.
    GeoPoint savedMapCenter = null;
    // Copy of the container's mapMoved flag at pause time; it decides whether resume or the first
    // location fix returns the map to the car.
    private boolean mapCenterWasLocked = false;
    // True when setMapCenter returned false during onResume, so onMapSurfaceCreated retries the
    // saved centre.
    boolean mapCenterPending = false;
    MapDefaultCarOverlay carOverlay;
    // Zoom level saved in onPause; -1 means none saved, so nothing is restored.
    private int savedZoomLevel = -1;
    // Entered when the sleep countdown finishes, which hides the menu and uses offset mode 3;
    // exitMapCenterMode leaves it and restores offset mode 1.
    boolean mapCenterMode = false;
    // Set when an outside action or a city switch moves the map; it blocks automatic recentring on
    // the car, and onPause clears it.
    boolean userMovedMap = false;
    // True when the shown POI is the "my location" entry, so the menu keeps that label while
    // showing the geocoded address.
    boolean myLocationSelected = false;
    RoadSignManager roadSignManager;
    LocationCacheTask locationTask;
    // Map view size in pixels; both are 0 until read in onViewCreated, and setMapCenterOffset
    // reads them again if both are still 0.
    private int mapViewWidth = 0;
    private int mapViewHeight = 0;
    // Registered in onResume for two actions and unregistered in onPause.
    private BroadcastReceiver send2CarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the send-to-car action shows the message card; the push-message action just
            // refreshes the red point below.
            if ("com.autonvi.minimap.action.send2car".equals(intent.getAction())) {
                Logger2.log("wm_agoo mMsgReceiver onReceive.", new Object[0]);
                Logger2.log("send2car mMsgReceiver onReceive time=" + System.currentTimeMillis(), new Object[0]);
                showSend2CarCard();
            }
            updateRedPointMenu();
        }
    };
    private FrameLayout bottomLayout;
    // Host for the prompt shown after offline data was deleted; hidden in onViewCreated and shown
    // by onResume when needed.
    FrameLayout offlineDownloadLayout;
    // True when the offline prompt reports a map or road red point; it is one of three inputs to
    // the menu's red dot.
    private boolean offlineRedRoad = false;
    // May be called off the UI thread, so the body is posted with runOnUiThread before it touches
    // the menu.
    private AutoEventDispatcher.OnEventListener redTriggerListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public void onEventOccured(final Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NodeFragmentBundle extras = (NodeFragmentBundle) data;
                    // Both keys default to -1 when absent; either value equal to 1 turns the
                    // offline red point on.
                    int mapRedPoint = extras.getInt("4", -1);
                    int roadRedPoint = extras.getInt("7", -1);
                    // The flag only changes once the menu exists; before onViewCreated the event
                    // is only logged.
                    if (menu != null) {
                        Logger2.log("offline prompt set more red trigger", new Object[0]);
                        if (mapRedPoint == 1 || roadRedPoint == 1) {
                            offlineRedRoad = true;
                        } else {
                            offlineRedRoad = false;
                        }
                        updateRedPointMenu();
                    }
                    Logger2.log("offline prompt receive red trigger map = {?}, road = {?}", Integer.valueOf(mapRedPoint), Integer.valueOf(roadRedPoint));
                }
            });
        }
    };
    // Refreshes the red point whenever a voice download request changes state, again on the UI
    // thread.
    AutoEventDispatcher.OnEventListener ttsListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public void onEventOccured(Object data) {
            Logger2.log("lxm.d MapDefau ttsRequestListener onEventOccured : isTTSRequesting = {?}", Boolean.valueOf(AutoVoiceManager.isRequesting));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateRedPointMenu();
                }
            });
        }
    };
    // Event data is an Integer code; a null or non-Integer payload throws, and the exception is
    // caught and logged below.
    private AutoEventDispatcher.OnEventListener dismissCardListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public final void onEventOccured(Object data) {
            Logger2.log("dismissCardListener data = {?}", data);
            try {
                int type = ((Integer) data).intValue();
                Logger2.log("dismissCardListener type = {?}", Integer.valueOf(type));
                switch (type) {
                    case 100:
                        // Clearing the location task's pending message stops onResume from posting
                        // it again, and the card is dismissed only when card 4 is the one showing.
                        locationTask.cardShowing = false;
                        locationTask.pendingMessage = -1;
                        if (getCurrentCardType() == 4) {
                            dismissCard();
                            break;
                        }
                        break;
                    case 101:
                        // Same as the previous case, but it pairs with card 5.
                        locationTask.cardShowing = false;
                        locationTask.pendingMessage = -1;
                        if (getCurrentCardType() == 5) {
                            dismissCard();
                            break;
                        }
                        break;
                }
            } catch (Exception e) {
                Logger2.logError("dismissCardListener", e, new Object[0]);
            }
        }
    };
    private RelativeLayout cardManagerView;
    // Last mode passed to setMapCenterOffset, where 0 means none yet; onResume and
    // onCarModeChanged apply it again.
    private int mapCenterOffsetMode = 0;
    // Holds the destination marker for the navigation-info card; cleared and set to null when card
    // 2 is released.
    BasePointOverlay poiOverlay;
    // Trail of recent fixes, filled only when debug logging is on; emptied on each fix otherwise
    // and on pause.
    BasePointOverlay gpsTrailOverlay;
    // Tick counters for the two one-second countdowns on carTimeoutHandler; each triggers when it
    // reaches 10.
    private int carTimeoutCount = 0;
    int sleepTimeoutCount = 0;
    // Makes the map-centre toast and voice prompt play at most once per fragment instance.
    private boolean toastShown = false;
    // Message 1 returns the map to the car and message 2 enters map-centre mode. Each handler
    // re-posts itself every 1000 ms, so it fires about ten seconds after the first immediate send.
    Handler carTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    DebugLog.debug("GoCar timeout");
                    // Example: startCarTimeout resets the count to 0 and sends message 1 at once.
                    // Ticks at 0 through 9 each add one and re-post, and the eleventh handling,
                    // about 10 s later, sees 10 and acts.
                    if (carTimeoutCount == 10) {
                        if (carOverlay != null && carOverlay.isPreView()) {
                            carOverlay.setIsPreView(false);
                        }
                        // Only recentres when the map is still moved off the car; leaving preview
                        // first makes the car marker follow again.
                        if (getAutoMapContainer().mapMoved) {
                            DebugLog.debug("GoCar timeout and do goCar");
                            getAutoMapContainer().locateToCar(false);
                        } else {
                            DebugLog.debug("GoCar timeout but notGoCar");
                        }
                        carTimeoutCount = 0;
                        return;
                    }
                    carTimeoutCount++;
                    carTimeoutHandler.removeMessages(1);
                    carTimeoutHandler.sendEmptyMessageDelayed(1, 1000);
                    return;
                case 2:
                    // Counts the same way as message 1. When it finishes, the menu is hidden and
                    // the map offset becomes mode 3 so the car view takes the screen.
                    if (sleepTimeoutCount == 10) {
                        menu.setMenuVisible(false, true);
                        sleepTimeoutCount = 0;
                        mapSleepActive = false;
                        mapCenterMode = true;
                        setMapCenterOffset(3);
                        if (!toastShown) {
                            toastShown = true;
                            ToastHelper.showLongToast(getContext().getResources().getString(R.string.auto_default_show_msg));
                            NaviStateDispatcher.speak(getContext().getResources().getString(R.string.auto_default_show_sound));
                        }
                        // POI-menu and traffic cards would cover the centred view, so they are
                        // dismissed; other cards stay.
                        if (getCurrentCardType() == 1 || getCurrentCardType() == 10) {
                            dismissCard();
                        }
                        setRouteNameVisible(true);
                        return;
                    }
                    sleepTimeoutCount++;
                    carTimeoutHandler.removeMessages(2);
                    carTimeoutHandler.sendEmptyMessageDelayed(2, 1000);
                    return;
                default:
                    return;
            }
        }
    };
    // Always false here, so onBackPressed falls through to super.
    private Boolean shouldInterceptBack = false;
    // Set by the first successful location callback; after that, RECOVERY_LOCATION no longer moves
    // the car to the cached position.
    boolean locationRecovered = false;
    // uiHandler message codes; carTimeoutHandler uses its own codes 1 and 2, which do not clash
    // with these.
    private static final int RECOVERY_LOCATION = 7;
    private static final int MSG_CENTER_MAP = 8;
    private static final int MSG_DRAW_LINE_AND_CENTER = 5;
    private static final int MSG_DRAW_CLICK_CENTER = 2;
    private static final int MSG_GPS_CENTER_TIMEOUT = 6;
    private static final int MSG_POI_CENTER_TIMEOUT = 9;
    private static final int MSG_POINT_CENTRE_TIMEOUT = 10;
    private static final int MSG_REFRESH_MSG_RED_POINT = 11;
    // Bound to the main looper. Since it overrides dispatchMessage, every message runs the switch
    // after the normal dispatch.
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_MSG_RED_POINT /*11*/:
                    MapDefaultMenu menuView = menu;
                    // The payload is the Boolean worked out in updateRedPointMenu; nothing happens
                    // if the menu has no refresh flag view.
                    boolean visible = ((Boolean) msg.obj).booleanValue();
                    if (menuView.refreshFlag != null) {
                        if (visible) {
                            menuView.refreshFlag.setVisibility(View.VISIBLE);
                            return;
                        }
                        menuView.refreshFlag.setVisibility(View.GONE);
                    }
                    return;
                // Posted by onGpsBtnClick to remove the map-centre marker and the line to the car.
                case MSG_DRAW_CLICK_CENTER /*2*/:
                    removeMapCenter();
                    cleanLineAndCenterOverlay();
                    return;
                // Comes from the show-geopoint action: it opens the point menu, which
                // reverse-geocodes the point, then draws the line and centre marker.
                case MSG_POINT_CENTRE_TIMEOUT /*10*/:
                    GeoPoint pt = (GeoPoint) msg.obj;
                    showPointMenu(pt);
                    drawLineAndCenter(pt);
                    return;
                // Comes from onResume when a POI arrives in the fragment arguments under
                // "selected".
                case MSG_DRAW_LINE_AND_CENTER /*5*/:
                    POI poi = (POI) msg.obj;
                    getAutoMapContainer().moveMapCenter(poi.getPoint());
                    drawLineAndCenter(poi.getPoint());
                    return;
                // The payload is a SelectedPoiHolder. showMenu true means "my location": the map
                // goes to the car and the menu opens. showMenu false centres on the point and
                // marks it.
                case MSG_GPS_CENTER_TIMEOUT /*6*/:
                    SelectedPoiHolder poiHolder = (SelectedPoiHolder) msg.obj;
                    if (poiHolder.showMenu) {
                        getAutoMapContainer().locateToCar(false);
                        showPoiMenu2(poiHolder.poi);
                        cleanLineAndCenterOverlay();
                        return;
                    }
                    // isMoveShowTip always returns false, so this path draws the click-centre
                    // marker rather than the line.
                    centerMapOn(poiHolder.poi.getPoint());
                    if (isMoveShowTip()) {
                        drawLineAndCenter(poiHolder.poi.getPoint());
                    } else {
                        drawClickCenter(poiHolder.poi.getPoint());
                    }
                    bottomLayout.setVisibility(View.GONE);
                    dismissCard();
                    return;
                // Posted 500 ms after the first resume or surface. If no fix has arrived by then,
                // the car marker and initial centre are placed at the last known position.
                case RECOVERY_LOCATION /*7*/:
                    if (!locationRecovered) {
                        GeoPoint geoPoint = CC.getLatestPosition();
                        int x = geoPoint.x;
                        int y = geoPoint.y;
                        Logger2.logTag("lxm.d", "Location RecoveryLocation x = " + x, new Object[0]);
                        Logger2.logTag("lxm.d", "Location RecoveryLocation y = " + y, new Object[0]);
                        carOverlay.changeOverlay(2);
                        carOverlay.setCarPosition(x, y, carOverlay.getCurrentCarDir());
                        getAutoMapContainer().mapManager.setInitMapCenter(geoPoint);
                        // The map is recentred only if an outside request has not moved it.
                        if (!userMovedMap) {
                            getMapView().setMapCenter(geoPoint.x, geoPoint.y);
                        }
                        getAutoMapContainer().setMapMoved(false);
                        return;
                    }
                    return;
                // Posted 500 ms after a surface is created to put the view back on the car, unless
                // the map was moved.
                case MSG_CENTER_MAP /*8*/:
                    if (carOverlay != null && !userMovedMap) {
                        getMapView().setMapCenter(carOverlay.getGLOverlay().getCarPosition().x, carOverlay.getGLOverlay().getCarPosition().y);
                        return;
                    }
                    return;
                // Comes from the show-POI action; it shows the POI menu for the given POI and
                // draws its line and centre marker.
                case MSG_POI_CENTER_TIMEOUT /*9*/:
                    POI pt2 = (POI) msg.obj;
                    showPoiMenu2(pt2);
                    drawLineAndCenter(pt2.getPoint());
                    return;
                default:
                    return;
            }
        }
    };
    // Voice red-point preference, read on the calling thread in updateRedPointMenu before the
    // background check runs.
    boolean hasRedPoint;
    // Last network position sent to the car overlay; a new network fix is forwarded only if it
    // moves more than the threshold in GpsCallback.
    GeoPoint lastNetworkPosition = new GeoPoint(0, 0);
    // Counts fixes from the "gps" provider; only the second one is cached.
    int gpsFixCount = 0;
    // Counts every successful status, whatever the provider; the second one starts the holiday or
    // car-limit check.
    int networkFixCount = 0;
    // Created lazily by setSelectedPoi as the card of type 1.
    PoiMenu poiMenu;

    /**
     * Shows the home/company card once holiday data is known, or asks for the car limit card otherwise.
     */
    private void checkHolidayOrCarLimit() {
        // A non-zero home/company type means a home or company card can be offered; otherwise the
        // car-limit card is requested.
        if (AutoHomeCanpanyCard.getHomeCompanyType() != 0) {
            HoldayAndVacationManager checker = new HoldayAndVacationManager(getContext());
            checker.callback = new HoldayAndVacationManager.Callback() {
                @Override
                public final void onLoaded(String message) {
                    showCard(8);
                }
            };
            // Local holiday files are read in the background only while the cache is fresh; a
            // missing or expired cache falls through to a network download.
            if (HoldayAndVacationManager.hasLocalFiles()) {
                Logger2.logTag("lxm.d", "Holday 已经下载过文件了", new Object[0]);
                if (!HoldayAndVacationManager.isCacheExpired()) {
                    Logger2.logTag("lxm.d", "Holday 不需要更新", new Object[0]);
                    Logger2.logTag("lxm.d", "Holday readFile", new Object[0]);
                    AutoAsyncExecutor.runInBackground(new ReadLocalHolidayTask(checker));
                    return;
                }
            }
            Logger2.logTag("lxm.d", "Holday 下载节假日", new Object[0]);
            HolidayAndVacationUrl url = new HolidayAndVacationUrl();
            // Either path ends in the checker's onLoaded, which shows card 8.
            CC.get(checker.new QueryMsgCallback(), url);
        } else {
            requestCarLimitCard();
        }
    }

    /**
     * Starts the map sleep countdown while the map follows the car faster than 15, and stops it otherwise.
     */
    private void updateMapSleepTimer(int speed) {
        // Starts only when the map follows the car, the speed is above 15, and neither the
        // countdown nor centre mode is active. Example: speed 16 starts it, and speed 15 does not.
        if (!getAutoMapContainer().mapMoved && speed > 15 && !mapSleepActive && !mapCenterMode) {
            mapSleepActive = true;
            carTimeoutPending = false;
            mapCenterMode = false;
            sleepTimeoutCount = 0;
            carTimeoutHandler.removeMessages(2);
            carTimeoutHandler.sendEmptyMessage(2);
        } else if ((getAutoMapContainer().mapMoved || speed <= 15) && mapSleepActive) {
            stopMapSleepTimer();
        }
    }

    // True if either the send-to-car store or the push message store has unread items.
    private boolean hasPushRedPoint() {
        return CarMsgPusher.getInstance(getActivity()).hasUnread() || PushMessageManager.getInstance(getActivity()).hasUnreadMessage();
    }

    // Listeners are registered before super.onCreate; they are removed or released in onDestroy.
    // The route listener is added only if the route manager already exists.
    @Override
    public void onCreate(Bundle bundle) {
        Logger2.log("wangming MapDefaultFragment onCreate(). ", new Object[0]);
        Logger2.log("Timelogs 同意->MapDefaultFragment onCreate:{?}" + (System.currentTimeMillis() - AppStartTime.appBootBeginTime), new Object[0]);
        if (AutoRouteManager.peekInstance() != null) {
            AutoRouteManager.peekInstance().addRouteListener(this);
        }
        Logger2.log("Timelogs MapApplication.onCreate->requestCarMsg end:{?}" + (System.currentTimeMillis() - AppStartTime.appBootBeginTime), new Object[0]);
        gpsCallback = new GpsCallback();
        CC.Ext.getLocator().addStatusCallback(gpsCallback, this);
        OfflinePromptManager.getInstance().addListener(redTriggerListener);
        TtsRequestManager.getInstance().addListener(ttsListener);
        CardDismissDispatcher.getInstance().addListener(dismissCardListener);
        Logger2.log("Timelogs 同意->MapDefaultFragment end onCreate:{?}" + (System.currentTimeMillis() - AppStartTime.appBootBeginTime), new Object[0]);
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Kept for RoadSignManager, which is built in onViewCreated with this inflater.
        inflater = layoutInflater;
        Logger2.log("Timelogs 同意->MapDefaultFragment onCreateView:{?}" + (System.currentTimeMillis() - AppStartTime.appBootBeginTime), new Object[0]);
        return layoutInflater.inflate(R.layout.main_map_default_fragment, null);
    }

    // Builds the card manager, menu and car overlay wiring. It needs getAutoMapContainer to exist
    // already, because its width, height and car overlay are read at once.
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        mapViewWidth = getAutoMapContainer().getMapViewWidth();
        mapViewHeight = getAutoMapContainer().getMapViewHeight();
        Logger2.log("wangming MapDefaultFragment onViewCreated(). ", new Object[0]);
        Logger2.log("Timelogs 同意->MapDefaultFragment onViewCreated " + (System.currentTimeMillis() - AppStartTime.appBootBeginTime), new Object[0]);
        offlineDownloadLayout = (FrameLayout) view.findViewById(R.id.fl_auto_main_data_download);
        offlineDownloadLayout.setVisibility(View.GONE);
        cardManagerView = (RelativeLayout) view.findViewById(R.id.card_manager);
        cardManager = new MapDefaultCardManager(view, getContext());
        // When a card appears the side views are hidden; when one is released they return, and
        // releasing card 2 also removes its destination marker.
        cardManager.releaseListener = new MapDefaultCardManager.CardReleaselistener() {
            @Override
            public final void onCardShowed() {
                setMapCenterLocked(false);
            }

            @Override
            public final void onCardReleased(int type) {
                if (type == 2 && poiOverlay != null) {
                    poiOverlay.clear();
                    poiOverlay = null;
                }
                setMapCenterLocked(true);
            }
        };
        menu = (MapDefaultMenu) view.findViewById(R.id.map_default_menu_view);
        menu.navigator = this;
        Logger2.log("offline prompt set more red init", new Object[0]);
        // Seeds the offline red point from the download state before any prompt event arrives.
        offlineRedRoad = DataDownloadState.hasMapRedPoint() || DataDownloadState.hasRoadRedPoint();
        updateRedPointMenu();
        // The cached-location task runs only when checkIsThirdIntent is false for the launching
        // intent. Its handler is cleaned up in onDestroy.
        if (!AutoIntentController.checkIsThirdIntent(getActivity().getIntent())) {
            Handler handler = new Handler(Looper.getMainLooper());
            locationTask = new LocationCacheTask(getActivity(), this);
            handler.post(locationTask);
        }
        bottomLayout = (FrameLayout) view.findViewById(R.id.map_buttom_layout);
        // The trail overlay is created once and kept across view re-creation.
        if (gpsTrailOverlay == null) {
            gpsTrailOverlay = getOverlayHolder().getPointTool().create();
        }
        carOverlay = getAutoMapContainer().getCarOverlay();
        CarOverlayListener listener = new CarOverlayListener();
        if (carOverlay != null) {
            carOverlay.setOnTabListener(listener);
        }
        // The engine gets the same car overlay so that navigation updates can move the marker.
        AutoNaviEngine.getInstance().setMapDefault(carOverlay);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        carOverlay.setScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // The default map-centre overlay stays hidden on this screen.
        getAutoMapContainer().mapManager.getOverlayManager().getMapDefaultCenterOverlay().setVisible(false);
        Logger2.log("Timelogs 同意->MapDefaultFragment onViewCreated end" + (System.currentTimeMillis() - AppStartTime.appBootBeginTime), new Object[0]);
        // Installed again in onResume because onDestroy clears the container callback.
        setContainerCallback();
        initRouteNameView();
        // Road signs and the route name are drawn by RoadSignManager. Each view is handed over
        // only if present, since instanceof is false for null.
        roadSignManager = new RoadSignManager(getAutoMapContainer(), getContext(), inflater);
        roadSignManager.enabled = true;
        driveWayView = (DriveWayLinear) view.findViewById(com.autonavi.amapauto.R.id.road_signs);
        DriveWayLinear driveWayLinear = driveWayView;
        if (driveWayLinear instanceof DriveWayLinear) {
            roadSignManager.driveWayView = driveWayLinear;
        }
        NightModeTextView nightModeTextView = routeNameView;
        if (nightModeTextView instanceof NightModeTextView) {
            roadSignManager.routeNameView = nightModeTextView;
        }
    }

    // The voice flag is read here, the push stores are checked on a background thread, and the
    // result goes back to the UI as MSG_REFRESH_MSG_RED_POINT.
    private void updateRedPointMenu() {
        hasRedPoint = AutoVoiceManager.getInstance().prefs.getBoolean("AutoVoice_redPoint", false);
        AutoAsyncExecutor.runInBackground(new Runnable() {
            @Override
            public final void run() {
                // Any of the three sources turns the dot on; it goes off only when all are false.
                boolean show = hasPushRedPoint() || offlineRedRoad || hasRedPoint;
                Message msg = uiHandler.obtainMessage(MSG_REFRESH_MSG_RED_POINT, Boolean.valueOf(show));
                uiHandler.sendMessage(msg);
            }
        });
    }

    // Inflates the ViewStub at most once and leaves the view GONE. While the fragment has no view,
    // routeNameView stays null.
    private void initRouteNameView() {
        if (routeNameView == null) {
            View parent = getView();
            if (parent != null) {
                // The route name text and night style come from the engine and nightModeOn at
                // inflation time; applyNightModeStyle updates them later.
                routeNameView = (NightModeTextView) ((ViewStub) parent.findViewById(R.id.stub_main_route_name)).inflate().findViewById(R.id.tv_route_name);
                routeNameView.setText(AutoNaviEngine.getInstance().getRouteName());
                routeNameView.processNightMode(nightModeOn);
                routeNameView.setPadding(getContext().getResources().getDimensionPixelSize(com.autonavi.amapauto.R.dimen.auto_dimen_30), 0, getContext().getResources().getDimensionPixelSize(com.autonavi.amapauto.R.dimen.auto_dimen_30), 0);
                routeNameView.setVisibility(View.GONE);
            }
        }
    }

    // Only changes visibility when it differs, to avoid redundant layout passes.
    private void setRouteNameVisible(boolean visibility) {
        initRouteNameView();
        if (visibility) {
            if (routeNameView.getVisibility() != View.VISIBLE) {
                routeNameView.setVisibility(View.VISIBLE);
            }
        } else if (routeNameView.getVisibility() != View.GONE) {
            routeNameView.setVisibility(View.GONE);
        }
    }

    // Restyles only when a time is given, navigation is not starting, and the top fragment is not
    // a route result, route browser or simulation screen.
    @Override
    public void onNightModeChanged(GLMapView.MapViewTime time) {
        Logger2.log("onNightModeChanged ={?}", time);
        if (time != null && !AutoNaviEngine.getInstance().isStartingNavi()) {
            com.autonavi.framework.NodeFragment lastFrag = FragmentContainerManager.getInstance().getCurrentFragment();
            if (lastFrag != null) {
                if (!((lastFrag instanceof RouteResultFragment) || (lastFrag instanceof RouteCarResultBrowserFragment) || (lastFrag instanceof SimulteNaviFragment))) {
                    applyNightModeStyle(time);
                }
            }
        }
    }

    // Handles actions sent to this single-task fragment under "key_action". An unknown action, or
    // a bundle without that key, does nothing beyond super.
    @Override
    public void onNewNodeFragmentBundle(NodeFragmentBundle args) {
        Logger2.logTag("流程跟踪", "ICall MapDeafaultFragment --onNewNodeFragmentBundle ", new Object[0]);
        super.onNewNodeFragmentBundle(args);
        if (args != null && args.containsKey("key_action")) {
            String action = args.getString("key_action");
            // A city switch clears focus and the footer, unlocks the GPS button, puts the car in
            // preview, and may recentre on the key_map_center point.
            if ("action_switch_city".equals(action)) {
                dimissViewFooter();
                getMapManager().getOverlayManager().clearAllFocus();
                getAutoMapContainer().gpsController.unLockGpsButton();
                MapDefaultCarOverlay carAMapOverlay = carOverlay;
                if (carAMapOverlay != null) {
                    carAMapOverlay.setIsPreView(true);
                }
                if (args.containsKey("key_map_center")) {
                    GeoPoint geoPoint = (GeoPoint) args.get("key_map_center");
                    POI mSelectPOI = POIFactory.createPOI();
                    mSelectPOI.setPoint(geoPoint);
                    mSelectPOI.setName(PluginManager.getApplication().getString(com.autonavi.amapauto.R.string.select_point_from_map));
                    // showMenu false makes message 6 centre and mark the point instead of opening
                    // the menu. The 200 ms delay and removeMessages mean a burst of switches
                    // leaves only the last one.
                    SelectedPoiHolder selectedPoiHolder = new SelectedPoiHolder((byte) 0);
                    selectedPoiHolder.poi = mSelectPOI;
                    selectedPoi = mSelectPOI;
                    selectedPoiHolder.showMenu = false;
                    Message msg = Message.obtain();
                    msg.what = 6;
                    msg.obj = selectedPoiHolder;
                    uiHandler.removeMessages(6);
                    uiHandler.sendMessageDelayed(msg, 200L);
                    userMovedMap = true;
                    // With no area name given, the city is looked up from the adcode. One name is
                    // used as is; with two or more, the second entry is shown.
                    if (!args.containsKey("key_area_name")) {
                        int adCode = AdCodeMonitor.getAdCodeInst().getAdcode(geoPoint.getLongitude(), geoPoint.getLatitude());
                        List<String> citys = AdcodeCities.getCityNames(adCode);
                        if (citys != null) {
                            String cityName = null;
                            if (citys.size() == 1) {
                                cityName = citys.get(0);
                            } else if (citys.size() > 1) {
                                cityName = citys.get(1);
                            }
                            if (!TextUtils.isEmpty(cityName)) {
                                ToastHelper.showLongToast(CC.getApplication().getString(com.autonavi.amapauto.R.string.switch_to) + cityName);
                            }
                        }
                    }
                }
                if (args.containsKey("key_map_level")) {
                    getMapView().setMapLevel(args.getInt("key_map_level"));
                }
                // An explicit area name gives its own toast, and the adcode lookup above was
                // skipped for it.
                if (args.containsKey("key_area_name")) {
                    ToastHelper.showLongToast(CC.getApplication().getString(com.autonavi.amapauto.R.string.switch_to) + args.getString("key_area_name"));
                    return;
                }
                return;
            } else if ("action_move_to_current".equals(action)) {
                // Needs a recent fix. The map animates to the car and message 6 opens the "my
                // location" menu at once.
                if (CC.getLatestPosition(5) != null) {
                    getMapManager().getGpsOverlay().setClickable(true);
                    int x = CC.getLatestPosition().x;
                    int y = CC.getLatestPosition().y;
                    GeoPoint geoPoint2 = new GeoPoint(x, y);
                    getMapView().animateTo(geoPoint2);
                    String string = getContext().getResources().getString(com.autonavi.amapauto.R.string.my_location);
                    POI poi = POIFactory.createPOI();
                    poi.setName(string);
                    poi.setPoint(geoPoint2);
                    SelectedPoiHolder selectedPoiHolder2 = new SelectedPoiHolder((byte) 0);
                    selectedPoiHolder2.poi = poi;
                    selectedPoiHolder2.showMenu = true;
                    Message msg2 = Message.obtain();
                    msg2.what = 6;
                    msg2.obj = selectedPoiHolder2;
                    uiHandler.removeMessages(6);
                    uiHandler.sendMessage(msg2);
                } else {
                    ToastHelper.showToast(getString(R.string.has_no_location));
                }
            } else if ("action_show_navi_info".equals(action)) {
                Logger2.logTag("lxm.d MapDefau", "IntentCommons.ACTION_SHWO_END_NAVIGATION", new Object[0]);
                savedMapCenter = null;
                getAutoMapContainer().locateToCar(false);
                carOverlay.setIsPreView(false);
                mapCenterWasLocked = false;
                AutoDestinationMenuView destinationMenuView = cardManager.getDestinationMenuView();
                destinationMenuView.closeListener = new OnCloseListener() {
                    @Override
                    public final void onClose() {
                        dismissCard();
                    }
                };
                AutoNaviDataResult navidataResult = (AutoNaviDataResult) args.getObject("key_navigation_data_result");
                // The card and marker appear only if the bundle has navigation data and the
                // destination view accepts the bundle.
                if (navidataResult != null && destinationMenuView.bindData(args)) {
                    POI toPoi = navidataResult.getToPOI();
                    if (poiOverlay == null) {
                        poiOverlay = getOverlayHolder().getPointTool().create();
                    }
                    // The map-centre marker is removed so only the destination marker shows; the
                    // camera then fits both the destination and the car.
                    removeMapCenter();
                    AMarker icon = OverlayMarker.createIconMarker(getMapView(), 10015, 4);
                    poiOverlay.addItem(new BasePointOverlayItem(toPoi, icon));
                    List<POI> poiList = new ArrayList<>();
                    poiList.add(toPoi);
                    showCard(2);
                    new MapCameraController().showPoisAndCar(getMapView(), poiList, carOverlay.getGLOverlay().getCarPosition());
                }
            } else if ("action_show_poi".equals(action)) {
                getMapManager().getGpsOverlay().setClickable(true);
                POI msgPoi = (POI) args.getObject("poi");
                centerMapOn(msgPoi.getPoint());
                Message msg3 = Message.obtain();
                msg3.what = 9;
                msg3.obj = msgPoi;
                uiHandler.removeMessages(9);
                uiHandler.sendMessage(msg3);
                startCarTimeout();
                userMovedMap = true;
            } else if ("action_show_geopoint".equals(action)) {
                getMapManager().getGpsOverlay().setClickable(true);
                GeoPoint pt = (GeoPoint) args.getObject("geoPoint");
                centerMapOn(pt);
                Message msg4 = Message.obtain();
                msg4.what = 10;
                msg4.obj = pt;
                uiHandler.removeMessages(10);
                uiHandler.sendMessage(msg4);
                startCarTimeout();
                userMovedMap = true;
            } else if ("action_zoom_in".equals(action)) {
                getAutoMapContainer().zoomIn2();
                Logger2.logTag("lxm.d MapDefau", "thrid party doZoomin", new Object[0]);
            } else if ("action_zoom_out".equals(action)) {
                getAutoMapContainer().zoomOut2();
                Logger2.logTag("lxm.d MapDefau", "thrid party doZoomOut", new Object[0]);
            } else if ("action_move_map".equals(action)) {
                userMovedMap = true;
                centerMapOn((GeoPoint) args.getObject("key_single_poi"));
            }
        }
    }

    // Reattaches everything onPause detached. On a later resume it also restores the saved map
    // state, unless an outside request has moved the map in the meantime.
    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("wangming MapDefaultFragment onResume(). ", new Object[0]);
        // Shown on resumes after the first; on the first resume the broadcast and the refresh
        // calls handle it.
        if (!firstResume) {
            showSend2CarCard();
        }
        Logger2.log("wm_agoo {?}", send2CarReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.autonvi.minimap.action.send2car");
        intentFilter.addAction("com.autonvi.minimap.action.pushmessage");
        registerReceiver(send2CarReceiver, intentFilter);
        if (sharePreference == null) {
            sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        }
        getMapCustomizeManager().enableView(-10162337);
        // A card that is still showing keeps the side views hidden.
        if (cardManager != null && cardManager.isCardShowing()) {
            setMapCenterLocked(false);
        }
        if (getAutoMapContainer().locateButton != null && !getAutoMapContainer().mapMoved) {
            getAutoMapContainer().locateButton.setVisibility(View.GONE);
        }
        if (!firstResume) {
            if (!userMovedMap) {
                if (!(getAutoMapContainer() == null || getAutoMapContainer().trafficTopic == null)) {
                    getAutoMapContainer().trafficTopic.setActive(true);
                }
                // Zoom is not restored while navigation is starting, so navigation keeps its own
                // scale.
                if (savedZoomLevel != -1 && !AutoNaviEngine.getInstance().isStartingNavi()) {
                    getMapView().setMapLevel(savedZoomLevel);
                }
                if (savedMapCenter != null) {
                    drawLineAndCenter(savedMapCenter);
                    // setMapCenter returns false when it cannot apply yet, and then
                    // mapCenterPending leaves the work to onMapSurfaceCreated. On success the map
                    // counts as moved and the car goes into preview.
                    mapCenterPending = !getMapView().setMapCenter(savedMapCenter.x, savedMapCenter.y);
                    if (!mapCenterPending) {
                        getAutoMapContainer().setMapMoved(true);
                        carOverlay.setIsPreView(true);
                        savedMapCenter = null;
                    }
                } else if (mapCenterWasLocked && isMoveingMap) {
                    isMoveingMap = false;
                    GeoPoint central = getAutoMapContainer().getMapView().getMapCenter();
                    if (isMoveShowTip()) {
                        drawLineAndCenter(central);
                        onMapMoveEnd(central);
                    } else {
                        drawClickCenter(central);
                    }
                } else if (!mapCenterWasLocked) {
                    getAutoMapContainer().locateToCar(false);
                }
            }
        } else {
            // First resume: schedules location recovery and the menu-aware offset once, then
            // reports the current network state to the engine.
            if (firstMapSurface) {
                uiHandler.sendEmptyMessageDelayed(7, 500);
                setMapCenterOffset(1);
                firstMapSurface = false;
            }
            if (CC.isInternetConnected()) {
                AutoNaviEngine.getInstance().setNetState(getContext(), 1);
            } else {
                AutoNaviEngine.getInstance().setNetState(getContext(), 0);
            }
            firstResume = false;
        }
        // A settings reset sets zoom 16 once, then clears the flag so it does not run again.
        if (sharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isResetSetting, false)) {
            getMapView().setZoomLevel(16.0f);
            sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isResetSetting, false);
        }
        // A POI passed in as "selected" is shown once. The arguments are replaced with an empty
        // bundle so the next resume does not show it again.
        NodeFragmentBundle bundle = getNodeFragmentArguments();
        if (bundle != null && bundle.getObject("selected") != null) {
            POI poi = (POI) bundle.getObject("selected");
            showPoiMenu2(poi);
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = poi;
            uiHandler.removeMessages(5);
            uiHandler.sendMessage(msg);
            setNodeFragmentBundleArguments(new NodeFragmentBundle());
        }
        // Tap listeners are recreated on every resume because onPause sets them to null.
        SaveTabListener saveTabListener = new SaveTabListener((byte) 0);
        getMapManager().getSaveOverlay().setOnTabItemListener(saveTabListener);
        getMapManager().getSaveOverlay().enableClick(true);
        MapCenterTabListener centerTabListener = new MapCenterTabListener((byte) 0);
        getMapManager().getMapCenterOverlay().setOnTabItemListener(centerTabListener);
        TrafficTabListener tstab = new TrafficTabListener((byte) 0);
        getMapManager().getTrafficOverlay().setOnTabItemListener(tstab);
        TrafficTopicTabListener trafficTopicTabListener = new TrafficTopicTabListener((byte) 0);
        getMapManager().getTrafficTopicOverlay().setOnTabItemListener(trafficTopicTabListener);
        CarOverlayListener carListener = new CarOverlayListener();
        if (carOverlay != null) {
            carOverlay.setOnTabListener(carListener);
        }
        if (roadSignManager != null) {
            AutoNaviEngine.getInstance().setNaviHandler(roadSignManager.naviHandler);
        }
        View v = getView();
        if (v != null) {
            applyNightModeStyle(NightModeManager.getInstance().getMapViewTime());
        }
        // Tells the car overlay it is on this screen; onPause sets this back to false.
        carOverlay.setIsInMapDefaultView(true);
        getAutoMapContainer().mapManager.getSaveManager().fetch();
        // Restores the locate button only if onPause saw it visible; it shows only if the map is
        // still moved, then the saved state is reset.
        if (savedMapViewState == View.VISIBLE) {
            if (getAutoMapContainer().locateButton != null && getAutoMapContainer().mapMoved) {
                getAutoMapContainer().locateButton.setVisibility(View.VISIBLE);
            } else if (!(getAutoMapContainer().locateButton == null || getAutoMapContainer().mapMoved)) {
                getAutoMapContainer().locateButton.setVisibility(View.GONE);
            }
            savedMapViewState = View.GONE;
        }
        // The countdown resumes if onPause interrupted it or the map is moved, except while the
        // traffic card (10) is open.
        if (getCurrentCardType() != 10 && (needCarTimeout || getAutoMapContainer().mapMoved)) {
            needCarTimeout = false;
            carTimeoutHandler.sendEmptyMessage(1);
        }
        if (carOverlay != null) {
            carOverlay.setVisible(true);
        }
        MapDefaultLifecycle.onResume();
        getAutoMapContainer().restoreCarMode();
        // Applies the last offset again, since the map view may have been reused by another screen
        // in between.
        if (mapCenterOffsetMode != 0) {
            setMapCenterOffset(mapCenterOffsetMode);
        }
        updateRedPointMenu();
        setContainerCallback();
        // The flag is consumed here so the prompt appears only once. All four buttons share one
        // listener: it removes the prompt and opens the way to the data that was chosen.
        if (OfflineCityList.dataDeleted) {
            OfflineCityList.dataDeleted = false;
            if (offlineDownloadLayout != null) {
                offlineDownloadLayout.setVisibility(View.VISIBLE);
                final View offlineLayout = View.inflate(getContext(), R.layout.auto_offline_after_data_delete, null);
                View.OnClickListener onClickListener = new OfflineDownloadOptionClickListener(this, offlineLayout);
                offlineLayout.findViewById(R.id.ll_auto_offline_online_download).setOnClickListener(onClickListener);
                offlineLayout.findViewById(R.id.ll_auto_offline_hotspot_download).setOnClickListener(onClickListener);
                offlineLayout.findViewById(R.id.ll_auto_offline_usb_download).setOnClickListener(onClickListener);
                offlineLayout.findViewById(R.id.btn_auto_offline_download_later).setOnClickListener(onClickListener);
                offlineDownloadLayout.addView(offlineLayout);
            }
        }
        // Speed updates drive the sleep countdown only while resumed; onPause removes this
        // listener.
        if (carOverlay != null) {
            carOverlay.setListener(new MapDefaultCarOverlay.MapCarElevListener() {
                @Override
                public void onSpeedChanged(int speed) {
                    updateMapSleepTimer(speed);
                }
            });
        }
        // Refreshes the save state in case the selected POI was saved or removed on another
        // screen.
        if (selectedPoi != null && poiMenu != null) {
            poiMenu.checkSaveState(selectedPoi, null);
        }
        // Reposts a card message that the location task deferred; dismissCardListener resets it to
        // -1 once the card is closed.
        if (locationTask != null) {
            LocationCacheTask locationTask2 = locationTask;
            if (locationTask2.pendingMessage != -1 && locationTask2.handler != null) {
                Message msg2 = new Message();
                msg2.what = locationTask2.pendingMessage;
                locationTask2.handler.sendMessageDelayed(msg2, 500);
            }
        }
        Logger2.log("Timelogs 同意->MapDefaultFragment.onResume end :{?}" + (System.currentTimeMillis() - AppStartTime.appBootBeginTime), new Object[0]);
    }

    // Replaces the container callback each time; onDestroy sets it to null.
    private void setContainerCallback() {
        getAutoMapContainer().callback = new AutoMapContainer.ContainerCallback() {
            @Override
            public final void onCarModeChanged() {
                if (mapCenterOffsetMode != 0) {
                    setMapCenterOffset(mapCenterOffsetMode);
                }
            }

            @Override
            public final void onOverviewClicked() {
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                // The GPS info screen is told that a fix exists only when the car overlay is in
                // state 1.
                if (carOverlay == null || carOverlay.getState() != 1) {
                    bundle.putBoolean("gpslocation", false);
                } else {
                    bundle.putBoolean("gpslocation", true);
                }
                exitMapCenterMode();
                startFragment(AutoGPSInfo.class, bundle);
            }

            @Override
            public final void onWifiClicked() {
                exitMapCenterMode();
            }

            @Override
            public final void onNetworkStateChanged(boolean haveWifi) {
                // Card 7 is dismissed once Wi-Fi is available.
                if (getCurrentCardType() == 7 && haveWifi) {
                    dismissCard();
                }
                AutoNaviEngine.getInstance().setNetState(getContext(), haveWifi ? 1 : 0);
                // Fast repeated Wi-Fi events are filtered, so MQTT is not reconnected over and
                // over. The SSID is read only when a BSSID exists, and is only logged.
                if (haveWifi && !ClickUtil.isFastDoubleClick()) {
                    WifiInfo connectionInfo = ((WifiManager) CC.getApplication().getApplicationContext().getSystemService("wifi")).getConnectionInfo();
                    String ssid = "";
                    if (connectionInfo.getBSSID() != null) {
                        ssid = connectionInfo.getSSID();
                    }
                    Logger2.log("MQTT onWifiStateChange. haveWifi=" + haveWifi + ",ssid=" + ssid, new Object[0]);
                    PushManager.getInstance().reConnectMqtt(0);
                }
            }
        };
    }

    // Shows card 6 with the oldest unread car message and marks it shown. showCard can still
    // refuse it if a higher-priority card is open.
    private void showSend2CarCard() {
        CarMessage msg = CarMsgManager.getInstance(CC.getApplication()).getUnreadMessage();
        if (msg != null) {
            showCard(6);
            cardManager.setCardData(6, null);
            CarMsgPusher.getInstance(getContext()).markShown(msg);
            Logger2.log("send2car timelog showCard time=" + System.currentTimeMillis(), new Object[0]);
        }
    }

    // Sets the screen point the map centre is drawn at. Mode 1 places it in the middle of the area
    // right of the side menu; other modes use the screen centre. Car mode preference 1 or 2 moves
    // it to two-thirds of the height.
    private void setMapCenterOffset(int offsetMode) {
        mapCenterOffsetMode = offsetMode;
        if (mapViewWidth == 0 && mapViewHeight == 0) {
            mapViewWidth = getAutoMapContainer().getMapViewWidth();
            mapViewHeight = getAutoMapContainer().getMapViewHeight();
        }
        int offsetY = mapViewHeight / 2;
        int offsetX = mapViewWidth / 2;
        switch (offsetMode) {
            case 1:
                int menuWidth = getResources().getDimensionPixelSize(R.dimen.auto_dimen_132);
                // Example: width 1000 and a 200 px menu give offsetX = 200 + (800 / 2) = 600, the
                // middle of the free area.
                offsetX = menuWidth + ((mapViewWidth - menuWidth) / 2);
                break;
        }
        if (getAutoMapContainer().getCarModePreference() == 1) {
            // Example: height 720 gives offsetY = 1440 / 3 = 480 rather than 360, so more of the
            // road ahead is visible.
            offsetY = (mapViewHeight * 2) / 3;
        } else if (getAutoMapContainer().getCarModePreference() == 2) {
            offsetY = (mapViewHeight * 2) / 3;
        }
        getMapView().setMapViewLeftTop(offsetX, offsetY);
    }

    // Cancels the centre-mode countdown and resets its state; called from onPause and when speed
    // drops or the map moves.
    final void stopMapSleepTimer() {
        Logger2.logTag("lxm.d MapDefau", "gps stopMapSleepTimer", new Object[0]);
        carTimeoutHandler.removeMessages(2);
        mapSleepActive = false;
        carTimeoutPending = false;
        sleepTimeoutCount = 0;
    }

    // Restarts the ten-tick return-to-car countdown from zero. The traffic card (10) suppresses it
    // so the map stays on the incident.
    public final void startCarTimeout() {
        if (getCurrentCardType() != 10) {
            needCarTimeout = false;
            carTimeoutCount = 0;
            carTimeoutHandler.removeMessages(1);
            carTimeoutHandler.sendEmptyMessage(1);
        }
    }

    final void cancelCarTimeout() {
        carTimeoutHandler.removeMessages(1);
    }

    // Applies day or night styling to the container, the scale line, the car, the route name and
    // the cards. It does nothing without a time, a view or the root layout.
    private void applyNightModeStyle(GLMapView.MapViewTime mapDrawMode) {
        boolean flag = true;
        if (mapDrawMode != null && getView() != null && getAutoMapContainer().rootLayout != null) {
            Logger2.log("setNightModeViewStates new Time = {?} oldTime = {?}", mapDrawMode, getMapView().getMapInTime());
            // Only NIGHT counts as night; every other time value gives the day style.
            if (mapDrawMode == GLMapView.MapViewTime.NIGHT) {
                flag = false;
            }
            boolean nightMode = !flag;
            getAutoMapContainer().processNightMode(nightMode);
            NightModeManager.applyNightMode(getAutoMapContainer().rootLayout, nightMode);
            NightModeManager.applyNightMode(getAutoMapContainer().getScaleLineView(), nightMode);
            // While navigation is starting, the map style is left unchanged.
            if (!AutoNaviEngine.getInstance().isStartingNavi()) {
                getMapView().setMapModeAndStyle(getMapView().getMapMode(), mapDrawMode);
            }
            getAutoMapContainer().restoreCarMode();
            MapDefaultCarOverlay carAMapOverlay = carOverlay;
            if (carAMapOverlay != null) {
                if (nightMode) {
                    flag = false;
                }
                // flag is false for night here, so the car overlay gets true only in day mode.
                carAMapOverlay.setIsDay(flag);
            }
            if (routeNameView != null) {
                routeNameView.processNightMode(nightMode);
                routeNameView.setPadding(getContext().getResources().getDimensionPixelSize(com.autonavi.amapauto.R.dimen.auto_dimen_30), 0, getContext().getResources().getDimensionPixelSize(com.autonavi.amapauto.R.dimen.auto_dimen_30), 0);
            }
            // Saved so a route name view inflated later can start in the right mode.
            nightModeOn = nightMode;
            if (cardManager != null) {
                cardManager.setNightMode(nightMode);
            }
        }
    }

    // Saves what onResume restores: the centre marker point, the moved state, zoom and
    // locate-button visibility. It also detaches all listeners and stops both countdowns.
    @Override
    public void onPause() {
        // Cleared so that the next resume may recentre again after an outside move.
        userMovedMap = false;
        Logger2.log("wangming MapDefaultFragment onPause(). ", new Object[0]);
        // Unregistering can throw if the receiver was never registered; the exception is logged
        // and the pause continues.
        try {
            unregisterReceiver(send2CarReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (carOverlay != null) {
            carOverlay.setListener((MapDefaultCarOverlay.MapCarElevListener) null);
        }
        savedMapCenter = null;
        BasePointOverlayItem center = getMapManager().getMapCenterOverlay().getItem();
        if (center != null) {
            savedMapCenter = center.getPoint();
        }
        if (!(getAutoMapContainer() == null || getAutoMapContainer().trafficTopic == null)) {
            getAutoMapContainer().trafficTopic.setActive(false);
        }
        if (gpsTrailOverlay != null) {
            gpsTrailOverlay.clear();
        }
        // The moved state is saved so that resume and the first location fix know whether to go
        // back to the car.
        mapCenterWasLocked = getAutoMapContainer().mapMoved;
        // Zoom is not saved while navigation is starting, so onResume does not bring back the
        // navigation scale.
        if (!AutoNaviEngine.getInstance().isStartingNavi()) {
            savedZoomLevel = getMapView().getZoomLevel();
        }
        super.onPause();
        MapDefaultLifecycle.onPause();
        AutoNaviEngine.getInstance().openTrafficeRadio(false);
        if (roadSignManager != null) {
            AutoNaviEngine.getInstance().setNaviHandler(null);
        }
        getMapManager().getSaveOverlay().setOnTabItemListener(null);
        getMapManager().getMapCenterOverlay().setOnTabItemListener(null);
        getMapManager().getSaveOverlay().enableClick(false);
        getMapManager().getTrafficOverlay().setOnTabItemListener(null);
        getMapManager().getTrafficTopicOverlay().setOnTabItemListener(null);
        carTimeoutHandler.removeMessages(1);
        // Makes the next onResume restart the return-to-car countdown.
        needCarTimeout = true;
        stopMapSleepTimer();
        if (carOverlay != null) {
            carOverlay.setVisible(false);
            carOverlay.setIsInMapDefaultView(false);
        }
        if (!(getAutoMapContainer() == null || getAutoMapContainer().locateButton == null)) {
            savedMapViewState = getAutoMapContainer().locateButton.getVisibility();
        }
    }

    // Releases the map head manager and drops the car message listener when the view goes away.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.log("wangming MapDefaultFragment onDestroyView(). ", new Object[0]);
        if (MapHeadManager.instance != null) {
            MapHeadManager.instance.release();
            MapHeadManager.instance = null;
        }
        CarMsgManager.getInstance(CC.getApplication()).listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Removes every queued message from all handlers so none can reach the view after destroy, and
    // releases the singletons the screen set up.
    @Override
    public void onDestroy() {
        Logger2.log("wangming MapDefaultFragment onDestroy(). ", new Object[0]);
        getMapManager().getGpsOverlay().setOnTapItemListener(null);
        getAutoMapContainer().callback = null;
        if (carOverlay != null) {
            carOverlay.setOnTabListener(null);
            carOverlay.onDestroy();
        }
        if (AutoRouteManager.peekInstance() != null) {
            AutoRouteManager.peekInstance().removeRouteListener(this);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (carTimeoutHandler != null) {
            carTimeoutHandler.removeCallbacksAndMessages(null);
        }
        if (locationTask != null) {
            LocationCacheTask locationCacheTask = locationTask;
            if (locationCacheTask.handler != null) {
                locationCacheTask.handler.removeCallbacksAndMessages(null);
            }
        }
        if (roadSignManager != null) {
            roadSignManager.naviHandler.removeCallbacksAndMessages(null);
        }
        if (RouteCacheManager.instance != null) {
            RouteCacheManager.instance.release();
            RouteCacheManager.instance = null;
        }
        if (SearchHistoryManager.instance != null) {
            SearchHistoryManager.instance.release();
            SearchHistoryManager.instance = null;
        }
        if (TtsRequestManager.instance != null) {
            TtsRequestManager.instance.release();
            TtsRequestManager.instance = null;
        }
        // Pairs with the status callback added in onCreate.
        CC.Ext.getLocator().removeStatusCallback(gpsCallback);
        AutoNaviEngine.getInstance().unregisterITrafficDog();
        OfflinePromptManager.getInstance().release();
        CardDismissDispatcher.getInstance().release();
        MapDefaultLifecycle.onDestroy();
        super.onDestroy();
    }

    // Called when the GL surface is ready. Some onResume steps that need a live surface are
    // retried here, such as a pending saved centre and the saved zoom.
    @Override
    public void onMapSurfaceCreated() {
        super.onMapSurfaceCreated();
        Logger2.log("Timelogs 同意->MapDefaultFragment onMapSurfaceCreated:{?}" + (System.currentTimeMillis() - AppStartTime.appBootBeginTime), new Object[0]);
        Logger2.log("Timelogs onMapSurfaceCreated end: {?}, dis={?}", Long.valueOf(System.currentTimeMillis()), Long.valueOf(System.currentTimeMillis() - AppStartTime.appBootBeginTime));
        // Whichever of this method and the first onResume runs first posts location recovery and
        // the offset; the other skips it.
        if (firstMapSurface) {
            uiHandler.sendEmptyMessageDelayed(7, 500);
            setMapCenterOffset(1);
            firstMapSurface = false;
        }
        // Recentres on the car after 500 ms unless the map was moved by hand or by a request.
        if (!getAutoMapContainer().mapMoved && !userMovedMap) {
            uiHandler.sendEmptyMessageDelayed(8, 500);
        }
        // Retries the centre that onResume could not apply; the saved point is consumed either
        // way.
        if (mapCenterPending) {
            mapCenterPending = false;
            if (savedMapCenter != null) {
                drawLineAndCenter(savedMapCenter);
                mapCenterPending = !getMapView().setMapCenter(savedMapCenter.x, savedMapCenter.y);
                getAutoMapContainer().setMapMoved(true);
                carOverlay.setIsPreView(true);
                savedMapCenter = null;
            }
        }
        if (savedZoomLevel != -1) {
            getMapView().setMapLevel(savedZoomLevel);
        }
        // Restyles for the current time, since a new surface may start in the default style.
        applyNightModeStyle(NightModeManager.getInstance().getMapViewTime());
        if (cardManager != null && cardManager.isCardShowing()) {
            setMapCenterLocked(false);
        }
        if (getAutoMapContainer().locateButton != null && !getAutoMapContainer().mapMoved) {
            getAutoMapContainer().locateButton.setVisibility(View.GONE);
        }
    }

    // A tapped map label becomes the selected POI and puts the car into preview before its menu
    // opens.
    @Override
    public void doOnLabelClick(List<MapLabelItem> pois, POI label) {
        selectedPoi = label;
        MapDefaultCarOverlay carAMapOverlay = carOverlay;
        if (carAMapOverlay != null && !carAMapOverlay.isPreView()) {
            carOverlay.setIsPreView(true);
        }
        showPoiMenu2(selectedPoi);
        super.doOnLabelClick(pois, label);
    }

    // A tap hides the bottom layout, closes a dismissible card, or shows the menu again if it was
    // hidden.
    @Override
    public boolean onMapSingleClick(MotionEvent motionEvent, GeoPoint geoPoint) {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
        dismissPoiMenuOrCard();
        return super.onMapSingleClick(motionEvent, geoPoint);
    }

    // A long press uses the same close-or-show-menu rule as a single tap.
    @Override
    public boolean onMapLongPress(MotionEvent motionEvent, GeoPoint geoPoint) {
        dismissPoiMenuOrCard();
        return super.onMapLongPress(motionEvent, geoPoint);
    }

    // Cards 1 and 10, and any card with dismissOnMapClick, close on a map click. Otherwise a
    // hidden menu is shown again.
    private void dismissPoiMenuOrCard() {
        if (cardManager.cardShowed != null && (getCurrentCardType() == 1 || getCurrentCardType() == 10 || cardManager.cardShowed.dismissOnMapClick)) {
            dismissCard();
        } else if (menu.getVisibility() == View.GONE) {
            menu.setMenuVisible(true, true);
        }
    }

    // Opens the menu for a bare map point with placeholder name and address. Reverse geocoding
    // then fills it in; on error the placeholders remain.
    public final void showPointMenu(GeoPoint geoPoint) {
        POI poi = POIFactory.createPOI();
        poi.setName(CC.getApplication().getString(com.autonavi.amapauto.R.string.select_point_from_map));
        poi.setPoint(geoPoint);
        setSelectedPoi(poi);
        poiMenu.saveDisabled = false;
        String unknowName = PluginManager.getApplication().getString(com.autonavi.amapauto.R.string.select_point_from_map);
        String gettingAddress = PluginManager.getApplication().getString(com.autonavi.amapauto.R.string.getting_address);
        poiMenu.setNameAndAddress(unknowName, gettingAddress);
        Logger2.logTag("lxm.d", "showPoiMenu(POI poi) mPoiMenu != null= " + selectedPoi.getName(), new Object[0]);
        // A null result keeps the placeholder POI selected.
        reversePoi(poi, new Callback<POI>() {
            @Override
            public void callback(POI data) {
                if (data != null) {
                    selectedPoi = data;
                    poiMenu.showPoi(selectedPoi);
                }
            }

            @Override
            public void error(Throwable th, boolean z) {
            }
        });
    }

    // Opens the POI menu. The address is reverse-geocoded only when the POI has none; the "my
    // location" label is kept whatever name geocoding returns.
    public final void showPoiMenu2(POI poi) {
        setSelectedPoi(poi);
        poiMenu.saveDisabled = false;
        poiMenu.showPoi(poi);
        // Matching is by the localized "my location" text; a null POI counts as not my location.
        if (poi == null || !getContext().getResources().getString(com.autonavi.amapauto.R.string.my_location).equals(poi.getName())) {
            myLocationSelected = false;
        } else {
            myLocationSelected = true;
        }
        if (poi != null && TextUtils.isEmpty(poi.getAddr())) {
            reversePoi(poi, new Callback<POI>() {
                @Override
                public void callback(POI data) {
                    if (data != null) {
                        selectedPoi = data;
                        MapDefaultFragment.this.showSelectedPoiMenu();
                    }
                }

                @Override
                public void error(Throwable th, boolean z) {
                }
            });
        } else {
            showSelectedPoiMenu();
        }
    }

    // For "my location" the fixed label is shown with the new address; any other POI is shown as
    // it is.
    private void showSelectedPoiMenu() {
        if (myLocationSelected) {
            poiMenu.setNameAndAddress(getContext().getResources().getString(com.autonavi.amapauto.R.string.my_location), selectedPoi.getAddr());
        } else {
            poiMenu.showPoi(selectedPoi);
        }
    }

    // Makes poi current and ensures the POI menu card (type 1) exists and is shown. poi must be
    // non-null with a non-null name, since the name is read below.
    final void setSelectedPoi(POI poi) {
        selectedPoi = poi;
        // Cancels a reverse geocode still in flight so an older result cannot overwrite the new
        // selection.
        if (reversePoiManager != null) {
            reversePoiManager.cancel();
        }
        // The menu card is created once with priority 2. Its dismissOnMapClick is false, but map
        // clicks and scrolls still close type 1 by explicit checks.
        if (poiMenu == null) {
            MapDefaultCardManager creator = cardManager;
            MapDefaultCardManager.CardItem item = creator.new CardItem();
            item.dismissOnMapClick = false;
            item.cardType = 1;
            item.priority = 2;
            creator.poiMenu = new PoiMenu(creator.context);
            item.cardView = creator.poiMenu;
            creator.cards.add(item);
            poiMenu = creator.poiMenu;
            poiMenu.controller = this;
        } else {
            poiMenu.resetState();
        }
        PoiMenu menu2 = poiMenu;
        // "My location" hides distance and navigation, since both would point at the car itself.
        if (poi.getName().equals(menu2.getContext().getResources().getString(R.string.my_location))) {
            menu2.distanceView.setVisibility(View.GONE);
            menu2.setNaviVisible(View.GONE);
        } else {
            menu2.distanceView.setVisibility(View.VISIBLE);
            menu2.setNaviVisible(View.VISIBLE);
        }
        // Not re-shown if it is already up, which avoids replaying the fade-in animation.
        if (getCurrentCardType() != 1) {
            showCard(1);
        }
    }

    // Returns to the car. It clears the centre marker (uiHandler message 2) and the preview state,
    // then decides between the "my location" menu, the side menu or closing the card.
    @Override
    public boolean onGpsBtnClick() {
        uiHandler.sendEmptyMessage(2);
        mapCenterWasLocked = false;
        if (bottomLayout.getVisibility() != View.GONE) {
            bottomLayout.setVisibility(View.GONE);
        }
        if (!(carOverlay == null || !carOverlay.isPreView())) {
            carOverlay.setIsPreView(false);
        }
        if (getAutoMapContainer().locateButton != null) {
            getAutoMapContainer().locateButton.setVisibility(View.GONE);
        }
        MapDefaultCardManager.CardItem card = cardManager.cardShowed;
        // With no POI or traffic card open, the "my location" menu opens only when the map follows
        // the car with a free camera; otherwise the side menu returns, unless in centre mode.
        if (card == null || (card.cardType != 1 && card.cardType != 10)) {
            if (!getAutoMapContainer().mapMoved && getAutoMapContainer().cameraFree) {
                GeoPoint geoPoint = carOverlay.getGLOverlay().getCarPosition();
                selectedPoi = POIFactory.createPOI(getContext().getResources().getString(com.autonavi.amapauto.R.string.my_location), geoPoint);
                showPoiMenu2(selectedPoi);
                if (menu.getVisibility() == View.VISIBLE) {
                    menu.setMenuVisible(false, true);
                }
            } else if (!mapCenterMode && menu.getVisibility() != View.VISIBLE) {
                menu.setMenuVisible(true, true);
            }
        } else {
            // A POI menu already showing "my location" is kept; any other POI or traffic card is
            // dismissed.
            boolean ItemContained = false;
            if (card.cardView != null && (card.cardView instanceof PoiMenu)) {
                PoiMenu menu2 = (PoiMenu) card.cardView;
                if (menu2 != null && menu2.poiNameView.getText().toString().contains(getString(com.autonavi.amapauto.R.string.my_location))) {
                    ItemContained = true;
                }
            }
            if (!ItemContained) {
                dismissCard();
            }
        }
        cleanLineAndCenterOverlay();
        return super.onGpsBtnClick();
    }

    @Override
    public boolean onMapTouchEvent(MotionEvent event) {
        // Any touch hides the bottom layout and leaves map-centre
        // mode.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            bottomLayout.setVisibility(View.GONE);
            exitMapCenterMode();
        }
        return super.onMapTouchEvent(event);
    }

    // A finished drag selects the new centre. showPointMenu replaces this GeocodePOI with a plain
    // POI and reverse-geocodes it.
    @Override
    public boolean onMapMoveEnd(GeoPoint geoPoint) {
        LogManager.actionLogAuto("P00001", "B025");
        POI poi = POIFactory.createPOI(CC.getApplication().getString(com.autonavi.amapauto.R.string.select_point_from_map), geoPoint).as(GeocodePOI.class);
        selectedPoi = poi;
        showPointMenu(geoPoint);
        return super.onMapMoveEnd(geoPoint);
    }

    // Zero means the base class reports the end of a move with no delay.
    @Override
    public int getMapMoveEndDelayed() {
        return 0;
    }

    // Every finished gesture restarts the ten-tick countdown, so the map returns to the car about
    // ten seconds after the last touch.
    @Override
    public boolean onMapMotionFinish() {
        cancelCarTimeout();
        startCarTimeout();
        return super.onMapMotionFinish();
    }

    // Called by the route manager. An empty result shows an error toast; otherwise the result
    // screen opens with request code 1006.
    @Override
    public final void onRouteResult(IRouteResultData result, RouteType routeType) {
        if (result == null || !result.hasData()) {
            ToastHelper.showLongToast(getString(com.autonavi.amapauto.R.string.route_request_error));
            return;
        }
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("key_type", routeType.getValue());
        bundle.putObject("key_result", result);
        startFragmentForResult(RouteResultFragment.class, bundle, 1006);
    }

    // Since backType is set to TYPE_FINISH first and shouldInterceptBack is false, this always
    // ends up returning super.onBackPressed().
    @Override
    public NodeFragment.ON_BACK_TYPE onBackPressed() {
        backType = NodeFragment.ON_BACK_TYPE.TYPE_FINISH;
        if (shouldInterceptBack.booleanValue()) {
            return backType;
        }
        return backType == NodeFragment.ON_BACK_TYPE.TYPE_FINISH ? super.onBackPressed() : backType;
    }

    // Side views are hidden only when not locked and a card is showing; in every other case they
    // show.
    private void setMapCenterLocked(boolean mapCenterLocked) {
        if (mapCenterLocked || cardManager.cardShowed == null) {
            getAutoMapContainer().setSideViewsVisible(true);
        } else {
            getAutoMapContainer().setSideViewsVisible(false);
        }
    }

    // A one-finger scroll hides the menu, closes a dismissible card or card 1 or 10, puts the car
    // into preview and hides the bottom layout. Two-finger moves skip all of this.
    @Override
    public void onMapScroll() {
        super.onMapScroll();
        if (!isDoubleFingerMove) {
            menu.setMenuVisible(false, true);
            if (cardManager.cardShowed != null && (cardManager.cardShowed.dismissOnMapClick || getCurrentCardType() == 1 || getCurrentCardType() == 10)) {
                dismissCard();
            }
            if (!(carOverlay == null || carOverlay.isPreView())) {
                carOverlay.setIsPreView(true);
            }
            if (bottomLayout.getVisibility() != View.GONE) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    // Selects the clicked point at once and swaps in the geocoded POI when it arrives. The menu is
    // not refreshed here.
    @Override
    public void onMapClickMoveEnd(GeoPoint geoPoint) {
        POI poi = POIFactory.createPOI();
        poi.setPoint(geoPoint);
        poi.setName(CC.getApplication().getString(com.autonavi.amapauto.R.string.select_point_from_map));
        selectedPoi = poi;
        reversePoi(geoPoint, new Callback<POI>() {
            @Override
            public void callback(POI data) {
                if (data != null) {
                    selectedPoi = data;
                }
            }

            @Override
            public void error(Throwable th, boolean z) {
            }
        });
        super.onMapClickMoveEnd(geoPoint);
    }

    // Looks up the limit-number data for the city of the latest position, using the first city
    // name or null if none is found, and shows card 11 on success. Errors are ignored.
    final void requestCarLimitCard() {
        POI poi = POIFactory.createPOI("", CC.getLatestPosition());
        List<String> list = AdcodeCities.getCityNames(AdCodeMonitor.getAdCodeInst().getAdcode(poi.getPoint().getLongitude(), poi.getPoint().getLatitude()));
        AutoCardLimitNumber.requestLimitNumber(poi, list != null && list.size() > 0 ? list.get(0) : null, new Callback<JSONObject>() {
            @Override
            public void callback(JSONObject jsonObject) {
                MapDefaultFragment.this.showCard(11);
            }

            @Override
            public void error(Throwable th, boolean z) {
            }
        });
    }

    @Override
    public void onMapCenterClick(GLMapView glMapView, BaseMapOverlay<?, ?> overlay, BasePointOverlayItem item) {
        super.onMapCenterClick(glMapView, overlay, item);
    }

    // Leaves the mode set by the sleep countdown: hides the route name and moves the centre back
    // right of the menu (mode 1).
    public final void exitMapCenterMode() {
        if (mapCenterMode) {
            mapCenterMode = false;
            setRouteNameVisible(false);
            setMapCenterOffset(1);
        }
    }

    // Returning false makes the centring paths draw the click-centre marker instead of the
    // line-and-centre tip.
    @Override
    public boolean isMoveShowTip() {
        return false;
    }

    @Override
    public final POI getSelectedPoi() {
        return selectedPoi;
    }

    @Override
    public final com.autonavi.framework.NodeFragment startNodeFragment(Class<? extends com.autonavi.framework.NodeFragment> nodeFragmentZ) {
        return startFragment(nodeFragmentZ);
    }

    @Override
    public final com.autonavi.framework.NodeFragment startNodeFragmentWithBundle(Class<? extends com.autonavi.framework.NodeFragment> nodeFragmentZ, NodeFragmentBundle nodeFragmentBundle) {
        return startFragment(nodeFragmentZ, nodeFragmentBundle);
    }

    @Override
    public final MapManager getMapManagerHolder() {
        return getMapManager();
    }

    @Override
    public final AutoMapContainer getAutoMapContainerHolder() {
        return getAutoMapContainer();
    }

    // Locks, and shows the side views, only when no card is showing.
    @Override
    public final void toggleMapCenterLock() {
        if (cardManager == null || !cardManager.isCardShowing()) {
            setMapCenterLocked(true);
        } else {
            setMapCenterLocked(false);
        }
    }

    @Override
    public final void setSpaceVisibility(int visibility) {
        if (cardManagerView != null) {
            cardManagerView.findViewById(R.id.space).setVisibility(visibility);
        }
    }

    // A card is shown only if it exists and nothing is showing or its priority number is less than
    // or equal to the shown one. Example: the POI menu has priority 2, so a priority-3 card cannot
    // replace it, while priority 1 or 2 can.
    @Override
    public final void showCard(int type) {
        if (cardManager != null) {
            MapDefaultCardManager cardManager2 = cardManager;
            MapDefaultCardManager.CardItem handledCard = cardManager2.findCard(type);
            if (handledCard != null && (cardManager2.cardShowed == null || handledCard.priority <= cardManager2.cardShowed.priority)) {
                switch (type) {
                    case 9:
                        LogManager.actionLogAuto("P00053", "B001");
                        break;
                }
                // The home/company card sets its title and, when the top activity is the main map,
                // requests a route from the latest position to the saved home or company.
                if (type == 8) {
                    AutoHomeCanpanyCard homeCanpanyCard = (AutoHomeCanpanyCard) handledCard.cardView;
                    int cardKind = AutoHomeCanpanyCard.getHomeCompanyType();
                    if (cardKind != 0) {
                        homeCanpanyCard.isHome = cardKind == 1;
                        homeCanpanyCard.title = homeCanpanyCard.isHome ? "现在回家" : "现在去公司";
                        homeCanpanyCard.titleView.setText(homeCanpanyCard.getTitleText());
                        if (homeCanpanyCard.isHome) {
                            LogManager.actionLogAuto("P00046", "B001");
                        } else {
                            LogManager.actionLogAuto("P00047", "B001");
                        }
                        if (CC.getTopActivity() != null && CC.getTopActivity() instanceof MainMapActivity) {
                            ((MainMapHost) CC.getTopActivity()).setRouteListener(homeCanpanyCard.new RouteCallback());
                            POI selectPoi = POIFactory.createPOI();
                            selectPoi.setPoint(CC.getLatestPosition());
                            POI targetPoi = homeCanpanyCard.isHome ? SavePointController.getInstance(SaveUtils.getCurrentUid()).getHome() : SavePointController.getInstance(SaveUtils.getCurrentUid()).getCompany();
                            ((MainMapHost) CC.getTopActivity()).requestRoute(selectPoi, targetPoi);
                        }
                    }
                }
                // The release callback runs only when a different card type replaces the shown
                // one; re-showing the same type skips it.
                if (!(cardManager2.cardShowed == null || cardManager2.cardShowed.cardType == type || cardManager2.releaseListener == null)) {
                    cardManager2.releaseListener.onCardReleased(cardManager2.cardShowed.cardType);
                }
                cardManager2.container.removeAllViews();
                Animation animation = AnimationUtils.loadAnimation(cardManager2.context, R.anim.card_alpha_in);
                // Only the POI menu card fades in; other cards appear without animation.
                if (handledCard.cardType == 1) {
                    handledCard.cardView.startAnimation(animation);
                }
                cardManager2.container.addView(handledCard.cardView);
                cardManager2.cardShowed = handledCard;
                // Applies the current night mode to the newly added card view.
                cardManager2.setNightMode(cardManager2.nightMode);
                Logger2.logTag("lxm.d MapDefaultCardManager", "showCard mCardShowed.cardType = " + cardManager2.cardShowed.cardType, new Object[0]);
                if (cardManager2.releaseListener != null) {
                    cardManager2.releaseListener.onCardShowed();
                }
            }
        }
    }

    // -1 means no card manager or no card showing; callers compare against fixed card type
    // numbers.
    public final int getCurrentCardType() {
        return (cardManager == null || cardManager.cardShowed == null) ? -1 : cardManager.cardShowed.cardType;
    }

    @Override
    public final void dismissCard() {
        if (cardManager != null) {
            cardManager.dismissCard();
        }
    }

    @Override
    public final void showPoiInMain(POI mSearchPOI) {
        ((MainMapHost) getActivity()).showPoi(mSearchPOI);
    }

    // Sets both endpoints and requests a route; the answer arrives in onRouteResult. Nothing
    // happens if the route manager does not exist.
    @Override
    public final void setRouteEndpoints(POI mStartPOI, POI mSearchPOI) {
        if (AutoRouteManager.peekInstance() != null) {
            AutoRouteManager.peekInstance().fromPoi = mStartPOI;
            AutoRouteManager.peekInstance().setToPoi(mSearchPOI);
            AutoRouteManager.peekInstance().requestRoute();
        }
    }

    @Override
    public final boolean isReverseGeocoding() {
        return reversePoiManager != null && reversePoiManager.isRequesting();
    }

    @Override
    public final void startCategorySearch() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("poi", selectedPoi);
        startFragment(AutoSearchCategoryFromTipFragment.class, bundle);
    }

    @Override
    public final void refreshCarMsgAndRedPoint() {
        showSend2CarCard();
        updateRedPointMenu();
    }

    // Any programmatic move marks the map as moved and puts the car into preview, so the
    // return-to-car countdown and resume logic treat it like a user move.
    public final void moveMapTo(int x, int y, boolean isAnimTrue) {
        if (isAnimTrue) {
            getMapView().animateTo(new GeoPoint(x, y));
        } else {
            getMapView().setMapCenter(x, y);
        }
        getAutoMapContainer().setMapMoved(true);
        if (carOverlay != null) {
            carOverlay.setIsPreView(true);
        }
    }

    // A null point is ignored; the move is immediate, not animated.
    public final void centerMapOn(GeoPoint geoPoint) {
        if (geoPoint != null) {
            moveMapTo(geoPoint.x, geoPoint.y, false);
        }
    }

    @Override
    public final void postToOverlayThread(Runnable runnable) {
        runOnOverLayThread(runnable);
    }

    @Override
    public final void postToUiThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    // Tapping a traffic topic shows card 10 with the item and the car position. It cancels the
    // countdown so the map does not jump back to the car while the card is open.
    final class TrafficTopicTabListener implements BasePointOverlay.OnTabItemListener {
        private TrafficTopicTabListener() {
        }

        TrafficTopicTabListener(byte b) {
            this();
        }

        @Override
        public final void onTipItem(GLMapView glMapView, BaseMapOverlay<?, ?> baseMapOverlay, BasePointOverlayItem basePointOverlayItem) {
            TrafficOverlayItem item = (TrafficOverlayItem) basePointOverlayItem;
            if (item != null) {
                selectedPoi = item.getPOI();
                selectedPoi.setName(PluginManager.getApplication().getString(com.autonavi.amapauto.R.string.select_point_from_map));
                if (cardManager != null) {
                    showCard(10);
                    NodeFragmentBundle args = new NodeFragmentBundle();
                    args.putObject("traffic_topic", item);
                    if (carOverlay != null) {
                        args.putObject("my_location", carOverlay.getGLOverlay().getCarPosition());
                    }
                    cardManager.setCardData(10, args);
                }
                cancelCarTimeout();
            }
        }
    }

    // Same as the topic listener, but it also clears centre markers, animates to the incident,
    // draws a line to the car and highlights the incident.
    final class TrafficTabListener implements BasePointOverlay.OnTabItemListener {
        private TrafficTabListener() {
        }

        TrafficTabListener(byte b) {
            this();
        }

        @Override
        public final void onTipItem(GLMapView mapView, BaseMapOverlay<?, ?> baseMapOverlay, BasePointOverlayItem basePointOverlayItem) {
            TrafficOverlayItem item = (TrafficOverlayItem) basePointOverlayItem;
            if (item != null) {
                LogManager.actionLogAuto("P00001", "B049");
                cleanMoveEnd();
                removeMapCenter();
                cleanLineAndCenterOverlay();
                GeoPoint trafficPoint = new GeoPoint(item.getTopic().getX(), item.getTopic().getY());
                moveMapTo(trafficPoint.x, trafficPoint.y, true);
                selectedPoi = item.getPOI();
                selectedPoi.setName(PluginManager.getApplication().getString(com.autonavi.amapauto.R.string.select_point_from_map));
                drawLineToCar(trafficPoint);
                showTrafficOverlay(item);
                if (cardManager != null) {
                    showCard(10);
                    NodeFragmentBundle args = new NodeFragmentBundle();
                    args.putObject("traffic_topic", item);
                    if (carOverlay != null) {
                        args.putObject("my_location", carOverlay.getGLOverlay().getCarPosition());
                    }
                    cardManager.setCardData(10, args);
                }
                cancelCarTimeout();
            }
        }
    }

    // Payload of uiHandler message 6: the POI to show, and whether to open its menu at the car
    // (true) or centre and mark it (false).
    final class SelectedPoiHolder {
        public POI poi;
        public boolean showMenu;

        private SelectedPoiHolder() {
        }

        SelectedPoiHolder(byte b) {
            this();
        }
    }

    // Handles locator status updates: it starts the first-fix work once and forwards large network
    // moves to the car overlay. It also keeps a trail of fixes when debug logging is on.
    public class GpsCallback implements Callback<Locator.Status> {
        @Override
        public void callback(Locator.Status status) {
            if (status == Locator.Status.ON_LOCATION_OK) {
                Location location = CC.Ext.getLocator().getLatestLocation();
                // The second successful status starts the holiday or car-limit check once; later
                // statuses pass the count and never trigger it again.
                networkFixCount++;
                if (networkFixCount == 2) {
                    checkHolidayOrCarLimit();
                }
                // The provider is compared with "gps"; only the second GPS fix is cached.
                if (location != null && location.getProvider().equals("gps")) {
                    gpsFixCount++;
                    if (gpsFixCount == 2) {
                        LocationCacheTask.cacheLocation(location);
                    }
                }
                // First fix only: it places the car, tells the main activity, and goes to the car
                // unless the map was moved at pause.
                if (!locationRecovered) {
                    Logger2.logTag("lxm.d", "网络定位", new Object[0]);
                    GeoPoint geoPoint = CC.getLatestPosition();
                    locationRecovered = true;
                    carOverlay.setCarPosition(geoPoint.x, geoPoint.y, carOverlay.getCurrentCarDir());
                    if (getActivity() != null) {
                        ((MainMapActivity) getActivity()).onFirstLocation();
                    }
                    if (!mapCenterWasLocked) {
                        getAutoMapContainer().locateToCar(false);
                    }
                }
                // Network fixes update the car only when latitude or longitude changes by more
                // than 6.0E-5 from the last forwarded position, which filters small jitter.
                if (location != null && !location.getProvider().equals("gps") && carOverlay != null) {
                    GeoPoint latest = CC.getLatestPosition();
                    double latitudeDelta = Math.abs(latest.getLatitude() - lastNetworkPosition.getLatitude());
                    double longitudeDelta = Math.abs(latest.getLongitude() - lastNetworkPosition.getLongitude());
                    if (latest != null && (latitudeDelta > 6.0E-5d || longitudeDelta > 6.0E-5d)) {
                        lastNetworkPosition = latest;
                        carOverlay.updateMapNaviInfo(latest, carOverlay.getCurrentCarDir());
                    }
                }
                GeoPoint current = CC.getLatestPosition();
                // The trail keeps at most 30 markers: after each add, the oldest is removed once
                // the size passes 30.
                if (Logger2.debugEnabled) {
                    AMarker marker = OverlayMarker.createIconMarker(getMapView(), 11062, 5);
                    gpsTrailOverlay.addItem(new BasePointOverlayItem(current, marker));
                    if (gpsTrailOverlay.getItems().size() > 30) {
                        gpsTrailOverlay.removeItem(0);
                    }
                    return;
                }
                BasePointOverlay basePointOverlay = gpsTrailOverlay;
                if (basePointOverlay != null && basePointOverlay.getItems() != null) {
                    gpsTrailOverlay.clear();
                }
            }
        }

        @Override
        public void error(Throwable th, boolean z) {
        }
    }

    // Tapping a saved point moves to it and opens the POI menu with saving disabled and marked as
    // saved. The name comes from the common name, else the custom name, else the plain name.
    final class SaveTabListener implements BasePointOverlay.OnTabItemListener {
        private SaveTabListener() {
        }

        SaveTabListener(byte b) {
            this();
        }

        @Override
        public final void onTipItem(GLMapView glMapView, BaseMapOverlay<?, ?> baseMapOverlay, BasePointOverlayItem basePointOverlayItem) {
            cleanMoveEnd();
            if (reversePoiManager != null) {
                reversePoiManager.cancel();
            }
            if (basePointOverlayItem != null) {
                Logger2.logTag("liqiang.", " OnSaveTab onTipItem", new Object[0]);
                // The map moves only when the item carries a POI; later lines read that POI
                // anyway.
                if (!(basePointOverlayItem == null || basePointOverlayItem.getPOI() == null)) {
                    moveMapTo(basePointOverlayItem.getPOI().getPoint().x, basePointOverlayItem.getPOI().getPoint().y, true);
                }
                if (menu.getVisibility() == View.VISIBLE) {
                    menu.setMenuVisible(false, true);
                }
                // moveMapTo has just set mapMoved, so the line and centre are drawn whenever the
                // move above ran.
                if (getAutoMapContainer().mapMoved) {
                    drawLineAndCenter(basePointOverlayItem.getPOI().getPoint());
                }
                POI poi = basePointOverlayItem.getPOI();
                MapDefaultFragment.this.setSelectedPoi(poi);
                MapDefaultFragment.this.poiMenu.saveDisabled = true;
                MapDefaultFragment.this.poiMenu.saved = true;
                MapDefaultFragment.this.poiMenu.showDistance(poi.getPoint());
                PoiMenu menu2 = MapDefaultFragment.this.poiMenu;
                FavoritePOI favoritePoi = poi.as(FavoritePOI.class);
                if (!TextUtils.isEmpty(favoritePoi.getCommonName())) {
                    menu2.setNameAndAddress(favoritePoi.getCommonName(), favoritePoi.getAddr());
                } else if (!TextUtils.isEmpty(favoritePoi.getCustomName())) {
                    menu2.setNameAndAddress(favoritePoi.getCustomName(), favoritePoi.getAddr());
                } else {
                    menu2.setNameAndAddress(favoritePoi.getName(), favoritePoi.getAddr());
                }
            }
        }
    }

    // Tapping the car animates to it, leaves preview and clears the moved state, then opens the
    // "my location" menu.
    public final class CarOverlayListener implements MapDefaultCarOverlay.CarTabListener {
        public CarOverlayListener() {
        }

        @Override
        public final void onCarTap(GeoPoint geoPoint) {
            cleanMoveEnd();
            LogManager.actionLogAuto("P00001", "B009");
            if (geoPoint != null) {
                removeMapCenter();
                getMapView().animateTo(geoPoint);
                carOverlay.setIsPreView(false);
                getAutoMapContainer().setMapMoved(false);
            }
            cleanLineAndCenterOverlay();
            if (menu.getVisibility() == View.VISIBLE) {
                menu.setMenuVisible(false, true);
            }
            POI poi = POIFactory.createPOI(getContext().getResources().getString(com.autonavi.amapauto.R.string.my_location), geoPoint);
            showPoiMenu2(poi);
        }
    }

    // Tapping the centre marker puts the map in moved/preview state. An already geocoded POI
    // reuses its address, an unnamed or placeholder point is geocoded again, and a named POI goes
    // through showPoiMenu2.
    final class MapCenterTabListener implements BasePointOverlay.OnTabItemListener {
        private MapCenterTabListener() {
        }

        MapCenterTabListener(byte b) {
            this();
        }

        @Override
        public final void onTipItem(GLMapView glMapView, BaseMapOverlay<?, ?> baseMapOverlay, BasePointOverlayItem basePointOverlayItem) {
            cleanMoveEnd();
            if (menu.getVisibility() == View.VISIBLE) {
                menu.setMenuVisible(false, true);
            }
            carOverlay.setIsPreView(true);
            getAutoMapContainer().setMapMoved(true);
            // With an address already known, the menu is only re-shown if another card, or none,
            // is up.
            if (selectedPoi != null && !TextUtils.isEmpty(selectedPoi.getAddr())) {
                if (poiMenu != null && cardManager != null && (cardManager.cardShowed == null || cardManager.cardShowed.cardType != 1)) {
                    poiMenu.showPoi(selectedPoi);
                    showCard(1);
                }
            } else if (selectedPoi == null || TextUtils.isEmpty(selectedPoi.getName()) || selectedPoi.getName().equals("地图选点")) {
                if (selectedPoi != null) {
                    showPointMenu(selectedPoi.getPoint());
                } else {
                    GeoPoint center = getMapView().getMapCenter();
                    showPointMenu(center);
                }
            } else {
                showPoiMenu2(selectedPoi);
            }
        }
    }
}
