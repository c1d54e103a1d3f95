package unnamed;

import com.autonavi.map.db.SyncActionDao;

import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

/**
 * The queue of favourite changes waiting to be sent to the server (table SYNC_ACTION), oldest
 * first.
 */
public class SyncActionManager {

    private static SyncActionManager instance;

    public final SyncActionDao dao;

    private SyncActionManager() {
        dao = new SyncActionDao(new DaoConfig(FavoritesDbOpenHelper.getDatabase(), SyncActionDao.class));
    }

    public static synchronized SyncActionManager getInstance() {
        if (instance == null) {
            instance = new SyncActionManager();
        }
        return instance;
    }

    public void addAction(SyncAction action) {
        if (action == null) {
            return;
        }
        if (action.time == 0) {
            action.time = System.currentTimeMillis();
        }
        dao.insert(action);
    }

    public void addActions(List<SyncAction> actions) {
        if (actions == null || actions.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        for (SyncAction action : actions) {
            if (action.time == 0) {
                action.time = now;
            }
        }
        dao.insertInTx(actions);
    }
}
