package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;

/**
 * Receives the activity, surface, touch and application events of the main (map) screen; the
 * native event processor implements it. AutoEventDispatcher forwards to it.
 */
public interface MainScreenHandler {
    void onBinderApplication(Context context);

    void onCreate(boolean isTraceReplay);

    void onStart();

    void onResume();

    void onPause(boolean dontWait);

    void onStop(boolean dontWait);

    void onDestroy();

    void onWindowFocusChanged(boolean hasFocus);

    void onTouchEvent(MotionEvent event);

    void surfaceCreated(Surface surface);

    void surfaceChanged(Surface surface, int format, int width, int height);

    void surfaceDestroyed(boolean dontWait);

    void onLowMemory();

    void onConfigurationChanged();

    void onInitBackgroundService();

    /**
     * Retries the service starts that were held back for lack of permissions.
     */
    void checkAppState();

    void setCallback(TrafficToggleControl callback);
}
