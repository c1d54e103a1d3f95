package com.autonavi.gbl.map.maploader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network connection for the map view: registers a connectivity receiver and tells
 * the listener whenever the connection changes.
 */
public class NetworkState {

    /** Told when the network connection changes. */
    public interface NetworkChangeListener {
        void networkStateChanged(Context context);
    }

    private NetworkChangeListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkChangeListener l = listener;
            if (l != null) {
                l.networkStateChanged(context);
            }
        }
    };

    public void setNetworkListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    /** Registers (register true) or unregisters the connectivity receiver. */
    public void registerNetChangeReceiver(Context context, boolean register) {
        if (context == null) {
            return;
        }
        if (register && !registered) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        } else if (!register && registered) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // already unregistered
            }
            registered = false;
        }
    }

    /** Whether a network connection is up. */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
