package com.autonavi.auto.search;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import unnamed.AutoOfflineCityInfo;
import unnamed.FileUtil;

/**
 * The tests' map data (src/test/resources/mapdata): a POI file and a city list of Chengdu and Xi'an, put where the
 * app reads them, and the car's fix.
 */
public final class ChengduXianData {
    public static final double TIANFU_SQUARE_LON = 104.0657;
    public static final double TIANFU_SQUARE_LAT = 30.6574;

    private ChengduXianData() {
    }

    /** The POI file into the map-data folder, the city list into the data folder of this run's storage. */
    public static void install() throws Exception {
        AutoOfflineCityInfo.clear();
        copy("poi.txt", new File(FileUtil.getMapDataPath()));
        copy("citylist.txt", new File(AutoOfflineCityInfo.getDataPath()));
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
