package com.autonavi.amapauto.socol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AutoBackgroundWorker;
import unnamed.JNIContext;

/**
 * Road-image collection (job 99): the separate collector process reads the navigation's base info through the socol
 * provider once the background start is done.
 */
@RunWith(RobolectricTestRunner.class)
public class SocolParamsJobTest {

    private static final String AUTHORITY = "content://com.autonavi.amapautolite.provider.socol/";

    @After
    public void forgetStart() {
        AutoBackgroundWorker.getInstance().workFinished = false;
        AutoBackgroundWorker.getInstance().workStarting = false;
        JNIContext.appVersionName = null;
    }

    @Test
    public void collectorReadsTheBaseInfo() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        JNIContext.appVersionName = null;
        // The navigation reports its background start done (the engine does this once it has loaded).
        AutoBackgroundWorker.getInstance().onBackgroundWorkFinish();

        Cursor info = app.getContentResolver().query(Uri.parse(AUTHORITY + "BASEINFO"), null, null, null, null);
        assertTrue(info.moveToFirst());
        assertEquals("4.0.0.20200410", info.getString(info.getColumnIndex("VERSIONNAME")));
        // Road sharing is off until the collector runs.
        assertEquals("0", info.getString(info.getColumnIndex("ISSHAREROAD")));
        info.close();
    }

    /** A path the provider does not serve gives no cursor. */
    @Test
    public void unknownPathGivesNoCursor() {
        AutoBackgroundWorker.getInstance().onBackgroundWorkFinish();
        assertNull(RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse(AUTHORITY + "PICTURES"), null, null, null, null));
    }
}
