package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the activity that hosts a navigation page: whether it is in the foreground, until the
 * page detaches.
 */
public class ActivityLifecycleHelper {
    private static WeakReference<Activity> hostRef;
    private static Application.ActivityLifecycleCallbacks callbacks;
    private static boolean foreground;

    public static synchronized void attach(Activity activity) {
        if (activity == null) {
            return;
        }
        detach(activity);
        hostRef = new WeakReference<Activity>(activity);
        foreground = true;
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
                if (isHost(a)) {
                    foreground = true;
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (isHost(a)) {
                    foreground = true;
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (isHost(a)) {
                    foreground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (isHost(a)) {
                    foreground = false;
                }
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public static synchronized void detach(Activity activity) {
        if (callbacks != null && activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        }
        callbacks = null;
        hostRef = null;
        foreground = false;
    }

    public static boolean isForeground() {
        return foreground;
    }

    private static boolean isHost(Activity activity) {
        return hostRef != null && hostRef.get() == activity;
    }
}
