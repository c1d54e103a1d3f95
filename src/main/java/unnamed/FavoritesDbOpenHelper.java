package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.autonavi.common.CC;
import com.autonavi.map.db.SavePointDao;
import com.autonavi.map.db.SaveRouteDao;
import com.autonavi.map.db.SyncActionDao;

/**
 * The favourites database: saved points, saved routes and the sync actions waiting for the server.
 */
public class FavoritesDbOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "favorites.db";
    private static final int DB_VERSION = 1;

    private static FavoritesDbOpenHelper instance;

    private FavoritesDbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /** The helper of the application's favourites database. */
    public static synchronized FavoritesDbOpenHelper getInstance() {
        if (instance == null) {
            instance = new FavoritesDbOpenHelper(CC.getApplication());
        }
        return instance;
    }

    /** The open database (created on first use). */
    public static SQLiteDatabase getDatabase() {
        return getInstance().getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SavePointDao.createTable(db);
        SaveRouteDao.createTable(db);
        SyncActionDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SavePointDao.dropTable(db);
        SaveRouteDao.dropTable(db);
        SyncActionDao.dropTable(db);
        onCreate(db);
    }
}
