package com.autonavi.amapauto.dumpcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.autonavi.amapauto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Crash / ANR handling (job 104): a crash opens the "cannot continue" screen (the main-thread watchdog is never
 * enabled: the map only turns it off when it stops).
 */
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
}
