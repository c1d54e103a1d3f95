package com.autonavi.gbl.user.behavior.observer;

import com.autonavi.gbl.user.syncsdk.model.SyncEventType;
import com.autonavi.gbl.user.syncsdk.model.SyncRet;

/**
 * Static entry points that the native engine calls by name to reach the Java observers of this
 * package. Renaming them or changing their signatures breaks those callbacks.
 */
public class BehaviorObserverJNI {

    /**
     * Does nothing; calling it only triggers class initialization.
     */
    static void swig_jni_init() {
    }

    public static void SwigDirector_IBehaviorServiceObserver_notify(IBehaviorServiceObserver self, @SyncEventType.SyncEventType1 int aos_event, @SyncRet.SyncRet1 int aos_error_code) {
        self.notify(aos_event, aos_error_code);
    }
}
