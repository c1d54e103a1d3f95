package com.autonavi.common.utils;

/**
 * Plain facts about the app for the requests.
 */
public final class NormalUtil {

    private NormalUtil() {
    }

    /** The build of the app that requests send: its version name. */
    public static String getBuild() {
        return CommonUtils.getAppVersionName();
    }
}
