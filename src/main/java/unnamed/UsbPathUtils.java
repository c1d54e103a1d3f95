package unnamed;

import android.text.TextUtils;

import com.autonavi.auto.remote.model.AbstractSyncCity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * USB storage as the map-data fill uses it.
 */
public final class UsbPathUtils {

    private UsbPathUtils() {
    }

    /**
     * Whether the device fills its map data from USB storage: the adapter names the USB root the
     * fill reads from (adapter string 13095).
     */
    public static boolean isFillSupported() {
        Object adapter = AppContextHolder2.application instanceof ServiceRegistry
                ? ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter") : null;
        return adapter instanceof ModuleServiceAdapter
                && !TextUtils.isEmpty(((ModuleServiceAdapter) adapter).getStringValue(13095));
    }

    /** The city of the list with the id (adcode); null when there is none. */
    public static AbstractSyncCity findCity(List<AbstractSyncCity> cities, int id) {
        if (cities != null) {
            for (AbstractSyncCity city : cities) {
                if (city != null && city.id == id) {
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * The fill from USB has finished: its description is written as the fill mark file, which
     * tells later starts that the data was filled (FileDeleter.hasFillSuccMark).
     */
    public static void applyFill(JSONObject fillData) {
        File mark = new File(FileUtil2.getAppDir(AppContextHolder2.getContext()), "data" + File.separator + "fsm.mark");
        File dir = mark.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(mark)) {
            out.write((fillData == null ? "" : fillData.toString()).getBytes("UTF-8"));
        } catch (IOException e) {
            Logger2.log("UsbPathUtils", "write fill mark failed: {?}", e.getMessage());
        }
    }

    /** Whether the USB disk at the path is still there and readable. */
    public static boolean checkDataPath(String usbPath) {
        if (TextUtils.isEmpty(usbPath)) {
            return false;
        }
        File root = new File(usbPath);
        return root.isDirectory() && root.canRead() && root.list() != null;
    }

    /** The description of the sync data on a USB disk, below the disk root. */
    public static final String SYNC_DATA_FILE = "/amapauto9/sync_data.json";
    /** The activation files on a USB disk, below the disk root. */
    public static final String ACTIVATE_DIR = "/amapauto9/activate";

    private static volatile String usbPath;

    /**
     * The storage root the fill writes the app's data to (the data goes below
     * {@code /amapauto9}); the fill mark lies there too.
     */
    public static String getUsbRootPath() {
        return FileUtil2.getRootPath(AppContextHolder2.getContext());
    }

    /**
     * Reads the USB disk root again: the one the adapter names for the fill (string 13095), else
     * the first mounted removable root.
     */
    public static void refresh() {
        String path = null;
        Object adapter = AppContextHolder2.application instanceof ServiceRegistry
                ? ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter") : null;
        if (adapter instanceof ModuleServiceAdapter) {
            ModuleServiceAdapter serviceAdapter = (ModuleServiceAdapter) adapter;
            path = serviceAdapter.getStringValue(13095);
            if (TextUtils.isEmpty(path)) {
                List<String> roots = serviceAdapter.getAvailableExternalRootPaths();
                if (roots != null) {
                    for (String root : roots) {
                        if (!TextUtils.isEmpty(root) && new File(root).isDirectory()) {
                            path = root;
                            break;
                        }
                    }
                }
            }
        }
        if (path != null && path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        usbPath = TextUtils.isEmpty(path) ? null : path;
    }

    /** The USB disk root (no trailing separator); null when none is mounted. */
    public static String getUsbPath() {
        if (usbPath == null) {
            refresh();
        }
        return usbPath;
    }

    /** Whether a USB disk is mounted and readable. */
    public static boolean isUsbMounted() {
        return checkDataPath(getUsbPath());
    }

    /** Whether the USB disk holds a sync data description. */
    public static boolean hasSyncData() {
        String path = getUsbPath();
        return path != null && new File(path + SYNC_DATA_FILE).isFile();
    }

    /** Whether the USB disk holds activation files. */
    public static boolean hasActivateFile() {
        String path = getUsbPath();
        if (path == null) {
            return false;
        }
        String[] names = new File(path + ACTIVATE_DIR).list();
        return names != null && names.length > 0;
    }

    /** Deletes the leftover ".temp" files of an earlier fill of the files. */
    public static void cleanFiles(List<UsbSyncParser.FileEntry> files) {
        if (files == null) {
            return;
        }
        String root = getUsbRootPath();
        for (UsbSyncParser.FileEntry file : files) {
            File temp = new File(root + file.path + ".temp");
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    /** Creates the local folders the files of the disk at usbPath are copied to. */
    public static void prepareFiles(List<UsbSyncParser.FileEntry> files, String usbPath) {
        if (files == null) {
            return;
        }
        String root = getUsbRootPath();
        for (UsbSyncParser.FileEntry file : files) {
            File parent = new File(root + file.path).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }
    }

    /** Whether the data file of every city is on the disk with its size. */
    public static boolean checkCityList(List<? extends AbstractSyncCity> cities) {
        if (cities == null) {
            return false;
        }
        for (AbstractSyncCity city : cities) {
            String path = city instanceof com.autonavi.auto.remote.model.UsbSyncCity
                    ? ((com.autonavi.auto.remote.model.UsbSyncCity) city).cityUsbPath : null;
            if (path == null || !new File(path).isFile()
                    || (city.cityTotalSize > 0 && new File(path).length() != city.cityTotalSize)) {
                return false;
            }
        }
        return true;
    }

    /** Whether every file of the list is on the disk with its size. */
    public static boolean checkFiles(List<UsbSyncParser.FileEntry> files) {
        if (files == null) {
            return false;
        }
        String path = getUsbPath();
        for (UsbSyncParser.FileEntry file : files) {
            File source = new File(path + file.path);
            if (!source.isFile() || (file.size > 0 && source.length() != file.size)) {
                return false;
            }
        }
        return true;
    }
}
