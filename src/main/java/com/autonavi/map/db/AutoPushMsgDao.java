package com.autonavi.map.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.PushMsg;

/**
 * DAO for table "AUTO_PUSH_MSG" (messages pushed to the car that open a web page).
 */
public class AutoPushMsgDao extends AbstractDao<PushMsg, Long> {

    public static final String TABLENAME = "AUTO_PUSH_MSG";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Uri = new Property(4, String.class, "uri", false, "URI");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property Read = new Property(6, int.class, "read", false, "READ");
    }

    public AutoPushMsgDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS 'AUTO_PUSH_MSG' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "'TITLE' TEXT,"
                + "'TEXT' TEXT,"
                + "'URL' TEXT,"
                + "'URI' TEXT,"
                + "'TIME' INTEGER NOT NULL ,"
                + "'READ' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'AUTO_PUSH_MSG'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PushMsg entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.title != null) {
            stmt.bindString(2, entity.title);
        }
        if (entity.text != null) {
            stmt.bindString(3, entity.text);
        }
        if (entity.url != null) {
            stmt.bindString(4, entity.url);
        }
        if (entity.uri != null) {
            stmt.bindString(5, entity.uri);
        }
        stmt.bindLong(6, entity.time);
        stmt.bindLong(7, entity.read);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected PushMsg readEntity(Cursor cursor, int offset) {
        PushMsg entity = new PushMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, PushMsg entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.text = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.url = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.uri = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.time = cursor.getLong(offset + 5);
        entity.read = cursor.getInt(offset + 6);
    }

    @Override
    protected Long updateKeyAfterInsert(PushMsg entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(PushMsg entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
