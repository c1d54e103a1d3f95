/*
 * Static wrappers that log each split-screen request, forward it to the SplitScreenManager
 * singleton and log the boolean it returns before passing it on.
 */
package com.autonavi.amapauto.splitscreen;

import androidx.annotation.Keep;

import unnamed.Logger2;

@Keep
public class SplitScreenManagerNative {

    private static final String TAG = "SplitScreenManagerNative";

    public static boolean doSplitScreen() {
        Logger2.log(TAG, "doSplitScreen");
        // A false here also covers the case where the singleton holds no delegate.
        boolean ret = SplitScreenManager.getInstance().doSplitScreen();
        Logger2.log(TAG, "doSplitScreen ret = " + ret);

        return ret;
    }

    public static boolean goSplitScreenHome(){
        Logger2.log(TAG, "goSplitScreenHome");
        boolean ret = SplitScreenManager.getInstance().goSplitScreenHome();
        Logger2.log(TAG, "goSplitScreenHome ret = " + ret);
        return ret;
    }
}
