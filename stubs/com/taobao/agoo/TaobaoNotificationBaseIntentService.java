// Stand-in for the vendor push SDK's notification service base: an IntentService that hands the SDK's intents (registration, unregistration, error, user message) to the app's callbacks.
package com.taobao.agoo;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class TaobaoNotificationBaseIntentService extends IntentService {
    public static final String ACTION_REGISTERED = "com.taobao.agoo.action.REGISTERED";
    public static final String ACTION_UNREGISTERED = "com.taobao.agoo.action.UNREGISTERED";
    public static final String ACTION_ERROR = "com.taobao.agoo.action.ERROR";
    public static final String ACTION_MESSAGE = "com.taobao.agoo.action.MESSAGE";
    public static final String EXTRA_DEVICE_ID = "device_id";
    public static final String EXTRA_ERROR_ID = "error_id";

    public TaobaoNotificationBaseIntentService() {
        super("TaobaoNotificationBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_REGISTERED.equals(action)) {
            onRegistered(this, intent.getStringExtra(EXTRA_DEVICE_ID));
        } else if (ACTION_UNREGISTERED.equals(action)) {
            onUnregistered(this, intent.getStringExtra(EXTRA_DEVICE_ID));
        } else if (ACTION_ERROR.equals(action)) {
            onError(this, intent.getStringExtra(EXTRA_ERROR_ID));
        } else if (ACTION_MESSAGE.equals(action)) {
            onUserMessage(this, intent);
        }
    }

    protected abstract void onRegistered(Context context, String deviceId);

    protected abstract void onUnregistered(Context context, String deviceId);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onUserMessage(Context context, Intent intent);
}
