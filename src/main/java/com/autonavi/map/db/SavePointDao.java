package com.autonavi.map.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.SavePointEntity;

/**
 * DAO for table "SAVE_POINT" (the favourite points).
 */
public class SavePointDao extends AbstractDao<SavePointEntity, String> {

    public static final String TABLENAME = "SAVE_POINT";

    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property PoiId = new Property(2, String.class, "poiId", false, "POI_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property CommonName = new Property(4, String.class, "commonName", false, "COMMON_NAME");
        public final static Property CustomName = new Property(5, String.class, "customName", false, "CUSTOM_NAME");
        public final static Property PoiJson = new Property(6, String.class, "poiJson", false, "POI_JSON");
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public SavePointDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS 'SAVE_POINT' ("
                + "'KEY' TEXT PRIMARY KEY NOT NULL ,"
                + "'UID' TEXT,"
                + "'POI_ID' TEXT,"
                + "'NAME' TEXT,"
                + "'COMMON_NAME' TEXT,"
                + "'CUSTOM_NAME' TEXT,"
                + "'POI_JSON' TEXT,"
                + "'UPDATE_TIME' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'SAVE_POINT'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SavePointEntity entity) {
        stmt.clearBindings();
        bindString(stmt, 1, entity.key);
        bindString(stmt, 2, entity.uid);
        bindString(stmt, 3, entity.poiId);
        bindString(stmt, 4, entity.name);
        bindString(stmt, 5, entity.commonName);
        bindString(stmt, 6, entity.customName);
        bindString(stmt, 7, entity.poiJson);
        stmt.bindLong(8, entity.updateTime);
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected SavePointEntity readEntity(Cursor cursor, int offset) {
        SavePointEntity entity = new SavePointEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SavePointEntity entity, int offset) {
        entity.key = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.uid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.poiId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.name = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.commonName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.customName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.poiJson = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.updateTime = cursor.getLong(offset + 7);
    }

    @Override
    protected String updateKeyAfterInsert(SavePointEntity entity, long rowId) {
        return entity.key;
    }

    @Override
    protected String getKey(SavePointEntity entity) {
        return entity != null ? entity.key : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
