package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the last life-cycle state (1 created, 2 started, 3 resumed, 4 paused, 5 stopped,
 * 6 destroyed) and the window focus of each activity the channel reports. A destroyed activity is
 * forgotten.
 */
public class ActivityStateMonitor {
    public static final int STATE_RESUMED = 3;
    public static final int STATE_DESTROYED = 6;

    private final Map<Activity, Integer> states = new WeakHashMap<>();
    private final Map<Activity, Boolean> focus = new WeakHashMap<>();

    private static final class Holder {
        static final ActivityStateMonitor INSTANCE = new ActivityStateMonitor();
    }

    public static ActivityStateMonitor getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void onActivityLifecycleChanged(Activity activity, int lifecycle) {
        if (activity == null) {
            return;
        }
        if (lifecycle == STATE_DESTROYED) {
            states.remove(activity);
            focus.remove(activity);
        } else {
            states.put(activity, lifecycle);
        }
    }

    public synchronized void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (activity != null) {
            focus.put(activity, hasFocus);
        }
    }

    /** The last reported state, 0 when none was reported (or the activity was destroyed). */
    public synchronized int getState(Activity activity) {
        Integer state = states.get(activity);
        return state == null ? 0 : state;
    }

    public synchronized boolean hasWindowFocus(Activity activity) {
        Boolean hasFocus = focus.get(activity);
        return hasFocus != null && hasFocus;
    }

    /** The activities whose last reported state is resumed. */
    public synchronized List<Activity> getResumedActivities() {
        List<Activity> resumed = new ArrayList<>();
        for (Map.Entry<Activity, Integer> entry : states.entrySet()) {
            if (entry.getValue() == STATE_RESUMED) {
                resumed.add(entry.getKey());
            }
        }
        return resumed;
    }
}
