package com.autonavi.minimap.offline.offlinedata.db.dbgen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BASE_URL".
 */
public class BaseUrlDao extends AbstractDao<BaseUrl, Long> {

    public static final String TABLENAME = "BASE_URL";

    /** Properties of entity BaseUrl, in column order. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MapBaseUrl = new Property(1, String.class, "mapBaseUrl", false, "MAP_BASE_URL");
        public final static Property RouteBaseUrl = new Property(2, String.class, "routeBaseUrl", false, "ROUTE_BASE_URL");
    }

    public BaseUrlDao(DaoConfig config) {
        super(config);
    }

    public BaseUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'BASE_URL' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'MAP_BASE_URL' TEXT," + // 1: mapBaseUrl
                "'ROUTE_BASE_URL' TEXT);"); // 2: routeBaseUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BASE_URL'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BaseUrl entity) {
        stmt.clearBindings();
        {
            Long v = entity.getId();
            if (v != null) {
                stmt.bindLong(1, v);
            }
        }
        {
            String v = entity.getMapBaseUrl();
            if (v != null) {
                stmt.bindString(2, v);
            }
        }
        {
            String v = entity.getRouteBaseUrl();
            if (v != null) {
                stmt.bindString(3, v);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BaseUrl readEntity(Cursor cursor, int offset) {
        return new BaseUrl(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, BaseUrl entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMapBaseUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRouteBaseUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(BaseUrl entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaseUrl entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
