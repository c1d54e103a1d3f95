package unnamed;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.BaseUrl;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.BaseUrlDao;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Access to the download base addresses in the offline data database (one row, id 1). dao is set
 * by whoever opens the database (null before); writers hold lock.
 */
public final class BaseUrlDbManager {
    private static final BaseUrlDbManager INSTANCE = new BaseUrlDbManager();

    public volatile BaseUrlDao dao;
    public final ReentrantLock lock = new ReentrantLock();

    private BaseUrlDbManager() {
    }

    public static BaseUrlDbManager getInstance() {
        return INSTANCE;
    }

    /** The stored base addresses; null when none are stored or the database is not open. */
    public BaseUrl getBaseUrl() {
        BaseUrlDao d = dao;
        if (d == null) {
            return null;
        }
        lock.lock();
        try {
            BaseUrl url = d.load(1L);
            if (url == null) {
                List<BaseUrl> all = d.loadAll();
                url = all.isEmpty() ? null : all.get(0);
            }
            return url;
        } finally {
            lock.unlock();
        }
    }
}
