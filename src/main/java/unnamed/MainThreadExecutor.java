package unnamed;

/**
 * Runs tasks on the main thread or on the shared background pool; the work is done by
 * {@link ThreadUtils}.
 */
public final class MainThreadExecutor {

    private MainThreadExecutor() {
    }

    /** Queues the task on the main thread, even when called from it. */
    public static void post(Runnable task) {
        ThreadUtils.post(task);
    }

    /** Runs the task at once on the main thread, else queues it there. */
    public static void runOnUiThread(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }

    public static void runOnWorkerThread(Runnable task) {
        ThreadUtils.runInBackground(task);
    }
}
