// Stand-in for LeakCanary's watcher: keeps weak references to watched objects, so one still reachable after collection can be told (no heap analysis).
package com.squareup.leakcanary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RefWatcher {

    private final List<WeakReference<Object>> watched = new ArrayList<>();

    /**
     * Watches the object, which is expected to become unreachable soon.
     */
    public synchronized void watch(Object watchedReference) {
        for (Iterator<WeakReference<Object>> it = watched.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        watched.add(new WeakReference<>(watchedReference));
    }
}
