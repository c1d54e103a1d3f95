package unnamed;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;

/**
 * The regions of the offline data database as the about page reads them; they are kept by
 * {@link AdminRegionDbManager}.
 */
public final class AdminRegionManager {
    private static final AdminRegionManager INSTANCE = new AdminRegionManager();

    private AdminRegionManager() {
    }

    public static AdminRegionManager getInstance() {
        return INSTANCE;
    }

    /** The region with the area code; null when there is none or the database is not open. */
    public AdminRegion getAdminRegion(int adcode) {
        return AdminRegionDbManager.getInstance().findByAdminCode(adcode);
    }
}
