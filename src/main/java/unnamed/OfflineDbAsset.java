package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.DaoMaster;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.DaoSession;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's offline database (the regions and their map data packages, the data of the asset
 * common/offlineDbV4.db, which this build does not ship), written from the city list in the
 * map-data folder (&lt;storage&gt;/amapauto9/data/citylist.txt, a region a line "adcode,name,pinyin";
 * code 0 the whole country, 1-99 a province), with a map data package for the country and each
 * city, none downloaded yet (version 0, which the start-up package query updates with its size). The start-up sync then marks as downloaded the packages whose data
 * files the folder holds (data/vmap/&lt;pinyin&gt;.dat).
 */
public final class OfflineDbAsset {
    private static final String CITY_LIST = "citylist.txt";

    private OfflineDbAsset() {
    }

    /** Writes the database file, unless one is there already or the map-data folder has no city list. */
    public static void install(String dbPath) {
        File db = new File(dbPath);
        File list = new File(AutoOfflineCityInfo.getDataPath(), CITY_LIST);
        if (db.length() > 0 || !list.isFile()) {
            return;
        }
        db.getParentFile().mkdirs();
        SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(list), StandardCharsets.UTF_8))) {
            DaoMaster.createAllTables(sql, true);
            sql.setVersion(DaoMaster.SCHEMA_VERSION);
            DaoSession session = new DaoMaster(sql).newSession();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                if (fields.length < 3) {
                    continue;
                }
                int adcode = Integer.parseInt(fields[0].trim());
                AdminRegion region = new AdminRegion();
                region.setAdcode(adcode);
                region.setName(fields[1].trim());
                region.setPinyin(fields[2].trim());
                region.setRoute_name(fields[2].trim());
                region.setCityId(adcode);
                session.getAdminRegionDao().insert(region);
                if (adcode == 0 || adcode > 99) {
                    MaterialMetadata map = new MaterialMetadata(adcode * 10L + MapCityItem.CATEGORY_MAP);
                    map.setAdminCode(adcode);
                    map.setCityId(adcode);
                    map.setCategory(MapCityItem.CATEGORY_MAP);
                    map.setName(region.getName());
                    map.setPersistenceStatus(OfflineDbSync.STATUS_NONE);
                    map.setDownloadedSize(0L);
                    map.setVersionNum(0);
                    session.getMaterialMetadataDao().insert(map);
                }
            }
        } catch (IOException | RuntimeException e) {
            Logger2.log("offline database not written from {?}: {?}", list, e);
            db.delete();
        } finally {
            sql.close();
        }
    }
}
