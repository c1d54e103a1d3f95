package com.autonavi.auto.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.amapauto.R;
import com.autonavi.auto.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import com.autonavi.auto.remote.fill.UsbFillActivity;

import unnamed.FragmentContainerManager;

/** Start-up checks (job 4): the launcher shows the unusable-path page; back is refused, cancel closes the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartupCheckPagesTest {

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Before
    public void noPageOnTop() {
        // With a page on the stack the launcher would go straight to the map.
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @Test
    public void pathRetryPageRefusesBackAndCancelCloses() {
        // the launcher as the activation pages host it: it stays when the activation check refuses
        ActivityController<UsbFillActivity> controller = Robolectric.buildActivity(UsbFillActivity.class).setup();
        LaunchActivity launch = controller.get();
        idle();
        assertFalse("launcher finished before", launch.isFinishing());
        AutoLoadPathRetryFragment page = new AutoLoadPathRetryFragment();
        launch.replaceFragment(page, null);
        idle();

        assertFalse("launcher finished on replace", launch.isFinishing());
        assertSame(page, launch.currentFragment);
        assertTrue(page.onBackPressed());
        assertFalse(launch.isFinishing());
        page.getView().findViewById(R.id.cbw_auto_loadpath_retry_right).performClick();
        assertTrue(launch.isFinishing());
        controller.pause().stop().destroy();
    }
}
