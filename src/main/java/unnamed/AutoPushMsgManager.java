package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.autonavi.common.storage.db.AutoPushMsgDao;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * The list of the messages the server pushed to the car (database "auto_push_msg.db", table
 * AUTO_PUSH_MSG): PushService stores them through dao, PushMessageManager reads them for the pages.
 */
public final class AutoPushMsgManager {
    private static final String DB_NAME = "auto_push_msg.db";
    private static final int DB_VERSION = 1;
    private static volatile AutoPushMsgManager instance;

    public final AutoPushMsgDao dao;

    private AutoPushMsgManager(Context context) {
        SQLiteDatabase db = new OpenHelper(context.getApplicationContext()).getWritableDatabase();
        dao = new AutoPushMsgDao(new DaoConfig(db, AutoPushMsgDao.class));
    }

    public static AutoPushMsgManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AutoPushMsgManager.class) {
                if (instance == null) {
                    instance = new AutoPushMsgManager(context);
                }
            }
        }
        return instance;
    }

    /** Whether a message with the same message id is stored already. */
    public boolean isExist(AutoPushMsg msg) {
        return dao.queryBuilder().where(AutoPushMsgDao.Properties.MessageId.eq(msg.messageId)).count() > 0;
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            AutoPushMsgDao.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            AutoPushMsgDao.dropTable(db);
            onCreate(db);
        }
    }
}
