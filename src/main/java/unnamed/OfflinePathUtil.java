package unnamed;

import java.io.File;

/**
 * Where the route planning index (pre.idx) and its packages lie: the route folder of the offline
 * data folder.
 */
public final class OfflinePathUtil {
    private static final String ROUTE_DIR = "route";

    private OfflinePathUtil() {
    }

    /** The route folder, ending in a separator. */
    public static String getDirPath() {
        return AutoOfflineCityInfo.getDataPath() + File.separator + ROUTE_DIR + File.separator;
    }

    /** The file of the name in the route folder. */
    public static String getFilePath(String name) {
        return getDirPath() + name;
    }
}
