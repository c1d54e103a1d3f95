package com.autonavi.auto.offline.voice.dbgen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "AUTO_VOICE": the navigation voice packages, one row a voice, keyed by its
 * subname.
 */
public class AutoVoiceDao extends AbstractDao<AutoVoice, String> {

    public static final String TABLENAME = "AUTO_VOICE";

    /**
     * Properties of entity AutoVoice, in column order. The one-letter names are the same
     * properties by position (a = voiceid, d = subname, u = usestatus, ...); they stand in ShortNames, so that
     * DaoConfig, which reads the declared fields, sees each column once.
     */
    public static class Properties implements ShortNames {
        public final static Property Voiceid = new Property(0, Integer.class, "voiceid", false, "VOICEID");
        public final static Property RecommendFlag = new Property(1, String.class, "recommendFlag", false, "RECOMMEND_FLAG");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Subname = new Property(3, String.class, "subname", true, "SUBNAME");
        public final static Property TryUrl = new Property(4, String.class, "tryUrl", false, "TRY_URL");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Md5 = new Property(6, String.class, "md5", false, "MD5");
        public final static Property Autoname = new Property(7, String.class, "autoname", false, "AUTONAME");
        public final static Property Image = new Property(8, String.class, "image", false, "IMAGE");
        public final static Property Subimage = new Property(9, String.class, "subimage", false, "SUBIMAGE");
        public final static Property Name2 = new Property(10, String.class, "name2", false, "NAME2");
        public final static Property Url = new Property(11, String.class, "url", false, "URL");
        public final static Property Size = new Property(12, String.class, "size", false, "SIZE");
        public final static Property Version = new Property(13, String.class, "version", false, "VERSION");
        public final static Property Voicename = new Property(14, String.class, "voicename", false, "VOICENAME");
        public final static Property Totalsize = new Property(15, Long.class, "totalsize", false, "TOTALSIZE");
        public final static Property Loadsize = new Property(16, Long.class, "loadsize", false, "LOADSIZE");
        public final static Property Currentversion = new Property(17, String.class, "currentversion", false, "CURRENTVERSION");
        public final static Property Servicenumber = new Property(18, Integer.class, "servicenumber", false, "SERVICENUMBER");
        public final static Property Status = new Property(19, Integer.class, "status", false, "STATUS");
        public final static Property Usestatus = new Property(20, Integer.class, "usestatus", false, "USESTATUS");
        public final static Property Date = new Property(21, java.util.Date.class, "date", false, "DATE");
        public final static Property Newvoice = new Property(22, Integer.class, "newvoice", false, "NEWVOICE");
    }

    public interface ShortNames {
        Property a = Properties.Voiceid;
        Property b = Properties.RecommendFlag;
        Property c = Properties.Desc;
        Property d = Properties.Subname;
        Property e = Properties.TryUrl;
        Property f = Properties.Name;
        Property g = Properties.Md5;
        Property h = Properties.Autoname;
        Property i = Properties.Image;
        Property j = Properties.Subimage;
        Property k = Properties.Name2;
        Property l = Properties.Url;
        Property m = Properties.Size;
        Property n = Properties.Version;
        Property o = Properties.Voicename;
        Property p = Properties.Totalsize;
        Property q = Properties.Loadsize;
        Property r = Properties.Currentversion;
        Property s = Properties.Servicenumber;
        Property t = Properties.Status;
        Property u = Properties.Usestatus;
        Property v = Properties.Date;
        Property w = Properties.Newvoice;
    }

