package unnamed;

import com.autonavi.map.manger.OfflineManager;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegionDao;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

/**
 * The versions of the offline data on the device, for the about page: of a city's map data, of its
 * update data and of a route data area. 0 when the data is not there or has no version.
 */
public final class OfflineDataUtil {
    /** Name of the file that holds the version number in an update data folder. */
    public static final String VERSION_FILE = "version";

    private OfflineDataUtil() {
    }

    /** The version of the city's map data in the folder: the stored version of its map package, when the folder is there. */
    public static int readCityVersion(File cityVmapDir, Integer adcode) {
        if (cityVmapDir == null || !cityVmapDir.exists() || adcode == null) {
            return 0;
        }
        return downloadedVersion(MaterialMetadataDbManager.getInstance().getByAdminCode(adcode.intValue()), MapCityItem.CATEGORY_MAP);
    }

    /** The version written in the update data folder's version file. */
    public static int readVersion(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        File file = new File(dir, VERSION_FILE);
        if (!file.isFile()) {
            return 0;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = reader.readLine();
            return line == null ? 0 : Integer.parseInt(line.trim());
        } catch (Exception e) {
            return 0;
        } finally {
            com.autonavi.plugin.util.IOUtil.closeQuietly(reader);
        }
    }

    /** The version of the downloaded route data of the area (route name). */
    public static int readMapVersion(OfflineManager manager, String routeName) {
        if (routeName == null || routeName.length() == 0) {
            return 0;
        }
        AdminRegionDao dao = AdminRegionDbManager.getInstance().dao;
        if (dao == null) {
            return 0;
        }
        List<AdminRegion> regions = dao.queryBuilder().where(AdminRegionDao.Properties.Route_name.eq(routeName)).limit(1).list();
        if (regions.isEmpty() || regions.get(0).getAdcode() == null) {
            return 0;
        }
        return downloadedVersion(MaterialMetadataDbManager.getInstance().getByAdminCode(regions.get(0).getAdcode().intValue()),
                MapCityItem.CATEGORY_ROUTE);
    }

    private static int downloadedVersion(List<MaterialMetadata> metadataList, int category) {
        for (MaterialMetadata metadata : metadataList) {
            Integer c = metadata.getCategory();
            Integer status = metadata.getPersistenceStatus();
            if (c != null && c.intValue() == category && status != null
                    && (status.intValue() == OfflineDbSync.STATUS_LATEST || status.intValue() == OfflineDbSync.STATUS_PRESENT)) {
                return metadata.getVersionNum() == null ? 0 : metadata.getVersionNum().intValue();
            }
        }
        return 0;
    }
}
