package unnamed;

import android.util.SparseArray;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Brings the offline database and the data files on the storage in line at start: a package the
 * database counts as downloaded whose files are gone is reset, a package whose files are there is
 * counted as present, and data files that no package of the database owns are removed.
 * <p>
 * A package's id is its region's city id times 10 plus its category (0 map data, 1 route data);
 * map files are named by the region's pinyin ("quanguogaiyaotu" for the whole country), route files
 * by its route name; the whole country's route package (id 1) is the route index pre.idx.
 */
public final class OfflineDbSync {
    /** Persistence status: nothing downloaded. */
    public static final int STATUS_NONE = 0;
    /** Persistence status: downloaded, latest version. */
    public static final int STATUS_LATEST = 8;
    /** Persistence status: downloaded, a newer version may be there. */
    public static final int STATUS_PRESENT = 9;

    private static final String NATION_MAP_NAME = "quanguogaiyaotu";
    private static final String PRE_INDEX = "pre.idx";

    private OfflineDbSync() {
    }

    /** Sets the packages' status from their files; changed packages are written back. */
    public static void checkDbByFile(List<MaterialMetadata> metadataList, SparseArray<AdminRegion> regionsByAdcode) {
        if (metadataList == null) {
            return;
        }
        List<MaterialMetadata> changed = new ArrayList<MaterialMetadata>();
        for (MaterialMetadata metadata : metadataList) {
            File file = dataFile(metadata, regionsByAdcode);
            if (file == null) {
                continue;
            }
            int status = metadata.getPersistenceStatus() == null ? STATUS_NONE : metadata.getPersistenceStatus().intValue();
            boolean valid = AutoOfflineUtilClass.isValidFile(file) || AutoOfflineUtilClass.isValidFile(zipOf(file));
            if ((status == STATUS_LATEST || status == STATUS_PRESENT) && !valid) {
                metadata.setPersistenceStatus(STATUS_NONE);
                metadata.setDownloadedSize(0L);
                changed.add(metadata);
            } else if (status == STATUS_NONE && valid) {
                metadata.setPersistenceStatus(STATUS_PRESENT);
                changed.add(metadata);
            }
        }
        if (!changed.isEmpty()) {
            MaterialMetadataDbManager.getInstance().saveAll(changed);
        }
    }

    /**
     * Removes the files of the map and route folders that belong to no region, or whose region's
     * package is not in the database or has nothing downloaded.
     */
    public static void checkFileByDb(Map<Long, MaterialMetadata> metadataById, Map<String, AdminRegion> regionsByRouteName,
                                     Map<String, AdminRegion> regionsByPinyin) {
        if (metadataById == null) {
            return;
        }
        File mapDir = new File(AutoOfflineCityInfo.getVmapPath(""));
        File routeDir = new File(OfflinePathUtil.getDirPath());
        List<File> stale = new ArrayList<File>();
        collectStale(mapDir, MapCityItem.CATEGORY_MAP, metadataById, regionsByPinyin, stale);
        collectStale(routeDir, MapCityItem.CATEGORY_ROUTE, metadataById, regionsByRouteName, stale);
        if (!stale.isEmpty()) {
            Logger2.log("offline checkFileByDb delete {?} files", stale.size());
            AutoOfflineUtilClass.deleteFilesAsync(stale, true);
        }
    }

    private static void collectStale(File dir, int category, Map<Long, MaterialMetadata> metadataById,
                                     Map<String, AdminRegion> regionsByName, List<File> stale) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            String name = baseName(file.getName());
            if (file.getName().startsWith(PRE_INDEX) || (category == MapCityItem.CATEGORY_MAP && NATION_MAP_NAME.equals(name))) {
                continue;
            }
            AdminRegion region = regionsByName == null ? null : regionsByName.get(name);
            MaterialMetadata metadata = null;
            if (region != null && region.getCityId() != null) {
                metadata = metadataById.get(Long.valueOf(region.getCityId().intValue() * 10L + category));
            }
            if (metadata == null || (isNone(metadata) && !file.getName().endsWith(".tmp"))) {
                stale.add(file);
            }
        }
    }

    private static boolean isNone(MaterialMetadata metadata) {
        Integer status = metadata.getPersistenceStatus();
        Long downloaded = metadata.getDownloadedSize();
        return (status == null || status.intValue() == STATUS_NONE) && (downloaded == null || downloaded.longValue() == 0L);
    }

    /** The name without the data file endings (.zip.tmp, .zip, _extra.dat, .dat, .idx). */
    private static String baseName(String fileName) {
        String[] endings = {".zip.tmp", ".zip", "_extra.dat", ".dat", ".idx"};
        for (String ending : endings) {
            if (fileName.endsWith(ending)) {
                return fileName.substring(0, fileName.length() - ending.length());
            }
        }
        return fileName;
    }

    private static File zipOf(File dataFile) {
        String path = dataFile.getPath();
        if (path.endsWith(".dat")) {
            path = path.substring(0, path.length() - ".dat".length());
        }
        return new File(path + ".zip");
    }

    /** The unpacked data file of the package; null when its region is not known. */
    private static File dataFile(MaterialMetadata metadata, SparseArray<AdminRegion> regionsByAdcode) {
        int adminCode = metadata.getAdminCode() == null ? -1 : metadata.getAdminCode().intValue();
        int category = metadata.getCategory() == null ? MapCityItem.CATEGORY_MAP : metadata.getCategory().intValue();
        if (adminCode == 0) {
            if (category == MapCityItem.CATEGORY_MAP) {
                return new File(AutoOfflineCityInfo.getMapDataPath(NATION_MAP_NAME));
            }
            return new File(OfflinePathUtil.getFilePath(PRE_INDEX));
        }
        AdminRegion region = regionsByAdcode == null ? null : regionsByAdcode.get(adminCode);
        if (region == null) {
            return null;
        }
        if (category == MapCityItem.CATEGORY_MAP) {
            return region.getPinyin() == null ? null : new File(AutoOfflineCityInfo.getMapDataPath(region.getPinyin()));
        }
        return region.getRoute_name() == null ? null : new File(AutoOfflineCityInfo.getRouteDataPath(region.getRoute_name()));
    }
}
