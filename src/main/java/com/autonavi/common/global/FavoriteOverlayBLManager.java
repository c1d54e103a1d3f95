/*
 * Draws the user's saved favourites, plus home and company, as point items on overlay layer 1313
 * for the main map view and 1314 for the POI view, and reports taps on them. initOverlay registers
 * three icons and the click observer on a map. drawAllFavorites then clears layer 1313 and redraws
 * every favourite on a background thread, while interruptDrawing bumps a request counter and sets
 * a flag so that a queued or running draw stops. Favourite data comes from MapSelectionManager,
 * and visibility follows the user service setting. Most instance entry points find the current map
 * through the page-stack activity and do nothing when there is none.
 */
package com.autonavi.common.global;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.map.auto_overlay.Marker;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.gbl.base.user.model.GFavoriteItem;
import com.autonavi.gbl.base.user.model.GFavoritePoint;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.biz.observer.IOverlayObserver;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppContextHolder;
import unnamed.MapSelectionManager;
import unnamed.MapController;
import unnamed.MapView;
import unnamed.ServiceRegistry;
import unnamed.ThreadUtils;
import unnamed.AppContextHolder2;
import unnamed.AutoActivity;
import unnamed.FragmentContainerManager;

public class FavoriteOverlayBLManager {

    private static final String TAG = "[User]."+ FavoriteOverlayBLManager.class.getSimpleName();

    /**
     * Buffer reused on each load; loadFavorites refills it while holding this object's lock.
     */
    List<Integer> favoriteIds = new ArrayList<>();

    /**
     * Held around each item added during a full draw, and the interrupted flag is read again
     * inside it.
     */
    public final Object overlayLock = new Object();
    /**
     * Marker ids returned by initOverlay for home, company and other favourites. release sets them
     * to 0 until the next initOverlay.
     */
    int homeIconId;
    int companyIconId;
    int normalIconId;
    //中断绘制Favorite-Overlay flag
    private volatile boolean interrupted;
    //每次中断递增，排队中的绘制据此判断是否已被取消
    private final AtomicInteger drawRequests = new AtomicInteger();
    //当前要执行的绘制请求号，仅在持有本对象锁时读写
    private int pendingRequest;
    //Favorite-Overlay的点击监听者
    public OnFavoriteClickListener clickListener;

    /**
     * Called on the UI thread with the favourite found by the tapped item's id.
     */
    public interface OnFavoriteClickListener {
        void onFavoriteClick(FavoritePOI mapPOI);
    }

    /** Told that a favourite on the favourites layer was tapped, as the layer's item. */
    public interface OnTipItemListener {
        void onTipItem(GFavoriteItem item);
    }

    /** The page that shows a favourite on the map; told of taps on favourites with clickListener. */
    public OnTipItemListener tipItemListener;

    public static final FavoriteOverlayBLManager getInstance() {
        return InstanceHolder.instance;
    }

    private FavoriteOverlayBLManager() {
    }

    //初始化Favorite资源
    public final synchronized void initOverlay(MapView mapView) {
        // Each icon is a dot marker with anchor 4, bound to this map. The id returned by addToMap
        // is kept for addOverlayItem. Because the method is synchronized, like loadFavorites, the
        // icons cannot change in the middle of a full draw. Only layer 1313 gets the click
        // observer here.
        Marker createDotMarker = Marker.createDotMarker(true);
        createDotMarker.resId = R.drawable.auto_ic_home_layer;
        Marker homeMarker = createDotMarker.setAnchor(4);
        homeMarker.mapEngine = mapView;
        homeIconId = homeMarker.addToMap().markerId;

        Marker createDotMarker2 = Marker.createDotMarker(true);
        createDotMarker2.resId = R.drawable.auto_ic_company_layer;
        Marker companyMarker = createDotMarker2.setAnchor(4);
        companyMarker.mapEngine = mapView;
        companyIconId = companyMarker.addToMap().markerId;

        Marker createDotMarker3 = Marker.createDotMarker(true);
        createDotMarker3.resId = R.drawable.auto_ic_favorite_layer;
        Marker normalMarker = createDotMarker3.setAnchor(4);
        normalMarker.mapEngine = mapView;
        normalIconId = normalMarker.addToMap().markerId;

        mapView.overlayControl.addOverlayObserver(1313, overlayObserver);
    }

