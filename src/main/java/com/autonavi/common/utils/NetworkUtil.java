package com.autonavi.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

/**
 * Network state of the device; type codes as in {@link unnamed.NetworkUtil}: 0 none, 1 2G, 2 3G,
 * 3 4G, 4 Wi-Fi, 5 other.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkConnected(Context context) {
        return unnamed.NetworkUtil.isConnected(context);
    }

    public static int getNetWorkType(Context context) {
        return unnamed.NetworkUtil.getNetworkType(context);
    }

    /** The network type, 0 when there is no network. */
    public static int getCheckNetWork(Context context) {
        return unnamed.NetworkUtil.getNetworkType(context);
    }

    /** Told when the network type or the signal level changes. */
    public interface NetWorlkCallBack {
        void onSignalStrenghChange(int level);

        void onNetChange(int type);
    }

    /**
     * Watches connectivity while it lives and tells the callback the new network type on each
     * change. release() stops it.
     */
    public static final class NetWorkListener extends BroadcastReceiver {
        private final Context context;
        private final NetWorlkCallBack callback;

        public NetWorkListener(Context context, NetWorlkCallBack callback) {
            this.context = context.getApplicationContext();
            this.callback = callback;
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.context.registerReceiver(this, filter);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && callback != null) {
                callback.onNetChange(getNetWorkType(context));
            }
        }

        public void release() {
            try {
                context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                // already released
            }
        }
    }
}
