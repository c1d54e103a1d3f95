package com.autonavi.amapauto.dumpcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import unnamed.AnnotationProcessor;
import unnamed.BroadcastConnection;
import unnamed.NewProtocolManager;

/**
 * Crash / ANR handling: a crash opens the "cannot continue" screen (the main-thread watchdog is never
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

    /**
     * The broadcast protocol's key table is read on a worker thread when the protocol manager starts: it reads the
     * keys' constants only, so it ends without a crash.
     */
    @Test
    public void broadcastProtocolKeysLoadWithoutACrash() throws Exception {
        BroadcastConnection broadcasts = (BroadcastConnection) NewProtocolManager.getInstance().findAction(333);
        AnnotationProcessor keys = broadcasts.dataConverter.collector.annotationProcessor;
        synchronized (keys.getLock()) {
            if (!keys.isInitialized()) {
                keys.getLock().wait(10000);
            }
        }
        assertTrue(keys.isInitialized());
        assertEquals("ACTION", ((java.lang.reflect.Field) keys.getProtocolFieldMap().get("ACTION")).getName());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
