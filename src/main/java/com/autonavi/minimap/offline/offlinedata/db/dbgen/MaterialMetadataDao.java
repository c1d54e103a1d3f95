package com.autonavi.minimap.offline.offlinedata.db.dbgen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MATERIAL_METADATA".
 */
public class MaterialMetadataDao extends AbstractDao<MaterialMetadata, Long> {

    public static final String TABLENAME = "MATERIAL_METADATA";

    /** Properties of entity MaterialMetadata, in column order. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdminCode = new Property(1, Integer.class, "adminCode", false, "ADMIN_CODE");
        public final static Property Category = new Property(2, Integer.class, "category", false, "CATEGORY");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property SubUrl = new Property(4, String.class, "subUrl", false, "SUB_URL");
        public final static Property Md5 = new Property(5, String.class, "md5", false, "MD5");
        public final static Property VersionNum = new Property(6, Integer.class, "versionNum", false, "VERSION_NUM");
        public final static Property PersistenceStatus = new Property(7, Integer.class, "persistenceStatus", false, "PERSISTENCE_STATUS");
        public final static Property DownloadedSize = new Property(8, Long.class, "downloadedSize", false, "DOWNLOADED_SIZE");
        public final static Property ZipSize = new Property(9, Long.class, "zipSize", false, "ZIP_SIZE");
        public final static Property UnzipSize = new Property(10, Long.class, "unzipSize", false, "UNZIP_SIZE");
        public final static Property IncludeNavi = new Property(11, Integer.class, "includeNavi", false, "INCLUDE_NAVI");
        public final static Property Time = new Property(12, Long.class, "time", false, "TIME");
        public final static Property CityId = new Property(13, Integer.class, "cityId", false, "CITY_ID");
    }

    public MaterialMetadataDao(DaoConfig config) {
        super(config);
    }

    public MaterialMetadataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'MATERIAL_METADATA' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'ADMIN_CODE' INTEGER," + // 1: adminCode
                "'CATEGORY' INTEGER," + // 2: category
                "'NAME' TEXT," + // 3: name
                "'SUB_URL' TEXT," + // 4: subUrl
                "'MD5' TEXT," + // 5: md5
                "'VERSION_NUM' INTEGER," + // 6: versionNum
                "'PERSISTENCE_STATUS' INTEGER," + // 7: persistenceStatus
                "'DOWNLOADED_SIZE' INTEGER," + // 8: downloadedSize
                "'ZIP_SIZE' INTEGER," + // 9: zipSize
                "'UNZIP_SIZE' INTEGER," + // 10: unzipSize
                "'INCLUDE_NAVI' INTEGER," + // 11: includeNavi
                "'TIME' INTEGER," + // 12: time
                "'CITY_ID' INTEGER);"); // 13: cityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MATERIAL_METADATA'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MaterialMetadata entity) {
        stmt.clearBindings();
        {
            Long v = entity.getId();
            if (v != null) {
                stmt.bindLong(1, v);
            }
        }
        {
            Integer v = entity.getAdminCode();
            if (v != null) {
                stmt.bindLong(2, v);
            }
        }
        {
            Integer v = entity.getCategory();
            if (v != null) {
                stmt.bindLong(3, v);
            }
        }
        {
            String v = entity.getName();
            if (v != null) {
                stmt.bindString(4, v);
            }
        }
        {
            String v = entity.getSubUrl();
            if (v != null) {
                stmt.bindString(5, v);
            }
        }
        {
            String v = entity.getMd5();
            if (v != null) {
                stmt.bindString(6, v);
            }
        }
        {
            Integer v = entity.getVersionNum();
            if (v != null) {
                stmt.bindLong(7, v);
            }
        }
        {
            Integer v = entity.getPersistenceStatus();
            if (v != null) {
                stmt.bindLong(8, v);
            }
        }
        {
            Long v = entity.getDownloadedSize();
            if (v != null) {
                stmt.bindLong(9, v);
            }
        }
        {
            Long v = entity.getZipSize();
            if (v != null) {
                stmt.bindLong(10, v);
            }
        }
        {
            Long v = entity.getUnzipSize();
            if (v != null) {
                stmt.bindLong(11, v);
            }
        }
        {
            Integer v = entity.getIncludeNavi();
            if (v != null) {
                stmt.bindLong(12, v);
            }
        }
        {
            Long v = entity.getTime();
            if (v != null) {
                stmt.bindLong(13, v);
            }
        }
        {
            Integer v = entity.getCityId();
            if (v != null) {
                stmt.bindLong(14, v);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MaterialMetadata readEntity(Cursor cursor, int offset) {
        return new MaterialMetadata(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    @Override
    public void readEntity(Cursor cursor, MaterialMetadata entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdminCode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMd5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersionNum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPersistenceStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDownloadedSize(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setZipSize(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUnzipSize(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setIncludeNavi(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCityId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    @Override
    protected Long updateKeyAfterInsert(MaterialMetadata entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MaterialMetadata entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
