/*
 * Implements the user module service. It saves and broadcasts favourite, home and company places,
 * runs the car-binding and login dialogs, and keeps car and setting values. It also handles the
 * cruise report switches, update package files, mute and day/night mode, and opens the user pages.
 * Nearly every method reaches other services by casting AppContextHolder2.context to
 * ServiceRegistry and looking them up by name, and most page actions act on the top fragment of
 * the fragment container manager. Favourite work needs MapSelectionManager's sync manager, which
 * ensureSyncManagerInit brings up on a worker thread before a save runs.
 */
package com.autonavi.map;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.bl.BLUtil;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.core.utils.Logger;
import com.autonavi.core.utils.task.Task;
import com.autonavi.core.utils.task.TaskExector;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;
import com.autonavi.gbl.user.account.model.AccountLogoutResult;
import com.autonavi.map.appdownload.AutoAppUpdateGloabl;
import com.autonavi.minimap.appdownload.AutoAppUpdateManager;
import com.autonavi.map.appdownload.ApkFileReadyAction;
import com.autonavi.minimap.appdownload.UpdateAppDto;
import com.autonavi.map.carinfoedit.fragment.CarInfoEditFragment;
import com.autonavi.map.electricvehicle.ElectricVehicleModel;
import com.autonavi.map.favorite.fragment.FavoriteListFragment;
import com.autonavi.map.login.fragment.AutoLoginFrament;
import com.autonavi.map.login.presenter.LoginPresenter;
import com.autonavi.map.message.fragment.MsgCenterFragment;
import com.autonavi.map.remotecontrol.logic.RemoteControlManager;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.map.smartservice.SmartServiceFragment;
import com.autonavi.map.unionaccount.bind.UserBindingFrament;
import com.autonavi.map.wechat.fragment.InterconnectionFragment;
import com.autonavi.service.api.Account;
import com.autonavi.service.inter.IFragmentContainerManager;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.api.Locator;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.drive.nightmode.NightModeManager;
import com.autonavi.service.module.event.IAutoUserEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DistanceFormatter;
import unnamed.AppVersionInfo;
import unnamed.MuteState;
import unnamed.FileUtil2;
import unnamed.AppContextHolder;
import unnamed.PoiReverseGeocoder;
import unnamed.ToastUtil;
import unnamed.CruiseReportListener;
import unnamed.ThreadUtils;
import unnamed.SearchTaskExecutor;
import unnamed.FragmentManagerService;
import unnamed.AutoActivity;
import unnamed.ServiceRegistry;
import unnamed.BaseModule;
import unnamed.FavoriteSyncHelper;
import unnamed.CarInfoProvider;
import unnamed.ComponentManager;
import unnamed.MapSelectionManager;
import unnamed.ApkUpdateTask;
import unnamed.ApkFileUtil;
import unnamed.CarInfoService;
import unnamed.CarInfoStore;
import unnamed.FavoriteListPresenter;
import unnamed.AccountLogoutHelper;
import unnamed.BindingDialogPresenter;
import unnamed.BindingDialogPresenter.BindDeclineListener;
import unnamed.BindingDialogPresenter.BindConfirmListener;
import unnamed.BindingDialogPresenter.BindBackListener;
import unnamed.BindingDialogPresenter.RebindDeclineListener;
import unnamed.BindingDialogPresenter.RebindConfirmListener;
import unnamed.BindingDialogPresenter.RebindBackListener;
import unnamed.BtStateListener;
import unnamed.BtConnectManager;
import unnamed.SettingsStoreApi;
import unnamed.SettingsStoreImpl;
import unnamed.CruisePolicyUtil;
import unnamed.TrafficDogEvent;
import unnamed.MapDataInitializer;
import unnamed.FavoriteActionType;
import unnamed.ModuleServiceAdapter;
import unnamed.DriveService;
import unnamed.OfflineModuleService;
import unnamed.SearchService2;
import unnamed.CarInfoModel;
import unnamed.ElectricVehicleService;
import unnamed.MapBackgroundDogHelper;
import unnamed.AutoStateBroadcast;
import unnamed.MyLocationEvent;
import unnamed.FavoriteListEvent;
import unnamed.CommonPoiEvent;
import unnamed.AppState;
import unnamed.FavoritePoiRequest;
import unnamed.FavoriteBLManager;
import unnamed.ApkUpdateCallback;
import unnamed.CruisePolicyRequest;
import unnamed.BLInitializer;
import unnamed.AppContextHolder2;
import unnamed.MapView;
import unnamed.BindingRequest;
import unnamed.PoiFactory;
import unnamed.ResultCallback;
import unnamed.ChannelIdProvider;
import unnamed.Wgs84ToGcj02Converter;
import unnamed.StatisticsLogger2;

/**
 * Serves as the module's event holder through BaseModule and as a BtStateListener.
 * registerBtListener adds this object to the BtConnectManager singleton and onDestory removes it
 * again, so the two calls must be paired.
 */
public final class ModuleUserServiceImpl extends BaseModule<IAutoUserEvent> implements BtStateListener, IModuleUserService {

    /**
     * Favourite listeners are kept in a HashSet, so adding one listener twice stores it once.
     * getFavoriteListeners hands out this same set object, so changes made through it show here.
     */
    private Set<IModuleUserService.FavoriteListener> favoriteListeners = new HashSet<>();
    /**
     * Cruise report listeners in insertion order. addCruiseReportListener refuses duplicates by
     * contains, notifyCruiseReportState walks them by index and release empties the list.
     */
    private ArrayList<CruiseReportListener> cruiseReportListeners = new ArrayList<>(2);
    /**
     * Created once in the constructor from the same registry and handed out unchanged by
     * getElectricVehicleService.
     */
    private final ElectricVehicleService electricVehicleService;

    /**
     * 车辆信息
     */
    private CarInfoStore carInfoManager = new CarInfoStore();
    // 设置数据存储
    private SettingsStoreApi.SettingsStore settingsStore = new SettingsStoreImpl();
    /**
     * Each time broadcastFavoriteList finishes, this list is cleared and refilled with at most 20
     * refreshed favourites, which are also sent out as JSON.
     */
    private List<FavoritePOI> favoritePois = new ArrayList<>();

    /**
     * The registry goes to BaseModule and to the electric vehicle model; the car info and settings
     * stores are already built by their field initialisers.
     */
    public ModuleUserServiceImpl(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
        electricVehicleService = new ElectricVehicleModel(serviceRegistry);
    }

    /**
     * Returns the same CarInfoStore that setCarInfo writes and getPlateNumber reads;
     * saveFavoritePoi reaches it again through the registered user service to store home and
     * company.
     */
    @Override
    public final CarInfoProvider getCarInfoProvider() {
        return carInfoManager;
    }

    @Override
    public final Class getModuleEventCLass() {
        return IAutoUserEvent.class;
    }

    /**
     * The cast is unchecked: the result is whatever BaseModule.get holds for cls.
     */
    @Override
    public final <EVENT extends IAutoUserEvent> EVENT getEvent(Class<EVENT> cls) {
        return (EVENT) get(cls);
    }

    @Override
    public final void registerEvent(IAutoUserEvent iAutoUserEvent) {
        register(iAutoUserEvent);
    }

    @Override
    public final void unregisterEvent(IAutoUserEvent iAutoUserEvent) {
        unregister(iAutoUserEvent);
    }

