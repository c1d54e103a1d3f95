/*
 * Serves values held in a shared AdiuCache, keyed by the first segment of the URI path. Queries
 * return every cached value for that key, getType returns the first one, and insert and update
 * store one value under the key and persist it. Every access sets cache.key and then reads or
 * writes while holding the cache's monitor, so one caller's key is never paired with another
 * caller's read or write.
 */
package com.autonavi.common.adiu.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdiuCache;

public class AdiuContentProvider extends ContentProvider {
    private static final String logTag = "AdiuContentProvider";

    private AdiuCache cache;

    @Override
    public boolean onCreate() {
        // The provider holds on to the cache instance for all later calls; returning true reports
        // that the provider loaded.
        cache = AdiuCache.getInstance(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String key;
        // A path such as "/adiu" splits into ["", "adiu"], so index 1 is the key and any deeper
        // segments are ignored; a path with no segment yields no key and the method returns null.
        String[] uriPaths = uri.getPath().split("/");
        if (uriPaths == null || uriPaths.length < 2) {
            key = null;
        } else {
            key = uriPaths[1];
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<String> list;
        // The key is a field on the shared cache, so setting it and reading the values must happen
        // under one lock.
        synchronized (cache) {
            cache.key = key;
            list = cache.getValues();
        }
        if (list != null && list.size() > 0) {
            // Each cached value becomes one row of a single "cursor_value" column; an empty or
            // null list gives a null cursor instead of an empty one.
            MatrixCursor cursor = new MatrixCursor(new String[]{"cursor_value"});
            for (String value : list) {
                cursor.addRow(new Object[]{value});
            }
            return cursor;
        }
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        String[] uriPaths = uri.getPath().split("/");
        if (uriPaths == null || uriPaths.length < 2) {
            return null;
        }
        String key = uriPaths[1];
        List<String> values;
        synchronized (cache) {
            cache.key = key;
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            values = cache.getValues();
        }
        // The type string is the first cached value for the key rather than a format description.
        return values != null ? values.get(0) : null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        String key;
        String[] uriPaths = uri.getPath().split("/");
        if (uriPaths == null || uriPaths.length < 2) {
            key = null;
        } else {
            key = uriPaths[1];
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        synchronized (cache) {
            cache.key = key;
            if(values != null) {
                // The value is looked up in ContentValues under the same name as the URI key; a
                // missing entry becomes "" so that persist gets a non-null string.
                String insert_value = values.getAsString(key);
                if (insert_value == null) {
                    insert_value = "";
                }
                // keep the in-memory list in sync with the stored value
                if (cache.values != null) {
                    // The list is replaced only if one was already loaded, and then it holds just
                    // the new value.
                    cache.values = new ArrayList<>();
                    cache.values.add(insert_value);
                }
                cache.persist(insert_value, 273);
            }
        }
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Update takes the same path as insert and always reports zero rows changed.
        insert(uri, values);
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Delete leaves the cache untouched and reports zero rows.
        return 0;
    }
}
