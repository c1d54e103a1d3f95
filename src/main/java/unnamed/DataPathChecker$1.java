package unnamed;

import com.autonavi.core.utils.Logger;

/**
 * The search of DataPathChecker, run on a worker thread: checks the saved map data path every
 * checkInterval ms until it is usable or timeout ms have passed; stops early when the search was
 * stopped.
 */
public final class DataPathChecker$1 implements Runnable {
    private final DataPathChecker checker;

    public DataPathChecker$1(DataPathChecker checker) {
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
