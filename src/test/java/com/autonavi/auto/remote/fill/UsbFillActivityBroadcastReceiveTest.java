package com.autonavi.auto.remote.fill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import unnamed.FragmentContainerManager;

/** SD card removed: the launcher hears the removal, tells the user once to restart, and passes each removal on. */
@RunWith(RobolectricTestRunner.class)
public class UsbFillActivityBroadcastReceiveTest {

    private int relayed;

    @Before
    public void noPageOnTop() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        // the local broadcast manager is process-wide: start from one without the receivers of earlier tests' activities
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    @Test
    public void removalIsToldOnceAndPassedOn() {
        UsbFillActivity launcher = Robolectric.buildActivity(UsbFillActivity.class).setup().get();
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(launcher);
        local.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                relayed++;
            }
        }, new IntentFilter("broadcast.action.REMOVE_SDCARD_REVEICE"));
        int toastsBefore = ShadowToast.shownToastCount();

        for (int i = 0; i < 2; i++) {
            local.sendBroadcast(new Intent(MainMapActivity.ACTION_ACTIVITY_EVENT).putExtra("action_remove_sdcard_flag", 1));
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, relayed);
        assertEquals(toastsBefore + 1, ShadowToast.shownToastCount());
        assertEquals(launcher.getString(R.string.auto_offline_use_sdcard_restart_app), ShadowToast.getTextOfLatestToast());
    }
}
