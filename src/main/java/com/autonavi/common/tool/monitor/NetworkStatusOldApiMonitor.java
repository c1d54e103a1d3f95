package com.autonavi.common.tool.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.zh;
import unnamed.zn;

public class NetworkStatusOldApiMonitor extends BroadcastReceiver {
    private zn networkManager;

    public NetworkStatusOldApiMonitor() {
        this.networkManager = new zn();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int networkType = this.networkManager.e();
        // Logs the same type as text and as a key/value pair.
        zh.a("Net: " + networkType);
        zh.a("NetworkType", networkType);
    }
}
