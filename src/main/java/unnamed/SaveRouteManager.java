package unnamed;

import android.text.TextUtils;

import com.autonavi.map.db.SaveRouteDao;

import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Access to the saved favourite routes (table SAVE_ROUTE). Lists come newest first (SaveTime
 * descending). Listeners hear of every change.
 */
public class SaveRouteManager {

    public interface DataChangedListener {
        void onDataChanged();
    }

    private static SaveRouteManager instance;

    public final SaveRouteDao dao;
    private final List<DataChangedListener> listeners = new CopyOnWriteArrayList<DataChangedListener>();

    private SaveRouteManager() {
        dao = new SaveRouteDao(new DaoConfig(FavoritesDbOpenHelper.getDatabase(), SaveRouteDao.class));
    }

    public static synchronized SaveRouteManager getInstance() {
        if (instance == null) {
            instance = new SaveRouteManager();
        }
        return instance;
    }

    public void addDataChangedListener(DataChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDataChangedListener(DataChangedListener listener) {
        listeners.remove(listener);
    }

    public void notifyDataChanged() {
        for (DataChangedListener listener : listeners) {
            listener.onDataChanged();
        }
    }

    public void saveRoute(SaveRouteEntity route) {
        if (route == null) {
            return;
        }
        dao.insertOrReplace(route);
        notifyDataChanged();
    }

    public void saveRoutes(List<SaveRouteEntity> routes) {
        if (routes == null || routes.isEmpty()) {
            return;
        }
        dao.insertOrReplaceInTx(routes);
        notifyDataChanged();
    }

    /** The routes of this uid, newest first; an empty list for an empty uid. */
    public List<SaveRouteEntity> loadAll(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return new ArrayList<SaveRouteEntity>();
        }
        return dao.queryBuilder()
                .where(SaveRouteDao.Properties.Uid.eq(uid))
                .orderDesc(SaveRouteDao.Properties.SaveTime)
                .list();
    }

    public void deleteRoutes(List<SaveRouteEntity> routes) {
        if (routes == null || routes.isEmpty()) {
            return;
        }
        List<String> keys = new ArrayList<String>();
        for (SaveRouteEntity route : routes) {
            if (route != null && route.key != null) {
                keys.add(route.key);
            }
        }
        dao.deleteByKeyInTx(keys);
        notifyDataChanged();
    }
}
