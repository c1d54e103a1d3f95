package com.autonavi.common.storage.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

import unnamed.AutoPushMsg;

/**
 * DAO for table "AUTO_PUSH_MSG" (the notices and team invitations the server pushed to the car).
 */
public class AutoPushMsgDao extends AbstractDao<AutoPushMsg, Long> {

    public static final String TABLENAME = "AUTO_PUSH_MSG";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, long.class, "messageId", false, "MESSAGE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property Uri = new Property(4, String.class, "uri", false, "URI");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property CreateDate = new Property(7, Date.class, "createDate", false, "CREATE_DATE");
        public final static Property SourceId = new Property(8, String.class, "sourceId", false, "SOURCE_ID");
    }

    public AutoPushMsgDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS 'AUTO_PUSH_MSG' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "'MESSAGE_ID' INTEGER NOT NULL ,"
                + "'TITLE' TEXT,"
                + "'TEXT' TEXT,"
                + "'URI' TEXT,"
                + "'TYPE' INTEGER NOT NULL ,"
                + "'STATUS' INTEGER NOT NULL ,"
                + "'CREATE_DATE' INTEGER,"
                + "'SOURCE_ID' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'AUTO_PUSH_MSG'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AutoPushMsg entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        stmt.bindLong(2, entity.messageId);
        if (entity.title != null) {
            stmt.bindString(3, entity.title);
        }
        if (entity.text != null) {
            stmt.bindString(4, entity.text);
        }
        if (entity.uri != null) {
            stmt.bindString(5, entity.uri);
        }
        stmt.bindLong(6, entity.type);
        stmt.bindLong(7, entity.status);
        if (entity.createDate != null) {
            stmt.bindLong(8, entity.createDate.getTime());
        }
        if (entity.sourceId != null) {
            stmt.bindString(9, entity.sourceId);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected AutoPushMsg readEntity(Cursor cursor, int offset) {
        AutoPushMsg entity = new AutoPushMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, AutoPushMsg entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.messageId = cursor.getLong(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.text = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.uri = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.type = cursor.getInt(offset + 5);
        entity.status = cursor.getInt(offset + 6);
        entity.createDate = cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7));
        entity.sourceId = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }

    @Override
    protected Long updateKeyAfterInsert(AutoPushMsg entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(AutoPushMsg entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
