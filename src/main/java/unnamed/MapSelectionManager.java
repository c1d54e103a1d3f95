package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's saved favourites (home, company and the other saved points), kept per user in the
 * app's files and told to the registered listeners when they change.
 * <p>
 * Each favourite has an int id for this session (getFavoriteIds, getFavorite) and an item id that
 * names it on the map's favourite layer (getItemId, findFavorite). Home and company are the
 * favourites whose common name is the home or company text.
 */
public final class MapSelectionManager {
    private static final String TAG = "MapSelectionManager";
    private static final String DIR_NAME = "favorites";
    private static final String LOCAL_USER = "local";

    private final Object lock = new Object();
    private final Map<Integer, FavoritePOI> favorites = new LinkedHashMap<Integer, FavoritePOI>();
    private final List<MapSelectionListener> listeners = new CopyOnWriteArrayList<MapSelectionListener>();
    private int nextId = 1;
    private String uid = "";
    private volatile boolean syncManagerInit;

    private MapSelectionManager() {
    }

    private static final class Holder {
        static final MapSelectionManager INSTANCE = new MapSelectionManager();
    }

    public static MapSelectionManager getInstance() {
        return Holder.INSTANCE;
    }

    /** Loads the favourites of the current user, once. */
    public static void init() {
        MapSelectionManager manager = getInstance();
        if (!manager.isSyncManagerInit()) {
            manager.initSyncManager();
        }
    }

    public boolean isSyncManagerInit() {
        return syncManagerInit;
    }

    /** Loads the current user's favourites and tells the listeners. */
    public void initSyncManager() {
        load();
        syncManagerInit = true;
        notifySyncFinished();
    }

    /** The user whose favourites are kept; empty for the signed-out user. */
    public void setUid(String uid) {
        synchronized (lock) {
            this.uid = uid == null ? "" : uid;
        }
    }

    /** Loads the favourites of the user set last and tells the listeners. */
    public void refresh() {
        load();
        syncManagerInit = true;
        notifySyncFinished();
    }

    // ---- listeners

    public void register(MapSelectionListener listener) {
        addListener(listener);
    }

    public void unregister(MapSelectionListener listener) {
        listeners.remove(listener);
    }

    public void registerListener(MapSelectionListener listener) {
        addListener(listener);
    }

    public void unregisterListener(MapSelectionListener listener) {
        listeners.remove(listener);
    }

