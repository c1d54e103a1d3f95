package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Process-wide state of the app: whether one of its activities is in the foreground, whether a
 * guidance is running. The foreground flags are kept by activity lifecycle callbacks that init
 * registers on the application; the fields are several names for the two sides of that state.
 */
public class AppState {
    /** An activity of the app is started (visible). */
    public static volatile boolean isInFront;
    public static volatile boolean active;
    public static volatile boolean isActive;
    /** No activity of the app is started. */
    public static volatile boolean background = true;
    public static volatile boolean isAppInBackground = true;
    public static volatile boolean isInBackground = true;
    /** Prompts (toasts) are suppressed while the app is not visible. */
    public static volatile boolean silentMode = true;
    /** A route guidance is running; the drive module sets it when guidance starts and stops. */
    public static volatile boolean isNavigating;

    private static int startedActivities;
    private static Application registeredOn;

    /**
     * Registers the lifecycle tracking on the application held by AppContextHolder2. Does nothing
     * before the application is known or when already registered on it.
     */
    public static synchronized void init() {
        Application application = AppContextHolder2.application;
        if (application == null || application == registeredOn) {
            return;
        }
        registeredOn = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (AppState.class) {
                    startedActivities++;
                    refresh();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (AppState.class) {
                    if (startedActivities > 0) {
                        startedActivities--;
                    }
                    refresh();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Brings every foreground/background name in line with the count of started activities.
     */
    public static synchronized void refresh() {
        boolean front = startedActivities > 0;
        isInFront = front;
        active = front;
        isActive = front;
        background = !front;
        isAppInBackground = !front;
        isInBackground = !front;
        silentMode = !front;
    }

    /**
     * Turns a search error into the status of the search result broadcast: 0 when the search
     * succeeded, otherwise 2, the status every failed search is reported with.
     */
    public static int convertErrorCode(int errorCode) {
        return errorCode == 0 ? 0 : 2;
    }
}
