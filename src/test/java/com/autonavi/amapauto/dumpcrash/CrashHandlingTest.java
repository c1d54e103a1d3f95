package com.autonavi.amapauto.dumpcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.AnrWatchdog;

/** Crash / ANR handling (job 104): a crash opens the "cannot continue" screen; the main-thread watchdog. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlingTest {

    @Test
    public void crashOnAWorkerThreadOpensTheCannotContinuePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker crash");
        }, "worker");
        worker.start();
        worker.join();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), started.getComponent().getClassName());
        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, started).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.auto_app_cant_continue_run),
                shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.auto_confirm),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void watchdogCountsMissedHeartbeatsAndStartsOverAfterTheFourth() {
        AnrWatchdog watchdog = AnrWatchdog.getInstance();
        Looper looper = watchdog.handler.getLooper();
        AnrWatchdog.setAnrCounter(0);
        watchdog.setEnabled(true);

        shadowOf(looper).idleFor(Duration.ofSeconds(10));
        assertEquals(1, AnrWatchdog.getAnrCounter());
        shadowOf(looper).idleFor(Duration.ofSeconds(20));
        assertEquals(3, AnrWatchdog.getAnrCounter());

        // A heartbeat between two checks clears the count.
        watchdog.lastHeartbeat = 1L;
        shadowOf(looper).idleFor(Duration.ofSeconds(10));
        assertEquals(0, AnrWatchdog.getAnrCounter());
        assertEquals(0L, watchdog.lastHeartbeat);

        // The fourth miss in a row starts the count over.
        shadowOf(looper).idleFor(Duration.ofSeconds(40));
        assertEquals(0, AnrWatchdog.getAnrCounter());
        shadowOf(looper).idleFor(Duration.ofSeconds(10));
        assertEquals(1, AnrWatchdog.getAnrCounter());

        // Disabled, the checks stop.
        watchdog.setEnabled(false);
        shadowOf(looper).idleFor(Duration.ofSeconds(30));
        assertEquals(1, AnrWatchdog.getAnrCounter());
    }
}
