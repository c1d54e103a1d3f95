package com.autonavi.minimap.ime.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.LaunchActivity;
import com.autonavi.auto.activate.ActivateByManualFragment;
import com.autonavi.auto.remote.fill.UsbFillActivity;
import com.autonavi.minimap.ime.widget.input.AbstractInputMethodView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.FragmentContainerManager;

/**
 * Built-in keyboard: the manual activation page (behind the refused licence check) brings up the app's own
 * keyboard on its first serial box; the symbol keyboard types digits into the box and delete takes one back.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardJobTest {

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private static void press(AbstractInputMethodView keyboard, int keyCode) {
        keyboard.onOutput(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Before
    public void noPageOnTop() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        // the keyboard window is process-wide: one an earlier test left showing would be reused, not shown here
        InputMethodManager.getInstance().destoryInputMethod();
    }

    @Test
    public void symbolKeysTypeIntoTheSerialBox() {
        // the launcher stops at the activation page: its first serial box gets the keyboard
        Robolectric.buildActivity(LaunchActivity.class).setup();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UsbFillActivity> controller = Robolectric.buildActivity(UsbFillActivity.class, next).setup();
        UsbFillActivity host = controller.get();
        idle();
        TextView box = (TextView) ((ActivateByManualFragment) host.currentFragment).getView()
                .findViewById(R.id.set_edit_activate1);

        assertTrue(InputMethodManager.getInstance().isInputShowing());
        AbstractInputMethodView keyboard = (AbstractInputMethodView)
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        press(keyboard, host.getResources().getInteger(R.integer.keycode_toggle_symbol));
        press(keyboard, KeyEvent.KEYCODE_4);
        press(keyboard, KeyEvent.KEYCODE_2);
        press(keyboard, KeyEvent.KEYCODE_7);
        assertEquals("427", box.getText().toString());
        press(keyboard, KeyEvent.KEYCODE_DEL);
        assertEquals("42", box.getText().toString());
        controller.pause().stop().destroy();
    }

    /** After a keyboard is picked from the picker while symbols show, the symbol key brings the symbols back. */
    @Test
    public void symbolKeyAfterPickingAKeyboardShowsSymbols() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UsbFillActivity> controller = Robolectric.buildActivity(UsbFillActivity.class, next).setup();
        UsbFillActivity host = controller.get();
        idle();
        TextView box = (TextView) ((ActivateByManualFragment) host.currentFragment).getView()
                .findViewById(R.id.set_edit_activate1);
        AbstractInputMethodView keyboard = (AbstractInputMethodView)
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        press(keyboard, host.getResources().getInteger(R.integer.keycode_toggle_symbol));
        press(keyboard, host.getResources().getInteger(R.integer.keycode_pick_input_method));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.input_method_pinyin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(keyboard, host.getResources().getInteger(R.integer.keycode_toggle_symbol));
        press(keyboard, KeyEvent.KEYCODE_4);
        assertEquals("4", box.getText().toString());
        controller.pause().stop().destroy();
    }
}
