// Stand-in for LeakCanary: hands out a watcher that keeps weak references to the objects it is given.
package com.squareup.leakcanary;

import android.app.Application;

public final class LeakCanary {

    private LeakCanary() {
    }

    public static RefWatcher install(Application application) {
        return new RefWatcher();
    }
}
