/*
 * Forwards split-screen requests to a SplitScreenInfo fetched once from ChannelManager when the
 * single instance is built. Each call logs, then returns the delegate's result, or logs again and
 * returns false when no delegate was supplied.
 */
package com.autonavi.amapauto.splitscreen;

import androidx.annotation.Keep;

import unnamed.ChannelManager;
import unnamed.Logger2;
import unnamed.SplitScreenInfo;

@Keep
public class SplitScreenManager {

    private final String TAG = "SplitScreenManager";

    private SplitScreenInfo splitScreen;
    /**
     * Built eagerly at class initialization, so the constructor's lookup runs once and a
     * split-screen object the channel supplies later is never picked up.
     */
    private static final SplitScreenManager ourInstance = new SplitScreenManager();

    public static SplitScreenManager getInstance() {
        return ourInstance;
    }

    private SplitScreenManager() {
        splitScreen = ChannelManager.getInstance().getSplitScreen();
    }

    public boolean doSplitScreen() {
        Logger2.log(TAG, "doSplitScreen");
        if (splitScreen != null) {
            return splitScreen.doSplitScreen();
        }
        Logger2.log(TAG, "doSplitScreen splitScreen == null");
        return false;
    }

    public boolean goSplitScreenHome() {
        Logger2.log(TAG, "goSplitScreenHome");
        if (splitScreen != null) {
            return splitScreen.goSplitScreenHome();
        }
        Logger2.log(TAG, "goSplitScreenHome splitScreen == null");
        return false;
    }
}
