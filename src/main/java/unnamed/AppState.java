package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.autonavi.common.model.POI;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.module.event.IAutoMapEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;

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
    /** No activity of the app is resumed (in front and taking input). */
    public static volatile boolean paused = true;
    /** No activity of the app is started: same as background. */
    public static volatile boolean stopped = true;
    /** A route guidance is running; the drive module sets it when guidance starts and stops. */
    public static volatile boolean isNavigating;

    private static int startedActivities;
    private static int resumedActivities;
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
                synchronized (AppState.class) {
                    resumedActivities++;
                    refresh();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                synchronized (AppState.class) {
                    if (resumedActivities > 0) {
                        resumedActivities--;
                    }
                    refresh();
                }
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
        boolean changed = background == front;
        isInFront = front;
        active = front;
        isActive = front;
        background = !front;
        isAppInBackground = !front;
        isInBackground = !front;
        silentMode = !front;
        stopped = !front;
        paused = resumedActivities <= 0;
        // the map module's page listeners (the standard broadcast receiver's launch queue) follow the app's background state
        if (changed && AppContextHolder2.application instanceof ServiceRegistry) {
            IModuleMapService map = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_basemap");
            if (map != null) {
                map.getAutoMapEvent(IAutoMapEvent.AppBackgroundPageListener.class).updateAppBackgroud(!front);
            }
        }
    }

    /**
     * Turns a search error into the status of the search result broadcast: 0 when the search
     * succeeded, otherwise 2, the status every failed search is reported with.
     */
    public static int convertErrorCode(int errorCode) {
        return errorCode == 0 ? 0 : 2;
    }

    /**
     * The POI's extra data (its poi-extra map) as a JSON object for the search result broadcast;
     * null when the POI has none.
     */
    public static JSONObject buildPoiExtra(POI poi) {
        if (poi == null) {
            return null;
        }
        Map<String, Serializable> extra = poi.getPoiExtra();
        if (extra == null || extra.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Serializable> entry : extra.entrySet()) {
            Object value = entry.getValue();
            try {
                if (value == null || value instanceof Number || value instanceof Boolean || value instanceof String) {
                    json.put(entry.getKey(), value);
                } else {
                    json.put(entry.getKey(), value.toString());
                }
            } catch (JSONException e) {
                // A key or number org.json refuses (NaN, infinite) is left out.
            }
        }
        return json;
    }
}
