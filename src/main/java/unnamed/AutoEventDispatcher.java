package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;

/**
 * Forwards host lifecycle, input and surface events to the current MainScreenHandler. Every call
 * does nothing while no handler is set. Such events are dropped, not queued for a later handler.
 */
public class AutoEventDispatcher {
    private AutoEventDispatcher() {
    }

    /**
     * Holder class: INSTANCE is created once, when this class is first initialized.
     */
    /**
     * Told of an event of a notifier (for instance a finished voice list request); data is the
     * event's payload, null when it has none.
     */
    public interface OnEventListener {
        void onEventOccured(Object data);
    }

    public static abstract class InstanceHolder {
        public static final AutoEventDispatcher INSTANCE = new AutoEventDispatcher();

        public static AutoEventDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public MainScreenHandler mainScreenHandler;

    private static final String TAG = "AutoEventDispatcher";

    public void onAttach(Context context) {
        if (mainScreenHandler != null) {
            mainScreenHandler.onBinderApplication(context);
        }
    }

    /**
     * Called once the activity's views are set up (after the permission check).
     */
    public void onStart() {
        if (null != mainScreenHandler) {
            mainScreenHandler.checkAppState();
        }
    }

    /**
     * Called from the activity's onStart.
     */
    public void onStop() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onStart();
        }
    }

    public void onResume() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onResume();
        }
    }

    /**
     * Called from the activity's onConfigurationChanged.
     */
    public void onPause() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onConfigurationChanged();
        }
    }

    /**
     * Called when the activity resumes (or resumes by hand once its surface is valid).
     */
    public void onDestroy() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onResume();
        }
    }

    /**
     * Called from the activity's onDestroy.
     */
    public void releaseResources() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onDestroy();
        }
    }

    /**
     * Called from the activity's onWindowFocusChanged.
     */
    public void setScreenEnabled(boolean isEnable) {
        if (null != mainScreenHandler) {
            mainScreenHandler.onWindowFocusChanged(isEnable);
        }
    }

    /**
     * Called when the activity's surface is destroyed (with isFinishing) and when the screen
     * goes on or off.
     */
    public void setScreenActive(boolean isScreenActive) {
        if (mainScreenHandler != null) {
            mainScreenHandler.surfaceDestroyed(isScreenActive);
        }
    }

    public void onLowMemory() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onLowMemory();
        }
    }

    public void handleLowMemory() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onLowMemory();
        }
    }

    /**
     * Called from the activity's onStop, with isFinishing.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (null != mainScreenHandler) {
            mainScreenHandler.onStop(hasFocus);
        }
    }

    public void dispatchTouchEvent(MotionEvent event) {
        if (mainScreenHandler != null) {
            mainScreenHandler.onTouchEvent(event);
        }
    }

    public void setSurface(Surface surface) {
        if (mainScreenHandler != null) {
            mainScreenHandler.surfaceCreated(surface);
        }
    }

    /**
     * Each handler set here gets a new EagletListener. Passing null stops all forwarding, and the
     * previous handler keeps the listener it was given.
     */
    public void setMainScreenHandler(MainScreenHandler mainScreenHandler) {
        this.mainScreenHandler = mainScreenHandler;
        Logger2.info(TAG, "setMainScreenHandler");
        if (null != this.mainScreenHandler) {
            this.mainScreenHandler.setCallback(new EagletListener());
        }
    }

    /**
     * Called from the activity's onPause, with isFinishing.
     */
    public void setForeground(boolean foreground) {
        if (mainScreenHandler != null) {
            mainScreenHandler.onPause(foreground);
        }
    }

    /**
     * The arguments are those of SurfaceHolder.Callback#surfaceChanged: format, width, height.
     */
    public void onSurfaceChanged(Surface surface, int width, int height, int visibility) {
        if (mainScreenHandler != null) {
            mainScreenHandler.surfaceChanged(surface, width, height, visibility);
        }
    }

    /**
     * Called when the activity is created.
     */
    public void setCarMode(boolean isCarMode) {
        if (mainScreenHandler != null) {
            mainScreenHandler.onCreate(isCarMode);
        }
    }

    /**
     * The first log line is written even without a handler. The second appears only when the call
     * is forwarded.
     */
    public void notifyStartBackgroundService() {
        Logger2.info(TAG, "notifyStartBackgroundService");
        if (null != mainScreenHandler) {
            Logger2.info(TAG, "Call onInitBackgrounndService");
            mainScreenHandler.onInitBackgroundService();
        }
    }

    public static AutoEventDispatcher getInstance() {
        return AutoEventDispatcher.InstanceHolder.getInstance();
    }
}
