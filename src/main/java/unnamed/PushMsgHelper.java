package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.autonavi.map.db.AutoPushMsgDao;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * The push message list of the car (database "push_msg.db", table AUTO_PUSH_MSG) and the making
 * of a message from a pushed link.
 */
public final class PushMsgHelper {
    public static final String DB_NAME = "push_msg.db";
    private static final int DB_VERSION = 1;
    private static volatile PushMsgHelper instance;

    public final AutoPushMsgDao dao;

    private PushMsgHelper(Context context) {
        SQLiteDatabase db = new OpenHelper(context.getApplicationContext()).getWritableDatabase();
        dao = new AutoPushMsgDao(new DaoConfig(db, AutoPushMsgDao.class));
    }

    public static PushMsgHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PushMsgHelper.class) {
                if (instance == null) {
                    instance = new PushMsgHelper(context);
                }
            }
        }
        return instance;
    }

    /** A new, unread message from the link (androidauto://openFeature?featureName=openUrl&url=...). */
    public static PushMsg createMessage(Uri uri, String title, String text) {
        PushMsg message = new PushMsg();
        message.title = title;
        message.text = text;
        message.url = uri.getQueryParameter("url");
        message.uri = uri.toString();
        message.time = System.currentTimeMillis();
        message.read = 0;
        return message;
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
