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
            mainScreenHandler.onAttach(context);
        }
    }

    public void onStart() {
        if (null != mainScreenHandler) {
            mainScreenHandler.onStart();
        }
    }

    public void onStop() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onStop();
        }
    }

    public void onResume() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onResume();
        }
    }

    public void onPause() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onPause();
        }
    }

    public void onDestroy() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onDestroy();
        }
    }

    public void setScreenEnabled(boolean isEnable) {
        if (null != mainScreenHandler) {
            mainScreenHandler.setScreenEnabled(isEnable);
        }
    }

    public void setScreenActive(boolean isScreenActive) {
        if (mainScreenHandler != null) {
            mainScreenHandler.setScreenActive(isScreenActive);
        }
    }

    public void onLowMemory() {
        if (mainScreenHandler != null) {
            mainScreenHandler.onLowMemory();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (null != mainScreenHandler) {
            mainScreenHandler.onWindowFocusChanged(hasFocus);
        }
    }

    public void dispatchTouchEvent(MotionEvent event) {
        if (mainScreenHandler != null) {
            mainScreenHandler.dispatchTouchEvent(event);
        }
    }

    public void setSurface(Surface surface) {
        if (mainScreenHandler != null) {
            mainScreenHandler.setSurface(surface);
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
            this.mainScreenHandler.setListener(new EagletListener());
        }
    }

    public void setForeground(boolean foreground) {
        if (mainScreenHandler != null) {
            mainScreenHandler.setForeground(foreground);
        }
    }

    public void onSurfaceChanged(Surface surface, int width, int height, int visibility) {
        if (mainScreenHandler != null) {
            mainScreenHandler.onSurfaceChanged(surface, width, height, visibility);
        }
    }

    public void setCarMode(boolean isCarMode) {
        if (mainScreenHandler != null) {
            mainScreenHandler.setCarMode(isCarMode);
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
