/*
 * Lists the external storage read and write permissions the monitors need, and asks the user for
 * any of them the app has not yet been granted.
 */
package com.autonavi.tools.monitor;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

public class Permissions {

    private static final Set<String> sPermissions = new HashSet<>();

    static {
        sPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static Set<String> getNeedPermissions() {
        // Returns a copy, so callers cannot change the shared set.
        return new HashSet<>(sPermissions);
    }

    public static void requestPermissions(Activity context, int requestCode) {
        final Set<String> needs = new HashSet<>();
        for (String permission : sPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                needs.add(permission);
            }
        }
        // When every permission is already granted, no request is made, so no result for
        // requestCode follows.
        if (needs.size() > 0) {
            ActivityCompat.requestPermissions(
                    context, needs.toArray(new String[needs.size()]), requestCode);
        }
    }
}
