package com.autonavi.gbl.servicemanager;

/**
 * Thread on which the engine posts its UI tasks.
 */
public interface IUITaskThread {

    void onPost(long taskPrt, long delayMillis);
}