    /**
     * Posts the work through ThreadUtils.runOnUiThread, so listeners are not called on the
     * caller's thread; the state code is captured as a final int.
     */
    @Override
    public final void notifyCruiseReportState(final int state) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // State 100 calls onStateChanged(true) on every listener, 101 calls
                // onStateChanged(false), and any other code reaches no listener.
                if (ModuleUserServiceImpl.this.cruiseReportListeners != null) {
                    if (state == 101) {
                        for (int i = 0; i < ModuleUserServiceImpl.this.cruiseReportListeners.size(); i++) {
                            ((CruiseReportListener) ModuleUserServiceImpl.this.cruiseReportListeners.get(i)).onStateChanged(false);
                        }
                    } else if (state == 100) {
                        for (int i = 0; i < ModuleUserServiceImpl.this.cruiseReportListeners.size(); i++) {
                            ((CruiseReportListener) ModuleUserServiceImpl.this.cruiseReportListeners.get(i)).onStateChanged(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only drops the Bluetooth listener; release calls this and then clears the cruise listeners.
     */
    @Override
    public final void onDestory() {
        BtConnectManager.Holder.getInstance().removeListener(this);
    }


    /**
     * Counter shared by all FavoriteReverseCallback objects. Each new one increments it and keeps
     * the value, so only the most recently created callback still matches when its answer arrives.
     */
    private int reverseRequestSeq = 0;

    /**
     * Receives the reverse-geocode result for favoriteMyLocation type 0. Example: requests A and B
     * made in a row get ids 1 and 2; if A's answer arrives after B was made, 1 no longer equals
     * the counter 2 and A's result is dropped.
     */
    class FavoriteReverseCallback implements Callback<POI> {
        private int requestId = 0;
        private WeakReference<MapView> mapViewRef;
        private ResultCallback resultCallback;

        /**
         * Holds the map view weakly so a pending lookup does not keep the view alive; a null
         * result callback is allowed and is then skipped.
         */
        public FavoriteReverseCallback(MapView mapView, ResultCallback callback) {
            this.requestId = ++reverseRequestSeq;
            this.mapViewRef = new WeakReference<>(mapView);
            this.resultCallback = callback;
        }

        @Override
        public void callback(POI poi) {
            // A stale or null POI is ignored completely, including the location broadcast below.
            if (this.requestId == reverseRequestSeq && poi != null) {
                FavoriteBLManager.getInstance();
                // A POI already saved is not added again and reports 1 to the callback.
                boolean saved = FavoriteBLManager.isSaved(poi);
                Logger.d("mxr", "FavoriteReverseCallback Favorite my location~~ isSaved = ".concat(String.valueOf(saved)));
                if (!saved) {
                    // If the view was collected meanwhile, the error is logged and resultCallback
                    // is not called for this request.
                    MapView mapView = this.mapViewRef.get();
                    if (mapView != null) {
                        int addFavoriteOverlay = FavoriteOverlayBLManager.getInstance().addFavoriteOverlay(mapView, 0, poi);
                        if (this.resultCallback != null) {
                            // addFavoriteOverlay returning 0 is reported as onResult(null); any
                            // other return code is reported as onResult(0).
                            if (addFavoriteOverlay == 0) {
                                this.resultCallback.onResult(null);
                            } else {
                                this.resultCallback.onResult(0);
                            }
                        }
                    } else {
                        Logger.e("ModuleUserServiceImpl", "mapView is null", null, new Object[0]);
                    }
                } else if (this.resultCallback != null) {
                    this.resultCallback.onResult(1);
                }
                // Sends the place as a MyLocationEvent JSON object with poiId, name, addr,
                // latitude, longitude and phone, whether or not it was newly saved; a JSON or
                // lookup failure is only logged.
                try {
                    double latitude = poi.getPoint().getLatitude();
                    double longitude = poi.getPoint().getLongitude();
                    JSONObject locationJson = new JSONObject();
                    locationJson.put("poiId", poi.getId());
                    locationJson.put("name", poi.getName());
                    locationJson.put("addr", poi.getAddr());
                    locationJson.put("latitude", latitude);
                    locationJson.put("longitude", longitude);
                    locationJson.put("phone", poi.getPhone());
                    MyLocationEvent myLocationEvent = new MyLocationEvent();
                    myLocationEvent.json = locationJson.toString();
                    ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).sendBroadcast(myLocationEvent);
                } catch (Exception e) {
                    Logger.d("mxr", "notifyThirdRecMyLocationMsg e = " + e.toString(), new Object[0]);
                }
            }
        }

        /**
         * Geocode errors are swallowed, so resultCallback gets no answer on that path.
         */
        @Override
        public void error(Throwable th, boolean z) {
        }
    }

    /**
     * Type 0 reverse-geocodes the centre of the top fragment's map and finishes in
     * FavoriteReverseCallback; type 1 saves the place from the request at once; any other type
     * does nothing. A top fragment must exist because its delegate is read first. The result is
     * always false, and the type 1 path does not use resultCallback.
     */
    @Override
    public final boolean favoriteMyLocation(int type, FavoritePoiRequest favoritePoiRequest, ResultCallback resultCallback) {
        ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.context;
        IFragmentContainerManager iFragmentContainerManager = (IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service");
        AutoNodeFragment fragment = iFragmentContainerManager.getTopFragment();
        MapView delegate = fragment.getDelegate();
        if (type == 0) {
            GeoPoint center = fragment.getDelegate().getMapController().getCenter();
            // Without a container activity no geocoder is built, so type 0 silently does nothing.
            if (iFragmentContainerManager.getContainerActivity() != null) {
                AutoActivity activity = (AutoActivity) iFragmentContainerManager.getContainerActivity();
                PoiReverseGeocoder poiReverseGeocoder = new PoiReverseGeocoder(activity);
                poiReverseGeocoder.reverseGeocode(center, new FavoriteReverseCallback(delegate, resultCallback));
            }
        } else if (type == 1 && favoritePoiRequest != null) {
            POI poi = PoiFactory.createPoi();
            // setLonLat takes longitude first, then latitude.
            poi.getPoint().setLonLat(favoritePoiRequest.longitude, favoritePoiRequest.latitude);
            poi.setName(favoritePoiRequest.name);
            poi.setCityCode(favoritePoiRequest.cityCode);
            poi.setCityName(favoritePoiRequest.cityName);
            poi.setAdCode(favoritePoiRequest.adCode);
            FavoriteBLManager.getInstance();
            boolean saved = FavoriteBLManager.isSaved(poi);
            Logger.d("mxr", "FavoriteReverseCallback Favorite my location~~ isSaved = ".concat(String.valueOf(saved)));
            // The overlay is added only when FavoriteBLManager does not already hold an equal
            // favourite.
            if (!saved) {
                FavoriteOverlayBLManager.getInstance().addFavoriteOverlay(delegate, 0, poi);
            }
        }
        return false;
    }

    /**
     * Returns 10000 at once, before anything is saved. The save runs later on the ADAPTER search
     * executor once the sync manager is up, and the save's own result is dropped. The init goes
     * through the user service found in the registry rather than through this instance directly.
     */
    @Override
    public final int saveCommonPoiAsync(final int type, final String name, final double latitude, final double longitude, final double entranceLatitude, final double entranceLongitude, final String address, final int coordinateType, final String poiId, final String poiType) {
        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_user")).ensureSyncManagerInit(new IModuleUserService.SyncManagerInitCallback() {
            @Override
            public final void onSyncManagerInitCallback(boolean initialized) {
                if (initialized) {
                    SearchTaskExecutor.getExecutor(TaskExector.ADAPTER).execute(new Runnable() {
                        @Override
                        public final void run() {
                            ModuleUserServiceImpl.this.saveFavoritePoi(name, latitude, longitude, entranceLatitude, entranceLongitude, address, type, coordinateType, poiId, poiType);
                        }
                    });
                } else {
                    // When init fails nothing is saved and only a log line records it.
                    Logger.d("TAG_ADAPTER", "setCruiseReportPolicy syncManagerInit false!!!", new Object[0]);
                }
            }
        });
        return 10000;
    }

    /**
     * Returns 10000 at once; the real outcome comes through resultCallback. It receives null when
     * saveFavoritePoi returns 0 and its non-zero code otherwise, or -1 when the sync manager could
     * not be started. The -1 report runs on whichever thread ensureSyncManagerInit calls back on.
     */
    @Override
    public final int saveCommonPoi(final CruisePolicyRequest cruisePolicyRequest, final ResultCallback resultCallback) {
        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_user")).ensureSyncManagerInit(new IModuleUserService.SyncManagerInitCallback() {
            @Override
            public final void onSyncManagerInitCallback(boolean initialized) {
                if (initialized) {
                    SearchTaskExecutor.getExecutor(TaskExector.ADAPTER).execute(new Runnable() {
                        @Override
                        public final void run() {
                            int saveFavoritePoi = ModuleUserServiceImpl.this.saveFavoritePoi(cruisePolicyRequest.name, cruisePolicyRequest.latitude, cruisePolicyRequest.longitude, cruisePolicyRequest.entranceLatitude, cruisePolicyRequest.entranceLongitude, cruisePolicyRequest.address, cruisePolicyRequest.type, cruisePolicyRequest.coordinateType, cruisePolicyRequest.poiId, cruisePolicyRequest.poiType);
                            if (saveFavoritePoi == 0) {
                                resultCallback.onResult(null);
                            } else {
                                resultCallback.onResult(Integer.valueOf(saveFavoritePoi));
                            }
                        }
                    });
                    // Returning here keeps the -1 report for the failed-init case only.
                    return;
                }
                resultCallback.onResult(Integer.valueOf(-1));
                Logger.d("TAG_ADAPTER", "setCruiseReportPolicy syncManagerInit false!!!", new Object[0]);
            }
        });
        return 10000;
    }

    /**
     * Chooses the page by login state: an empty uid or the literal uid "public" gives page type 3
     * (login first), and any other uid gives 4 (binding page).
     */
    @Override
    public final void openCarBinding(BindingRequest bindingRequest) {
        int pageType;
        String uid = ((Account) ((ServiceRegistry) AppContextHolder2.context.getApplicationContext()).getService("account_service")).getUid();
        if (TextUtils.isEmpty(uid) || "public".equals(uid)) {
            pageType = 3;
        } else {
            pageType = 4;
        }
        openCarBindingPage(bindingRequest, pageType);
    }

    /**
     * Called with the binding result on the login page. A null request ends the login. Otherwise,
     * only right after a successful login, it shows a bind dialog when no car account id is bound
     * yet, or a rebind dialog naming the current account when one is. Any page other than the
     * login page is left alone.
     */
    @Override
    public final void handleBindingResult(BindingRequest bindingRequest) {
        LoginPresenter loginPresenter;
        AutoNodeFragment fragment = getTopFragment();
        if (fragment == null) {
            return;
        }
        // A progress dialog on top is removed first and the top fragment is read again, so the
        // checks below see the page under it.
        if (AutoNodeFragment.getCurrentFragment() instanceof ProgressDialogFragment) {
            fragment.hideKeyboardAndRemove();
            fragment = getTopFragment();
        }
        if (AutoNodeFragment.getCurrentFragment() instanceof AutoLoginFrament) {
            AutoLoginFrament autoLoginFrament = (AutoLoginFrament) fragment;
            LoginPresenter pagePresenter = (LoginPresenter) autoLoginFrament.getPresenter();
            if (pagePresenter.handler != null) {
                pagePresenter.handler.sendEmptyMessage(3);
            }
            // A null request means there is no binding to offer: the login is finished and the
            // binding presenter, if present, is told.
            if (bindingRequest == null) {
                pagePresenter.finishLogin();
                if (pagePresenter.bindingPresenter != null) {
                    pagePresenter.bindingPresenter.onLoginFinished();
                    return;
                }
                return;
            } else if (pagePresenter.loginSuccess) {
                loginPresenter = pagePresenter;
                if (loginPresenter.handler != null) {
                    loginPresenter.handler.sendEmptyMessage(3);
                }
                // The bind dialog is chosen when boundAutoId is null or empty, the rebind dialog
                // otherwise.
                if (bindingRequest.boundAutoId == null || TextUtils.isEmpty(bindingRequest.boundAutoId)) {
                    BindingDialogPresenter bindingDialogPresenter = loginPresenter.bindingPresenter;
                    String userName = bindingRequest.userName;
                    String template = AppContextHolder2.context.getString(R.string.tip_user_binding);
                    // The template receives userName for all three of its placeholders.
                    String subtitle = String.format(template, new Object[]{userName, userName, userName});
                    NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(bindingDialogPresenter.hostFragment.getActivity());
                    // Touching outside cannot close the dialog; closing goes through the buttons
                    // or through the before-dismiss listener given to the presenter.
                    builder.dismissOnTouch = false;
                    builder.setSubtitle(subtitle);
                    builder.setPositiveButton(R.string.auto_sure_user_binding, new BindConfirmListener(bindingDialogPresenter, bindingRequest)).setNegativeButton(R.string.auto_unsure_user_binding, new BindDeclineListener(bindingDialogPresenter));
                    builder.beforeDismissListener = new BindBackListener(bindingDialogPresenter);
                    AutoNodeFragment.createAlertDialog(builder);
                } else {
                    BindingDialogPresenter bindingDialogPresenter2 = loginPresenter.bindingPresenter;
                    String accountId = ((Account) ((ServiceRegistry) AppContextHolder2.context.getApplicationContext()).getService("account_service")).getAccountId();
                    Logger.d("[User].LoginView", "bingingAutoId = {?} currentAccountId = {?}", accountId);
                    String template = AppContextHolder2.context.getString(R.string.tip_have_user_binding);
                    Object[] formatArgs = {accountId};
                    String subtitle = String.format(template, formatArgs);
                    NodeAlertDialogFragment.Builder builder2 = new NodeAlertDialogFragment.Builder(bindingDialogPresenter2.hostFragment.getActivity());
                    builder2.dismissOnTouch = false;
                    builder2.setSubtitle(subtitle);
                    builder2.setPositiveButton(R.string.auto_have_sure_user_binding, new RebindConfirmListener(bindingDialogPresenter2, bindingRequest)).setNegativeButton(R.string.auto_have_unsure_user_binding, new RebindDeclineListener(bindingDialogPresenter2));
                    builder2.beforeDismissListener = new RebindBackListener(bindingDialogPresenter2);
                    AutoNodeFragment.createAlertDialog(builder2);
                }
                // Cleared after either dialog, so a later call without a new login returns early
                // at the check above.
                loginPresenter.loginSuccess = false;
            } else {
                return;
            }
        }
    }

