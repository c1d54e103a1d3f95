package com.autonavi.amapauto.jni;

/**
 * Told of every navigation status the native core reports through GAdaAndroid (start finished,
 * foreground, guiding, guidance stopped, first frame drawn, ...).
 */
public interface INaviStatusChangeListener {

    void onNaviStatusChange(int naviStatus);
}
