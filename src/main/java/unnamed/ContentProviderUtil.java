/*
 * Reads a single named string from a provider table laid out as name and value columns.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

public abstract class ContentProviderUtil implements BaseColumns {
    public static final String[] VALUE_PROJECTION = {"value"};

    /**
     * Returns null for no cursor, no rows, a missing value column or any thrown exception, which
     * is logged. A cursor that was opened is closed in finally on every path.
     */
    public static String querySettingValue(ContentResolver resolver, Uri uri, String name) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, VALUE_PROJECTION, "name=?", new String[]{name}, null);
            if (cursor != null && cursor.getCount() > 0) {
                // When several rows share the name, only the first is read.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("value");
                return columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            }
        } catch (Exception e) {
            Logger2.error("ContentProviderUtil", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
