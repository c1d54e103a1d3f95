package com.autonavi.minimap.offline.offlinedata.db.dbgen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ADMIN_REGION".
 */
public class AdminRegionDao extends AbstractDao<AdminRegion, Long> {

    public static final String TABLENAME = "ADMIN_REGION";

    /** Properties of entity AdminRegion, in column order. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Adcode = new Property(1, Integer.class, "adcode", false, "ADCODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Pinyin = new Property(3, String.class, "pinyin", false, "PINYIN");
        public final static Property PinyinAddr = new Property(4, String.class, "pinyinAddr", false, "PINYIN_ADDR");
        public final static Property MapPkgSize = new Property(5, Long.class, "mapPkgSize", false, "MAP_PKG_SIZE");
        public final static Property RoutePkgSize = new Property(6, Long.class, "routePkgSize", false, "ROUTE_PKG_SIZE");
        public final static Property PoiPkgSize = new Property(7, Long.class, "poiPkgSize", false, "POI_PKG_SIZE");
        public final static Property Route_name = new Property(8, String.class, "route_name", false, "ROUTE_NAME");
        public final static Property Adcode_deprecated = new Property(9, String.class, "adcode_deprecated", false, "ADCODE_DEPRECATED");
        public final static Property CityId = new Property(10, Integer.class, "cityId", false, "CITY_ID");
    }

    public AdminRegionDao(DaoConfig config) {
        super(config);
    }

    public AdminRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'ADMIN_REGION' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'ADCODE' INTEGER," + // 1: adcode
                "'NAME' TEXT," + // 2: name
                "'PINYIN' TEXT," + // 3: pinyin
                "'PINYIN_ADDR' TEXT," + // 4: pinyinAddr
                "'MAP_PKG_SIZE' INTEGER," + // 5: mapPkgSize
                "'ROUTE_PKG_SIZE' INTEGER," + // 6: routePkgSize
                "'POI_PKG_SIZE' INTEGER," + // 7: poiPkgSize
                "'ROUTE_NAME' TEXT," + // 8: route_name
                "'ADCODE_DEPRECATED' TEXT," + // 9: adcode_deprecated
                "'CITY_ID' INTEGER);"); // 10: cityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADMIN_REGION'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AdminRegion entity) {
        stmt.clearBindings();
        {
            Long v = entity.getId();
            if (v != null) {
                stmt.bindLong(1, v);
            }
        }
        {
            Integer v = entity.getAdcode();
            if (v != null) {
                stmt.bindLong(2, v);
            }
        }
        {
            String v = entity.getName();
            if (v != null) {
                stmt.bindString(3, v);
            }
        }
        {
            String v = entity.getPinyin();
            if (v != null) {
                stmt.bindString(4, v);
            }
        }
        {
            String v = entity.getPinyinAddr();
            if (v != null) {
                stmt.bindString(5, v);
            }
        }
        {
            Long v = entity.getMapPkgSize();
            if (v != null) {
                stmt.bindLong(6, v);
            }
        }
        {
            Long v = entity.getRoutePkgSize();
            if (v != null) {
                stmt.bindLong(7, v);
            }
        }
        {
            Long v = entity.getPoiPkgSize();
            if (v != null) {
                stmt.bindLong(8, v);
            }
        }
        {
            String v = entity.getRoute_name();
            if (v != null) {
                stmt.bindString(9, v);
            }
        }
        {
            String v = entity.getAdcode_deprecated();
            if (v != null) {
                stmt.bindString(10, v);
            }
        }
        {
            Integer v = entity.getCityId();
            if (v != null) {
                stmt.bindLong(11, v);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AdminRegion readEntity(Cursor cursor, int offset) {
        return new AdminRegion(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    @Override
    public void readEntity(Cursor cursor, AdminRegion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdcode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPinyinAddr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMapPkgSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setRoutePkgSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPoiPkgSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setRoute_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAdcode_deprecated(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCityId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(AdminRegion entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdminRegion entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
