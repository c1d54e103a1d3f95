/*
 * Maps AdProvince entities to rows of the AD_PROVINCE table for greenDAO's AbstractDao, with eight
 * columns keyed by an auto-increment _id. Properties, createTable, bindValues and the readEntity
 * methods share one column order: ordinal n binds at position n+1 and is read at offset+n.
 * Inserted rows get their generated id written back by updateKeyAfterInsert, and getKey returns it
 * for later updates. Any column change has to be mirrored in all of these places.
 */
package com.autonavi.common.adcode.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.AdProvince;
import unnamed.DaoSession;

/**
 * DAO for table "AD_PROVINCE".
*/
public class AdProvinceDao extends AbstractDao<AdProvince, Long> {

    /**
     * Table name; createTable and dropTable repeat it as a quoted literal, so both must be kept in
     * step.
     */
    public static final String TABLENAME = "AD_PROVINCE";

    /**
     * Properties of entity AdProvince.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal and must match the cursor offsets in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProvName = new Property(1, String.class, "provName", false, "PROV_NAME");
        /**
         * Level and adcode are Integer fields stored as INTEGER columns; bindValues widens them
         * with bindLong.
         */
        public final static Property ProvLevel = new Property(2, Integer.class, "provLevel", false, "PROV_LEVEL");
        public final static Property ProvAdcode = new Property(3, Integer.class, "provAdcode", false, "PROV_ADCODE");
        public final static Property ProvX = new Property(4, String.class, "provX", false, "PROV_X");
        public final static Property ProvY = new Property(5, String.class, "provY", false, "PROV_Y");
        public final static Property ProvPinyin = new Property(6, String.class, "provPinyin", false, "PROV_PINYIN");
        public final static Property ProvInitial = new Property(7, String.class, "provInitial", false, "PROV_INITIAL");
    };


    public AdProvinceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeat call a no-op. AUTOINCREMENT assigns _id when the bound id
        // is NULL.
        db.execSQL("CREATE TABLE " + "IF NOT EXISTS " + "'AD_PROVINCE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PROV_NAME' TEXT," + // 1: provName
                "'PROV_LEVEL' INTEGER," + // 2: provLevel
                "'PROV_ADCODE' INTEGER," + // 3: provAdcode
                "'PROV_X' TEXT," + // 4: provX
                "'PROV_Y' TEXT," + // 5: provY
                "'PROV_PINYIN' TEXT," + // 6: provPinyin
                "'PROV_INITIAL' TEXT);"); // 7: provInitial
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS avoids an error when the table is absent.
        String sql = "DROP TABLE IF EXISTS 'AD_PROVINCE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdProvince entity) {
        // The statement is reused, so old bindings are cleared first; otherwise a null field would
        // inherit the previous entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite generates the _id.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String provName = entity.provName;
        if (provName != null) {
            stmt.bindString(2, provName);
        }
 
        Integer provLevel = entity.provLevel;
        if (provLevel != null) {
            stmt.bindLong(3, provLevel);
        }
 
        Integer provAdcode = entity.provAdcode;
        if (provAdcode != null) {
            stmt.bindLong(4, provAdcode);
        }
 
        String provX = entity.provX;
        if (provX != null) {
            stmt.bindString(5, provX);
        }
 
        String provY = entity.provY;
        if (provY != null) {
            stmt.bindString(6, provY);
        }
 
        // Positions are passed explicitly, so binding provInitial at 8 before provPinyin at 7
        // still puts each value in its own column.
        String provInitial = entity.provInitial;
        if (provInitial != null) {
            stmt.bindString(8, provInitial);
        }
 
        String provPinyin = entity.provPinyin;
        if (provPinyin != null) {
            stmt.bindString(7, provPinyin);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id at the start of this entity's columns in the row; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdProvince readEntity(Cursor cursor, int offset) {
        // Arguments go in column order 0 to 7, turning NULL columns into null fields.
        AdProvince entity = new AdProvince( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // provName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // provLevel
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // provAdcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // provX
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // provY
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // provPinyin
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // provInitial
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdProvince entity, int offset) {
        // Refreshes an existing instance with the same column positions as the constructor-based
        // readEntity.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.provName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.provLevel = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
        entity.provAdcode = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.provX = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.provY = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.provPinyin = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.provInitial = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdProvince entity, long rowId) {
        // Stores SQLite's generated row id in the entity, so an insert with a null id leaves the
        // entity holding its new key.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdProvince entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for AdProvince rows.
        return true;
    }
    
}
