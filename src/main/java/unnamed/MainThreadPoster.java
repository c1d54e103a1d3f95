package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Posts work to the main thread, or to one shared background worker thread.
 */
public final class MainThreadPoster {
    private static final MainThreadPoster INSTANCE = new MainThreadPoster();
    private static Handler workHandler;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static MainThreadPoster getInstance() {
        return INSTANCE;
    }

    /** Runs the task on the main thread (queued, also when called from it). */
    public void post(Runnable task) {
        if (task != null) {
            mainHandler.post(task);
        }
    }

    public void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            mainHandler.postDelayed(task, delayMillis);
        }
    }

    public void remove(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public static Handler getMainHandler() {
        return INSTANCE.mainHandler;
    }

    /** Handler of the shared background worker thread, started on first use. */
    public static synchronized Handler getWorkHandler() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("MainThreadPosterWorker");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        return workHandler;
    }
}
