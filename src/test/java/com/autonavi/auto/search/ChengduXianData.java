package com.autonavi.auto.search;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.autonavi.auto.init.AutoOfflineInitMgr;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import unnamed.AutoOfflineCityInfo;
import unnamed.FileUtil;
import unnamed.OfflineInitManager;

/**
 * The tests' map data (src/test/resources/mapdata): a POI file and a city list of Chengdu and Xi'an, put where the
 * app reads them, and the car's fix.
 */
public final class ChengduXianData {
    public static final double TIANFU_SQUARE_LON = 104.0657;
    public static final double TIANFU_SQUARE_LAT = 30.6574;

    private ChengduXianData() {
    }

    /**
     * The POI file into the map-data folder, the city list into the data folder of this run's storage (the offline
     * database, written from it at the start, too: the paths read last belong to an earlier run).
     */
    public static void install() throws Exception {
        forget();
        copy("poi.txt", new File(FileUtil.getMapDataPath()));
        copy("citylist.txt", new File(AutoOfflineCityInfo.getDataPath()));
    }

    /** Forgets the storage and the offline database of this run (process-wide), for the next run's own. */
    public static void forget() {
        AutoOfflineCityInfo.clear();
        ReflectionHelpers.setField(OfflineInitManager.getInstance(), "dbPath", null);
        ReflectionHelpers.setField(AutoOfflineInitMgr.getInstance(), "dbFilePath", null);
        AutoOfflineInitMgr.getInstance().dbOpened = false;
    }

    private static void copy(String name, File dir) throws Exception {
        dir.mkdirs();
        try (InputStream in = ChengduXianData.class.getResourceAsStream("/mapdata/" + name)) {
            Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The car's GPS fix. */
    public static void fix(double lon, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }
}