    /**
     * The counter goes up before the flag is set. A queued draw compares its captured number with
     * the counter, and a running draw checks the flag between items. loadFavorites clears the flag
     * when the next current draw starts.
     */
    public final void interruptDrawing() {
        Logger.logDebug(TAG, "interruptDrawing");
        drawRequests.incrementAndGet();
        interrupted = true;
    }

    private IOverlayObserver overlayObserver = new IOverlayObserver() {

        public final void onFocusChange(BizCallbackData bizCallbackData, BizBundle bizBundle, boolean hasFocus) {
        }

        // The item id from the callback is the one addOverlayItemInternal took from getItemId, and
        // it is looked up with empty strings for the other two arguments. Null data or an unknown
        // id does nothing. On the UI thread clickListener runs first, then tipItemListener, and
        // each is skipped when null.
        public final void onClick(BizCallbackData bizCallbackData, BizBundle bizBundle) {
            Logger.logDebug(TAG, "[mObserver]. onClick");
            if (bizCallbackData == null) {
                return;
            }
            final String id = bizCallbackData.id;
            Logger.logDebug(TAG, "find particular favItem={?} start", id);
            final FavoritePOI particularFavItem = MapSelectionManager.getInstance().findFavorite("", id, "");
            Logger.logDebug(TAG, "find particular favItem={?} end", id);
            if (particularFavItem == null) {
                return;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                public final void run() {
                    if (FavoriteOverlayBLManager.this.clickListener != null) {
                        FavoriteOverlayBLManager.this.clickListener.onFavoriteClick(particularFavItem);
                    }
                    if (FavoriteOverlayBLManager.this.tipItemListener != null) {
                        FavoriteOverlayBLManager.this.tipItemListener.onTipItem(toItem(particularFavItem));
                    }
                }
            });
        }
    };

    /** The map of the activity that holds the page stack; null while there is none. */
    static MapView currentMapView() {
        android.app.Activity activity = FragmentContainerManager.getInstance().activity;
        return activity instanceof AutoActivity ? ((AutoActivity) activity).getDelegate() : null;
    }

    /**
     * A favourite changed (its name, or it became home or company): the favourites are drawn anew
     * on the current map.
     */
    public final void updateFavorite(FavoritePOI poi) {
        // Redraws every favourite in the background, not only the one passed in.
        MapView mapView = currentMapView();
        if (mapView != null) {
            drawAllFavorites(mapView);
        }
    }

    /** The favourite as an item of the favourites layer. */
    static GFavoriteItem toItem(FavoritePOI poi) {
        // When the POI has no point, point_x and point_y keep their defaults.
        GFavoritePoint point = new GFavoritePoint();
        point.item_id = MapSelectionManager.getInstance().getItemId(poi);
        point.poiid = poi.getId();
        point.name = poi.getName();
        point.custom_name = poi.getCustomName();
        point.common_name = poi.getCommonName();
        point.address = poi.getAddr();
        GeoPoint geoPoint = poi.getPoint();
        if (geoPoint != null) {
            point.point_x = geoPoint.x;
            point.point_y = geoPoint.y;
        }
        point.top_time = poi.getTopTime();
        return new GFavoriteItem(point);
    }

    /**
     * Applies the user's visibility setting to the favourites on the current map; unless
     * visibilityOnly, the favourites are drawn anew first.
     */
    /**
     * The map surface goes away: stops a draw that runs and forgets the icons registered on that
     * map, which initOverlay registers again on the next map.
     */
    public final void release() {
        interruptDrawing();
        // Until the next initOverlay, items added here get marker id 0.
        homeIconId = 0;
        companyIconId = 0;
        normalIconId = 0;
    }

    /**
     * true only applies the visibility setting. false first queues a background redraw; visibility
     * is then set at once, before that redraw finishes.
     */
    public final void refreshOverlay(boolean visibilityOnly) {
        MapView mapView = currentMapView();
        if (mapView == null) {
            return;
        }
        if (!visibilityOnly) {
            drawAllFavorites(mapView);
        }
        showFavoritesOnMap(mapView);
    }

    /** Takes all favourites (both layers) off the current map, stopping a draw that runs. */
    public final void clearOverlay() {
        // The interrupt comes first, so a running draw stops at its next check instead of
        // refilling the layers after they are cleared.
        interruptDrawing();
        MapView mapView = currentMapView();
        if (mapView != null) {
            mapView.overlayControl.clearOverlay(1313);
            mapView.overlayControl.clearOverlay(1314);
        }
    }

    /** Draws the favourite on the current map, with the icon of iconType (an EFavoriteIconType ordinal). */
    public final void addFavoriteItem(int iconType, POI poi, EMapViewType viewType) {
        MapView mapView = currentMapView();
        if (mapView != null) {
            addOverlayItem(mapView, iconType, poi, viewType);
        }
    }

    /** Takes the favourite off the current map (both layers). */
    public final void removeFavoriteItem(POI poi) {
        // With no current map, removeOverlayItems logs an error and returns.
        removeOverlayItems(currentMapView(), poi);
    }

    /**
     * Removes the favourite from the map only; the stored favourite is not deleted.
     */
    public final void removeFavorite(POI poi) {
        removeFavoriteItem(poi);
    }

    private static boolean isFavoriteEnabled() {
        return ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.application)
                .getService("module_service_user")).isFavoritesVisible();
    }

    /**
     * Takes the favorites off the page's map (layer 1313), stopping a draw that runs.
     */
    public static void clearOverlay(MapController mapControl) {
        // Clears only layer 1313, through mapLayer rather than overlayControl.
        getInstance().interruptDrawing();
        if (mapControl != null && mapControl.mapLayer != null) {
            mapControl.mapLayer.clearOverlay(1313);
        }
    }

    /**
     * Draws the favorites on the page's map anew, shown or hidden as the user setting has it.
     */
    public final void updateOverlay(MapController mapControl) {
        // The redraw is queued, while visibility is set at once and only when mapLayer exists.
        if (mapControl == null) {
            return;
        }
        drawAllFavorites(mapControl.getMapView());
        if (mapControl.mapLayer != null) {
            showFavoritesOnMap(mapControl.getMapView());
        }
    }

    public static void showFavoritesOnMap(MapView mapView) {
        Logger.logDebug(TAG, "favoritesVisibleToMap is enable = {?}", isFavoriteEnabled());
        // The setting is read twice, once for the log and once for the value applied.
        setFavoriteVisible(mapView, isFavoriteEnabled());
    }

    public static void setFavoriteVisible(MapView mapView, boolean isVisible) {
        Logger.logDebug(TAG, "setFavoriteVisible, isVisible = {?}", isVisible);
        if (mapView == null) {
            Logger.logError(TAG, "mapview is null", new NullPointerException());
        } else {
            // Only layer 1313 is toggled; POI-view items on 1314 are unaffected.
            mapView.overlayControl.setOverlayVisible(1313, isVisible);
        }
    }

    public final void drawAllFavorites(final MapView mapView) {
        // Interrupting first makes the captured number the newest one. Example: draw A captures 5,
        // then draw B bumps the counter to 6 and captures 6. When A's task runs it sees 6 and not
        // 5, so it returns, and only B draws.
        interruptDrawing();
        final int request = drawRequests.get();
        Logger.logDebug(TAG, "drawAllFavoritesToMap() isEnable= {?}", isFavoriteEnabled());
        ThreadUtils.runInBackground(new Runnable() {
            public final void run() {
                synchronized (FavoriteOverlayBLManager.this) {
                    // Recording pendingRequest and loading happen under one lock, so no other task
                    // can replace the number in between.
                    FavoriteOverlayBLManager.this.pendingRequest = request;
                    FavoriteOverlayBLManager.this.loadFavorites(mapView);
                }
            }
        });
    }

    /**
     * Holds the lock for the whole draw, so background draws run one at a time. Clearing the flag
     * before the check lets an interrupt that arrives later still stop this draw.
     */
    private synchronized void loadFavorites(final MapView mapView) {
        interrupted = false;
        if (drawRequests.get() != pendingRequest) {
            return;
        }
        List ids = MapSelectionManager.getInstance().getFavoriteIds();
        if (this.favoriteIds == null) {
            this.favoriteIds = new ArrayList();
        } else {
            this.favoriteIds.clear();
        }
        if (ids != null) {
            this.favoriteIds.addAll(ids);
        }
        FavoritePOI home = MapSelectionManager.getInstance().getHome();
        FavoritePOI company = MapSelectionManager.getInstance().getCompany();
        updateFavoritesToMap(mapView, this.favoriteIds, home, company);

    }

    private void updateFavoritesToMap(MapView mapView, List<Integer> list, POI home, POI company) {
        if (list == null) {
            return;
        }
        // An interrupt at this point returns before the layer is cleared. An interrupt in the loop
        // below leaves the layer partly drawn.
        if (interrupted) {
            return;
        }
        if (mapView == null) {
            Logger.logError(TAG, "mapview is null", new NullPointerException());
            return;
        }
        mapView.overlayControl.clearOverlay(1313);//清除Favorite所在图层
        Logger.logDebug(TAG, "updateFavoritesToMap");
        //绘制家，公司
        synchronized (this.overlayLock) {
            if (!interrupted) {
                if (home != null) {
                    // A POI that does not convert gives null, and addOverlayItem ignores null.
                    FavoritePOI favoritePOI = home.as(FavoritePOI.class);
                    addOverlayItem(mapView, EFavoriteIconType.FavoriteIconType_Home.ordinal(), favoritePOI, EMapViewType.EMapViewType_Main);
                }
                if (company != null) {
                    FavoritePOI favoritePOI2 = company.as(FavoritePOI.class);
                    addOverlayItem(mapView, EFavoriteIconType.FavoriteIconType_Company.ordinal(), favoritePOI2, EMapViewType.EMapViewType_Main);
                }
            }
        }
        //绘制普通点
        if (list.size() > 0) {
            Logger.logDebug(TAG, " size items = {?}", Integer.valueOf(list.size()));
            for (Integer intValue : list) {
                synchronized (this.overlayLock) {
                    if (interrupted) {
                        return;
                    }
                    // Null ids and ids that getFavorite does not resolve are skipped; the rest of
                    // the list is still drawn.
                    if (intValue == null) {
                        continue;
                    } else {
                        FavoritePOI favoritePOI = MapSelectionManager.getInstance().getFavorite(intValue.intValue());
                        if (favoritePOI != null) {
                            Logger.logDebug(TAG,"updateFavoritesToMap favorite: {?}",favoritePOI.getName());
                            addOverlayItem(mapView, EFavoriteIconType.FavoriteIconType_Normal.ordinal(), favoritePOI, EMapViewType.EMapViewType_Main);
                        }
                    }
                }
            }
        }
    }

    /**
     * iconType is an EFavoriteIconType ordinal; any value other than Home or Company gets the normal
     * icon.
     */
    public final void addOverlayItem(MapView mapView, int iconType, POI poi, EMapViewType eMapViewType) {
        // The POI view type goes to layer 1314; every other value goes to 1313.
        if (poi == null) {
            return;
        }
        int iconId = normalIconId;
        if (iconType == EFavoriteIconType.FavoriteIconType_Home.ordinal()) {
            iconId = homeIconId;
        } else if (iconType == EFavoriteIconType.FavoriteIconType_Company.ordinal()) {
            iconId = companyIconId;
        }
        addOverlayItemInternal(mapView, iconId, poi, eMapViewType == EMapViewType.EMapViewType_Poi ? 1314 : 1313);
    }

    /**
     * The item id comes from getItemId, the same id that onClick looks up and that removal uses.
     * All four marker slots get the same icon, the priority is 1 and the altitude 0.
     * poi.getPoint() must not be null here.
     */
    private void addOverlayItemInternal(MapView mapView, int iconId, POI poi, int overlayType) {
        BizPointBaseData bizPointBaseData = new BizPointBaseData();
        bizPointBaseData.id = MapSelectionManager.getInstance().getItemId(poi);
        bizPointBaseData.priority = 1;
        bizPointBaseData.position.lon = poi.getPoint().getLongitude();
        bizPointBaseData.position.lat = poi.getPoint().getLatitude();
        bizPointBaseData.position.z = 0.0d;
        bizPointBaseData.markParam.mPoiMarkerID = iconId;
        bizPointBaseData.markParam.mFocusBgMarkerID = iconId;
        bizPointBaseData.markParam.mBubbleMarkerID = iconId;
        bizPointBaseData.markParam.mBgMarkerID = iconId;
        Logger.logDebug(TAG, "addOverlayItemInternal, name={?}, poiid={?}, baseData id={?}, prior={?}, lat={?}, lon={?}，" +
                " z={?}", poi.getName(), poi.getId(), bizPointBaseData.id, bizPointBaseData.priority,
                bizPointBaseData.position.lat, bizPointBaseData.position.lon, bizPointBaseData.position.z);
        mapView.overlayControl.addOverlayItems(overlayType, new BizPointBaseData[]{
                bizPointBaseData
        });
    }



    /**
     * Draws on both layers whatever saveFavorite returns, and passes that result back; -1 means no
     * POI was given.
     */
    public final int addFavoriteOverlay(MapView mapView, int iconType, POI poi) {
        if (poi == null) {
            return -1;
        }
        FavoritePOI favoritePOI = poi.as(FavoritePOI.class);
        int saveResult = MapSelectionManager.getInstance().saveFavorite(favoritePOI);
        addOverlayItem(mapView, iconType, favoritePOI, EMapViewType.EMapViewType_Main);
        addOverlayItem(mapView, iconType, favoritePOI, EMapViewType.EMapViewType_Poi);
        return saveResult;
    }

    /**
     * 保存收藏点，并绘制
     */
    public final int saveAndAddFavorite(MapView mapView, POI poi) {
        if (poi == null) {
            return -1;
        }
        FavoritePOI favoritePoi = poi.as(FavoritePOI.class);
        // A POI named as the current location is saved under the unknown-road name instead.
        String name = favoritePoi.getName();
        if (name != null && TextUtils.equals(name, AppContextHolder.getContext().getString(R.string.my_location))) {
            favoritePoi.setName(AppContextHolder.getContext().getString(R.string.unknown_road));
        }
        //已经保存
        favoritePoi.setSaved(true);
        Logger.logDebug(TAG, "POI Common = {?} hashcode = {?} getPoiExtra = {?}", favoritePoi.getCommonName(),
                Integer.valueOf(favoritePoi.hashCode()), poi.getPoiExtra());
        //保存收藏点
        int saveResult = MapSelectionManager.getInstance().saveFavorite(favoritePoi);
        //绘制点
        addOverlayItem(mapView, getIconType(poi).ordinal(), favoritePoi, EMapViewType.EMapViewType_Main);
        return saveResult;

    }

    /**
     * 删除收藏点及其覆盖物
     */

    @Deprecated
    public static void removeFavoriteOverlay(MapView mapView, POI poi) {
        // The favourite is deleted only when detachFavoriteOverlay returns one, which needs the
        // POI, the map and the converted favourite all to be non-null.
        FavoritePOI favoritePOI = detachFavoriteOverlay(mapView, poi);
        if (null == favoritePOI) {
            return;
        }
        //删除收藏点
        MapSelectionManager.getInstance().deleteFavorite(favoritePOI);
    }
    @Nullable
    public static FavoritePOI detachFavoriteOverlay(MapView mapView, POI poi){
        // Returns the converted favourite without deleting it, so the caller decides whether to
        // delete it.
        if (poi == null) {
            Logger.logDebug(TAG, "[removeFavoriteOverlay] poi is null.");
            return null;
        }
        if (mapView == null) {
            Logger.logError(TAG, "[removeFavoriteOverlay] poi is null.", new NullPointerException());
            return null;
        }
        FavoritePOI fPoi = poi.as(FavoritePOI.class);
        if (fPoi == null) {
            Logger.logDebug(TAG, "[removeFavoriteOverlay] converted fpoi is null.");
            return null;
        }
        //从界面删除
        removeOverlayItems(mapView, poi);

       return fPoi;
    }
    public static void removeOverlayItems(MapView mapView, POI poi) {
        if (poi == null) {
            return;
        }

        if (mapView == null) {
            Logger.logError(TAG, "mapView is null", new NullPointerException());
            return;
        }
        // Removal runs with the given POI's id and then, when one is found, with the saved
        // favourite's id, each time on both layers. If no saved favourite is found, an error is
        // logged and the first removal still stands.
        removeOverlayItemInternal(mapView, poi, "removeOverlayItemInternal, fPoi name={?}, poiid={?}, "
                + "baseData id={?}, prior={?}, lat={?}, lon={?}， z={?}");
        FavoritePOI savedFavorite = MapSelectionManager.getInstance().findSavedFavorite(poi.as(FavoritePOI.class));
        if (savedFavorite != null) {
            removeOverlayItemInternal(mapView, savedFavorite, "removeOverlayItemInternal, fPoi name={?}, poiid={?}, "
                    + "baseData1 id={?}, prior={?}, lat={?}, lon={?}， z={?}");
        } else {
            Logger.logError(TAG, "fPoi is null.", new NullPointerException("fPoi is null."));
        }
    }

    private static void removeOverlayItemInternal(MapView mapView, POI poi, String message) {
        BizPointBaseData bizPointBaseData;
        bizPointBaseData = new BizPointBaseData();
        // Only id is filled in. The priority and position in the log are the defaults of a new
        // object.
        bizPointBaseData.id = MapSelectionManager.getInstance().getItemId(poi);
        Logger.logDebug(TAG, message, poi.getName(), poi.getId(), bizPointBaseData.id,
                bizPointBaseData.priority,
                bizPointBaseData.position.lat,
                bizPointBaseData.position.lon,
                bizPointBaseData.position.z);
        mapView.overlayControl.removeOverlayItem(1314, bizPointBaseData);
        mapView.overlayControl.removeOverlayItem(1313, bizPointBaseData);
    }

    public static void clearFavoriteOverlays(MapView mapView) {
        if (mapView == null) {
            Logger.logError(TAG, "mapView is null", new NullPointerException());
            return;
        }
        // Clears only layer 1313.
        mapView.overlayControl.clearOverlay(1313);
    }

    /**
     * The manager is created when this class is first used, on the first getInstance call.
     */
    static final class InstanceHolder {
        private static final FavoriteOverlayBLManager instance = new FavoriteOverlayBLManager();

    }

    private static EFavoriteIconType getIconType(POI poi) {
        // A POI that is both home and company gets the home icon.
        return MapSelectionManager.getInstance().isHome(poi) ? EFavoriteIconType.FavoriteIconType_Home :
                MapSelectionManager.getInstance().isCompany(poi) ?
                        EFavoriteIconType.FavoriteIconType_Company : EFavoriteIconType.FavoriteIconType_Normal;
    }

    /**
     * Callers pass ordinals as iconType: Normal is 0, Home 1 and Company 2.
     */
    public enum EFavoriteIconType {
        FavoriteIconType_Normal,
        FavoriteIconType_Home,
        FavoriteIconType_Company
    }

    /**
     * Main selects layer 1313 and Poi selects 1314 in addOverlayItem.
     */
    public enum EMapViewType {
        EMapViewType_Main,
        EMapViewType_Poi
    }
}
