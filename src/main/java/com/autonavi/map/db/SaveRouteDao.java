package com.autonavi.map.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.SaveRouteEntity;

/**
 * DAO for table "SAVE_ROUTE" (the favourite routes).
 */
public class SaveRouteDao extends AbstractDao<SaveRouteEntity, String> {

    public static final String TABLENAME = "SAVE_ROUTE";

    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property RouteType = new Property(2, int.class, "routeType", false, "ROUTE_TYPE");
        public final static Property RouteName = new Property(3, String.class, "routeName", false, "ROUTE_NAME");
        public final static Property StartName = new Property(4, String.class, "startName", false, "START_NAME");
        public final static Property StartX = new Property(5, int.class, "startX", false, "START_X");
        public final static Property StartY = new Property(6, int.class, "startY", false, "START_Y");
        public final static Property EndName = new Property(7, String.class, "endName", false, "END_NAME");
        public final static Property EndX = new Property(8, int.class, "endX", false, "END_X");
        public final static Property EndY = new Property(9, int.class, "endY", false, "END_Y");
        public final static Property Method = new Property(10, String.class, "method", false, "METHOD");
        public final static Property RouteData = new Property(11, String.class, "routeData", false, "ROUTE_DATA");
        public final static Property SaveTime = new Property(12, long.class, "saveTime", false, "SAVE_TIME");
    }

    public SaveRouteDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS 'SAVE_ROUTE' ("
                + "'KEY' TEXT PRIMARY KEY NOT NULL ,"
                + "'UID' TEXT,"
                + "'ROUTE_TYPE' INTEGER NOT NULL ,"
                + "'ROUTE_NAME' TEXT,"
                + "'START_NAME' TEXT,"
                + "'START_X' INTEGER NOT NULL ,"
                + "'START_Y' INTEGER NOT NULL ,"
                + "'END_NAME' TEXT,"
                + "'END_X' INTEGER NOT NULL ,"
                + "'END_Y' INTEGER NOT NULL ,"
                + "'METHOD' TEXT,"
                + "'ROUTE_DATA' TEXT,"
                + "'SAVE_TIME' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'SAVE_ROUTE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SaveRouteEntity entity) {
        stmt.clearBindings();
        bindString(stmt, 1, entity.key);
        bindString(stmt, 2, entity.uid);
        stmt.bindLong(3, entity.routeType);
        bindString(stmt, 4, entity.routeName);
        bindString(stmt, 5, entity.startName);
        stmt.bindLong(6, entity.startX);
        stmt.bindLong(7, entity.startY);
        bindString(stmt, 8, entity.endName);
        stmt.bindLong(9, entity.endX);
        stmt.bindLong(10, entity.endY);
        bindString(stmt, 11, entity.method);
        bindString(stmt, 12, entity.routeData);
        stmt.bindLong(13, entity.saveTime);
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
    protected SaveRouteEntity readEntity(Cursor cursor, int offset) {
        SaveRouteEntity entity = new SaveRouteEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SaveRouteEntity entity, int offset) {
        entity.key = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.uid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.routeType = cursor.getInt(offset + 2);
        entity.routeName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.startName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.startX = cursor.getInt(offset + 5);
        entity.startY = cursor.getInt(offset + 6);
        entity.endName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.endX = cursor.getInt(offset + 8);
        entity.endY = cursor.getInt(offset + 9);
        entity.method = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.routeData = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.saveTime = cursor.getLong(offset + 12);
    }

    @Override
    protected String updateKeyAfterInsert(SaveRouteEntity entity, long rowId) {
        return entity.key;
    }

    @Override
    protected String getKey(SaveRouteEntity entity) {
        return entity != null ? entity.key : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
