package com.autonavi.common.auto_utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import unnamed.AppContextHolder;
import unnamed.NetworkUtil;

/**
 * Network state of the device and a receiver that reports connectivity changes.
 */
public final class AutoNetworkUtil {

    private AutoNetworkUtil() {
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return NetworkUtil.getConnectivityManager(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isConnected(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtil.isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isConnected(context);
    }

    public interface NetworkChangeListener {
        void onConnectChange();
    }

    public interface NetConnectListener {
        void onConnectChange();
    }

    public interface OnNetChangeListener {
        void onNetChanged();
    }

    /**
     * Registers itself with the application when made and tells its listener about every
     * connectivity change until unregister() or release().
     */
    public static class NetChangeReceiver extends BroadcastReceiver {
        private final Runnable listener;

        public NetChangeReceiver(final NetworkChangeListener listener) {
            this(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectChange();
                }
            });
        }

        public NetChangeReceiver(final NetConnectListener listener) {
            this(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectChange();
                }
            });
        }

        public NetChangeReceiver(final OnNetChangeListener listener) {
            this(new Runnable() {
                @Override
                public void run() {
                    listener.onNetChanged();
                }
            });
        }

        private NetChangeReceiver(Runnable listener) {
            this.listener = listener;
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppContextHolder.getContext().registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                AppContextHolder.getContext().registerReceiver(this, filter);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                listener.run();
            }
        }

        public final void unregister() {
            try {
                AppContextHolder.getContext().unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                // not registered any more
            }
        }

        public final void release() {
            unregister();
        }
    }
}
