package com.autonavi.amapauto.adapter.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;

import unnamed.ChannelIdProvider;

/**
 * Receives the head unit's standard broadcast (AUTONAVI_STANDARD_BROADCAST_RECV, extra KEY_TYPE) and hands it to the
 * one StandardBroadcastReceiver (the car maker's adapter started first), which runs the request or queues it until
 * the main map shows.
 */
public class AmapAutoBroadcastReceiver extends BroadcastReceiver {
    private static StandardBroadcastReceiver standardReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (AmapAutoBroadcastReceiver.class) {
            if (standardReceiver == null) {
                // the handlers go through the car maker's adapter: start it as the launcher does, if not yet
                AmapAutoAdapter.getInstance().startup(context.getApplicationContext(), ChannelIdProvider.getChannelId());
                standardReceiver = new StandardBroadcastReceiver();
            }
        }
        standardReceiver.onStandardBroadcastReceive(context, intent);
    }
}
