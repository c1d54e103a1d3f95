/*
 * Serves the user module for an adapter layer: it saves home and company favorites, opens
 * favorite, login and binding pages, favorites the map center via reverse geocoding and sends a
 * list of favorites to other apps. Results leave as messages broadcast through the
 * "module_service_adapter" service. Page-opening methods first clear dialogs with
 * dismissNodeFragment and then start a fragment on the one from getCurrentFragment. State shared
 * across calls is the callbackSeq counter, which lets only the newest reverse-geocode callback
 * act, and the favorites list that loadFavorites rebuilds.
 */
package com.autonavi.map.util;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.Callback;
import com.autonavi.service.api.Locator;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.task.AutoExector;
import com.autonavi.common.task.AutoTask;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;
import com.autonavi.service.inter.IFragmentContainerManager;
import com.autonavi.gbl.user.personal.model.GAddrPredictRequest;
import com.autonavi.gbl.user.personal.model.GUserInfo;
import com.autonavi.map.favorite.fragment.FavoriteListFragment;
import com.autonavi.map.login.fragment.AutoLoginFrament;
import com.autonavi.map.login.fragment.UserBindingFrament;
import com.autonavi.service.api.Account;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.manager.FavoriteOverlayBLManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SearchContext;
import unnamed.ServiceLocator;
import unnamed.BaseModuleService;
import unnamed.UserManager;
import unnamed.LoginController;
import unnamed.AdapterModuleService;
import unnamed.LocationInfo;
import unnamed.MyLocationMsg;
import unnamed.ThirdPartyPoiListMsg;
import unnamed.FavoriteResultMsg;
import unnamed.BuildFlags;
import unnamed.BasemapService;
import unnamed.FavoriteDbHelper;
import unnamed.UserModuleService;
import unnamed.AppHolder;
import unnamed.DbInitializer;
import unnamed.FavoriteStore;
import unnamed.CarBindingInfo;
import unnamed.PoiFactory;
import unnamed.CoordConverter;
import unnamed.TaskRunner;
import unnamed.TaskDispatcher;
import unnamed.DistanceUtil;
import unnamed.Logger;
import unnamed.ReverseGeocodeSearch;

public final class ModuleUserServiceImpl extends BaseModuleService implements UserModuleService {
    /**
     * Bumped by each FavoriteReverseCallback constructor and compared in its callback; e.g. after
     * two searches it is 2, so the first callback (id 1) returns without acting when it arrives.
     */
    int callbackSeq = 0;
    /**
     * A HashSet, so registering the same listener twice keeps one entry and one removeListener
     * call drops it.
     */
    public Set<UserModuleService.UserModuleListener> listeners = new HashSet();
    /**
     * Rebuilt by each loadFavorites run from the database, holding at most 20 resolved entries.
     */
    List<FavoritePOI> favorites = new ArrayList();

    /**
     * Reacts to a reverse-geocode result for the map center by adding a favorite overlay when
     * needed and broadcasting the POI as a location message.
     */
    class FavoriteReverseCallback implements Callback<POI> {
        private int requestId = 0;

        public FavoriteReverseCallback() {
            this.requestId = 0;
            // Taking the next sequence number at construction makes every newly built callback the
            // current one and turns any earlier pending callback stale.
            int seq = ModuleUserServiceImpl.this.callbackSeq + 1;
            ModuleUserServiceImpl.this.callbackSeq = seq;
            this.requestId = seq;
        }

        @Override // com.autonavi.common.Callback
        public void callback(POI poi) {
            // only the latest reverse geocode request is handled
            if (this.requestId != ModuleUserServiceImpl.this.callbackSeq || poi == null) {
                return;
            }
            FavoriteDbHelper.getInstance();
            // Adds the overlay only when the POI is not saved yet, so favoriting the same place
            // twice does not stack overlays.
            boolean saved = FavoriteDbHelper.isSaved(poi);
            Logger.debug("qzw", "FavoriteReverseCallback Favorite my location~~ isSaved = " + saved, new Object[0]);
            if (!saved) {
                FavoriteOverlayBLManager.getInstance().addOverlay(0, poi);
            }
            try {
                double latitude = poi.getPoint().getLatitude();
                double longitude = poi.getPoint().getLongitude();
                // Same fields as each entry in the loadFavorites list, minus distance.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("poiId", poi.getId());
                jsonObject.put("name", poi.getName());
                jsonObject.put("addr", poi.getAddr());
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
                jsonObject.put("phone", poi.getPhone());
                MyLocationMsg myLocationMsg = new MyLocationMsg();
                myLocationMsg.json = jsonObject.toString();
                ((AdapterModuleService) ((ServiceLocator) AppHolder.application).getService("module_service_adapter")).sendBroadcast(myLocationMsg);
            } catch (Exception e) {
                // A failure in building the JSON or in the service lookup is only logged; no
                // message is sent then.
                Logger.debug("qzw", "notifyThirdRecMyLocationMsg e = " + e.toString(), new Object[0]);
            }
        }

