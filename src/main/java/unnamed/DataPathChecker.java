package unnamed;

import android.content.Context;

import com.autonavi.core.utils.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Looks for the map data's storage when its saved path is not usable (for example a card that is
 * not mounted yet): PathSearchTask checks the path every checkInterval ms until it is usable
 * (onDataPathFind), timeout ms have passed (onFindFailed) or stopSearch was called (onStop). The
 * fields are set under lock by the caller before the search is started.
 */
public final class DataPathChecker {
    private static final DataPathChecker INSTANCE = new DataPathChecker();

    /** Told how a search ended. */
    public interface Listener {
        void onDataPathFind();

        void onStop();

        void onFindFailed();
    }

    public final Object lock = new Object();
    public volatile boolean isSearching;
    public volatile Listener listener;
    /** Time between two checks, in ms. */
    public volatile int checkInterval = 100;
    /** Time after which the search gives up, in ms. */
    public volatile int timeout = 5000;
    public volatile Context context;
    /** Set once the app (its map page) has started; the background service then skips all checks. */
    public final AtomicBoolean appStarted = new AtomicBoolean(false);

    private DataPathChecker() {
    }

    public static DataPathChecker getInstance() {
        return INSTANCE;
    }

    /** Ends a running search; its listener is told onStop. */
    public void stopSearch() {
        Listener stopped;
        synchronized (lock) {
            if (!isSearching) {
                return;
            }
            isSearching = false;
            stopped = listener;
            listener = null;
        }
        Logger.logDebug("[launch].DataPathChecker", "stopSearch");
        if (stopped != null) {
            stopped.onStop();
        }
    }

    /** Ends the search with the result: the listener of the search is told and let go. */
    void finish(boolean found) {
        Listener done;
        synchronized (lock) {
            if (!isSearching) {
                return;
            }
            isSearching = false;
            done = listener;
            listener = null;
        }
        if (done == null) {
            return;
        }
        if (found) {
            done.onDataPathFind();
        } else {
            done.onFindFailed();
        }
    }

    /**
     * The search of DataPathChecker, run on a worker thread: checks the saved map data path every
     * checkInterval ms until it is usable or timeout ms have passed; stops early when the search was
     * stopped.
     */
    public static final class PathSearchTask implements Runnable {
        private final DataPathChecker checker;

        public PathSearchTask(DataPathChecker checker) {
            this.checker = checker;
        }

        @Override
        public void run() {
            long deadline = System.currentTimeMillis() + checker.timeout;
            while (checker.isSearching) {
                if (MapDataManager.isMapDataPathPathValid()) {
                    Logger.logDebug("[launch].DataPathChecker", "path found");
                    checker.finish(true);
                    return;
                }
                if (System.currentTimeMillis() >= deadline) {
                    Logger.logDebug("[launch].DataPathChecker", "path not found in {?} ms", checker.timeout);
                    checker.finish(false);
                    return;
                }
                try {
                    Thread.sleep(Math.max(1, checker.checkInterval));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    checker.finish(false);
                    return;
                }
            }
        }
    }
}