    public void addListener(MapSelectionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Tells the listeners that the favourites changed. */
    public void notifyFavoritesChanged() {
        postToMain(new Runnable() {
            @Override
            public void run() {
                for (MapSelectionListener listener : listeners) {
                    listener.onFavoritesChanged();
                }
            }
        });
    }

    private void notifySyncFinished() {
        postToMain(new Runnable() {
            @Override
            public void run() {
                for (MapSelectionListener listener : listeners) {
                    listener.onSyncFinished();
                }
            }
        });
    }

    private static void postToMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    // ---- queries

    /** All saved favourites, home and company included, in the order they were saved. */
    public List<FavoritePOI> getFavorites() {
        synchronized (lock) {
            return new ArrayList<FavoritePOI>(favorites.values());
        }
    }

    /** The ids of the saved favourites other than home and company. */
    public List<Integer> getFavoriteIds() {
        List<Integer> ids = new ArrayList<Integer>();
        synchronized (lock) {
            for (Map.Entry<Integer, FavoritePOI> entry : favorites.entrySet()) {
                if (!isHome(entry.getValue()) && !isCompany(entry.getValue())) {
                    ids.add(entry.getKey());
                }
            }
        }
        return ids;
    }

    /** The favourite with this id, or null. */
    public FavoritePOI getFavorite(int id) {
        synchronized (lock) {
            return favorites.get(id);
        }
    }

    public FavoritePOI getHome() {
        return findByCommonName(homeName());
    }

    public FavoritePOI getCompany() {
        return findByCommonName(companyName());
    }

    public boolean isHome(POI poi) {
        return poi != null && TextUtils.equals(homeName(), poi.as(FavoritePOI.class).getCommonName());
    }

    public boolean isCompany(POI poi) {
        return poi != null && TextUtils.equals(companyName(), poi.as(FavoritePOI.class).getCommonName());
    }

    /** Whether the POI is one of the saved favourites. */
    public boolean isPoiSelectable(POI poi) {
        return findSavedFavorite(poi) != null;
    }

    /**
     * The name of the POI's item on the map's favourite layer: its POI id, or else its name and
     * point.
     */
    public String getItemId(POI poi) {
        if (poi == null) {
            return "";
        }
        if (!TextUtils.isEmpty(poi.getId())) {
            return poi.getId();
        }
        GeoPoint point = poi.getPoint();
        return (poi.getName() == null ? "" : poi.getName()) + "_" + point.x + "_" + point.y;
    }

    /**
     * The first saved favourite that matches every non-empty criterion: its name, its item id and
     * its common name; null when none does.
     */
    public FavoritePOI findFavorite(String name, String itemId, String commonName) {
        synchronized (lock) {
            for (FavoritePOI favorite : favorites.values()) {
                if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, favorite.getName())) {
                    continue;
                }
                if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, getItemId(favorite))) {
                    continue;
                }
                if (!TextUtils.isEmpty(commonName) && !TextUtils.equals(commonName, favorite.getCommonName())) {
                    continue;
                }
                return favorite;
            }
        }
        return null;
    }

    /**
     * The saved favourite for the POI: the one with the same POI id, or else the one at the same
     * point; null when the POI is not saved.
     */
    public FavoritePOI findSavedFavorite(POI poi) {
        Integer id = findId(poi);
        if (id == null) {
            return null;
        }
        synchronized (lock) {
            return favorites.get(id);
        }
    }

    // ---- changes

    /**
     * Saves the favourite, replacing the saved one for the same POI. Returns 0 when saved, -1 for
     * a null POI.
     */
    public int saveFavorite(POI poi) {
        if (poi == null) {
            return -1;
        }
        FavoritePOI favorite = poi.as(FavoritePOI.class);
        favorite.setSaved(true);
        synchronized (lock) {
            Integer id = findId(favorite);
            if (id == null) {
                id = nextId++;
            }
            favorites.put(id, favorite);
            store();
        }
        notifyFavoritesChanged();
        return 0;
    }

    /** Deletes the saved favourite for the POI, if there is one. */
    public void deleteFavorite(POI poi) {
        boolean removed = false;
        synchronized (lock) {
            Integer id = findId(poi);
            if (id != null) {
                favorites.remove(id);
                store();
                removed = true;
            }
        }
        if (removed) {
            notifyFavoritesChanged();
        }
    }

    private Integer findId(POI poi) {
        if (poi == null) {
            return null;
        }
        String poiId = poi.getId();
        GeoPoint point = poi.getPoint();
        synchronized (lock) {
            for (Map.Entry<Integer, FavoritePOI> entry : favorites.entrySet()) {
                FavoritePOI favorite = entry.getValue();
                if (!TextUtils.isEmpty(poiId)) {
                    if (poiId.equals(favorite.getId())) {
                        return entry.getKey();
                    }
                } else if (point != null && point.x == favorite.getPoint().x && point.y == favorite.getPoint().y) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    private FavoritePOI findByCommonName(String commonName) {
        synchronized (lock) {
            for (FavoritePOI favorite : favorites.values()) {
                if (TextUtils.equals(commonName, favorite.getCommonName())) {
                    return favorite;
                }
            }
        }
        return null;
    }

    private static String homeName() {
        return AppContextHolder.getContext().getString(R.string.home);
    }

    private static String companyName() {
        return AppContextHolder.getContext().getString(R.string.company);
    }

    // ---- storage

    private File storeFile() {
        Context context = AppContextHolder.getContext();
        File dir = new File(context.getFilesDir(), DIR_NAME);
        String user = TextUtils.isEmpty(uid) ? LOCAL_USER : uid;
        return new File(dir, user + ".dat");
    }

    private void load() {
        synchronized (lock) {
            favorites.clear();
            nextId = 1;
            File file = storeFile();
            if (!file.exists()) {
                return;
            }
            ObjectInputStream in = null;
            FileInputStream fileIn = null;
            try {
                fileIn = new FileInputStream(file);
                in = new ObjectInputStream(fileIn);
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    POI poi = (POI) in.readObject();
                    favorites.put(nextId++, poi.as(FavoritePOI.class));
                }
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                Log.e(TAG, "cannot read favourites from " + file, e);
            } finally {
                IoUtils2.closeQuietly(in);
                IoUtils2.closeQuietly(fileIn);
            }
        }
    }

    private void store() {
        File file = storeFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeInt(favorites.size());
            for (FavoritePOI favorite : favorites.values()) {
                out.writeObject(favorite);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot write favourites to " + file, e);
        } finally {
            IoUtils2.closeQuietly(out);
        }
    }
}
