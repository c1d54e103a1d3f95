package unnamed;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegionDao;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Access to the regions of the offline data database. dao is set by whoever opens the database
 * (null before); writers hold lock.
 */
public final class AdminRegionDbManager {
    private static final AdminRegionDbManager INSTANCE = new AdminRegionDbManager();

    public volatile AdminRegionDao dao;
    public final ReentrantLock lock = new ReentrantLock();

    private AdminRegionDbManager() {
    }

    public static AdminRegionDbManager getInstance() {
        return INSTANCE;
    }

    /** The region with the area code; null when there is none or the database is not open. */
    public AdminRegion findByAdminCode(int adcode) {
        AdminRegionDao d = dao;
        if (d == null) {
            return null;
        }
        lock.lock();
        try {
            List<AdminRegion> list = d.queryBuilder().where(AdminRegionDao.Properties.Adcode.eq(adcode)).limit(1).list();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            lock.unlock();
        }
    }

    public List<AdminRegion> getAll() {
        AdminRegionDao d = dao;
        return d == null ? new java.util.ArrayList<AdminRegion>() : d.loadAll();
    }
}
