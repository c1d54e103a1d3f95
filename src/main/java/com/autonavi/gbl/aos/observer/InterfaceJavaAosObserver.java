package com.autonavi.gbl.aos.observer;

import com.autonavi.gbl.aos.model.GJavaAosResponse;

/**
 * Receives the progress and the end of a request run by GJavaAosEngineManager.
 */
public interface InterfaceJavaAosObserver {

    void onWorking(GJavaAosResponse bean);

    void onFinish(GJavaAosResponse bean);

    void onFailed(GJavaAosResponse bean);

    void onCanceled(GJavaAosResponse bean);
}
