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

    /**
     * The provinces: the server cuts a province's code to its leading digits (320000 becomes 32),
     * so they are the regions with a code from 1 to 99.
     */
    public List<AdminRegion> getProvinceRegions() {
        AdminRegionDao d = dao;
        if (d == null) {
            return new java.util.ArrayList<AdminRegion>();
        }
        return d.queryBuilder().where(AdminRegionDao.Properties.Adcode.between(1, 99))
                .orderAsc(AdminRegionDao.Properties.Adcode).list();
    }

    /**
     * The municipalities and special regions: the codes that the server leaves whole although they
     * end in 0000 (Beijing, Tianjin, Shanghai, Chongqing, Hong Kong, Macao).
     */
    public List<AdminRegion> getMunicipalityRegions() {
        AdminRegionDao d = dao;
        if (d == null) {
            return new java.util.ArrayList<AdminRegion>();
        }
        return d.queryBuilder().where(AdminRegionDao.Properties.Adcode.in(110000, 120000, 310000, 500000, 810000, 820000))
                .orderAsc(AdminRegionDao.Properties.Adcode).list();
    }

    /** The cities of the province with the (cut) code: the codes whose leading digits are the province's. */
    public List<AdminRegion> getChildRegions(int provinceAdcode) {
        AdminRegionDao d = dao;
        if (d == null) {
            return new java.util.ArrayList<AdminRegion>();
        }
        int low = provinceAdcode * 10000;
        return d.queryBuilder().where(AdminRegionDao.Properties.Adcode.between(low + 1, low + 9999))
                .orderAsc(AdminRegionDao.Properties.Adcode).list();
    }
}
