/*
 * Runs on the IntentService worker thread and re-broadcasts a received push message inside the
 * process. The message extra becomes push_rec_message on a local push_rec_action broadcast, and
 * push_rec_topic is added only when a topic is present.
 */
package com.autonavi.amapauto.controller.push;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * push消息IntentService
 */
public class PushIntentService extends IntentService {
    private static final String logTag = "PushIntentService";

    public PushIntentService() {
        super("PushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String message = intent.getStringExtra("message");
        String topic = intent.getStringExtra("topic");
        // A missing message ends the work without broadcasting.
        if (null == message) return;

        Intent intentLocal = new Intent("push_rec_action");
        intentLocal.putExtra("push_rec_message", message);

        if (null != topic) {
            intentLocal.putExtra("push_rec_topic", topic);
        }

        //发送本地广播通知接收方
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intentLocal);
    }
}
