package com.autonavi.amapauto.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bind car account, user info for other apps: the push process reads the signed-in user's uid and session
 * through the user provider, as its queryUserInfo does.
 */
@RunWith(RobolectricTestRunner.class)
public class UserContentProviderTest {

    private static final Uri USER = Uri.parse("content://com.autonavi.amapauto.provider.user/ProcessUserInfo");

    @Test
    public void pushProcessReadsTheSignedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("sp_push", Context.MODE_PRIVATE).edit()
                .putString("login_uid", "702213").putString("session_id", "s-42").commit();

        Cursor cursor = app.getContentResolver().query(USER, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("702213", cursor.getString(cursor.getColumnIndex("uid")));
        assertEquals("s-42", cursor.getString(cursor.getColumnIndex("sessionid")));
        cursor.close();
    }
}