    public AutoVoiceDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'AUTO_VOICE' (" + //
                "'VOICEID' INTEGER," + // 0: voiceid
                "'RECOMMEND_FLAG' TEXT," + // 1: recommendFlag
                "'DESC' TEXT," + // 2: desc
                "'SUBNAME' TEXT PRIMARY KEY NOT NULL," + // 3: subname
                "'TRY_URL' TEXT," + // 4: tryUrl
                "'NAME' TEXT," + // 5: name
                "'MD5' TEXT," + // 6: md5
                "'AUTONAME' TEXT," + // 7: autoname
                "'IMAGE' TEXT," + // 8: image
                "'SUBIMAGE' TEXT," + // 9: subimage
                "'NAME2' TEXT," + // 10: name2
                "'URL' TEXT," + // 11: url
                "'SIZE' TEXT," + // 12: size
                "'VERSION' TEXT," + // 13: version
                "'VOICENAME' TEXT," + // 14: voicename
                "'TOTALSIZE' INTEGER," + // 15: totalsize
                "'LOADSIZE' INTEGER," + // 16: loadsize
                "'CURRENTVERSION' TEXT," + // 17: currentversion
                "'SERVICENUMBER' INTEGER," + // 18: servicenumber
                "'STATUS' INTEGER," + // 19: status
                "'USESTATUS' INTEGER," + // 20: usestatus
                "'DATE' INTEGER," + // 21: date
                "'NEWVOICE' INTEGER);"); // 22: newvoice
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AUTO_VOICE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AutoVoice entity) {
        stmt.clearBindings();
        Integer v0 = entity.getVoiceid();
        if (v0 != null) {
            stmt.bindLong(1, v0);
        }
        String v1 = entity.getRecommend_flag();
        if (v1 != null) {
            stmt.bindString(2, v1);
        }
        String v2 = entity.getDesc();
        if (v2 != null) {
            stmt.bindString(3, v2);
        }
        String v3 = entity.getSubname();
        if (v3 != null) {
            stmt.bindString(4, v3);
        }
        String v4 = entity.getTry_url();
        if (v4 != null) {
            stmt.bindString(5, v4);
        }
        String v5 = entity.getName();
        if (v5 != null) {
            stmt.bindString(6, v5);
        }
        String v6 = entity.getMd5();
        if (v6 != null) {
            stmt.bindString(7, v6);
        }
        String v7 = entity.getAutoname();
        if (v7 != null) {
            stmt.bindString(8, v7);
        }
        String v8 = entity.getImage();
        if (v8 != null) {
            stmt.bindString(9, v8);
        }
        String v9 = entity.getSubimage();
        if (v9 != null) {
            stmt.bindString(10, v9);
        }
        String v10 = entity.getName2();
        if (v10 != null) {
            stmt.bindString(11, v10);
        }
        String v11 = entity.getUrl();
        if (v11 != null) {
            stmt.bindString(12, v11);
        }
        String v12 = entity.getSize();
        if (v12 != null) {
            stmt.bindString(13, v12);
        }
        String v13 = entity.getVersion();
        if (v13 != null) {
            stmt.bindString(14, v13);
        }
        String v14 = entity.getVoicename();
        if (v14 != null) {
            stmt.bindString(15, v14);
        }
        Long v15 = entity.getTotalsize();
        if (v15 != null) {
            stmt.bindLong(16, v15);
        }
        Long v16 = entity.getLoadsize();
        if (v16 != null) {
            stmt.bindLong(17, v16);
        }
        String v17 = entity.getCurrentversion();
        if (v17 != null) {
            stmt.bindString(18, v17);
        }
        Integer v18 = entity.getServicenumber();
        if (v18 != null) {
            stmt.bindLong(19, v18);
        }
        Integer v19 = entity.getStatus();
        if (v19 != null) {
            stmt.bindLong(20, v19);
        }
        Integer v20 = entity.getUsestatus();
        if (v20 != null) {
            stmt.bindLong(21, v20);
        }
        java.util.Date v21 = entity.getDate();
        if (v21 != null) {
            stmt.bindLong(22, v21.getTime());
        }
        Integer v22 = entity.getNewvoice();
        if (v22 != null) {
            stmt.bindLong(23, v22);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    public AutoVoice readEntity(Cursor cursor, int offset) {
        return new AutoVoice(
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20),
                cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)),
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
    }

    @Override
    public void readEntity(Cursor cursor, AutoVoice entity, int offset) {
        entity.setVoiceid(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setRecommend_flag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTry_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMd5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAutoname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubimage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setName2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSize(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVersion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVoicename(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTotalsize(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setLoadsize(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setCurrentversion(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setServicenumber(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setStatus(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setUsestatus(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setDate(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setNewvoice(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
    }

    @Override
    protected String updateKeyAfterInsert(AutoVoice entity, long rowId) {
        return entity.getSubname();
    }

    @Override
    public String getKey(AutoVoice entity) {
        return entity == null ? null : entity.getSubname();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
