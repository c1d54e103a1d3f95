/*
 * Stores and reads string values through a content provider whose rows have name and value
 * columns. putString inserts a name/value row, and getString queries the value for one name.
 */
package com.autonavi.amapauto.business.devices.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.BaseColumns;

public class ContentProviderUtil implements BaseColumns {
    private static final String[] SELECT_VALUE = {
            ContentProviderUtil.VALUE
    };
    private static final String NAME_EQ_PLACEHOLDER = "name=?";
    public static final String NAME = "name";
    public static final String VALUE = "value";

    public static boolean putString(final ContentResolver resolver, final Uri uri,
            final String name, final String value) {
        try {
            ContentValues values = new ContentValues();
            values.put(ContentProviderUtil.NAME, name);
            values.put(ContentProviderUtil.VALUE, value);
            // Only SQLException is caught and turned into false; any other exception from insert
            // reaches the caller.
            resolver.insert(uri, values);
            return true;
        } catch (SQLException e) {
        }
        return false;
    }

    public static String getString(final ContentResolver resolver, final Uri uri,
            final String name) {
        // The name is bound as the selection argument for name=? rather than written into the
        // selection text.
        Cursor cursor = resolver.query(uri, ContentProviderUtil.SELECT_VALUE, ContentProviderUtil.NAME_EQ_PLACEHOLDER, new String[] {name}, null);
        if (null != cursor && cursor.getCount() > 0) {
            // When several rows match, only the first row's value is returned. The cursor is
            // closed on this path and on the no-row path, which returns null.
            cursor.moveToFirst();
            String result = cursor.getString(cursor.getColumnIndex(VALUE));
            if (null != cursor) {
                cursor.close();
            }
            return result;
        }
        if (null != cursor) {
            cursor.close();
        }
        return null;
    }

}
