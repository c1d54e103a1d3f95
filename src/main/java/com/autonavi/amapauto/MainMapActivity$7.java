package com.autonavi.amapauto;

import android.content.DialogInterface;

import unnamed.AppExitManager;

/**
 * The OK button of the "map data cannot be read" dialog of the map activity: the app exits.
 */
public final class MainMapActivity$7 implements DialogInterface.OnClickListener {

    private final MainMapActivity activity;

    public MainMapActivity$7(MainMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.prepareExit();
        AppExitManager.getInstance().exitApp(false);
    }
}
