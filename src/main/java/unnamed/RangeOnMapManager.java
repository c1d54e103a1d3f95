package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.module.event.IAutoMapEvent;

/**
 * Keeps the reachable range of the electric car on the map fresh: once started, it asks the map
 * (through the RangeOnMapEvent listeners of the map service) to refresh the range at once and then
 * every so many seconds, until stopped.
 */
public class RangeOnMapManager {
    private static final String TAG = "[mainmap].RangeOnMapManager";
    /** The refresh interval in seconds when none is configured. */
    public static final int DEFAULT_REFRESH_SECONDS = 60;

    private final IModuleMapService mapService;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int intervalSeconds = DEFAULT_REFRESH_SECONDS;
    private boolean running;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            IAutoMapEvent.RangeOnMapEvent event = mapService.getEvent(IAutoMapEvent.RangeOnMapEvent.class);
            if (event != null) {
                event.refreshRangeOnMap();
            }
            handler.postDelayed(this, intervalSeconds * 1000L);
        }
    };

    public RangeOnMapManager(IModuleMapService mapService) {
        this.mapService = mapService;
    }

    public void startRangeRefresh() {
        startRangeRefresh(DEFAULT_REFRESH_SECONDS);
    }

    /** Refreshes now and then every intervalSeconds. */
    public synchronized void startRangeRefresh(int intervalSeconds) {
        Logger.debug(TAG, "startRangeRefresh interval = {?}", Integer.valueOf(intervalSeconds));
        this.intervalSeconds = intervalSeconds > 0 ? intervalSeconds : DEFAULT_REFRESH_SECONDS;
        handler.removeCallbacks(refreshTask);
        running = true;
        handler.post(refreshTask);
    }

    public synchronized void stopRangeRefresh() {
        Logger.debug(TAG, "stopRangeRefresh");
        running = false;
        handler.removeCallbacks(refreshTask);
    }

    public boolean isRunning() {
        return running;
    }
}