    @Override
    public final void addFavoriteListener(IModuleUserService.FavoriteListener listener) {
        this.favoriteListeners.add(listener);
    }

    @Override
    public final void removeFavoriteListener(IModuleUserService.FavoriteListener listener) {
        this.favoriteListeners.remove(listener);
    }

    @Override
    public final Set<IModuleUserService.FavoriteListener> getFavoriteListeners() {
        return this.favoriteListeners;
    }

    /**
     * Loads favourites in doBackground through MapSelectionManager. onFinished then keeps the
     * first 20, refreshes each through FavoriteBLManager and sends them as one JSON array in a
     * FavoriteListEvent. An empty list sends nothing, and a failure while building or sending is
     * only printed.
     */
    @Override
    public final void broadcastFavoriteList() {
        Location location = ((Locator) ((ServiceRegistry) AppContextHolder2.context).getService("locator_service")).getLatestLocation();
        ThreadUtils.execute(new Task() {
            @Override
            public final void onFinished(Object obj) {
                List list = (List) obj;
                if (ModuleUserServiceImpl.this.favoritePois == null) {
                    ModuleUserServiceImpl.this.favoritePois = new ArrayList<>();
                }
                // The field list is emptied before refilling, so favourites from an earlier
                // broadcast never mix with the new ones.
                ModuleUserServiceImpl.this.favoritePois.clear();
                FavoriteSyncHelper.prepare();
                int i = 0;
                for (Object item : list) {
                    // Caps the broadcast at 20 entries: a list of 35 favourites sends indices 0 to
                    // 19.
                    if (i >= 20) {
                        break;
                    }
                    FavoriteBLManager.getInstance();
                    FavoritePOI favoritePOI = FavoriteBLManager.refreshFavorite((FavoritePOI) item);
                    ModuleUserServiceImpl.this.favoritePois.add(favoritePOI);
                    i++;
                }
                List<FavoritePOI> favorites = ModuleUserServiceImpl.this.favoritePois;
                if (favorites != null && favorites.size() > 0) {
                    try {
                        JSONArray favoritesJson = new JSONArray();
                        // Distances are measured from the centre of the top fragment's map at
                        // sending time; a missing top fragment throws here and is caught below, so
                        // nothing is sent.
                        GeoPoint center = ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.context).getService("fragment_manager_service")).getTopFragment().getDelegate().getMapController().getCenter();
                        for (int index = 0; index < favorites.size(); index++) {
                            FavoritePOI favorite = favorites.get(index);
                            String distance = DistanceFormatter.formatDistance(DistanceFormatter.calculateDistance(center, favorite.getPoint()));
                            double latitude = favorite.getPoint().getLatitude();
                            double longitude = favorite.getPoint().getLongitude();
                            // The user's custom name wins; an empty or null custom name falls back
                            // to the POI name.
                            String customName = TextUtils.isEmpty(favorite.getCustomName()) ? favorite.getName() : favorite.getCustomName();
                            JSONObject favoriteJson = new JSONObject();
                            favoriteJson.put("poiId", favorite.getId());
                            favoriteJson.put("name", customName);
                            favoriteJson.put("addr", favorite.getAddr());
                            favoriteJson.put("extra_poitype", favorite.getType());
                            favoriteJson.put("latitude", latitude);
                            favoriteJson.put("longitude", longitude);
                            favoriteJson.put("phone", favorite.getPhone());
                            favoriteJson.put("distance", distance);
                            favoritesJson.put(favoriteJson);
                        }
                        FavoriteListEvent favoriteListEvent = new FavoriteListEvent();
                        favoriteListEvent.json = favoritesJson.toString();
                        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).sendBroadcast(favoriteListEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public final Object doBackground() throws Exception {
                FavoriteSyncHelper.prepare();
                FavoriteBLManager.getInstance();
                return MapSelectionManager.getInstance().getFavorites();
            }

            @Override
            public final void onError(Throwable th, boolean z) {
            }

            @Override
            public final void onCancelled(Task.CancelledException cancelledException) {
                super.onCancelled(cancelledException);
            }
        });
    }

    /**
     * Resets the map to its base state unless a navigation is running. Type 3 then starts login
     * with loginFrom 2 and request code 10001; type 4 logs a statistics event and opens the
     * binding page. Both carry the request in the bundle under carbindingUser. Other types, or no
     * top fragment, open nothing.
     */
    private static void openCarBindingPage(BindingRequest bindingRequest, int pageType) {
        ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.context;
        if (!((DriveService) serviceRegistry.getService("module_service_drive")).isInNavigation()) {
            resetMapFragment();
        }
        AutoNodeFragment fragment = ((IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service")).getTopFragment();
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        nodeFragmentBundle.putObject("carbindingUser", bindingRequest);
        if (fragment == null) {
            return;
        }
        if (pageType == 3) {
            nodeFragmentBundle.putInt("loginFrom", 2);
            ((Account) fragment.getServiceByName("account_service")).startLogin(fragment.getHostContext(), nodeFragmentBundle, 10001);
        } else if (pageType == 4) {
            HashMap params = new HashMap<>();
            params.put("pageFrom", "2");
            StatisticsLogger2.logEvent("P00121", "B001", params);
            AutoNodeFragment.openFragment(UserBindingFrament.class, nodeFragmentBundle);
        }
    }

    /**
     * Resets the map first, then opens a page by number: 0 is the favourites list flagged for
     * going home, 1 flagged for the company, 2 the plain list, 3 login and 4 binding; any other
     * number opens nothing. A top fragment must exist after the reset, since its map centre is
     * read before the switch. Always returns false.
     */
    @Override
    public final boolean openUserPage(int page) {
        resetMapFragment();
        AutoNodeFragment fragment = ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.context).getService("fragment_manager_service")).getTopFragment();
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        GeoPoint center = fragment.getDelegate().getMapController().getCenter();
        // The my-location POI sits at the map centre and is named with the my_location string;
        // pages 0 and 1 pass it under poi.
        POI myLocation = PoiFactory.createNamedPoi(AppContextHolder2.context.getResources().getString(R.string.my_location), center);
        switch (page) {
            case 0:
                FavoriteBLManager.getInstance();
                FavoriteBLManager.getHome();
                nodeFragmentBundle.putObject("poi", myLocation);
                nodeFragmentBundle.putBoolean("widget_gohome_extra", true);
                AutoNodeFragment.openFragment(FavoriteListFragment.class, nodeFragmentBundle);
                break;
            case 1:
                FavoriteBLManager.getInstance();
                FavoriteBLManager.getCompany();
                nodeFragmentBundle.putObject("poi", myLocation);
                nodeFragmentBundle.putBoolean("widget_gocompany_extra", true);
                AutoNodeFragment.openFragment(FavoriteListFragment.class, nodeFragmentBundle);
                break;
            // Page 2 passes a fresh bundle holding only a new centre POI, without any extra flag.
            case 2:
                POI centerPoi = PoiFactory.createNamedPoi(AppContextHolder2.context.getResources().getString(R.string.my_location), center);
                NodeFragmentBundle centerBundle = new NodeFragmentBundle();
                centerBundle.putObject("poi", centerPoi);
                AutoNodeFragment.openFragment(FavoriteListFragment.class, centerBundle);
                break;
            case 3:
                nodeFragmentBundle.putInt("loginFrom", 2);
                AutoNodeFragment.openFragment(AutoLoginFrament.class, nodeFragmentBundle);
                break;
            case 4:
                AutoNodeFragment.openFragment(UserBindingFrament.class, null);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Type 1 gives home and 2 gives company; any other type, or a sync manager that is not yet up,
     * gives null.
     */
    @Override
    public final POI getCommonPoi(int type) {
        if (MapSelectionManager.getInstance().isSyncManagerInit()) {
            switch (type) {
                case 1:
                    FavoriteBLManager.getInstance();
                    return FavoriteBLManager.getHome();
                case 2:
                    FavoriteBLManager.getInstance();
                    return FavoriteBLManager.getCompany();
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Stores a home (type 1) or company (any other type) place and returns the car info store's
     * update code, 0 meaning success, or -1 when the sync manager is not up. It is synchronized on
     * this, the same monitor ensureSyncManagerInit holds while waiting, so a save never overlaps
     * that wait. Old entries are deleted and their overlays detached before the new one is written
     * and drawn.
     */
    private synchronized int saveFavoritePoi(String name, double latitude, double longitude, double entranceLatitude, double entranceLongitude, String address, int type, int coordinateType, String poiId, String poiType) {
        int result = -1;
        if (!MapSelectionManager.getInstance().isSyncManagerInit()) {
            return -1;
        }
        // A missing top fragment is only logged; the save goes on and the overlay steps get a null
        // view.
        AutoNodeFragment topFragment = getTopFragment();
        if (topFragment == null) {
            Logger.e("ModuleUserServiceImpl", "fragment is null", new NullPointerException(), new Object[0]);
        }
        POI poi = PoiFactory.createPoi();
        poi.getPoint().setLonLat(longitude, latitude);
        poi.setName(name);
        poi.setAddr(address);
        poi.setId(poiId);
        poi.setType(poiType);
        // An entrance is kept only when both values are non-zero. Example: 39.9 and 0.0 give a
        // null list, so no entrance is stored; 39.9 and 116.4 give one entrance point.
        ArrayList<GeoPoint> entrances = (entranceLatitude == 0.0d || entranceLongitude == 0.0d) ? null : new ArrayList<GeoPoint>();
        if (entrances != null) {
            GeoPoint geoPoint = new GeoPoint();
            geoPoint.setLonLat(entranceLongitude, entranceLatitude);
            entrances.add(geoPoint);
        }
        poi.setEntranceList(entrances);
        // With coordinateType 1 the point, built as longitude x and latitude y, is replaced by
        // Wgs84ToGcj02Converter's result; other types are stored as given. The entrance point is
        // not converted.
        if (coordinateType == 1) {
            poi.setPoint(Wgs84ToGcj02Converter.convert(poi.getPoint().x, poi.getPoint().y));
        }
        FavoriteBLManager.getInstance();
        // Deleting any favourite equal to the new point first keeps the same place from existing
        // both as a plain favourite and as home or company.
        FavoriteBLManager.deleteFavorite(poi);
        MapView delegate = topFragment != null ? topFragment.getDelegate() : null;
        ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.context;
        FavoriteOverlayBLManager.getInstance();
        FavoriteOverlayBLManager.detachFavoriteOverlay(delegate, poi);
        if (type == 1) {
            FavoriteBLManager.getInstance();
            // Only one home is kept: the previous one is deleted and its overlay removed before
            // the new one is stored.
            POI home = FavoriteBLManager.getHome();
            if (home != null) {
                FavoriteBLManager.getInstance();
                FavoriteBLManager.deleteFavorite(home);
                FavoriteOverlayBLManager.getInstance();
                FavoriteOverlayBLManager.detachFavoriteOverlay(delegate, home);
            }
            FavoriteBLManager.getInstance();
            // The POI is viewed as a FavoritePOI so the common name can be set; the car info store
            // saves it, and its return code becomes the result.
            FavoritePOI homePoi = poi.as(FavoritePOI.class);
            homePoi.setCommonName(serviceRegistry.getApplicationContext().getString(R.string.home));
            result = ((IModuleUserService) serviceRegistry.getService("module_service_user")).getCarInfoProvider().updateCommonFavorite(homePoi);
            // The top fragment is read again here, and the overlay is drawn only when it has a map
            // view.
            AutoNodeFragment currentFragment = ((IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service")).getTopFragment();
            MapView topMapView = currentFragment != null ? currentFragment.getDelegate() : null;
            if (topMapView != null) {
                FavoriteOverlayBLManager.getInstance().saveAndAddFavorite(topMapView, homePoi);
            }
            // Only a 0 result sends the FAV_HOME_CHANGE state and notifies FavoriteBLManager with
            // kind 1; the company branch uses FAV_COMPANY_CHANGE and kind 2.
            if (result == 0) {
                AutoStateBroadcast autoStateBroadcast = new AutoStateBroadcast();
                autoStateBroadcast.state = AmapAutoState.FAV_HOME_CHANGE;
                ((ModuleServiceAdapter) serviceRegistry.getService("module_service_adapter")).sendBroadcast(autoStateBroadcast);
                FavoriteBLManager.notifyCommonPoiChanged(poi, serviceRegistry, 1);
            }
        } else {
            FavoriteBLManager.getInstance();
            POI company = FavoriteBLManager.getCompany();
            if (company != null) {
                FavoriteBLManager.getInstance();
                FavoriteBLManager.deleteFavorite(company);
                FavoriteOverlayBLManager.getInstance();
                FavoriteOverlayBLManager.detachFavoriteOverlay(delegate, company);
            }
            FavoriteBLManager.getInstance();
            FavoritePOI companyPoi = poi.as(FavoritePOI.class);
            companyPoi.setCommonName(serviceRegistry.getApplicationContext().getString(R.string.company));
            result = ((IModuleUserService) serviceRegistry.getService("module_service_user")).getCarInfoProvider().updateCommonFavorite(companyPoi);
            AutoNodeFragment currentFragment = ((IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service")).getTopFragment();
            MapView topMapView = currentFragment != null ? currentFragment.getDelegate() : null;
            if (topMapView != null) {
                FavoriteOverlayBLManager.getInstance().saveAndAddFavorite(topMapView, companyPoi);
            }
            if (result == 0) {
                AutoStateBroadcast autoStateBroadcast = new AutoStateBroadcast();
                autoStateBroadcast.state = AmapAutoState.FAV_COMPANY_CHANGE;
                ((ModuleServiceAdapter) serviceRegistry.getService("module_service_adapter")).sendBroadcast(autoStateBroadcast);
                FavoriteBLManager.notifyCommonPoiChanged(poi, serviceRegistry, 2);
            }
        }
        // This event goes out after every save attempt that got past the init check: result 0 maps
        // to 0 and any other code to 1.
        CommonPoiEvent commonPoiEvent = new CommonPoiEvent();
        commonPoiEvent.type = type;
        commonPoiEvent.result = result == 0 ? 0 : 1;
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).sendBroadcast(commonPoiEvent);
        // The basemap module also gets event 10058 with the saved type in EXTRA_TYPE.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", 10058);
        bundle.putInt("EXTRA_TYPE", type);
        ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_basemap")).dispatchEvent(bundle);
        return result;
    }

    /**
     * Pops one back stack entry and resets the basemap state; with no top fragment it does
     * neither.
     */
    private static void resetMapFragment() {
        if (getTopFragment() == null) {
            return;
        }
        AutoNodeFragment.popBackStack();
        ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_basemap")).resetMapState();
    }

    private static AutoNodeFragment getTopFragment() {
        return ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.context).getService("fragment_manager_service")).getTopFragment();
    }

    @Override
    public final void openSmartService(@NonNull ServiceRegistry serviceRegistry, @Nullable NodeFragmentBundle nodeFragmentBundle) {
        ((IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service")).openFragment(SmartServiceFragment.class, nodeFragmentBundle, -1);
    }

    @Override
    public final int getCruisePolicy() {
        return CruisePolicyUtil.getCruisePolicy();
    }

    @Override
    public final String getCarPlate() {
        return getPlateNumber();
    }

    /**
     * Opens the car info page from outside with startFragment and no request code;
     * openCarInfoEditForResult sends the same four bundle keys but opens with a request code.
     */
    @Override
    public final void openCarInfoEdit(ServiceRegistry serviceRegistry, String plateNumber, String fromPage, String inputHint) {
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        nodeFragmentBundle.putString("bundle_key_car_plate_number", plateNumber);
        nodeFragmentBundle.putBoolean("bundle_key_from_external", true);
        nodeFragmentBundle.putString("bundle_key_from_page", fromPage);
        nodeFragmentBundle.putString("input_hint", inputHint);
        ((IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service")).startFragment(CarInfoEditFragment.class, nodeFragmentBundle);
    }

    @Override
    public final void openCarInfoEditForResult(ServiceRegistry serviceRegistry, String plateNumber, String fromPage, String inputHint, int requestCode) {
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        nodeFragmentBundle.putString("bundle_key_car_plate_number", plateNumber);
        nodeFragmentBundle.putBoolean("bundle_key_from_external", true);
        nodeFragmentBundle.putString("bundle_key_from_page", fromPage);
        nodeFragmentBundle.putString("input_hint", inputHint);
        ((IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service")).openFragment(CarInfoEditFragment.class, nodeFragmentBundle, requestCode);
    }

    /** Same as openCarInfoEditForResult: the car plate is edited on the car information page. */
    @Override
    public final void openCarPlateSetting(ServiceRegistry serviceRegistry, String plateNumber, String fromPage, String inputHint, int requestCode) {
        openCarInfoEditForResult(serviceRegistry, plateNumber, fromPage, inputHint, requestCode);
    }

    @Override
    public final void openMessageCenter(ServiceRegistry serviceRegistry) {
        ((IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service")).startFragment(MsgCenterFragment.class, null);
    }

    @Override
    public final void openFavoriteList(ServiceRegistry serviceRegistry, NodeFragmentBundle nodeFragmentBundle) {
        ((IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service")).startFragment(FavoriteListFragment.class, nodeFragmentBundle);
    }

    @Override
    public final void openSettings(ServiceRegistry serviceRegistry) {
        ((IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service")).openFragment(SettingsMainFragment.class, null, -1);
    }

    @Override
    public final void requestAppUpdate(Context context, String type) {
        AutoAppUpdateManager.getInstance().requestUpdate(context, type);
    }

    @Override
    public final void openRemoteControl() {
        RemoteControlManager.getInstance().startRemoteControlFragment(18);
    }

    @Override
    public final void registerBtListener() {
        BtConnectManager.Holder.getInstance().addListener(this);
    }

    /**
     * The contains check keeps each listener in the list at most once, so notifyCruiseReportState
     * calls it once per report.
     */
    @Override
    public final void addCruiseReportListener(CruiseReportListener cruiseReportListener) {
        if (!this.cruiseReportListeners.contains(cruiseReportListener)) {
            this.cruiseReportListeners.add(cruiseReportListener);
        }
    }

    @Override
    public final void removeCruiseReportListener(CruiseReportListener cruiseReportListener) {
        if (this.cruiseReportListeners.contains(cruiseReportListener)) {
            this.cruiseReportListeners.remove(cruiseReportListener);
        }
    }

    @Override
    public final String getRemotePhoneName() {
        return RemoteControlManager.getInstance().phoneName;
    }

    @Override
    public final boolean isRemotePhoneConnected() {
        return RemoteControlManager.getInstance().phoneConnected;
    }

    @Override
    public final void openRemoteControlHome() {
        RemoteControlManager.getInstance().startRemoteControlFragment(16);
    }

    /**
     * Reads the hasNewVersion flag from the appUpdateInfo preferences. If the flag is set but
     * AutoAppUpdateManager says the running version code, channel id and build number already
     * match, the flag is cleared with commit and false is returned. Later calls then read false
     * straight from the preferences.
     */
    @Override
    public final boolean hasNewVersion() {
        SharedPreferences sharedPreferences = AppContextHolder2.context.getSharedPreferences("appUpdateInfo", Context.MODE_PRIVATE);
        boolean hasNewVersion = sharedPreferences.getBoolean("hasNewVersion", false);
        if (hasNewVersion && AutoAppUpdateManager.isCurrentVersion("" + AppVersionInfo.getVersionCode(), ChannelIdProvider.getChannelId(), AppVersionInfo.getBuildNumber())) {
            sharedPreferences.edit().putBoolean("hasNewVersion", false).commit();
            hasNewVersion = false;
        }
        return hasNewVersion;
    }

    /**
     * True only when an update record exists and its status is DOWNLOAD_LOADING; a missing record
     * gives false.
     */
    @Override
    public final boolean isAppDownloading() {
        AutoAppUpdateManager instance = AutoAppUpdateManager.getInstance();
        UpdateAppDto apkUpdateTask = instance.getUpdateAppDto();
        return apkUpdateTask != null && apkUpdateTask.getCurrentStatus() == AutoAppUpdateManager.EDownLoadStatus.DOWNLOAD_LOADING;
    }

    /**
     * When the data matches the update info, a download still running is paused; the match result
     * is returned either way.
     */
    @Override
    public final boolean checkUpdateInfo(byte[] data) {
        AutoAppUpdateManager instance = AutoAppUpdateManager.getInstance();
        boolean matched = AutoAppUpdateManager.matchesUpdateInfo(data);
        if (matched) {
            UpdateAppDto apkUpdateTask = instance.getUpdateAppDto();
            if (apkUpdateTask != null && apkUpdateTask.getCurrentStatus() == AutoAppUpdateManager.EDownLoadStatus.DOWNLOAD_LOADING) {
                instance.doPauseDownLoadFile();
            }
        }
        return matched;
    }

    /**
     * Turns a supplied package into the finished download. The data is parsed into an
     * ApkUpdateTask, and the file at its apkPath is renamed into the download folder under the
     * manager's finish name. Other files in that folder are then deleted before ApkFileReadyAction
     * runs with the callback and the renamed file. Any exception, including a failed parse,
     * reports null.
     */
    @Override
    public final void prepareUpdateApk(byte[] data, ApkUpdateCallback apkUpdateCallback) {
        AutoAppUpdateManager instance = AutoAppUpdateManager.getInstance();
        ApkUpdateTask apkUpdateTask = new ApkUpdateTask();
        try {
            apkUpdateTask.parser(data);
            String apkPath = apkUpdateTask.apkPath;
            File apkFile = new File(apkPath);
            Logger.d("#Auto001-34574/10970011", "jdoe getDownLoadApkSavePath == {?}", FileUtil2.getDownloadApkSavePath());
            Logger.d("#Auto001-34574/10970011", "jdoe getFinishName == {?}", AutoAppUpdateManager.getFinishName(apkUpdateTask));
            File apkFileTemp = new File(FileUtil2.getDownloadApkSavePath() + AutoAppUpdateManager.getFinishName(apkUpdateTask));
            // Any file already holding the finish name is deleted first, so the rename below has a
            // free target.
            ApkFileUtil.deleteFile(apkFileTemp, false);
            Logger.d("#Auto001-34574/10970011", "jdoe apkFile name == {?}", apkFile.getName());
            Logger.d("#Auto001-34574/10970011", "jdoe apkFileTemp name == {?}", apkFileTemp.getName());
            // A failed rename reports null and stops.
            if (!apkFile.renameTo(apkFileTemp)) {
                Logger.d("#Auto001-34574/10970011", "jdoe apkFile.renameTo(apkFileTemp) false");
                Logger.d("#Auto001-34574/10970011", "jdoe apkFile.renameTo(apkFileTemp) false return null");
                apkUpdateCallback.onResult(null);
                return;
            }
            // If the folder cannot be listed the method returns here without calling the callback.
            File[] files = FileUtil2.listFiles(FileUtil2.getDownloadApkSavePath());
            if (files == null) {
                return;
            }
            // With one file or none, the folder holds only the renamed package, so it is reported
            // at once without any deletion.
            if (files.length <= 1) {
                apkUpdateCallback.onResult(apkFileTemp);
                return;
            }
            // The version, channel (autodiv), build and file name of the earlier finished download
            // come from the manager's preferences; an empty file name means none is recorded.
            String savedAppVer = instance.preferences.getString("app_appver", "");
            String savedAutoDiv = instance.preferences.getString("app_autodiv", "");
            String savedBuild = instance.preferences.getString("app_build", "");
            String savedFinishFile = instance.preferences.getString("app_finishfile", "");
            File finishedFile = new File(FileUtil2.getDownloadApkSavePath() + savedFinishFile);
            ArrayList<File> obsoleteFiles = new ArrayList<>();
            // Every file other than the new package is marked for deletion, except the recorded
            // finished file when one is recorded.
            for (File file : files) {
                if (file != null && !file.getName().equals(apkFileTemp.getName())) {
                    if (TextUtils.isEmpty(savedFinishFile)) {
                        obsoleteFiles.add(file);
                    } else if (!file.getName().equals(finishedFile.getName())) {
                        obsoleteFiles.add(file);
                    }
                }
            }
            // With no finished file recorded, all other files are deleted and the new package is
            // kept.
            if (TextUtils.isEmpty(savedFinishFile)) {
                ApkFileUtil.deleteFiles(obsoleteFiles, new ApkFileReadyAction(instance, apkUpdateCallback, apkFileTemp));
                return;
            }
            int versionCompare = ApkFileUtil.compareVersion(savedAppVer, apkUpdateTask.appVersion);
            // Channel values are compared from their fifth character on; a value shorter than four
            // characters makes substring throw, which ends in the null report.
            int autoDivCompare = ApkFileUtil.compareVersion(savedAutoDiv.substring(4), apkUpdateTask.autoDiv.substring(4));
            int buildCompare = ApkFileUtil.compareVersion(savedBuild, apkUpdateTask.build);
            // 依次比较版本号、渠道号、构建号，决定是否一并删除已保存的安装包
            boolean deleteFinished = versionCompare == 1;
            // The recorded file is deleted too when compareVersion gives 1 for the app version, or
            // the versions tie and the channel gives 1, or both tie and the build gives 1.
            // Example: versions 0, channel 0, build 1 marks it; versions 0 and channel -1 keep it.
            if (!deleteFinished && versionCompare == 0 && autoDivCompare == 1) {
                deleteFinished = true;
            }
            if (!deleteFinished && versionCompare == 0 && autoDivCompare == 0 && buildCompare == 1) {
                deleteFinished = true;
            }
            if (deleteFinished) {
                obsoleteFiles.add(finishedFile);
            }
            ApkFileUtil.deleteFiles(obsoleteFiles, new ApkFileReadyAction(instance, apkUpdateCallback, apkFileTemp));
        } catch (Exception e) {
            apkUpdateCallback.onResult(null);
        }
    }

    @Override
    public final void deleteApkFile(File file) {
        ApkFileUtil.removeFile(file);
    }

    /**
     * This and the setting accessors below only delegate to settingsStore; this class keeps no
     * copy of any setting.
     */
    @Override
    public final void setSettingText(String text) {
        settingsStore.setSettingText(text);
    }

    @Override
    public final String getSettingText() {
        return settingsStore.getSettingText();
    }

    /**
     * Writes the plate under key 5 and the avoid-limit flag as 1 or 0 under key 4 of
     * carInfoManager, the keys getPlateNumber and isAvoidLimitEnabled read. It then passes the
     * whole model to the car info service; if that service is missing, only the two local values
     * change and an error is logged.
     */
    @Override
    public final void setCarInfo(CarInfoModel carInfoModel) {
        this.carInfoManager.putStringValue(5, carInfoModel.plateNumber);
        this.carInfoManager.putIntValue(4, carInfoModel.avoidLimit ? 1 : 0);
        CarInfoService carInfoService = this.carInfoManager.carInfoService;
        if (carInfoService == null) {
            Logger.e("ModuleUserServiceImpl", "carInfoService is null", new NullPointerException("carInfoService is null"), new Object[0]);
        } else {
            carInfoService.updateCarInfo(carInfoModel);
        }
    }

    /**
     * Any stored value other than 1 counts as off.
     */
    @Override
    public final boolean isAvoidLimitEnabled() {
        return this.carInfoManager.getIntValue(4) == 1;
    }

    @Override
    public final String getPlateNumber() {
        return this.carInfoManager.getStringValue(5);
    }

    @Override
    public final void setSettingMode(int mode) {
        settingsStore.setSettingMode(mode);
    }

    @Override
    public final int getSettingMode() {
        return settingsStore.getSettingMode();
    }

    @Override
    public final void setSettingLevel(int level) {
        settingsStore.setSettingLevel(level);
    }

    @Override
    public final int getSettingLevel() {
        return settingsStore.getSettingLevel();
    }

    @Override
    public final boolean isSettingActive() {
        return settingsStore.isSettingActive();
    }

    @Override
    public final void setSettingSwitch(boolean on) {
        settingsStore.setSettingSwitch(on);
    }

    @Override
    public final boolean isSettingVisible() {
        return settingsStore.isSettingVisible();
    }

    @Override
    public final void setSettingVisible(boolean visible) {
        settingsStore.setSettingVisible(visible);
    }

    @Override
    public final int getSettingType() {
        return settingsStore.getSettingType();
    }

    @Override
    public final void setSettingType(int type) {
        settingsStore.setSettingType(type);
    }

    @Override
    public final int getSettingIndex() {
        return settingsStore.getSettingIndex();
    }

    @Override
    public final void setSettingIndex(int index) {
        settingsStore.setSettingIndex(index);
    }

    @Override
    public final int getNightModePolicy() {
        return settingsStore.getNightModePolicy();
    }

    @Override
    public final boolean isSettingChecked() {
        return settingsStore.isSettingChecked();
    }

    @Override
    public final boolean isSettingSelected() {
        return settingsStore.isSettingSelected();
    }

    @Override
    public final boolean isSettingSwitchOn() {
        return settingsStore.isSettingSwitchOn();
    }

    @Override
    public final void setSettingItems(String[] items) {
        settingsStore.setSettingItems(items);
    }

    @Override
    public final String[] getSettingItems() {
        return settingsStore.getSettingItems();
    }

    @Override
    public final void setSettingExtras(String[] extras) {
        settingsStore.setSettingExtras(extras);
    }

    @Override
    public final String[] getSettingExtras() {
        return settingsStore.getSettingExtras();
    }

    @Override
    public final void setSettingSize(int size) {
        settingsStore.setSettingSize(size);
    }

    @Override
    public final int getSettingSize() {
        return settingsStore.getSettingSize();
    }

    @Override
    public final void setSettingHighlighted(boolean highlighted) {
        settingsStore.setSettingHighlighted(highlighted);
    }

    @Override
    public final boolean isSettingHighlighted() {
        return settingsStore.isSettingHighlighted();
    }

    @Override
    public final boolean isSettingLocked() {
        return settingsStore.isSettingLocked();
    }

    @Override
    public final boolean isSettingPinned() {
        return settingsStore.isSettingPinned();
    }

    @Override
    public final void setSettingPinned(boolean pinned) {
        settingsStore.setSettingPinned(pinned);
    }

    @Override
    public final void restoreSettings() {
        settingsStore.restoreSettings();
    }

    @Override
    public final void applySettings(Activity activity, boolean fullScreen) {
        settingsStore.applySettings(activity, fullScreen);
    }

    @Override
    public final boolean isSettingReady() {
        return settingsStore.isSettingReady();
    }

    /**
     * Only refreshes the settings page when it is on top, by opening it again with
     * KEY_IS_CHANGE_TTS; on any other page nothing happens.
     */
    @Override
    public final void notifyTtsChanged() {
        if (((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.context).getService("fragment_manager_service")).getTopFragment() instanceof SettingsMainFragment) {
            NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
            nodeFragmentBundle.putBoolean("KEY_IS_CHANGE_TTS", true);
            AutoNodeFragment.openFragment(SettingsMainFragment.class, nodeFragmentBundle);
        }
    }

    /**
     * Maps mode 1 to policy 17, 2 to 18 and anything else to 16. The map is restyled only when the
     * user service is registered, the policy differs from the stored one and a top fragment
     * exists; the settings page refresh below runs in every case. Example: mode 2 while 18 is
     * stored skips the restyle, yet a settings page on top is still reopened.
     */
    @Override
    public final void setDayNightMode(int mode) {
        int policy;
        if (1 == mode) {
            policy = 17;
        } else {
            policy = 2 == mode ? 18 : 16;
        }
        NightModeManager instance = NightModeManager.getInstance();
        AutoNodeFragment fragment = ((FragmentManagerService) ((ServiceRegistry) AppContextHolder2.context).getService("fragment_manager_service")).getTopFragment();
        IModuleUserService iModuleUserService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_user");
        if (!(iModuleUserService == null || policy == iModuleUserService.getNightModePolicy() || fragment == null)) {
            // The policy is set before resolveMode runs, and the resolved style is applied with
            // the map's current view type.
            NightModeManager.getInstance().setPolicy(NightModeManager.NightModePolicy.forValue(policy), false);
            int resolvedMode = instance.resolveMode(policy);
            MapView mapView = fragment.getDelegate();
            int viewType = fragment.getDelegate().getViewType();
            fragment.getServiceByName("module_service_user");
            mapView.setMapStyle(resolvedMode, viewType, 0);
        }
        AutoNodeFragment topFragment = ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.context).getService("fragment_manager_service")).getTopFragment();
        if (topFragment != null && (topFragment instanceof SettingsMainFragment)) {
            NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
            nodeFragmentBundle.putBoolean("key_is_change_day_night_model", true);
            AutoNodeFragment.openFragment(SettingsMainFragment.class, nodeFragmentBundle);
        }
    }

    /**
     * Switches the cruise reports: type 0 sets traffic, camera and safety together, 1 camera only,
     * 2 traffic only, 3 safety only, and other types none. Nothing happens before the sync manager
     * is up. Afterwards the settings page is refreshed if on top, or the background helper
     * otherwise, and the drive service gets the policy from CruisePolicyUtil.
     */
    @Override
    public final void setTrafficDog(int type, boolean on) {
        if (!MapSelectionManager.getInstance().isSyncManagerInit()) {
            Logger.d("mxr", "setTrafficDog syncManagerInit false!!!", new Object[0]);
            return;
        }
        switch (type) {
            case 0:
                settingsStore.setCruiseTrafficReport(on);
                settingsStore.setCruiseCameraReport(on);
                settingsStore.setCruiseSafetyReport(on);
                break;
            case 1:
                settingsStore.setCruiseCameraReport(on);
                break;
            case 2:
                settingsStore.setCruiseTrafficReport(on);
                break;
            case 3:
                settingsStore.setCruiseSafetyReport(on);
                break;
            default:
                break;
        }
        final AutoNodeFragment topFragment = ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.context).getService("fragment_manager_service")).getTopFragment();
        if (topFragment instanceof SettingsMainFragment) {
            // The settings page is reopened with key_is_change_traffic_dog through
            // ThreadUtils.runOnUiThread, using the top fragment captured as a final local.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (topFragment != null) {
                        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
                        nodeFragmentBundle.putBoolean("key_is_change_traffic_dog", true);
                        AutoNodeFragment.openFragment(SettingsMainFragment.class, nodeFragmentBundle);
                        return;
                    }
                    Logger.d("mxr", "setCruiseReportPolicy fragment == null", new Object[0]);
                }
            });
        } else {
            MapBackgroundDogHelper.refresh();
        }
        ((DriveService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_drive")).updateCruisePolicy(CruisePolicyUtil.getCruisePolicy());
    }

    /**
     * Packs the three switches into bits, camera 1, traffic 2 and safety 4, and gives 0 before the
     * sync manager is up. Each bit is toggled at most once, starting from clear, so XOR works as
     * OR. Example: camera off, traffic on, safety on gives 0, then 2, then 6.
     */
    @Override
    public final int getCruiseReportPolicy() {
        if (!MapSelectionManager.getInstance().isSyncManagerInit()) {
            Logger.d("mxr", "getCruiseReportPolicy syncManagerInit false!!!", new Object[0]);
            return 0;
        }
        int policy = settingsStore.isCruiseCameraReportOn() ? 1 : 0;
        if (settingsStore.isCruiseTrafficReportOn()) {
            policy ^= 2;
        }
        return settingsStore.isCruiseSafetyReportOn() ? policy ^ 4 : policy;
    }

    @Override
    public final void postTrafficDogEvent(boolean on) {
        EventBus.getDefault().post(new TrafficDogEvent(on));
    }

    @Override
    public final boolean isCruiseTrafficReportOn() {
        return settingsStore.isCruiseTrafficReportOn();
    }

    @Override
    public final boolean isCruiseCameraReportOn() {
        return settingsStore.isCruiseCameraReportOn();
    }

    @Override
    public final boolean isCruiseSafetyReportOn() {
        return settingsStore.isCruiseSafetyReportOn();
    }

    /**
     * An unset preference falls back to adapter boolean 15123, so the effective default comes from
     * the adapter.
     */
    @Override
    public final boolean isBackgroundMapDogEnabled() {
        MapSharePreference mapSharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        boolean defaultValue = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getBooleanValue(15123);
        return mapSharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.background_mapdog, defaultValue);
    }

    /**
     * Writes only when the value differs from the effective one. Example: an unset preference with
     * adapter default true and enabled true writes nothing, so the value keeps following the
     * default. The helper is refreshed in every case.
     */
    @Override
    public final void setBackgroundMapDogEnabled(boolean enabled) {
        MapSharePreference mapSharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        boolean defaultValue = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getBooleanValue(15123);
        if (mapSharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.background_mapdog, defaultValue) != enabled) {
            mapSharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.background_mapdog, enabled);
        }
        MapBackgroundDogHelper.refresh();
    }

    /**
     * Resets all settings unless the top page is a navigation or route page, or a dialog lying
     * directly over one. Those cases return false, with an unsupported-operation toast unless
     * AppState.silentMode is on. Otherwise it returns true after a reset toast. A top fragment
     * must exist.
     */
    @Override
    public final boolean resetAllSettings() {
        ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.context;
        IFragmentContainerManager iFragmentContainerManager = (IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service");
        IModuleMapService iModuleMapService = (IModuleMapService) serviceRegistry.getService("module_service_basemap");
        AutoNodeFragment fragment = iFragmentContainerManager.getTopFragment();
        AutoActivity fragmentContainer = fragment.getFragmentContainer();
        AutoNodeFragment previousFragment = null;
        if (fragmentContainer != null) {
            // The page under the top is the second-to-last entry of the container's fragment
            // stack; with no container or fewer than two pages it stays null.
            ArrayList<NodeFragment> fragments = fragmentContainer.getFragmentContainerManager().getFragmentStack();
            if (fragments != null && fragments.size() >= 2) {
                previousFragment = (AutoNodeFragment) fragments.get(fragments.size() - 2);
            }
        }
        DriveService driveService = (DriveService) serviceRegistry.getService("module_service_drive");
        if (!driveService.isNaviFragment(fragment) && !driveService.isRouteFragment(fragment)) {
            if ((fragment instanceof DialogFragment) && (driveService.isNaviFragment(previousFragment) || driveService.isRouteFragment(previousFragment))) {
                if (!AppState.silentMode) {
                    ToastUtil.showToastRes(R.string.user_unsupport_operation);
                }
                return false;
            }
            if (!AppState.silentMode) {
                ToastUtil.showToastRes(R.string.user_reset_setting);
            }
            // If the settings page is on top, it does the reset itself when reopened with
            // key_is_reset_all. Otherwise the store is reset here; the settings page is then
            // opened with the same flag if the basemap has one, or else the offline module handles
            // the reset.
            if (fragment instanceof SettingsMainFragment) {
                NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
                nodeFragmentBundle.putBoolean("key_is_reset_all", true);
                AutoNodeFragment.openFragment(SettingsMainFragment.class, nodeFragmentBundle);
            } else {
                settingsStore.resetAll(fragment.getFragmentContainer());
                OfflineModuleService offlineModuleService = (OfflineModuleService) serviceRegistry.getService("module_service_offline");
                if (iModuleMapService.hasSettingsPage(serviceRegistry)) {
                    NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
                    nodeFragmentBundle.putBoolean("key_is_reset_all", true);
                    iModuleMapService.openSettingsPage(serviceRegistry, nodeFragmentBundle);
                } else {
                    offlineModuleService.onResetAll(fragment);
                }
            }
            return true;
        } else if (!AppState.silentMode) {
            ToastUtil.showToastRes(R.string.user_unsupport_operation);
            return false;
        } else {
            return false;
        }
    }

    /**
     * On the favourites page it sends the page presenter message 4 for home (type 1) or 3 for
     * company (any other type) and stops. Elsewhere the common POI search opens, looked up through
     * the module's own serviceRegistry field rather than the argument.
     */
    @Override
    public final void handleCommonPoiShortcut(ServiceRegistry serviceRegistry, int type) {
        AutoNodeFragment fragment = ((IFragmentContainerManager) serviceRegistry.getService("fragment_manager_service")).getTopFragment();
        if (fragment instanceof FavoriteListFragment) {
            FavoriteListPresenter favoriteListPresenter = (FavoriteListPresenter) ((FavoriteListFragment) fragment).getPresenter();
            String actionType = type == 1 ? FavoriteActionType.HOME : FavoriteActionType.COMPANY;
            Message message = Message.obtain();
            if (FavoriteActionType.HOME.equals(actionType)) {
                message.what = 4;
            } else if (FavoriteActionType.COMPANY.equals(actionType)) {
                message.what = 3;
            }
            favoriteListPresenter.handler.sendEmptyMessage(message.what);
            return;
        }
        ((SearchService2) this.serviceRegistry.getService("module_service_search")).openCommonPoiSearch();
    }

    /**
     * Calls back true at once, on the caller's thread, when the sync manager is already up.
     * Otherwise a worker runnable starts BL if needed and then waits for the sync manager. The
     * callback then gets the final state on that thread or on BL's callback thread.
     */
    @Override
    public final void ensureSyncManagerInit(final IModuleUserService.SyncManagerInitCallback callback) {
        if (MapSelectionManager.getInstance().isSyncManagerInit()) {
            callback.onSyncManagerInitCallback(true);
        } else {
            ThreadUtils.runOnWorkerThread(new Runnable() {
                @Override
                public final void run() {
                    // If BL is not started it is started first, and the wait happens in its
                    // success callback; the error callback reports the current state without
                    // waiting.
                    if (!BLUtil.isBLStartup()) {
                        Logger.d("ModuleUserServiceImpl", "syncManagerInit BL has not startup ", new Object[0]);
                        BLInitializer.getInstance();
                        BLInitializer.initBl(new Callback<Integer>() {
                            @Override
                            public void callback(Integer result) {
                                Logger.d("ModuleUserServiceImpl", "initBl success:result{?}", result);
                                // The wait holds the lock on this, which saveFavoritePoi also
                                // uses, so a save from another thread waits until the callback
                                // returns; the same thread may still enter, since Java monitors
                                // are reentrant.
                                synchronized (ModuleUserServiceImpl.this) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    if (!MapSelectionManager.getInstance().isSyncManagerInit()) {
                                        MapSelectionManager.getInstance().initSyncManager();
                                    }
                                    // 最多等待 5 秒同步管理器初始化完成
                                    while (!MapSelectionManager.getInstance().isSyncManagerInit() && SystemClock.elapsedRealtime() - elapsedRealtime < 5000) {
                                        try {
                                            // Polls every 100 ms. An init finishing after 1.3 s is
                                            // seen after about 13 polls, and one that never
                                            // finishes gives false once 5000 ms have passed. An
                                            // interrupt is logged and polling goes on.
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            Logger.e("AdapterUtil", "Exception ", e, new Object[0]);
                                        }
                                    }
                                    // The callback runs inside the synchronized block, so long
                                    // work there keeps saves waiting.
                                    callback.onSyncManagerInitCallback(MapSelectionManager.getInstance().isSyncManagerInit());
                                }
                            }

                            @Override
                            public void error(Throwable th, boolean z) {
                                Logger.d("ModuleUserServiceImpl", "initBL error:" + th.getMessage(), new Object[0]);
                                callback.onSyncManagerInitCallback(MapSelectionManager.getInstance().isSyncManagerInit());
                            }
                        });
                        return;
                    }
                    Logger.d("ModuleUserServiceImpl", "syncManagerInit BL has startup", new Object[0]);
                    // The same wait as in the BL callback above, used when BL is already started.
                    synchronized (ModuleUserServiceImpl.this) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (!MapSelectionManager.getInstance().isSyncManagerInit()) {
                            MapSelectionManager.getInstance().initSyncManager();
                        }
                        while (!MapSelectionManager.getInstance().isSyncManagerInit() && SystemClock.elapsedRealtime() - elapsedRealtime < 5000) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                Logger.e("AdapterUtil", "Exception ", e, new Object[0]);
                            }
                        }
                        callback.onSyncManagerInitCallback(MapSelectionManager.getInstance().isSyncManagerInit());
                    }
                }
            });
        }
    }

    /**
     * Sends LOGOUT_SUCCESS only when adapter boolean 16102 is true; otherwise logout is not
     * announced.
     */
    @Override
    public final void notifyLogoutSuccess(ServiceRegistry serviceRegistry) {
        if (((ModuleServiceAdapter) serviceRegistry.getService("module_service_adapter")).getBooleanValue(16102)) {
            Logger.d("ModuleUserServiceImpl", "send", new Object[0]);
            AutoStateBroadcast autoStateBroadcast = new AutoStateBroadcast();
            autoStateBroadcast.state = AmapAutoState.LOGOUT_SUCCESS;
            ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).sendBroadcast(autoStateBroadcast);
        }
    }

    @Override
    public final void openInterconnection(ServiceRegistry serviceRegistry) {
        ((FragmentManagerService) serviceRegistry.getService("fragment_manager_service")).startFragment(InterconnectionFragment.class);
    }

    /**
     * A logged-in user who is offline gets a failure toast and nothing is cleared. Online, the
     * account is logged out first and history is cleared with true in the logout callback, with a
     * retry toast on error. A user who is not logged in has history cleared at once with false.
     */
    @Override
    public final void clearUserHistory() {
        final Account account = (Account) ((ServiceRegistry) AppContextHolder2.context).getService("account_service");
        Logger.d("ModuleUserServiceImpl", "account.isLogin() = {?} CC.isInternetConnected() = {?}", account.isLogin() ? "true" : "false", AppContextHolder2.isInternetConnected() ? "联网" : "没联网");
        if (account.isLogin() && !AppContextHolder2.isInternetConnected()) {
            ToastUtil.showToast("清除历史记录失败，请联网重试");
            return;
        }
        ToastUtil.showToast("正在清除历史记录");
        if (account.isLogin()) {
            account.logout(new Callback<AccountLogoutResult>() {
                @Override
                @WorkerThread
                public void callback(AccountLogoutResult accountLogoutResult) {
                    account.clearHistory(true);
                }

                @Override
                public void error(Throwable th, boolean z) {
                    ToastUtil.showToast("清除失败，请重试");
                }
            });
        } else {
            account.clearHistory(false);
        }
    }

    /**
     * Type 1 is the casual mute kept in MuteState.casualMuted; any other type drives the volume
     * manager's own mute. AppState.refresh runs first in every case.
     */
    @Override
    public final void setMute(int type, boolean mute) {
        AppState.refresh();
        if (type == 1) {
            // Casual mute requests are ignored while the volume manager is muted. A change
            // notifies listeners with casulMute, and turning it on also stops the drive voice;
            // repeating the same value does nothing.
            if (AutoVolumeManager.Holder.getInstance().muted) {
                return;
            }
            if (MuteState.casualMuted != mute) {
                MuteState.casualMuted = mute;
                AutoVolumeManager.Holder.getInstance().notifyListeners(AutoVolumeManager.OperateType.casulMute);
                if (mute) {
                    AutoVolumeManager.stopDriveVoice();
                }
            }
            return;
        } else if (!mute && MuteState.casualMuted) {
            return;
        } else {
            // A full mute clears casual mute, and the manager is changed only if its state
            // differs. Example: with casual mute on, setMute(0, true) clears the casual flag and
            // mutes the manager.
            if (true == mute) {
                MuteState.casualMuted = false;
            }
            if (AutoVolumeManager.Holder.getInstance().muted != mute) {
                AutoVolumeManager.Holder.getInstance().setMute(mute, false);
            }
        }
    }

    /**
     * Allowed first characters of a plate; changeCarPlateNumber checks the first character against
     * this list.
     */
    private static String[] plateRegionPrefixes = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};

    /**
     * A plate is valid when its first character is in the list and it has 6 or 7 more characters:
     * one uppercase A-Z letter, then 5 or 6 word characters. Example: a listed prefix plus
     * "A12345" passes; plus "a12345" fails the letter rule. Null or one-character input is logged
     * and ignored.
     */
    @Override
    public final void changeCarPlateNumber(String plateNumber) {
        boolean plateValid;
        if (plateNumber == null || plateNumber.length() <= 1) {
            Logger.d("ModuleUserServiceImpl", "doChangeCarPlateNumber string error", new Object[0]);
            return;
        }
        String number = plateNumber.substring(1).toString();
        String region = plateNumber.substring(0, 1);
        if (!Arrays.asList(plateRegionPrefixes).contains(region) || number.length() > 7 || number.length() < 6) {
            plateValid = false;
        } else {
            // \w admits lowercase letters, digits and underscore after the first letter; the
            // length check above already bounds the total.
            plateValid = Pattern.compile("[A-Z]{1}[\\w]{5,6}").matcher(number).matches();
        }
        Logger.d("ModuleUserServiceImpl", "doChangeCarPlateNumber carplate = {?} isNumberLegal= {?}", plateNumber, Boolean.valueOf(plateValid));
        AutoNodeFragment fragment = ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.context).getService("fragment_manager_service")).getTopFragment();
        // Away from the car info page, a valid plate is stored through the user service's
        // setCarInfo and an invalid one is dropped without a message. On that page, an invalid
        // plate shows a toast and a valid one reopens the page with key_update_car_plate and the
        // number.
        if (!(fragment instanceof CarInfoEditFragment)) {
            if (plateValid) {
                CarInfoModel carInfoModel = CarInfoModel.create((ServiceRegistry) fragment.getHostContext());
                carInfoModel.plateNumber = plateNumber;
                ((IModuleUserService) fragment.getServiceByName("module_service_user")).setCarInfo(carInfoModel);
            }
        } else if (!plateValid) {
            ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.navi_invalid_carnumber));
        } else {
            NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
            nodeFragmentBundle.putBoolean("key_update_car_plate", true);
            nodeFragmentBundle.putString("key_car_plate_number", plateNumber);
            AutoNodeFragment.openFragment(CarInfoEditFragment.class, nodeFragmentBundle);
        }
    }

    @Override
    public final ElectricVehicleService getElectricVehicleService() {
        return this.electricVehicleService;
    }

    /**
     * Prefers adapter int 16106; a value of -1 or a missing adapter falls back to the car info
     * service, and without that service -1 is returned.
     */
    @Override
    public final int getPowerType() {
        int powerType = -1;
        ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter");
        if (moduleServiceAdapter != null) {
            powerType = moduleServiceAdapter.getIntValue(16106);
        }
        if (powerType == -1) {
            CarInfoService carInfoService = this.carInfoManager.carInfoService;
            if (carInfoService != null) {
                powerType = carInfoService.getPowerType();
                Logger.d("ModuleUserServiceImpl", "Get power type from CarInfo module, value={?}", Integer.valueOf(powerType));
            } else {
                Logger.e("ModuleUserServiceImpl", "carInfoService is null", new NullPointerException("carInfoService is null"), new Object[0]);
            }
        } else {
            Logger.d("ModuleUserServiceImpl", "Get power type from AdapterService, value={?}", Integer.valueOf(powerType));
        }
        return powerType;
    }

    /**
     * Maps adapter value 0 to 0, 1 to 2 and 2 to 4; every other value, -1 included, gives 0.
     */
    @Override
    public final int getAdapterPowerFlag() {
        int powerFlag = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).getIntValue(16106);
        if (powerFlag == 0) {
            return 0;
        }
        if (powerFlag == 1) {
            return 2;
        }
        if (powerFlag == 2) {
            return 4;
        }
        return 0;
    }

