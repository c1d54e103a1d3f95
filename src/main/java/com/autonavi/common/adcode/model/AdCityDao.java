/*
 * Maps AdCity entities to rows of the AD_CITY table for greenDAO's AbstractDao, with twelve
 * columns keyed by an auto-increment _id. One column order is used by Properties, createTable,
 * bindValues and both readEntity methods, so column n sits at bind position n+1 and cursor
 * position offset+n. A save goes through bindValues. A load goes through readKey and readEntity.
 * After an insert, updateKeyAfterInsert writes SQLite's generated row id back into the entity, and
 * getKey reads it for later updates and deletes. Adding or reordering a column means changing
 * every one of these places together.
 */
package com.autonavi.common.adcode.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.AdCity;
import unnamed.DaoSession;

/**
 * DAO for table "AD_CITY".
*/
public class AdCityDao extends AbstractDao<AdCity, Long> {

    /**
     * Table name; it must match the literal quoted in createTable and dropTable, which do not use
     * this constant.
     */
    public static final String TABLENAME = "AD_CITY";

    /**
     * Properties of entity AdCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, and it must equal the cursor offset
         * used in readEntity. Id is the only primary-key property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BelongedProvince = new Property(1, String.class, "belongedProvince", false, "BELONGED_PROVINCE");
        public final static Property PinyinIndex = new Property(2, String.class, "pinyinIndex", false, "PINYIN_INDEX");
        public final static Property CityX = new Property(3, String.class, "cityX", false, "CITY_X");
        public final static Property CityY = new Property(4, String.class, "cityY", false, "CITY_Y");
        public final static Property CityName = new Property(5, String.class, "cityName", false, "CITY_NAME");
        public final static Property CityLevel = new Property(6, String.class, "cityLevel", false, "CITY_LEVEL");
        public final static Property Postcode = new Property(7, String.class, "postcode", false, "POSTCODE");
        /**
         * The adcode is the only Integer column besides the key. It is stored as INTEGER, bound
         * with bindLong and read back with getInt.
         */
        public final static Property CityAdcode = new Property(8, Integer.class, "cityAdcode", false, "CITY_ADCODE");
        public final static Property Initial = new Property(9, String.class, "initial", false, "INITIAL");
        public final static Property Pinyin = new Property(10, String.class, "pinyin", false, "PINYIN");
        public final static Property Pinyin2 = new Property(11, String.class, "pinyin2", false, "PINYIN2");
    };


    /**
     * Built by greenDAO's session with the table config. The statement and identity-scope setup is
     * inherited from AbstractDao.
     */
    public AdCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated calls harmless on an existing database. AUTOINCREMENT on
        // _id means rows given no id receive a fresh row id that SQLite does not reuse.
        db.execSQL("CREATE TABLE " + "IF NOT EXISTS " + "'AD_CITY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BELONGED_PROVINCE' TEXT," + // 1: belongedProvince
                "'PINYIN_INDEX' TEXT," + // 2: pinyinIndex
                "'CITY_X' TEXT," + // 3: cityX
                "'CITY_Y' TEXT," + // 4: cityY
                "'CITY_NAME' TEXT," + // 5: cityName
                "'CITY_LEVEL' TEXT," + // 6: cityLevel
                "'POSTCODE' TEXT," + // 7: postcode
                "'CITY_ADCODE' INTEGER," + // 8: cityAdcode
                "'INITIAL' TEXT," + // 9: initial
                "'PINYIN' TEXT," + // 10: pinyin
                "'PINYIN2' TEXT);"); // 11: pinyin2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS lets this run even when the table was never created.
        String sql = "DROP TABLE IF EXISTS 'AD_CITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdCity entity) {
        // The insert statement is reused across entities. Without this clear, a null field would
        // keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // SQLite bind positions are 1-based, so the property with ordinal 0 binds at 1. A null id
        // stays unbound, and SQLite then assigns a new _id.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String belongedProvince = entity.belongedProvince;
        if (belongedProvince != null) {
            stmt.bindString(2, belongedProvince);
        }
 
        String pinyinIndex = entity.pinyinIndex;
        if (pinyinIndex != null) {
            stmt.bindString(3, pinyinIndex);
        }
 
        String cityX = entity.cityX;
        if (cityX != null) {
            stmt.bindString(4, cityX);
        }
 
        String cityY = entity.cityY;
        if (cityY != null) {
            stmt.bindString(5, cityY);
        }
 
        String cityName = entity.cityName;
        if (cityName != null) {
            stmt.bindString(6, cityName);
        }
 
        String cityLevel = entity.cityLevel;
        if (cityLevel != null) {
            stmt.bindString(7, cityLevel);
        }
 
        String postcode = entity.postcode;
        if (postcode != null) {
            stmt.bindString(8, postcode);
        }
 
        // The Integer is widened to long for bindLong. A null adcode is left unbound and stored as
        // NULL.
        Integer cityAdcode = entity.cityAdcode;
        if (cityAdcode != null) {
            stmt.bindLong(9, cityAdcode);
        }
 
        String initial = entity.initial;
        if (initial != null) {
            stmt.bindString(10, initial);
        }
 
        String pinyin = entity.pinyin;
        if (pinyin != null) {
            stmt.bindString(11, pinyin);
        }
 
        String pinyin2 = entity.pinyin2;
        if (pinyin2 != null) {
            // pinyin2 has ordinal 11 and so binds at the last position, 12.
            stmt.bindString(12, pinyin2);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. It is 0 for a plain query
        // but can be larger when other columns come first; an _id of NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdCity readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order 0 to 11, so a NULL column becomes a null
        // field instead of 0 or an empty string.
        AdCity entity = new AdCity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // belongedProvince
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyinIndex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityX
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cityY
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cityName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cityLevel
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // postcode
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // cityAdcode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // initial
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pinyin
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // pinyin2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdCity entity, int offset) {
        // Fills an existing instance in place instead of creating one, using the same offset rules
        // as the constructor-based readEntity.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.belongedProvince = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.pinyinIndex = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.cityX = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.cityY = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.cityName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.cityLevel = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.postcode = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.cityAdcode = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        entity.initial = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.pinyin = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.pinyin2 = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdCity entity, long rowId) {
        // Called after an insert with SQLite's row id. If rowId is 42, entity.id becomes 42 and 42
        // is returned as the key.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdCity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao issue UPDATE statements for existing AdCity rows.
        return true;
    }
    
}
