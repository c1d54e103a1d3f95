package com.autonavi.amapauto.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AutoEventDispatcher;
import unnamed.Logger2;

/**
 * Screen on and off of the head unit: the main screen is told whether it is active, so that it
 * stops drawing while the screen is off.
 */
public class AutoScreenStateReceiver extends BroadcastReceiver {

    private static final String TAG = "AutoScreenStateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        Logger2.log(TAG, "onReceive action:{?}", action);
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            AutoEventDispatcher.getInstance().setScreenActive(true);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            AutoEventDispatcher.getInstance().setScreenActive(false);
        }
    }
}
