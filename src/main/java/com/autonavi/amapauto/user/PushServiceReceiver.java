/*
 * Handles push-message broadcasts and turns accepted ones into notifications. It drops null
 * intents, other actions, intents without extras and pushes for a different user. It logs every
 * String extra, then passes the title, message, id and action URI to ChannelManager, using the
 * JNIContext context.
 */
package com.autonavi.amapauto.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import unnamed.ChannelManager;
import unnamed.JNIContext;
import unnamed.Logger2;
import unnamed.NetworkParam;

public class PushServiceReceiver extends BroadcastReceiver {
    public static final String TAG;

    static {
        TAG = "PushServiceReceiver";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(TAG, "onReceive PushServiceReceiver");
        if (intent == null) {
            return;
        }
        // Only this exact action string is processed; any other broadcast reaching this receiver
        // is ignored.
        if (!"com.autonavi.amapauto.user.al.action.HANDLE_PUSH_MSG".equals(intent.getAction())) {
            return;
        }
        String message = intent.getStringExtra("message");
        String title = intent.getStringExtra("title");
        String messageId = intent.getStringExtra("messageId");
        String actionUri = intent.getStringExtra("actionUri");
        String userId = intent.getStringExtra("userId");
        // The named extras are read before this check and are simply discarded when the bundle is
        // null.
        BaseBundle extras = intent.getExtras();
        if (extras == null) {
            Logger2.log(TAG, "No extras in Intent");
            return;
        }
        Logger2.log(TAG, "=== Start: Printing String Extras ===");
        // Only String-valued extras are logged; values of other types are skipped.
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                Logger2.log(TAG, "String Extra: " + key + " = " + value);
            }
        }
        // Ignore pushes addressed to a different user than the one logged in
        if (!TextUtils.isEmpty(userId) && !userId.equals(NetworkParam.getUid())) {
            Logger2.log(TAG, "userId not equal NetworkParam.getUid");
            return;
        }
        Logger2.log(TAG, "message:{?};title:{?};messageId:{?};actionUri:{?};userId:{?}", message, title, messageId, actionUri, userId);
        try {
            Logger2.log(TAG, "PushServiceReceiver success");
            // A SecurityException from posting is logged and swallowed, so onReceive still returns
            // normally.
            ChannelManager.getInstance().sendNotifcation(JNIContext.getInstance().getContext(), title, message, messageId, actionUri);
        } catch (SecurityException e) {
            Logger2.log(TAG, "StartupReceiver startService catch Exception e = {?}.", e);
        }
    }
}
