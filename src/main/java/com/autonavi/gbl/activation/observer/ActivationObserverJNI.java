package com.autonavi.gbl.activation.observer;

import com.autonavi.gbl.activation.model.NetActivateReturnCode;

/**
 * Static entry points that the native engine calls by name to reach the Java observers of this
 * package. Renaming them or changing their signatures breaks those callbacks.
 */
public class ActivationObserverJNI {

    /**
     * Does nothing; calling it only triggers class initialization.
     */
    static void swig_jni_init() {
    }

    public static void SwigDirector_INetActivateObserver_onNetActivateResponse(INetActivateObserver self, @NetActivateReturnCode.NetActivateReturnCode1 int retCode) {
        self.onNetActivateResponse(retCode);
    }
}
