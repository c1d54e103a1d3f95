package com.autonavi.amapauto.adapter.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.GAdaAndroid;

import unnamed.Logger2;

/**
 * Storage media of the head unit mounted or taken away: the native side is told the disk path
 * (1 mounted, -1 gone), so that it uses or leaves the map data on it.
 */
public class SystemBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SystemBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        Uri data = intent.getData();
        String path = data == null ? null : data.getPath();
        Logger2.log(TAG, "onReceive action:{?} path:{?}", action, path);
        if (path == null) {
            return;
        }
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            GAdaAndroid.nativeStorageActionChange(1, path);
        } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action) || Intent.ACTION_MEDIA_REMOVED.equals(action)
                || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action) || Intent.ACTION_MEDIA_EJECT.equals(action)) {
            GAdaAndroid.nativeStorageActionChange(-1, path);
        }
    }
}
