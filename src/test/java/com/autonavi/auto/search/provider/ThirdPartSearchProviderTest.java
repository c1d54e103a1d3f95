package com.autonavi.auto.search.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ext search provider: another app's queries on the manifest's search provider. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartSearchProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void deviceIsnsStoredThroughParamAreQueriedBack() {
        ContentValues values = new ContentValues();
        values.put("isn", "ISN-A");
        values.put("isn1", "ISN-B");
        resolver.insert(ThirdPartSearchProvider.PARAM_URI, values);

        try (Cursor cursor = resolver.query(ThirdPartSearchProvider.PARAM_URI, new String[]{"isn"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("ISN-A", cursor.getString(cursor.getColumnIndex("isn")));
            assertEquals("ISN-B", cursor.getString(cursor.getColumnIndex("isn1")));
        }
    }

    @Test
    public void poiSearchIsRefusedWithoutStoragePermission() {
        Uri search = Uri.parse("content://com.autonavi.amapauto.provider.search/search_poi");
        assertNull(resolver.query(search, new String[]{"name", "address"}, null, new String[]{"gas"}, null));
    }
}
