// Stand-in for the navigation engine's native AOS transport for Java-built requests: no cloud server is reachable here, so each request gets a handle and ends on the engine's thread with onFailed (or onCanceled when it was aborted first).
package com.autonavi.gbl.aos;

import com.autonavi.gbl.aos.model.GJavaAosRequest;
import com.autonavi.gbl.aos.model.GJavaAosResponse;
import com.autonavi.gbl.aos.observer.InterfaceJavaAosObserver;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class GNativeJavaAosEngine {

    private static final AtomicInteger nextHandle = new AtomicInteger(1);
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GJavaAosEngine");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<Integer> aborted = ConcurrentHashMap.newKeySet();
    private volatile InterfaceJavaAosObserver mainObserver;

    protected void nativeSetMainAosObserver(InterfaceJavaAosObserver observer) {
        mainObserver = observer;
    }

    protected void nativeRemoveMainAosObserver(InterfaceJavaAosObserver observer) {
        if (mainObserver == observer) {
            mainObserver = null;
        }
    }

    protected int nativeExcuteRequest(GJavaAosRequest request) {
        final int handle = nextHandle.getAndIncrement();
        worker.execute(() -> {
            InterfaceJavaAosObserver observer = mainObserver;
            if (observer == null) {
                return;
            }
            GJavaAosResponse response = new GJavaAosResponse(handle);
            if (aborted.remove(handle)) {
                observer.onCanceled(response);
            } else {
                observer.onFailed(response);
            }
        });
        return handle;
    }

    protected int nativeAbortRequest(int reqHandle) {
        aborted.add(reqHandle);
        return 0;
    }
}