    /**
     * The same mapping as getAdapterPowerFlag, applied to getPowerType so the car info fallback is
     * included; -1 gives 0.
     */
    @Override
    public final int getPowerFlag() {
        int powerType = getPowerType();
        if (powerType == 0) {
            return 0;
        }
        if (powerType == 1) {
            return 2;
        }
        if (powerType == 2) {
            return 4;
        }
        return 0;
    }

    @Override
    public final void initMapData() {
        MapDataInitializer.init((ServiceRegistry) AppContextHolder2.context);
    }

    /**
     * Cancels receiving only when the Bluetooth manager has a data channel; without one it does
     * nothing.
     */
    @Override
    public final void cancelBtDataReceiving() {
        BtConnectManager btConnectManager = BtConnectManager.Holder.getInstance();
        if (btConnectManager.dataChannel != null) {
            btConnectManager.dataChannel.cancelReceivingData();
        }
    }

    // ---- the names other modules call the user module's members by ----

    /** The user module's own flags (share badge, disclaimer, red points, map mode ...). */
    private static SharedPreferences modulePrefs() {
        // Looked up again on every call. The keys read below include account_bound_ and car_team_
        // followed by the user id, user_role, map_mode and the badge flags.
        return AppContextHolder2.context.getSharedPreferences("module_user", Context.MODE_PRIVATE);
    }

