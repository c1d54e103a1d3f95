package com.autonavi.amapauto.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import unnamed.JNIContext;
import unnamed.Logger2;
import unnamed.ScreenLifecycle;

/**
 * Listens for connectivity, Wi-Fi state and Wi-Fi signal broadcasts and passes them on: a
 * connectivity change to handleIntent, the Wi-Fi state as setEnabled (true when enabled), a Wi-Fi
 * signal change to release.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkBroadcastReceiver";
    public final ScreenLifecycle listener;
    public boolean registered = false;

    public NetworkBroadcastReceiver(ScreenLifecycle listener) {
        this.listener = listener;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        JNIContext.getInstance().getContext().registerReceiver(this, filter);
        this.registered = true;
    }

    public void unregister() {
        if (this.registered) {
            this.registered = false;
            JNIContext.getInstance().getContext().unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || this.listener == null) {
            return;
        }
        String action = intent.getAction();
        Logger2.debug(TAG, "onReceive action:{?}", action);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            this.listener.handleIntent(intent);
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            this.listener.setEnabled(state == WifiManager.WIFI_STATE_ENABLED);
        } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
            this.listener.release();
        }
    }
}
