package com.autonavi.amapauto.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AutoBackgroundWorker;
import unnamed.BaseLifeCycle;
import unnamed.EngineLauncher;

/**
 * Headless run: the boot broadcast starts the background service only once location and storage are granted;
 * its background job starts the engine's life cycles, and the engine reports the background work done.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoBootReceiverTest {

    /** One JVM runs many tests: the background work and the engine start as in a fresh process. */
    @Before
    public void freshProcess() {
        AutoBackgroundWorker.getInstance().workFinished = false;
        AutoBackgroundWorker.getInstance().workStarting = false;
        EngineLauncher.getInstance().release();
    }

    @Test
    public void bootRunsTheBackgroundJobWhenPermitted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // without the permissions the boot starts nothing
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoBackgroundService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isAutoStartup", false));

        // The system runs the background service, whose job starts the engine's background service.
        Robolectric.buildService(AutoBackgroundService.class, started).create().startCommand(0, 1);
        Intent engine = shadowOf(app).getNextStartedService();
        assertEquals(com.autonavi.auto.autostart.AutoBackgroundService.class.getName(), engine.getComponent().getClassName());
        Robolectric.buildService(com.autonavi.auto.autostart.AutoBackgroundService.class, engine).create().startCommand(0, 2);

        // the engine reports the work done as it starts, before its start result reaches the life cycle (engine thread)
        long end = System.nanoTime() + 5_000_000_000L;
        while (!(AutoBackgroundWorker.getInstance().isWorkFinished()
                && EngineLauncher.getInstance().basicLifeCycle.getState() == BaseLifeCycle.STATE_DONE) && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        assertTrue(AutoBackgroundWorker.getInstance().isWorkFinished());
        assertEquals(BaseLifeCycle.STATE_DONE, EngineLauncher.getInstance().basicLifeCycle.getState());
    }
}
