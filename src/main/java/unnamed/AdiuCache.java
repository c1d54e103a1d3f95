package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Store of the device id values (adiu) under a key. A value is kept in up to three places, chosen by
 * the flags of persist(): FLAG_PREFERENCES (shared preferences), FLAG_FILE (a file in the app's
 * files dir), FLAG_EXTERNAL (a file on external storage). getValues() reads the places back.
 */
public class AdiuCache {
    private static final String TAG = "AdiuCache";
    private static final String PREF_NAME = "adiu_storage";
    private static final String DIR_NAME = "adiu";

    public static final int FLAG_PREFERENCES = 0x001;
    public static final int FLAG_FILE = 0x010;
    public static final int FLAG_EXTERNAL = 0x100;

    private static volatile AdiuCache sInstance;

    private final Context mContext;
    /** The key that the next getValues()/persist() works on. */
    public String key;
    /** The values last read or written for key. */
    public List<String> values;

    private AdiuCache(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AdiuCache getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdiuCache.class) {
                if (sInstance == null) {
                    sInstance = new AdiuCache(context);
                }
            }
        }
        return sInstance;
    }

    /** Values stored for key, first found first, without repeats; null when none is stored. */
    public synchronized List<String> getValues() {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<String> result = new ArrayList<>();
        addValue(result, mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null));
        addValue(result, readFile(new File(new File(mContext.getFilesDir(), DIR_NAME), key)));
        File external = getExternalFile();
        if (external != null) {
            addValue(result, readFile(external));
        }
        values = result.isEmpty() ? null : result;
        return values;
    }

    /** Writes value for key into the places the flags name. */
    public synchronized void persist(String value, int flags) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if ((flags & FLAG_PREFERENCES) != 0) {
            SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            sp.edit().putString(key, value).apply();
        }
        if ((flags & FLAG_FILE) != 0) {
            writeFile(new File(new File(mContext.getFilesDir(), DIR_NAME), key), value);
        }
        if ((flags & FLAG_EXTERNAL) != 0) {
            File external = getExternalFile();
            if (external != null) {
                writeFile(external, value);
            }
        }
    }

    private File getExternalFile() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null) {
            return null;
        }
        return new File(new File(new File(dir, "autonavi"), DIR_NAME), key);
    }

    private static void addValue(List<String> list, String value) {
        if (!TextUtils.isEmpty(value) && !list.contains(value)) {
            list.add(value);
        }
    }

    private static String readFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            Log.w(TAG, "read " + file + ": " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static void writeFile(File file, String value) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write((value == null ? "" : value).getBytes("UTF-8"));
        } catch (IOException e) {
            Log.w(TAG, "write " + file + ": " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