        /**
         * Search errors are ignored, so a failed lookup ends without any broadcast.
         */
        @Override // com.autonavi.common.Callback
        public void error(Throwable throwable, boolean handled) {
        }
    }

    public ModuleUserServiceImpl(ServiceLocator serviceLocator) {
        super(serviceLocator);
    }

    @Override // unnamed.BaseModuleService
    public final void onDestory() {
    }

    @Override // unnamed.UserModuleService
    public final void saveFavoriteAsync(final int favoriteType, final String name, final double latitude, final double longitude, final double entranceLatitude, final double entranceLongitude, final String address, final int coordType) {
        // The save runs on the adapter executor rather than the caller's thread; note that
        // favoriteType moves from first to seventh argument when forwarded.
        TaskDispatcher.getExecutor(AutoExector.ADAPTER).execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ModuleUserServiceImpl.this.saveFavorite(name, latitude, longitude, entranceLatitude, entranceLongitude, address, favoriteType, coordType);
            }
        });
    }

    @Override // unnamed.UserModuleService
    public final void showBindingOrLogin(CarBindingInfo carBindingInfo) {
        String uid = ((Account) ((ServiceLocator) AppHolder.application.getApplicationContext()).getService("account_service")).getUid();
        // An empty uid or the "public" uid counts as not logged in and opens the login page (mode
        // 3); any other uid opens the binding page (mode 4).
        if (TextUtils.isEmpty(uid) || "public".equals(uid)) {
            openLoginOrBinding(carBindingInfo, 3);
        } else {
            openLoginOrBinding(carBindingInfo, 4);
        }
    }

    @Override // unnamed.UserModuleService
    public final void forwardToAutoLogin(CarBindingInfo carBindingInfo) {
        NodeFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            // A progress dialog on top is finished first and the current fragment is fetched
            // again, so the login check below sees the page underneath it.
            if (currentFragment.getTopFragment() instanceof ProgressDialogFragment) {
                currentFragment.finishFragment();
                currentFragment = getCurrentFragment();
            }
            // Binding info is handed to the login controller only when the login page is on top;
            // otherwise the call does nothing.
            if (currentFragment.getTopFragment() instanceof AutoLoginFrament) {
                LoginController loginController = (LoginController) ((AutoLoginFrament) currentFragment).getController();
                loginController.onCarBindingUser(carBindingInfo);
            }
        }
    }

    @Override // unnamed.UserModuleService
    public final int requestAddrPredict(GAddrPredictRequest gAddrPredictRequest) {
        UserManager.getInstance();
        // Returns whatever UserManager's static request returns, unchanged.
        return UserManager.requestAddrPredict(gAddrPredictRequest);
    }

    @Override // unnamed.UserModuleService
    public final GUserInfo getUserInfo() {
        return UserManager.getInstance().getUserInfo();
    }

    @Override // unnamed.UserModuleService
    public final void addListener(UserModuleService.UserModuleListener userModuleListener) {
        this.listeners.add(userModuleListener);
    }

    @Override // unnamed.UserModuleService
    public final void removeListener(UserModuleService.UserModuleListener userModuleListener) {
        this.listeners.remove(userModuleListener);
    }

    @Override // unnamed.UserModuleService
    public final void loadFavorites() {
        final Location location = ((Locator) ((ServiceLocator) AppHolder.application).getService("locator_service")).getLatestLocation();
        TaskRunner.run(new AutoTask<List<FavoritePOI>>() {
            @Override // com.autonavi.common.task.AutoTask
            protected final List<FavoritePOI> doBackground() throws Exception {
                DbInitializer.init();
                FavoriteDbHelper.getInstance();
                return FavoriteStore.getInstance().getAllFavorites();
            }

            @Override // com.autonavi.common.task.AutoTask
            protected final void onFinished(List<FavoritePOI> list) {
                List<FavoritePOI> favoriteList = list;
                // Re-creates the list if it was set to null, then empties it so entries from an
                // earlier load never remain.
                if (ModuleUserServiceImpl.this.favorites == null) {
                    ModuleUserServiceImpl.this.favorites = new ArrayList();
                }
                ModuleUserServiceImpl.this.favorites.clear();
                DbInitializer.init();
                Iterator<?> it = favoriteList.iterator();
                int i = 0;
                // at most 20 favorites are sent
                while (it.hasNext() && i < 20) {
                    FavoriteDbHelper.getInstance();
                    // Each raw entry goes through resolveFavorite before it is stored, so the list
                    // holds resolved POIs, not database rows.
                    FavoritePOI favoritePoi = FavoriteDbHelper.resolveFavorite((FavoritePOI) it.next());
                    ModuleUserServiceImpl.this.favorites.add(favoritePoi);
                    i++;
                }
                List<FavoritePOI> currentFavorites = ModuleUserServiceImpl.this.favorites;
                // With no favorites nothing is broadcast, so receivers keep whatever list they
                // had.
                if (currentFavorites == null || currentFavorites.size() <= 0) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray();
                    // Distances are measured from the current map center; a null fragment here
                    // raises an exception caught below.
                    GeoPoint center = ((IFragmentContainerManager) ((ServiceLocator) AppHolder.application).getService("fragment_manager_service")).getCurrentFragment().getMapContainer().getMapView().getMapCenter();
                    for (int index = 0; index < currentFavorites.size(); index++) {
                        FavoritePOI poi = currentFavorites.get(index);
                        String distance = DistanceUtil.formatDistance(DistanceUtil.calculateDistance(center, poi.getPoint()));
                        double latitude = poi.getPoint().getLatitude();
                        double longitude = poi.getPoint().getLongitude();
                        // A custom name wins; a null or empty one falls back to the POI's own
                        // name.
                        String customName = TextUtils.isEmpty(poi.getCustomName()) ? poi.getName() : poi.getCustomName();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("poiId", poi.getId());
                        jsonObject.put("name", customName);
                        jsonObject.put("addr", poi.getAddr());
                        jsonObject.put("latitude", latitude);
                        jsonObject.put("longitude", longitude);
                        jsonObject.put("phone", poi.getPhone());
                        jsonObject.put("distance", distance);
                        jsonArray.put(jsonObject);
                    }
                    ThirdPartyPoiListMsg thirdPartyPoiListMsg = new ThirdPartyPoiListMsg();
                    thirdPartyPoiListMsg.json = jsonArray.toString();
                    ((AdapterModuleService) ((ServiceLocator) AppHolder.application).getService("module_service_adapter")).sendBroadcast(thirdPartyPoiListMsg);
                } catch (Exception e) {
                    // Any failure while building or sending the list is printed and that broadcast
                    // is skipped.
                    e.printStackTrace();
                }
            }

            // Load errors are ignored and leave the favorites field as it was.
            @Override // com.autonavi.common.task.AutoTask
            protected final void onError(Throwable throwable, boolean handled) {
            }

            @Override // com.autonavi.common.task.AutoTask
            protected final void onCancelled(CancelledException cancelledException) {
                super.onCancelled(cancelledException);
            }
        });
    }

    /**
     * Mode 3 opens the login page with loginFrom 2 and mode 4 the binding page, both carrying the
     * binding info under "carbindingUser"; other modes or no current fragment open nothing.
     */
    private static void openLoginOrBinding(CarBindingInfo carBindingInfo, int i) {
        dismissNodeFragment();
        NodeFragment currentFragment = getCurrentFragment();
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        nodeFragmentBundle.putObject("carbindingUser", carBindingInfo);
        if (currentFragment != null) {
            if (i == 3) {
                nodeFragmentBundle.putInt("loginFrom", 2);
                currentFragment.startFragment(AutoLoginFrament.class, nodeFragmentBundle);
                return;
            }
            if (i == 4) {
                currentFragment.startFragment(UserBindingFrament.class, nodeFragmentBundle);
            }
        }
    }

    /**
     * Returns false on every path; the int picks the page: 0 home picker, 1 company picker, 2
     * plain favorite list, 3 login, 4 binding, anything else nothing.
     */
    @Override // unnamed.UserModuleService
    public final boolean openFavoriteFragment(int i) {
        dismissNodeFragment();
        NodeFragment currentFragment = getCurrentFragment();
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        if (currentFragment == null) {
            return false;
        }
        // The map center, named with the "my location" string, is passed as the starting POI for
        // the favorite pages.
        GeoPoint mapCenter = currentFragment.getMapContainer().getMapView().getMapCenter();
        POI createPOI = PoiFactory.createPoi(AppHolder.application.getResources().getString(R.string.my_location), mapCenter);
        switch (i) {
            case 0:
                FavoriteDbHelper.getInstance();
                // The home entry read here is discarded; only the bundle flag below marks the list
                // as picking home.
                FavoriteDbHelper.getHome();
                nodeFragmentBundle.putObject("poi", createPOI);
                nodeFragmentBundle.putBoolean("widget_gohome_extra", true);
                currentFragment.startFragment(FavoriteListFragment.class, nodeFragmentBundle);
                return false;
            case 1:
                FavoriteDbHelper.getInstance();
                FavoriteDbHelper.getCompany();
                nodeFragmentBundle.putObject("poi", createPOI);
                nodeFragmentBundle.putBoolean("widget_gocompany_extra", true);
                currentFragment.startFragment(FavoriteListFragment.class, nodeFragmentBundle);
                return false;
            case 2:
                // Builds a new POI and bundle from the same center and name, so the list opens
                // without the home or company flags.
                POI createPOI2 = PoiFactory.createPoi(AppHolder.application.getResources().getString(R.string.my_location), mapCenter);
                NodeFragmentBundle nodeFragmentBundle2 = new NodeFragmentBundle();
                nodeFragmentBundle2.putObject("poi", createPOI2);
                currentFragment.startFragment(FavoriteListFragment.class, nodeFragmentBundle2);
                return false;
            case 3:
                nodeFragmentBundle.putInt("loginFrom", 2);
                currentFragment.startFragment(AutoLoginFrament.class, nodeFragmentBundle);
                return false;
            case 4:
                // Opens binding with a null bundle, so unlike openLoginOrBinding no binding info
                // is passed.
                currentFragment.startFragment(UserBindingFrament.class, (NodeFragmentBundle) null);
                return false;
            default:
                return false;
        }
    }

    @Override // unnamed.UserModuleService
    public final POI getFavoritePoi(int i) {
        // Here 1 means home and 2 company, unlike openFavoriteFragment where 0 is home; null is
        // returned when the build flag is off or for any other value.
        if (BuildFlags.isEnabled()) {
            switch (i) {
                case 1:
                    FavoriteDbHelper.getInstance();
                    return FavoriteDbHelper.getHome();
                case 2:
                    FavoriteDbHelper.getInstance();
                    return FavoriteDbHelper.getCompany();
                default:
                    return null;
            }
        }
        return null;
    }

    @Override // unnamed.UserModuleService
    public final boolean handleFavoriteAction(int i, LocationInfo locationInfo) {
        if (i == 0) {
            IFragmentContainerManager iFragmentContainerManager = (IFragmentContainerManager) ((ServiceLocator) AppHolder.application).getService("fragment_manager_service");
            GeoPoint center = iFragmentContainerManager.getCurrentFragment().getMapContainer().getMapView().getMapCenter();
            // Without a page context no search starts, so no callback is built and callbackSeq
            // stays as it was.
            if (iFragmentContainerManager.getPageContext() != null) {
                new ReverseGeocodeSearch((SearchContext) iFragmentContainerManager.getPageContext()).search(center, new FavoriteReverseCallback());
            }
        } else if (i == 1 && locationInfo != null) {
            POI poi = PoiFactory.createEmptyPoi();
            // setLonLat takes longitude first, matching its use in saveFavorite.
            poi.getPoint().setLonLat(locationInfo.longitude, locationInfo.latitude);
            poi.setName(locationInfo.name);
            poi.setCityCode(locationInfo.cityCode);
            poi.setCityName(locationInfo.cityName);
            poi.setAdCode(locationInfo.adCode);
            FavoriteDbHelper.getInstance();
            boolean saved = FavoriteDbHelper.isSaved(poi);
            Logger.debug("qzw", "FavoriteReverseCallback Favorite my location~~ isSaved = " + saved, new Object[0]);
            // Same duplicate check as the reverse-geocode path, so an already saved place gets no
            // new overlay.
            if (!saved) {
                FavoriteOverlayBLManager.getInstance().addOverlay(0, poi);
            }
        }
        return false;
    }

    /**
     * Synchronized so saves queued on the executor cannot interleave their remove-then-save of the
     * same home or company entry.
     */
    final synchronized void saveFavorite(String name, double latitude, double longitude, double entranceLatitude, double entranceLongitude, String address, final int favoriteType, final int coordType) {
        ArrayList<GeoPoint> arrayList;
        if (BuildFlags.isEnabled()) {
            POI poi = PoiFactory.createEmptyPoi();
            poi.getPoint().setLonLat(longitude, latitude);
            poi.setName(name);
            poi.setAddr(address);
            // A zero in either entrance coordinate means no entrance; e.g. entrance (31.2, 0.0)
            // gives a null entrance list.
            if (entranceLatitude == 0.0d || entranceLongitude == 0.0d) {
                arrayList = null;
            } else {
                arrayList = new ArrayList<>();
                GeoPoint geoPoint = new GeoPoint();
                geoPoint.setLonLat(entranceLongitude, entranceLatitude);
                arrayList.add(geoPoint);
            }
            poi.setEntranceList(arrayList);
            // With coordType 1 only the main point is converted from its x and y; the entrance
            // point keeps the values it was given.
            if (coordType == 1) {
                poi.setPoint(CoordConverter.convert(poi.getPoint().x, poi.getPoint().y));
            }
            int saveResult;
            // the existing home or company entry is replaced
            if (favoriteType == 1) {
                FavoriteDbHelper.getInstance();
                POI oldPoi = FavoriteDbHelper.getHome();
                if (oldPoi != null) {
                    FavoriteDbHelper.getInstance();
                    FavoriteDbHelper.removeFavorite(oldPoi);
                }
                FavoriteDbHelper.getInstance();
                saveResult = FavoriteDbHelper.saveHome(poi);
            } else {
                FavoriteDbHelper.getInstance();
                POI oldPoi = FavoriteDbHelper.getCompany();
                if (oldPoi != null) {
                    FavoriteDbHelper.getInstance();
                    FavoriteDbHelper.removeFavorite(oldPoi);
                }
                FavoriteDbHelper.getInstance();
                saveResult = FavoriteDbHelper.saveCompany(poi);
            }
            FavoriteResultMsg favoriteResultMsg = new FavoriteResultMsg();
            favoriteResultMsg.type = favoriteType;
            // A save result of 0 is sent as 0 and any other value as 1, e.g. -3 becomes 1.
            favoriteResultMsg.result = saveResult == 0 ? 0 : 1;
            ((AdapterModuleService) ((ServiceLocator) AppHolder.application).getService("module_service_adapter")).sendBroadcast(favoriteResultMsg);
            Bundle bundle = new Bundle();
            // The result broadcast goes out first, then the basemap service receives this fixed
            // type code together with favoriteType.
            bundle.putInt("KEY_TYPE", 10058);
            bundle.putInt("EXTRA_TYPE", favoriteType);
            ((BasemapService) ((ServiceLocator) AppHolder.application).getService("automodule_service_basemap")).handle(bundle);
        }
    }

    /**
     * Page dialogs and all basemap overlays are dismissed only when a current fragment exists;
     * with none this does nothing.
     */
    private static void dismissNodeFragment() {
        NodeFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.dismissDialogs();
            ((BasemapService) ((ServiceLocator) AppHolder.application).getService("automodule_service_basemap")).dismissAll();
        }
    }

    /**
     * Looked up anew on each call, so callers see the page that is current at that moment and must
     * handle a null result.
     */
    private static NodeFragment getCurrentFragment() {
        IFragmentContainerManager iFragmentContainerManager = (IFragmentContainerManager) ((ServiceLocator) AppHolder.application).getService("fragment_manager_service");
        return iFragmentContainerManager.getCurrentFragment();
    }
}
