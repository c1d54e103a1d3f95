/*
 * Broadcast receiver that, on every broadcast it receives, reads the current network type through
 * a reader created once per receiver and logs it twice, once as text and once as a named value.
 */
package com.autonavi.common.tool.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NetworkMonitorLog;
import unnamed.NetworkTypeReader;

public class NetworkStatusOldApiMonitor extends BroadcastReceiver {
    private NetworkTypeReader networkManager;

    public NetworkStatusOldApiMonitor() {
        this.networkManager = new NetworkTypeReader();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int networkType = this.networkManager.getNetworkType();
        NetworkMonitorLog.log("Net: " + networkType);
        NetworkMonitorLog.log("NetworkType", networkType);
    }
}
