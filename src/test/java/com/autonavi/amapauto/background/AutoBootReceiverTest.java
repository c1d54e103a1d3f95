package com.autonavi.amapauto.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Headless run (job 5): the boot broadcast starts the background service once location and storage are granted. */
@RunWith(RobolectricTestRunner.class)
public class AutoBootReceiverTest {

    @Test
    public void bootStartsBackgroundServiceWhenPermitted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoBackgroundService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isAutoStartup", false));
    }

    @Test
    public void noServiceWithoutPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.sendBroadcast(new Intent("AUTONAVI_START_BACKGROUND"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedService());
    }
}
