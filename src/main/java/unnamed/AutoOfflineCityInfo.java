package unnamed;

import android.content.Context;
import android.location.Location;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.minimap.offline.util.OfflineDataFileUtil;

import java.io.File;

/**
 * Where the offline city data lies: the storage root chosen for it, the app's folder and data
 * folder on that root, and the files of each city's map data and each area's route data in the
 * data folder; also the city the car is in.
 * <p>
 * Layout below the storage root: {@code <app folder>/data/vmap/<city>} for a city's map data (with
 * {@code .zip}, {@code .zip.tmp}, {@code .dat}, {@code .idx} and {@code _extra.dat} files of its
 * download beside it), {@code <app folder>/data/check_hwd/<city>} for its update data and
 * {@code <app folder>/data/route/<area>} files for the route data.
 */
public final class AutoOfflineCityInfo {
    /** Preference with the chosen storage: '1' (built-in) or '0' (removable card), then the path. */
    public static final String KEY_PATH_INFO = "AUTO_PATH_INFO";
    /** Preference with the id of the chosen storage card. */
    public static final String KEY_STORAGE_ID = "AUTO_STORAGE_ID";

    private static final String DATA_DIR = "data";
    private static final String VMAP_DIR = "vmap";
    private static final String CHECK_HWD_DIR = "check_hwd";
    private static final String ROUTE_DIR = "route";

    /** The storage root in use, read from the preferences on first use. */
    private static String currentPath;

    private AutoOfflineCityInfo() {
    }

    private static Context context() {
        return AppContextHolder.getContext();
    }

    /** The storage root that holds the offline data (no trailing separator). */
    public static synchronized String getCurrentPath() {
        if (currentPath == null) {
            currentPath = FileUtil.getCurrentOfflineDataStorage(context());
        }
        return currentPath;
    }

    /** Same as getCurrentPath: the storage root whose free space the downloads need. */
    public static String getStoragePath() {
        return getCurrentPath();
    }

    /** Uses the storage root for the offline data from now on. */
    public static synchronized void setStoragePath(String path) {
        currentPath = path;
    }

    /** Uses the storage root for the offline data and remembers whether it is the built-in one. */
    public static void setStoragePath(boolean isInternal, String path) {
        PrefsUtil.putString(context(), KEY_PATH_INFO, (isInternal ? "1" : "0") + path);
        setStoragePath(path);
    }

    /** Saves the storage card as the one for the offline data, for the next starts too. */
    public static void saveStorage(String id, String path) {
        OfflineDataFileUtil.setCurrentOfflineDataStorage(context(), path);
        PrefsUtil.putString(context(), KEY_STORAGE_ID, id);
    }

    /** The storage root is gone (card removed): forgets it, so the default storage is used again. */
    public static synchronized void clearDataPath() {
        OfflineDataFileUtil.setCurrentOfflineDataStorage(context(), "");
        PrefsUtil.putString(context(), KEY_PATH_INFO, "");
        currentPath = null;
    }

    /** Forgets the storage root read so far, so the next use reads the saved one again. */
    public static synchronized void clear() {
        currentPath = null;
    }

    /** The app's folder on the storage root (no trailing separator). */
    public static String getRootPath() {
        String dataRoot = FileUtil.getDataRootPath();
        if (dataRoot.endsWith(File.separator)) {
            dataRoot = dataRoot.substring(0, dataRoot.length() - 1);
        }
        return getCurrentPath() + dataRoot;
    }

    /** The data folder in the app's folder (no trailing separator). */
    public static String getDataPath() {
        return getRootPath() + File.separator + DATA_DIR;
    }

    private static String dataFile(String dir, String name) {
        return getDataPath() + File.separator + dir + File.separator + name;
    }

    /** The folder of the city's map data. */
    public static String getVmapPath(String cityPinyin) {
        return dataFile(VMAP_DIR, cityPinyin);
    }

    /** The folder of the city's update data. */
    public static String getCheckHwdPath(String cityPinyin) {
        return dataFile(CHECK_HWD_DIR, cityPinyin);
    }

    /** The downloaded package of the city's map data. */
    public static String getMapZipPath(String cityPinyin) {
        return dataFile(VMAP_DIR, cityPinyin + ".zip");
    }

    /** The package of the city's map data while it downloads. */
    public static String getMapTmpPath(String cityPinyin) {
        return dataFile(VMAP_DIR, cityPinyin + ".zip.tmp");
    }

    /** The unpacked map data of the city. */
    public static String getMapDataPath(String cityPinyin) {
        return dataFile(VMAP_DIR, cityPinyin + ".dat");
    }

    /** The index of the city's map data. */
    public static String getMapIndexPath(String cityPinyin) {
        return dataFile(VMAP_DIR, cityPinyin + ".idx");
    }

    /** The extra map data of the city. */
    public static String getMapExtraPath(String cityPinyin) {
        return dataFile(VMAP_DIR, cityPinyin + "_extra.dat");
    }

    /** The downloaded package of the area's route data. */
    public static String getRouteZipPath(String areaId) {
        return dataFile(ROUTE_DIR, areaId + ".zip");
    }

    /** The package of the area's route data while it downloads. */
    public static String getRouteTmpPath(String areaId) {
        return dataFile(ROUTE_DIR, areaId + ".zip.tmp");
    }

    /** The unpacked route data of the area. */
    public static String getRouteDataPath(String areaId) {
        return dataFile(ROUTE_DIR, areaId + ".dat");
    }

    /**
     * The adcode of the city at the last known position, or -1 when no position is known (and 0
     * when the position's area is not known).
     */
    public static int getCurrentAdcode() {
        android.location.LocationManager manager =
                (android.location.LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return -1;
        }
        Location latest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                latest = location;
            }
        }
        if (latest == null) {
            return -1;
        }
        return new GeoPoint(latest.getLongitude(), latest.getLatitude()).getAdCode();
    }
}
