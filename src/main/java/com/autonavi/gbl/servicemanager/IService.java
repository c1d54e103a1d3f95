package com.autonavi.gbl.servicemanager;

/**
 * An engine service: a Java object over a native one. getPtr is the native handle (0 once deleted).
 */
public interface IService {
    long getPtr();

    /** Drops the native handle; isRecycled is true afterwards. */
    void delete();

    /** Sets up the service's observers. */
    void onCreate();

    /** Tears down what onCreate set up. */
    void onDestroy();

    /** The init state of the native service. */
    int isInit();

    boolean isRecycled();
}