    /**
     * May return null; isLoggedIn, getUserId and refreshUser treat null as no account.
     */
    private static Account account() {
        return (Account) ((ServiceRegistry) AppContextHolder2.context).getService("account_service");
    }

    /** Starts the module: listens to the phone link and loads the user's map data. */
    @Override
    public final void init() {
        // Registers the Bluetooth listener first, then loads the map data.
        registerBtListener();
        initMapData();
    }

    @Override
    public final void release() {
        onDestory();
        this.cruiseReportListeners.clear();
    }

    @Override
    public final boolean isLoggedIn() {
        Account account = account();
        return account != null && account.isLogin();
    }

    @Override
    public final String getUserId() {
        Account account = account();
        // An empty string stands for a missing account service.
        return account == null ? "" : account.getUid();
    }

    /** Bound when a car-maker account was bound to the logged-in user (see openCarBinding). */
    @Override
    public final boolean isAccountBound() {
        // The flag is kept per user id. Example: uid 42 reads account_bound_42, and a logged-out
        // user always gets false.
        return isLoggedIn() && modulePrefs().getBoolean("account_bound_" + getUserId(), false);
    }

    @Override
    public final boolean isInCarTeam() {
        return isLoggedIn() && modulePrefs().getBoolean("car_team_" + getUserId(), false);
    }

