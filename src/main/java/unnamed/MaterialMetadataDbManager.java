package unnamed;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadataDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Access to the data packages of the offline data database. dao is set by whoever opens the
 * database (null before); writers hold lock.
 */
public final class MaterialMetadataDbManager {
    private static final MaterialMetadataDbManager INSTANCE = new MaterialMetadataDbManager();

    public volatile MaterialMetadataDao dao;
    public final ReentrantLock lock = new ReentrantLock();

    private MaterialMetadataDbManager() {
    }

    public static MaterialMetadataDbManager getInstance() {
        return INSTANCE;
    }

    /** Stores the packages, replacing the rows with the same ids; false when the database is not open or the write fails. */
    public boolean saveAll(List<MaterialMetadata> list) {
        MaterialMetadataDao d = dao;
        if (d == null || list == null) {
            return false;
        }
        lock.lock();
        try {
            d.insertOrReplaceInTx(list);
            return true;
        } catch (Exception e) {
            AutoErrorReporter.report(e, "MaterialMetadata saveAll fail", true);
            return false;
        } finally {
            lock.unlock();
        }
    }

    public List<MaterialMetadata> getByAdminCode(int adminCode) {
        MaterialMetadataDao d = dao;
        if (d == null) {
            return new ArrayList<MaterialMetadata>();
        }
        return d.queryBuilder().where(MaterialMetadataDao.Properties.AdminCode.eq(adminCode)).list();
    }

    /** Id and category of the route planning data of the whole country (its code is 0). */
    public static final long ROUTE_METADATA_ID = 1L;

    /** All stored packages. */
    public List<MaterialMetadata> getAllMetadata() {
        MaterialMetadataDao d = dao;
        if (d == null) {
            return new ArrayList<MaterialMetadata>();
        }
        return new ArrayList<MaterialMetadata>(d.loadAll());
    }

    /** The route planning data package of the whole country; null when it is not stored. */
    public MaterialMetadata getRouteMetadata() {
        MaterialMetadataDao d = dao;
        return d == null ? null : d.load(ROUTE_METADATA_ID);
    }

    /** Stores the package, replacing the row with the same id. */
    public void insertOrReplace(MaterialMetadata metadata) {
        MaterialMetadataDao d = dao;
        if (d == null || metadata == null) {
            return;
        }
        lock.lock();
        try {
            d.insertOrReplace(metadata);
        } finally {
            lock.unlock();
        }
    }
}
