package com.autonavi.auto.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.R;
import com.autonavi.auto.LaunchActivity;
import com.autonavi.auto.remote.fill.UsbFillActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.ClickThrottle;
import unnamed.FragmentContainerManager;

/**
 * Device activation, behind the refused licence check: on the manual activation page that the launcher
 * opens, a full serial number moves on to the activation-code step and is kept for the activation; the code
 * submitted then is refused with the page's own dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivateByManualFragmentTest {

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Before
    public void noPageOnTop() {
        // the page stack and its activity are process-wide: with an activity on top the launcher goes straight to the map
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @Test
    public void serialNumberLeadsToActivationCodeStep() throws Exception {
        // the launcher's activation check refuses: it opens the activation pages, which start at the manual page
        Robolectric.buildActivity(LaunchActivity.class).setup();
        for (int i = 0; i < 4; i++) {
            Thread.sleep(50);
            idle();
        }
        Intent activation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UsbFillActivity> controller = Robolectric.buildActivity(UsbFillActivity.class, activation).setup();
        UsbFillActivity host = controller.get();
        for (int i = 0; i < 40 && !(host.currentFragment instanceof ActivateByManualFragment); i++) {
            Thread.sleep(50);
            idle();
        }
        View page = ((ActivateByManualFragment) host.currentFragment).getView();
        View next = page.findViewById(R.id.cbm_next);
        int[] boxes = {R.id.set_edit_activate1, R.id.set_edit_activate2, R.id.set_edit_activate3, R.id.set_edit_activate4};
        for (int box : boxes) {
            assertFalse(next.isEnabled());
            ((TextView) page.findViewById(box)).setText("A1B2C3");
        }
        assertTrue(next.isEnabled());

        next.performClick();
        assertEquals("A1B2C3A1B2C3A1B2C3A1B2C3", ActivateManager.getInstance().getInputSnCode());
        assertEquals(host.getString(R.string.activate_code),
                ((TextView) page.findViewById(R.id.stv_text_activate)).getText().toString());
        assertFalse(next.isEnabled());

        // the activation code is submitted: the check refuses and the page says so in its own dialog
        for (int box : boxes) {
            ((TextView) page.findViewById(box)).setText("Z9Y8X7");
        }
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        next.performClick();
        Dialog refusal = null;
        for (int i = 0; i < 50 && refusal == null; i++) {
            // the check answers from a background thread: give it real time, not only the looper's clock
            Thread.sleep(100);
            idle();
            refusal = ShadowDialog.getLatestDialog();
        }
        assertTrue(refusal.isShowing());
        assertEquals(host.getString(R.string.manual_activate_faild),
                ((TextView) refusal.findViewById(R.id.stv_titletext)).getText().toString());
        System.out.println("screenshot: " + Screenshots.save(refusal.getWindow().getDecorView(), "activation_refused"));
        controller.pause().stop().destroy();
    }
}
