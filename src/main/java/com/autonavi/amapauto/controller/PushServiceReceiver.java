/*
 * Passes push messages from a broadcast to PushIntentService. An intent must have the
 * HANDLE_PUSH_MSG action and a non-null message extra; its message and topic extras are then
 * copied into a service intent, which is started through the application context.
 */
package com.autonavi.amapauto.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.controller.push.PushIntentService;
import com.autonavi.core.utils.Logger;

import unnamed.AppContextHolder;

/**
 * 消息推送服务BroadcastReceiver
 */
public class PushServiceReceiver extends BroadcastReceiver {
    private static final String logTag = "PushServiceReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(logTag, "onReceive ");
        if (null == intent) return;
        if (!"com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG".equals(intent.getAction())) return;

        String message = intent.getStringExtra("message");

        String topic = intent.getStringExtra("topic");

        // Topic may be null and is forwarded as is; only a missing message stops the hand-off.
        if (null == message) return;

        Intent intentIntentService = new Intent(context, PushIntentService.class);
        intentIntentService.putExtra("message", message);
        intentIntentService.putExtra("topic", topic);
        // The service is started through AppContextHolder.application, so that field must be set
        // before such a broadcast arrives.
        AppContextHolder.application.getApplicationContext().startService(intentIntentService);

    }
}
