package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.offline.voice.dbgen.AutoVoiceDao;
import com.autonavi.common.utils.FileUtil;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The navigation voice database (AutoVoiceDB in the app's database folder, the file that
 * AutoVoiceManager copies from the assets): reads, saves and deletes the voices. The database is
 * opened on first use and its table made when missing.
 */
public final class AutoVoiceDbHelper {
    private static final String DB_NAME = "AutoVoiceDB";
    private static AutoVoiceDbHelper instance;

    /** The voice table; set once the database is open (at first use). Writers hold lock. */
    public volatile AutoVoiceDao voiceDao;
    public final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();

    private AutoVoiceDbHelper() {
        try {
            dao();
        } catch (Exception e) {
            Logger2.logException("AutoVoiceDbHelper", "open", e);
        }
    }

    public static synchronized AutoVoiceDbHelper getInstance() {
        if (instance == null) {
            instance = new AutoVoiceDbHelper();
        }
        return instance;
    }

    private synchronized AutoVoiceDao dao() {
        if (voiceDao == null || !voiceDao.getDatabase().isOpen()) {
            File file = new File(FileUtil.getDatabasesDirPath() + DB_NAME);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            AutoVoiceDao.createTable(db, true);
            voiceDao = new AutoVoiceDao(new DaoConfig(db, AutoVoiceDao.class));
        }
        return voiceDao;
    }

    public List<AutoVoice> getAllVoices() {
        try {
            return dao().loadAll();
        } catch (Exception e) {
            Logger2.logException("AutoVoiceDbHelper", "getAllVoices", e);
            return new ArrayList<AutoVoice>();
        }
    }

    /** Inserts the voice, or replaces the one with the same subname. */
    public void saveVoice(AutoVoice voice) {
        if (voice != null) {
            lock.lock();
            try {
                dao().insertOrReplace(voice);
            } finally {
                lock.unlock();
            }
        }
    }

    public void saveVoices(List<AutoVoice> voices) {
        if (voices != null && !voices.isEmpty()) {
            lock.lock();
            try {
                dao().insertOrReplaceInTx(voices);
            } finally {
                lock.unlock();
            }
        }
    }

    public void deleteVoices(List<AutoVoice> voices) {
        if (voices != null && !voices.isEmpty()) {
            lock.lock();
            try {
                dao().deleteInTx(voices);
            } finally {
                lock.unlock();
            }
        }
    }

    /** The first voice whose property equals the value; null when none does. */
    public AutoVoice queryVoice(Property property, Object value) {
        QueryBuilder<AutoVoice> qb = dao().queryBuilder();
        List<AutoVoice> list = qb.where(property.eq(value)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
