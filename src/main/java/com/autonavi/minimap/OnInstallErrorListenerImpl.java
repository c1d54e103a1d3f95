package com.autonavi.minimap;

import com.autonavi.common.tool.CrashLogUtil;

import unnamed.Logger2;

/**
 * Logs that the crash catcher could not be installed; the app runs on without it.
 */
public class OnInstallErrorListenerImpl implements CrashLogUtil.OnInstallErrorListener {

    @Override
    public void onInstallError(Throwable error) {
        Logger2.error("CrashLog", "crash catcher not installed", error);
    }
}
