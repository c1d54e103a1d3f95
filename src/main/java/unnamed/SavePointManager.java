package unnamed;

import android.text.TextUtils;

import com.autonavi.map.db.SavePointDao;

import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Access to the saved favourite points (table SAVE_POINT). Lists come newest first (UpdateTime
 * descending). Listeners hear of every change.
 */
public class SavePointManager {

    public interface DataChangedListener {
        void onDataChanged();
    }

    private static SavePointManager instance;

    public final SavePointDao dao;
    private final List<DataChangedListener> listeners = new CopyOnWriteArrayList<DataChangedListener>();

    private SavePointManager() {
        dao = new SavePointDao(new DaoConfig(FavoritesDbOpenHelper.getDatabase(), SavePointDao.class));
    }

    public static synchronized SavePointManager getInstance() {
        if (instance == null) {
            instance = new SavePointManager();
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

    public void savePoint(SavePointEntity point) {
        if (point == null) {
            return;
        }
        dao.insertOrReplace(point);
        notifyDataChanged();
    }

    public void savePoints(List<SavePointEntity> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        dao.insertOrReplaceInTx(points);
        notifyDataChanged();
    }

    /** The points of this uid, newest first; an empty list for an empty uid. */
    public List<SavePointEntity> loadAll(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return new ArrayList<SavePointEntity>();
        }
        return dao.queryBuilder()
                .where(SavePointDao.Properties.Uid.eq(uid))
                .orderDesc(SavePointDao.Properties.UpdateTime)
                .list();
    }

    /** The points of this uid, in the database's order. */
    public List<SavePointEntity> queryByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return new ArrayList<SavePointEntity>();
        }
        return dao.queryBuilder().where(SavePointDao.Properties.Uid.eq(uid)).list();
    }

    /** The newest point of this uid stored under this common name (home, company), or null. */
    public SavePointEntity getByCommonName(String uid, String commonName) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(commonName)) {
            return null;
        }
        List<SavePointEntity> list = dao.queryBuilder()
                .where(SavePointDao.Properties.Uid.eq(uid),
                        SavePointDao.Properties.CommonName.eq(commonName))
                .orderDesc(SavePointDao.Properties.UpdateTime)
                .limit(1)
                .list();
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    public SavePointEntity getByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return dao.load(key);
    }

    public boolean containsKey(String key) {
        return getByKey(key) != null;
    }

    /** The key of the point stored with this POI id, or null. */
    public String getKeyByPoiId(String poiId) {
        if (TextUtils.isEmpty(poiId)) {
            return null;
        }
        List<SavePointEntity> list = dao.queryBuilder()
                .where(SavePointDao.Properties.PoiId.eq(poiId))
                .limit(1)
                .list();
        return list != null && !list.isEmpty() ? list.get(0).key : null;
    }

    public void deleteByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        dao.deleteByKey(key);
        notifyDataChanged();
    }

    public void deletePoints(List<SavePointEntity> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        List<String> keys = new ArrayList<String>();
        for (SavePointEntity point : points) {
            if (point != null && point.key != null) {
                keys.add(point.key);
            }
        }
        dao.deleteByKeyInTx(keys);
        notifyDataChanged();
    }
}
