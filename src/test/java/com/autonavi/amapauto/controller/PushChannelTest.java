package com.autonavi.amapauto.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.autonavi.amapauto.controller.push.PushIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;

/** Push channel (job 58): a message that the MQTT service broadcasts reaches the app's local listeners. */
@RunWith(RobolectricTestRunner.class)
public class PushChannelTest {

    @Test
    public void pushedMessageIsHandedToLocalListenersWithItsTopic() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder2.init(app);
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("push_rec_action"));

        // What the MQTT push service sends for an arrived message.
        Intent push = new Intent("com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG");
        push.putExtra("topic", "amapauto/send2car");
        push.putExtra("message", "{\"bizType\":\"park\"}");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(PushIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(PushIntentService.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("{\"bizType\":\"park\"}", received.get(0).getStringExtra("push_rec_message"));
        assertEquals("amapauto/send2car", received.get(0).getStringExtra("push_rec_topic"));

        // A broadcast without a message starts nothing.
        app.sendBroadcast(new Intent("com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
