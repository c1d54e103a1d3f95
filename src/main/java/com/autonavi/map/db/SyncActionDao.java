package com.autonavi.map.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.SyncAction;

/**
 * DAO for table "SYNC_ACTION" (favourite changes waiting for the server).
 */
public class SyncActionDao extends AbstractDao<SyncAction, Long> {

    public static final String TABLENAME = "SYNC_ACTION";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property ActionType = new Property(3, int.class, "actionType", false, "ACTION_TYPE");
        public final static Property Species = new Property(4, int.class, "species", false, "SPECIES");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
    }

    public SyncActionDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS 'SYNC_ACTION' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "'KEY' TEXT,"
                + "'UID' TEXT,"
                + "'ACTION_TYPE' INTEGER NOT NULL ,"
                + "'SPECIES' INTEGER NOT NULL ,"
                + "'TIME' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'SYNC_ACTION'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SyncAction entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.key != null) {
            stmt.bindString(2, entity.key);
        }
        if (entity.uid != null) {
            stmt.bindString(3, entity.uid);
        }
        stmt.bindLong(4, entity.actionType);
        stmt.bindLong(5, entity.species);
        stmt.bindLong(6, entity.time);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected SyncAction readEntity(Cursor cursor, int offset) {
        SyncAction entity = new SyncAction();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SyncAction entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.key = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.uid = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.actionType = cursor.getInt(offset + 3);
        entity.species = cursor.getInt(offset + 4);
        entity.time = cursor.getLong(offset + 5);
    }

    @Override
    protected Long updateKeyAfterInsert(SyncAction entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(SyncAction entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
