package unnamed;

import android.text.TextUtils;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.base.user.model.GFavoritePoint;
import com.autonavi.gbl.user.favorite.model.GDetailFavoritePoi;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The favourites as the favourite pages use them, over the favourites store of
 * MapSelectionManager: listing, saving, deleting, pinning to the top, home and company, and the
 * sync of the current user's favourites with their listeners.
 */
public final class FavoriteDataManager {

    /** Told when the favourites changed. */
    public interface FavoriteDataListener {
        default void onFavoriteDataChanged() {
        }
    }

    /** Told how a sync of the favourites ended. */
    public interface SyncListener {
        void onUpdateSuccess();

        /** The account was logged in elsewhere; the user has to log in again. */
        void onShowOtherLogin();

        void onSyncFailed();
    }

    private static final FavoriteDataManager INSTANCE = new FavoriteDataManager();

    /** Whether a page is working on the favourites (a sync or an edit it started). */
    public volatile boolean inAction;
    /** Set when a favourite changed; the favourites page reloads and clears it. */
    public volatile boolean favoritePoiChanged;
    /** Set while an edit of a favourite is on its way to the store. */
    public volatile boolean pendingEdit;

    private volatile boolean syncing;
    /** The user's settings (name -> value) that go up with the sync of the user's data. */
    private static final Map<String, Integer> syncedSettings = new ConcurrentHashMap<String, Integer>();
    private final List<FavoriteDataListener> listeners = new CopyOnWriteArrayList<FavoriteDataListener>();
    private final List<SyncListener> syncListeners = new CopyOnWriteArrayList<SyncListener>();

    private final MapSelectionListener storeListener = new MapSelectionListener() {
        @Override
        public void onFavoritesChanged() {
            favoritePoiChanged = true;
            notifyDataChanged();
        }

        @Override
        public void onSyncFinished() {
            favoritePoiChanged = true;
            notifyDataChanged();
        }
    };

    private FavoriteDataManager() {
        MapSelectionManager.getInstance().addListener(storeListener);
    }

    public static FavoriteDataManager getInstance() {
        return INSTANCE;
    }

    private static MapSelectionManager store() {
        MapSelectionManager.init();
        return MapSelectionManager.getInstance();
    }

    public void addListener(FavoriteDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FavoriteDataListener listener) {
        listeners.remove(listener);
    }

    public void addSyncListener(SyncListener listener) {
        if (listener != null && !syncListeners.contains(listener)) {
            syncListeners.add(listener);
        }
    }

    public void removeSyncListener(SyncListener listener) {
        syncListeners.remove(listener);
    }

    private void notifyDataChanged() {
        for (FavoriteDataListener listener : listeners) {
            listener.onFavoriteDataChanged();
        }
    }

    public void setInAction(boolean inAction) {
        this.inAction = inAction;
    }

    public boolean isInAction() {
        return inAction;
    }

    public boolean isSyncing() {
        return syncing;
    }

    /** The user whose favourites are shown; empty for the signed-out user. */
    public void setUid(String uid) {
        MapSelectionManager.getInstance().setUid(uid);
    }

    /** Puts the setting's new value among the user's settings that are synced. */
    public static void syncSetting(String key, int value) {
        syncedSettings.put(key, value);
    }

    /** Loads the favourites of the current user again. */
    public void sync() {
        startSync();
    }

    /**
     * Syncs the current user's favourites: they are loaded again from the store, and the sync
     * listeners are told the result.
     */
    public void startSync() {
        syncing = true;
        try {
            MapSelectionManager.getInstance().refresh();
        } catch (RuntimeException e) {
            syncing = false;
            for (SyncListener listener : syncListeners) {
                listener.onSyncFailed();
            }
            return;
        }
        syncing = false;
        for (SyncListener listener : syncListeners) {
            listener.onUpdateSuccess();
        }
    }

    /** The ids of the favourites other than home and company. */
    public List<Integer> getFavoriteIds() {
        return store().getFavoriteIds();
    }

    public FavoritePOI getFavorite(int id) {
        return store().getFavorite(id);
    }

    public SavedPoint getHomePoint() {
        FavoritePOI home = store().getHome();
        return home != null ? new SavedPoint(home) : null;
    }

    public SavedPoint getCompanyPoint() {
        FavoritePOI company = store().getCompany();
        return company != null ? new SavedPoint(company) : null;
    }

    public boolean isFavorite(POI poi) {
        return store().findSavedFavorite(poi) != null;
    }

    public void addFavorite(FavoritePOI poi) {
        saveFavorite(poi);
    }

    public void saveFavorite(POI poi) {
        if (poi != null) {
            store().saveFavorite(poi);
        }
    }

    public void removeFavorite(FavoritePOI poi) {
        if (poi != null) {
            store().deleteFavorite(poi);
        }
    }

    /** The id of the POI's favourite item (its POI id, or its name and point). */
    public String getPoiId(POI poi) {
        return store().getItemId(poi);
    }

    /** Pins the favourite with the item id to the top of the list (top time now), or unpins it. */
    public void setTop(String itemId, boolean top) {
        FavoritePOI favorite = store().findFavorite(null, itemId, null);
        if (favorite == null) {
            return;
        }
        favorite.setTopTime(top ? String.valueOf(System.currentTimeMillis() / 1000) : "");
        store().saveFavorite(favorite);
    }

    /** The saved favourite for the point of the favourites layer, or the point as a new POI. */
    public POI findFavorite(GFavoritePoint point) {
        POI poi = convertToPoi(point);
        if (poi == null) {
            return null;
        }
        FavoritePOI saved = store().findSavedFavorite(poi);
        return saved != null ? saved : poi;
    }

    public POI createPoi(GFavoritePoint point) {
        return findFavorite(point);
    }

    /** The point of the favourites layer as a favourite POI. */
    public static POI convertToPoi(GFavoritePoint point) {
        if (point == null) {
            return null;
        }
        FavoritePOI poi = POIFactory.createPOI(FavoritePOI.class);
        poi.setId(point.poiid);
        poi.setName(point.name);
        poi.setAddr(point.address);
        poi.setPoint(new GeoPoint(point.point_x, point.point_y));
        poi.setCustomName(point.custom_name);
        poi.setCommonName(point.common_name);
        poi.setTopTime(point.top_time);
        poi.setSaved(true);
        return poi.as(POI.class);
    }

    /** The favourite with all its details, as the engine's favourite service edits it. */
    public static GDetailFavoritePoi toDetailPoi(POI poi) {
        if (poi == null) {
            return null;
        }
        FavoritePOI favorite = poi.as(FavoritePOI.class);
        GDetailFavoritePoi detail = new GDetailFavoritePoi();
        detail.item_id = MapSelectionManager.getInstance().getItemId(poi);
        detail.poiid = poi.getId();
        detail.name = poi.getName();
        detail.custom_name = favorite.getCustomName();
        detail.common_name = favorite.getCommonName();
        detail.address = poi.getAddr();
        detail.phone = poi.getPhone();
        detail.type = poi.getType();
        GeoPoint point = poi.getPoint();
        if (point != null) {
            detail.point_x = point.x;
            detail.point_y = point.y;
        }
        detail.top_time = TextUtils.isEmpty(favorite.getTopTime()) ? "" : favorite.getTopTime();
        return detail;
    }
}