    @Override
    public final boolean isUserActive() {
        return isLoggedIn();
    }

    @Override
    public final void refreshUser() {
        Account account = account();
        if (account != null) {
            account.getUserInfo();
        }
    }

    @Override
    public final int getUserRole() {
        return modulePrefs().getInt("user_role", 0);
    }

    @Override
    public final int getSecondaryStatus() {
        return modulePrefs().getInt("user_status_2", 0);
    }

    @Override
    public final int getTertiaryStatus() {
        return modulePrefs().getInt("user_status_3", 0);
    }

    /** The head unit's "reset user data" (12202): the same as clearUserHistory. */
    @Override
    public final void resetUserData() {
        clearUserHistory();
    }

    /** Same as notifyLogoutSuccess. */
    @Override
    public final void onLogout(ServiceRegistry registry) {
        notifyLogoutSuccess(registry);
    }

    @Override
    public final void setNightModePolicy(int policy) {
        // Stores the policy that getNightModePolicy reads (NightModeManager.setPolicy calls this).
        unnamed.NavigationConfig.setDayNightMode(policy);
    }

    /** 0 auto, 1 day, 2 night: setDayNightMode takes the same codes. */
    @Override
    public final void setDayNightModeType(int type) {
        setDayNightMode(type);
    }

    @Override
    public final boolean isTrafficOpen() {
        // Unset means open, since the default passed is true.
        return new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, true);
    }

    @Override
    public final void setTrafficOpen(boolean open) {
        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, open);
    }

    @Override
    public final int getMapMode() {
        return modulePrefs().getInt("map_mode", 0);
    }

    @Override
    public final boolean isFavoritesVisible() {
        return modulePrefs().getBoolean("favorites_visible", true);
    }

    /** Same as setTrafficDog: one cruise broadcast kind is switched. */
    @Override
    public final void setCruiseReportPolicy(int type, boolean on) {
        setTrafficDog(type, on);
    }

    /** Same as addCruiseReportListener. */
    @Override
    public final void addListener(CruiseReportListener listener) {
        addCruiseReportListener(listener);
    }

    /** Same as removeCruiseReportListener. */
    @Override
    public final void removeListener(CruiseReportListener listener) {
        removeCruiseReportListener(listener);
    }

    /** Same as isBackgroundMapDogEnabled. */
    @Override
    public final boolean hasBackgroundDog() {
        return isBackgroundMapDogEnabled();
    }

    /** Same as setBackgroundMapDogEnabled. */
    @Override
    public final void saveBackgroundDog(boolean enabled) {
        setBackgroundMapDogEnabled(enabled);
    }

    @Override
    public final void applyBackgroundDog(boolean enabled) {
        MapBackgroundDogHelper.refresh();
    }

    @Override
    public final int getTtsVolume() {
        // the speech engine's volume value that the volume manager keeps (-32765..32765), -1 before it kept one
        return new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                .getIntValue(MapSharePreference.SharePreferenceKeyEnum.volume, -1);
    }

    @Override
    public final void setTtsVolume(int volume) {
        // Writes the same key getTtsVolume reads.
        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                .putIntValue(MapSharePreference.SharePreferenceKeyEnum.volume, volume);
    }

    @Override
    public final boolean isVolumeMuted() {
        return AutoVolumeManager.Holder.getInstance().isMuted();
    }

    /** Mutes or unmutes the voice (setMute of kind 0). */
    @Override
    public final void setVolumeMuted(boolean muted) {
        setMute(0, muted);
    }

    /** Same as isAvoidLimitEnabled. */
    @Override
    public final boolean isAvoidRestrictEnabled() {
        return isAvoidLimitEnabled();
    }

    /** Same as getPlateNumber. */
    @Override
    public final String getCarNumber() {
        return getPlateNumber();
    }

    /** Same as getPlateNumber. */
    @Override
    public final String getUserCarPlate() {
        return getPlateNumber();
    }

    /** 1 when routes avoid the plate's restricted areas, else 0. */
    @Override
    public final int getRestrictionMode() {
        return isAvoidLimitEnabled() ? 1 : 0;
    }

    /** LaunchActivity reads the flag: isSplashNeedShow true skips the disclaimer. */
    @Override
    public final void setShowWarn(boolean show) {
        // Example: setShowWarn(true) stores isSplashNeedShow false; apply writes the change in the
        // background.
        AppContextHolder2.context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("isSplashNeedShow", !show).apply();
    }

    @Override
    public final String[] getPreferredKeywords() {
        // Keywords are stored as one string joined by |. Example: "a|b" gives two entries, and a
        // missing or empty value gives an empty array. String.split drops trailing empty entries,
        // so "a|" gives one.
        String keywords = modulePrefs().getString("preferred_keywords", "");
        return TextUtils.isEmpty(keywords) ? new String[0] : keywords.split("\\|");
    }

    /** Same as resetAllSettings. */
    @Override
    public final void resetSettings() {
        resetAllSettings();
    }

    @Override
    public final boolean shouldShowOtherRedPoint() {
        // Goes through hasNewVersion, so this check may also clear the stored new-version flag.
        return hasNewVersion();
    }

    @Override
    public final boolean shouldShowVoiceRedPoint() {
        return modulePrefs().getBoolean("voice_red_point", false);
    }

    /** Same as getCommonPoi. */
    @Override
    public final POI getSpecialPoi(int type) {
        return getCommonPoi(type);
    }

    /** Saves the home (1) or company (2) POI now; dev is the coordinate type of the points. */
    @Override
    public final void setSpecialPoi(int type, String name, double lat, double lon, double entryLat, double entryLon,
            String address, int dev, String poiId, String poiType) {
        // Runs on the caller's thread without ensureSyncManagerInit; before the sync manager is up
        // nothing is stored, and the -1 result is not passed on.
        saveFavoritePoi(name, lat, lon, entryLat, entryLon, address, type, dev, poiId, poiType);
    }

    /** Same as broadcastFavoriteList. */
    @Override
    public final void sendFavoritePoi() {
        broadcastFavoriteList();
    }

    /** Same as ensureSyncManagerInit. */
    @Override
    public final void initSyncManager(IModuleUserService.SyncManagerInitCallback callback) {
        ensureSyncManagerInit(callback);
    }

    /** Same as ensureSyncManagerInit. */
    @Override
    public final void addSyncManagerInitCallback(IModuleUserService.SyncManagerInitCallback callback) {
        ensureSyncManagerInit(callback);
    }

    @Override
    public final boolean hasUnreadMessage() {
        return modulePrefs().getBoolean("unread_message", false);
    }

    @Override
    public final boolean hasShareBadge() {
        return modulePrefs().getBoolean("share_badge", false);
    }

    @Override
    public final void clearShareBadge() {
        modulePrefs().edit().putBoolean("share_badge", false).apply();
    }

    /** A downloaded update waits to be installed. */
    @Override
    public final boolean hasPendingUpdate() {
        UpdateAppDto apkUpdateTask = AutoAppUpdateManager.getInstance().getUpdateAppDto();
        // Only status DOWNLOAD_FINISH counts; a missing record gives false.
        return apkUpdateTask != null && apkUpdateTask.getCurrentStatus() == AutoAppUpdateManager.EDownLoadStatus.DOWNLOAD_FINISH;
    }

    /** Same as isAppDownloading. */
    @Override
    public final boolean isApkDownloading() {
        return isAppDownloading();
    }

    @Override
    public final void installApk(File apk) {
        ApkFileUtil.installApk(apk);
    }

    /** Same as openUserPage. */
    @Override
    public final boolean openPage(int category) {
        return openUserPage(category);
    }

    /**
     * Starts login only when an account service exists and nobody is logged in; for a logged-in
     * user nothing happens.
     */
    @Override
    public final void openAccountPage(ServiceRegistry registry) {
        Account account = (Account) registry.getService("account_service");
        if (account != null && !account.isLogin()) {
            account.login(registry.getApplicationContext(), null, -1);
        }
    }

    /** The user's messages: the message centre (the main map menu's messages item opens it). */
    @Override
    public final void openUserCenter(ServiceRegistry registry) {
        openMessageCenter(registry);
    }

    /** The saved places are shown on the favourites page. */
    @Override
    public final void openSavePage(ServiceRegistry registry, NodeFragmentBundle bundle) {
        openFavoriteList(registry, bundle);
    }

    /** The toolbox holds the smart services; the item it opens at (a component, such as the trips) opens over it. */
    @Override
    public final void openToolbox(ServiceRegistry registry, NodeFragmentBundle bundle) {
        // The bundle must not be null here, since the component key is read from it after the
        // smart service page has been opened.
        openSmartService(registry, bundle);
        ((ComponentManager) registry.getService("component_manager_service")).dispatch(bundle.getString("MORE_VIEW_TOOLBOX_KEY"), null);
    }
}
