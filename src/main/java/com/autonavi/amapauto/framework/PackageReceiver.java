package com.autonavi.amapauto.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.Logger2;

/**
 * Apps installed, replaced or removed on the head unit: the change is logged with its package.
 */
public class PackageReceiver extends BroadcastReceiver {

    private static final String TAG = "PackageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        Logger2.log(TAG, "onReceive action:{?} package:{?} replacing:{?}", intent.getAction(), packageName,
                Boolean.valueOf(intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)));
    }
}
