/*
 * Stores and reads string values through a content provider in the app's own package. The
 * provider's authority is the package name plus ".adiuprovider", and its path is the key. Both
 * methods are static synchronized, so calls from different threads that go through this class run
 * one at a time.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AdiuProviderUtil {
    public static synchronized void insertValue(Context context, String key, String value) {
        Uri parse = Uri.parse("content://" + context.getPackageName() + ".adiuprovider" + "/" + key);
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(key, value);
        contentResolver.insert(parse, contentValues);
    }

    public static synchronized List queryValues(Context context, String key) {
        List arrayList;
        Cursor query = context.getContentResolver().query(Uri.parse("content://" + context.getPackageName() + ".adiuprovider" + "/" + key), null, null, null, null);
        // Stays null unless a non-empty value is read, so callers get null rather than an empty
        // list when nothing is found.
        arrayList = null;
        if (query != null && query.moveToFirst()) {
            // Each row's value is read from the "cursor_value" column, and null or empty strings
            // are skipped.
            int columnIndex = query.getColumnIndex("cursor_value");
            do {
                String string = query.getString(columnIndex);
                if (!TextUtils.isEmpty(string)) {
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(string);
                }
            } while (query.moveToNext());
        }
        // A cursor that had no rows is still closed here.
        if (query != null) {
            query.close();
        }
        return arrayList;
    }
}
