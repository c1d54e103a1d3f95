/*
 * Creates and upgrades the greenDAO SQLite schema for the AdminRegion, MaterialMetadata and
 * BaseUrl tables at schema version 4. OpenHelper creates all tables on a fresh database.
 * DevOpenHelper upgrades older databases step by step, rebuilding tables with added columns while
 * keeping their rows. Before it hands out a database the first time in a process, it points
 * SQLite's temp store at a private directory. DaoMaster registers the three DAO classes and
 * creates DaoSession objects that share its database and DAO config map.
 */
package com.autonavi.minimap.offline.offlinedata.db.dbgen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.io.File;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. Raising it sends existing databases through onUpgrade with their
     * stored version as oldVersion.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AdminRegionDao.createTable(db, ifNotExists);
        MaterialMetadataDao.createTable(db, ifNotExists);
        BaseUrlDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AdminRegionDao.dropTable(db, ifExists);
        MaterialMetadataDao.dropTable(db, ifExists);
        BaseUrlDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on a new database, where no table
            // exists yet.
            createAllTables(db, false);
        }
    }
    
    /** Migrates the existing tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        private Context mContext = null;

        private static boolean mainTmpDirSet = false;

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            mContext = context;
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");            
            // The checks are cumulative, not else-if. A version 2 database runs both steps in
            // order, first adding ROUTE_NAME and ADCODE_DEPRECATED, then CITY_ID. A version 3
            // database runs only the CITY_ID step. Existing rows are copied across, not dropped.
            if(oldVersion <= 2) {
                addProperty_RouteNameAndAdcode_deprecated(db);
            }
            if(oldVersion <= 3) {
                addProperty_CityId(db);
            }
        }

        // 增加CITY_ID属性
        private void addProperty_CityId(SQLiteDatabase db) {
            // Creates the table if it is missing, so the rename that follows always has a table to
            // act on.
            AdminRegionDao.createTable(db, true);
            db.execSQL("ALTER TABLE ADMIN_REGION RENAME TO ADMIN_REGION_TEMP");
            // Recreates ADMIN_REGION from the current DAO definition, which includes the new
            // columns, now that the old table is renamed aside.
            AdminRegionDao.createTable(db, true);
            // Copies rows back from the temp table. The new ROUTE_NAME, ADCODE_DEPRECATED and
            // CITY_ID columns are all seeded from the old ADCODE, so a row with ADCODE 110000 gets
            // 110000 in all four columns.
            String sql = "insert into ADMIN_REGION(" +
                    "_id, ADCODE, NAME, PINYIN, PINYIN_ADDR, MAP_PKG_SIZE, ROUTE_PKG_SIZE, POI_PKG_SIZE, ROUTE_NAME, ADCODE_DEPRECATED, CITY_ID" +
                    ")select _id, ADCODE, NAME, PINYIN, PINYIN_ADDR, MAP_PKG_SIZE, ROUTE_PKG_SIZE, POI_PKG_SIZE, ADCODE, ADCODE, ADCODE from ADMIN_REGION_TEMP";
            db.execSQL(sql);
            db.execSQL("DROP TABLE ADMIN_REGION_TEMP");
            // 以下是MATERIAL_METADATA的升级
            MaterialMetadataDao.createTable(db, true);
            db.execSQL("ALTER TABLE MATERIAL_METADATA RENAME TO MATERIAL_METADATA_TEMP");
            MaterialMetadataDao.createTable(db, true);
            // Same rename-recreate-copy pattern for MATERIAL_METADATA, where the new CITY_ID
            // column is seeded from ADMIN_CODE.
            String sql2 = "insert into MATERIAL_METADATA(" +
                    "_id, ADMIN_CODE, CATEGORY, NAME, SUB_URL, MD5, VERSION_NUM, PERSISTENCE_STATUS, DOWNLOADED_SIZE, ZIP_SIZE, UNZIP_SIZE, INCLUDE_NAVI, TIME, CITY_ID" +
                    ")select _id, ADMIN_CODE, CATEGORY, NAME, SUB_URL, MD5, VERSION_NUM, PERSISTENCE_STATUS, DOWNLOADED_SIZE, ZIP_SIZE, UNZIP_SIZE, INCLUDE_NAVI, TIME, ADMIN_CODE from MATERIAL_METADATA_TEMP";
            db.execSQL(sql2);
            db.execSQL("DROP TABLE MATERIAL_METADATA_TEMP");
        }


        // 增加ROUTE_NAME和ADCODE_DEPRECATED属性
        private void addProperty_RouteNameAndAdcode_deprecated(SQLiteDatabase db) {
            AdminRegionDao.createTable(db, true);
            db.execSQL("ALTER TABLE ADMIN_REGION RENAME TO ADMIN_REGION_TEMP");
            AdminRegionDao.createTable(db, true);
            // Fills ROUTE_NAME and ADCODE_DEPRECATED from ADCODE. For a version 2 database this
            // runs before addProperty_CityId, which rebuilds the table again and carries these
            // columns forward.
            String sql = "insert into ADMIN_REGION(" +
                    "_id, ADCODE, NAME, PINYIN, PINYIN_ADDR, MAP_PKG_SIZE, ROUTE_PKG_SIZE, POI_PKG_SIZE, ROUTE_NAME, ADCODE_DEPRECATED" +
                    ")select _id, ADCODE, NAME, PINYIN, PINYIN_ADDR, MAP_PKG_SIZE, ROUTE_PKG_SIZE, POI_PKG_SIZE, ADCODE, ADCODE from ADMIN_REGION_TEMP";
            db.execSQL(sql);
            db.execSQL("DROP TABLE ADMIN_REGION_TEMP");
        }
        
        @Override
        public SQLiteDatabase getReadableDatabase() {
        	if (!mainTmpDirSet){
        		String mainTmpDir = "/data/data/" + mContext.getPackageName() + "/databases/main";

        		// 手动创建临时目录
        		File tmpDir = new File(mainTmpDir);
        		tmpDir.mkdirs();

        		String cmd = "PRAGMA temp_store_directory = '" + mainTmpDir + "'";
        		super.getReadableDatabase().execSQL(cmd);
        		mainTmpDirSet = true;
                return super.getReadableDatabase();
        	}else{
        		return super.getReadableDatabase();
        	}
        }

        @Override
    	public SQLiteDatabase getWritableDatabase() {
        	if (!mainTmpDirSet){
        		String mainTmpDir = "/data/data/" + mContext.getPackageName() + "/databases/main";

        		// 手动创建临时目录
        		File tmpDir = new File(mainTmpDir);
        		tmpDir.mkdirs();

        		String cmd = "PRAGMA temp_store_directory = '" + mainTmpDir + "'";
        		super.getWritableDatabase().execSQL(cmd);
        		mainTmpDirSet = true;
    			return super.getWritableDatabase();
        	}else{
    			return super.getWritableDatabase();
        	}
    	}        
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registering each DAO class puts its config into daoConfigMap, which the sessions below
        // receive.
        registerDaoClass(AdminRegionDao.class);
        registerDaoClass(MaterialMetadataDao.class);
        registerDaoClass(BaseUrlDao.class);
    }
    
    public DaoSession newSession() {
        // The default session uses IdentityScopeType.None, so loaded entities are not cached by
        // key inside the session.
        return new DaoSession(db, IdentityScopeType.None, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
